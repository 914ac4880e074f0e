// Stand-in for flex2.compiler.swc.Swc of the external SWC library: one SWC (archive, catalog versions and
// features, components, libraries, files).
package flex2.compiler.swc;

import flex2.compiler.io.VirtualFile;
import flex2.compiler.util.ThreadLocalToolkit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Swc
{
    public static final String CATALOG_XML = "catalog.xml";

    protected SwcArchive archive;
    protected Versions versions = new Versions();
    protected SwcFeatures swcFeatures = new SwcFeatures();
    /** Colon-form class name to component. */
    protected Map<String, SwcComponent> components = new LinkedHashMap<String, SwcComponent>();
    /** Library path in the archive to library. */
    protected Map<String, SwcLibrary> libraries = new LinkedHashMap<String, SwcLibrary>();
    protected Map<String, VirtualFile> catalogFiles = new HashMap<String, VirtualFile>();

    /** A SWC to be built into the archive. */
    public Swc(SwcArchive archive) throws Exception
    {
        this(archive, false);
    }

    /** With load, the archive is read now (through read()). */
    public Swc(SwcArchive archive, boolean load) throws Exception
    {
        this.archive = archive;
        if (load)
            read();
    }

    public SwcArchive getArchive()
    {
        return archive;
    }

    public String getLocation()
    {
        return archive.getLocation();
    }

    public Versions getVersions()
    {
        return versions;
    }

    public SwcFeatures getFeatures()
    {
        return swcFeatures;
    }

    public void addComponent(SwcComponent component)
    {
        components.put(component.getClassName(), component);
    }

    public SwcComponent getComponent(String className)
    {
        return components.get(className);
    }

    public Iterator<SwcComponent> getComponentIterator()
    {
        return components.values().iterator();
    }

    public Iterator<SwcLibrary> getLibraryIterator()
    {
        return libraries.values().iterator();
    }

    /** Logs each of the definitions that a script already in this SWC makes. */
    protected void checkDefs(Set<String> definitions, String location)
    {
        for (SwcLibrary library : libraries.values())
        {
            for (SwcScript script : library.scripts)
            {
                for (String def : definitions)
                {
                    if (script.getDefinitions().contains(def))
                        ThreadLocalToolkit.log(new SwcException.DuplicateDefinition(def, script.getName(), location));
                }
            }
        }
    }

    /** The archive's files; a catalog format belongs to subclasses. */
    protected void read() throws Exception
    {
        archive.load();
        // Unlike the library's Swc, which reads catalog.xml here, this stub fills no versions,
        // features, components or libraries.
        catalogFiles = new HashMap<String, VirtualFile>(archive.getFiles());
    }

    public synchronized boolean save() throws Exception
    {
        archive.save();
        catalogFiles = archive.getFiles();
        return ThreadLocalToolkit.errorCount() == 0;
    }

    /** Logged when a SWC was written by a newer library version. */
    public static class OldVersion extends SwcException
    {
        public final String swc;
        public final String swcVersion;
        public final String compilerVersion;

        public OldVersion(String swc, String swcVersion, String compilerVersion)
        {
            super(swc, "warning", swc + " was built with library version " + swcVersion
                + ", newer than this compiler's " + compilerVersion);
            this.swc = swc;
            this.swcVersion = swcVersion;
            this.compilerVersion = compilerVersion;
        }
    }
}
