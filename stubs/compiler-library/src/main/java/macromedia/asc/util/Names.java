// Stand-in for macromedia.asc.util.Names of the external ActionScript compiler library: the names a builder defines, by name, namespace and kind.
package macromedia.asc.util;

import java.util.HashMap;
import java.util.Map;

import macromedia.asc.semantics.ObjectValue;

public class Names
{
	public static final int GET_NAMES = 0;
	public static final int SET_NAMES = 1;
	public static final int METHOD_NAMES = 2;

	private final Map<String, Integer> entries = new HashMap<String, Integer>();

	public void put(String name, ObjectValue ns, int kind)
	{
		entries.put(key(name, ns), kind);
	}

	/** True when name is defined in namespace ns; a method or getter counts for any kind. */
	public boolean containsKey(String name, ObjectValue ns, int kind)
	{
		return entries.containsKey(key(name, ns));
	}

	private static String key(String name, ObjectValue ns)
	{
		return (ns == null ? "" : ns.name) + ":" + name;
	}
}
