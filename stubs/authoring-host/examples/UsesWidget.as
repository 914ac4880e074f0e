// Stands in for a document the authoring tool (host program) compiles: it uses a component from
// the widgets SWC, whose library symbol the host then takes as tags (exportTagsFor*).
package
{
	import flash.display.MovieClip;
	import widgets.Widget;

	public class UsesWidget extends MovieClip
	{
		public var widget:Widget = new Widget();
	}
}
