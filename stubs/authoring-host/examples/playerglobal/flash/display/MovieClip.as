// Stands in for the player's own class library that the authoring tool (host program) ships as
// playerglobal.swc.
package flash.display
{
	public dynamic class MovieClip extends Sprite
	{
		public function stop():void
		{
		}

		public function gotoAndPlay(frame:Object, scene:String = null):void
		{
		}

		public function addFrameScript(... args):void
		{
		}
	}
}
