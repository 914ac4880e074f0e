// Stands in for a document the authoring tool (host program) compiles: its base class exists nowhere.
package
{
	public class UnknownBase extends NoSuchBase
	{
	}
}
