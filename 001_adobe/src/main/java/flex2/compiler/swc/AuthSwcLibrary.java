/*
 * Keeps the scripts of one library in an SWC and, on demand, decodes the library's SWF from the
 * archive. addScript turns a compiler plug into an AuthSwcScript and indexes it by name. parse
 * decodes the SWF once and records its frame size and version. It also attaches each DoABC tag to
 * its script and maps symbol class names to their define tags. The decoded Movie is kept only when
 * the owning AuthSwc was created with keep set.
 */
package flex2.compiler.swc;

import adobe.asc.authoring.AuthCompilerPlug;

import flash.swf.Frame;
import flash.swf.Movie;
import flash.swf.MovieDecoder;
import flash.swf.TagDecoder;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;
import flash.swf.types.Rect;

import flex2.compiler.io.VirtualFile;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AuthSwcLibrary extends SwcLibrary
{
    public AuthSwcLibrary(Swc swc, String path)
    {
        super(swc, path);
    }
    
    public String getArchivePath()
    {
        // Works only when the SWC's archive is an AuthSwcDynamicArchive; any other archive type
        // makes the cast throw.
        return ((AuthSwcDynamicArchive)swc.getArchive()).getRealPath();
    }
    /**
     * These three stay null or 0 until parse has run.
     */
    private Rect movieSize = null;
    private int movieVersion = 0;
    private Movie theMovie = null;
    
    public SwcScript addScript(AuthCompilerPlug plug, SwcDependencySet dependencies)
    {
        // Example: "mx.controls:Button" becomes "mx/controls/Button".
        String classNameWithDotsAndColonsInsteadOfSlashes =
            plug.classname.replaceAll("(\\.|:)", "/");
        SwcScript swcScript = addScript(classNameWithDotsAndColonsInsteadOfSlashes, plug.unit.topLevelDefinitions.getStringSet(),  
                            dependencies, plug.lastModified, null);

        if (!assertionsOff && (plug.classname == null || plug.classname.length() <= 0))
            throw new Error();

        return swcScript;
    }

    public SwcScript addScript(String classNameSource, Set pendingDefinitions, 
                               SwcDependencySet dependencies, long lastModified, 
                               Long size)
    {
        // Added both to the ordered script list and to the name index that hasDefinition reads.
        SwcScript script = new AuthSwcScript(this, classNameSource, pendingDefinitions, dependencies, lastModified, size);

        scripts.add(script);
        name2script.put(script.getName(), script);

        if (!assertionsOff && (classNameSource == null || classNameSource.length() <= 0))
            throw new Error();

        return script;
    }

    public boolean hasDefinition(String className)
    {
        // Matches only the exact name a script was indexed under, such as the slash form built by
        // the plug overload.
        return name2script.get(className) != null;
    }
    
    
    public Rect getMovieSize()
    {
        return movieSize;
    }
    
    public int getMovieVersion()
    {
        return movieVersion;
    }   
    
    public Movie getMovie()
    {
        return theMovie;
    }    
    
    protected void parse()
    {
        // Runs once; later calls return at once because parsed is set only after a full pass.
        if (parsed)
            return;
        
        VirtualFile swfFile = swc.getArchive().getFile(path);
        if (swfFile != null)
        {
            Movie movie = new Movie();
            if (((AuthSwc)swc).getKeepMovie())
            {
                theMovie = movie;
            }
            MovieDecoder decoder = new MovieDecoder(movie);
    
            try
            {
                // A read error stops decoding silently, so size, version and frames reflect only
                // what was decoded before it.
                TagDecoder t = new TagDecoder(swfFile.getInputStream());
                t.parse(decoder);
            }
            catch (IOException e)
            {
                // ignore
            }
            movieSize = movie.size;
            movieVersion = movie.version;

            int doABCindex = 0;
            
            // map each class name to its define tag
            def2symbol = new HashMap();
            // Every frame is walked; if two frames bind the same symbol name, the later frame's
            // define tag replaces the earlier one.
            for (Iterator fi = movie.frames.iterator() ; fi.hasNext() ; )
            {
                Frame frame = (Frame) fi.next();
                for (Iterator di = frame.doABCs.iterator() ; di.hasNext() ; ++doABCindex)
                {
                    DoABC doABC = (DoABC) di.next();
                    // Each DoABC tag is handed to the script that getScript returns for it.
                    SwcScript s = getScript(doABC);
                    s.setDoABC(doABC);
                }
                
                for (Iterator dsi = frame.symbolClass.class2tag.entrySet().iterator() ; dsi.hasNext() ; )
                {
                    Map.Entry mapentry = (Map.Entry) dsi.next();
                    String symbol = (String)mapentry.getKey();
                    DefineTag defineTag = (DefineTag)mapentry.getValue();
                    def2symbol.put(symbol, defineTag);
                }                
            }
    
            parsed = true;
        }
        else
            throw new SwcException.CatalogNotFound();
    }
    
    private static final boolean assertionsOff = true;
}
