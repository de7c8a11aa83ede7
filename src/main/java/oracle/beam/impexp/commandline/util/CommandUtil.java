package oracle.beam.impexp.commandline.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import oracle.bam11.cmd.OracleBAMCommands;
import oracle.bam11.schema.OracleBAMExport;
import oracle.beam.common.logging.Log;
import oracle.beam.common.model.dataobject.Column;
import oracle.beam.common.resources.Resource;
import oracle.beam.common.utilities.KeywordCheckUtility;
import oracle.beam.common.utilities.Utilities;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.mds.BeamMetadataNamespace;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Exposes constants and methods used by various classes in the commandline
 * package.
 */
 public class CommandUtil
{    
    private static Logger s_oLogger = Logger.getLogger(CommandUtil.class.getName());

    public static final String RESOURCE_BUNDLE_NAME = "BeamCommandClient";
    
    public static final String ZIP_FILE_EXTENSION = ".zip";
    
    public static final String XML_FILE_EXTENSION = ".xml";
    
    public static final String CSV_FILE_EXTENSION = ".csv";
    
    public static final String PROJECT_ARTIFACT_SEPERATOR = "/";
    
    public static final String FIELD_PRESENT = "Y";
    
    public static final String FIELD_NOT_PRESENT = "N";
    
    public static final int    SUCCESS = 0;
    
    public static final int    FAILURE = -1;
    
    public static final String BEAM_ID = "BEAM_ID";

    public static final String EMPTY_STRING   = "";
    
    public static final String EQUALS_STRING = "=";
    
    public static final String SPACE_STRING = " ";
    
    public static final String c_strQMark = "?";

    public static final String c_strQuote = "\"";
    
    public static final String c_strEscapedQuote = "\"\"";

    public static final String c_strComma = ",";
    
    public static final int c_iQuote = '\"';
    
    public static final int c_iComma = ',';
    
    public static final int DEFAULT_BATCH_SIZE = 10000;

    public static final int DEFAULT_DELAY = 0;

    public static final int MAXIMUM_DELAY = 20000;    

    public static final String ALL = "ALL";    

    
    public static final String BEAM_VIEW_PREFIX      = "BEAM_VIEW_";
    
    public static final String BEAM_FLEXTABLE_PREFIX = "BEAM_FLEX_";
    
    public static final String SEQUENCE_NAME_PREFIX  = "SEQ_";
    
   
    public static final String BEAM_DATAOBJECT                = "BEAM_DATAOBJECT";
    
    public static final String DATAOBJECT_COLUMN_HIERARACHY   = "DATAOBJECT_HIERARCHY";
    
    public static final String DATAOBJECT_COLUMN_CREATED      = "DATAOBJECT_CREATED";
    
    public static final String DATAOBJECT_COLUMN_MODIFIED     = "DATAOBJECT_MODIFIED";
    
    public static final String DATAOBJECT_COLUMN_NAME         = "DATAOBJECT_NAME";
    
    public static final String DATAOBJECT_COLUMN_FLEXTABLE    = "DATAOBJECT_FLEXTABLE";
         
       
    public static final String COLUMN_SEQUENCE_NAME  = "SEQ_NAME";

    public static final String COLUMN_SEQUENCE_VALUE = "SEQ_COUNT";

    public static final String SEQUENCE_TABLE_NAME   = "BEAM_SEQUENCE";

    public static final String COLUMN_OPTLOCK        = "BEAM_OPTLOCK";
    
			    
    static byte[] EMPTY_ARRAY = new byte[0];

    /**
     * Every call returns the same zero-length instance.
     */
    public static byte[] emptyArray()
    {
    	return EMPTY_ARRAY;
    }
    
    /**
     * Once useLogFile has been called, every helper here stops printing to the console. No method
     * in this class clears the flag again.
     */
    public static boolean LOGFILE_PRESENT = false;
    
    public static String LOGFILE = "";
   
    public static final String FILE_ENCODING = "UTF-8";
    
    public static final Locale DEFAULT_LOCALE = Locale.US;
    
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", DEFAULT_LOCALE);
    

    public static String matchStringToRegexString(String in_strMatch)
    {
        return convertToRegExToken(in_strMatch);
    }
    
    /**
     * Turns a wildcard pattern into a regular expression: '?' matches one character, '*' matches
     * any run, and regex metacharacters are escaped. For example, "a*b.c?" becomes "a.*b\.c.".
     */
    public static String convertToRegExToken(String in_strRegexFragment)
    {
        StringBuffer result = new StringBuffer();

        StringCharacterIterator iterator = new StringCharacterIterator(
                in_strRegexFragment);
        
        char character = iterator.current();

        // prevChar starts as the first character itself, so a leading '?' or '*' is still read as
        // a wildcard.
        char prevChar = character;

        while (character != CharacterIterator.DONE)
        {
            // Replace any unescaped question marks with a ".".
            if (character == '?')
            {
                if (prevChar != '\\')
                {
                    result.append(".");
                }
                else
                {
                    // The escaping backslash was emitted doubled; one is dropped so that the other
                    // escapes the '?' as a literal.
                    result.setLength(result.length() - 1);
                    result.append("?");
                }
            }
            // Replace any unescaped asterisks with a ".*".
            else if (character == '*')
            {
                if (prevChar != '\\')
                {
                    result.append(".*");
                }
                else
                {
                    result.setLength(result.length() - 1);
                    result.append("*");
                }
            }
            // Escape backslashes.
            else if (character == '\\')
            {
                // The backslash is emitted doubled so the regex treats it as a literal backslash.
                result.append("\\\\");
            }
            // Replace any re keywords with escaped value.
            else if (character == '.' || character == '+'
                    || character == '&' || character == ':' || character == '{'
                    || character == '}' || character == '[' || character == ']'
                    || character == '(' || character == ')' || character == '^'
                    || character == '$' || character == '|' || character == '#')
            {
                result.append("\\" + character);
            }
            else
            {
                result.append(character);
            }
            
            prevChar = character;
            
            character = iterator.next();
        }

        return result.toString();
    }

    /**
     * Checks if a string is empty, or has only white spaces.
     * 
     * @param in_strInput String to check.
     * 
     * @return <code>true</code> if the String is empty, or <code>false</code>
     *         otherwise.
     */
    public static boolean isStringEmpty(String in_strInput)
    {
        // Check if it is Null or empty
        if ((in_strInput == null) || (in_strInput.length() <= 0))
        {
            return true;
        }

        // If it is not null or empty then check whether there are only white
        // spaces.
        int strLen = in_strInput.length();
        // Whitespace here means Character.isWhitespace, so " \t\n" counts as empty.
        for (int i = 0; i < strLen; i++)
        {
            if (!Character.isWhitespace(in_strInput.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Simply prints out the resource string corresponding to in_strResourceID
     * 
     * @param in_strResourceID  resource ID
     * @param in_oSubstitutions substitution items
     */    
    public static void print(String in_strResourceID, Object... in_oSubstitutions)
    {
        String strMessage = Resource.getString(RESOURCE_BUNDLE_NAME, 
                in_strResourceID, in_oSubstitutions);
      
        printOnConsole(strMessage);
    }   
    
    
    /**
     * Generates failure message for the BeamCommand execution.
     * 
     * @param in_strCmdName     Command Line Argument passed by the user
     * @param in_iCmdId         ID of the command
     * @param in_strResourceID  resource ID
     * @param in_oSubstitutions substitution items
     */
    public static void failure(String in_strCmdName, int in_iCmdId, String in_strResourceID, Object... in_oSubstitutions)
    {
        String strMessage = Resource.getString(RESOURCE_BUNDLE_NAME, 
                                                 in_strResourceID, 
                                                 in_oSubstitutions);

        if (!isLogFilePresent())
        {
          printOnConsole(strMessage);  // This will use current console
        }
        else
        {
          // The command name and id are recorded as attributes of the log element instead of being
          // printed.
          updateLogFile(getLogFile(), true, in_strCmdName, in_iCmdId, strMessage); 
        }
    }
    
    
    /**
     * Generates success message for the BeamCommand execution.
     *  
     * @param in_strCmdName     Command Line Argument passed by the user
     * @param in_iCmdId         ID of the command
     * @param in_strResourceID  resource ID
     * @param in_oSubstitutions substitution items
     */ 
    public static void success(String in_strCmdName, int in_iCmdId, String in_strResourceID, Object... in_oSubstitutions)
    {
        String strMessage = Resource.getString(RESOURCE_BUNDLE_NAME, 
		                                         in_strResourceID, 
				                                 in_oSubstitutions);
        
        if (!isLogFilePresent())
        {
            printOnConsole(strMessage); // This will use current console
        }
        else 
        {
          updateLogFile(getLogFile(), false, in_strCmdName, in_iCmdId, strMessage);
        }
   
    }

    public static void printOnConsole(String strMessage)
    {
        // With a log file in use, print and printF output is dropped rather than redirected. Only
        // success and failure messages reach the log.
        if (!isLogFilePresent())
        {
          System.out.println(strMessage); // This will use current console
        }
    }
    
    public static void printF(String in_strResourceID, Object... in_oSubstitutions)
    {
        String strMessage = Resource.getString(RESOURCE_BUNDLE_NAME, 
                in_strResourceID, in_oSubstitutions);
      
        printOnConsoleF(strMessage);
    }   
    
    
    public static void printOnConsoleF(String strMessage)
    {
        if (!isLogFilePresent())
        {
          System.out.print(strMessage); // This will use current console
        }
    }
    
    public static boolean isLogFilePresent()
    {
        return LOGFILE_PRESENT;
    }
    
    public static void useLogFile()
    {
      LOGFILE_PRESENT = true;
    }
    
    public static String getLogFile()
    {
        return LOGFILE;
    }
       
    public static void setLogFile(String in_strLogFile)
    {
        LOGFILE = in_strLogFile;
    }
    
    /**
     * Create the logfileName.xml file and set the logger header with login name
     * 
     * @param in_strLogFile  Name of the logfile
     * @param overwriteLogFile flag to verify if file will be overridden or appended
     */
    public static void createLogFile(String in_strLogFile, boolean overwriteLogFile) throws Exception 
    {
      // if the file name does not end with .xml then append
      String logfileName = in_strLogFile.endsWith(CommandUtil.XML_FILE_EXTENSION) ? in_strLogFile : in_strLogFile 
              + CommandUtil.XML_FILE_EXTENSION;
      
      // The name is recorded before the existence check, so a kept file is still the one
      // updateLogFile writes to. This method does not switch output to the log; useLogFile must
      // also be called.
      setLogFile(logfileName);
      
      File f = new File(logfileName); 
	  
      // When overwrite is false, an existing file is kept as it is. Later messages are appended
      // under its existing root element.
      if (f.exists() && !overwriteLogFile)
      {
        return;
      }
      
	  PrintWriter writerXml = new PrintWriter(new OutputStreamWriter(
              new FileOutputStream(logfileName), "utf-8"));
	  
      XMLOutputFactory  xof = XMLOutputFactory.newInstance();
	    
      XMLStreamWriter xmlsw = xof.createXMLStreamWriter(writerXml);

	  xmlsw.writeStartDocument(CommandUtil.FILE_ENCODING,"1.0");
	  // updateLogFile finds the root by this element name, so the two must change together.
	  xmlsw.writeStartElement("BAMCommandLog");
	  // Add the atributes for the commandLine
	  xmlsw.writeAttribute("Login", "weblogic");
      xmlsw.writeEndElement();
	  xmlsw.writeEndDocument();
	  xmlsw.flush();
	  xmlsw.close();
	  writerXml.close();
    }
    
    /**
     * Writes error messages to the logfileName.xml file 
     * 
     * @param in_strLogFile Name of the logfile
     * @param isError       Boolean value to signify if the result is error
     * @param in_strCmdName Name of the command used
     * @param in_iCmdId     ID of the command for particular line
     * @param in_strMsg     Contains all the result information
     */
    public static void updateLogFile(String in_strLogFile, boolean isError, String in_strCmdName, int in_iCmdId, String in_strMsg)  
    {
        try 
        {
          DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
          // The log file never needs a DOCTYPE; refuse it to keep external entities out
          docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          DocumentBuilder docBuilder        = docFactory.newDocumentBuilder();
          Document doc                      = docBuilder.parse(in_strLogFile);

          // Now get ELement and below that get the NodeList
          Node bamcommandLog = doc.getElementsByTagName("BAMCommandLog").item(0);

          // Now create the different Nodes For example : Result, Error  etc
          Element elem = null;
          if (isError)
          {
            elem = doc.createElement("Error");
            elem.appendChild(doc.createTextNode(in_strMsg));
          }
          else 
          {
            elem = doc.createElement("Results");  
            elem.appendChild(doc.createTextNode(in_strMsg));
          }
          // Set attributes
          elem.setAttribute("Command", in_strCmdName);
          // The ID attribute is written only for positive ids. Zero and negative ids leave it out.
          if (in_iCmdId > 0) 
          {
            elem.setAttribute("ID", String.valueOf(in_iCmdId));
          }

          // add to BAMCommandLog
          bamcommandLog.appendChild(elem);

          TransformerFactory transformerFactory = TransformerFactory.newInstance();
          Transformer transformer = transformerFactory.newTransformer();
          transformer.setOutputProperty(OutputKeys.INDENT, "yes");

          // Every call parses and rewrites the whole document, so each update costs more as the
          // log grows.
          try (Writer oLogWriter = new OutputStreamWriter(new FileOutputStream(in_strLogFile), CommandUtil.FILE_ENCODING))
          {
            transformer.transform(new DOMSource(doc), new StreamResult(oLogWriter));
          }
        } 
        catch (Exception ex) 
        {
          // A missing or unparsable log file cannot take the message, so it goes to the console;
          // the failure itself is visible only when FINER logging is enabled.
          System.out.println(in_strMsg);
          if (s_oLogger.isLoggable(Level.FINER))
          {
              s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,
                      "updateLogFile"));
          }     
        }
    }
    
    /**
     * This method serves as a centralized and consistent way of throwing IllegalArgumentException. 
     * 
     * @param in_strResourceID resource key for property file message
     * @param in_oSubstitutions  Object which contains message format subjects
     * 
     * @throws IllegalArgumentException if argument doesn't meet requirements
     */    
    public static void throwIllegalArgumentException(String in_strResourceID, Object... in_oSubstitutions)
    {
        String strMessage = Resource.getString(RESOURCE_BUNDLE_NAME,                 
                                                 in_strResourceID, 
                                                 in_oSubstitutions);
        
        throw new  IllegalArgumentException(strMessage);
        
       
    }
    
    
    /**
     * Writes a string to a file.
     * 
     * @param in_strString    string to write to file
     * @param in_strFilename  filename to write
     * 
     * @throws  Exception 
     */    
    public static void writeFile(String in_strString, String in_strFilename) throws Exception 
    {
        // Any existing file is truncated, and the text is encoded as UTF-8, which is the encoding
        // readFile expects.
        FileOutputStream outStream = new FileOutputStream(in_strFilename);
        Writer oFileWriter = new OutputStreamWriter(outStream, CommandUtil.FILE_ENCODING);
        
        try {
          oFileWriter.append(in_strString);
        }
        finally
        {
          oFileWriter.close();
        }   
    }
    
    /**
     * Writes out the list of export items into a specified zip file 
     * 
     * @param in_oExportItemList List of export items
     * @param in_strFilename  name of the zip file to write to
     * @param in_oFilesToBeAdded entry names mapped to files that are added to the zip file
     * 
     * @throws  Exception
     */    
    public static void writetoZipFile(Map<String, byte[]> in_oExportItemList, String in_strFilename, 
                                      Map <String,String> in_oFilesToBeAdded) throws Exception 
    {
       
       // if the file name does not end with .zip then append
       String exportFileName = in_strFilename.endsWith(CommandUtil.ZIP_FILE_EXTENSION) ? in_strFilename : in_strFilename + CommandUtil.ZIP_FILE_EXTENSION;
       
       if (in_oExportItemList == null || in_oExportItemList.size() == 0) 
       {
           // When the item map is null or empty, nothing is written, not even an archive holding
           // only in_oFilesToBeAdded. Any existing file of that name is left unchanged.
           return;
       }
       
       // Opening the stream truncates any existing archive of that name.
       ZipOutputStream zOut = new ZipOutputStream(new FileOutputStream(exportFileName));
       
       try
       {
         // Each byte array becomes one whole entry, and the map's iteration order sets the entry
         // order.
         for (Map.Entry<String, byte[]> e : in_oExportItemList.entrySet())
         {
             ZipEntry entry = new ZipEntry(e.getKey());
             zOut.putNextEntry(entry);
             zOut.write(e.getValue());
             zOut.closeEntry();
         }
                
         if (null != in_oFilesToBeAdded && in_oFilesToBeAdded.size() > 0)
         {
           for (Map.Entry<String, String> e : in_oFilesToBeAdded.entrySet())
           {
             byte[] buffer = new byte[8192];
             String fileName = e.getValue();
             
             // if the size of the file in temp location is zero then 
             // the file is not required.So delete it.
             File tempfile = new File(fileName); 
             // A zero-length temp file is deleted and never becomes an entry. length() is also 0
             // for a missing file, so a missing file is skipped the same way.
             if (tempfile != null && tempfile.length() <= 0 )
             {
               tempfile.delete();
               continue;
             }
             // Read the file from temp location and add it to the export package.
             FileInputStream fin = new FileInputStream(fileName);
             try
             {
               ZipEntry entry = new ZipEntry(e.getKey());
               zOut.putNextEntry(entry);
               int read = 0;
                       
               while ((read = fin.read(buffer)) != -1) 
               {
                   zOut.write(buffer, 0, read);
               }
             }
             finally
             {
               fin.close();
             }
             
             zOut.closeEntry();
             // remove the file from temp location after it's added to the export package.
             tempfile.delete();
           }
         }
         
        }
        finally
        {
                zOut.close();
        } }
    
    
    /**
     * Writes out the list of export items into a specified zip file 
     * 
     * @param in_oExportItemList List of export items
     * @param in_strFilename  name of the zip file to write to
     * @param in_strAppend    Y - Append / N - Overwrite
     * @param in_oExportFileList entry names mapped to files that are added to the zip file
     * 
     * @throws  Exception
     */    
    public static void writetoZipFile(Map<String, byte[]> in_oExportItemList, String in_strFilename,
            String in_strAppend, Map<String, String> in_oExportFileList) throws Exception
    {

        if (in_oExportItemList == null || in_oExportItemList.size() == 0)
        {
            return;
        }
        
        // if the file name does not end with .zip then append
        String exportFileName = in_strFilename.endsWith(CommandUtil.ZIP_FILE_EXTENSION) ? 
                    in_strFilename : in_strFilename + CommandUtil.ZIP_FILE_EXTENSION;

        boolean deleteTempfolder = false;
        String outPutDir = "";
        // Append mode needs exactly "Y", and the comparison is case sensitive, so "y" overwrites.
        // When appending to an existing archive, in_oExportFileList must be non-null, because the
        // extracted entries are merged into it.
        if (CommandUtil.FIELD_PRESENT.equals(in_strAppend))
        {
            // read the zip file if it exists and update the in_oExportFileList
            File file = new File(exportFileName);
            if (file.exists())
            {
                // If the name has no parent directory, the temp folder is "bamcmdtmp" under the
                // working directory. Otherwise it sits beside the archive.
                outPutDir = null != file.getParent() ? 
                        (file.getParent() + "/bamcmdtmp/") : "bamcmdtmp";

                File f = new File(outPutDir);
                if (!f.exists())
                {
                    f.mkdir();    
                    // The temp folder is removed afterwards only if this call created it. A folder
                    // that already existed is left in place.
                    deleteTempfolder = true;
                }
                
                // Add zip entries from existing zip file to Hashmap and return  
                Map<String,String> fileList;
                try
                {
                    fileList = extractZipFileToDir(exportFileName,outPutDir);
                }
                catch (IOException e)
                {
                    // The archive is left as it was, so the folder created for it goes again.
                    if (deleteTempfolder)
                    {
                        deleteDirectory(f);
                    }
                    throw e;
                }
                // An entry exported again now replaces its old copy instead of duplicating it.
                fileList.keySet().removeAll(in_oExportItemList.keySet());
                fileList.keySet().removeAll(in_oExportFileList.keySet());
                in_oExportFileList.putAll(fileList);
            }
        }

        // The old archive has already been extracted to the temp folder at this point, so it can
        // now be overwritten. Swapping the two steps would truncate the file before its entries
        // were read. A name among the new items or files takes the place of the extracted entry
        // of that name.
        writetoZipFile(in_oExportItemList,in_strFilename,in_oExportFileList);

        if (deleteTempfolder)
        {
            deleteDirectory(new File(outPutDir));
        }
        
       }
    
    
    /**
     * extract the entries of a zipfile into the output directory
     *
     * @param in_strExportFileName Name of the export file
     * @param in_strOutDirectory  Name of the output directory
     * @return entry names mapped to the extracted file paths
     */    
    private static Map<String, String> extractZipFileToDir(String in_strExportFileName,String in_strOutDirectory)
            throws IOException
    {
        Map<String,String> fileList = new HashMap<String, String>() ;
        ZipInputStream zin = null;
        try
        {
            File outdir = new File(in_strOutDirectory); 
            zin = new ZipInputStream(new FileInputStream(new File(in_strExportFileName)));
            ZipEntry entry;
            
            while((entry = zin.getNextEntry()) != null)
            {
                
                String name = entry.getName();
                // An entry whose canonical path falls outside the output directory, such as
                // "../a", is skipped here without notice. extractFile makes the same check and
                // throws instead.
                if (!isWithinDirectory(outdir, new File(outdir, name)))
                {
                    continue;
                }
                if(entry.isDirectory())
                {
                    createDirectories(outdir,name);
                    continue;
                }

                int itemIndex = name.lastIndexOf("/");
                String dir = (itemIndex == -1) ? null : name.substring(0,itemIndex);
                
                if(dir != null)
                {
                    createDirectories(outdir, dir);
                }
                
                extractFile(zin,outdir,name);
                // if the zip entry is not a bam.properties then add it to the HashMap 
                if (!("bam.properties".equals(name)))
                {
                    // bam.properties is extracted but never put into the map, so it is not copied
                    // into the rewritten archive. For example, outdir "x/bamcmdtmp" and entry
                    // "project/P/a.xml" map to "x/bamcmdtmp/project/P/a.xml".
                    fileList.put(name, outdir + "/" + name);
                }
            }

        }
        catch(IOException e)
        {
            // A read failure is printed and thrown, so the caller does not overwrite the archive
            // with the entries extracted so far.
            e.printStackTrace();
            throw e;
        }
        finally
        {
            if (zin != null)
            {
                zin.close();
            }
        }
        
        return fileList;
    }
    
    /**
     * extract file from ZipInputStream and write the contents to output directory
     *
     * @param in      zip stream positioned at the entry
     * @param outdir  output directory
     * @param name    name of the zip entry
     * @throws IOException
     */    
    private static void extractFile(ZipInputStream in, File outdir, String name) throws IOException 
    {
        File target = new File(outdir, name);
        if (!isWithinDirectory(outdir, target))
        {
            throw new IOException(name);
        }
    
        BufferedOutputStream byteOut = new BufferedOutputStream(
            new FileOutputStream(target));
        
        byte[] buffer = new byte[4096];
        
        int readNum;
        
        while((readNum = in.read(buffer)) != -1)
        {
            byteOut.write(buffer, 0, readNum);
        }
        
        byteOut.close();
    }
    
    private static boolean isWithinDirectory(File dir, File target) throws IOException
    {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        // The separator is added before the prefix test so that a sibling such as "/tmp/out2" is
        // not counted as inside "/tmp/out". The base directory itself counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * create the directories mentioned in zipentries based on parent directory.
     *
     * @param outdir parent directory
     * @param path   directory path relative to the parent directory
     */  
    private static void createDirectories(File outdir, String path) 
    {
        File d = new File(outdir, path);
        if (!d.exists())
        {
          d.mkdirs();
        }
    }
    
    /**
     * Delete a folder, its subfolders, 
     * and all the files in it.
     * 
     * @param directory folder to be removed
     * 
     * @return true if folder was removed
     */
    public static boolean deleteDirectory(File directory) 
    {
        // Null or a plain file gives false, and a missing directory gives true. The method stops
        // at the first entry it cannot delete, so a false result can leave part of the tree
        // deleted.
        if (directory == null)
        {
          return false;
        }
        if (!directory.exists()) 
        {
          return true;
        }   
        if (!directory.isDirectory()) 
        {
          return false;
        }
        String[] list = directory.list();
        
        if (list != null) 
        {
            for (int i = 0; i < list.length; i++) 
            {
                File entry = new File(directory, list[i]);
                if (entry.isDirectory()) 
                {
                    if (!deleteDirectory(entry))
                    {
                      return false;
                    }
                } 
                else 
                {
                    if (!entry.delete())
                    {
                      return false;
                    }
                }
            }
        }
        return directory.delete();
    }

    /**
     * check if file present in the export location has permissions
     *
     * @param in_strFilename Name of the export file
     * @return false if the file exists and is not writable
     */    
    public static boolean checkFilePermission(String in_strFilename)
    {
        // if the file name does not end with .zip then append
        String exportFileName = in_strFilename.endsWith(CommandUtil.ZIP_FILE_EXTENSION) ? 
                    in_strFilename : in_strFilename + CommandUtil.ZIP_FILE_EXTENSION;

        File file = new File(exportFileName);

        // A missing file passes the check. Only an existing file that cannot be written fails. The
        // name gets ".zip" added the same way writetoZipFile adds it.
        if (file.exists())
            if (!file.canWrite())
                return false;
        
        return true;
    }
    
        
    /**
     * Writes out the list of export items into a specified byte stream 
     * 
     * @param in_oExportItemList List of export items in bytes
     * 
     * @return zipped byte stream
     * 
     * @throws  Exception
     */    
    public static byte[] writetoByteArray(Map<String, byte[]> in_oExportItemList) throws Exception 
    {
      // Null or empty input returns the shared zero-length array rather than an empty zip.
      // readZipFile(byte[]) reads that array as an empty map.
      if (in_oExportItemList == null || in_oExportItemList.size() == 0) 
      {
        return emptyArray();
      }
      
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ZipOutputStream zOut = new ZipOutputStream(bos);
      try
      {
        for (Map.Entry<String, byte[]> e : in_oExportItemList.entrySet())
        {
          ZipEntry entry = new ZipEntry(e.getKey());
          zOut.putNextEntry(entry);
          zOut.write(e.getValue());
          zOut.closeEntry();
        }
      }
      finally
      {
        zOut.close();
      } 
    
      return bos.toByteArray();
    }
    
    /**
     * Builds a zip byte stream holding an empty data.csv entry for the given
     * data object.
     * 
     * @param in_strItemName  name of the data object
     * @param in_strFilename  CSV file name
     * 
     * @return zipped byte stream
     * 
     * @throws  Exception
     */    
    public static byte[] convertCSVToZipFile(String in_strItemName, String in_strFilename) throws Exception 
    {
      FileInputStream in = new FileInputStream(in_strFilename);
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

      byte[] buffer = new byte[4096];

      int readNum;

      try
      {
        while((readNum = in.read(buffer)) != -1)
        {
          byteOut.write(buffer, 0, readNum);
        }
      }
      finally
      {
        in.close();
      }

      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ZipOutputStream out = new ZipOutputStream(bos);
      try
      {
        // For item "Orders" the entry is "dataobject/Orders/data.csv", written with zero bytes.
        // readZipFile stores CSV entries as empty arrays, which matches this.
        out.putNextEntry(new ZipEntry("dataobject/" + in_strItemName + "/" + "data.csv"));
          out.write(emptyArray());
          out.closeEntry();
      }
      finally
      {
          out.close();     
      } 
      return bos.toByteArray();
    }
    
    
    /**
     * Read all the entries from a zip file or byte array and write to a byte array
     * 
     * @param in_strFilename  File Name
     * 
     * @return zipped byte stream
     * 
     * @throws  Exception
     */    
	public static byte[] readAllFromZipFile(String in_strFilename, BeamMetadataNamespace.MetadataType in_sItemType, String itemName, byte[] in_oBytes)
			throws Exception {

		 
		// A non-empty byte array is returned unchanged and the file is never opened.
		if (in_oBytes != null && in_oBytes.length > 0)
		{
			return in_oBytes;
		}
		// if the file name does not end with .zip then append
		String fileName = in_strFilename.endsWith(CommandUtil.ZIP_FILE_EXTENSION) ? in_strFilename : in_strFilename
				+ CommandUtil.ZIP_FILE_EXTENSION;
    
		FileInputStream inStream = new FileInputStream(fileName);
    
		ZipInputStream zin = new ZipInputStream(inStream);
	
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
	
		ZipOutputStream out = new ZipOutputStream(bos);
	
		ZipEntry entry;
	
		int recordCounter = 0;
	
		while ((entry = zin.getNextEntry()) != null)
		{
			// only include the respective Project into Search based Export Zip file output
			if(in_sItemType == BeamMetadataNamespace.MetadataType.Project)
			{
				// For Project, an entry under "project/" is kept only if it lies in the folder
				// "project/" plus itemName. Entries under other top folders are unaffected.
				if (entry.getName().startsWith("project/") && !entry.getName().startsWith("project/"+itemName+"/"))
					continue;
			}
			
			// CSV entries are always left out of the copy.
			if(entry.getName().endsWith(".csv"))
			{
				continue;
			}
			else
			{
				recordCounter++;
				out.putNextEntry(new ZipEntry(entry.getName()));
				byte[] byt = new byte[2048];
				int len;
				while ((len = zin.read(byt)) > 0)
				{
					out.write(byt, 0, len);
				}
				out.closeEntry();
			}
		}
    
		// If nothing was copied, the shared empty array is returned instead of a zip stream.
		if (recordCounter == 0)
		{
			zin.close();
			return emptyArray();
		}
	
		if (zin != null)
		{
			zin.close();
		}
	
		if (out != null)
		{
			out.close();
		}
	
		return bos.toByteArray();
	 }
    
    /**
     * Applies "name/value" updates to cols in place and returns that same array. The indices of
     * cols must line up with oColumns.
     */
    public static String[] getupdatedColumnValues(List<String> columns,Column[] oColumns, String[] cols) throws Exception
    {
        String colName;
        String colValue;
        String[] colArr;
        int selectedIndex;
        // The time is taken once, so every NOW column in one call gets the same value.
        Date date = Utilities.newDate();

        for (String column : columns)
        {
            selectedIndex=-1;

            // An entry without "/" throws ArrayIndexOutOfBoundsException. Anything after a second
            // "/" is dropped, so "note/a/b" sets "a".
            colArr  = column.split("/");
            colName = colArr[0];
            colValue= colArr[1];

            // NOW and NULL match in any case. NULL stores a Java null, not the text "NULL".
            if       ("NOW".equalsIgnoreCase(colValue))
            {
                colValue = new XSDDateFormat(DATE_FORMAT).format(date);
            }
            else if   ("NULL".equalsIgnoreCase(colValue))
            {
               colValue = null;
            }

            // Select which is the column to be updated
            for (int i=0; i < oColumns.length ; i++)
            {
                // Column names match case insensitively and the first match wins. A name with no
                // matching column is ignored.
                if (oColumns[i].getName().equalsIgnoreCase(colName))
                {
                  selectedIndex=i;
                  break;
                }
            }

            // updates Array of variables with new column value
            if (selectedIndex != -1)
            {
              cols[selectedIndex] = colValue;
            }
        }

        return cols;
     }

    
    /**
     * Cuts the item name before the first "_<name>" found for a name in the set. For example,
     * "Q1_Orders_Daily" with {"Orders"} gives "Q1". If several names match, the set's iteration
     * order decides which one is used.
     */
    public static String getQueryName(String in_strReqType, String in_strItem, Set<String> in_oDoSet)
    {
        // getItemName returns null when the path has too few segments, and contains then throws
        // NullPointerException.
        String itemName = getItemName(in_strReqType,in_strItem);
        Iterator<String> iter = in_oDoSet.iterator();
        
        while(iter.hasNext())
        {
            String doName = iter.next();
            if (itemName.contains("_" + doName))
            {
                return itemName.split("_" + doName)[0];
            }
        }
        return itemName;
    }
    
    public static String getItemName(String in_strReqType, String in_strItem)
    {
    	String items[] = in_strItem.split("/");
        // Picks one "/"-separated segment: the second for Project, DataObject or Ems in any case,
        // otherwise the fourth. For example, "dataobject/Orders/data.csv" gives "Orders". A path
        // with too few segments gives null.
        int locationNum = 3;
        
        if ("Project".equalsIgnoreCase(in_strReqType) ||  "DataObject".equalsIgnoreCase(in_strReqType) || "Ems".equalsIgnoreCase(in_strReqType))
        {
            locationNum = 1;
        }	
	    int i = 0;
	    String itemName = null;
    	for( String item : items )
    	{
    		if (i == locationNum)
    		{
    				itemName = item;
    				break;
    		}
    		i++;
    	}
        return itemName;
    }
    
    
    public static String getItemName(String in_strItem)
    {
        int projectIndex = in_strItem.indexOf("/");
        // Returns the text after the first "/". With no "/", the whole string comes back, because
        // indexOf gives -1.
        return in_strItem.substring(projectIndex+1);
    }
    
    public static String getProjectName(String in_strItem)
    {
        int projectIndex = in_strItem.indexOf("/");
        // With no "/", indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        return in_strItem.substring(0,projectIndex);
    }
    
    public static String getFileExtension(String in_sFileName)
    { 
        if (in_sFileName == null)
        {
          return null;
        }
        
        // The extension is whatever follows the last dot in the whole string, without the dot.
        // "a.tar.gz" gives "gz", and no dot gives "".
        int index = in_sFileName.lastIndexOf(".");
        if (index  == -1)
        {
          return "";
        }
        
        return in_sFileName.substring(index+1);
    }
    
    /**
     * For a given file name, return the absolute path of its parent directory.
     * 
     * @param in_sFileName File name.
     * @param in_sExtensionName extension appended when the file name lacks it
     * 
     * @return path the absolute path of the directory of the given file name.
     */
    public static String getFilePath(String in_sFileName, String in_sExtensionName)
    {
        // if the file name does not end with the given extension then append
        String fileName = in_sFileName.endsWith(in_sExtensionName) ? 
                                                       in_sFileName : in_sFileName + in_sExtensionName;

        File f =  new File(fileName);
        String  absolutePath =  f.getAbsolutePath();
        // For "exp" with ".zip", this is the absolute directory that would hold exp.zip, without a
        // trailing separator.
        return absolutePath.substring(0,absolutePath.lastIndexOf(File.separator));
    }

    /**
     * Read all the entries from a zip file and return the data
     * 
     * @param in_strFilename  File Name
     * 
     * @return zipped data in HashMap
     * 
     * @throws  Exception
     */    
    public static Map<String, byte[]> readZipFile(String in_strFilename) throws Exception 
    {
        ZipInputStream zin = null;
        
        Map<String, byte[]> fileData = new HashMap<String, byte[]>(); 
         
        String extName = getFileExtension(in_strFilename);

        if (CommandUtil.CSV_FILE_EXTENSION.equalsIgnoreCase("."+extName))
        {
            File file = new File(in_strFilename);
            String itemName = file.getName().replace(".csv", "").trim();
            
            // The suffix is stripped only when "_BAD_" is not at the start and the text after its
            // last occurrence parses as yyyyMMddhhmm. Otherwise the name is kept whole. For
            // example, "Orders_BAD_" followed by a twelve-digit stamp gives "Orders".
            if (!CommandUtil.isStringEmpty(itemName) && (itemName.indexOf("_BAD_") > 0))
            {                
                int index =  itemName.lastIndexOf("_BAD_");
                
                String datStr = itemName.substring(index+5,itemName.length());
                
                DateFormat formatter = new SimpleDateFormat("yyyyMMddhhmm", CommandUtil.DEFAULT_LOCALE);
                
                Date aTrueDate = null; 
                
                try
                {
                    aTrueDate = formatter.parse(datStr);
                    itemName  = itemName.substring(0,index);
                }
                catch(ParseException e)
                {
                }
            }
            
            // The CSV branch yields a single entry, "dataobject/<name>/data.csv", which is read
            // back below with empty content.
            byte []bytes = convertCSVToZipFile(itemName, in_strFilename);
            zin = new ZipInputStream(new ByteArrayInputStream(bytes));
        }
        else 
        {
            // if the file name does not end with .zip then append
            String fileName = in_strFilename.endsWith(CommandUtil.ZIP_FILE_EXTENSION) ? in_strFilename : in_strFilename
                            + CommandUtil.ZIP_FILE_EXTENSION;
            zin = new ZipInputStream(new FileInputStream(fileName));
        }     
              
        try
        {
          for( ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry() ) 
          {   
            // Non-CSV entries with no bytes are left out of the map. CSV entries are always kept,
            // but only as an empty array.
            if (!entry.getName().endsWith(".csv"))
            {
                byte[] buf = new byte[1024];
                int readNum;
            
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            
                while((readNum = zin.read(buf)) != -1)
                {
                    bos.write(buf, 0, readNum);
                }
            
                byte [] content = bos.toByteArray();
             
                if (content != null && content.length > 0)
                {
                    // A single leading "/" is stripped, so "/a/b" and "a/b" share one key and the
                    // later entry wins.
                    if (entry.getName().startsWith("/"))
                    {
                        fileData.put(entry.getName().substring(1),content);
                    }
                    else 
                    {
                        fileData.put(entry.getName(),content);
                    } 
                }
            }
            else 
            {
                if (entry.getName().startsWith("/"))
                {
                    fileData.put(entry.getName().substring(1),emptyArray());
                }
                else 
                {
                    fileData.put(entry.getName(),emptyArray());
                }
            }
          }
        } 
        finally 
        {
          if(zin != null) 
          {
            zin.close();
          }
        }      
        return fileData;
    }
    
    
    /**
     * Read all the entries from a zipped byte array and return the data
     * 
     * @param in_oByte  zipped bytes
     * 
     * @return zipped data in HashMap
     * 
     * @throws  Exception
     */    
    public static Map<String, byte[]> readZipFile(byte[] in_oByte) throws Exception 
    {
        Map<String, byte[]> fileData = new HashMap<String, byte[]>(); 
        ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(in_oByte));
              
        try
        {
          // Unlike the file-name variant, CSV entries keep their content here, and any empty
          // entry, CSV or not, is left out.
          for( ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry() ) 
          {   
            
            byte[] buf = new byte[1024];
            int readNum;
            
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            
            while((readNum = zin.read(buf)) != -1)
            {
                bos.write(buf, 0, readNum);
            }
            
            byte [] content = bos.toByteArray();
             
            if (content != null && content.length > 0)
            {
                if (entry.getName().startsWith("/"))
                {
                  fileData.put(entry.getName().substring(1),content);
                }
                else 
                {
                  fileData.put(entry.getName(),content);
                } 
            }
          }
        } 
        finally 
        {
          if(zin != null) 
          {
            zin.close();
          }
        }      
        return fileData;
    }
    
    
    /**
     * Read the zip file and group the contents based on the type.
     * 
     * @param in_sFileName  zipfile name
     * 
     * @return HashMap where Key is the metadata type and Value contains the list of item names
     * 
     * @throws  Exception
     */
    public static Map<String, Set> getItemListBasedOnTypes(String in_sFileName) throws Exception
    {
        Map<String, Set> itemMap = new HashMap<String, Set>();
        
        Set <String> itemSet = new TreeSet<String>();
        
        String itemName = "";
        
        
        Map<String, byte[]> zipData = CommandUtil.readZipFile(in_sFileName);
                 
        Set<String> zipDataKey = zipData.keySet();
        
        for (Iterator<String> iter = zipDataKey.iterator(); iter.hasNext();) 
        {  
          itemName = iter.next();
            
          // Names with no "/" or starting with "/" are skipped, and only three-segment paths are
          // counted.
          if (itemName.indexOf(CommandUtil.PROJECT_ARTIFACT_SEPERATOR) <= 0)
          {
              continue;
          }
            
          String type = itemName.substring(0,itemName.indexOf(CommandUtil.PROJECT_ARTIFACT_SEPERATOR));
            
          // Check if the entry is valid
          String items[] = itemName.split("/");
          
          // make sure it is a three part path
          if (items == null || (items.length != 3) || itemSet.contains(itemName))
          {
            continue;
          }
          
          // The first segment is passed as the type. Only project, dataobject and ems, in any
          // case, take the second segment. Other types look for a fourth segment that a three-part
          // path lacks, so they come back null and are skipped below.
          String item = getItemName(type, itemName);
          
          if (CommandUtil.isStringEmpty(item))
          {
              continue;
          }
          
          Set itemList = itemMap.get(type);
            
          if (null != itemList)
          {
              itemList.add(item);
              itemMap.put(type, itemList);
          }
          else
          {
              // Items are kept in sorted sets, each item once per type.
              TreeSet t = new TreeSet();  
              t.add(item);
              itemMap.put(type,t);
          }
        }
        
        return itemMap;
    }
    
    
    
    /**
     * Reads all text from the file designated by the file name.
     * 
     * @param in_strFilename    file name
     * 
     * @return  String containing all of the text in the file.
     * 
     * @throws  Exception
     * @see     #writeFile
     */
    public static String readFile(String in_strFilename) throws Exception 
    {
        String strResult = null;
        
        // The whole file is decoded as UTF-8 to match writeFile.
        FileInputStream inStream = new FileInputStream(in_strFilename);
        Reader oFileReader = new InputStreamReader(inStream, CommandUtil.FILE_ENCODING);

        try 
        {
          StringWriter oStringWriter = new StringWriter(10240);
          try 
          {
            char[] cBuffer = new char[1024];
            int iCharsRead = 0;
            iCharsRead = oFileReader.read(cBuffer, 0, cBuffer.length);
            while (iCharsRead != -1)
            {
                oStringWriter.write(cBuffer, 0, iCharsRead);
                iCharsRead = oFileReader.read(cBuffer, 0, cBuffer.length);
            }
            oStringWriter.flush();
            strResult = oStringWriter.toString();
          }
          finally
          {
              oStringWriter.close();
          }
        }
        finally
        {
            oFileReader.close();
        }

        return strResult;
    }
    
    /**
     * Retrieves a resource string with the passed resource key
     */
    public static String getString(String in_strKey)
    {
        return Resource.getString(RESOURCE_BUNDLE_NAME, in_strKey);
    }


    /**
     * Utility method to retrieve a resource string in one method call.
     * If the resource has parameters in it being passed in args, then
     * the string is formatted.
     */
    public static String getResourceString(String in_strKey, Object... args)
    {
        return Resource.getString(RESOURCE_BUNDLE_NAME, in_strKey, args);
    }

    /**
     * Utility method to parse a string comprised of comma separated values.
     * Values possibly between quotes.
     *
     * @param in_strLine  the line of data to parse
     *
     * @return String array containing the parsed values
     */
    public static String[] parseCSV(String in_strLine)
    {
        // Splits one CSV line. For example, a,"b,c",,"" gives "a", "b,c", null and "". "x""y"
        // gives x"y, and an empty line gives a single null field.
        String oResult[] = null;
        ArrayList<String> oValues = new ArrayList<String>(16);
        StringBuilder oValue = new StringBuilder(256);
        // Don't start on first code point (trick)
        int iPosition = -1;

        boolean haveChars = false;
        boolean haveQuote = false;
        boolean isQuotedString = false;

        // The added comma makes the loop close the last field like any other.
        String strLine = in_strLine + CommandUtil.c_strComma; // a trick to get the
                                           // last field

        // Walk through every code point
        while (++iPosition < strLine.length())
        {
            int iChar = strLine.codePointAt(iPosition); // based on UTF16

            // Are we dealing with a quote?
            if (iChar == CommandUtil.c_iQuote)
            {
                // No characters yet?
                if (!haveChars)
                {
                    // Must be a quoted string, so turn flag on
                    haveChars = true;
                    isQuotedString = true;
                }
                // Existing characters? Then we are either experiencing a quoted
                // string
                // or a string with free-hand quotes.
                else
                {
                    // Quoted strings (first and last char in string is a
                    // quote); this means
                    // ignore all commas inside the string until string end is
                    // encountered, and
                    // double quotes mean they should have been escaped - only
                    // single quotes
                    // can be added to value
                    if (isQuotedString)
                    {
                        // Inside a quoted field, a quote only sets haveQuote. A second quote right
                        // after it adds one literal quote, and a comma after it ends the field.
                        if (haveQuote)
                        {
                            oValue.appendCodePoint(iChar);

                            haveQuote = false;
                        }
                        else
                        {
                            haveQuote = true;
                        }
                    }
                    // String is not a quoted string, which means we have free
                    // hand quotes:
                    // another example of bad CSV format, which we can interpret
                    // as if
                    // every quote was an escaped quote and commas should not be
                    // ignored.
                    else
                    {
                        oValue.appendCodePoint(iChar);
                    }
                }
            }
            // Encountered a comma?
            else if (iChar == CommandUtil.c_iComma)
            {
                // Are we in a quoted string? then add comma to value
                if ((iPosition < strLine.length() - 1) && isQuotedString
                        && !haveQuote)
                {
                    oValue.appendCodePoint(iChar);
                }
                // Not in a quoted string? Then currently parsed value is a
                // field;
                // wrap up this value and prepare to parse the next.
                else
                {
                    // Quoted string?
                    if (!isQuotedString && haveQuote)
                    {
                        // Add the quote that we skipped earlier - this would
                        // fall in to category
                        // about free-hand quotes... we'll let it fly, but add
                        // the quote that we skipped
                        // earlier when on the falling edge.
                        oValue.appendCodePoint(CommandUtil.c_iQuote);
                    }

                    // Allocate value: if it's empty, use string type to
                    // determine if it's to be null or empty string.
                    if (oValue.length() == 0)
                    {
                        // An empty quoted field becomes "", while an empty unquoted field becomes
                        // null.
                        if (isQuotedString)
                        {
                            oValues.add(CommandUtil.EMPTY_STRING);
                        }
                        else
                        {
                            oValues.add(null);
                        }
                    }
                    else
                    {
                        oValues.add(oValue.toString());
                    }

                    // Also, reset all flags and empty string buffer
                    oValue.setLength(0);
                    haveChars = false;
                    haveQuote = false;
                    isQuotedString = false;
                }
            }
            // Else we have any other character
            else
            {
                // Have a quote before?
                if (haveQuote)
                {
                    // This is bad CSV: end quote in value - we'll accept it;
                    // just add the quote
                    // back to string from where we left it earlier.
                    if (!isQuotedString)
                    {
                        oValue.appendCodePoint(CommandUtil.c_iQuote);
                    }

                    isQuotedString = false;
                    haveQuote = false;
                }

                // Yup - we'll add the new character
                oValue.appendCodePoint(iChar);

                // Mark that the value now has characters.
                haveChars = true;
            }
        }

        oResult = new String[oValues.size()];
        oResult = oValues.toArray(oResult);

        return oResult;
    }
    
    /**
     * Removes underscore from the given column name string.
     * 
     * @param in_sColumnName String to remove the underscore
     *            
     * @return String without any leading underscore
     * 
     * @throws IllegalArgumentException notifies that there is a problem with the argument
     */
    public static String removeLeadingUnderscore(String in_sColumnName) 
    {
        // Rejects empty input and any character above 127, strips leading underscores, and applies
        // getLegalName. For example, "__1abc" becomes "abc", unless "1abc" is a reserved keyword.
        if (isStringEmpty(in_sColumnName))
        {
            throw new IllegalArgumentException(getString("ID.Missing"));
        }
        
        char[] chars = in_sColumnName.toCharArray();
        
        for (char chr : chars)
        {
            // Non-ASCII input is rejected before any other change is made.
            if (chr > 127)
            {
               throw new IllegalArgumentException(getString("MBCS.NotSupported"));
            }
        }
        
        String columnName = in_sColumnName;
        // get rid of leading underscores
        if (!isStringEmpty(in_sColumnName) && in_sColumnName.startsWith("_"))
        {
            // "_+" removes the whole leading run, so "__x" becomes "x". Underscores elsewhere in
            // the name stay.
            columnName = in_sColumnName.replaceFirst("_+", "");
        }
        
        String legalName = getLegalName(columnName);
        
        // A name that reduces to nothing, such as "_123", is rejected, and the original name is
        // put in the message.
        if (isStringEmpty(legalName))
        {
            throw new IllegalArgumentException(getResourceString("ID.Notvalid",in_sColumnName));
        }
        
        return legalName;

    }        
    
   public static String getLegalName(String in_sColumnName)
   {
        String columnName = in_sColumnName;
        // check for Keywords in 12c and if found map it to legal migration names.
        if(!isStringEmpty(columnName) && KeywordCheckUtility.isReservedKeyword(columnName)) 
        {
            columnName = KeywordCheckUtility.convertToLegalColumnName(columnName);
        }

        // Only leading ASCII digits go: "2x9" becomes "x9", and an all-digit name becomes "".
        columnName = columnName.replaceAll("^[0-9]*", "");
        return columnName;

   }
   
   public static String convert11gNameto12C(String in_str11g_DO_Col_Name )
   {
       String do_col_name_12C = in_str11g_DO_Col_Name;
       // Keeps the text after the last "/" and turns spaces into underscores before the
       // leading-underscore strip. So "P/D/ Total Sales" becomes "Total_Sales".
       int index = in_str11g_DO_Col_Name.lastIndexOf(CommandUtil.PROJECT_ARTIFACT_SEPERATOR);
       if (index >= 0)
       {
           do_col_name_12C = in_str11g_DO_Col_Name.substring(index+1, in_str11g_DO_Col_Name.length());
       }
       
       // handle DO Column names with space in 11g 
       do_col_name_12C = do_col_name_12C.replaceAll(" ", "_");
       
       return removeLeadingUnderscore(do_col_name_12C);
   }
   
   /**
    * Returns false when the request failed and the CoE flag is not set,
    * otherwise true to indicate that the program should continue to process
    * the request ignoring the potential failure
    * 
    * @param iRC return code
    * @param in_oOperationReq operation request that contains CoE flag
    * @return true if CoE is allowed
    */
   public static boolean isContinueOnErrorAllowed(int iRC, OperationRequest in_oOperationReq)
   {
       // Only FAILURE (-1) can stop processing, and every other code continues. The request is
       // read only on failure, and "Y" is matched in any case.
       if (iRC == CommandUtil.FAILURE
            && !CommandUtil.FIELD_PRESENT.equalsIgnoreCase(in_oOperationReq.getContinueOnError()))
       {
         return false;
       }
       
       return true;
   }
   
   public static String getTypeName(BeamMetadataNamespace.MetadataType in_oMetadata)
   {
       return getTypeName(in_oMetadata.toString());
   }
   
   public static String getTypeName(String in_strInput)
   {
       if (!CommandUtil.isStringEmpty(in_strInput))
       {
           String str = in_strInput.toLowerCase(CommandUtil.DEFAULT_LOCALE);
    
           // Use Type name as a property key
           str = Character.toString(str.charAt(0)).toUpperCase(
                   CommandUtil.DEFAULT_LOCALE)
                   + str.substring(1) + ".Value";
    
           String resourceStr = CommandUtil.getString(str);
           
           if (!CommandUtil.isStringEmpty(resourceStr))
           {
               return Character.toString(resourceStr.charAt(0))
                       .toUpperCase(CommandUtil.DEFAULT_LOCALE)
                       + resourceStr.substring(1);
           }            
       }
       
       return "";
   }
   
    /**
    * Validate DO XML file for the schema 
    * 
    * @param importFileName - DO XML file to be validated
    * 
    * @return false or true
    */
   
   public static boolean validateDOXML(String importFileName)
    {
       // Every exception, whether a missing schema, an unreadable file or a validation error,
       // returns false, so the caller cannot tell the causes apart. validateCMDFileXML throws
       // instead.
       try 
       {
           SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
           // The schema is looked up on the class path of this class's loader.
           URL xmlSchemaXSD = CommandUtil.class.getClassLoader().getResource("META-INF/xsd/bam11_do_schema.xsd");
           
           Schema schema = sf.newSchema(xmlSchemaXSD); 
           JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
           
           Unmarshaller um = context.createUnmarshaller();
           um.setSchema(schema); 
           um.setEventHandler(new BeamXMLValidationHandler());
           
           FileInputStream  inStream = new FileInputStream(importFileName);
           Reader reader = new InputStreamReader(inStream,CommandUtil.FILE_ENCODING);

           try
           {
               um.unmarshal(reader);
           }
           finally
           {
               reader.close();
           }
       }
       catch (Exception ex)
       { 
            return false;
       }
       
           return true;
    }
   
       /**
        * Validate CMD XML file for the schema 
        * 
        * @param importFileName - CMD XML file to be validated
        *
        * @throws Exception if the file cannot be read or does not match the schema
        */
         
       public static void validateCMDFileXML(String importFileName) throws Exception
       {
           SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
           URL xmlSchemaXSD = CommandUtil.class.getClassLoader().getResource("META-INF/xsd/bam11_cmdfile_schema.xsd");
           Schema schema = sf.newSchema(xmlSchemaXSD); 
           
           JAXBContext context = JAXBContext.newInstance(OracleBAMCommands.class);
           
           Unmarshaller um = context.createUnmarshaller();
           um.setSchema(schema); 
           um.setEventHandler(new BeamXMLValidationHandler());
           
           FileInputStream inStream =new FileInputStream(importFileName);          
           Reader reader = new InputStreamReader(inStream,CommandUtil.FILE_ENCODING);            
           try
           {
               um.unmarshal(reader);
           }
           finally
           {
               reader.close();
           }
       }
   
    
}
