// Stands in for a document the authoring tool (host program) compiles: a syntax error on line 8.
package
{
	public class BadSyntax
	{
		public function f():void
		{
			var x:int = ;
		}
	}
}
