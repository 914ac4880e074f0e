// Stands in for a component the authoring tool (host program) compiles: the interface.
package widgets
{
	[Event(name="change", type="flash.events.Event")]
	public interface IWidget
	{
		function refresh(force:Boolean = false):void;
	}
}
