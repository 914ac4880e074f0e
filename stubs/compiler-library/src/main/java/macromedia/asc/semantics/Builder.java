// Stand-in for macromedia.asc.semantics.Builder of the external ActionScript compiler library: the builder behind a frame: what kind of scope it is and the names it defines.
package macromedia.asc.semantics;

import macromedia.asc.util.Names;

public class Builder
{
	/** The class a class builder builds; null for other builders. */
	public QName classname;
	private final Names names = new Names();

	public Names getNames()
	{
		return names;
	}
}
