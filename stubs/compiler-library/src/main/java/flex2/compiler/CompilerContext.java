// Stand-in for flex2.compiler.CompilerContext of the external compiler library: named attributes kept with a compilation unit.
package flex2.compiler;

import java.util.HashMap;
import java.util.Map;

public class CompilerContext
{
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public CompilerContext()
	{
	}

	public void setAttribute(String name, Object value)
	{
		attributes.put(name, value);
	}
}
