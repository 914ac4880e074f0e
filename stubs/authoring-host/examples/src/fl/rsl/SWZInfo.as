// Stands in for the RSL preloading classes the authoring tool (host program) provides in its
// source folder; the compiler's generated preloader uses them.
package fl.rsl
{
	public class SWZInfo extends RSLInfo
	{
		public var digest:String;

		public function SWZInfo(digest:String)
		{
			this.digest = digest;
		}
	}
}
