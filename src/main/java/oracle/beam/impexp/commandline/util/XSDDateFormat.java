package oracle.beam.impexp.commandline.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;

class XSDDateFormat {

    public SimpleDateFormat m_osdf;

    public XSDDateFormat(SimpleDateFormat in_sdf) {
        m_osdf = in_sdf;
    }

    /**
     * When the pattern contains the offset letter Z outside quotes, inserts a colon before the
     * last two characters, so an offset "+0100" becomes "+01:00".
     */
    public String format(Date date) throws IllegalFormatException {
        String dateStr = m_osdf.format(date);
        if(m_osdf.toPattern().replaceAll("'[^']*'", "").contains("Z")) {
            return new StringBuilder(dateStr).insert(dateStr.length() - 2, ':').toString();
        }
        return dateStr;
    }
}
