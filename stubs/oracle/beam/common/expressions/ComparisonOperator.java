// Stand-in for the server client library's comparison operators (not the real library), as used
// in filter entries; the program uses INLIST for security filters.
package oracle.beam.common.expressions;

public enum ComparisonOperator
{
	EQUAL,
	NOTEQUAL,
	LESSTHAN,
	LESSTHANOREQUAL,
	GREATERTHAN,
	GREATERTHANOREQUAL,
	LIKE,
	INLIST,
	NOTINLIST,
	ISNULL,
	ISNOTNULL
}
