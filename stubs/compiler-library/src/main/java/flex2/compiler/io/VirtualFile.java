// Stand-in for flex2.compiler.io.VirtualFile of the external compiler library: a file the compiler reads, on disk or in memory.
package flex2.compiler.io;

import java.io.ByteArrayOutputStream;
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
		InputStream in = getInputStream();
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; )
				out.write(buf, 0, n);
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}

	public boolean isTextBased()
	{
		return false;
	}
}
