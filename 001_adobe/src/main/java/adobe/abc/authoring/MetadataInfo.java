package adobe.abc.authoring;

import java.util.ArrayList;

/**
 * One metadata tag of a declaration, e.g. [Event(name="change")].
 */
public class MetadataInfo
{
    public String name;
    /**
     * The constructor sets only name, so attrs and representativeString stay null until filled.
     */
    public ArrayList<MetadataAttributeInfo> attrs;
    public String representativeString;

    public MetadataInfo(String name)
    {
        this.name = name;
    }
}
