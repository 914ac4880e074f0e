// Stand-in for flex2.compiler.as3.reflect.TypeTable of the external compiler library: the class descriptions made from parsed class definitions.
package flex2.compiler.as3.reflect;

import java.util.HashMap;
import java.util.Map;

import flex2.compiler.SymbolTable;
import flex2.compiler.util.QNameList;
import macromedia.asc.util.ObjectList;

public class TypeTable
{
	private final SymbolTable symbolTable;

	public TypeTable(SymbolTable symbolTable)
	{
		this.symbolTable = symbolTable;
	}

	public Map createClasses(ObjectList clsdefs, QNameList toplevelDefinitions)
	{
		return new HashMap();
	}
}
