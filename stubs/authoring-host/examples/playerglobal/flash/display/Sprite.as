// Stands in for the player's own class library that the authoring tool (host program) ships as
// playerglobal.swc.
package flash.display
{
	public class Sprite
	{
		public var x:Number;
		public var y:Number;
	}
}
