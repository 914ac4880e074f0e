// Stand-in for macromedia.asc.util.StringPrintWriter of the external ActionScript compiler library: a PrintWriter that collects into a string.
package macromedia.asc.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StringPrintWriter extends PrintWriter
{
	public StringPrintWriter()
	{
		super(new StringWriter());
	}

	public String toString()
	{
		return out.toString();
	}
}
