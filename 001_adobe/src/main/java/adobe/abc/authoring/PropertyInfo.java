package adobe.abc.authoring;

/**
 * A property of a class, made of its getter, setter and/or variable of the same name and type;
 * key is "name:type".
 */
public class PropertyInfo
{
    public String name;
    public String type;
    public String key;
    public MethodInfo getterInfo;
    public MethodInfo setterInfo;
    public VariableInfo varInfo;

    public PropertyInfo(String name, String type, String key)
    {
        this.name = name;
        this.type = type;
        this.key = key;
    }
}
