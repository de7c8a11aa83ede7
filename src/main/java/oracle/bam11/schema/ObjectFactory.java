package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory for the classes of a release-11 export file that the program builds itself.
 */
@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {
    }

    public OracleBAMExport createOracleBAMExport()
    {
        return new OracleBAMExport();
    }

    public DataObject createDataObject()
    {
        return new DataObject();
    }

    public Contents createContents()
    {
        return new Contents();
    }
}
