// Stand-in for the server client library's import result (not the real library): one entry per
// object the server handled, each telling whether it succeeded, with a message.
package oracle.beam.common.client.service.impexp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImportExportResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The outcome for one object.
	 */
	public static class ImportExportResultEntry implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private String m_strName;
		private boolean m_bSuccess;
		private String m_strMessage;

		public ImportExportResultEntry()
		{
		}

		public ImportExportResultEntry(String in_strName, boolean in_bSuccess, String in_strMessage)
		{
			m_strName = in_strName;
			m_bSuccess = in_bSuccess;
			m_strMessage = in_strMessage;
		}

		/** The object the entry is about, e.g. "dataobject/Orders". */
		public String getName()
		{
			return m_strName;
		}

		public void setName(String in_strName)
		{
			m_strName = in_strName;
		}

		public boolean isSuccess()
		{
			return m_bSuccess;
		}

		public void setSuccess(boolean in_bSuccess)
		{
			m_bSuccess = in_bSuccess;
		}

		public String getMessage()
		{
			return m_strMessage;
		}

		public void setMessage(String in_strMessage)
		{
			m_strMessage = in_strMessage;
		}

		@Override
		public String toString()
		{
			return m_strName + ":" + (m_bSuccess ? "OK" : "FAILED") + (m_strMessage == null ? "" : ":" + m_strMessage);
		}
	}

	private List<ImportExportResultEntry> m_results = null;

	public ImportExportResult()
	{
	}

	/** The entries, or null when there is none. */
	public List<ImportExportResultEntry> getResults()
	{
		return m_results;
	}

	public void setResults(List<ImportExportResultEntry> in_results)
	{
		m_results = in_results;
	}

	public void addResult(ImportExportResultEntry in_oEntry)
	{
		if (m_results == null)
		{
			m_results = new ArrayList<ImportExportResultEntry>();
		}
		m_results.add(in_oEntry);
	}

	@Override
	public String toString()
	{
		return "ImportExportResult" + m_results;
	}
}
