// Stands in for a document the authoring tool (host program) compiles: its base class is found
// only in the host's source folder (src/shapes/Circle.as), through nativeFindDefinition.
package
{
	import shapes.Circle;

	public class FromSource extends Circle
	{
		public function FromSource()
		{
			radius = 5;
		}
	}
}
