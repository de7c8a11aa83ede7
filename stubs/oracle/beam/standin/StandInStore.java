// Part of the stand-in server (not the real server, a host program that can't be had): what the
// sessions share. Definitions are kept in memory, keyed by id; the rows of each simple or external
// data object live in a JDBC database, in the release-12 schema that BAMCommand's -migrate writes to
// at the same time:
//   BEAM_DATAOBJECT  one row per data object with a table: BEAM_ID = n, DATAOBJECT_NAME,
//                    DATAOBJECT_FLEXTABLE = n, DATAOBJECT_HIERARCHY, DATAOBJECT_CREATED/_MODIFIED
//   BEAM_SEQUENCE    SEQ_NAME, SEQ_COUNT; row SEQ_BEAM_FLEX_<n> is the last BEAM_ID handed out
//   BEAM_VIEW_<n>    BEAM_ID (key), BEAM_OPTLOCK, DATAOBJECT_HIERARCHY, DATAOBJECT_CREATED,
//                    DATAOBJECT_MODIFIED, then the data object's columns
// On start it drops what an earlier run left, so memory and database agree.
package oracle.beam.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.beam.common.model.dataobject.Column;
import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.common.model.operations.DataObjectInsertOperation;
import oracle.beam.common.model.operations.DataObjectOperation;
import oracle.beam.common.model.operations.DataObjectOperations;
import oracle.beam.common.model.operations.DataObjectUpsertOperation;
import oracle.beam.common.model.operations.OperationColumn;
import oracle.beam.config.ConfigurationException;
import oracle.beam.config.model.Alert;
import oracle.beam.config.model.BeamObject;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.BeamProjectItem;
import oracle.beam.config.model.BusinessView;
import oracle.beam.config.model.ContinuousQuery;
import oracle.beam.config.model.Dashboard;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.KPI;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.parameter.Parameter;
import oracle.beam.config.model.query.BusinessQuery;
import oracle.beam.config.model.query.Filter;

public class StandInStore
{
	/** Folder of EMS ids: "/ems/<name>". */
	public static final String c_strEmsIdPrefix = "/ems/";

	/** A data object's table is BEAM_VIEW_<n>; its BEAM_ID counter is the row SEQ_BEAM_FLEX_<n>. */
	public static final String c_strViewPrefix = "BEAM_VIEW_";
	public static final String c_strSequencePrefix = "SEQ_BEAM_FLEX_";

	public static final String c_strBeamId = "BEAM_ID";
	public static final String c_strOptLock = "BEAM_OPTLOCK";
	public static final String c_strHierarchy = "DATAOBJECT_HIERARCHY";
	public static final String c_strCreated = "DATAOBJECT_CREATED";
	public static final String c_strModified = "DATAOBJECT_MODIFIED";

	/** Length of a string column whose definition gives none. */
	private static final int c_iDefaultStringLength = DataObject.STRING_COLUMN.getMaximumLength();

	/** Column names are used as SQL identifiers, so only plain ones are taken. */
	private static final Pattern c_oColumnNamePattern = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]{0,127}");

	/**
	 * One column of a data object's table: its defined name, its quoted SQL identifier, the Java
	 * type of its values and its SQL type.
	 */
	private static class TableColumn
	{
		final String m_strName;
		final String m_strSqlName;
		final Class<?> m_oType;
		final String m_strSqlType;
		final int m_iMaximumLength;

		TableColumn(String in_strName, String in_strSqlName, Class<?> in_oType, String in_strSqlType,
				int in_iMaximumLength)
		{
			m_strName = in_strName;
			m_strSqlName = in_strSqlName;
			m_oType = in_oType;
			m_strSqlType = in_strSqlType;
			m_iMaximumLength = in_iMaximumLength;
		}
	}

	/**
	 * What the store knows of a data object's table: its number n, the hierarchy its rows carry,
	 * its user columns and the columns of a row map (BEAM_ID, then every defined column).
	 */
	private static class Table
	{
		final int m_iNumber;
		final String m_strHierarchy;
		List<TableColumn> m_userColumns;
		List<TableColumn> m_rowColumns;

		Table(int in_iNumber, String in_strHierarchy)
		{
			m_iNumber = in_iNumber;
			m_strHierarchy = in_strHierarchy;
		}

		String getName()
		{
			return c_strViewPrefix + m_iNumber;
		}

		String getSequenceName()
		{
			return c_strSequencePrefix + m_iNumber;
		}
	}

	private final Connection m_oConnection;
	private final boolean m_bUpperCaseIdentifiers;
	private final boolean m_bLowerCaseIdentifiers;
	private final Map<String, TableColumn> m_systemColumns = new LinkedHashMap<String, TableColumn>();
	private final Map<String, BeamObject> m_objects = new LinkedHashMap<String, BeamObject>();
	private final Map<String, Table> m_tables = new HashMap<String, Table>();
	private final Map<String, Map<String, Filter>> m_securityFilters = new HashMap<String, Map<String, Filter>>();
	private final Map<String, List<String>> m_roles = new HashMap<String, List<String>>();
	private int m_iLastTableNumber = 0;

	/**
	 * Opens the database as the given user and drops what an earlier run left.
	 */
	public StandInStore(String in_strDBUrl, String in_strDBUserName, String in_strDBPassword)
	throws Exception
	{
		m_oConnection = DriverManager.getConnection(in_strDBUrl, in_strDBUserName, in_strDBPassword);
		m_oConnection.setAutoCommit(false);
		DatabaseMetaData oMetaData = m_oConnection.getMetaData();
		m_bUpperCaseIdentifiers = oMetaData.storesUpperCaseIdentifiers();
		m_bLowerCaseIdentifiers = oMetaData.storesLowerCaseIdentifiers();
		addSystemColumn(c_strBeamId, Long.class, "BIGINT");
		addSystemColumn(c_strOptLock, Long.class, "BIGINT");
		addSystemColumn(c_strHierarchy, String.class, "VARCHAR(" + c_iDefaultStringLength + ")");
		addSystemColumn(c_strCreated, Timestamp.class, "TIMESTAMP");
		addSystemColumn(c_strModified, Timestamp.class, "TIMESTAMP");

		List<String> tableNames = new ArrayList<String>();
		String strEscape = oMetaData.getSearchStringEscape();
		ResultSet oTables = oMetaData.getTables(null, m_oConnection.getSchema(),
				storedCase(c_strViewPrefix).replace("_", strEscape + "_") + "%", new String[] { "TABLE" });
		try
		{
			while (oTables.next())
			{
				tableNames.add(oTables.getString("TABLE_NAME"));
			}
		}
		finally
		{
			oTables.close();
		}
		Statement oStatement = m_oConnection.createStatement();
		try
		{
			for (String strTable : tableNames)
			{
				oStatement.execute("DROP TABLE \"" + strTable + "\"");
			}
			oStatement.execute("DROP TABLE IF EXISTS BEAM_DATAOBJECT");
			oStatement.execute("DROP TABLE IF EXISTS BEAM_SEQUENCE");
			oStatement.execute("CREATE TABLE BEAM_DATAOBJECT (BEAM_ID INTEGER PRIMARY KEY,"
					+ " DATAOBJECT_NAME VARCHAR(255) NOT NULL UNIQUE, DATAOBJECT_FLEXTABLE INTEGER NOT NULL,"
					+ " DATAOBJECT_HIERARCHY VARCHAR(" + c_iDefaultStringLength + "), DATAOBJECT_CREATED TIMESTAMP,"
					+ " DATAOBJECT_MODIFIED TIMESTAMP)");
			oStatement.execute("CREATE TABLE BEAM_SEQUENCE (SEQ_NAME VARCHAR(255) PRIMARY KEY, SEQ_COUNT BIGINT NOT NULL)");
			m_oConnection.commit();
		}
		finally
		{
			oStatement.close();
		}
	}

	public synchronized void close()
	throws SQLException
	{
		m_oConnection.close();
	}

	// ---------------------------------------------------------------------------------------------
	// Definitions

	/** The definition of that id if it is of that type (a copy), else null. */
	public synchronized <T extends BeamObject> T find(String in_strId, Class<T> in_oType)
	{
		BeamObject oObject = m_objects.get(in_strId);
		return in_oType.isInstance(oObject) ? in_oType.cast(copy(oObject)) : null;
	}

	/**
	 * Every definition of that type (copies, in the order they were created); with a project name,
	 * only the items of that project.
	 */
	public synchronized <T extends BeamObject> List<T> list(Class<T> in_oType, String in_strProjectName)
	{
		List<T> result = new ArrayList<T>();
		for (BeamObject oObject : m_objects.values())
		{
			if (in_oType.isInstance(oObject) && (in_strProjectName == null || (oObject instanceof BeamProjectItem
					&& in_strProjectName.equals(((BeamProjectItem) oObject).getProjectName()))))
			{
				result.add(in_oType.cast(copy(oObject)));
			}
		}

		return result;
	}

	/** The data object of that display name (a copy), or null. */
	public synchronized BeamDataObject findDataObjectByDisplayedName(String in_strDisplayName)
	{
		for (BeamObject oObject : m_objects.values())
		{
			if (oObject instanceof BeamDataObject && oObject.getDisplayName() != null
					&& oObject.getDisplayName().equals(in_strDisplayName))
			{
				return (BeamDataObject) copy(oObject);
			}
		}

		return null;
	}

	/**
	 * Stores a new definition under the id its kind and name give, with created and modified dates,
	 * a default display name and the calling user as owner when it names none; a simple or external data object gets its table. Returns it as
	 * stored.
	 */
	public synchronized <T extends BeamObject> T create(T in_oObject)
	throws ConfigurationException
	{
		if (in_oObject == null)
		{
			throw new ConfigurationException("No definition to create.");
		}
		T oObject = copy(in_oObject);
		String strId = idOf(oObject);
		if (m_objects.containsKey(strId))
		{
			throw new ConfigurationException("The definition " + strId + " already exists.");
		}
		if (oObject instanceof BeamProjectItem
				&& !m_objects.containsKey(BeamProject.c_strIdPrefix + ((BeamProjectItem) oObject).getProjectName()))
		{
			throw new ConfigurationException("The project " + ((BeamProjectItem) oObject).getProjectName()
					+ " of " + strId + " does not exist.");
		}
		oObject.setId(strId);
		if (oObject.getDisplayName() == null)
		{
			oObject.setDisplayName(oObject instanceof BeamDataObject ? "/" + oObject.getName() : oObject.getName());
		}
		if (oObject.getCreatedBy() == null)
		{
			oObject.setCreatedBy(StandInServer.getCaller());
		}
		Date oNow = new Date();
		oObject.setCreatedDate(oNow);
		oObject.setModifiedDate(oNow);
		if (oObject instanceof PhysicalDataObject)
		{
			createTable((PhysicalDataObject) oObject);
		}
		m_objects.put(strId, oObject);
		return copy(oObject);
	}

	/**
	 * Replaces the definition of the same id (name, project and created date stay as stored). A
	 * data object's changed column list alters its table: new columns are added, removed ones
	 * dropped, changed types converted; rows are kept. Returns it as stored.
	 */
	public synchronized <T extends BeamObject> T update(T in_oObject)
	throws ConfigurationException
	{
		if (in_oObject == null)
		{
			throw new ConfigurationException("No definition to update.");
		}
		T oObject = copy(in_oObject);
		String strId = (oObject.getId() != null) ? oObject.getId() : idOf(oObject);
		BeamObject oStored = m_objects.get(strId);
		if (oStored == null)
		{
			throw new ConfigurationException("The definition " + strId + " does not exist.");
		}
		if (oStored.getClass() != oObject.getClass())
		{
			throw new ConfigurationException("The definition " + strId + " is a " + oStored.getClass().getSimpleName()
					+ ", not a " + oObject.getClass().getSimpleName() + ".");
		}
		oObject.setId(strId);
		oObject.setName(oStored.getName());
		if (oObject instanceof BeamProjectItem)
		{
			((BeamProjectItem) oObject).setProjectName(((BeamProjectItem) oStored).getProjectName());
		}
		if (oObject.getDisplayName() == null)
		{
			oObject.setDisplayName(oStored.getDisplayName());
		}
		oObject.setCreatedBy(oStored.getCreatedBy());
		oObject.setCreatedDate(oStored.getCreatedDate());
		oObject.setModifiedDate(new Date());
		if (oObject instanceof PhysicalDataObject)
		{
			alterTable((PhysicalDataObject) oObject);
		}
		m_objects.put(strId, oObject);
		return copy(oObject);
	}

	/**
	 * Deletes the definition of that id: a data object with its table, rows and security filters,
	 * a project with its items, an EMS with its status row. An unknown id throws.
	 */
	public synchronized void delete(String in_strId)
	throws ConfigurationException
	{
		BeamObject oObject = m_objects.get(in_strId);
		if (oObject == null)
		{
			throw new ConfigurationException("The definition " + in_strId + " does not exist.");
		}
		if (oObject instanceof BeamDataObject)
		{
			Table oTable = m_tables.get(oObject.getName());
			if (oTable != null)
			{
				try
				{
					dropTable(oTable);
				}
				catch (SQLException ex)
				{
					rollback();
					throw new ConfigurationException("Cannot drop the table of " + in_strId + ": " + ex.getMessage(), ex);
				}
				m_tables.remove(oObject.getName());
			}
			m_securityFilters.remove(oObject.getName());
		}
		Table oStatus = m_tables.get(StandInEnterpriseMessage.c_strStatusDataObject);
		if (oObject instanceof Ems && oStatus != null)
		{
			// The EMS's status goes with it, so a new EMS of that name starts stopped.
			try
			{
				executeUpdate("DELETE FROM " + oStatus.getName() + " WHERE "
						+ column(oStatus, StandInEnterpriseMessage.c_strEmsIdColumn, false).m_strSqlName + " = ?", in_strId);
				m_oConnection.commit();
			}
			catch (SQLException ex)
			{
				rollback();
				throw new ConfigurationException("Cannot end the status of " + in_strId + ": " + ex.getMessage(), ex);
			}
		}
		m_objects.remove(in_strId);
		if (oObject instanceof BeamProject)
		{
			for (Iterator<BeamObject> oIterator = m_objects.values().iterator(); oIterator.hasNext();)
			{
				BeamObject oItem = oIterator.next();
				if (oItem instanceof BeamProjectItem && oObject.getName().equals(((BeamProjectItem) oItem).getProjectName()))
				{
					oIterator.remove();
				}
			}
		}
	}

	/** Keeps the security filters of a data object, keyed by role (null or empty: none). */
	public synchronized void setSecurityFilters(String in_strDataObjectName, Map<String, Filter> in_filtersByRole)
	throws ConfigurationException
	{
		if (!(m_objects.get(BeamDataObject.c_strIdPrefix + in_strDataObjectName) instanceof BeamDataObject))
		{
			throw new ConfigurationException("The data object " + in_strDataObjectName + " does not exist.");
		}
		if (in_filtersByRole == null || in_filtersByRole.isEmpty())
		{
			m_securityFilters.remove(in_strDataObjectName);
		}
		else
		{
			m_securityFilters.put(in_strDataObjectName, copy(new LinkedHashMap<String, Filter>(in_filtersByRole)));
		}
	}

	/** The security filters of a data object, keyed by role (a copy), or null. */
	public synchronized Map<String, Filter> getSecurityFilters(String in_strDataObjectName)
	{
		return copy(m_securityFilters.get(in_strDataObjectName));
	}

	/** Gives a user its roles (none by default). */
	public synchronized void setRolesForUser(String in_strUserName, String... in_astrRoles)
	{
		m_roles.put(in_strUserName, new ArrayList<String>(Arrays.asList(in_astrRoles)));
	}

	/** The roles of a user (a copy), empty for a user given none. */
	public synchronized List<String> getRolesForUser(String in_strUserName)
	{
		List<String> roles = m_roles.get(in_strUserName);
		return roles == null ? new ArrayList<String>() : new ArrayList<String>(roles);
	}

	/** Project item types as the client names them, with their classes. */
	public static final Map<String, Class<? extends BeamProjectItem>> c_itemTypes =
			new LinkedHashMap<String, Class<? extends BeamProjectItem>>();
	static
	{
		c_itemTypes.put("View", BusinessView.class);
		c_itemTypes.put("BusinessQuery", BusinessQuery.class);
		c_itemTypes.put("ContinuousQuery", ContinuousQuery.class);
		c_itemTypes.put("Alert", Alert.class);
		c_itemTypes.put("Dashboard", Dashboard.class);
		c_itemTypes.put("Parameter", Parameter.class);
		c_itemTypes.put("KPI", KPI.class);
	}

	/** The id of a project item: "/project/<project>/<type folder>/<name>". */
	public static String itemId(String in_strProjectName, Class<? extends BeamProjectItem> in_oType, String in_strName)
	{
		return BeamProject.c_strIdPrefix + in_strProjectName + "/" + itemFolder(in_oType) + "/" + in_strName;
	}

	/** The type folder of a project item's id, as in the package ("view", "kpi", ...), or null. */
	private static String itemFolder(Class<?> in_oType)
	{
		for (Map.Entry<String, Class<? extends BeamProjectItem>> e : c_itemTypes.entrySet())
		{
			if (e.getValue().isAssignableFrom(in_oType))
			{
				return e.getKey().toLowerCase(Locale.US);
			}
		}
		return null;
	}

	/** The id the server gives a definition of that kind and name. */
	private static String idOf(BeamObject in_oObject)
	throws ConfigurationException
	{
		String strName = in_oObject.getName();
		if (strName == null || strName.length() == 0)
		{
			throw new ConfigurationException("A " + in_oObject.getClass().getSimpleName() + " needs a name.");
		}
		if (in_oObject instanceof BeamDataObject)
		{
			return BeamDataObject.c_strIdPrefix + strName;
		}
		if (in_oObject instanceof Ems)
		{
			return c_strEmsIdPrefix + strName;
		}
		if (in_oObject instanceof BeamProject)
		{
			return BeamProject.c_strIdPrefix + strName;
		}
		if (in_oObject instanceof BeamProjectItem && itemFolder(in_oObject.getClass()) != null)
		{
			String strProjectName = ((BeamProjectItem) in_oObject).getProjectName();
			if (strProjectName == null)
			{
				throw new ConfigurationException("The " + in_oObject.getClass().getSimpleName() + " " + strName
						+ " names no project.");
			}
			return itemId(strProjectName, ((BeamProjectItem) in_oObject).getClass(), strName);
		}

		throw new ConfigurationException("A " + in_oObject.getClass().getSimpleName() + " is not stored on its own.");
	}

	// ---------------------------------------------------------------------------------------------
	// Tables

	private void addSystemColumn(String in_strName, Class<?> in_oType, String in_strSqlType)
	{
		m_systemColumns.put(in_strName, new TableColumn(in_strName, in_strName, in_oType, in_strSqlType, 0));
	}

	/** The system column of that name (any case), or null. */
	private TableColumn systemColumn(String in_strName)
	{
		return (in_strName == null) ? null : m_systemColumns.get(in_strName.toUpperCase(Locale.ROOT));
	}

	/** The name as the database stores an unquoted identifier. */
	private String storedCase(String in_strName)
	{
		if (m_bUpperCaseIdentifiers)
		{
			return in_strName.toUpperCase(Locale.ROOT);
		}
		return m_bLowerCaseIdentifiers ? in_strName.toLowerCase(Locale.ROOT) : in_strName;
	}

	/**
	 * The user columns of a definition (every column but the system ones) with their types;
	 * throws for a name that is no plain identifier, a missing type or a name given twice.
	 */
	private List<TableColumn> userColumns(BeamDataObject in_oDataObject)
	throws ConfigurationException
	{
		List<TableColumn> columns = new ArrayList<TableColumn>();
		Set<String> sqlNames = new HashSet<String>();
		if (in_oDataObject.getColumns() == null)
		{
			return columns;
		}
		for (PhysicalDataObject.SingleColumn oColumn : in_oDataObject.getColumns())
		{
			String strName = oColumn.getName();
			if (strName == null || !c_oColumnNamePattern.matcher(strName).matches())
			{
				throw new ConfigurationException("The column name '" + strName + "' of data object "
						+ in_oDataObject.getName() + " is not a plain identifier.");
			}
			if (systemColumn(strName) != null)
			{
				continue;
			}
			DataType eDataType = oColumn.getDataType();
			if (eDataType == null)
			{
				throw new ConfigurationException("The column " + strName + " of data object "
						+ in_oDataObject.getName() + " has no data type.");
			}
			String strSqlName = "\"" + storedCase(strName) + "\"";
			if (!sqlNames.add(strSqlName))
			{
				throw new ConfigurationException("The data object " + in_oDataObject.getName()
						+ " has two columns named " + strName + ".");
			}
			int iLength = (oColumn.getLength() > 0) ? oColumn.getLength() : c_iDefaultStringLength;
			switch (eDataType)
			{
				case VARCHAR:
					columns.add(new TableColumn(strName, strSqlName, String.class, "VARCHAR(" + iLength + ")", iLength));
					break;
				case CLOB:
					columns.add(new TableColumn(strName, strSqlName, String.class, "CLOB",
							DataObject.LONGSTRING_COLUMN.getMaximumLength()));
					break;
				case INT:
					columns.add(new TableColumn(strName, strSqlName, Long.class, "BIGINT", 0));
					break;
				case FLOAT:
					columns.add(new TableColumn(strName, strSqlName, Double.class, "DOUBLE PRECISION", 0));
					break;
				case DECIMAL:
					columns.add(new TableColumn(strName, strSqlName, BigDecimal.class, "DECIMAL(38, 10)", 0));
					break;
				case DATETIME:
					columns.add(new TableColumn(strName, strSqlName, Timestamp.class, "TIMESTAMP", 0));
					break;
				case BOOLEAN:
					columns.add(new TableColumn(strName, strSqlName, Boolean.class, "BOOLEAN", 0));
					break;
				default:
					throw new ConfigurationException("Unknown data type " + eDataType + ".");
			}
		}

		return columns;
	}

	/** Fills in the columns of a table from the definition: user columns and row map columns. */
	private void setColumns(Table in_oTable, BeamDataObject in_oDataObject)
	throws ConfigurationException
	{
		List<TableColumn> userColumns = userColumns(in_oDataObject);
		List<TableColumn> rowColumns = new ArrayList<TableColumn>();
		rowColumns.add(m_systemColumns.get(c_strBeamId));
		int iUser = 0;
		List<PhysicalDataObject.SingleColumn> defined = (in_oDataObject.getColumns() == null)
				? new ArrayList<PhysicalDataObject.SingleColumn>() : in_oDataObject.getColumns();
		for (PhysicalDataObject.SingleColumn oColumn : defined)
		{
			TableColumn oSystem = systemColumn(oColumn.getName());
			if (oSystem == null)
			{
				rowColumns.add(userColumns.get(iUser++));
			}
			else if (oSystem != m_systemColumns.get(c_strBeamId))
			{
				// A system column the definition holds is shown under its defined name.
				rowColumns.add(new TableColumn(oColumn.getName(), oSystem.m_strSqlName, oSystem.m_oType,
						oSystem.m_strSqlType, 0));
			}
		}
		in_oTable.m_userColumns = userColumns;
		in_oTable.m_rowColumns = rowColumns;
	}

	/**
	 * Creates the table BEAM_VIEW_<n>, its BEAM_DATAOBJECT row and its sequence row, and gives a
	 * simple data object that table as physical name.
	 */
	private void createTable(PhysicalDataObject in_oDataObject)
	throws ConfigurationException
	{
		Table oTable = new Table(m_iLastTableNumber + 1, in_oDataObject.getDisplayName());
		setColumns(oTable, in_oDataObject);
		StringBuilder oSql = new StringBuilder("CREATE TABLE ").append(oTable.getName()).append(" (");
		for (TableColumn oColumn : m_systemColumns.values())
		{
			oSql.append(oColumn.m_strSqlName).append(' ').append(oColumn.m_strSqlType)
					.append(oColumn.m_strName.equals(c_strBeamId) ? " PRIMARY KEY, " : ", ");
		}
		for (TableColumn oColumn : oTable.m_userColumns)
		{
			oSql.append(oColumn.m_strSqlName).append(' ').append(oColumn.m_strSqlType).append(", ");
		}
		oSql.setLength(oSql.length() - 2);
		oSql.append(')');
		Timestamp oNow = new Timestamp(System.currentTimeMillis());
		try
		{
			execute(oSql.toString());
			executeUpdate("INSERT INTO BEAM_DATAOBJECT (BEAM_ID, DATAOBJECT_NAME, DATAOBJECT_FLEXTABLE, DATAOBJECT_HIERARCHY,"
					+ " DATAOBJECT_CREATED, DATAOBJECT_MODIFIED) VALUES (?, ?, ?, ?, ?, ?)", oTable.m_iNumber,
					in_oDataObject.getName(), oTable.m_iNumber, oTable.m_strHierarchy, oNow, oNow);
			executeUpdate("INSERT INTO BEAM_SEQUENCE (SEQ_NAME, SEQ_COUNT) VALUES (?, ?)", oTable.getSequenceName(), 0L);
			m_oConnection.commit();
		}
		catch (SQLException ex)
		{
			rollback();
			try
			{
				dropTable(oTable);
			}
			catch (SQLException exDrop)
			{
				rollback();
			}
			throw new ConfigurationException("Cannot create the table of data object " + in_oDataObject.getName()
					+ ": " + ex.getMessage(), ex);
		}
		m_iLastTableNumber = oTable.m_iNumber;
		m_tables.put(in_oDataObject.getName(), oTable);
		if (in_oDataObject instanceof SimpleDataObject)
		{
			((SimpleDataObject) in_oDataObject).setPhysicalName(oTable.getName());
		}
	}

	/** Brings the table of a data object in line with its new definition; rows are kept. */
	private void alterTable(PhysicalDataObject in_oDataObject)
	throws ConfigurationException
	{
		Table oOldTable = m_tables.get(in_oDataObject.getName());
		List<TableColumn> oldColumns = oOldTable.m_userColumns;
		Table oTable = new Table(oOldTable.m_iNumber, oOldTable.m_strHierarchy);
		setColumns(oTable, in_oDataObject);
		Map<String, TableColumn> oldBySqlName = new HashMap<String, TableColumn>();
		for (TableColumn oColumn : oldColumns)
		{
			oldBySqlName.put(oColumn.m_strSqlName, oColumn);
		}
		Set<String> newSqlNames = new HashSet<String>();
		try
		{
			String strAlter = "ALTER TABLE " + oTable.getName();
			for (TableColumn oColumn : oTable.m_userColumns)
			{
				newSqlNames.add(oColumn.m_strSqlName);
			}
			for (TableColumn oColumn : oldColumns)
			{
				if (!newSqlNames.contains(oColumn.m_strSqlName))
				{
					execute(strAlter + " DROP COLUMN " + oColumn.m_strSqlName);
				}
			}
			for (TableColumn oColumn : oTable.m_userColumns)
			{
				TableColumn oOld = oldBySqlName.get(oColumn.m_strSqlName);
				if (oOld == null)
				{
					execute(strAlter + " ADD COLUMN " + oColumn.m_strSqlName + " " + oColumn.m_strSqlType);
				}
				else if (!oOld.m_strSqlType.equals(oColumn.m_strSqlType))
				{
					execute(strAlter + " ALTER COLUMN " + oColumn.m_strSqlName + " SET DATA TYPE " + oColumn.m_strSqlType);
				}
			}
			executeUpdate("UPDATE BEAM_DATAOBJECT SET DATAOBJECT_MODIFIED = ? WHERE BEAM_ID = ?",
					new Timestamp(System.currentTimeMillis()), oTable.m_iNumber);
			m_oConnection.commit();
		}
		catch (SQLException ex)
		{
			rollback();
			throw new ConfigurationException("Cannot alter the table of data object " + in_oDataObject.getName() + ": "
					+ ex.getMessage(), ex);
		}
		m_tables.put(in_oDataObject.getName(), oTable);
		if (in_oDataObject instanceof SimpleDataObject)
		{
			((SimpleDataObject) in_oDataObject).setPhysicalName(oTable.getName());
		}
	}

	/** Drops a table with its BEAM_DATAOBJECT and sequence rows. */
	private void dropTable(Table in_oTable)
	throws SQLException
	{
		execute("DROP TABLE IF EXISTS " + in_oTable.getName());
		executeUpdate("DELETE FROM BEAM_DATAOBJECT WHERE BEAM_ID = ?", in_oTable.m_iNumber);
		executeUpdate("DELETE FROM BEAM_SEQUENCE WHERE SEQ_NAME = ?", in_oTable.getSequenceName());
		m_oConnection.commit();
	}

	// ---------------------------------------------------------------------------------------------
	// Rows

	/**
	 * The runtime data object of that name: its view name is its table, its columns the user
	 * columns with their Java types. Null when no data object of that name has a table.
	 */
	public synchronized DataObject getRuntimeDataObject(String in_strName)
	{
		Table oTable = m_tables.get(in_strName);
		if (oTable == null)
		{
			return null;
		}
		DataObject oDataObject = new DataObject(in_strName, oTable.getName());
		for (TableColumn oColumn : oTable.m_userColumns)
		{
			oDataObject.addColumn(new Column(oColumn.m_strName, oColumn.m_oType, oColumn.m_iMaximumLength));
		}

		return oDataObject;
	}

	/** The name of the data object whose table that is (any case), or null. */
	public synchronized String findDataObjectNameByTable(String in_strTableName)
	{
		for (Map.Entry<String, Table> oEntry : m_tables.entrySet())
		{
			if (oEntry.getValue().getName().equalsIgnoreCase(in_strTableName))
			{
				return oEntry.getKey();
			}
		}

		return null;
	}

	/**
	 * Selects rows of a data object: those whose column in_strWhereColumn holds in_oWhereValue
	 * (text or a value, turned into the column's type) when a column is given, ordered by
	 * in_strOrderColumn (else BEAM_ID), from in_iFirstRow on, at most in_iMaxRows (all when
	 * below 1). Each row is a map of BEAM_ID and every defined column to its value.
	 */
	public synchronized List<Map<String, Object>> selectRows(String in_strDataObjectName, String in_strWhereColumn,
			Object in_oWhereValue, String in_strOrderColumn, boolean in_bDescending, int in_iFirstRow, int in_iMaxRows)
	throws SQLException
	{
		Table oTable = table(in_strDataObjectName);
		StringBuilder oSql = new StringBuilder("SELECT ");
		for (TableColumn oColumn : oTable.m_rowColumns)
		{
			oSql.append(oColumn.m_strSqlName).append(", ");
		}
		oSql.setLength(oSql.length() - 2);
		oSql.append(" FROM ").append(oTable.getName());
		List<Object> values = new ArrayList<Object>();
		if (in_strWhereColumn != null)
		{
			TableColumn oColumn = column(oTable, in_strWhereColumn, true);
			Object oValue = toColumnType(in_oWhereValue, oColumn);
			oSql.append(" WHERE ").append(oColumn.m_strSqlName).append((oValue == null) ? " IS NULL" : " = ?");
			if (oValue != null)
			{
				values.add(oValue);
			}
		}
		// BEAM_ID orders rows the query leaves unordered, so pages do not overlap.
		TableColumn oOrder = (in_strOrderColumn == null) ? m_systemColumns.get(c_strBeamId)
				: column(oTable, in_strOrderColumn, true);
		oSql.append(" ORDER BY ").append(oOrder.m_strSqlName).append(in_bDescending ? " DESC" : " ASC");
		if (oOrder != m_systemColumns.get(c_strBeamId))
		{
			oSql.append(", ").append(c_strBeamId);
		}
		if (in_iFirstRow > 0 || in_iMaxRows > 0)
		{
			oSql.append(" OFFSET ? ROWS");
			values.add(Integer.valueOf(Math.max(in_iFirstRow, 0)));
			if (in_iMaxRows > 0)
			{
				oSql.append(" FETCH NEXT ? ROWS ONLY");
				values.add(Integer.valueOf(in_iMaxRows));
			}
		}

		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		PreparedStatement oStatement = prepare(oSql.toString(), values.toArray());
		try
		{
			ResultSet oResult = oStatement.executeQuery();
			while (oResult.next())
			{
				Map<String, Object> oRow = new LinkedHashMap<String, Object>();
				int iIndex = 1;
				for (TableColumn oColumn : oTable.m_rowColumns)
				{
					oRow.put(oColumn.m_strName, read(oResult, iIndex++, oColumn.m_oType));
				}
				rows.add(oRow);
			}
			m_oConnection.commit();
		}
		finally
		{
			oStatement.close();
		}

		return rows;
	}

	/** Deletes every row of a data object; its BEAM_ID counter goes on where it was. */
	public synchronized void purgeRows(String in_strDataObjectName)
	throws SQLException
	{
		executeUpdate("DELETE FROM " + table(in_strDataObjectName).getName());
		m_oConnection.commit();
	}

	/**
	 * Applies a batch of row operations in order, in one transaction: all or none.
	 * An insert gets a new BEAM_ID from the data object's sequence (BEAM_OPTLOCK 1, created and
	 * modified now). An upsert updates the rows its filter columns select (BEAM_OPTLOCK + 1,
	 * modified now); when none is selected, or its BEAM_ID filter is null, it inserts, keeping a
	 * filter BEAM_ID and moving the sequence past it.
	 */
	public synchronized void applyOperations(DataObjectOperations in_oOperations)
	throws Exception
	{
		if (in_oOperations == null)
		{
			return;
		}
		try
		{
			for (DataObjectOperation oOperation : in_oOperations.getOperations())
			{
				Table oTable = table(oOperation.getDataObjectName());
				if (oOperation instanceof DataObjectInsertOperation)
				{
					insertRow(oTable, ((DataObjectInsertOperation) oOperation).getInsertColumns(), null);
				}
				else if (oOperation instanceof DataObjectUpsertOperation)
				{
					upsertRow(oTable, (DataObjectUpsertOperation) oOperation);
				}
				else
				{
					throw new IllegalArgumentException("Unsupported operation " + oOperation + ".");
				}
			}
			m_oConnection.commit();
		}
		catch (Exception ex)
		{
			rollback();
			throw ex;
		}
	}

	private void insertRow(Table in_oTable, List<OperationColumn> in_values, Long in_lBeamId)
	throws SQLException
	{
		Long lBeamId = in_lBeamId;
		Timestamp oNow = new Timestamp(System.currentTimeMillis());
		List<Object> values = new ArrayList<Object>();
		StringBuilder oSql = new StringBuilder("INSERT INTO ").append(in_oTable.getName())
				.append(" (BEAM_ID, BEAM_OPTLOCK, DATAOBJECT_HIERARCHY, DATAOBJECT_CREATED, DATAOBJECT_MODIFIED");
		values.add(null);
		values.add(Long.valueOf(1));
		values.add(in_oTable.m_strHierarchy);
		values.add(oNow);
		values.add(oNow);
		for (OperationColumn oValue : in_values)
		{
			TableColumn oColumn = column(in_oTable, oValue.getName(), false);
			Object oTyped = toColumnType(oValue.getValue(), oColumn);
			if (oColumn.m_strName.equals(c_strBeamId))
			{
				// An insert value for BEAM_ID keeps that id.
				if (oTyped != null)
				{
					lBeamId = (Long) oTyped;
				}
				continue;
			}
			oSql.append(", ").append(oColumn.m_strSqlName);
			values.add(oTyped);
		}
		if (lBeamId == null)
		{
			lBeamId = nextBeamId(in_oTable);
		}
		else
		{
			executeUpdate("UPDATE BEAM_SEQUENCE SET SEQ_COUNT = ? WHERE SEQ_NAME = ? AND SEQ_COUNT < ?", lBeamId,
					in_oTable.getSequenceName(), lBeamId);
		}
		values.set(0, lBeamId);
		oSql.append(") VALUES (?");
		for (int i = 1; i < values.size(); i++)
		{
			oSql.append(", ?");
		}
		oSql.append(')');
		executeUpdate(oSql.toString(), values.toArray());
	}

	private void upsertRow(Table in_oTable, DataObjectUpsertOperation in_oOperation)
	throws SQLException
	{
		Long lBeamId = null;
		boolean bInsertOnly = in_oOperation.getFilterColumns().isEmpty();
		StringBuilder oWhere = new StringBuilder();
		List<Object> filterValues = new ArrayList<Object>();
		for (OperationColumn oFilter : in_oOperation.getFilterColumns())
		{
			TableColumn oColumn = column(in_oTable, oFilter.getName(), true);
			Object oTyped = toColumnType(oFilter.getValue(), oColumn);
			if (oColumn.m_strName.equals(c_strBeamId))
			{
				if (oTyped == null)
				{
					bInsertOnly = true;
				}
				lBeamId = (Long) oTyped;
			}
			oWhere.append((oWhere.length() == 0) ? " WHERE " : " AND ").append(oColumn.m_strSqlName)
					.append((oTyped == null) ? " IS NULL" : " = ?");
			if (oTyped != null)
			{
				filterValues.add(oTyped);
			}
		}
		if (!bInsertOnly)
		{
			List<Object> values = new ArrayList<Object>();
			StringBuilder oSql = new StringBuilder("UPDATE ").append(in_oTable.getName())
					.append(" SET BEAM_OPTLOCK = BEAM_OPTLOCK + 1, DATAOBJECT_MODIFIED = ?");
			values.add(new Timestamp(System.currentTimeMillis()));
			for (OperationColumn oValue : in_oOperation.getUpdateColumns())
			{
				TableColumn oColumn = column(in_oTable, oValue.getName(), false);
				if (!oColumn.m_strName.equals(c_strBeamId))
				{
					oSql.append(", ").append(oColumn.m_strSqlName).append(" = ?");
					values.add(toColumnType(oValue.getValue(), oColumn));
				}
			}
			values.addAll(filterValues);
			if (executeUpdate(oSql.append(oWhere).toString(), values.toArray()) > 0)
			{
				return;
			}
		}
		insertRow(in_oTable, in_oOperation.getInsertColumns(), lBeamId);
	}

	/** Takes the next BEAM_ID of a data object from its sequence row. */
	private Long nextBeamId(Table in_oTable)
	throws SQLException
	{
		if (executeUpdate("UPDATE BEAM_SEQUENCE SET SEQ_COUNT = SEQ_COUNT + 1 WHERE SEQ_NAME = ?",
				in_oTable.getSequenceName()) != 1)
		{
			throw new SQLException("The sequence " + in_oTable.getSequenceName() + " is missing.");
		}
		PreparedStatement oStatement = prepare("SELECT SEQ_COUNT FROM BEAM_SEQUENCE WHERE SEQ_NAME = ?",
				in_oTable.getSequenceName());
		try
		{
			ResultSet oResult = oStatement.executeQuery();
			oResult.next();
			return Long.valueOf(oResult.getLong(1));
		}
		finally
		{
			oStatement.close();
		}
	}

	/** The table of a data object; throws when the data object is unknown or has none. */
	private Table table(String in_strDataObjectName)
	{
		Table oTable = m_tables.get(in_strDataObjectName);
		if (oTable == null)
		{
			throw new IllegalArgumentException("No data object " + in_strDataObjectName + " with rows.");
		}
		return oTable;
	}

	/**
	 * The column of that name: BEAM_ID, a defined column (exact name first, then any case) or,
	 * when in_bSystem, any system column. Throws for any other name.
	 */
	private TableColumn column(Table in_oTable, String in_strName, boolean in_bSystem)
	{
		if (c_strBeamId.equalsIgnoreCase(in_strName))
		{
			return m_systemColumns.get(c_strBeamId);
		}
		for (TableColumn oColumn : in_oTable.m_userColumns)
		{
			if (oColumn.m_strName.equals(in_strName))
			{
				return oColumn;
			}
		}
		for (TableColumn oColumn : in_oTable.m_userColumns)
		{
			if (oColumn.m_strName.equalsIgnoreCase(in_strName))
			{
				return oColumn;
			}
		}
		if (in_bSystem && systemColumn(in_strName) != null)
		{
			return systemColumn(in_strName);
		}

		throw new IllegalArgumentException("No column " + in_strName + " in " + in_oTable.getName() + ".");
	}

	/** The value in the column's Java type: converted through its text when of another type. */
	private static Object toColumnType(Object in_oValue, TableColumn in_oColumn)
	{
		if (in_oValue == null || in_oColumn.m_oType.isInstance(in_oValue))
		{
			return in_oValue;
		}
		Column oColumn = new Column(in_oColumn.m_strName, in_oColumn.m_oType);
		String strText = (in_oValue instanceof Date || in_oValue instanceof Calendar || in_oValue instanceof BigDecimal)
				? oColumn.getStringFromType(in_oValue) : String.valueOf(in_oValue);
		return oColumn.getTypeFromString(strText);
	}

	/** Reads a value in the Java type of its column; null stays null. */
	private static Object read(ResultSet in_oResult, int in_iIndex, Class<?> in_oType)
	throws SQLException
	{
		Object oValue;
		if (in_oType == Long.class)
		{
			oValue = Long.valueOf(in_oResult.getLong(in_iIndex));
		}
		else if (in_oType == Double.class)
		{
			oValue = Double.valueOf(in_oResult.getDouble(in_iIndex));
		}
		else if (in_oType == Boolean.class)
		{
			oValue = Boolean.valueOf(in_oResult.getBoolean(in_iIndex));
		}
		else if (in_oType == BigDecimal.class)
		{
			// The table keeps 10 decimals; the trailing zeros are not part of the value.
			BigDecimal oDecimal = in_oResult.getBigDecimal(in_iIndex);
			oValue = (oDecimal == null) ? null : oDecimal.stripTrailingZeros();
			if (oValue != null && ((BigDecimal) oValue).scale() < 0)
			{
				oValue = ((BigDecimal) oValue).setScale(0);
			}
		}
		else if (in_oType == Timestamp.class)
		{
			oValue = in_oResult.getTimestamp(in_iIndex);
		}
		else
		{
			oValue = in_oResult.getString(in_iIndex);
		}

		return in_oResult.wasNull() ? null : oValue;
	}

	// ---------------------------------------------------------------------------------------------
	// JDBC helpers

	private void execute(String in_strSql)
	throws SQLException
	{
		Statement oStatement = m_oConnection.createStatement();
		try
		{
			oStatement.execute(in_strSql);
		}
		finally
		{
			oStatement.close();
		}
	}

	private int executeUpdate(String in_strSql, Object... in_aoValues)
	throws SQLException
	{
		PreparedStatement oStatement = prepare(in_strSql, in_aoValues);
		try
		{
			return oStatement.executeUpdate();
		}
		finally
		{
			oStatement.close();
		}
	}

	/** A statement with its parameters bound; a null is bound as a typeless SQL NULL. */
	private PreparedStatement prepare(String in_strSql, Object... in_aoValues)
	throws SQLException
	{
		PreparedStatement oStatement = m_oConnection.prepareStatement(in_strSql);
		for (int i = 0; i < in_aoValues.length; i++)
		{
			if (in_aoValues[i] == null)
			{
				oStatement.setNull(i + 1, Types.NULL);
			}
			else
			{
				oStatement.setObject(i + 1, in_aoValues[i]);
			}
		}

		return oStatement;
	}

	private void rollback()
	{
		try
		{
			m_oConnection.rollback();
		}
		catch (SQLException ex)
		{
			// The first failure is the one reported.
		}
	}

	/** A deep copy, so that no caller holds what the store keeps. */
	@SuppressWarnings("unchecked")
	private static <T> T copy(T in_oObject)
	{
		if (in_oObject == null)
		{
			return null;
		}
		try
		{
			ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
			ObjectOutputStream oOut = new ObjectOutputStream(oBytes);
			oOut.writeObject(in_oObject);
			oOut.close();
			return (T) new ObjectInputStream(new ByteArrayInputStream(oBytes.toByteArray())).readObject();
		}
		catch (IOException | ClassNotFoundException ex)
		{
			throw new IllegalStateException("Cannot copy " + in_oObject + ".", ex);
		}
	}
}
