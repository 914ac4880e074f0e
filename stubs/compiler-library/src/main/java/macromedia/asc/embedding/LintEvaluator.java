// Stand-in for macromedia.asc.embedding.LintEvaluator of the external ActionScript compiler library: the coach-mode warnings pass.
package macromedia.asc.embedding;

import macromedia.asc.util.Context;

public class LintEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	public LintEvaluator(Context cx, String scriptName, String warningsFile)
	{
	}

	public void setOutputToFile(boolean toFile)
	{
	}

	public void logWarnings(Context cx)
	{
	}

	public void clear()
	{
	}
}
