// Stand-in for macromedia.asc.semantics.TypeValue of the external ActionScript compiler library: a type object.
package macromedia.asc.semantics;

public class TypeValue extends ObjectValue
{
	public TypeValue(String name)
	{
		super(name);
	}

	/** Resets the shared state kept between compiles (none here). */
	public static void init()
	{
	}

	public static void clear()
	{
	}
}
