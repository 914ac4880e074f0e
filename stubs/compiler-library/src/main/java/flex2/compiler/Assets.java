// Stand-in for flex2.compiler.Assets of the external compiler library: the embedded assets of a compilation unit, by class name.
package flex2.compiler;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Assets
{
	private final Map<String, AssetInfo> assets = new LinkedHashMap<String, AssetInfo>();

	public void add(String className, AssetInfo info)
	{
		assets.put(className, info);
	}

	/** Iterates the entries (Map.Entry of class name and AssetInfo). */
	public Iterator<Map.Entry<String, AssetInfo>> iterator()
	{
		return assets.entrySet().iterator();
	}
}
