// Stand-in for macromedia.asc.parser.ClassDefinitionNode of the external ActionScript compiler library: a class or interface definition.
package macromedia.asc.parser;

import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

public class ClassDefinitionNode extends Node
{
	public AttributeListNode attrs;
	public StatementListNode metaData;
	public PackageDefinitionNode pkgdef;
	public IdentifierNode name;
	/** The base class as written (a MemberExpressionNode), or, read from ABC, a LiteralStringNode "a.b:C". */
	public Node baseclass;
	public ListNode interfaces;
	/** Static members and other statements of the class body. */
	public StatementListNode statements = new StatementListNode();
	/** Instance members (the constructor is named "$construct"). */
	public ObjectList<Node> instanceinits = new ObjectList<Node>();
	public ReferenceValue ref;
	public ObjectValue cframe;
	public boolean isInterface;

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}

	public boolean isDefinition()
	{
		return true;
	}

	public boolean isInterface()
	{
		return isInterface;
	}
}
