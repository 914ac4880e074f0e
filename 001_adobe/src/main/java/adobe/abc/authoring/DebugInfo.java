package adobe.abc.authoring;

/**
 * Source file and position of a declaration, taken from its "__go_to_definition_help" metadata;
 * pos is -1 when the position is not a number.
 */
public class DebugInfo
{
    public String file;
    /**
     * The position text exactly as found in the metadata; pos holds its numeric value when it
     * parses.
     */
    public String posStr;
    public int pos = -1;
}
