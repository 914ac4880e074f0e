// Stand-in for flex2.compiler.io.InMemoryFile of the external compiler library: a file held in memory.
package flex2.compiler.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InMemoryFile extends VirtualFile
{
	private final byte[] bytes;
	private final String name;
	private final String mimeType;
	private final long lastModified;

	public InMemoryFile(byte[] bytes, String name, String mimeType, long lastModified)
	{
		this.bytes = bytes;
		this.name = name;
		this.mimeType = mimeType;
		this.lastModified = lastModified;
	}

	public InMemoryFile(InputStream in, String name, String mimeType, long lastModified)
	{
		this(readAll(in), name, mimeType, lastModified);
	}

	private static byte[] readAll(InputStream in)
	{
		try
		{
			return in.readAllBytes();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public String getName()
	{
		return name;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public InputStream getInputStream()
	{
		return new ByteArrayInputStream(bytes);
	}

	public byte[] toByteArray()
	{
		return bytes;
	}
}
