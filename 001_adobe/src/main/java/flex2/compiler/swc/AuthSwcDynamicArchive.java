/*
 * Keeps a SWC's entries as in-memory files keyed by entry name, so they can be read, replaced or
 * added without touching the disk until save. load fills the map from the zip at the stored path
 * and discards anything held before. save writes the whole map back as a new zip at that same
 * path, in the order in which the entries were first put.
 */
package flex2.compiler.swc;

import flex2.compiler.io.InMemoryFile;
import flex2.compiler.io.VirtualFile;
import flex2.compiler.util.MimeMappings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A SWC held as a zip file on disk: load reads every entry into memory, save writes them all back.
 */
public class AuthSwcDynamicArchive implements SwcArchive
{
    private final String path;
    private final Map<String, VirtualFile> files = new LinkedHashMap<String, VirtualFile>();

    public AuthSwcDynamicArchive(String path)
    {
        this.path = path;
    }

    public String getRealPath()
    {
        return new File(path).getAbsolutePath();
    }

    public String getLocation()
    {
        return path;
    }

    public void load()
    {
        // Clearing first means a second load reflects only what is on disk now, and files put
        // since the last load are dropped.
        files.clear();
        try (ZipFile zip = new ZipFile(path))
        {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
            {
                ZipEntry entry = e.nextElement();
                // Folder entries carry no data and are skipped; the files inside them still arrive
                // under their full entry names.
                if (entry.isDirectory())
                    continue;
                try (InputStream in = zip.getInputStream(entry))
                {
                    files.put(entry.getName(), new InMemoryFile(in, entry.getName(),
                        MimeMappings.getMimeType(entry.getName()), entry.getTime()));
                }
            }
        }
        catch (IOException ex)
        {
            // Any read failure, including a missing or non-zip file, surfaces as SwcNotLoaded
            // naming the path; entries read before the failure stay in the map.
            throw new SwcException.SwcNotLoaded(path);
        }
    }

    public void save() throws Exception
    {
        File file = new File(path);
        // Creating the parent folders lets save write to a folder that does not exist yet; a bare
        // file name has no parent and needs none.
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
        {
            for (Map.Entry<String, VirtualFile> e : files.entrySet())
            {
                ZipEntry entry = new ZipEntry(e.getKey());
                // Each written entry takes its time from the VirtualFile's last-modified value, so
                // times read by load survive a load and save round trip.
                entry.setTime(e.getValue().getLastModified());
                zip.putNextEntry(entry);
                zip.write(e.getValue().toByteArray());
                zip.closeEntry();
            }
        }
    }

    public void close()
    {
    }

    public Map<String, VirtualFile> getFiles()
    {
        return files;
    }

    public VirtualFile getFile(String name)
    {
        return files.get(name);
    }

    public void putFile(VirtualFile file)
    {
        // An entry with the same name is replaced, and it keeps its original position in the write
        // order.
        files.put(file.getName(), file);
    }

    public void putFile(String name, byte[] data, long lastModified)
    {
        files.put(name, new InMemoryFile(data, name, MimeMappings.getMimeType(name), lastModified));
    }
}
