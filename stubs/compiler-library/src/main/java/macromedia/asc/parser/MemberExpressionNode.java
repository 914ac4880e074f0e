// Stand-in for macromedia.asc.parser.MemberExpressionNode of the external ActionScript compiler library: a (possibly qualified) name used in an expression or as a type.
package macromedia.asc.parser;

import macromedia.asc.semantics.ReferenceValue;

public class MemberExpressionNode extends Node
{
	/** The qualifier, e.g. "a.b" in a.b.C, or "NS" in NS::x; null when there is none. */
	public String base;
	public SelectorNode selector;
	public ReferenceValue ref;

	public MemberExpressionNode(String base, IdentifierNode id, int pos)
	{
		this.base = base;
		this.selector = new SelectorNode(id);
		this.position = pos;
	}

	/** "a.b.C" or "C". */
	public String toString()
	{
		return base == null ? selector.getIdentifier().name : base + "." + selector.getIdentifier().name;
	}
}
