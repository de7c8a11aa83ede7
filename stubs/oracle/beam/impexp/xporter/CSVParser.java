// Stand-in for the server's CSV reader of the import/export library (not the real library):
// splits CSV text into rows of fields.
package oracle.beam.impexp.xporter;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads CSV rows from a reader, one row per call. Parsing is not available here.
 */
public class CSVParser
{
    /** Source of the CSV text. */
    private final BufferedReader m_oReader;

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
        throw new UnsupportedOperationException("CSV parsing not available");
    }
}
