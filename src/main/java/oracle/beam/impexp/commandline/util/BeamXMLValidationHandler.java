/*
 * Receives JAXB validation events and writes each one's severity, message, linked exception and,
 * when present, line and column as one text block to the FINER log. It rejects no event: it always
 * returns true, so unmarshalling carries on past every problem it reports.
 */
package oracle.beam.impexp.commandline.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

public class BeamXMLValidationHandler implements ValidationEventHandler
{

    private static Logger s_oLogger = Logger.getLogger(BeamXMLValidationHandler.class.getName());

    public BeamXMLValidationHandler()
    {
        super();
    }

    @Override
    public boolean handleEvent(ValidationEvent event)
    {

        StringBuffer errorString = new StringBuffer("");

        errorString.append("\nEVENT");
        errorString.append("\nSEVERITY:  " + event.getSeverity());
        errorString.append("\nMESSAGE:  " + event.getMessage());
        errorString.append("\nLINKED EXCEPTION:  " + event.getLinkedException());
        errorString.append("\nLOCATOR");
        // An event may come without a locator.
        if (event.getLocator() != null)
        {
            errorString.append("\n    LINE NUMBER:  " + event.getLocator().getLineNumber());
            errorString.append("\n    COLUMN NUMBER:  " + event.getLocator().getColumnNumber());
        }

        // The text is built even when FINER is off; this check only skips the log call.
        if(s_oLogger.isLoggable(Level.FINER)){
            s_oLogger.log(Level.FINER, errorString.toString());
        }


        //return true to continue unmarshal,
        //return false to terminate
        return true;
    }

}
