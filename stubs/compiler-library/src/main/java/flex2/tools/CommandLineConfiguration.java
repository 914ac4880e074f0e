// Stand-in for flex2.tools.CommandLineConfiguration of the external compiler library: the configuration of a command-line compile.
package flex2.tools;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import flex2.compiler.common.CompilerConfiguration;
import flex2.compiler.common.ConfigurationPathResolver;

public class CommandLineConfiguration
{
	private final CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
	private final Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();

	public CommandLineConfiguration()
	{
	}

	public CompilerConfiguration getCompilerConfiguration()
	{
		return compilerConfiguration;
	}

	/**
	 * The resolver is ignored here; the compiler's configuration uses it to resolve relative
	 * paths.
	 */
	public void setConfigPathResolver(ConfigurationPathResolver resolver)
	{
	}

	public void setValue(String var, List<String> vals)
	{
		values.put(var, vals);
		if (var.equals("compiler.keep-generated-actionscript") && !vals.isEmpty())
			compilerConfiguration.setKeepGeneratedActionScript(Boolean.parseBoolean(vals.get(0)));
	}
}
