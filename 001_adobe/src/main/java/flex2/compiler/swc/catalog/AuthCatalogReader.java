/*
 * Turns a SWC's catalog.xml into the versions, features, components, libraries and file map that
 * the getters return. read parses the stream once and walks the root's direct children, choosing
 * by each section's local name; sections and elements it does not know are ignored. The getters
 * hand back whatever read collected, so they are empty before read runs. File entries are looked
 * up in the archive, so the archive must already hold its files when read is called.
 */
package flex2.compiler.swc.catalog;

import flex2.compiler.io.VirtualFile;
import flex2.compiler.swc.AuthSwcComponent;
import flex2.compiler.swc.AuthSwcLibrary;
import flex2.compiler.swc.AuthVersions;
import flex2.compiler.swc.Swc;
import flex2.compiler.swc.SwcArchive;
import flex2.compiler.swc.SwcComponent;
import flex2.compiler.swc.SwcDependencySet;
import flex2.compiler.swc.SwcFeatures;
import flex2.compiler.swc.SwcLibrary;
import flex2.compiler.swc.Versions;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a SWC's catalog.xml: versions, features, components, libraries with their scripts
 * (definitions and dependencies) and the other files of the archive. Element names are matched
 * without their namespace.
 */
public class AuthCatalogReader
{
    private final InputStream in;
    private final Swc swc;
    private final SwcArchive archive;

    private final AuthVersions versions = new AuthVersions();
    private final SwcFeatures features = new SwcFeatures();
    private final Map<String, SwcComponent> components = new LinkedHashMap<String, SwcComponent>();
    private final Map<String, SwcLibrary> libraries = new LinkedHashMap<String, SwcLibrary>();
    private final Map<String, VirtualFile> files = new LinkedHashMap<String, VirtualFile>();

    public AuthCatalogReader(InputStream in, Swc swc, SwcArchive archive)
    {
        this.in = in;
        this.swc = swc;
        this.archive = archive;
    }

    public void read() throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness gives getLocalName the unprefixed name that name() relies on, so a
        // prefixed tag still matches its plain name.
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        // Script dependencies start off and are turned on only by a feature-script-deps element,
        // so a catalog without a features section reports none.
        features.setScriptDeps(false);
        for (Element section : children(root, null))
        {
            String name = name(section);
            if (name.equals("versions"))
            {
                for (Element e : children(section, null))
                {
                    if (name(e).equals("swc"))
                    {
                        // attr returns null for an absent attribute, so a missing version stays
                        // null rather than becoming empty text.
                        versions.setLibVersion(attr(e, "version"));
                    }
                    else if (name(e).equals("flex"))
                    {
                        versions.setFlexVersion(attr(e, "version"));
                        versions.setFlexBuild(attr(e, "build"));
                        versions.setPlatform(attr(e, "platform"));
                    }
                }
            }
            else if (name.equals("features"))
            {
                for (Element e : children(section, null))
                {
                    String feature = name(e);
                    if (feature.equals("feature-script-deps"))
                        features.setScriptDeps(true);
                    else if (feature.equals("feature-components"))
                        features.setComponents(true);
                    else if (feature.equals("feature-files"))
                        features.setFiles(true);
                    else if (feature.equals("feature-external-deps"))
                        features.setExternalDeps(true);
                }
            }
            else if (name.equals("components"))
            {
                for (Element e : children(section, "component"))
                {
                    AuthSwcComponent c = new AuthSwcComponent(attr(e, "className"), attr(e, "category"), attr(e, "name"));
                    c.setArchiveNames(attr(e, "icon"), attr(e, "preview"), attr(e, "customUI"));
                    c.setToolTip(attr(e, "toolTip"));
                    // customUIDisplay must be a decimal number when present, for example "12"
                    // becomes 12L; other text makes Long.valueOf throw NumberFormatException,
                    // which ends read.
                    if (attr(e, "customUIDisplay") != null)
                        c.setCustomUIDisplay(Long.valueOf(attr(e, "customUIDisplay")));
                    c.setMinimumPlayerVersion(attr(e, "minimumPlayerVersion"));
                    // Components are keyed by class name. A later component with the same class
                    // name replaces the earlier one but keeps that entry's place in the order.
                    components.put(c.getClassName(), c);
                }
            }
            else if (name.equals("libraries"))
            {
                for (Element e : children(section, "library"))
                {
                    AuthSwcLibrary library = new AuthSwcLibrary(swc, attr(e, "path"));
                    // Every script is added to its library before the library is registered under
                    // its path; a later library with the same path replaces it.
                    for (Element s : children(e, "script"))
                    {
                        Set<String> defs = new LinkedHashSet<String>();
                        SwcDependencySet deps = new SwcDependencySet();
                        // Only def and dep children count. Def ids keep document order, and a
                        // repeated id is stored once in the set.
                        for (Element d : children(s, null))
                        {
                            if (name(d).equals("def"))
                                defs.add(attr(d, "id"));
                            else if (name(d).equals("dep"))
                                deps.addDependency(attr(d, "type"), attr(d, "id"));
                        }
                        String mod = attr(s, "mod");
                        // A script without mod gets 0, and no size is read from the catalog, so
                        // null is passed.
                        library.addScript(attr(s, "name"), defs, deps, mod == null ? 0 : Long.parseLong(mod), null);
                    }
                    libraries.put(library.getPath(), library);
                }
            }
            else if (name.equals("files"))
            {
                for (Element e : children(section, "file"))
                {
                    // A file listed in the catalog but absent from the archive is dropped without
                    // any message.
                    VirtualFile f = archive.getFile(attr(e, "path"));
                    if (f != null)
                        files.put(attr(e, "path"), f);
                }
            }
        }
    }

    public Versions getVersions()
    {
        return versions;
    }

    public SwcFeatures getFeatures()
    {
        return features;
    }

    public Map<String, SwcComponent> getComponents()
    {
        return components;
    }

    public Map<String, SwcLibrary> getLibraries()
    {
        return libraries;
    }

    public Map<String, VirtualFile> getFiles()
    {
        return files;
    }

    private static String name(Element e)
    {
        // When the parse gives no local name, the full tag name is used instead.
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }

    private static String attr(Element e, String name)
    {
        // This separates an absent attribute (null) from one written as empty (""), which
        // getAttribute alone would return for both.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static Iterable<Element> children(Element parent, String name)
    {
        // Only direct children are returned, never deeper descendants; a null name keeps every
        // element child, while text and comments are always skipped.
        java.util.List<Element> list = new java.util.ArrayList<Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node n = nodes.item(i);
            if (n instanceof Element && (name == null || name((Element) n).equals(name)))
                list.add((Element) n);
        }
        return list;
    }
}
