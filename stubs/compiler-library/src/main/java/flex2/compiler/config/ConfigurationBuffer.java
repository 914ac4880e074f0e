// Stand-in for flex2.compiler.config.ConfigurationBuffer of the external compiler library: option values collected from configuration files before they are applied.
package flex2.compiler.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import flex2.tools.CommandLineConfiguration;

public class ConfigurationBuffer
{
	private final Map<String, String> aliases;
	private final Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();

	public ConfigurationBuffer(Class configClass, Map aliases)
	{
		this.aliases = aliases;
	}

	/** Sets (append false) or adds to (append true) the values of an option. */
	public void setVar(String var, List<String> vals, boolean append)
	{
		// Unlike the library's buffer, unknown option names are kept, not rejected.
		String name = aliases != null && aliases.containsKey(var) ? aliases.get(var) : var;
		List<String> list = append ? values.get(name) : null;
		if (list == null)
			values.put(name, list = new ArrayList<String>());
		list.addAll(vals);
	}

	/** Applies the collected values to a configuration. */
	public void commit(Object config)
	{
		if (config instanceof CommandLineConfiguration)
		{
			CommandLineConfiguration c = (CommandLineConfiguration)config;
			for (Map.Entry<String, List<String>> e : values.entrySet())
				c.setValue(e.getKey(), e.getValue());
		}
	}
}
