// Stand-in for the server client library's persistence session (not the real library): the remote
// interface for data object rows (look-up, queries, purge and row operations). The session itself
// comes from the server in a later issue.
package oracle.beam.common.client.service.persistence;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.common.model.operations.DataObjectOperations;

public interface BeamPersistence
{
	/** Service name the session is looked up under. */
	String SERVICE_NAME = "BeamPersistence";

	/** Name of the bean behind the session. */
	String EJB_NAME = "BeamPersistenceBean";

	/** Methods that only read, so they may be called again after a failed call. */
	Set<String> RETRYABLE_METHODS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"getDataObjectByName", "executeNamedQuery", "executeQueryDynamic")));

	/**
	 * Returns the data object of that name, or null when there is none.
	 */
	DataObject getDataObjectByName(String in_strName)
	throws Exception;

	/**
	 * Runs a named query with positional parameters and returns its results, e.g.
	 * "DataObject.findByName" with {name} gives the matching DataObjects.
	 */
	<E> List<E> executeNamedQuery(String in_strQueryName, Object[] in_aoParameters)
	throws Exception;

	/**
	 * Runs a query of the form "select o from <view> o [where o.COL='v'] [order by o.COL asc]"
	 * and returns every row, one map of column name to value per row (never null).
	 */
	List<Map<String, Object>> executeQueryDynamic(String in_strQuery)
	throws Exception;

	/**
	 * As executeQueryDynamic(String), but returns at most in_iMaxRows rows, skipping the first
	 * in_iFirstRow; in_oParameters holds named query parameters and may be null.
	 */
	List<Map<String, Object>> executeQueryDynamic(String in_strQuery, int in_iMaxRows, int in_iFirstRow,
			Map<String, Object> in_oParameters)
	throws Exception;

	/**
	 * Deletes every row of the data object of that name.
	 */
	void purgeAllDataObject(String in_strDataObjectName)
	throws Exception;

	/**
	 * Applies a batch of row operations, in order.
	 */
	void processDataObjectOperations(DataObjectOperations in_oOperations)
	throws Exception;
}
