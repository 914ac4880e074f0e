// Stand-in for macromedia.asc.semantics.Value of the external ActionScript compiler library: the base of the values the semantic passes compute.
package macromedia.asc.semantics;

public class Value
{
	public Value()
	{
	}
}
