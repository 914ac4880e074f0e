// Stand-in for macromedia.asc.util.ObjectList of the external ActionScript compiler library: a growable list (an ArrayList).
package macromedia.asc.util;

import java.util.ArrayList;

public class ObjectList<T> extends ArrayList<T>
{
	public ObjectList()
	{
	}

	public ObjectList(int size)
	{
		super(size);
	}
}
