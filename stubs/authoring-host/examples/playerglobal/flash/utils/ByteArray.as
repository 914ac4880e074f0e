// Stands in for the player's own class library that the authoring tool (host program) ships as
// playerglobal.swc.
package flash.utils
{
	public class ByteArray
	{
		public var length:uint;
	}
}
