// Stand-in for macromedia.asc.parser.PackageIdentifiersNode of the external ActionScript compiler library: the dotted parts of a package name.
package macromedia.asc.parser;

import macromedia.asc.util.ObjectList;

public class PackageIdentifiersNode extends Node
{
	public ObjectList<IdentifierNode> list = new ObjectList<IdentifierNode>();

	public String toIdentifierString()
	{
		StringBuilder b = new StringBuilder();
		for (IdentifierNode id : list)
		{
			if (b.length() > 0)
				b.append('.');
			b.append(id.name);
		}
		return b.toString();
	}
}
