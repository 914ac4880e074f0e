/*
 * Extends the console logger so that every warning and error also reaches an AuthCompilerHandler,
 * and from there native code. Each overload calls the handler first and then the matching base
 * method, so a message is both reported natively and handled by the console logger. Unknown
 * positions are sent as line and column -1; a line of -1 makes the handler skip its source lookup,
 * so the source text stays empty.
 */
package adobe.asc.authoring;

import flex2.compiler.ILocalizableMessage;
import flex2.compiler.swc.SwcException;
import flex2.compiler.util.ConsoleLogger;

public class AuthLogger extends ConsoleLogger
{
    /**
     * Set once in the constructor; every log method dereferences it, so it must not be null.
     */
    private AuthCompilerHandler handler;
    
    public AuthLogger(AuthCompilerHandler inHandler, boolean warnings, boolean verbose)
    {
        super(warnings, verbose, true, true);
        this.handler = inHandler;
    }

    public void logWarning(String message)
    {
    	// An empty path makes the handler return empty source text without reading any file.
    	handler.warning("", -1, -1, message, "", -1);
        super.logWarning(message);
    }
    
    public void logError(String message)
    {
    	handler.error("", -1, -1, message, "", -1);
        super.logError(message);
    }
    
    public void logWarning(String message, String output)
    {
    	handler.warning(message, -1, -1, output, "", -1);
        super.logWarning(message, output);
    }
    
    public void logWarning(String message, String output, int warningCode)
    {
    	handler.warning(message, -1, -1, output, "", -1);
        super.logWarning(message, output, warningCode);
    }
    
    public void logError(String message, String output, int errorCode)
    {
    	handler.error(message, -1, -1, output, "", errorCode);
        super.logError(message, output, errorCode);
    }
    
    /**
     * The column is unknown here and is passed as -1; the line is used to fetch source text when
     * the path names a readable file or a matching include.
     */
    public void logWarning(String path, int lineNumber, String message)
    {
    	handler.warning(path, lineNumber, -1, message, "", -1);
        super.logWarning(path, lineNumber, message);
    }
    
    public void logError(String message, String output)
    {
    	handler.error(message, -1, -1, output, "", -1);
        super.logError(message, output);
    }
    
    public void logError(String path, int lineNumber, String message, int errorCode)
    {
    	handler.error(path, lineNumber, -1, message, "", errorCode);
        super.logError(path, lineNumber, message, errorCode);
    }
    
    public void logWarning(String path, int lineNumber, String message, int warningCode)
    {
    	handler.warning(path, lineNumber, -1, message, "", warningCode);
        super.logWarning(path, lineNumber, message, warningCode);
    }
    
    public void logError(String path, int lineNumber, String message)
    {
    	handler.error(path, lineNumber, -1, message, "", -1);
        super.logError(path, lineNumber, message);
    }
    
    public void logWarning(String path, int lineNumber, int char_position, String message)
    {
    	handler.warning(path, lineNumber, char_position, message, "", -1);
        super.logWarning(path, lineNumber, char_position, message);
    }
    
    public void logError(String path, int lineNumber, int char_position, String message)
    {
    	handler.error(path, lineNumber, char_position, message, "", -1);
        super.logError(path, lineNumber, char_position, message);
    }

    /**
     * actualMessage goes to the handler as the source text, so a non-empty value is reported as
     * given and no file is read.
     */
    public void logWarning(String path, int lineNumber, int char_position, String message, String actualMessage)
    {
    	handler.warning(path, lineNumber, char_position, message, actualMessage, -1);
        super.logWarning(path, lineNumber, char_position, message, actualMessage);
    }
    
    public void logWarning(String path, int lineNumber, int char_position, String message, String actualMessage, int warningCode)
    {
    	handler.warning(path, lineNumber, char_position, message, actualMessage, warningCode);
        super.logWarning(path, lineNumber, char_position, message, actualMessage, warningCode);
    }
    
    public void logError(String path, int lineNumber, int char_position, String message, String actualMessage)
    {
    	handler.error(path, lineNumber, char_position, message, actualMessage, -1);
        super.logError(path, lineNumber, char_position, message, actualMessage);
    }
    
    public void logError(String path, int lineNumber, int char_position, String message, String actualMessage, int errorCode)
    {
    	handler.error(path, lineNumber, char_position, message, actualMessage, errorCode);
        super.logError(path, lineNumber, char_position, message, actualMessage, errorCode);
    }

    /**
     * Forwards a localizable message to the handler according to its level, using blueprint as the
     * source text, and then to the base logger.
     */
    public void log(ILocalizableMessage message, String blueprint)
    {
        // Such messages go to the handler's warning path whatever level they carry, and they skip
        // the base logger's log call below.
        boolean swcNotLoadedError = message instanceof SwcException.SwcNotLoaded;

        // A SWC that failed to load is reported as a warning only
        if(!swcNotLoadedError && (message.getLevel() == "error"))
        {
        	// The handler reports the localized text, not the raw message object.
        	String s = getLocalizationManager().getLocalizedTextString(message);
			handler.error(message.getPath(), message.getLine(), message.getColumn(), s, blueprint, -1);
        }
        else if (swcNotLoadedError || (message.getLevel() == "warning"))
        {
            String s = getLocalizationManager().getLocalizedTextString(message);
        	handler.warning(message.getPath(), message.getLine(), message.getColumn(), s, blueprint, -1);
        }
    	
        // Every message except a SwcNotLoaded one reaches the base logger, including messages at
        // other levels, which the handler never sees.
        if (!swcNotLoadedError)
        {
            super.log(message, blueprint);
        }
    }
}
