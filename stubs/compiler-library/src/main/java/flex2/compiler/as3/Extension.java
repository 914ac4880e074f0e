// Stand-in for flex2.compiler.as3.Extension of the external compiler library: a step an extension adds to each phase of compiling a unit.
package flex2.compiler.as3;

import flex2.compiler.CompilationUnit;
import flex2.compiler.as3.reflect.TypeTable;

public interface Extension
{
	void parse1(CompilationUnit unit, TypeTable typeTable);

	void parse2(CompilationUnit unit, TypeTable typeTable);

	void analyze1(CompilationUnit unit, TypeTable typeTable);

	void analyze2(CompilationUnit unit, TypeTable typeTable);

	void analyze3(CompilationUnit unit, TypeTable typeTable);

	void analyze4(CompilationUnit unit, TypeTable typeTable);

	void generate(CompilationUnit unit, TypeTable typeTable);
}
