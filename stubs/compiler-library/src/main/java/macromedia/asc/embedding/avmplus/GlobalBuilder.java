// Stand-in for macromedia.asc.embedding.avmplus.GlobalBuilder of the external ActionScript compiler library: the builder of a program's global frame.
package macromedia.asc.embedding.avmplus;

import macromedia.asc.semantics.Builder;

public class GlobalBuilder extends Builder
{
	public GlobalBuilder()
	{
	}
}
