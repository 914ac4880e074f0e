// Stand-in for macromedia.asc.parser.ParameterNode of the external ActionScript compiler library: a function parameter.
package macromedia.asc.parser;

import macromedia.asc.semantics.ReferenceValue;

public class ParameterNode extends Node
{
	public IdentifierNode identifier;
	/** The type as written, or null. */
	public Node type;
	public ReferenceValue typeref;
	public Node init;
	/** True for a ...rest parameter. */
	public boolean rest;
}
