// Stands in for a document the authoring tool (host program) compiles: the document class.
package
{
	[SWF(width="400", height="300", frameRate="24", backgroundColor="#FFCC00", pageTitle="Example")]
	public class Doc extends Base
	{
		public var title:String = "example";

		public function Doc()
		{
			super();
			count = 2;
		}
	}
}
