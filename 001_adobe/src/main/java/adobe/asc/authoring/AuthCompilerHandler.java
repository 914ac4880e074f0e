/*
 * Routes compiler warnings, errors, authoring errors and output bytes from the Java compiler to
 * native code, keyed by the handlerKey string given at construction. When proxyHandler is set,
 * warning and error calls go to it instead, and nothing is counted or looked up here. Otherwise
 * errors add to the plug's numErrors, empty source text is filled by reading the reported line
 * from an include's script or from disk, and the report goes to nativeError with a flag marking
 * warnings. The plug is optional, and each path checks it for null.
 */
package adobe.asc.authoring;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.util.ByteList;

public class AuthCompilerHandler extends CompilerHandler
{
	/**
	 * When non-null, this handler receives every warning and error call in place of the native
	 * path. The constructor leaves it null, so callers set it afterwards.
	 */
	public CompilerHandler proxyHandler;
	
    /**
     * Passed as the first argument to nativeError, nativeAuthError and nativeWriteBytes.
     */
    private String handlerKey;
    /**
     * May be null; it supplies class_provided, the error counter, the include list and the SWC
     * flag used below.
     */
    public BaseCompilerPlug plug;
    
    public AuthCompilerHandler(String handlerKey, BaseCompilerPlug plug)
    {
        this.handlerKey = handlerKey;
        this.plug = plug;
        proxyHandler = null;
    }
    /**
     * Warnings never touch plug.numErrors; apart from that, they differ from the error path only
     * in passing isWarning as true.
     */
    public void warning(String inFile, int inLine, int inCol, String message, String source, int errorCode)
    { 
		if (proxyHandler != null)
		{
			proxyHandler.warning(inFile, inLine, inCol, message, source, errorCode);
		}
		else
		{
	    	if (source == null || source.length() == 0)
	    	{
	    		source = getSourceForLine(inFile, inLine);
	    	}
	    	// With no plug, classProvided is reported as true.
	    	nativeError(handlerKey, inFile, (plug == null) ? true : plug.class_provided, inLine, inCol, message, source, errorCode, true);
	    }
    }
    /**
     * Same as the overload above, but it reports errorCode -1.
     */
    public void warning(String inFile, int inLine, int inCol, String message, String source)
    {
		if (proxyHandler != null)
		{
			proxyHandler.warning(inFile, inLine, inCol, message, source);
		}
		else
		{
	    	if (source == null || source.length() == 0)
			{
	    		source = getSourceForLine(inFile, inLine);
			}
	    	nativeError(handlerKey, inFile, (plug == null) ? true : plug.class_provided, inLine, inCol, message, source, -1, true);
		}
    }
    /**
     * Counts the error on the plug before looking up the source and reporting it.
     */
    public void error(String inFile, int inLine, int inCol, String message, String source, int errorCode)
    {
		if (proxyHandler != null)
		{
			proxyHandler.error(inFile, inLine, inCol, message, source, errorCode);
		}
		else
		{
			if (plug != null)
			{
		    	plug.numErrors++;
			}
	    	// An empty or null source is replaced by the file's text at inLine, which is itself
	    	// empty when that line cannot be found.
	    	if (source == null || source.length() == 0)
	    	{
	    		source = getSourceForLine(inFile, inLine);
	    	}
	    	nativeError(handlerKey, inFile, (plug == null) ? true : plug.class_provided, inLine, inCol, message, source, errorCode, false);
	    }
    }
    /**
     * Same as the overload above with errorCode -1; it increments numErrors the same way.
     */
    public void error(String inFile, int inLine, int inCol, String message, String source)
    {
		if (proxyHandler != null)
		{
			proxyHandler.error(inFile, inLine, inCol, message, source);
		}
		else
		{
			if (plug != null)
			{
	    		++plug.numErrors;
			}
	    	if (source == null || source.length() == 0)
			{
	    		source = getSourceForLine(inFile, inLine);
			}
	    	nativeError(handlerKey, inFile, (plug == null) ? true : plug.class_provided, inLine, inCol, message, source, -1, false);
	    }
    }
    private native void nativeError(String handlerKey, String inFile, boolean classProvided, int inLine, int inCol, String message, String source, int errorCode, boolean isWarning);
    
    /**
     * Returns the text of line inLine of inFile, counting from 1, or an empty string on any
     * failure; it never returns null.
     */
    private String getSourceForLine(String inFile, int inLine)
    {
    	String lineText = "";
    	// Skips the lookup, leaving the result empty, for a null or empty file, for a line below 1
    	// such as the -1 that AuthLogger passes, and for SWC plugs.
    	if (inFile != null && inFile.length() != 0 && inLine >=1 && (plug == null || !plug.isSwcPlug))
    	{
	    	BufferedReader fileReader = null;
	    	
	    	// Check if inFile is an include file, and if so use the source from it, otherwise read it from disk
	    	if (plug != null && plug.includes != null)
	    	{
		    	// Only the first include whose name equals inFile is used. A match without usable
		    	// text falls through to reading inFile from disk.
		    	for (AuthIncludeInfo include : plug.includes)
		    	{
		    		if (inFile.equals(include.name))
		    		{
		    	    	if (include.scriptString == null && include.scriptBytes != null)
		    	    	{
		        	    	try
		    				{
		    	    			// The decoded text is stored back on the include, so later lookups
		    	    			// for the same file reuse it without decoding again.
		    	    			include.scriptString = new String(include.scriptBytes, "UTF-8");
		    				}
		    	    		catch (UnsupportedEncodingException uee)
		    				{
		        	    		include.scriptString = null;
		    				}
		    	    	}
		    	    	if (include.scriptString != null)
		    	    	{
			            	fileReader = new BufferedReader(new StringReader(include.scriptString));
		    	    	}
		    	    	break;
		    		}
		    	}
	    	}
	    	if (fileReader == null)
	    	{
		    	try
				{
		        	// A missing file leaves the reader null and the result empty.
		        	fileReader = new BufferedReader(new FileReader(inFile));
				}
		    	catch (FileNotFoundException fnfe)
				{
		        	fileReader = null;
				}
	    	}
	    	
	    	if (fileReader == null)
	    	{
	    		return lineText;
	    	}
	    	try
			{
		    	// Reads inLine lines and keeps the last one; for inLine 3 that is the third line.
		    	// If the file is shorter, readLine returns null and later reads stay null, which
		    	// is turned into an empty string below.
		    	for (int i = 0; i < inLine; ++i)
		    	{
		        	lineText = fileReader.readLine();
		    	}
			}
	    	catch (IOException ioe)
			{
	        	lineText = "";
			}
	    	finally
			{
	    		// The reader is closed whether or not reading failed; a failure to close is
	    		// ignored and does not change the result.
	    		try
				{
	    			fileReader.close();
				}
	    		catch (IOException ioe)
				{
				}
			}
	    	if (lineText == null)
	    	{
	    		lineText = "";
	    	}
    	}
		return lineText;
    }
    
    /**
     * Reports an authoring error, given by its numeric ID from AuthErrorConstants, to native code
     * after deciding whether it counts.
     */
    public void authError(int errorID, String input, String inputCount)
    {
        switch (errorID)
        {
	        // These are reported without being counted as errors
	        case AuthErrorConstants.kError_SwcDefUsingFrameScripts:
	        case AuthErrorConstants.kError_NoPlayerGlobal:
	        case AuthErrorConstants.kError_RSLRequiresExportClassFrame:
	        case AuthErrorConstants.kError_RSLClassDependencyInLoaderFrame:
	        case AuthErrorConstants.kError_RSLWrapNoStream:
	            break;
	        // Every other ID increments the plug's count when a plug exists, and always increments
	        // the static errCount, so the global count grows even without a plug.
	        default:
	            if (plug != null)
	            {
		            plug.numErrors++;
	            }
	            AuthBatchCompiler.getStatics().errCount++;
	            break;
        }
        nativeAuthError(handlerKey, errorID, input, inputCount);
    }
    
    native void nativeAuthError(String handlerKey, int errorID, String input, String inputCount);
    
    /**
     * Converts a ByteList to a plain array and hands it to native code; a null list passes null.
     * The result is always true, whatever the native call did.
     */
    public boolean writeBytes(String inFile, ByteList bytes, boolean writeBytesForScript, boolean writeBytesForProgramNode)
    {
        byte[] byteData = (bytes == null) ? null : bytes.toByteArray(false);
        nativeWriteBytes(handlerKey, inFile, byteData, writeBytesForScript, writeBytesForProgramNode);
        return true;
    }
    
    /**
     * Same as above, for an array already in hand; it also always returns true.
     */
    public boolean writeBytes(String inFile, byte[] bytes, boolean writeBytesForScript, boolean writeBytesForProgramNode)
    {
        nativeWriteBytes(handlerKey, inFile, bytes, writeBytesForScript, writeBytesForProgramNode);
        return true;
    }
    
    private native void nativeWriteBytes(String handlerKey, String inFile, byte[] bytes, boolean writeBytesForScript, boolean writeBytesForProgramNode);
    
    /**
     * This method and the two query methods below call native code without handlerKey.
     */
    public void findDefinition(String defName)
    {
    	nativeFindDefinition(defName);
    }
    
    private native void nativeFindDefinition(String defName);
    
    public boolean hasPackage(String pkgName)
    {
    	return nativeHasPackage(pkgName);
    }
    
    private native boolean nativeHasPackage(String pkgName);
    
    public boolean hasDefinition(String defName)
    {
    	return nativeHasDefinition(defName);
    }
    
    private native boolean nativeHasDefinition(String defName);
    
    /**
     * The remaining methods are implemented natively and have no Java logic.
     */
    public native void writeTags(int accessID, String inFile, byte[] byteData);
    
    public native void addSizeReportEntry(int counts, String counterName, String hint, int nbytes);
    
    public native void flexSDKMetadataWarning(String version);

    public native void handleSwfMetadata(int frameCount, int frameRate, int backgroundColor, int protection, int productID, int width, String license, String publisher, String fileAttributes);
    
    public native void setRSLPreloaderClassNames(String node10Data, String stringTableData, String swfListNodeData, String debugLibraries);
    
    public native void setMissingLibraries(String debugLibraries);
    
}
