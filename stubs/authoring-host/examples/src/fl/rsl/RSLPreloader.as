// Stands in for the RSL preloading classes the authoring tool (host program) provides in its
// source folder; the compiler's generated preloader uses them.
package fl.rsl
{
	public class RSLPreloader
	{
		public var infos:Array = [];

		public function RSLPreloader(target:Object = null)
		{
		}

		public function addRSLInfo(info:RSLInfo):void
		{
			infos.push(info);
		}

		public function start(animation:Class = null, contentClassName:String = null):void
		{
		}

		public function loadContent():void
		{
		}
	}
}
