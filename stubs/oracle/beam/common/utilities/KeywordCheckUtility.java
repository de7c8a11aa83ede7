// Stand-in for the server client library's keyword check (not the real library): tells whether a
// name is a reserved word of the database SQL that data object columns are stored with, and turns
// such a name into a legal column name.
package oracle.beam.common.utilities;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class KeywordCheckUtility
{
	/** Appended to a reserved word to make it a legal column name. */
	public static final String c_strLegalNameSuffix = "_";

	/** Reserved words of the database SQL, in upper case. */
	private static final Set<String> s_reservedKeywords = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"ACCESS", "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "AUDIT", "BETWEEN", "BY",
			"CHAR", "CHECK", "CLUSTER", "COLUMN", "COMMENT", "COMPRESS", "CONNECT", "CREATE", "CURRENT",
			"DATE", "DECIMAL", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "EXCLUSIVE",
			"EXISTS", "FILE", "FLOAT", "FOR", "FROM", "GRANT", "GROUP", "HAVING", "IDENTIFIED",
			"IMMEDIATE", "IN", "INCREMENT", "INDEX", "INITIAL", "INSERT", "INTEGER", "INTERSECT", "INTO",
			"IS", "LEVEL", "LIKE", "LOCK", "LONG", "MAXEXTENTS", "MINUS", "MLSLABEL", "MODE", "MODIFY",
			"NOAUDIT", "NOCOMPRESS", "NOT", "NOWAIT", "NULL", "NUMBER", "OF", "OFFLINE", "ON", "ONLINE",
			"OPTION", "OR", "ORDER", "PCTFREE", "PRIOR", "PRIVILEGES", "PUBLIC", "RAW", "RENAME",
			"RESOURCE", "REVOKE", "ROW", "ROWID", "ROWNUM", "ROWS", "SELECT", "SESSION", "SET", "SHARE",
			"SIZE", "SMALLINT", "START", "SUCCESSFUL", "SYNONYM", "SYSDATE", "TABLE", "THEN", "TO",
			"TRIGGER", "UID", "UNION", "UNIQUE", "UPDATE", "USER", "VALIDATE", "VALUES", "VARCHAR",
			"VARCHAR2", "VIEW", "WHENEVER", "WHERE", "WITH")));

	private KeywordCheckUtility()
	{
	}

	/**
	 * True when in_strName, in any case, is a reserved word. Null is not.
	 */
	public static boolean isReservedKeyword(String in_strName)
	{
		if (in_strName == null)
		{
			return false;
		}

		return s_reservedKeywords.contains(in_strName.trim().toUpperCase(Locale.US));
	}

	/**
	 * Returns a legal column name for in_strName: a reserved word gets the suffix "_" (so
	 * "Order" becomes "Order_"); any other name is returned unchanged.
	 */
	public static String convertToLegalColumnName(String in_strName)
	{
		if (!isReservedKeyword(in_strName))
		{
			return in_strName;
		}

		return in_strName + c_strLegalNameSuffix;
	}
}
