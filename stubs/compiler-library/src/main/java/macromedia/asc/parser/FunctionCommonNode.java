// Stand-in for macromedia.asc.parser.FunctionCommonNode of the external ActionScript compiler library: the signature and body of a function.
package macromedia.asc.parser;

public class FunctionCommonNode extends Node
{
	public FunctionSignatureNode signature = new FunctionSignatureNode();
	/** The statements of the body, kept unparsed; null for a function without a body. */
	public StatementListNode body;
	/** Offset after the body. */
	public int end = -1;
}
