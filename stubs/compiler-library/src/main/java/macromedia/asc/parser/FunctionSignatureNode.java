// Stand-in for macromedia.asc.parser.FunctionSignatureNode of the external ActionScript compiler library: the parameters and result type of a function.
package macromedia.asc.parser;

public class FunctionSignatureNode extends Node
{
	public ParameterListNode parameter;
	public Node result;
}
