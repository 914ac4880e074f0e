// Stand-in for flex2.compiler.SymbolTable of the external compiler library: the classes known to a compile, by name.
package flex2.compiler;

import java.util.HashMap;
import java.util.Map;

import flex2.compiler.abc.AbcClass;
import flex2.tools.CommandLineConfiguration;
import macromedia.asc.util.ContextStatics;

public class SymbolTable
{
	private final Map<String, AbcClass> classes = new HashMap<String, AbcClass>();
	public final ContextStatics perCompileData;

	public SymbolTable(CommandLineConfiguration configuration, ContextStatics statics)
	{
		this.perCompileData = statics;
	}

	public void registerClass(String name, AbcClass c)
	{
		classes.put(name, c);
	}
}
