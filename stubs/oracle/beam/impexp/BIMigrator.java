// Stand-in for the server's BI migration library (not the real library): copies the artifacts
// of a release-12 export package into a BI repository.
package oracle.beam.impexp;

import oracle.beam.extra.bi.xudml.spi.skeleton.RepositoryManagerJdbcImpl;
import oracle.beam.mds.BeamMetadataNamespace;

/**
 * Migrates data objects and projects of an export package to the BI repository.
 */
public class BIMigrator
{
    private BIMigrator()
    {
    }

    /**
     * Migrates the artifacts of one export package.
     *
     * @param in_oRepository repository manager of the target BI server
     * @param in_oType Project, DataObject, or NONE for every artifact
     * @param in_strFileName export package as given with -file
     * @throws Exception if the migration fails
     */
    public static void migrate(RepositoryManagerJdbcImpl in_oRepository, BeamMetadataNamespace.MetadataType in_oType,
                               String in_strFileName) throws Exception
    {
        throw new UnsupportedOperationException("BI migration not available");
    }
}
