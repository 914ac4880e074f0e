package adobe.asc.authoring.actions;

/**
 * A comment of the script, placed among the actions by its source position.
 */
public class UIActionComment extends UIAction {
    /**
     * Empty until SetComment, and toString returns it unchanged.
     */
    private String m_comment = "";

    public void SetComment(String comment)
    {
        m_comment = comment;
    }

    public int GetActionType()
    {
        return kComment;
    }

    public String toString()
    {
        return m_comment;
    }

    public String toXML()
    {
        // Unlike statement actions, no start or end attributes are written; only the type and the
        // comment text.
        return "<UIAction" + getXMLforAttribute("type", Integer.toString(kComment)) + ">"
            + getXMLCDataforAttribute("comment", m_comment) + " </UIAction> ";
    }
}
