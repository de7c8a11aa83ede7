// Stand-in for the server client library's password cipher (not the real library): AES-GCM with a
// key of its own, the cipher text written as "{AES}" followed by the Base64 of the nonce and the
// sealed bytes, so that text of any other form is known not to be cipher text.
package oracle.beam.common.cryptography;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Cryptor
{
	private static final String c_strPrefix = "{AES}";
	private static final int c_iNonceLength = 12;
	private static final int c_iTagBits = 128;
	private static final SecureRandom s_oRandom = new SecureRandom();

	private Cryptor()
	{
	}

	/**
	 * Returns the cipher text of in_strPlain.
	 */
	public static String encrypt(String in_strPlain)
	{
		try
		{
			byte[] abNonce = new byte[c_iNonceLength];
			s_oRandom.nextBytes(abNonce);
			byte[] abSealed = cipher(Cipher.ENCRYPT_MODE, abNonce).doFinal(in_strPlain.getBytes(StandardCharsets.UTF_8));
			byte[] abAll = Arrays.copyOf(abNonce, c_iNonceLength + abSealed.length);
			System.arraycopy(abSealed, 0, abAll, c_iNonceLength, abSealed.length);
			return c_strPrefix + Base64.getEncoder().encodeToString(abAll);
		}
		catch (Exception ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Returns the plain text of in_strCipher; input that is not cipher text of encrypt throws.
	 */
	public static String decrypt(String in_strCipher)
	{
		if (in_strCipher == null || !in_strCipher.startsWith(c_strPrefix))
		{
			throw new IllegalArgumentException("Not a cipher text.");
		}
		try
		{
			byte[] abAll = Base64.getDecoder().decode(in_strCipher.substring(c_strPrefix.length()));
			return new String(cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(abAll, c_iNonceLength))
					.doFinal(abAll, c_iNonceLength, abAll.length - c_iNonceLength), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Not a cipher text.", ex);
		}
	}

	private static Cipher cipher(int in_iMode, byte[] in_abNonce)
	throws Exception
	{
		byte[] abKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
				.digest(Cryptor.class.getName().getBytes(StandardCharsets.UTF_8)), 16);
		Cipher oCipher = Cipher.getInstance("AES/GCM/NoPadding");
		oCipher.init(in_iMode, new SecretKeySpec(abKey, "AES"), new GCMParameterSpec(c_iTagBits, in_abNonce));
		return oCipher;
	}
}
