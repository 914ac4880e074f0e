// Stand-in for flex2.compiler.as3.Extension of the external compiler library: a step an extension adds to each phase of compiling a unit.
// Each phase does nothing unless an extension says otherwise.
package flex2.compiler.as3;

import flex2.compiler.CompilationUnit;
import flex2.compiler.as3.reflect.TypeTable;

public interface Extension
{
	default void parse1(CompilationUnit unit, TypeTable typeTable)
	{
	}

	default void parse2(CompilationUnit unit, TypeTable typeTable)
	{
	}

	default void analyze1(CompilationUnit unit, TypeTable typeTable)
	{
	}

	default void analyze2(CompilationUnit unit, TypeTable typeTable)
	{
	}

	default void analyze3(CompilationUnit unit, TypeTable typeTable)
	{
	}

	default void analyze4(CompilationUnit unit, TypeTable typeTable)
	{
	}

	default void generate(CompilationUnit unit, TypeTable typeTable)
	{
	}
}
