// Stands in for a frame script the authoring tool (host program) parses for its UI actions.
/* Go to the second frame
   when the button is clicked. */
stop();
var clicks:Number = 0;
const LIMIT:int = 3;
function onClick(e:Object):void
{
	clicks++; // count the clicks
	gotoAndPlay(2);
}
if (clicks > 3)
{
	trace("many clicks");
}
