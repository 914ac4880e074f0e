// Stands in for a document the authoring tool (host program) compiles: half of an inheritance cycle.
package
{
	public class CycleA extends CycleB
	{
	}
}
