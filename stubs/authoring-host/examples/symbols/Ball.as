// Stands in for the frame script of a library symbol with no class file, which the authoring tool
// (host program) hands over with the symbol's stage instances: its class is made from both. What
// CONFIG::debug (false) leaves out stays out of the class.
import flash.display.Sprite;
var bounces:int = 0;
const LIMIT:int = 3;
function bounce():void
{
	bounces++;
}
CONFIG::debug {
	trace("bounces: " + bounces);
}
stop();
CONFIG::debug
function dump():void { }
bounce();
