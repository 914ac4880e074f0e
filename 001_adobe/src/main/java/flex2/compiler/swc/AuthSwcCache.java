package flex2.compiler.swc;

import flex2.compiler.util.ThreadLocalToolkit;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads SWC files into SwcGroups of AuthSwc objects. Each SWC loaded gets a 22-character key (the
 * MD5 digest of its bytes in base64), by which getSwcGroupFromHashes finds it again, in this or
 * any other cache of the process. A cache keeps the SWCs it loaded and reuses them while their
 * files are unchanged, so a cache kept from one compile to the next (ASC_enableSwcCache) reads
 * each SWC once.
 */
public class AuthSwcCache
{
    /**
     * Static and shared by every cache in the process, guarded by its own lock. Two files with the
     * same bytes get the same key, and the later load wins.
     */
    private static final Map<String, String> pathsByKey = new HashMap<String, String>();

    /**
     * Keyed by the path as given and not locked, so a relative path and its absolute form are
     * loaded separately.
     */
    private final Map<String, Loaded> loaded = new HashMap<String, Loaded>();

    private static class Loaded
    {
        AuthSwc swc;
        long lastModified;
        long length;
        boolean keepMovie;
    }

    /**
     * The SWCs at the given paths; a folder stands for the SWC files in it. A SWC that cannot be
     * read is logged and left out.
     */
    public SwcGroup getSwcGroup(String[] paths)
    {
        Map<String, Swc> swcs = new LinkedHashMap<String, Swc>();
        if (paths != null)
        {
            for (String path : paths)
            {
                if (path == null || path.length() == 0)
                    continue;
                File file = new File(path);
                if (file.isDirectory())
                {
                    File[] list = file.listFiles();
                    // listFiles gives null when the folder cannot be listed; such a folder adds
                    // nothing.
                    if (list == null)
                        continue;
                    // Sorted so that the group order does not depend on the order the file system
                    // lists files.
                    Arrays.sort(list);
                    for (File f : list)
                    {
                        // The extension test ignores case, so ".SWC" counts too; subfolders are
                        // not searched.
                        if (f.isFile() && f.getName().toLowerCase().endsWith(".swc"))
                            add(swcs, f.getPath(), f.getPath(), false);
                    }
                }
                else
                {
                    add(swcs, path, path, false);
                }
            }
        }
        return new SwcGroup(swcs);
    }

    /**
     * The SWCs loaded before under the given keys, each under its key in the group.
     */
    public SwcGroup getSwcGroupFromHashes(String[] keys, boolean keepMovie)
    {
        Map<String, Swc> swcs = new LinkedHashMap<String, Swc>();
        for (String key : keys)
        {
            String path;
            synchronized (pathsByKey)
            {
                path = pathsByKey.get(key);
            }
            // An unknown key is skipped without a message, so the group can be smaller than the
            // key list.
            if (path != null)
                add(swcs, key, path, keepMovie);
        }
        return new SwcGroup(swcs);
    }

    private void add(Map<String, Swc> swcs, String name, String path, boolean keepMovie)
    {
        AuthSwc swc = load(path, keepMovie);
        if (swc != null)
            swcs.put(name, swc);
    }

    private AuthSwc load(String path, boolean keepMovie)
    {
        File file = new File(path);
        Loaded entry = loaded.get(path);
        // Reused only when the file's time and size are unchanged and the entry kept its movie
        // whenever this call asks for one. An entry loaded without the movie is reloaded and
        // replaced.
        if (entry != null && entry.lastModified == file.lastModified() && entry.length == file.length()
            && (entry.keepMovie || !keepMovie))
        {
            return entry.swc;
        }
        try
        {
            // These bytes serve only for the key; the archive reads the file again by itself.
            byte[] bytes = Files.readAllBytes(file.toPath());
            // read after construction, so the versions read from the catalog are kept
            AuthSwc swc = new AuthSwc(new AuthSwcDynamicArchive(path), false, keepMovie);
            swc.read();
            synchronized (pathsByKey)
            {
                // Recorded only after swc.read succeeds.
                pathsByKey.put(key(bytes), path);
            }
            entry = new Loaded();
            entry.swc = swc;
            entry.lastModified = file.lastModified();
            entry.length = file.length();
            entry.keepMovie = keepMovie;
            loaded.put(path, entry);
            return swc;
        }
        catch (Exception e)
        {
            // Any failure, including a missing MD5 algorithm, is logged and gives null. Nothing is
            // stored, so the next call tries again.
            ThreadLocalToolkit.log(new SwcException.SwcNotLoaded(path));
            return null;
        }
    }

    private static String key(byte[] bytes) throws NoSuchAlgorithmException
    {
        byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
        // 16 digest bytes give 24 base64 characters, of which 2 are padding; dropping the padding
        // leaves 22.
        return Base64.getEncoder().withoutPadding().encodeToString(digest);
    }
}
