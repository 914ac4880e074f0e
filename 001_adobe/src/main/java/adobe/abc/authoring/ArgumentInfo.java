package adobe.abc.authoring;

/**
 * A parameter of a MethodInfo; defaultValue stays null when the parameter has none.
 */
public class ArgumentInfo
{
    public String name;
    public String type;
    public String defaultValue;

    public ArgumentInfo(String name, String type)
    {
        this.name = name;
        this.type = type;
    }
}
