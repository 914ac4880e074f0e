// Stand-in for macromedia.asc.semantics.ConfigurationEvaluator of the external ActionScript compiler library: conditional compilation with config constants.
package macromedia.asc.semantics;

public class ConfigurationEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	public ConfigurationEvaluator()
	{
	}
}
