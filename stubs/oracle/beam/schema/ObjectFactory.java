// Stand-in for the server's release-12 data-object definition format (not the real library):
// factory and JAXB registry of the data-object classes.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates empty instances of the data-object classes. A JAXB context built on this class knows
 * every class of the package; the root elements are simpleDataObject, externalDataObject and
 * logicalDataObject.
 */
@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {
    }

    public ExternalDataObject createExternalDataObject()
    {
        return new ExternalDataObject();
    }

    public SimpleDataObject createSimpleDataObject()
    {
        return new SimpleDataObject();
    }

    public LogicalDataObject createLogicalDataObject()
    {
        return new LogicalDataObject();
    }

    public SingleColumnT createSingleColumnT()
    {
        return new SingleColumnT();
    }

    public LogicalJoinT createLogicalJoinT()
    {
        return new LogicalJoinT();
    }

    public LogicalJoinT.LeftColumns createLogicalJoinTLeftColumns()
    {
        return new LogicalJoinT.LeftColumns();
    }

    public LogicalJoinT.RightColumns createLogicalJoinTRightColumns()
    {
        return new LogicalJoinT.RightColumns();
    }

    public ColumnRefBeanT createColumnRefBeanT()
    {
        return new ColumnRefBeanT();
    }

    public LogicalColumnT createLogicalColumnT()
    {
        return new LogicalColumnT();
    }

    public CalculatedFieldT createCalculatedFieldT()
    {
        return new CalculatedFieldT();
    }

    public FlexLimitationT createFlexLimitationT()
    {
        return new FlexLimitationT();
    }

    public HierarchyT createHierarchyT()
    {
        return new HierarchyT();
    }

    public LogicalHierarchyT createLogicalHierarchyT()
    {
        return new LogicalHierarchyT();
    }

    public TimeHierarchyT createTimeHierarchyT()
    {
        return new TimeHierarchyT();
    }

    public TimeHierarchyT.Levels createTimeHierarchyTLevels()
    {
        return new TimeHierarchyT.Levels();
    }

    public IndexT createIndexT()
    {
        return new IndexT();
    }

    public IndexT.Columns createIndexTColumns()
    {
        return new IndexT.Columns();
    }

    public PhysicalDataObjectT.Columns createPhysicalDataObjectTColumns()
    {
        return new PhysicalDataObjectT.Columns();
    }

    public PhysicalDataObjectT.Indexes createPhysicalDataObjectTIndexes()
    {
        return new PhysicalDataObjectT.Indexes();
    }

    public PhysicalDataObjectT.Hierarchies createPhysicalDataObjectTHierarchies()
    {
        return new PhysicalDataObjectT.Hierarchies();
    }

    public BeamDataObjectT.CalculatedFields createBeamDataObjectTCalculatedFields()
    {
        return new BeamDataObjectT.CalculatedFields();
    }

    public BeamDataObjectT.TimeHierarchies createBeamDataObjectTTimeHierarchies()
    {
        return new BeamDataObjectT.TimeHierarchies();
    }

    public LogicalDataObject.Hierarchies createLogicalDataObjectHierarchies()
    {
        return new LogicalDataObject.Hierarchies();
    }

    public LogicalDataObject.Joins createLogicalDataObjectJoins()
    {
        return new LogicalDataObject.Joins();
    }

    public LogicalDataObject.Columns createLogicalDataObjectColumns()
    {
        return new LogicalDataObject.Columns();
    }

    public LogicalDataObject.DataObjects createLogicalDataObjectDataObjects()
    {
        return new LogicalDataObject.DataObjects();
    }
}
