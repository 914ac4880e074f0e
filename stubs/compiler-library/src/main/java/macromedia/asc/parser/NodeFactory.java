// Stand-in for macromedia.asc.parser.NodeFactory of the external ActionScript compiler library: the node factory of a context, with its per-parse lists.
package macromedia.asc.parser;

import macromedia.asc.util.ObjectList;

public class NodeFactory
{
	public ObjectList<PackageDefinitionNode> pkg_defs = new ObjectList<PackageDefinitionNode>();
	public ObjectList<String> compound_names = new ObjectList<String>();
}
