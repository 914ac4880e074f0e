/*
 * UIAction is a Value that records where a parsed node starts and ends in the source text, and
 * offers helpers for building XML fragments and searching source strings.
 * SetNodeStartPosition(Context, Node) takes the node position less one and passes it through
 * getOffsetStart. For try, variable, package and config namespace nodes, it then moves back to the
 * last occurrence of the matching keyword before that point. The end position comes from
 * getOffsetEnd in the same way. In this class getOffsetStart returns its input, getOffsetEnd
 * returns -1, GetActionType returns kNoType, and toString and toXML return empty strings; an
 * override of any of these changes the stored positions or the output.
 */
package adobe.asc.authoring.actions;

import macromedia.asc.parser.ConfigNamespaceDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.Tokens;
import macromedia.asc.parser.TryStatementNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class UIAction extends Value {
    /**
     * GetActionType in this class returns this code. The other codes run from 0 to 85 with 35
     * unused, and kNumTypes is one past the highest code.
     */
    public static int kNoType   = -1;

    public static int kGoto     =  0;
    public static int kPlay     =  1;
    public static int kStop     =  2;
    public static int kToggleQuality  =  3;
    public static int kStopAllSounds  =  4;
    public static int kGetURL = 5;
    public static int kFSCommand = 6;
    public static int kLoadMovie = 7;
    public static int kTellTarget = 8;
    public static int kEndTellTarget = 9;
    public static int kIfFrameLoaded = 10;
    public static int kOnMouseEvent = 11;
    public static int kEndOnMouseEvent = 12;
    public static int kOnSpriteEvent = 13;
    public static int kEndOnSpriteEvent = 14;
    public static int kIf = 15;
    public static int kElse = 16;
    public static int kElseIf = 17;
    public static int kEndIf = 18;
    public static int kEndIfFrameLoaded = 19;
    public static int kLoop = 20;
    public static int kEndLoop = 21;
    public static int kCall = 22;
    public static int kSetProperty = 23;
    public static int kSetVariable = 24;
    public static int kCloneSprite = 25;
    public static int kStartDrag = 26;
    public static int kTrace = 27;
    public static int kComment = 28;
    public static int kStopDrag = 29;
    public static int kRemoveSprite = 30;
    public static int kUnloadMovie = 31;
    public static int kLoadVariables = 32;
    public static int kInclude = 33;
    public static int kPrint = 34;
    public static int kDelete = 36;
    public static int kFunction = 37;
    public static int kEndFunction = 38;
    public static int kVar = 39;
    public static int kReturn = 40;
    public static int kEvaluate = 41;
    public static int kDoWhile = 42;
    public static int kEndDoWhile = 43;
    public static int kFor = 44;
    public static int kEndFor = 45;
    public static int kBreak = 46;
    public static int kForIn = 47;
    public static int kEndForIn = 48;
    public static int kSwapDepths = 49;
    public static int kWith = 50;
    public static int kEndWith = 51;
    public static int kContinue = 52;
    public static int kSwitch = 53;
    public static int kEndSwitch = 54;
    public static int kCase = 55;
    public static int kDefault = 56;
    public static int kInitClip = 57;
    public static int kEndClip = 58;
    public static int kInvoke = 59;
    public static int kMethod = 60;
    public static int kEndMethod = 61;
    public static int kCallFunction = 62;
    public static int kTry = 63;
    public static int kEndTry = 64;
    public static int kCatch = 65;
    public static int kEndCatch = 66;
    public static int kFinally = 67;
    public static int kEndFinally = 68;
    public static int kThrow = 69;
    public static int kStrict = 70;
    public static int kClass = 71;
    public static int kEndClass = 72;
    public static int kInterface = 73;
    public static int kEndInterface = 74;
    public static int kImport = 75;
    public static int kPackageDefinition = 76;
    public static int kEndPackageDefinition = 77;
    public static int kNamespaceDefinition = 78;
    public static int kCallFunctionNoXML = 79;
    public static int kForEachIn = 80;
    public static int kEndForEachIn = 81;
    public static int kLabel = 82;
    public static int kConfigNamespaceDefinition = 83;
    public static int kCondComp = 84;
    public static int kEndCondComp = 85;
    public static int kNumTypes = 86;

    /**
     * -1 means no position. Both fields keep -1 until a setter runs.
     */
    private int m_nodeStartPosition = -1;
    private int m_nodeEndPosition = -1;

    public void SetNodeStartPosition(Context cx, Node node)
    {
        String s = "";
        // A node position of -1 means the node has no source location, so -1 is stored without any
        // search.
        if (node.pos() == -1)
        {
            SetNodeStartPosition(-1);
        }
        else
        {
            int pos;

            // The node position is shifted one back before adjustment. With the getOffsetStart of
            // this class, pos is simply node.pos()-1, so a node at 0 gives -1.
            pos = getOffsetStart(cx, node.pos()-1);
            if (node instanceof TryStatementNode)
            {
                // tokenString negates its argument to index Tokens.tokenToString, so this negative
                // code selects the keyword text searched for below.
                s = tokenString(-109);
            }
            else if (node instanceof VariableDefinitionNode)
            {
                // For a variable definition, the node's own kind string is the text searched for.
                s = ((VariableDefinitionNode)node).kind;
            }
            else if (node instanceof PackageDefinitionNode)
            {
                s = tokenString(-94);
            }
            else if (node instanceof ConfigNamespaceDefinitionNode)
            {
                // The keyword is set only when the offset is valid. With a -1 offset s stays
                // empty, so no search runs and -1 is stored.
                if (pos > -1)
                {
                    s = tokenString(-90);
                }
            }

            if (s.length()>0)
            {
                String fullstring = cx.input.source();
                // reset to exact keyword
                if (pos==-1) pos=0;
                // Starts at the latest index where s ends at or before pos and walks toward 0, so
                // the first hit is the last occurrence before pos. With pos 20 and a
                // three-character s, checks begin at 17 and then 16. If nothing matches, pos keeps
                // the adjusted offset.
                for (int i=pos-s.length(); i >= 0; i--)
                {
                    if (fullstring.substring(i,i+s.length()).compareTo(s)==0)
                    {
                        pos = i;
                        break;
                    }
                }
            }
            SetNodeStartPosition(pos);
        }
    }

    public void SetNodeStartPosition(int position)
    {
        m_nodeStartPosition = position;
    }

    public int GetNodeStartPosition()
    {
        return m_nodeStartPosition;
    }

    public void SetNodeEndPosition(Context cx, Node node)
    {
        if (node.pos() == -1)
        {
            SetNodeEndPosition(-1);
        }
        else
        {
            // Uses the same one-back shift as the start. The getOffsetEnd of this class returns
            // -1, so the end stays -1 unless that method is overridden.
            SetNodeEndPosition(getOffsetEnd(cx, node.pos()-1));
        }
    }

    public void SetNodeEndPosition(int position)
    {
        m_nodeEndPosition = position;
    }

    public int GetNodeEndPosition()
    {
        return m_nodeEndPosition;
    }

    /**
     * Replaces the five XML special characters with entities. Tab, newline and carriage return
     * become the two-character text \t, \n and \r, so the result holds no raw line breaks inside a
     * quoted attribute value.
     */
    private String escapeXML(String in)
    {
        String escapedOut = "";
        for (int loop=0; loop < in.length(); loop++)
        {
            switch(in.charAt(loop))
            {
            case '"':
                escapedOut += "&quot;";
                break;
            case '<':
                escapedOut += "&lt;";
                break;
            case '>':
                escapedOut += "&gt;";
                break;
            case '&':
                escapedOut += "&amp;";
                break;
            case '\'':
                escapedOut += "&apos;";
                break;
            case '\t':
                escapedOut += "\\t";
                break;
            case '\n':
                escapedOut += "\\n";
                break;
            case '\r':
                escapedOut += "\\r";
                break;
            default:
                escapedOut += in.charAt(loop);
                break;
            }
        }
        return escapedOut;
    }

    /**
     * Builds a space, the attribute name, = and the escaped value in double quotes, followed by a
     * space. A null or empty value gives empty quotes. For example, attribute "a" with value x<y
     * gives ` a = "x&lt;y" ` including the outer spaces.
     */
    public String getXMLforAttribute(String attribute, String value)
    {
        String OUT = " ";
        String out;
        String tempOut;

        if (value == null || value.length() <= 0)
        {
            out = "";
        }
        else
        {
            out = escapeXML(value);
        }

        tempOut = OUT + attribute;
        tempOut = tempOut + " = \"";
        tempOut = tempOut + out;
        tempOut = tempOut + "\" ";

        return tempOut;
    }

    /**
     * Emits the value as a CDATA section inside an element named by attribute, with no other
     * escaping. First, every "![CDATA[" becomes "&[CDATA[" and every "]]" becomes "&]&]", so the
     * value cannot open or close a CDATA section. For example, "a]]b" becomes "a&]&]b". Each loop
     * rescans from the start, and the replacement text never contains its pattern, so both loops
     * end. A null or empty value gives an empty section.
     */
    public String getXMLCDataforAttribute(String attribute, String value)
    {
        String OUT = " ";
        String out;
        String tempOut;

        if (value == null || value.length() <= 0)
        {
            out = "";
        }
        else
        {
            out = value;
            String cdataStart="![CDATA[";
            String newcdataStart="&[CDATA[";
            int place = out.indexOf(cdataStart);
            while (place > -1 )
            {
                out = out.substring(0, place) + newcdataStart +
                      out.substring(place+cdataStart.length(), out.length());
                place = out.indexOf(cdataStart);
            }
            String cdataEnd="]]";
            String newcdataEnd="&]&]";
            place = out.indexOf(cdataEnd);
            while (place > -1 )
            {
                out = out.substring(0, place) + newcdataEnd +
                      out.substring(place+cdataEnd.length(), out.length());
                place = out.indexOf(cdataEnd);
            }
        }

        tempOut = OUT + "<";
        tempOut = tempOut + attribute;
        tempOut = tempOut + ">";
        tempOut = tempOut + "<![CDATA[";
        tempOut = tempOut + out;
        tempOut = tempOut + "]]>";
        tempOut = tempOut + "</";
        tempOut = tempOut + attribute;
        tempOut = tempOut + ">";

        return tempOut;
    }

    public String toString()
    {
        return "";
    }

    public String toXML()
    {
        return "";
    }

    /**
     * Returns start unchanged, so SetNodeStartPosition begins from node.pos()-1.
     */
    public int getOffsetStart(Context cx, int start)
    {
        return start;
    }

    /**
     * Always -1 here, so SetNodeEndPosition stores -1 for every node.
     */
    public int getOffsetEnd(Context cx, int start)
    {
        return -1;
    }

    public int GetActionType()
    {
        return kNoType;
    }

    /**
     * Expects a negative token code, because it negates the code to index Tokens.tokenToString;
     * -94 reads entry 94.
     */
    public String tokenString(int token)
    {
        return (String)Tokens.tokenToString[-1*token];
    }

    /**
     * Scans from the end and skips spaces and parentheses as end points. It returns the start of
     * the last match of searchString that ends on another character, or -1. For example, with
     * "foo(a) " and "a", indexes 6 and 5 are skipped and index 4 matches, giving 4. Only the end
     * character is checked, so a match may contain skipped characters.
     */
    public int reversefind(String source, String searchString)
    {
        int returnint = -1;
        for (int i = source.length()-1; i > -1; i--)
        {
            if (source.charAt(i) != ' ' &&
                source.charAt(i) != ')' &&
                source.charAt(i) != '(')
            {
                int position = i - searchString.length()+1;
                if (position > -1)
                {
                    String subString = source.substring(position, position+searchString.length());
                    if(subString.equals(searchString))
                    {
                        returnint = position;
                        break;
                    }
                }
            }
        }
        return returnint;
    }

    /**
     * Returns the first match that starts on a non-space character, or -1.
     */
    public int forwardfind(String source, String searchString)
    {
        int returnint = -1;
        for (int i = 0; i < source.length(); i++)
        {
            if (source.charAt(i) != ' ')
            {
                int position = i;
                // Skips start points too close to the end for a full match, so substring stays in
                // range. A search string longer than the source gives -1.
                if (position + searchString.length() <= source.length())
                {
                    String subString = source.substring(position, position+searchString.length());
                    if(subString.equals(searchString))
                    {
                        returnint = position;
                        break;
                    }
                }
            }
        }
        return returnint;
    }
}
