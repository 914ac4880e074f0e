// Stand-in for macromedia.asc.parser.UnaryExpressionNode of the external ActionScript compiler library: a unary operator applied to an expression.
package macromedia.asc.parser;

public class UnaryExpressionNode extends Node
{
	/** The operator, e.g. "-". */
	public String op;
	public Node expr;

	public UnaryExpressionNode(String op, Node expr, int pos)
	{
		this.op = op;
		this.expr = expr;
		this.position = pos;
	}
}
