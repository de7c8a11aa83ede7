package oracle.beam.impexp.commandline;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Import modes of the -mode, -datamode and -logmode options. Each constant carries the value text
 * resolved through CommandUtil.getString; toString() keeps the constant name, which is the mode
 * word sent to the server.
 */
public enum Mode {

    UPDATE("Update.Value"),
    OVERWRITE("Overwrite.Value"),
    ERROR("Error.Value"),
    APPEND("Append.Value");

    /**
     * Keyed by the resolved value text, so getValue() must receive that same text; any other
     * string returns null.
     */
    private static final Map<String, Mode> m_oModeMap = new HashMap<String, Mode>();

    static {
        for (Mode m : EnumSet.allOf(Mode.class)) {
            m_oModeMap.put(m.m_strMode, m);
        }
    }

    /** Localized value of update, overwrite, error and append. */
    private final String m_strMode;

    Mode(String in_strMode) {
        // Resolved once, while the enum class loads.
        m_strMode = CommandUtil.getString(in_strMode);
    }

    public static Mode getValue(String in_strMode) {
        return m_oModeMap.get(in_strMode);
    }
}
