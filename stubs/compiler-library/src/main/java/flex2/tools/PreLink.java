// Stand-in for flex2.tools.PreLink of the external compiler library: the step before linking, with its messages.
package flex2.tools;

import flex2.compiler.CompilerMessage;

public class PreLink
{
	/** A [SWF] metadata number that does not parse. */
	public static class CouldNotParseNumber extends CompilerMessage
	{
		public String num;
		public String attribute;

		public CouldNotParseNumber(String num, String attribute)
		{
			this.num = num;
			this.attribute = attribute;
		}
	}

	/** A [SWF] backgroundColor that is not a color. */
	public static class InvalidBackgroundColor extends CompilerMessage
	{
		public String backgroundColor;

		public InvalidBackgroundColor(String backgroundColor)
		{
			this.backgroundColor = backgroundColor;
		}
	}
}
