package com.adobe.air;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils
{
    /**
     * Returns the file named <code>name</code>, with the extension appended unless it already ends
     * with it. The extension may be given with or without its dot.
     * @throws FileNotFoundException if the directory of the file is not writable
     * @throws IOException if the file itself is not writable
     */
    public static File getFileWithExtension(String name, String extension) throws IOException
    {
	// "exe" and ".exe" both give ".exe"; "app" becomes "app.air", while "app.air" stays as it is.
	if (!extension.startsWith(".")) //$NON-NLS-1$
	{
	    extension = "." + extension; //$NON-NLS-1$
	}
	// Absolute, so getParentFile is not null for a bare file name.
	File file = new File(name.endsWith(extension) ? name : name + extension).getAbsoluteFile();
	File dir = file.getParentFile();
	if (!dir.isDirectory() || !dir.canWrite())
	{
	    throw new FileNotFoundException(dir.getPath());
	}
	// A file that does not exist yet is accepted; only a directory or an unwritable existing file
	// fails.
	if (file.isDirectory() || (file.exists() && !file.canWrite()))
	{
	    throw new IOException(file.getPath());
	}
	return file;
    }

    /**
     * Reads and drops the standard output and error of a process, so it cannot block on a full
     * pipe.
     */
    public static void consumeOutput(Process process)
    {
	drain(process.getInputStream());
	drain(process.getErrorStream());
    }

    private static void drain(final InputStream in)
    {
	Thread t = new Thread()
	{
	    public void run()
	    {
		try
		{
		    // Read errors are dropped, since the output is discarded anyway.
		    in.transferTo(OutputStream.nullOutputStream());
		    in.close();
		}
		catch (IOException e)
		{
		}
	    }
	};
	// A daemon thread, so draining never keeps the JVM running.
	t.setDaemon(true);
	t.start();
    }
}
