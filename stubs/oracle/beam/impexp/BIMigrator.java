// Stand-in for the server's BI migration library (not the real library): copies the data objects
// and projects of a release-12 export package into a BI repository. It reads the package itself
// (dataobject/<name>/DataObject.xml in the format of oracle.beam.schema, project/<name>/...) and
// needs no session with the monitoring server.
package oracle.beam.impexp;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.beam.extra.bi.xudml.spi.skeleton.RepositoryManagerJdbcImpl;
import oracle.beam.mds.BeamMetadataNamespace;
import oracle.beam.schema.BeamDataObjectT;
import oracle.beam.schema.LogicalColumnT;
import oracle.beam.schema.LogicalDataObject;
import oracle.beam.schema.ObjectFactory;
import oracle.beam.schema.PhysicalDataObjectT;
import oracle.beam.schema.SingleColumnT;

/**
 * Migrates data objects and projects of an export package to the BI repository.
 */
public class BIMigrator
{
    private BIMigrator()
    {
    }

    /**
     * Migrates the artifacts of one export package, all or none of them.
     *
     * @param in_oRepository repository manager of the target BI server
     * @param in_oType Project, DataObject, or NONE for every artifact
     * @param in_strFileName export package as given with -file (".zip" is added when missing)
     * @throws Exception if the migration fails
     */
    public static void migrate(RepositoryManagerJdbcImpl in_oRepository, BeamMetadataNamespace.MetadataType in_oType,
                               String in_strFileName) throws Exception
    {
        String strFileName = in_strFileName.endsWith(".zip") ? in_strFileName : in_strFileName + ".zip";
        List<BeamDataObjectT> oDataObjects = new ArrayList<BeamDataObjectT>();
        Set<String> oProjects = new TreeSet<String>();
        Unmarshaller oUnmarshaller = JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller();
        try (ZipInputStream oZip = new ZipInputStream(new FileInputStream(strFileName)))
        {
            for (ZipEntry oEntry = oZip.getNextEntry(); oEntry != null; oEntry = oZip.getNextEntry())
            {
                String[] astrPath = oEntry.getName().replaceFirst("^/", "").split("/");
                if (astrPath.length < 3)
                {
                    continue;
                }
                if ("dataobject".equals(astrPath[0]) && "DataObject.xml".equals(astrPath[2])
                    && in_oType != BeamMetadataNamespace.MetadataType.Project)
                {
                    oDataObjects.add(unmarshal(oUnmarshaller, oZip.readAllBytes()));
                }
                else if ("project".equals(astrPath[0]) && in_oType != BeamMetadataNamespace.MetadataType.DataObject)
                {
                    oProjects.add(astrPath[1]);
                }
            }
        }
        try
        {
            for (BeamDataObjectT oDataObject : oDataObjects)
            {
                in_oRepository.putDataObject(oDataObject.getName(), oDataObject.getDisplayName(),
                                             oDataObject.getDescription(), columns(oDataObject));
            }
            for (String strProject : oProjects)
            {
                in_oRepository.putProject(strProject);
            }
            in_oRepository.commit();
        }
        catch (Exception ex)
        {
            in_oRepository.rollback();
            throw ex;
        }
    }

    /** Name, display name and data type of each column; logical columns have no data type. */
    private static List<String[]> columns(BeamDataObjectT in_oDataObject)
    {
        List<String[]> oColumns = new ArrayList<String[]>();
        if (in_oDataObject instanceof PhysicalDataObjectT && ((PhysicalDataObjectT)in_oDataObject).getColumns() != null)
        {
            for (SingleColumnT oColumn : ((PhysicalDataObjectT)in_oDataObject).getColumns().getColumn())
            {
                oColumns.add(new String[] { oColumn.getName(), oColumn.getDisplayName(),
                                            oColumn.getDataType() == null ? null : oColumn.getDataType().name() });
            }
        }
        else if (in_oDataObject instanceof LogicalDataObject && ((LogicalDataObject)in_oDataObject).getColumns() != null)
        {
            for (LogicalColumnT oColumn : ((LogicalDataObject)in_oDataObject).getColumns().getColumn())
            {
                oColumns.add(new String[] { oColumn.getName(), oColumn.getDisplayName(), null });
            }
        }
        return oColumns;
    }

    /** Reads a data object definition; DTDs and outside entities are refused. */
    private static BeamDataObjectT unmarshal(Unmarshaller in_oUnmarshaller, byte[] in_abXml) throws Exception
    {
        XMLInputFactory oFactory = XMLInputFactory.newFactory();
        oFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        oFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        XMLStreamReader oReader = oFactory.createXMLStreamReader(new ByteArrayInputStream(in_abXml));
        try
        {
            Object oRoot = in_oUnmarshaller.unmarshal(oReader);
            if (!(oRoot instanceof BeamDataObjectT))
            {
                throw new IllegalArgumentException("Not a data object definition: " + oRoot.getClass().getSimpleName());
            }
            return (BeamDataObjectT)oRoot;
        }
        finally
        {
            oReader.close();
        }
    }
}
