// Stand-in for macromedia.asc.parser.ParameterListNode of the external ActionScript compiler library: the parameters of a function.
package macromedia.asc.parser;

import macromedia.asc.util.ObjectList;

public class ParameterListNode extends Node
{
	public ObjectList<ParameterNode> items = new ObjectList<ParameterNode>();
}
