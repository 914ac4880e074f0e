package adobe.abc.authoring;

import java.util.ArrayList;

/**
 * What ABCEvaluator records about one declaration. declType is one of the literals "class",
 * "method" or "variable", which generateFlexSDKWarningMessages compares by reference.
 */
public class DeclarationInfo
{
    public String declType;
    public AttributeInfo attrs;
    public ArrayList<MetadataInfo> metadata;
    public DebugInfo debugInfo;

    protected DeclarationInfo(String declType)
    {
        // Subclasses pass string literals, so comparing declType by reference with the same
        // literal holds, while a string built at run time would not.
        this.declType = declType;
    }
}
