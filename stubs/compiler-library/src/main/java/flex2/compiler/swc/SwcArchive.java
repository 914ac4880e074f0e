// Stand-in for flex2.compiler.swc.SwcArchive of the external SWC library: the files of one SWC.
package flex2.compiler.swc;

import flex2.compiler.io.VirtualFile;

import java.util.Map;

public interface SwcArchive
{
    String getLocation();

    void load();

    void save() throws Exception;

    void close();

    /** File name to file, in archive order. */
    Map<String, VirtualFile> getFiles();

    VirtualFile getFile(String path);

    void putFile(VirtualFile file);

    void putFile(String path, byte[] data, long lastModified);
}
