package adobe.abc.authoring;

import java.util.ArrayList;

/**
 * A function, getter or setter read by ABCEvaluator. type comes from the function name kind:
 * 0 for a plain method, 1 for a getter (kind -79), 2 for a setter (kind -99).
 */
public class MethodInfo extends DeclarationInfo
{
    private static final int GETTER_KIND = -79;
    private static final int SETTER_KIND = -99;

    public String name;
    public boolean isConstructor;
    public int type;
    public String returnType;
    public ArrayList<ArgumentInfo> args;
    public String representativeString;

    public MethodInfo(String name, boolean isConstructor, int kind)
    {
        super("method");
        this.name = name;
        this.isConstructor = isConstructor;
        // Only these two exact kinds map to accessors; every other kind value, a constructor's
        // included, gives type 0.
        if (kind == GETTER_KIND)
            type = 1;
        else if (kind == SETTER_KIND)
            type = 2;
        else
            type = 0;
    }
}
