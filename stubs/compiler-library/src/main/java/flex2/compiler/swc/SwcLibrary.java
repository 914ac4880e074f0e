// Stand-in for flex2.compiler.swc.SwcLibrary of the external SWC library: one library SWF of a SWC, its
// scripts, and the symbols (class name to define tag) read from its SWF.
package flex2.compiler.swc;

import flash.swf.Frame;
import flash.swf.Movie;
import flash.swf.MovieDecoder;
import flash.swf.TagDecoder;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;
import flex2.compiler.io.VirtualFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwcLibrary
{
    protected Swc swc;
    protected String path;
    protected List<SwcScript> scripts = new ArrayList<SwcScript>();
    protected Map<String, SwcScript> name2script = new HashMap<String, SwcScript>();
    protected Map<String, DefineTag> def2symbol = new HashMap<String, DefineTag>();
    protected boolean parsed;

    public SwcLibrary(Swc swc, String path)
    {
        this.swc = swc;
        this.path = path;
    }

    public Swc getSwc()
    {
        return swc;
    }

    public String getPath()
    {
        return path;
    }

    public Iterator<SwcScript> getScriptIterator()
    {
        return scripts.iterator();
    }

    /**
     * The script a DoABC tag of the library SWF belongs to: the tag carries the script's name
     * ("a/b/C"), or the class name it was made for ("a.b.C", "a.b:C").
     */
    public SwcScript getScript(DoABC doABC)
    {
        SwcScript script = name2script.get(doABC.name);
        if (script == null && doABC.name != null)
            script = name2script.get(doABC.name.replace('.', '/').replace(':', '/'));
        return script;
    }

    /** The define tag bound to a class name by the library SWF's SymbolClass tags. */
    public DefineTag getSymbol(String className)
    {
        parse();
        return def2symbol.get(className);
    }

    /** Definitions the library's scripts depend on that none of its scripts defines. */
    public Set<String> getExterns()
    {
        Set<String> defined = new LinkedHashSet<String>();
        for (SwcScript s : scripts)
            defined.addAll(s.getDefinitions());
        Set<String> externs = new LinkedHashSet<String>();
        for (SwcScript s : scripts)
        {
            SwcDependencySet deps = s.getDependencySet();
            for (Iterator<String> types = deps.getTypeIterator(); types.hasNext(); )
            {
                for (Iterator<String> it = deps.getDependencyIterator(types.next()); it.hasNext(); )
                {
                    String dep = it.next();
                    if (!defined.contains(dep))
                        externs.add(dep);
                }
            }
        }
        return externs;
    }

    /** Reads the library SWF: each DoABC goes to its script, each SymbolClass entry to def2symbol. */
    protected void parse()
    {
        if (parsed)
            return;
        VirtualFile swfFile = swc.getArchive().getFile(path);
        if (swfFile == null)
            throw new SwcException.CatalogNotFound();
        Movie movie = new Movie();
        try
        {
            new TagDecoder(swfFile.getInputStream()).parse(new MovieDecoder(movie));
        }
        catch (IOException e)
        {
            throw new SwcException.SwcNotLoaded(swc.getLocation());
        }
        for (Frame frame : movie.frames)
        {
            for (Object o : frame.doABCs)
            {
                SwcScript s = getScript((DoABC)o);
                if (s != null)
                    s.setDoABC((DoABC)o);
            }
            def2symbol.putAll(frame.symbolClass.class2tag);
        }
        parsed = true;
    }
}
