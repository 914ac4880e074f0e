// Stand-in for flex2.compiler.abc.AbcClass of the external compiler library: a class known to the symbol table.
package flex2.compiler.abc;

public class AbcClass
{
	private final String name;
	private final boolean isInterface;

	public AbcClass(String name, String superTypeName, String[] interfaceNames, boolean isInterface)
	{
		this.name = name;
		this.isInterface = isInterface;
	}
}
