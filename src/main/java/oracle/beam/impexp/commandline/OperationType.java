/*
 * Lists the kinds of command-line operation. Each constant stores a display label that
 * CommandUtil.getString looks up from its key once, when the enum is initialized.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

public enum OperationType {

    IMPORT("Import.Value"),
    EXPORT("Export.Value"),
    CLEAR("Clear.Value"),
    DELETE("Delete.Value"),
    RENAME("Rename.Value"),
    START("Start.Value"),
    STOP("Stop.Value");
    private final String m_oOperationType;

    OperationType(String in_oOperationType) {
        m_oOperationType = CommandUtil.getString(in_oOperationType);
    }

    /**
     * Returns the label looked up at initialization, not the constant name.
     */
    public String get() {
        return m_oOperationType;
    }
}
