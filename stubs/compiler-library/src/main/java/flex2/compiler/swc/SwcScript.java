// Stand-in for flex2.compiler.swc.SwcScript of the external SWC library: one script of a SWC library, with the
// definitions it makes, its dependencies and (once the library SWF is read) its DoABC tag.
package flex2.compiler.swc;

import flash.swf.tags.DoABC;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class SwcScript
{
    private final SwcLibrary library;
    private final String name;
    private final Set<String> definitions;
    private final SwcDependencySet dependencies;
    private final long lastModified;
    private DoABC doABC;

    public SwcScript(SwcLibrary library, String name, Set<String> definitions, SwcDependencySet dependencies,
                     long lastModified, Long size)
    {
        this.library = library;
        this.name = name;
        this.definitions = definitions == null ? new LinkedHashSet<String>() : definitions;
        this.dependencies = dependencies == null ? new SwcDependencySet() : dependencies;
        this.lastModified = lastModified;
    }

    public String getName()
    {
        return name;
    }

    public SwcLibrary getLibrary()
    {
        return library;
    }

    /** Colon-form names (a.b:C) of the script's definitions. */
    public Iterator<String> getDefinitionIterator()
    {
        return definitions.iterator();
    }

    public Set<String> getDefinitions()
    {
        return definitions;
    }

    public SwcDependencySet getDependencySet()
    {
        return dependencies;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getSwcLocation()
    {
        return library.getSwc().getLocation();
    }

    /** The script's ABC, reading the library SWF on first use. */
    public DoABC getDoABC()
    {
        if (doABC == null && !library.parsed)
            library.parse();
        return doABC;
    }

    public void setDoABC(DoABC doABC)
    {
        this.doABC = doABC;
    }
}
