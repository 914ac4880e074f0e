package com.adobe.ucf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Base of the classes that create a package: collects the source files by package path and
 * writes the package through a UCFOutputStream into a temp file that is renamed to the output
 * once complete.
 */
public abstract class Packager
	implements ISigner
{
	/**
	 * Create the package from the Packager's configuration.
	 */
	public abstract void createPackage()
		throws Exception;

	protected void setStream(UCFOutputStream stream)
		{ m_stream = stream; }

	protected UCFOutputStream getStream()
		{ return m_stream; }

	/**
	 * The source files by package path, sorted without regard to case.
	 */
	public Map<String, File> getSources()
		{ return m_sources; }

	/**
	 * Bind to a file whose path is the relative difference between
	 * the provided source and root paths.
	 * @see UCFPackager#addMetaInfSourceWithRoot
	 */
	public void addSourceWithRoot(File source, File root)
	{
		// The URI relativize gives '/'-separated paths: root /a and source /a/b/c.txt give
		// "b/c.txt". A source outside root stays an absolute path and is rejected below.
		String path = root.toURI().relativize(source.toURI()).getPath();
		this.addSourceWithPath(source, path);
	}

	/**
	 * Bind to the given source file with the given path.
	 */
	public void addSourceWithPath(File source, String path)
	{
		if (!source.isFile())
			throw new IllegalArgumentException("File does not exist: " + source.getPath());

		if (path.startsWith("/"))
			throw new IllegalArgumentException("absolute path");

		// The map compares without case, so "A.txt" and "a.txt" conflict.
		if (m_sources.containsKey(path))
		{
			File other = m_sources.get(path);
			throw new IllegalArgumentException("Files \"" + other.getPath() +
											   "\" and \"" + source.getPath() +
											   "\" have conflicting package paths");
		}

		m_sources.put(path, source);
	}

	/**
	 * Set the output file. The stream itself gets a temp file from initTempFile.
	 */
	public void setOutput(File output) throws FileNotFoundException, IOException
		{ m_output = output.getAbsoluteFile(); }

	public File getOutput()
		{ return m_output; }

	/**
	 * Create a temp file next to the output and let the stream write to it.
	 */
	protected void initTempFile(String prefix) throws IOException
	{
		// The temp file is created beside the output so the final move stays on one file system.
		// This fails if the output directory does not exist.
		m_tempFile = File.createTempFile(prefix, null, m_output.getParentFile());
		getStream().setOutput(m_tempFile);
	}

	/**
	 * Move the completed temp file to the output.
	 */
	protected void renameOutput() throws IOException
	{
		Files.move(m_tempFile.toPath(), m_output.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Clearing the field marks the package complete, so close does not delete anything
		// afterwards.
		m_tempFile = null;
	}

	/**
	 * Release the stream and delete the temp file if the package was not completed. May be called
	 * more than once.
	 */
	public void close()
	{
		// Errors while closing are ignored so the temp file is still deleted.
		try
		{
			if (m_stream != null)
				m_stream.close();
		}
		catch (IOException e) { }
		if (m_tempFile != null)
		{
			m_tempFile.delete();
			m_tempFile = null;
		}
	}

	/**
	 * The signing setters go to the stream, so setStream must be called before any of them.
	 */
	public void setPrivateKey(PrivateKey key)
		{ getStream().setPrivateKey(key); }

	public void setSignerCertificate(Certificate cert) throws CertificateException
		{ getStream().setSignerCertificate(cert); }

	public void setCertificateChain(Certificate[] certchain) throws CertificateException
		{ getStream().setCertificateChain(certchain); }

	public void setTimestampURL(String url)
		{ getStream().setTimestampURL(url); }

	private UCFOutputStream m_stream;
	private File m_output;
	private File m_tempFile;
	/**
	 * Sorted without regard to case, which also makes the conflict check case-insensitive.
	 */
	private SortedMap<String, File> m_sources = new TreeMap<String, File>(String.CASE_INSENSITIVE_ORDER);
}
