// Stand-in for the server client library's definition model (not the real library): the default
// numbers of columns of each kind that a simple data object's storage holds besides its user
// columns, i.e. its system columns (BEAM_ID; DATAOBJECT_CREATED and DATAOBJECT_MODIFIED).
package oracle.beam.config.model.dataobject;

public final class FlexLimitation
{
	public static final Integer DEFAULT_TOTAL_DATES = Integer.valueOf(2);
	public static final Integer DEFAULT_TOTAL_STRINGS = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_INTEGERS = Integer.valueOf(1);
	public static final Integer DEFAULT_TOTAL_FLOATS = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_DECIMALS = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_LONG_STRINGS = Integer.valueOf(0);

	private FlexLimitation()
	{
	}
}
