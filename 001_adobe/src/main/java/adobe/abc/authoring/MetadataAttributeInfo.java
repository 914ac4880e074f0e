package adobe.abc.authoring;

/**
 * One attribute of a metadata tag; a keyless attribute has a null name.
 */
public class MetadataAttributeInfo
{
    public String name;
    public String value;

    /**
     * A keyless attribute such as the "x" in [Tag("x")]; its name is null.
     */
    public MetadataAttributeInfo(String value)
    {
        this(null, value);
    }

    public MetadataAttributeInfo(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
