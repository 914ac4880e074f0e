// Stand-in for flex2.compiler.common.ConfigurationPathResolver of the external compiler library: resolves the paths named in a configuration file.
package flex2.compiler.common;

import java.io.File;

public class ConfigurationPathResolver
{
	public ConfigurationPathResolver()
	{
	}

	/** A path relative to the folder of the configuration file that names it. */
	public File resolve(String path, String contextPath)
	{
		File f = new File(path);
		return f.isAbsolute() || contextPath == null ? f : new File(contextPath, path);
	}
}
