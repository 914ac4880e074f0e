// Stand-in for flex2.compiler.as3.EmbedExtension of the external compiler library: the extension that handles [Embed] metadata with the transcoders.
package flex2.compiler.as3;

import flex2.compiler.CompilationUnit;
import flex2.compiler.Transcoder;
import flex2.compiler.as3.reflect.TypeTable;

public class EmbedExtension implements Extension
{
	private final Transcoder[] transcoders;
	private final String generatedOutputDir;
	private final boolean checkDeprecation;

	public EmbedExtension(Transcoder[] transcoders, String generatedOutputDir, boolean checkDeprecation)
	{
		this.transcoders = transcoders;
		this.generatedOutputDir = generatedOutputDir;
		this.checkDeprecation = checkDeprecation;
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
