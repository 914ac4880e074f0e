// Stand-in for flash.swf.tools.as3.EvaluatorAdapter of the external ActionScript compiler library: an Evaluator that walks the whole tree and does nothing else; subclasses override the overloads they need.
package flash.swf.tools.as3;

import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.Evaluator;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.StatementListNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class EvaluatorAdapter implements Evaluator
{
	public EvaluatorAdapter()
	{
	}

	public Value evaluate(Context cx, ProgramNode node)
	{
		if (node.statements != null)
			node.statements.evaluate(cx, this);
		return null;
	}

	public Value evaluate(Context cx, StatementListNode node)
	{
		for (int i = 0; i < node.items.size(); i++)
		{
			Node n = node.items.get(i);
			if (n != null)
				n.evaluate(cx, this);
		}
		return null;
	}

	public Value evaluate(Context cx, ClassDefinitionNode node)
	{
		if (node.metaData != null)
			node.metaData.evaluate(cx, this);
		for (int i = 0; i < node.instanceinits.size(); i++)
			node.instanceinits.get(i).evaluate(cx, this);
		if (node.statements != null)
			node.statements.evaluate(cx, this);
		return null;
	}

	/**
	 * Only the function's metadata is visited, so a subclass never reaches anything inside the
	 * function's body, whereas the library's adapter also walks the function's own nodes.
	 */
	public Value evaluate(Context cx, FunctionDefinitionNode node)
	{
		if (node.metaData != null)
			node.metaData.evaluate(cx, this);
		return null;
	}

	public Value evaluate(Context cx, VariableDefinitionNode node)
	{
		if (node.metaData != null)
			node.metaData.evaluate(cx, this);
		return null;
	}
}
