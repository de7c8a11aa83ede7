// Stand-in for the server client library's metadata namespace (not the real library): the kinds
// of definitions. Each constant's text is its own name ("DataObject", "Ems", ...), the type name
// the server takes; lower-cased, it is the package folder name.
package oracle.beam.mds;

public final class BeamMetadataNamespace
{
	private BeamMetadataNamespace()
	{
	}

	public enum MetadataType
	{
		NONE,
		DataObject,
		Ems,
		Project,
		View,
		BusinessQuery,
		ContinuousQuery,
		Alert,
		Dashboard,
		Parameter,
		KPI
	}
}
