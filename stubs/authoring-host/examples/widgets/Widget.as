// Stands in for a component the authoring tool (host program) compiles: metadata, properties and
// methods merged over its base class and interface in the class XML; its SWC icon lies beside it.
package widgets
{
	[minimumPlayerVersion("10")]
	[IconFile("widget.png")]
	public class Widget extends WidgetBase implements IWidget
	{
		private var _label:String = "";

		[Inspectable(defaultValue="Label", type="String")]
		public function get label():String
		{
			return _label;
		}

		public function set label(value:String):void
		{
			_label = value;
		}

		public function refresh(force:Boolean = false):void
		{
		}

		public function resize(width:Number, height:Number = -1):void
		{
		}
	}
}
