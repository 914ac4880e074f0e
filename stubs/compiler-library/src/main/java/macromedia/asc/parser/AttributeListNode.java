// Stand-in for macromedia.asc.parser.AttributeListNode of the external ActionScript compiler library: the attributes of a definition.
package macromedia.asc.parser;

import macromedia.asc.util.ObjectList;

public class AttributeListNode extends Node
{
	public ObjectList<Node> items = new ObjectList<Node>();

	public boolean hasAttribute(String name)
	{
		for (Node n : items)
			if (n.hasAttribute(name))
				return true;
		return false;
	}
}
