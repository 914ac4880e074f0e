// Stand-in for flex2.compiler.io.LocalFile of the external compiler library: a file on disk.
package flex2.compiler.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import flex2.compiler.util.MimeMappings;

public class LocalFile extends VirtualFile
{
	private final File file;

	public LocalFile(File file)
	{
		this.file = file;
	}

	public String getName()
	{
		return file.getPath();
	}

	public String getMimeType()
	{
		return MimeMappings.getMimeType(file.getName());
	}

	public long getLastModified()
	{
		return file.lastModified();
	}

	public InputStream getInputStream() throws IOException
	{
		return new FileInputStream(file);
	}

	public String getParent()
	{
		return file.getParent();
	}

	public boolean isTextBased()
	{
		return "text/as".equals(getMimeType());
	}
}
