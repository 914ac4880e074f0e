// Stand-in for flex2.compiler.common.Configuration of the external compiler library: the base configuration and its option aliases.
package flex2.compiler.common;

import java.util.HashMap;
import java.util.Map;

public class Configuration
{
	/** Short option names and the full names they stand for. */
	public static Map<String, String> getAliases()
	{
		Map<String, String> aliases = new HashMap<String, String>();
		aliases.put("l", "compiler.library-path");
		aliases.put("el", "compiler.external-library-path");
		aliases.put("sp", "compiler.source-path");
		aliases.put("o", "output");
		aliases.put("debug", "compiler.debug");
		aliases.put("strict", "compiler.strict");
		aliases.put("keep", "compiler.keep-generated-actionscript");
		aliases.put("locale", "compiler.locale");
		aliases.put("namespace", "compiler.namespaces.namespace");
		return aliases;
	}
}
