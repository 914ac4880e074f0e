// Stand-in for flex2.compiler.io.VirtualFile of the external compiler library: a file the compiler reads, on disk or in memory.
package flex2.compiler.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class VirtualFile
{
	public abstract String getName();

	public abstract String getMimeType();

	public abstract long getLastModified();

	public abstract InputStream getInputStream() throws IOException;

	/** The file's parent folder, or null. */
	public String getParent()
	{
		return null;
	}

	public byte[] toByteArray() throws IOException
	{
		try (InputStream in = getInputStream())
		{
			return in.readAllBytes();
		}
	}

	public boolean isTextBased()
	{
		return false;
	}
}
