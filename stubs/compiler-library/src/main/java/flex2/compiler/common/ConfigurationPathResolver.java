// Stand-in for flex2.compiler.common.ConfigurationPathResolver of the external compiler library: resolves the paths named in a configuration file.
package flex2.compiler.common;

public class ConfigurationPathResolver
{
	public ConfigurationPathResolver()
	{
	}
}
