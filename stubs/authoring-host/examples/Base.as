// Stands in for a document the authoring tool (host program) compiles: the class Doc extends.
package
{
	import flash.display.MovieClip;

	public class Base extends MovieClip
	{
		public var count:int;

		public function Base()
		{
			count = 1;
		}
	}
}
