package com.adobe.ucf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Class that creates a UCF package.
 */
public final class UCFPackager
	extends Packager
{
	/**
	 * Constructor
	 * Creates a new UCF package builder.
	 */
	public UCFPackager()
		{ setStream(new UCFOutputStream()); }
	
	/**
	 * Sets the metainf namespace for this package
	 */
	public void setMetaInfNamespace(String namespace)
	{
		if (m_metaInfNamespace != null)
			throw new IllegalStateException("META-INF namespace already set");
		
		m_metaInfNamespace = namespace;
	}
	
	/**
	 * Bind to a file whose path is the relative difference between
	 * the provided source and root paths.
	 * For example: for a source of /foo/bar/baz.txt and a root of
	 * /foo, then a path of bar/baz.txt will be used.
	 * The root need not be an existing file.
	 */
	public void addMetaInfSourceWithRoot(File source, File root)
	{
		// The path is derived by URI relativization. If source is not under root, the absolute URI
		// path is returned and then rejected below for starting with "/".
		String path = root.toURI().relativize(source.toURI()).getPath();
		this.addMetaInfSourceWithPath(source, path);
	}
	
	/**
	 * Bind to the given source file with the given path.
	 */
	public void addMetaInfSourceWithPath(File source, String path)
	{
		if (!source.isFile())
			throw new IllegalArgumentException("File does not exist: " + source.getPath());
		
		if (path.startsWith("/"))
			throw new IllegalArgumentException("absolute path");
		
		// Duplicates are detected without regard to case because of the map's comparator.
		if (m_metaInfSources.containsKey(path))
		{
			File other = (File)m_metaInfSources.get(path);
			throw new IllegalArgumentException("Files \"" + other.getPath() +
											   "\" and \"" + source.getPath() +
											   "\" have conflicting package paths");
		}
		
		m_metaInfSources.put(path, source);
	}

	/**
	 * Create the UCF package from the Packager's configuration.
	 */
	public void createPackage()
		throws Exception
	{
        // The mimetype entry must be added first so it sits at the start of the archive.
        // addMimeTypeFile stores it uncompressed.
        getStream().addMimeTypeFile("application/vnd.adobe.air-ucf-package+zip", true);

		// The map is case-insensitively sorted, so META-INF entries are written in a stable order
		// and paths that differ only in case collide. m_metaInfNamespace is used as given, so if
		// it was never set the literal text "null" ends up in the path.
		for (Iterator it = m_metaInfSources.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry)it.next();
			File file = (File)e.getValue();
			String path = (String)e.getKey();
			getStream().addFile(file, "META-INF/" + m_metaInfNamespace + "/" + path, true);
		}
		
		for (Iterator it = getSources().entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry)it.next();
			File file = (File)e.getValue();
			String path = (String)e.getKey();
			getStream().addFile(file, path, true);
		}
		
		// The signature is finalized after all content is added and before close writes the
		// central directory. renameOutput follows once the file is complete.
		getStream().finalizeSig();
		getStream().close();
		renameOutput();
	}

	@Override
	public void setOutput(File ucfName) throws FileNotFoundException, IOException
	{
		super.setOutput(ucfName);

        // The temp file is initialized only after the base class has accepted the output location.
        initTempFile("ucf");
	}
	
	/**
	 * MetaInf metaInfSources
	 */
	private SortedMap m_metaInfSources = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	
	/**
	 * MetaInf path namespace property
	 */
	private String m_metaInfNamespace;
}
