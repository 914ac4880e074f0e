// Stand-in for macromedia.asc.parser.VariableBindingNode of the external ActionScript compiler library: one variable of a variable definition.
package macromedia.asc.parser;

public class VariableBindingNode extends Node
{
	public TypedIdentifierNode variable;
	public Node initializer;

	public VariableBindingNode(TypedIdentifierNode variable, Node initializer, int pos)
	{
		this.variable = variable;
		this.initializer = initializer;
		this.position = pos;
	}
}
