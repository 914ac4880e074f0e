package adobe.abc.authoring;

/**
 * A variable or constant read by ABCEvaluator.
 */
public class VariableInfo extends DeclarationInfo
{
    public String name;
    public String type;

    public VariableInfo(String name, String type)
    {
        super("variable");
        this.name = name;
        this.type = type;
    }
}
