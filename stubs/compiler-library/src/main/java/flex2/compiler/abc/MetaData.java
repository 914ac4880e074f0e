// Stand-in for flex2.compiler.abc.MetaData of the external compiler library: a metadata tag: its name and its (possibly keyed) values in order.
package flex2.compiler.abc;

import java.util.ArrayList;
import java.util.List;

public class MetaData
{
	private final String id;
	private final List<String> keys = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();

	public MetaData(String id)
	{
		this.id = id;
	}

	/** Adds a value; key is null for a keyless one. */
	public void add(String key, String value)
	{
		keys.add(key);
		values.add(value);
	}

	public String getValue(String key)
	{
		for (int i = 0; i < keys.size(); i++)
			if (key.equals(keys.get(i)))
				return values.get(i);
		return null;
	}

	public String getValue(int index)
	{
		return index < values.size() ? values.get(index) : null;
	}
}
