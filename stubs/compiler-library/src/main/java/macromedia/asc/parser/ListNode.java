// Stand-in for macromedia.asc.parser.ListNode of the external ActionScript compiler library: a list of nodes (bindings, interface names) and their resolved values.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.ObjectList;

public class ListNode extends Node
{
	public ObjectList<Node> items = new ObjectList<Node>();
	/** The references of the items, set by the flow pass or the ABC reader. */
	public ObjectList<Value> values = new ObjectList<Value>();

	public int size()
	{
		return items.size();
	}
}
