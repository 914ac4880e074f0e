// Stand-in for macromedia.asc.parser.PackageNameNode of the external ActionScript compiler library: the name of a package.
package macromedia.asc.parser;

public class PackageNameNode extends Node
{
	public PackageIdentifiersNode id = new PackageIdentifiersNode();
}
