// Stands in for the player's own class library that the authoring tool (host program) ships as
// playerglobal.swc: the top-level Boolean class.
package
{
	public class Boolean
	{
	}
}
