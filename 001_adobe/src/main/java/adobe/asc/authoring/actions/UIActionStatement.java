package adobe.asc.authoring.actions;

import macromedia.asc.util.Context;

/**
 * One statement or definition of a script: its action type, its name (for definitions) and its
 * source text (for statements). The start offset is moved past the leading keyword of a try, var,
 * package or config namespace node, so that SetNodeStartPosition finds that keyword again.
 */
public class UIActionStatement extends UIAction {
    private final int m_type;
    private final String m_name;
    private final String m_text;
    private final String m_keyword;
    private int m_end = -1;

    public UIActionStatement(int type, String name, String text, String keyword)
    {
        m_type = type;
        m_name = name;
        m_text = text;
        m_keyword = keyword;
    }

    /**
     * Offset after the statement, used by SetNodeEndPosition.
     */
    public void SetEnd(int end)
    {
        m_end = end;
    }

    public int GetActionType()
    {
        return m_type;
    }

    public int getOffsetStart(Context cx, int start)
    {
        // The search begins one past start, and with no keyword that is the result: start 9 gives
        // 10.
        int pos = start + 1;
        if (m_keyword != null && cx.input != null && pos >= 0)
        {
            String source = cx.input.source();
            int at = source.indexOf(m_keyword, pos);
            // only words (such as "config") may stand before the keyword
            if (at >= 0 && source.substring(pos, at).matches("[\\w\\s]*"))
            {
                // Example: start -1, source "config namespace N" and keyword "namespace" put the
                // keyword at 7, giving 16.
                pos = at + m_keyword.length();
            }
        }
        return pos;
    }

    public int getOffsetEnd(Context cx, int start)
    {
        // start is ignored; the result is -1 unless SetEnd gave an offset.
        return m_end;
    }

    public String toString()
    {
        // Statements show their text and definitions their name; an action with neither gives "".
        return m_text != null ? m_text : (m_name != null ? m_name : "");
    }

    public String toXML()
    {
        String xml = "<UIAction" + getXMLforAttribute("type", Integer.toString(m_type))
            + getXMLforAttribute("start", Integer.toString(GetNodeStartPosition()))
            + getXMLforAttribute("end", Integer.toString(GetNodeEndPosition()));
        if (m_name != null)
        {
            xml += getXMLforAttribute("name", m_name);
        }
        xml += ">";
        if (m_text != null)
        {
            // The name goes in as an attribute and the text as the element's content, each only
            // when it is set.
            xml += getXMLCDataforAttribute("text", m_text);
        }
        return xml + " </UIAction> ";
    }
}
