// Stands in for a component the authoring tool (host program) compiles: the base class.
package widgets
{
	import flash.display.Sprite;

	[Style(name="color", type="uint")]
	public class WidgetBase extends Sprite
	{
		[Inspectable(defaultValue="true")]
		public var enabled:Boolean = true;

		public function move(x:Number, y:Number):void
		{
		}
	}
}
