/*
 * Holds the settings of one command-line operation and checks them before it runs. Most flags are
 * "Y"/"N" strings, and modes are enums, each with a default. fireValidationRules builds a
 * CompositeValidator over this request and chooses its validators by operation type. It then reads
 * the failures recorded in the map that addFailure fills, prints the warnings and throws the
 * errors. setMatchPattern also derives the regular expression, so call setRegularExpression after
 * it only to override that derived value.
 */
package oracle.beam.impexp.commandline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.beam.common.logging.Log;
import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * A mutable request object with no constructor logic: callers set the fields through setters, then
 * call fireValidationRules.
 */
public class OperationRequest {
    private OperationType m_oOperationType;
    /**
     * Requests target data objects unless setRequestType changes this.
     */
    private RequestType m_oRequestType = RequestType.DATAOBJECT;
    /**
     * The names or values the operation acts on; they are replaced by setRequestValueList or
     * appended to by the add methods.
     */
    private List<String> m_oRequestvalueList = new ArrayList<String>();
    private String m_sMatchPattern;
    private String m_sRegularExpression;
    private List<String> m_oFileNames = new ArrayList<String>();
    /**
     * Yes/no options are held as strings. Content, layout, dependencies and data truncate default
     * to "Y"; all the others here default to "N".
     */
    private String m_sContent = "Y";
    private String m_sUpdateLayout = "N";
    private String m_sAllData = "N";
    private String m_sUpgrade = "N";
    private String m_sMigrate = "N";
    private String m_sContinueOnError = "N";
    private String m_sAppend = "N";
    /**
     * Both the object mode and the data mode start as ERROR.
     */
    private Mode m_oMode = Mode.ERROR;
    private Mode m_oDataMode = Mode.ERROR;
    /**
     * Batch size and delay are strings built from CommandUtil defaults, so they can hold unparsed
     * user text. Only the import branch of fireValidationRules adds BatchSizeValidator and
     * DelayValidator to check them.
     */
    private String m_sBatchSize = String.valueOf(CommandUtil.DEFAULT_BATCH_SIZE);
    private String m_sLayout = "Y";
    private String m_sDependencies = "Y";
    private String m_sDebug = "N";
    private String m_sDelay = String.valueOf(CommandUtil.DEFAULT_DELAY);
    private String m_sNewDisplayName;
    /**
     * Keyed by message text, so the same message reported twice is kept once, with the severity of
     * the last report. As a HashMap, it prints messages in no fixed order.
     */
    private Map<String, Severity> m_oFailureMsgList = new HashMap<String, Severity>();
    /**
     * Stays 0 unless setCommandId is called.
     */
    private int m_intCommandId = 0;
    private String m_strLogFile;
    /**
     * The log is overwritten by default.
     */
    private Mode m_oLogMode = Mode.OVERWRITE;
    private String m_sPermission = "N";
    private String m_sOwner = "N";
    private String m_sPreserveowner = "N";
    private List<String> m_oUpdateColumns = new ArrayList<String>();
    private String m_sDataTruncate = "Y";
    private String m_sBIMigrate = "N";

    /**
     * Builds a validator set for the current operation type, runs it once, and turns the failures
     * into console warnings and a thrown Exception. Set the operation type and the options before
     * calling this, because the validator choice depends on them.
     */
    public void fireValidationRules() throws Exception {
        CompositeValidator compositeValidator = new CompositeValidator(this);
        // Each branch picks the checks for one operation. For START, STOP or an unset type no
        // branch matches, so only the two common validators below run.
        if (m_oOperationType == OperationType.EXPORT) {
            compositeValidator.addValidator(new NameMatchRegexPresent(Severity.ERROR));
            compositeValidator.addValidator(new NameWithRegex(Severity.ERROR));
            compositeValidator.addValidator(new NameWithMatch(Severity.ERROR));
            compositeValidator.addValidator(new FilePresent(Severity.ERROR));
            compositeValidator.addValidator(new MultipleFileOccurance(Severity.ERROR));
            compositeValidator.addValidator(new AllWithNameMatchRegex(Severity.ERROR));
            compositeValidator.addValidator(new ProjectArtifactWithSeperator(Severity.ERROR));
            compositeValidator.addValidator(new TypeAllWithNameMatchRegex(Severity.ERROR));
            compositeValidator.addValidator(new LayoutAndContentExportValidator(Severity.ERROR));
        } else if (m_oOperationType == OperationType.IMPORT) {
            compositeValidator.addValidator(new FilePresent(Severity.ERROR));
            compositeValidator.addValidator(new AllDataAbsent(Severity.ERROR));
            compositeValidator.addValidator(new ProjectArtifactWithSeperator(Severity.ERROR));
            compositeValidator.addValidator(new TypeAllWithNameMatchRegex(Severity.ERROR));
            compositeValidator.addValidator(new DOUpgradeImport(Severity.ERROR));
            compositeValidator.addValidator(new DOMigrateImport(Severity.ERROR));
            compositeValidator.addValidator(new BatchSizeValidator(Severity.ERROR));
            compositeValidator.addValidator(new DelayValidator(Severity.ERROR));
            compositeValidator.addValidator(new BIMigrationValidator(Severity.ERROR));
        } else if (m_oOperationType == OperationType.CLEAR) {
            compositeValidator.addValidator(new NameMissing(Severity.ERROR));
            // For CLEAR, a match or regex option and a file only cause warnings, so the request
            // can still pass.
            compositeValidator.addValidator(new MatchRegexAbsent(Severity.WARN));
            compositeValidator.addValidator(new FileAbsent(Severity.WARN));
        } else if (m_oOperationType == OperationType.DELETE) {
            compositeValidator.addValidator(new NameMatchRegexPresent(Severity.ERROR));
            compositeValidator.addValidator(new NameWithRegex(Severity.ERROR));
            compositeValidator.addValidator(new NameWithMatch(Severity.ERROR));
            compositeValidator.addValidator(new FileAbsent(Severity.ERROR));
            compositeValidator.addValidator(new ProjectArtifactWithSeperator(Severity.ERROR));
            compositeValidator.addValidator(new TypeAllWithNameMatchRegex(Severity.ERROR));
        } else if (m_oOperationType == OperationType.RENAME) {
            compositeValidator.addValidator(new NameMissing(Severity.ERROR));
            compositeValidator.addValidator(new DisplayNameMissing(Severity.ERROR));
            compositeValidator.addValidator(new ProjectArtifactWithSeperator(Severity.ERROR));
        }
        // These two validators run for every operation type, after the type-specific ones.
        compositeValidator.addValidator(new RegexValidator(Severity.ERROR));
        compositeValidator.addValidator(new ItemNameValidator(Severity.ERROR));
        boolean isValid = compositeValidator.validate();
        // Failures are read only when validate returns false.
        if (!isValid) {
            // Errors and warnings are collected into separate messages, one line per failure,
            // ended with the platform line separator.
            StringBuilder errMsgStr = new StringBuilder(""), warnMsgStr = new StringBuilder("");
            for (Map.Entry entry : m_oFailureMsgList.entrySet()) {
                if (Severity.ERROR == entry.getValue()) {
                    errMsgStr.append(" ").append(CommandUtil.getString("error")).append("   ").append(entry.getKey()).append(Log.c_strEnvironmentNewLine);
                } else {
                    warnMsgStr.append(" ").append(CommandUtil.getString("warning")).append(" ").append(entry.getKey()).append(Log.c_strEnvironmentNewLine);
                }
            }
            // Warnings are printed before any error is thrown, so the user sees both kinds of
            // problem. If validation failed with only warnings, the method returns normally.
            if (!CommandUtil.isStringEmpty(warnMsgStr.toString())) {
                CommandUtil.printOnConsole(warnMsgStr.toString());
            }
            if (!CommandUtil.isStringEmpty(errMsgStr.toString())) {
                // All error lines travel in one exception message. For example, two ERROR failures
                // give a two-line message.
                throw new Exception(errMsgStr.toString());
            }
        }
    }

    public boolean isImport() {
        return (m_oOperationType == OperationType.IMPORT);
    }

    public boolean isExport() {
        return (m_oOperationType == OperationType.EXPORT);
    }

    /**
     * Takes the caller's list itself, not a copy. The parameter is a raw List, so non-String
     * elements are not rejected here.
     */
    public void setRequestValueList(List in_oRequestvalueList) {
        m_oRequestvalueList = in_oRequestvalueList;
    }

    public List<String> getRequestvalueList() {
        return m_oRequestvalueList;

    }

    public void addToRequestValueList(String in_reqValue) {
        m_oRequestvalueList.add(in_reqValue);
    }

    public void addToRequestValueList(String[] in_reqList) {

        // Appends the array entries in their order, after any values already present.
        m_oRequestvalueList.addAll(Arrays.asList(in_reqList));
        }

    public void setOperationType(OperationType in_oOperationType) {
        m_oOperationType = in_oOperationType;
    }

    public OperationType getOperationType() {
        return m_oOperationType;
    }

    public void setRequestType(RequestType in_oRequestType) {
        m_oRequestType = in_oRequestType;
    }

    public RequestType getRequestType() {
        return m_oRequestType;
    }

    /**
     * Also sets the regular expression, converted from the match pattern by CommandUtil. When the
     * pattern is empty, the previous regular expression is kept.
     */
    public void setMatchPattern(String in_sMatchPattern) {
        m_sMatchPattern = in_sMatchPattern;
        if (!CommandUtil.isStringEmpty(m_sMatchPattern)) {
            m_sRegularExpression = CommandUtil.matchStringToRegexString(m_sMatchPattern);
            setRegularExpression(m_sRegularExpression);
        }
    }

    public String getMatchPattern() {
        return m_sMatchPattern;
    }

    public void setRegularExpression(String m_sRegularExpression) {
        this.m_sRegularExpression = m_sRegularExpression;
    }

    public String getRegularExpression() {
        return m_sRegularExpression;
    }

    /**
     * File names accumulate. getFileName exposes only the first one.
     */
    public void addFileName(String in_sFileName) {
        m_oFileNames.add(in_sFileName);
    }

    public void addFileNames(String[] in_fileNmaes) {
        m_oFileNames.addAll(Arrays.asList(in_fileNmaes));
    }

    /**
     * Returns the first file name added, or "" when none has been added, so callers never get an
     * index error.
     */
    public String getFileName() {
        if (m_oFileNames.size() > 0) {
            return m_oFileNames.get(0);
        } else {
            return "";
        }

    }

    /**
     * Returns the live list, so changes made by the caller affect this request.
     */
    public List<String> getFileNames() {
        return m_oFileNames;
    }

    public void setContent(String in_sContent) {
        m_sContent = in_sContent;
    }

    public String getContent() {
        return m_sContent;
    }

    public void setAllData(String in_sAllData) {
        m_sAllData = in_sAllData;
    }

    public String getAllData() {
        return m_sAllData;
    }

    public void setUpgrade(String in_sUpgrade) {
        m_sUpgrade = in_sUpgrade;
    }

    public String getUpgrade() {
        return m_sUpgrade;
    }

    public void setMigrate(String in_sMigrate) {
        m_sMigrate = in_sMigrate;
    }

    public String getMigrate() {
        return m_sMigrate;
    }

    public void setBatchSize(String in_sBatchSize) {
        m_sBatchSize = in_sBatchSize;
    }

    public String getBatchSize() {
        return m_sBatchSize;
    }

    /**
     * Records one validation failure for fireValidationRules to report. Adding the same message
     * again replaces its severity.
     */
    public void addFailure(String in_strMsg, Severity in_eSeverity) {
        m_oFailureMsgList.put(in_strMsg, in_eSeverity);
    }

    public void setUpdateLayout(String in_sUpdateLayout) {
        m_sUpdateLayout = in_sUpdateLayout;
    }

    public String getUpdateLayout() {
        return m_sUpdateLayout;
    }

    public void setContinueOnError(String in_sContinueOnError) {
        m_sContinueOnError = in_sContinueOnError;
    }

    public String getContinueOnError() {
        return m_sContinueOnError;
    }

    public void setMode(Mode in_oMode) {
        m_oMode = in_oMode;
    }

    public Mode getMode() {
        return m_oMode;
    }

    public void setDataMode(Mode in_oDataMode) {
        m_oDataMode = in_oDataMode;
    }

    public Mode getDataMode() {
        return m_oDataMode;
    }

    public void setAppend(String in_sAppend) {
        m_sAppend = in_sAppend;
    }

    public String getAppend() {
        return m_sAppend;
    }

    public void setLayout(String m_sLayout) {
        this.m_sLayout = m_sLayout;
    }

    public String getLayout() {
        return m_sLayout;
    }

    public void setDependencies(String m_sDependencies) {
        this.m_sDependencies = m_sDependencies;
    }

    public String getDependencies() {
        return m_sDependencies;
    }

    public void setDebug(String in_sDebug) {
        m_sDebug = in_sDebug;
    }

    public String getDebug() {
        return m_sDebug;
    }

    public void setDelay(String m_sDelay) {
        this.m_sDelay = m_sDelay;
    }

    public String getDelay() {
        return m_sDelay;
    }

    public void setNewDisplayName(String m_sNewDisplayName) {
        this.m_sNewDisplayName = m_sNewDisplayName;
    }

    public String getNewDisplayName() {
        return m_sNewDisplayName;
    }

    public void setCommandId(int in_iCommandId) {
        m_intCommandId = in_iCommandId;
    }

    public int getCommandId() {
        return m_intCommandId;
    }

    public void setLogFile(String in_strLogFile) {
        m_strLogFile = in_strLogFile;
    }

    public String getLogFile() {
        return m_strLogFile;
    }

    public void setLogMode(Mode in_oLogMode) {
        m_oLogMode = in_oLogMode;
    }

    public Mode getLogMode() {
        return m_oLogMode;
    }

    /**
     * Replaces the list with the caller's own list; later calls to addUpdateColum and
     * addUpdateColums then add to that list.
     */
    public void setUpdateColumns(List<String> m_oUpdateColumns) {
        this.m_oUpdateColumns = m_oUpdateColumns;
    }

    public List<String> getUpdateColumns() {
        return m_oUpdateColumns;
    }

    public void addUpdateColum(String in_sColumnName) {
        m_oUpdateColumns.add(in_sColumnName);
    }

    /**
     * Appends every array element, after any columns already present.
     */
    public void addUpdateColums(String[] in_sColumnName) {
        m_oUpdateColumns.addAll(Arrays.asList(in_sColumnName));
    }

    public void setPermission(String in_sPermission) {
        m_sPermission = in_sPermission;
    }

    public String getPermission() {
        return m_sPermission;
    }

    public void setOwner(String in_sOwner) {
        m_sOwner = in_sOwner;
    }

    public String getOwner() {
        return m_sOwner;
    }

    public void setPreserveowner(String in_sPreserveowner) {
        m_sPreserveowner = in_sPreserveowner;
    }

    public String getPreserveowner() {
        return m_sPreserveowner;
    }

    public void setDataTruncate(String in_sDataTruncate){
        m_sDataTruncate = in_sDataTruncate;
    }

    public String getDataTruncate(){
        return m_sDataTruncate;
    }

    public void setBIMigrate(String in_sBIMigrate){
        m_sBIMigrate = in_sBIMigrate;
    }

    public String getBIMigrate(){
        return m_sBIMigrate;
    }

  
}
