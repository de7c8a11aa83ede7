// Stand-in for the server client library's definition model (not the real library): the role of a
// data object column in queries: a plain attribute, a dimension to group by, or a measure to
// aggregate.
package oracle.beam.config.model.dataobject;

public enum ColumnType
{
	ATTRIBUTE,
	DIMENSION,
	MEASURE
}
