// Stand-in for macromedia.asc.parser.Tokens of the external ActionScript compiler library: the token codes and their names.
package macromedia.asc.parser;

public class Tokens
{
	public static final int EMPTY_TOKEN = -1;
	public static final int GET_TOKEN = -79;
	public static final int NAMESPACE_TOKEN = -90;
	public static final int PACKAGE_TOKEN = -94;
	public static final int SET_TOKEN = -99;
	public static final int TRY_TOKEN = -109;
	public static final int VAR_TOKEN = -112;
	public static final int BLOCKCOMMENT_TOKEN = -130;
	public static final int SLASHSLASHCOMMENT_TOKEN = -131;

	/** Indexed by minus the token code. */
	public static final String[] tokenToString = new String[132];

	static
	{
		// Unlisted codes get an empty name here; the library's table names every token.
		java.util.Arrays.fill(tokenToString, "");
		tokenToString[-GET_TOKEN] = "get";
		tokenToString[-NAMESPACE_TOKEN] = "namespace";
		tokenToString[-PACKAGE_TOKEN] = "package";
		tokenToString[-SET_TOKEN] = "set";
		tokenToString[-TRY_TOKEN] = "try";
		tokenToString[-VAR_TOKEN] = "var";
		tokenToString[-BLOCKCOMMENT_TOKEN] = "blockcomment";
		tokenToString[-SLASHSLASHCOMMENT_TOKEN] = "slashslashcomment";
	}
}
