// Stand-in for macromedia.asc.semantics.ObjectValue of the external ActionScript compiler library: a frame or namespace object: its name, its builder and its slots.
package macromedia.asc.semantics;

import java.util.LinkedHashMap;
import java.util.Map;

import macromedia.asc.util.Context;

public class ObjectValue extends Value
{
	public String name = "";
	public Builder builder;
	public TypeValue type;
	/** Definitions visible in this frame, by their qualified name ("a.b:C" or "C"). */
	public final Map<String, ObjectValue> slots = new LinkedHashMap<String, ObjectValue>();
	private boolean isPackage;

	public ObjectValue()
	{
	}

	public ObjectValue(Context cx, Builder builder, TypeValue type)
	{
		this.builder = builder;
		this.type = type;
	}

	public ObjectValue(String name)
	{
		this.name = name;
	}

	public void setPackage(boolean isPackage)
	{
		this.isPackage = isPackage;
	}

	/** Resets the shared state kept between compiles (none here). */
	public static void init()
	{
	}

	public static void clear()
	{
	}

	public String toString()
	{
		return name;
	}
}
