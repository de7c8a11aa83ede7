// Stand-in for the server client library's schema collector (not the real library): receives the
// XML schema that JAXBContext.generateSchema writes and keeps it as text.
package oracle.beam.common.xml;

import java.io.StringWriter;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

public class BeamSchemaOutputResolver extends SchemaOutputResolver
{
	private final String m_strSchemaLocation;
	private final StringWriter m_oWriter = new StringWriter();

	/**
	 * @param in_strSchemaLocation the URL given to the generated schema as its system id
	 */
	public BeamSchemaOutputResolver(String in_strSchemaLocation)
	{
		m_strSchemaLocation = in_strSchemaLocation;
	}

	/**
	 * Every schema document goes to the same buffer; a context with one namespace writes one.
	 */
	@Override
	public Result createOutput(String in_strNamespaceUri, String in_strSuggestedFileName)
	{
		StreamResult oResult = new StreamResult(m_oWriter);
		oResult.setSystemId(m_strSchemaLocation != null ? m_strSchemaLocation : in_strSuggestedFileName);
		return oResult;
	}

	public String getSchemaLocation()
	{
		return m_strSchemaLocation;
	}

	/**
	 * Returns the schema text written so far (empty before generateSchema ran).
	 */
	public String getXMLSchema()
	{
		return m_oWriter.toString();
	}
}
