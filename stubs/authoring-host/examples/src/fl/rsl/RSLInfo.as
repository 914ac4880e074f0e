// Stands in for the RSL preloading classes the authoring tool (host program) provides in its
// source folder; the compiler's generated preloader uses them.
package fl.rsl
{
	public class RSLInfo
	{
		public var urls:Array = [];

		public function addEntry(url:String, policyFileURL:String = null):void
		{
			urls.push(url);
		}
	}
}
