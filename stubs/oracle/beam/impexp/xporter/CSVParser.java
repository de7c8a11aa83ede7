// Stand-in for the server's CSV reader of the import/export library (not the real library):
// splits CSV text into rows of fields, handing the parsing on to Apache Commons CSV.
package oracle.beam.impexp.xporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

/**
 * Reads CSV rows from a reader, one row per call: a comma between values, a value with a comma or
 * a quote between quotes with its quotes doubled, and an empty value read as null.
 */
public class CSVParser
{
    /** Source of the CSV text. */
    private final BufferedReader m_oReader;

    /** Rows of the source, read on the first call. */
    private Iterator<CSVRecord> m_oRows = null;

    /**
     * @param in_oReader source of the CSV text
     */
    public CSVParser(BufferedReader in_oReader)
    {
        m_oReader = in_oReader;
    }

    /**
     * Reads the next row.
     *
     * @return the fields of the row, or null at the end of the input
     * @throws IOException if reading fails
     */
    public String[] nextRow() throws IOException
    {
        if (m_oRows == null)
        {
            m_oRows = CSVFormat.DEFAULT.builder().setNullString("").get().parse(m_oReader).iterator();
        }
        return m_oRows.hasNext() ? m_oRows.next().values() : null;
    }
}
