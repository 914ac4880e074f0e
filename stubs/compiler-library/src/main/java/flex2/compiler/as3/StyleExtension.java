// Stand-in for flex2.compiler.as3.StyleExtension of the external compiler library: the extension that handles [Style] metadata (checked in analyze2).
package flex2.compiler.as3;

import flex2.compiler.CompilationUnit;
import flex2.compiler.as3.reflect.TypeTable;

public class StyleExtension implements Extension
{
	public StyleExtension()
	{
	}

	public void parse1(CompilationUnit unit, TypeTable typeTable)
	{
	}

	public void parse2(CompilationUnit unit, TypeTable typeTable)
	{
	}

	public void analyze1(CompilationUnit unit, TypeTable typeTable)
	{
	}

	public void analyze2(CompilationUnit unit, TypeTable typeTable)
	{
	}

	public void analyze3(CompilationUnit unit, TypeTable typeTable)
	{
	}

	public void analyze4(CompilationUnit unit, TypeTable typeTable)
	{
	}

	public void generate(CompilationUnit unit, TypeTable typeTable)
	{
	}
}
