// Stand-in for macromedia.asc.parser.Node of the external ActionScript compiler library: the base of the syntax tree nodes, with the source position and visitor dispatch.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class Node
{
	/** Offset in the source where the node starts, or -1. */
	public int position = -1;
	/** A config constant ("NS::name") the node is compiled under, or null. */
	public String configCondition;
	/** Offsets where the directive that gives the node starts (its metadata, attributes and config condition included) and ends, or -1. */
	public int directiveStart = -1;
	public int directiveEnd = -1;

	public int pos()
	{
		return position;
	}

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}

	public boolean isDefinition()
	{
		return false;
	}

	/** True when this node, used as an attribute, is the attribute of that name. */
	public boolean hasAttribute(String name)
	{
		return false;
	}
}
