// Stand-in for flex2.compiler.common.CompilerConfiguration of the external compiler library: the compiler options of a configuration.
package flex2.compiler.common;

public class CompilerConfiguration
{
	private boolean keepGeneratedActionScript;

	public boolean keepGeneratedActionScript()
	{
		return keepGeneratedActionScript;
	}

	public void setKeepGeneratedActionScript(boolean keep)
	{
		keepGeneratedActionScript = keep;
	}
}
