// Stands in for the player's own class library that the authoring tool (host program) ships as
// playerglobal.swc: the top-level String class, which the compiler probes for.
package
{
	public final class String
	{
		public function get length():int
		{
			return 0;
		}
	}
}
