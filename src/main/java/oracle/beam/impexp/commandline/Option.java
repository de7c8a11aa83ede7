/*
 * Describes one command-line option and records what parsing finds for it. An OptionBuilder
 * collects the definition, and build copies it into an Option. The code expects isOption to be
 * called on an argument to match the name, then isValue on the arguments that follow to collect
 * values, then validate once all arguments are read. validate prompts for missing values, applies
 * the default, and checks the mandatory, presence and range rules. m_bFound marks an option that
 * has matched and still expects a value, while m_bPresent stays set afterwards. getValue,
 * getIntValue and getValues read the collected values, and getValue falls back to the default.
 */
package oracle.beam.impexp.commandline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.beam.common.resources.Resource;
import oracle.beam.impexp.commandline.util.CommandUtil;

public class Option
{

    /**
     * Builds an Option one property at a time. Each setter returns the builder so calls can be
     * chained, and any property left unset keeps the initial value of its field.
     */
    public static class OptionBuilder
    {

        private String m_strName = null;

        private String m_strDefault = null;

        /**
         * Starts as the empty string rather than null, unlike the other text fields.
         */
        private String m_strValueName = Option.EMPTY_STRING;

        private String m_strValueSample = null;

        private String m_strDescription = null;

        private String m_strPrompt = null;

        /**
         * Defaults allow the option at most once, with one value per occurrence.
         */
        OptionOccurance m_eOptionOccurance = OptionOccurance.ZERO_OR_ONE;

        ArgumentOccurance m_eArgOccurance = ArgumentOccurance.ONE_ONLY;

        private boolean m_bRangeSpecified = false;

        private List<String> m_rangeValues = new ArrayList<String>();

        private boolean m_bMandatory = false;

        private boolean m_bPassword = false;

        /**
         * No builder method sets this, so every built Option starts as not present.
         */
        private boolean m_bPresent = false;

        private int m_iOrder = 0;

        private boolean m_bPrint = true;

        public OptionBuilder(String in_strName)
        {
            this.m_strName = in_strName;
        }

        public OptionBuilder defaultValue(String in_strDefault)
        {
            this.m_strDefault = in_strDefault;
            return this;
        }

        public OptionBuilder valueName(String in_strValueName)
        {
            this.m_strValueName = in_strValueName;
            return this;
        }

        public OptionBuilder sampleValue(String in_strValueSample)
        {
            this.m_strValueSample = in_strValueSample;
            return this;
        }

        public OptionBuilder description(String in_strDescription)
        {
            this.m_strDescription = in_strDescription;
            return this;
        }

        public OptionBuilder isMandatory(boolean in_bMandatory)
        {
            this.m_bMandatory = in_bMandatory;
            return this;
        }

        public OptionBuilder optionOccurance(OptionOccurance in_oOptionOccurance)
        {
            this.m_eOptionOccurance = in_oOptionOccurance;
            return this;
        }

        public OptionBuilder argumentOccurance(ArgumentOccurance in_oArgumentOccurance)
        {
            this.m_eArgOccurance = in_oArgumentOccurance;
            return this;
        }

        public OptionBuilder isPassword(boolean in_bPassword)
        {
            this.m_bPassword = in_bPassword;
            return this;
        }

        public OptionBuilder prompt(String in_strPrompt)
        {
            this.m_strPrompt = in_strPrompt;
            return this;
        }

        /**
         * Marks the option as range-checked, so validate rejects a present option whose first
         * value is not in this list. The list object is kept as given and is shared with each
         * built Option.
         */
        public OptionBuilder range(List<String> in_oRangeList)
        {
            this.m_bRangeSpecified = true;
            this.m_rangeValues = in_oRangeList;
            return this;
        }

        public OptionBuilder range(String[] in_oRangeList)
        {
            this.m_bRangeSpecified = true;
            // Arrays.asList gives a fixed-size list backed by the array, so later writes to the
            // array show up in the range.
            this.m_rangeValues = Arrays.asList(in_oRangeList);
            return this;
        }

        public OptionBuilder order(int in_iOrder)
        {
            this.m_iOrder = in_iOrder;
            return this;
        }

        public OptionBuilder isPrintable(boolean in_bPrint)
        {
            this.m_bPrint = in_bPrint;
            return this;
        }

        /**
         * Each call makes a new Option from the builder's current settings, and all of them share
         * the same range list object.
         */
        public Option build()
        {
            return new Option(this);
        }

    }

    private String m_strName;

    private String m_strDefault;

    private String m_strValueName;

    private String m_strValueSample;

    private String m_strDescription;

    private String m_strPrompt = null;

    OptionOccurance m_eOptionOccurance;

    // If option is found , then value is expected as the next word in the
    // argument
    private boolean m_bFound;

    // When user provides option in command, then present is set.
    private boolean m_bPresent;

    private String m_strValue;

    private boolean m_bRangeSpecified;

    private boolean m_bMandatory;

    private boolean m_bPassword;

    private int m_iOrder;

    ArgumentOccurance m_eArgOccurance;

    /**
     * Values are collected in argument order; getValue reads index 0.
     */
    private List<String> m_Values = new ArrayList<String>();

    private List<String> m_rangeValues = new ArrayList<String>();

    private boolean m_bPrint = true;

    public static final String DEFAULT_ARG_VALUE_SEPERATOR = ",";

    public static final String DEFAULT_OPTION_PREFIX = "-";

    /**
     * Resource bundle name used for every error message lookup in this class.
     */
    public static final String RESOURCE_BUNDLE_NAME = "BeamCommandClient";

    public static final String EMPTY_STRING = "";

    /**
     * Copies every builder field except found, which stays false, and the value list, which starts
     * empty.
     */
    private Option(OptionBuilder builder)
    {
        this.m_strName = builder.m_strName;
        this.m_strDefault = builder.m_strDefault;
        this.m_eOptionOccurance = builder.m_eOptionOccurance;
        this.m_strValueName = builder.m_strValueName;
        this.m_strValueSample = builder.m_strValueSample;
        this.m_strDescription = builder.m_strDescription;
        this.m_eArgOccurance = builder.m_eArgOccurance;
        this.m_bMandatory = builder.m_bMandatory;
        this.m_bRangeSpecified = builder.m_bRangeSpecified;
        this.m_bPassword = builder.m_bPassword;
        this.m_strPrompt = builder.m_strPrompt;
        this.m_rangeValues = builder.m_rangeValues;
        this.m_bPresent = builder.m_bPresent;
        this.m_iOrder = builder.m_iOrder;
        this.m_bPrint = builder.m_bPrint;
    }

    /**
     * Leaves every definition field null, including both occurrence rules, with an empty value
     * list.
     */
    public Option()
    {

    }

    /**
     * The argument occurrence is not taken here and stays null until setArgOccurance is called.
     * While it is null, isValue stores no values.
     */
    public Option(String in_strName, String in_strDefault, OptionOccurance in_eOptionOccurance,
            String in_strValueName, String in_strValueSample, String in_strDescription)
    {
        super();
        this.m_strName = in_strName;
        this.m_strDefault = in_strDefault;
        this.m_eOptionOccurance = in_eOptionOccurance;
        this.m_strValueName = in_strValueName;
        this.m_strValueSample = in_strValueSample;
        this.m_strDescription = in_strDescription;
        if ((getOccurance() == OptionOccurance.ONE_OR_MORE)
                || (getOccurance() == OptionOccurance.ZERO_OR_MORE)
                || (getArgOccurance() == ArgumentOccurance.MULTIPLE))
        {
            this.m_Values = new ArrayList<String>();
        }
    }

    /**
     * Creates an option that already holds one value and has no occurrence rules, so getValue
     * returns in_strValue.
     */
    public Option(String in_strName, final String in_strValue)
    {
        this.m_strName = in_strName;

        this.m_Values.add(in_strValue);
    }

    /**
     * Same as above, but appends every given value in order; a null list makes addAll throw
     * NullPointerException.
     */
    public Option(String in_strName, List<String> in_strValues)
    {
        this.m_strName = in_strName;

        this.m_Values.addAll(in_strValues);
    }

    public boolean isOption(String in_strArgument) throws Exception
    {
        // this method sets option.found variable when it finds the option in
        // argument.
        // it returns true if it meets all the criteria as defined in
        // OptionOccurance, else returns false
        if (getName().equalsIgnoreCase(in_strArgument))
        {
            if ((getOccurance() == OptionOccurance.ONE_ONLY)
                    || (getOccurance() == OptionOccurance.ZERO_OR_ONE))
            {
                if (getArgOccurance() == ArgumentOccurance.ONE_ONLY)
                {
                    // For a once-only, single-value option, a repeat such as "-port 1 -port 2"
                    // already holds "1" when the second name arrives, so it throws.
                    if (m_Values.size() > 0)
                    {
                        throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "Too.Many.Occurrences", getName()));
                    }
                }
            }
            // Found makes isValue take the following argument. Present stays set even after found
            // is cleared.
            setFound(true);
            setPresent(true);
        }
        return this.isFound();
    }

    /**
     * Example for a MULTIPLE option with "-files a b -x": "a" and "b" are stored and each returns
     * true. Then "-x" clears found and returns false, leaving it to be matched as an option.
     */
    public boolean isValue(String in_strArgument) throws Exception
    {
        boolean bResult = false;
        // returns false if the argument is not consumed as a value of this option
        if (isFound())
        {
            // in case of ONE_ONLY the next argument must be the value, so an
            // argument that looks like an option means the value is missing
            if (getArgOccurance() == ArgumentOccurance.ONE_ONLY)
            {
                // Any value starting with the prefix, such as "-5", is treated as a missing value.
                if (in_strArgument.startsWith(DEFAULT_OPTION_PREFIX))
                {
                    throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "No.Value", getName()));
                }

                setValue(in_strArgument);
                // Clearing found stops the next argument from being taken as a second value.
                setFound(false);
                bResult = true;
            }
            else
                // if argument is a multiple type
                if (getArgOccurance() == ArgumentOccurance.MULTIPLE)
                {
                    // if argument belongs as option then set found = false and
                    // return false for this method, otherwise its the
                    // value which we need associate to option and return true
                    if (in_strArgument.startsWith(DEFAULT_OPTION_PREFIX))
                    {
                        // maybe the argument belongs for another occurrence of
                        // option or another option
                        setFound(false);
                    }
                    else
                    {
                        setValue(in_strArgument);
                        bResult = true;
                    }
                }

        }
        return bResult;
    }

    protected void setValue(String in_strArgument)
    {
        // Appends without checking, so duplicate values are kept.
        m_Values.add(in_strArgument);
    }

    // validate option.
    public boolean validate() throws Exception
    {
        // prompt for password or information which is not known .
        boolean bContinue = true;
        // Prompting needs a mandatory option with no value and a non-empty prompt. Because
        // getValue falls back to the default, a mandatory option with a default is never prompted.
        if (isMandatoryOption())
        {
            if ((getValue() == null) && (!CommandUtil.isStringEmpty(getPrompt())))
            {
                if (System.console() == null)
                {
                    // With no console the answer cannot be read, so the missing value is reported
                    // here instead of by the mandatory check below.
                    throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "No.Console", getName()));
                }

                String strValue = prompt();

                // An empty or cancelled answer stores nothing, so the mandatory check below then
                // throws.
                if ((strValue != null) && (strValue.length() > 0))
                {
                    setValue(strValue);
                }

            }
        }
        if ((getValue() == null) && (getDefault() != null))
        {
            setValue(getDefault());
        }

        if (isMandatoryOption() && (getValue() == null))
        {
            throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "Mandatory.Option",
                    getName()));
        }
        // set to true if user has used the attribute, then its value
        // should be non-null
        if (isPresent() && (getValue() == null))
        {
            // Reached, for example, when the option name is the last argument and the option has
            // no default.
            throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "No.Value", getName()));
        }
        // set to true if user has used the attribute, then its value
        // should be within the given range
        if (isPresent() && (isRangeSpecified()))
        {
            if (m_rangeValues != null)
            {

                // Only the first value is checked, using case-sensitive String equality, so a
                // range of ["xml","csv"] rejects "XML".
                if (!m_rangeValues.contains(getValue()))
                {
                    throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "Invalid.Argument", getValue())

                    + Resource.getString(RESOURCE_BUNDLE_NAME, "OptionValues.Range", m_rangeValues.toString()));
                }

            }
        }

        // Never changed, so the method returns true whenever it does not throw.
        return bContinue;
    }

    /**
     * Reads an answer from System.console(), so callers must make sure a console exists, as
     * validate does.
     */
    protected String prompt()
    {
        String strResult = null;
        if (isPasswordOption())
        {
            // The password is read without echo; an empty entry leaves the result null.
            char[] acPassword = System.console().readPassword("%s", getPrompt());

            if ((acPassword != null) && (acPassword.length > 0))
            {
                strResult = new String(acPassword);
            }
        }
        else
        {
            // The format adds one space after the prompt text.
            strResult = System.console().readLine("%s ", getPrompt());
        }
        return strResult;
    }

    public String getValue() throws Exception
    {

        // Values ["a","b"] give "a"; with no values the default is returned, which may be null.
        return (m_Values.isEmpty()) ? m_strDefault : m_Values.get(0);

    }

    public int getIntValue() throws Exception
    {
        int iResult = 0;
        try
        {
            // A null value also makes parseInt throw NumberFormatException, so it too ends in the
            // Invalid.Number message.
            iResult = Integer.parseInt(getValue());
        }
        catch (NumberFormatException oException)
        {
            throw new Exception(Resource.getString(RESOURCE_BUNDLE_NAME, "Invalid.Number", getValue(),
                    getName()));
        }
        return iResult;
    }

    public String[] getValues()
    {
        // Returns a new array of the collected values only; the default is not included.
        return m_Values.toArray(new String[m_Values.size()]);
    }

    public String getName()
    {
        return m_strName;
    }

    public String getDefault()
    {
        return m_strDefault;
    }

    public boolean isFound()
    {
        return m_bFound;
    }

    public boolean isPresent()
    {
        return m_bPresent;
    }

    public String getValueName()
    {
        return m_strValueName;
    }

    public String getValueSample()
    {
        return m_strValueSample;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * @return the eOptionOccurance
     */
    public OptionOccurance getOccurance()
    {
        return m_eOptionOccurance;
    }

    /**
     * @return the Argument Occurance
     */
    public ArgumentOccurance getArgOccurance()
    {
        return m_eArgOccurance;
    }

    /**
     * set argument occurance
     */
    public void setArgOccurance(ArgumentOccurance in_oArgOccurance)
    {
        m_eArgOccurance = in_oArgOccurance;
    }

    protected void setFound(boolean value)
    {
        this.m_bFound = value;
    }

    protected void setPresent(boolean value)
    {
        this.m_bPresent = value;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public void setMandatoryOption(boolean in_bMandatoryOption)
    {
        this.m_bMandatory = in_bMandatoryOption;
    }

    public boolean isMandatoryOption()
    {
        return m_bMandatory;
    }

    public void setRangeSpecified(boolean m_bRangeSpecified)
    {
        this.m_bRangeSpecified = m_bRangeSpecified;
    }

    public boolean isRangeSpecified()
    {
        return m_bRangeSpecified;
    }

    public boolean isPasswordOption()
    {
        return m_bPassword;
    }

    public void setPasswordOption(boolean in_oPassowrdOption)
    {
        this.m_bPassword = in_oPassowrdOption;
    }

    public String getPrompt()
    {
        return this.m_strPrompt;
    }

    public int getOrder()
    {
        return m_iOrder;
    }

    public void setOrder(int in_iOrder)
    {
        this.m_iOrder = in_iOrder;
    }

    public void setPrint(boolean m_bPrint)
    {
        this.m_bPrint = m_bPrint;
    }

    public boolean isPrint()
    {
        return m_bPrint;
    }

}
