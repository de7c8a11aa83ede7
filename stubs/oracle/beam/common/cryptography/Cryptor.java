// Stand-in for the server client library's password cipher (not the real library): the cipher is
// written in a later issue; until then both directions throw.
package oracle.beam.common.cryptography;

public final class Cryptor
{
	private Cryptor()
	{
	}

	/**
	 * Returns the cipher text of in_strPlain. Not written yet: always throws.
	 */
	public static String encrypt(String in_strPlain)
	{
		throw new UnsupportedOperationException("Cryptor.encrypt is not available yet.");
	}

	/**
	 * Returns the plain text of in_strCipher; input that is not cipher text throws. Not written
	 * yet: always throws.
	 */
	public static String decrypt(String in_strCipher)
	{
		throw new UnsupportedOperationException("Cryptor.decrypt is not available yet.");
	}
}
