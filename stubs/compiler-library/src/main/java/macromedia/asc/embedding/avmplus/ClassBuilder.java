// Stand-in for macromedia.asc.embedding.avmplus.ClassBuilder of the external ActionScript compiler library: the builder of a class frame; basebui is the builder of its base class once resolved.
package macromedia.asc.embedding.avmplus;

import macromedia.asc.semantics.Builder;
import macromedia.asc.semantics.QName;

public class ClassBuilder extends Builder
{
	public Builder basebui;

	public ClassBuilder(QName classname)
	{
		this.classname = classname;
	}
}
