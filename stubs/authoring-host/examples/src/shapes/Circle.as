// Stands in for a class in the authoring tool's (host program's) source folder.
package shapes
{
	import flash.display.Sprite;

	public class Circle extends Sprite
	{
		public var radius:Number;
	}
}
