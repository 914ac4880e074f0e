package adobe.abc.authoring;

import macromedia.asc.parser.AttributeListNode;

/**
 * The attributes of a declaration that the class XML needs: whether it is public.
 */
public class AttributeInfo
{
    public boolean hasPublic;

    public AttributeInfo(AttributeListNode attrs)
    {
        // Only the public attribute is read; other attributes of the declaration are not kept.
        hasPublic = attrs.hasAttribute("public");
    }
}
