// Stand-in for flex2.compiler.util.QNameList of the external compiler library: a list of qualified names.
package flex2.compiler.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class QNameList extends ArrayList<QName>
{
	/** The names as "ns:local" strings. */
	public Set<String> getStringSet()
	{
		Set<String> set = new LinkedHashSet<String>();
		for (QName q : this)
			set.add(q.toString());
		return set;
	}
}
