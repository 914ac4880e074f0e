// Stand-in for flex2.compiler.util.Name of the external compiler library: a name a compilation unit depends on.
package flex2.compiler.util;

public abstract class Name
{
	public abstract String getLocalPart();
}
