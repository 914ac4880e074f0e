// Stands in for a class file the authoring tool (host program) links to a library symbol: the
// symbol's stage instances it does not declare (title it does) become public variables; what
// CONFIG::debug (false) leaves out stays out.
package
{
	import flash.display.MovieClip;

	public class Panel extends MovieClip // was Panel { extends Sprite }
	{
		public var title:String;
		CONFIG::debug
		public function dump():void { }
	}
}
