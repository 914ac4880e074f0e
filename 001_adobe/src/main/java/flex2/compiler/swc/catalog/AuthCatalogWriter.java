/*
 * Writes a SWC's catalog as XML text straight to the given writer, in a fixed order: versions,
 * features, components, libraries, then files. Components and libraries are written in the
 * iteration order of the collections passed in. fileEntries is read as a set of Map.Entry pairs
 * from archive name to VirtualFile, the shape of a map's entrySet. The writer is neither flushed
 * nor closed here, so the caller owns it. Attributes whose value is null are left out entirely,
 * which the reader reads back as null.
 */
package flex2.compiler.swc.catalog;

import flex2.compiler.io.VirtualFile;
import flex2.compiler.swc.AuthSwcComponent;
import flex2.compiler.swc.AuthVersions;
import flex2.compiler.swc.Swc;
import flex2.compiler.swc.SwcComponent;
import flex2.compiler.swc.SwcDependencySet;
import flex2.compiler.swc.SwcFeatures;
import flex2.compiler.swc.SwcLibrary;
import flex2.compiler.swc.SwcScript;
import flex2.compiler.swc.Versions;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes a SWC's catalog.xml: versions, features, components, libraries with their scripts
 * (definitions and dependencies) and the other files of the archive.
 */
public class AuthCatalogWriter
{
    private final Writer writer;
    private final Versions versions;
    private final SwcFeatures features;
    private final Collection components;
    private final Collection libraries;
    private final Set fileEntries;

    public AuthCatalogWriter(Writer writer, Versions versions, SwcFeatures features, Collection components,
                             Collection libraries, Set fileEntries)
    {
        this.writer = writer;
        this.versions = versions;
        this.features = features;
        this.components = components;
        this.libraries = libraries;
        this.fileEntries = fileEntries;
    }

    public void write() throws IOException
    {
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<swc>\n  <versions>\n");
        writer.write("    <swc" + attr("version", versions.getLibVersion()) + " />\n");
        // Only AuthVersions carries a platform; for plain Versions it is null, and attr drops the
        // attribute.
        String platform = (versions instanceof AuthVersions) ? ((AuthVersions) versions).getPlatform() : null;
        writer.write("    <flex" + attr("version", versions.getFlexVersion()) + attr("build", versions.getFlexBuild())
            + attr("platform", platform) + " />\n  </versions>\n");

        writer.write("  <features>\n");
        if (features.isScriptDeps())
            writer.write("    <feature-script-deps />\n");
        if (features.isComponents())
            writer.write("    <feature-components />\n");
        if (features.isFiles())
            writer.write("    <feature-files />\n");
        if (features.isExternalDeps())
            writer.write("    <feature-external-deps />\n");
        writer.write("  </features>\n");

        // An empty component collection writes no components element at all, whereas the libraries
        // and files elements are always written, even when empty.
        if (!components.isEmpty())
        {
            writer.write("  <components>\n");
            for (Object o : components)
            {
                SwcComponent c = (SwcComponent) o;
                writer.write("    <component" + attr("className", c.getClassName()) + attr("name", c.getName())
                    + attr("icon", c.getIcon()));
                // A plain SwcComponent gets class name, name and icon only; the category, tooltip,
                // preview, custom UI and player version attributes come only from
                // AuthSwcComponent.
                if (c instanceof AuthSwcComponent)
                {
                    AuthSwcComponent ac = (AuthSwcComponent) c;
                    writer.write(attr("category", ac.getCategory()) + attr("toolTip", ac.getToolTip())
                        + attr("preview", ac.getPreview()) + attr("customUI", ac.getCustomUI())
                        + attr("customUIDisplay", ac.getCustomUIDisplay() == null ? null : ac.getCustomUIDisplay().toString())
                        + attr("minimumPlayerVersion", ac.getMinimumPlayerVersion()));
                }
                writer.write(" />\n");
            }
            writer.write("  </components>\n");
        }

        // Library paths are collected while the libraries are written, and the files section then
        // uses them, so libraries must be written before files.
        Set<String> libraryPaths = new HashSet<String>();
        writer.write("  <libraries>\n");
        for (Object o : libraries)
        {
            SwcLibrary library = (SwcLibrary) o;
            libraryPaths.add(library.getPath());
            writer.write("    <library" + attr("path", library.getPath()) + ">\n");
            for (Iterator<SwcScript> it = library.getScriptIterator(); it.hasNext(); )
            {
                SwcScript script = it.next();
                // mod is always written, as the script's last-modified time in decimal.
                writer.write("      <script" + attr("name", script.getName()) + attr("mod", Long.toString(script.getLastModified())) + ">\n");
                for (Iterator<String> defs = script.getDefinitionIterator(); defs.hasNext(); )
                    writer.write("        <def" + attr("id", defs.next()) + " />\n");
                SwcDependencySet deps = script.getDependencySet();
                // Dependencies are grouped by type, and each id becomes its own dep element that
                // repeats the type; a type with two ids gives two elements.
                for (Iterator<String> types = deps.getTypeIterator(); types.hasNext(); )
                {
                    String type = types.next();
                    for (Iterator<String> ids = deps.getDependencyIterator(type); ids.hasNext(); )
                        writer.write("        <dep" + attr("id", ids.next()) + attr("type", type) + " />\n");
                }
                writer.write("      </script>\n");
            }
            writer.write("    </library>\n");
        }
        writer.write("  </libraries>\n");

        writer.write("  <files>\n");
        for (Object o : fileEntries)
        {
            Map.Entry entry = (Map.Entry) o;
            String path = (String) entry.getKey();
            // catalog.xml itself and each library's own entry are skipped, since the document
            // being written and the libraries section already account for them.
            if (path.equals(Swc.CATALOG_XML) || libraryPaths.contains(path))
                continue;
            VirtualFile f = (VirtualFile) entry.getValue();
            // Every other archive entry is listed with its modification time, in the iteration
            // order of fileEntries.
            writer.write("    <file" + attr("path", path) + attr("mod", Long.toString(f.getLastModified())) + " />\n");
        }
        writer.write("  </files>\n</swc>\n");
    }

    /**
     * Escapes &, <, > and the double quote for a double-quoted attribute. For name "n" and value
     * a"b<c it returns n="a&quot;b&lt;c" with a leading space. A null value gives the empty
     * string, so the attribute vanishes, while an empty value still writes n="".
     */
    private static String attr(String name, String value)
    {
        if (value == null)
            return "";
        StringBuilder b = new StringBuilder(" ").append(name).append("=\"");
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
