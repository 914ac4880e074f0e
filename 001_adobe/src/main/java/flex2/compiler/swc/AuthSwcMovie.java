package flex2.compiler.swc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The library SWF of an exported SWC: the SWF file the host wrote for the compiled document.
 */
public class AuthSwcMovie
{
    private final String sourcePath;

    public AuthSwcMovie(String sourcePath)
    {
        this.sourcePath = sourcePath;
    }

    public byte[] getBytes() throws IOException
    {
        // The file is read on every call, so a SWF rewritten after this object was made is what
        // gets returned.
        return Files.readAllBytes(new File(sourcePath).toPath());
    }
}
