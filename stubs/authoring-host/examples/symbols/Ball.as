// Stands in for the frame script of a library symbol with no class file, which the authoring tool
// (host program) hands over with the symbol's stage instances: its class is made from both.
import flash.display.Sprite;
var bounces:int = 0;
const LIMIT:int = 3;
function bounce():void
{
	bounces++;
}
stop();
bounce();
