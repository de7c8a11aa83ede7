// Stand-in for the server client library's definition model (not the real library): the data type
// of a data object column or a parameter.
package oracle.beam.config.model.dataobject;

public enum DataType
{
	VARCHAR,
	CLOB,
	INT,
	FLOAT,
	DECIMAL,
	DATETIME,
	BOOLEAN
}
