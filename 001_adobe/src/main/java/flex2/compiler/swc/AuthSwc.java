/*
 * Builds, saves and loads SWC archives for the authoring compiler, using AuthVersions for version
 * data. buildLibrary encodes a SWF from a source path and stores it in the archive. It registers a
 * library with one script per external plug, and copies component icon, preview and custom-UI
 * files into the archive. save then derives feature flags and version fields, writes the catalog
 * and saves the archive. read does the reverse, replacing versions, features, components,
 * libraries and the file map from the catalog.
 */
package flex2.compiler.swc;

import adobe.asc.authoring.AuthCompilerPlug;

import flex2.compiler.io.InMemoryFile;
import flex2.compiler.io.VirtualFile;
import flex2.compiler.swc.catalog.AuthCatalogReader;
import flex2.compiler.swc.catalog.AuthCatalogWriter;
import flex2.compiler.util.MimeMappings;
import flex2.compiler.util.Name;
import flex2.compiler.util.ThreadLocalToolkit;
import flex2.tools.AuthVersionInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AuthSwc extends Swc
{
    /**
     * When true, AuthSwcLibrary.parse keeps the decoded Movie so getMovie can return it; only the
     * three-argument constructor sets it.
     */
    private boolean keepMovie = false;

    public AuthSwc(SwcArchive archive) throws Exception
    {
        super(archive);
        versions = new AuthVersions();
    }
    
    public AuthSwc(SwcArchive archive, boolean create) throws Exception
    {
        super(archive, create);
        versions = new AuthVersions();
    }
    
    /**
     * Same as the two-argument form, but also records whether libraries should keep their decoded
     * movie.
     */
    public AuthSwc(SwcArchive archive, boolean create, boolean keep) throws Exception
    {
        super(archive, create);
        keepMovie = keep;
        versions = new AuthVersions();
    }
    
    public SwcLibrary buildLibrary(String sourcePath, String libraryName, List plugs)
        throws IOException
    {
        // The whole SWF is built in memory before anything is added to the archive.
        byte swf[] = new AuthSwcMovie(sourcePath).getBytes();

        // Example: libraryName "library" gives the archive entry and library key "library.swf".
        String path = libraryName + ".swf";
        AuthSwcLibrary library = new AuthSwcLibrary(this, path);

        InMemoryFile f = new InMemoryFile(swf, path, MimeMappings.getMimeType(path), (new Date()).getTime());
        archive.putFile(f);

        // Registered under the same path as the SWF entry, which is where AuthSwcLibrary.parse
        // later looks for the SWF.
        libraries.put(path, library);

        for (Iterator it = plugs.iterator(); it.hasNext(); )
        {
            AuthCompilerPlug plug = (AuthCompilerPlug)it.next();

            // Internal plugs contribute no script; every element of plugs must be an
            // AuthCompilerPlug, or the cast throws.
            if (plug.isInternal)
            {
                // do nothing
            } else {
                SwcDependencySet dependencies = new SwcDependencySet();

                // Dependency kinds are keyed by single letters: i for inheritance, s for types, n
                // for namespaces and e for expressions.
                addDeps(dependencies, "i", plug.unit.inheritance);
                addDeps(dependencies, "s", plug.unit.types);
                addDeps(dependencies, "n", plug.unit.namespaces);
                addDeps(dependencies, "e", plug.unit.expressions);

                checkDefs(plug.unit.topLevelDefinitions.getStringSet(), plug.filename);
        
                library.addScript(plug, dependencies);            
            }
        }
        
        // Runs after all scripts are added; each component's optional files are read from their
        // full path but stored under the shorter name.
        for (Iterator it = getComponentIterator(); it.hasNext(); )
        {
            AuthSwcComponent component = (AuthSwcComponent)it.next();

            addDependentFile(component.getIconFullPath(), component.getIcon());
            addDependentFile(component.getPreviewFullPath(), component.getPreview());
            addDependentFile(component.getCustomUIFullPath(), component.getCustomUI());
        }

        return library;
    }
    
    protected void addDependentFile(String fullPathToFileInTOC, String nameToRemember) throws IOException
    {
        // A null or empty path is skipped silently, so components without an icon, preview or
        // custom UI add nothing.
        if (fullPathToFileInTOC != null && fullPathToFileInTOC.length() >= 1)
        {
            try
            {
                File imgFile = new File(fullPathToFileInTOC);
                FileInputStream stream = new FileInputStream(imgFile);
                // The MIME type comes from the archive name, not the disk path, and the disk
                // file's modification time is kept.
                InMemoryFile file = new InMemoryFile(stream, nameToRemember, MimeMappings.getMimeType(nameToRemember), imgFile.lastModified());
                archive.putFile(file);
            }
            catch (IOException ex)
            {
                // a missing file doesn't stop the swc from being built
                ex.printStackTrace();
            }        
        }
    }
    protected static void addDeps(SwcDependencySet dependencies, String key, Set<Name> names)
    {
        // Each name is added in its toString form; an empty set adds nothing.
        for (Iterator it = names.iterator(); it.hasNext(); )
            dependencies.addDependency(key, it.next().toString());
    }
    
    public synchronized boolean save() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Writer writer = new OutputStreamWriter(bytes, "UTF-8");
        
        if (components.size() > 0)
        {
            swcFeatures.setComponents(true);
        }
        // Counted before the catalog is added, so this reflects only files already in the archive.
        if (archive.getFiles().size() > 0)
        {
            swcFeatures.setFiles(true);
        }

        versions.setLibVersion(AuthVersionInfo.getLibVersion());
        versions.setFlexVersion(AuthVersionInfo.getFlexVersion());
        versions.setFlexBuild(AuthVersionInfo.getBuild());
        ((AuthVersions)versions).setPlatform(AuthVersionInfo.getPlatform());

        // The external-dependencies flag is set if any library has externs; the loop stops at the
        // first one found.
        Iterator   librariesKS = libraries.values().iterator();
        while (librariesKS.hasNext())
        {
            SwcLibrary library = (SwcLibrary) librariesKS.next();

            if (library.getExterns().size() > 0)
            {
                swcFeatures.setExternalDeps(true);
                break;
            }
        }
        
        new AuthCatalogWriter(writer, versions, swcFeatures, components.values(), libraries.values(), archive.getFiles().entrySet()).write();
        // Closing before toByteArray flushes characters still buffered in the writer into the byte
        // stream.
        writer.close();
        // The catalog entry is added before archive.save so it is written with the rest of the
        // archive.
        archive.putFile(Swc.CATALOG_XML, bytes.toByteArray(), (new Date()).getTime()); 
        archive.save(); 
        // catalogFiles is refreshed from the archive, which now includes the catalog entry.
        catalogFiles = archive.getFiles();

        // Success is judged by ThreadLocalToolkit's error count rather than by any check made in
        // this method.
        return ThreadLocalToolkit.errorCount() == 0;
    }
    
    protected void read() throws Exception
    {
        InputStream stream = null;
        
        try
        {
            archive.load();
            VirtualFile entry = archive.getFile(CATALOG_XML);
            // Without a catalog entry the archive cannot be read, so loading stops with
            // CatalogNotFound.
            if (entry == null)
                throw new SwcException.CatalogNotFound();

            stream = entry.getInputStream();
            AuthCatalogReader catalog = new AuthCatalogReader(new BufferedInputStream(stream), this, archive);
            
            catalog.read();

            versions = catalog.getVersions();
            swcFeatures = catalog.getFeatures();
            components = catalog.getComponents();
            libraries = catalog.getLibraries();
            // Copied into a new HashMap so later changes to catalogFiles do not touch the reader's
            // map.
            catalogFiles = new HashMap(catalog.getFiles());

            // A catalog without a library version skips this check; otherwise a version that
            // IsNewerLibVersion accepts logs an OldVersion message with both versions, and loading
            // still succeeds.
            if (versions.getLibVersion() != null &&
                AuthVersionInfo.IsNewerLibVersion(versions.getLibVersion(), true))
            {
                ThreadLocalToolkit.log(new Swc.OldVersion(archive.getLocation(), versions.getLibVersion(), AuthVersionInfo.getLibVersion()));                    
            }
        }
        finally
        {
            // The stream is closed even when reading throws, and a failure to close is ignored so
            // it cannot hide the original exception.
            if (stream != null)
            {
                try
                {
                    stream.close();                    
                }
                catch (IOException ex)
                {
                    // ignore
                }
            }
        }
    }
    public SwcArchive getArchive ()
    {
        return this.archive;
    }
    public boolean getKeepMovie ()
    {
        return this.keepMovie;
    }
}
