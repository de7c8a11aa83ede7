// Stand-in for the server client library's query kinds (not the real library): a flat (row list)
// query or a grouped (aggregated) one.
package oracle.beam.common.modifier;

public enum QueryType
{
	FLAT,
	GROUP
}
