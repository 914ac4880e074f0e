// Stands in for a class file the authoring tool (host program) links to a library symbol: the
// symbol's stage instances it does not declare (title it does) become public variables.
package
{
	import flash.display.MovieClip;

	public class Panel extends MovieClip
	{
		public var title:String;
	}
}
