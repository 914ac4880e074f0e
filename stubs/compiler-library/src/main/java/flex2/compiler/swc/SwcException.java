// Stand-in for flex2.compiler.swc.SwcException of the external SWC library: SWC problems, thrown or logged
// as localizable messages.
package flex2.compiler.swc;

import flex2.compiler.ILocalizableMessage;

public class SwcException extends RuntimeException implements ILocalizableMessage
{
    private final String path;
    private final String level;

    public SwcException(String path, String level, String message)
    {
        super(message);
        this.path = path;
        this.level = level;
    }

    public String getLevel()
    {
        return level;
    }

    public String getPath()
    {
        return path;
    }

    public int getLine()
    {
        return -1;
    }

    public int getColumn()
    {
        return -1;
    }

    public static class CatalogNotFound extends SwcException
    {
        public CatalogNotFound()
        {
            super(null, "error", "catalog.xml not found in the SWC");
        }
    }

    public static class SwcNotLoaded extends SwcException
    {
        public final String location;

        public SwcNotLoaded(String location)
        {
            super(location, "error", "the SWC " + location + " could not be loaded");
            this.location = location;
        }
    }

    public static class DuplicateDefinition extends SwcException
    {
        public final String definition;
        public final String script;
        public final String source;

        public DuplicateDefinition(String definition, String script, String source)
        {
            super(source, "error", definition + " is defined by both " + script + " and " + source);
            this.definition = definition;
            this.script = script;
            this.source = source;
        }
    }
}
