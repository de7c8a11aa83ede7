// Part of the stand-in server (not the real server, a host program that can't be had): the
// import/export session. It turns definitions into package entries and back, working only through
// the ConfigSession it is given:
//   dataobject/<name>/DataObject.xml              release-12 data-object format of oracle.beam.schema
//   ems/<name>/Ems.xml                            JAXB form of oracle.beam.config.model.Ems
//   project/<name>/Project.xml                    JAXB form of BeamProject
//   project/<project>/<type>/<item>/<Type>.xml    JAXB form of the item, <type> the lower-case <Type>
// plus bam.properties. With DEPENDENCIES "Y" an EMS brings the data objects it writes to and a
// project those it names.
package oracle.beam.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.impexp.ImportExportOption;
import oracle.beam.common.client.service.impexp.ImportExportResult;
import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.config.ConfigurationException;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamObject;
import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.BeamProjectItem;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.FlexLimitation;
import oracle.beam.config.model.dataobject.Hierarchy;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.config.model.parameter.ListParameter;
import oracle.beam.config.model.parameter.ValueParameter;
import oracle.beam.schema.BeamDataObjectT;
import oracle.beam.schema.CalculatedFieldT;
import oracle.beam.schema.ColumnRefBeanT;
import oracle.beam.schema.ColumnType;
import oracle.beam.schema.DataType;
import oracle.beam.schema.FlexLimitationT;
import oracle.beam.schema.HierarchyT;
import oracle.beam.schema.JoinTypeT;
import oracle.beam.schema.LogicalColumnT;
import oracle.beam.schema.LogicalHierarchyT;
import oracle.beam.schema.LogicalJoinT;
import oracle.beam.schema.ObjectFactory;
import oracle.beam.schema.PhysicalDataObjectT;
import oracle.beam.schema.SingleColumnT;

/**
 * Export looks up each definition through the ConfigSession and collects the entries in insertion
 * order, with bam.properties added last. Data objects are converted to the oracle.beam.schema
 * classes, while EMS, project and item definitions are marshalled with a JAXB context of the model
 * classes. Import reads the zip into a map from entry name to bytes and unmarshals entries with
 * DTDs and external entities switched off. It imports absent data objects that a definition
 * depends on first, then creates the definition, or replaces it and keeps the stored id only under
 * MODE UPDATE or OVERWRITE. For data objects, EMS and projects, a failure during the import
 * becomes a result entry, while importProjectItem lets failures throw. Both JAXB contexts are
 * built once, on first use, under a static lock and are shared by every instance.
 */
public class StandInImportExport implements BeamImportExport
{
	public static final String c_strDataObjectType = "DataObject";
	public static final String c_strEmsType = "Ems";
	public static final String c_strProjectType = "Project";

	private static final String c_strEntryFolder = "dataobject/";
	private static final String c_strEntryFile = "/DataObject.xml";
	private static final String c_strPropertiesEntry = "bam.properties";

	/** System columns; the flex limitation counts them through the FlexLimitation defaults. */
	private static final Set<String> c_systemColumns = new HashSet<String>(Arrays.asList(
			"BEAM_ID", "DATAOBJECT_CREATED", "DATAOBJECT_MODIFIED"));

	private static JAXBContext s_oContext;
	private static JAXBContext s_oModelContext;

	private final ConfigSession m_oConfigSession;

	public StandInImportExport(StandInConfigSession in_oConfigSession)
	{
		m_oConfigSession = in_oConfigSession;
	}

	// ---------------------------------------------------------------------------------- export

	/**
	 * Returns the entry of the data object, EMS or project (a project with an entry per item), with
	 * DEPENDENCIES "Y" those of the data objects it uses, plus bam.properties. An unknown name
	 * throws: the client reports an empty or null map as a successful export.
	 */
	public Map<String, byte[]> exportBeamObject(String in_strType, String in_strName, ImportExportOption in_oOption)
	throws Exception
	{
		// PERMISSIONS: the definition model holds no permissions, so there is nothing to write.
		boolean bDependencies = isYes(in_oOption, ImportExportOption.Option.DEPENDENCIES);
		boolean bOwner = isYes(in_oOption, ImportExportOption.Option.OWNER);
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		if (c_strDataObjectType.equals(in_strType))
		{
			BeamDataObject oDataObject = m_oConfigSession.findDataObjectByName(in_strName);
			if (oDataObject == null)
			{
				throw new ConfigurationException("Data object " + in_strName + " does not exist.");
			}
			exportDataObject(oDataObject, bDependencies, bOwner, entries);
		}
		else if (c_strEmsType.equals(in_strType))
		{
			Ems oEms = m_oConfigSession.findEmsByName(in_strName);
			if (oEms == null)
			{
				throw new ConfigurationException("EMS " + in_strName + " does not exist.");
			}
			entries.put(emsEntryName(in_strName), marshalModel(oEms, bOwner));
			if (bDependencies)
			{
				exportDataObjects(emsDataObjectNames(oEms), bOwner, entries);
			}
		}
		else if (c_strProjectType.equals(in_strType))
		{
			BeamProject oProject = m_oConfigSession.findProjectByName(in_strName);
			if (oProject == null)
			{
				throw new ConfigurationException("Project " + in_strName + " does not exist.");
			}
			entries.put(projectEntryName(in_strName), marshalModel(oProject, bOwner));
			for (BeamProjectItem oItem : listItems(in_strName))
			{
				entries.put(itemEntryName(in_strName, itemType(oItem), oItem.getName()), marshalModel(oItem, bOwner));
			}
			if (bDependencies)
			{
				exportDataObjects(oProject.getDataObjectNames(), bOwner, entries);
			}
		}
		else
		{
			throw new UnsupportedOperationException("The stand-in server does not export " + in_strType + ".");
		}
		entries.put(c_strPropertiesEntry, packageProperties(in_strType, in_strName, entries.keySet(), in_oOption));
		return entries;
	}

	/** Returns the entry of one project item plus bam.properties; an unknown item throws. */
	public Map<String, byte[]> exportProjectItem(String in_strType, String in_strProjectName, String in_strItemName,
			ImportExportOption in_oOption)
	throws Exception
	{
		Class<? extends BeamProjectItem> oClass = itemClass(in_strType);
		BeamObject oItem = m_oConfigSession.get(StandInStore.itemId(in_strProjectName, oClass, in_strItemName));
		if (!oClass.isInstance(oItem))
		{
			throw new ConfigurationException(in_strType + " " + in_strProjectName + "/" + in_strItemName
					+ " does not exist.");
		}
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		entries.put(itemEntryName(in_strProjectName, in_strType, in_strItemName),
				marshalModel(oItem, isYes(in_oOption, ImportExportOption.Option.OWNER)));
		entries.put(c_strPropertiesEntry, packageProperties(in_strType, in_strProjectName + "/" + in_strItemName,
				entries.keySet(), in_oOption));
		return entries;
	}

	/** Adds the entries of the named data objects and their base objects; a missing one throws. */
	private void exportDataObjects(List<String> in_names, boolean in_bOwner, Map<String, byte[]> in_entries)
	throws Exception
	{
		for (String strName : in_names)
		{
			BeamDataObject oDataObject = m_oConfigSession.findDataObjectByName(strName);
			if (oDataObject == null)
			{
				throw new ConfigurationException("Data object " + strName + " does not exist.");
			}
			exportDataObject(oDataObject, true, in_bOwner, in_entries);
		}
	}

	/** The items of a project, of every type. */
	private List<BeamProjectItem> listItems(String in_strProjectName)
	throws Exception
	{
		List<BeamProjectItem> items = new ArrayList<BeamProjectItem>();
		items.addAll(m_oConfigSession.listBusinessViews(in_strProjectName));
		items.addAll(m_oConfigSession.listBusinessQueries(in_strProjectName));
		items.addAll(m_oConfigSession.listContinuousQueries(in_strProjectName));
		items.addAll(m_oConfigSession.listAlerts(in_strProjectName));
		items.addAll(m_oConfigSession.listDashboards(in_strProjectName));
		items.addAll(m_oConfigSession.listParameters(in_strProjectName));
		items.addAll(m_oConfigSession.listKPIs(in_strProjectName));
		return items;
	}

	/** The data objects an EMS writes to: its own and, if it has one, its error data object. */
	private static List<String> emsDataObjectNames(Ems in_oEms)
	{
		List<String> names = new ArrayList<String>();
		if (in_oEms.getDataInformation() != null)
		{
			for (String strName : Arrays.asList(in_oEms.getDataInformation().getDataObjectName(),
					in_oEms.getDataInformation().getErrorDataObjectName()))
			{
				if (strName != null)
				{
					names.add(strName);
				}
			}
		}
		return names;
	}

	/**
	 * Adds the entry of the data object and, if asked, those of its base objects; an entry
	 * already added is not written again.
	 */
	private void exportDataObject(BeamDataObject in_oDataObject, boolean in_bDependencies, boolean in_bOwner,
			Map<String, byte[]> in_entries)
	throws Exception
	{
		String strEntry = entryName(in_oDataObject.getName());
		if (in_entries.containsKey(strEntry))
		{
			return;
		}
		in_entries.put(strEntry, marshal(toSchema(in_oDataObject, in_bOwner)));
		if (in_bDependencies && in_oDataObject instanceof LogicalDataObject)
		{
			for (String strBaseName : ((LogicalDataObject) in_oDataObject).getDataObjectNames())
			{
				BeamDataObject oBase = m_oConfigSession.findDataObjectByName(strBaseName);
				if (oBase == null)
				{
					throw new ConfigurationException("Base data object " + strBaseName + " of "
							+ in_oDataObject.getName() + " does not exist.");
				}
				exportDataObject(oBase, true, in_bOwner, in_entries);
			}
		}
	}

	/**
	 * The package description; the client never reads it.
	 */
	private static byte[] packageProperties(String in_strType, String in_strName, Collection<String> in_entryNames,
			ImportExportOption in_oOption)
	throws IOException
	{
		Properties oProperties = new Properties();
		oProperties.setProperty("server", "stand-in");
		oProperties.setProperty("type", in_strType);
		oProperties.setProperty("name", in_strName);
		oProperties.setProperty("entries", String.join(",", in_entryNames));
		for (Map.Entry<ImportExportOption.Option, String> e : in_oOption.getImportExportOptions().entrySet())
		{
			if (e.getValue() != null)
			{
				oProperties.setProperty("option." + e.getKey().name(), e.getValue());
			}
		}
		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		oProperties.store(oOut, "Package written by the stand-in server");
		return oOut.toByteArray();
	}

	/**
	 * The definition in the data-object format; the owner is written only when in_bOwner.
	 */
	private BeamDataObjectT toSchema(BeamDataObject in_oDataObject, boolean in_bOwner)
	throws Exception
	{
		ObjectFactory oFactory = new ObjectFactory();
		BeamDataObjectT oSchema;
		if (in_oDataObject instanceof LogicalDataObject)
		{
			oSchema = toSchemaLogical((LogicalDataObject) in_oDataObject, oFactory);
		}
		else if (in_oDataObject instanceof SimpleDataObject)
		{
			oracle.beam.schema.SimpleDataObject oSimple = oFactory.createSimpleDataObject();
			fillSchemaPhysical(in_oDataObject, oSimple, oFactory);
			oSimple.setFlexLimitation(flexLimitation(in_oDataObject.getColumns(), oFactory));
			oSchema = oSimple;
		}
		else if (in_oDataObject instanceof ExternalDataObject)
		{
			// Source name, JNDI name and outside column names are not in the model.
			oracle.beam.schema.ExternalDataObject oExternal = oFactory.createExternalDataObject();
			fillSchemaPhysical(in_oDataObject, oExternal, oFactory);
			oSchema = oExternal;
		}
		else
		{
			throw new ConfigurationException("Data object " + in_oDataObject.getName() + " is a "
					+ in_oDataObject.getClass().getSimpleName() + ", which the data-object format cannot hold.");
		}
		oSchema.setId(in_oDataObject.getId());
		oSchema.setName(in_oDataObject.getName());
		oSchema.setDisplayName(in_oDataObject.getDisplayName());
		oSchema.setDescription(in_oDataObject.getDescription());
		if (in_bOwner)
		{
			oSchema.setCreatedBy(in_oDataObject.getCreatedBy());
		}
		oSchema.setCreatedDate(toCalendar(in_oDataObject.getCreatedDate()));
		oSchema.setModifiedDate(toCalendar(in_oDataObject.getModifiedDate()));
		if (!in_oDataObject.getCalculatedFields().isEmpty())
		{
			BeamDataObjectT.CalculatedFields oFields = oFactory.createBeamDataObjectTCalculatedFields();
			for (CalculatedField oField : in_oDataObject.getCalculatedFields())
			{
				CalculatedFieldT oFieldT = oFactory.createCalculatedFieldT();
				oFieldT.setName(oField.getName());
				oFieldT.setExpression(oField.getExpression());
				oFields.getCalculatedField().add(oFieldT);
			}
			oSchema.setCalculatedFields(oFields);
		}
		return oSchema;
	}

	private static void fillSchemaPhysical(BeamDataObject in_oDataObject, PhysicalDataObjectT io_oSchema,
			ObjectFactory in_oFactory)
	throws Exception
	{
		PhysicalDataObjectT.Columns oColumns = in_oFactory.createPhysicalDataObjectTColumns();
		for (PhysicalDataObject.SingleColumn oColumn : in_oDataObject.getColumns())
		{
			SingleColumnT oColumnT = in_oFactory.createSingleColumnT();
			oColumnT.setId(oColumn.getId());
			oColumnT.setName(oColumn.getName());
			oColumnT.setDisplayName(oColumn.getDisplayName());
			oColumnT.setDescription(oColumn.getDescription());
			oColumnT.setDataType(schemaDataType(oColumn.getDataType()));
			oColumnT.setColumnType(oColumn.getColumnType() == null ? null
					: ColumnType.valueOf(oColumn.getColumnType().name()));
			oColumnT.setLength(oColumn.getLength() == 0 ? null : Integer.valueOf(oColumn.getLength()));
			oColumnT.setHidden(Boolean.valueOf(oColumn.isHidden()));
			oColumnT.setCreatedBy(oColumn.getCreatedBy());
			oColumnT.setCreatedDate(toCalendar(oColumn.getCreatedDate()));
			oColumnT.setModifiedBy(oColumn.getModifiedBy());
			oColumnT.setModifiedDate(toCalendar(oColumn.getModifiedDate()));
			oColumns.getColumn().add(oColumnT);
		}
		io_oSchema.setColumns(oColumns);
		if (!in_oDataObject.getHierarchies().isEmpty())
		{
			PhysicalDataObjectT.Hierarchies oHierarchies = in_oFactory.createPhysicalDataObjectTHierarchies();
			for (Hierarchy oHierarchy : in_oDataObject.getHierarchies())
			{
				HierarchyT oHierarchyT = in_oFactory.createHierarchyT();
				oHierarchyT.setId(oHierarchy.getId());
				oHierarchyT.setName(oHierarchy.getName());
				oHierarchyT.setDescription(oHierarchy.getDescription());
				HierarchyT.Columns oLevels = new HierarchyT.Columns();
				for (String strColumn : oHierarchy.getColumnNames())
				{
					oLevels.getColumnRef().add(columnRef(strColumn, in_oDataObject.getName()));
				}
				oHierarchyT.setColumns(oLevels);
				oHierarchies.getHierarchy().add(oHierarchyT);
			}
			io_oSchema.setHierarchies(oHierarchies);
		}
	}

	private static oracle.beam.schema.LogicalDataObject toSchemaLogical(LogicalDataObject in_oDataObject,
			ObjectFactory in_oFactory)
	throws Exception
	{
		oracle.beam.schema.LogicalDataObject oSchema = in_oFactory.createLogicalDataObject();
		oracle.beam.schema.LogicalDataObject.DataObjects oNames = in_oFactory.createLogicalDataObjectDataObjects();
		oNames.getDataObject().addAll(in_oDataObject.getDataObjectNames());
		oSchema.setDataObjects(oNames);
		oracle.beam.schema.LogicalDataObject.Joins oJoins = in_oFactory.createLogicalDataObjectJoins();
		for (LogicalDataObject.Join oJoin : in_oDataObject.getJoins())
		{
			LogicalJoinT oJoinT = in_oFactory.createLogicalJoinT();
			LogicalJoinT.LeftColumns oLeft = in_oFactory.createLogicalJoinTLeftColumns();
			for (String strColumn : oJoin.getLeftColumns())
			{
				oLeft.getColumn().add(columnRef(strColumn, null));
			}
			oJoinT.setLeftColumns(oLeft);
			LogicalJoinT.RightColumns oRight = in_oFactory.createLogicalJoinTRightColumns();
			for (String strColumn : oJoin.getRightColumns())
			{
				oRight.getColumn().add(columnRef(strColumn, null));
			}
			oJoinT.setRightColumns(oRight);
			for (String strJoinType : oJoin.getJoinTypes())
			{
				oJoinT.getJoinType().add(JoinTypeT.valueOf(strJoinType));
			}
			oJoins.getJoin().add(oJoinT);
		}
		oSchema.setJoins(oJoins);
		oracle.beam.schema.LogicalDataObject.Columns oColumns = in_oFactory.createLogicalDataObjectColumns();
		for (PhysicalDataObject.SingleColumn oColumn : in_oDataObject.getColumns())
		{
			LogicalColumnT oColumnT = in_oFactory.createLogicalColumnT();
			oColumnT.setName(oColumn.getName());
			oColumnT.setDisplayName(oColumn.getDisplayName());
			oColumnT.setDescription(oColumn.getDescription());
			String strSource = in_oDataObject.getColumnSources().get(oColumn.getName());
			oColumnT.setColumnRef(strSource == null ? null : columnRef(strSource, null));
			oColumnT.setModifiedBy(oColumn.getModifiedBy());
			oColumnT.setModifiedDate(toCalendar(oColumn.getModifiedDate()));
			oColumns.getColumn().add(oColumnT);
		}
		oSchema.setColumns(oColumns);
		if (!in_oDataObject.getHierarchies().isEmpty())
		{
			oracle.beam.schema.LogicalDataObject.Hierarchies oHierarchies =
					in_oFactory.createLogicalDataObjectHierarchies();
			for (Hierarchy oHierarchy : in_oDataObject.getHierarchies())
			{
				LogicalHierarchyT oHierarchyT = in_oFactory.createLogicalHierarchyT();
				oHierarchyT.setId(oHierarchy.getId());
				oHierarchyT.setName(oHierarchy.getName());
				oHierarchyT.setDescription(oHierarchy.getDescription());
				LogicalHierarchyT.Columns oLevels = new LogicalHierarchyT.Columns();
				for (String strColumn : oHierarchy.getColumnNames())
				{
					oLevels.getColumn().add(columnRef(strColumn, in_oDataObject.getName()));
				}
				oHierarchyT.setColumns(oLevels);
				oHierarchies.getHierarchy().add(oHierarchyT);
			}
			oSchema.setHierarchies(oHierarchies);
		}
		return oSchema;
	}

	/**
	 * Storage slots per type: the user columns counted as the upgrade counts them, plus the
	 * defaults that stand for the system columns.
	 */
	private static FlexLimitationT flexLimitation(List<PhysicalDataObject.SingleColumn> in_columns,
			ObjectFactory in_oFactory)
	{
		int iStrings = 0, iLongStrings = 0, iIntegers = 0, iFloats = 0, iDecimals = 0, iDates = 0;
		for (PhysicalDataObject.SingleColumn oColumn : in_columns)
		{
			if (c_systemColumns.contains(oColumn.getName()) || oColumn.getDataType() == null)
			{
				continue;
			}
			switch (oColumn.getDataType())
			{
				case VARCHAR:
					if (oColumn.getLength() > DataObject.STRING_COLUMN.getMaximumLength())
					{
						iLongStrings++;
					}
					else
					{
						iStrings++;
					}
					break;
				case BOOLEAN: iStrings++; break;
				case CLOB: iLongStrings++; break;
				case INT: iIntegers++; break;
				case FLOAT: iFloats++; break;
				case DECIMAL: iDecimals++; break;
				case DATETIME: iDates++; break;
			}
		}
		FlexLimitationT oFlex = in_oFactory.createFlexLimitationT();
		oFlex.setTotalStrings(iStrings + FlexLimitation.DEFAULT_TOTAL_STRINGS.intValue());
		oFlex.setTotalLongStrings(iLongStrings + FlexLimitation.DEFAULT_TOTAL_LONG_STRINGS.intValue());
		oFlex.setTotalIntegers(iIntegers + FlexLimitation.DEFAULT_TOTAL_INTEGERS.intValue());
		oFlex.setTotalFloats(iFloats + FlexLimitation.DEFAULT_TOTAL_FLOATS.intValue());
		oFlex.setTotalDecimals(iDecimals + FlexLimitation.DEFAULT_TOTAL_DECIMALS.intValue());
		oFlex.setTotalDates(iDates + FlexLimitation.DEFAULT_TOTAL_DATES.intValue());
		return oFlex;
	}

	/** The format has no CLOB or BOOLEAN: both are written as VARCHAR, as the upgrade writes them. */
	private static DataType schemaDataType(oracle.beam.config.model.dataobject.DataType in_eDataType)
	{
		if (in_eDataType == null)
		{
			return null;
		}
		switch (in_eDataType)
		{
			case CLOB:
			case BOOLEAN:
				return DataType.VARCHAR;
			default:
				return DataType.valueOf(in_eDataType.name());
		}
	}

	// ---------------------------------------------------------------------------------- import

	/**
	 * Creates the data object, EMS or project (with its items) of its entry in in_abZip, or
	 * replaces its definition under MODE UPDATE or OVERWRITE. With DEPENDENCIES "Y" the absent
	 * data objects it uses are imported first from the same zip. One result entry per object
	 * handled.
	 */
	public ImportExportResult importBeamObject(String in_strType, String in_strName, byte[] in_abZip,
			ImportExportOption in_oOption)
	throws Exception
	{
		ImportExportResult oResult = new ImportExportResult();
		Map<String, byte[]> entries;
		try
		{
			entries = readZip(in_abZip);
		}
		catch (IOException ex)
		{
			oResult.addResult(new ImportExportResult.ImportExportResultEntry(in_strType.toLowerCase(Locale.US) + "/"
					+ in_strName, false, "The package is not a readable zip: " + ex.getMessage()));
			return oResult;
		}
		if (c_strDataObjectType.equals(in_strType))
		{
			importDataObject(in_strName, entries, in_oOption, new HashSet<String>(), oResult);
		}
		else if (c_strEmsType.equals(in_strType) || c_strProjectType.equals(in_strType))
		{
			importEmsOrProject(in_strType, in_strName, entries, in_oOption, oResult);
		}
		else
		{
			throw new UnsupportedOperationException("The stand-in server does not import " + in_strType + ".");
		}
		return oResult;
	}

	/**
	 * Creates or replaces one project item of its entry in in_abZip; the project must exist. The
	 * client reads no result, so a failure throws.
	 */
	public ImportExportResult importProjectItem(String in_strType, String in_strProjectName, String in_strItemName,
			byte[] in_abZip, ImportExportOption in_oOption)
	throws Exception
	{
		ImportExportResult oResult = new ImportExportResult();
		oResult.addResult(new ImportExportResult.ImportExportResultEntry(itemEntryName(in_strProjectName, in_strType,
				in_strItemName), true, importItem(in_strType, in_strProjectName, in_strItemName, readZip(in_abZip),
				in_oOption)));
		return oResult;
	}

	/**
	 * Imports an EMS or a project and adds its result entry; a project's items follow, each with
	 * an entry of its own.
	 */
	private void importEmsOrProject(String in_strType, String in_strName, Map<String, byte[]> in_entries,
			ImportExportOption in_oOption, ImportExportResult io_oResult)
	{
		String strWhat = in_strType + " " + in_strName;
		String strMessage;
		boolean bSuccess = false;
		try
		{
			BeamObject oObject;
			BeamObject oExisting;
			if (c_strEmsType.equals(in_strType))
			{
				Ems oEms = unmarshalModel(in_entries, emsEntryName(in_strName), in_strName, Ems.class);
				importDependencies(emsDataObjectNames(oEms), strWhat, in_entries, in_oOption, new HashSet<String>(),
						io_oResult);
				oObject = oEms;
				oExisting = m_oConfigSession.findEmsByName(in_strName);
			}
			else
			{
				BeamProject oProject = unmarshalModel(in_entries, projectEntryName(in_strName), in_strName,
						BeamProject.class);
				importDependencies(oProject.getDataObjectNames(), strWhat, in_entries, in_oOption,
						new HashSet<String>(), io_oResult);
				oObject = oProject;
				oExisting = m_oConfigSession.findProjectByName(in_strName);
			}
			strMessage = createOrReplace(oObject, oExisting, strWhat, in_oOption);
			bSuccess = true;
		}
		catch (Exception ex)
		{
			strMessage = ex.getMessage() != null ? ex.getMessage() : ex.toString();
		}
		io_oResult.addResult(new ImportExportResult.ImportExportResultEntry(in_strType.toLowerCase(Locale.US) + "/"
				+ in_strName, bSuccess, strMessage));
		if (!bSuccess || !c_strProjectType.equals(in_strType))
		{
			return;
		}
		for (String strEntry : in_entries.keySet())
		{
			String[] astrParts = strEntry.split("/");
			String strType = astrParts.length == 5 ? itemTypeOfFolder(astrParts[2]) : null;
			if (strType != null && strEntry.equals(itemEntryName(in_strName, strType, astrParts[3])))
			{
				bSuccess = false;
				try
				{
					strMessage = importItem(strType, in_strName, astrParts[3], in_entries, in_oOption);
					bSuccess = true;
				}
				catch (Exception ex)
				{
					strMessage = ex.getMessage() != null ? ex.getMessage() : ex.toString();
				}
				io_oResult.addResult(new ImportExportResult.ImportExportResultEntry(strEntry, bSuccess, strMessage));
			}
		}
	}

	/** Creates or replaces one item of an existing project; returns what was done. */
	private String importItem(String in_strType, String in_strProjectName, String in_strItemName,
			Map<String, byte[]> in_entries, ImportExportOption in_oOption)
	throws Exception
	{
		Class<? extends BeamProjectItem> oClass = itemClass(in_strType);
		BeamProjectItem oItem = unmarshalModel(in_entries, itemEntryName(in_strProjectName, in_strType, in_strItemName),
				in_strItemName, oClass);
		oItem.setProjectName(in_strProjectName);
		return createOrReplace(oItem, m_oConfigSession.get(StandInStore.itemId(in_strProjectName, oClass,
				in_strItemName)), in_strType + " " + in_strProjectName + "/" + in_strItemName, in_oOption);
	}

	/**
	 * Creates the definition, or replaces in_oExisting under MODE UPDATE or OVERWRITE; the owner
	 * in the file is kept only with PRESERVEOWNER "Y". Returns what was done.
	 */
	private String createOrReplace(BeamObject in_oObject, BeamObject in_oExisting, String in_strWhat,
			ImportExportOption in_oOption)
	throws Exception
	{
		if (!isYes(in_oOption, ImportExportOption.Option.PRESERVEOWNER))
		{
			in_oObject.setCreatedBy(null);
		}
		if (in_oExisting == null)
		{
			m_oConfigSession.create(in_oObject);
			return in_strWhat + " created.";
		}
		String strMode = in_oOption.getImportExportOption(ImportExportOption.Option.MODE);
		if (!"UPDATE".equalsIgnoreCase(strMode) && !"OVERWRITE".equalsIgnoreCase(strMode))
		{
			throw new ConfigurationException(in_strWhat + " exists; mode " + strMode + " does not replace it.");
		}
		// UPDATE and OVERWRITE both replace the whole definition; items not in the package stay.
		in_oObject.setId(in_oExisting.getId());
		m_oConfigSession.update(in_oObject);
		return in_strWhat + " replaced.";
	}

	/**
	 * Imports one data object (its base objects first when asked) and adds its result entry;
	 * in_started holds the names begun, so a cycle of base objects ends.
	 */
	private void importDataObject(String in_strName, Map<String, byte[]> in_entries, ImportExportOption in_oOption,
			Set<String> in_started, ImportExportResult io_oResult)
	{
		in_started.add(in_strName);
		String strMessage;
		boolean bSuccess = false;
		try
		{
			String strEntry = entryName(in_strName);
			byte[] abXml = in_entries.get(strEntry);
			if (abXml == null)
			{
				throw new ConfigurationException("The package has no entry " + strEntry + ".");
			}
			BeamDataObjectT oSchema = unmarshal(abXml);
			if (!in_strName.equals(oSchema.getName()))
			{
				throw new ConfigurationException("Entry " + strEntry + " defines data object " + oSchema.getName()
						+ ", not " + in_strName + ".");
			}
			if (oSchema instanceof oracle.beam.schema.LogicalDataObject
					&& ((oracle.beam.schema.LogicalDataObject) oSchema).getDataObjects() != null)
			{
				importDependencies(((oracle.beam.schema.LogicalDataObject) oSchema).getDataObjects().getDataObject(),
						"data object " + in_strName, in_entries, in_oOption, in_started, io_oResult);
			}
			BeamDataObject oDataObject = toModel(oSchema);
			// PERMISSIONS: the definition model holds no permissions, so there is nothing to keep.
			boolean bFileOwner = isYes(in_oOption, ImportExportOption.Option.PRESERVEOWNER)
					&& oSchema.getCreatedBy() != null;
			if (bFileOwner)
			{
				oDataObject.setCreatedBy(oSchema.getCreatedBy());
				oDataObject.setCreatedDate(toDate(oSchema.getCreatedDate()));
			}
			BeamDataObject oExisting = m_oConfigSession.findDataObjectByName(in_strName);
			if (oExisting == null)
			{
				// Otherwise the owner is whatever the config session's create gives.
				oDataObject.setId(BeamDataObject.c_strIdPrefix + in_strName);
				m_oConfigSession.create(oDataObject);
				strMessage = "Data object " + in_strName + " created.";
			}
			else
			{
				String strMode = in_oOption.getImportExportOption(ImportExportOption.Option.MODE);
				if (!"UPDATE".equalsIgnoreCase(strMode) && !"OVERWRITE".equalsIgnoreCase(strMode))
				{
					throw new ConfigurationException("Data object " + in_strName + " exists; mode " + strMode
							+ " does not replace it.");
				}
				if (oExisting.getClass() != oDataObject.getClass())
				{
					throw new ConfigurationException("Data object " + in_strName + " is a "
							+ oExisting.getClass().getSimpleName() + "; the package holds a "
							+ oDataObject.getClass().getSimpleName() + ".");
				}
				// UPDATE and OVERWRITE both replace the whole definition (rows are loaded by the
				// client); what the format does not hold is kept.
				oDataObject.setId(oExisting.getId());
				oDataObject.setCategory(oExisting.getCategory());
				if (oExisting instanceof SimpleDataObject)
				{
					((SimpleDataObject) oDataObject).setPhysicalName(((SimpleDataObject) oExisting).getPhysicalName());
				}
				if (!bFileOwner)
				{
					oDataObject.setCreatedBy(oExisting.getCreatedBy());
					oDataObject.setCreatedDate(oExisting.getCreatedDate());
				}
				m_oConfigSession.update(oDataObject);
				strMessage = "Data object " + in_strName + " replaced.";
			}
			bSuccess = true;
		}
		catch (Exception ex)
		{
			strMessage = ex.getMessage() != null ? ex.getMessage() : ex.toString();
		}
		io_oResult.addResult(new ImportExportResult.ImportExportResultEntry(c_strEntryFolder + in_strName, bSuccess,
				strMessage));
	}

	/**
	 * Makes sure every data object that in_strUser uses exists, importing an absent one from the
	 * package first when DEPENDENCIES is "Y".
	 */
	private void importDependencies(List<String> in_names, String in_strUser, Map<String, byte[]> in_entries,
			ImportExportOption in_oOption, Set<String> in_started, ImportExportResult io_oResult)
	throws Exception
	{
		boolean bDependencies = isYes(in_oOption, ImportExportOption.Option.DEPENDENCIES);
		for (String strBaseName : in_names)
		{
			if (m_oConfigSession.findDataObjectByName(strBaseName) != null)
			{
				continue;
			}
			if (bDependencies && !in_started.contains(strBaseName) && in_entries.containsKey(entryName(strBaseName)))
			{
				importDataObject(strBaseName, in_entries, in_oOption, in_started, io_oResult);
			}
			if (m_oConfigSession.findDataObjectByName(strBaseName) == null)
			{
				throw new ConfigurationException("Data object " + strBaseName + " of " + in_strUser
						+ " does not exist" + (bDependencies ? " and could not be imported from the package." : "."));
			}
		}
	}

	/**
	 * The definition model of the file's definition, not yet stored (no id, no owner).
	 */
	private BeamDataObject toModel(BeamDataObjectT in_oSchema)
	throws Exception
	{
		BeamDataObject oDataObject;
		if (in_oSchema instanceof oracle.beam.schema.LogicalDataObject)
		{
			oDataObject = toModelLogical((oracle.beam.schema.LogicalDataObject) in_oSchema);
		}
		else
		{
			PhysicalDataObjectT oPhysical = (PhysicalDataObjectT) in_oSchema;
			oDataObject = in_oSchema instanceof oracle.beam.schema.ExternalDataObject ? new ExternalDataObject()
					: new SimpleDataObject();
			if (oPhysical.getColumns() != null)
			{
				for (SingleColumnT oColumnT : oPhysical.getColumns().getColumn())
				{
					PhysicalDataObject.SingleColumn oColumn = new PhysicalDataObject.SingleColumn();
					oColumn.setId(oColumnT.getId());
					oColumn.setName(oColumnT.getName());
					oColumn.setDisplayName(oColumnT.getDisplayName());
					oColumn.setDescription(oColumnT.getDescription());
					oColumn.setDataType(oColumnT.getDataType() == null ? null
							: oracle.beam.config.model.dataobject.DataType.valueOf(oColumnT.getDataType().name()));
					oColumn.setColumnType(oColumnT.getColumnType() == null ? null
							: oracle.beam.config.model.dataobject.ColumnType.valueOf(oColumnT.getColumnType().name()));
					oColumn.setLength(oColumnT.getLength() == null ? 0 : oColumnT.getLength().intValue());
					oColumn.setHidden(Boolean.TRUE.equals(oColumnT.isHidden()));
					oColumn.setCreatedBy(oColumnT.getCreatedBy());
					oColumn.setCreatedDate(toDate(oColumnT.getCreatedDate()));
					oColumn.setModifiedBy(oColumnT.getModifiedBy());
					oColumn.setModifiedDate(toDate(oColumnT.getModifiedDate()));
					oDataObject.getColumns().add(oColumn);
				}
			}
			if (oPhysical.getHierarchies() != null)
			{
				for (HierarchyT oHierarchyT : oPhysical.getHierarchies().getHierarchy())
				{
					List<ColumnRefBeanT> levels = oHierarchyT.getColumns() == null ? new ArrayList<ColumnRefBeanT>()
							: oHierarchyT.getColumns().getColumnRef();
					oDataObject.getHierarchies().add(hierarchy(oHierarchyT.getId(), oHierarchyT.getName(),
							oHierarchyT.getDescription(), levels, in_oSchema.getName()));
				}
			}
		}
		// Indexes, time hierarchies and cqArchived have no place in the model.
		oDataObject.setName(in_oSchema.getName());
		oDataObject.setDisplayName(in_oSchema.getDisplayName());
		oDataObject.setDescription(in_oSchema.getDescription());
		if (in_oSchema.getCalculatedFields() != null)
		{
			for (CalculatedFieldT oFieldT : in_oSchema.getCalculatedFields().getCalculatedField())
			{
				CalculatedField oField = new CalculatedField(oFieldT.getName(), null);
				oField.setExpression(oFieldT.getExpression());
				oDataObject.addCalculatedField(oField);
			}
		}
		return oDataObject;
	}

	/**
	 * A logical object; each column takes data type, role and length from the joined column it
	 * shows, which must exist.
	 */
	private LogicalDataObject toModelLogical(oracle.beam.schema.LogicalDataObject in_oSchema)
	throws Exception
	{
		LogicalDataObject oDataObject = new LogicalDataObject();
		if (in_oSchema.getDataObjects() != null)
		{
			oDataObject.getDataObjectNames().addAll(in_oSchema.getDataObjects().getDataObject());
		}
		if (in_oSchema.getJoins() != null)
		{
			for (LogicalJoinT oJoinT : in_oSchema.getJoins().getJoin())
			{
				LogicalDataObject.Join oJoin = new LogicalDataObject.Join();
				if (oJoinT.getLeftColumns() != null)
				{
					for (ColumnRefBeanT oRef : oJoinT.getLeftColumns().getColumn())
					{
						oJoin.getLeftColumns().add(qualifiedName(oRef, null));
					}
				}
				if (oJoinT.getRightColumns() != null)
				{
					for (ColumnRefBeanT oRef : oJoinT.getRightColumns().getColumn())
					{
						oJoin.getRightColumns().add(qualifiedName(oRef, null));
					}
				}
				for (JoinTypeT eJoinType : oJoinT.getJoinType())
				{
					oJoin.getJoinTypes().add(eJoinType.name());
				}
				oDataObject.getJoins().add(oJoin);
			}
		}
		if (in_oSchema.getColumns() != null)
		{
			for (LogicalColumnT oColumnT : in_oSchema.getColumns().getColumn())
			{
				PhysicalDataObject.SingleColumn oColumn = new PhysicalDataObject.SingleColumn();
				oColumn.setName(oColumnT.getName());
				oColumn.setDisplayName(oColumnT.getDisplayName());
				oColumn.setDescription(oColumnT.getDescription());
				oColumn.setModifiedBy(oColumnT.getModifiedBy());
				oColumn.setModifiedDate(toDate(oColumnT.getModifiedDate()));
				ColumnRefBeanT oRef = oColumnT.getColumnRef();
				if (oRef != null)
				{
					PhysicalDataObject.SingleColumn oSource = findColumn(oRef.getDataObject(), oRef.getColumn());
					if (oSource == null)
					{
						throw new ConfigurationException("Column " + oColumnT.getName() + " of " + in_oSchema.getName()
								+ " shows " + oRef.getDataObject() + "." + oRef.getColumn() + ", which does not exist.");
					}
					oColumn.setDataType(oSource.getDataType());
					oColumn.setColumnType(oSource.getColumnType());
					oColumn.setLength(oSource.getLength());
				}
				oDataObject.getColumns().add(oColumn);
				oDataObject.getColumnSources().put(oColumnT.getName(), qualifiedName(oRef, null));
			}
		}
		if (in_oSchema.getHierarchies() != null)
		{
			for (LogicalHierarchyT oHierarchyT : in_oSchema.getHierarchies().getHierarchy())
			{
				List<ColumnRefBeanT> levels = oHierarchyT.getColumns() == null ? new ArrayList<ColumnRefBeanT>()
						: oHierarchyT.getColumns().getColumn();
				oDataObject.getHierarchies().add(hierarchy(oHierarchyT.getId(), oHierarchyT.getName(),
						oHierarchyT.getDescription(), levels, in_oSchema.getName()));
			}
		}
		return oDataObject;
	}

	/** The column of that name (any case) of the stored data object, or null. */
	private PhysicalDataObject.SingleColumn findColumn(String in_strDataObjectName, String in_strColumnName)
	throws Exception
	{
		BeamDataObject oDataObject = in_strDataObjectName == null ? null
				: m_oConfigSession.findDataObjectByName(in_strDataObjectName);
		if (oDataObject == null || in_strColumnName == null)
		{
			return null;
		}
		BeamObjectList<PhysicalDataObject.SingleColumn> columns = oDataObject.getAllColumns();
		for (PhysicalDataObject.SingleColumn oColumn : columns)
		{
			if (in_strColumnName.equalsIgnoreCase(oColumn.getName()))
			{
				return oColumn;
			}
		}
		return null;
	}

	private static Hierarchy hierarchy(String in_strId, String in_strName, String in_strDescription,
			List<ColumnRefBeanT> in_levels, String in_strOwnName)
	{
		Hierarchy oHierarchy = new Hierarchy();
		oHierarchy.setId(in_strId);
		oHierarchy.setName(in_strName);
		oHierarchy.setDescription(in_strDescription);
		for (ColumnRefBeanT oRef : in_levels)
		{
			oHierarchy.getColumnNames().add(qualifiedName(oRef, in_strOwnName));
		}
		return oHierarchy;
	}

	// ---------------------------------------------------------------------------------- helpers

	/** The class of a project item type; an unknown type throws. */
	private static Class<? extends BeamProjectItem> itemClass(String in_strType)
	{
		Class<? extends BeamProjectItem> oClass = StandInStore.c_itemTypes.get(in_strType);
		if (oClass == null)
		{
			throw new UnsupportedOperationException("The stand-in server has no project item type " + in_strType + ".");
		}
		return oClass;
	}

	/** The type of a project item, as the client names it. */
	private static String itemType(BeamProjectItem in_oItem)
	{
		for (Map.Entry<String, Class<? extends BeamProjectItem>> e : StandInStore.c_itemTypes.entrySet())
		{
			if (e.getValue().isInstance(in_oItem))
			{
				return e.getKey();
			}
		}
		throw new IllegalArgumentException("No project item type holds " + in_oItem + ".");
	}

	/** The item type whose entries are in that folder of a project, or null. */
	private static String itemTypeOfFolder(String in_strFolder)
	{
		for (String strType : StandInStore.c_itemTypes.keySet())
		{
			if (strType.toLowerCase(Locale.US).equals(in_strFolder))
			{
				return strType;
			}
		}
		return null;
	}

	private static String emsEntryName(String in_strName)
	{
		return "ems/" + in_strName + "/Ems.xml";
	}

	private static String projectEntryName(String in_strName)
	{
		return "project/" + in_strName + "/Project.xml";
	}

	private static String itemEntryName(String in_strProjectName, String in_strType, String in_strItemName)
	{
		return "project/" + in_strProjectName + "/" + in_strType.toLowerCase(Locale.US) + "/" + in_strItemName + "/"
				+ in_strType + ".xml";
	}

	private static boolean isYes(ImportExportOption in_oOption, ImportExportOption.Option in_eOption)
	{
		return in_oOption != null && "Y".equalsIgnoreCase(in_oOption.getImportExportOption(in_eOption));
	}

	private static String entryName(String in_strDataObjectName)
	{
		return c_strEntryFolder + in_strDataObjectName + c_strEntryFile;
	}

	/**
	 * "<data object>.<column>", or the column alone when the reference names in_strOwnName or no
	 * data object.
	 */
	private static String qualifiedName(ColumnRefBeanT in_oRef, String in_strOwnName)
	{
		if (in_oRef == null)
		{
			return null;
		}
		String strDataObject = in_oRef.getDataObject();
		if (strDataObject == null || strDataObject.equals(in_strOwnName))
		{
			return in_oRef.getColumn();
		}
		return strDataObject + "." + in_oRef.getColumn();
	}

	/** The reverse of qualifiedName: a plain column name refers to in_strOwnName. */
	private static ColumnRefBeanT columnRef(String in_strQualifiedName, String in_strOwnName)
	{
		ColumnRefBeanT oRef = new ColumnRefBeanT();
		int iDot = in_strQualifiedName.indexOf('.');
		if (iDot < 0)
		{
			oRef.setDataObject(in_strOwnName);
			oRef.setColumn(in_strQualifiedName);
		}
		else
		{
			oRef.setDataObject(in_strQualifiedName.substring(0, iDot));
			oRef.setColumn(in_strQualifiedName.substring(iDot + 1));
		}
		return oRef;
	}

	/** Every entry with its bytes; a leading '/' is dropped from the names. Zero bytes: none. */
	private static Map<String, byte[]> readZip(byte[] in_abZip)
	throws IOException
	{
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		if (in_abZip == null || in_abZip.length == 0)
		{
			return entries;
		}
		try (ZipInputStream oZip = new ZipInputStream(new ByteArrayInputStream(in_abZip)))
		{
			ZipEntry oEntry;
			while ((oEntry = oZip.getNextEntry()) != null)
			{
				String strName = oEntry.getName();
				while (strName.startsWith("/"))
				{
					strName = strName.substring(1);
				}
				entries.put(strName, oZip.readAllBytes());
			}
		}
		return entries;
	}

	private static synchronized JAXBContext context()
	throws Exception
	{
		if (s_oContext == null)
		{
			s_oContext = JAXBContext.newInstance(ObjectFactory.class);
		}
		return s_oContext;
	}

	/** The context of the EMS, project and item entries. */
	private static synchronized JAXBContext modelContext()
	throws Exception
	{
		if (s_oModelContext == null)
		{
			List<Class<?>> classes = new ArrayList<Class<?>>(StandInStore.c_itemTypes.values());
			classes.addAll(Arrays.asList(Ems.class, BeamProject.class, ListParameter.class, ValueParameter.class));
			s_oModelContext = JAXBContext.newInstance(classes.toArray(new Class<?>[0]));
		}
		return s_oModelContext;
	}

	private static byte[] marshal(BeamDataObjectT in_oSchema)
	throws Exception
	{
		return marshal(context(), in_oSchema);
	}

	/** The entry of an EMS, project or item; the owner is written only when in_bOwner. */
	private static byte[] marshalModel(BeamObject in_oObject, boolean in_bOwner)
	throws Exception
	{
		if (!in_bOwner)
		{
			in_oObject.setCreatedBy(null);
		}
		return marshal(modelContext(), in_oObject);
	}

	private static byte[] marshal(JAXBContext in_oContext, Object in_oRoot)
	throws Exception
	{
		Marshaller oMarshaller = in_oContext.createMarshaller();
		oMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		oMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		oMarshaller.marshal(in_oRoot, oOut);
		return oOut.toByteArray();
	}

	/** Reads a data object definition. */
	private static BeamDataObjectT unmarshal(byte[] in_abXml)
	throws Exception
	{
		Object oRoot = unmarshal(context(), in_abXml);
		if (!(oRoot instanceof BeamDataObjectT))
		{
			throw new ConfigurationException("The entry is not a data object definition.");
		}
		return (BeamDataObjectT) oRoot;
	}

	/** Reads the entry of an EMS, project or item, which must define in_strName. */
	private static <T extends BeamObject> T unmarshalModel(Map<String, byte[]> in_entries, String in_strEntry,
			String in_strName, Class<T> in_oClass)
	throws Exception
	{
		byte[] abXml = in_entries.get(in_strEntry);
		if (abXml == null)
		{
			throw new ConfigurationException("The package has no entry " + in_strEntry + ".");
		}
		Object oRoot = unmarshal(modelContext(), abXml);
		if (!in_oClass.isInstance(oRoot) || !in_strName.equals(((BeamObject) oRoot).getName()))
		{
			throw new ConfigurationException("Entry " + in_strEntry + " does not define " + in_oClass.getSimpleName()
					+ " " + in_strName + ".");
		}
		return in_oClass.cast(oRoot);
	}

	/** Reads an entry; DTDs and outside entities are refused. */
	private static Object unmarshal(JAXBContext in_oContext, byte[] in_abXml)
	throws Exception
	{
		XMLInputFactory oFactory = XMLInputFactory.newFactory();
		oFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		oFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader oReader = oFactory.createXMLStreamReader(new ByteArrayInputStream(in_abXml));
		try
		{
			return in_oContext.createUnmarshaller().unmarshal(oReader);
		}
		finally
		{
			oReader.close();
		}
	}

	private static XMLGregorianCalendar toCalendar(Date in_oDate)
	throws Exception
	{
		if (in_oDate == null)
		{
			return null;
		}
		GregorianCalendar oCalendar = new GregorianCalendar();
		oCalendar.setTime(in_oDate);
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(oCalendar);
	}

	private static Date toDate(XMLGregorianCalendar in_oCalendar)
	{
		return in_oCalendar == null ? null : in_oCalendar.toGregorianCalendar().getTime();
	}
}
