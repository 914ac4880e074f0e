package adobe.abc.authoring;

import java.util.ArrayList;

/**
 * A class or interface read by ABCEvaluator. fullName is the dotted name ("a.b.C", or "C" in the
 * empty package), the key of ABCEvaluator.globalClassInfoMap.
 */
public class ClassInfo extends DeclarationInfo
{
    public String fullName;
    public String baseClassName;
    public boolean isInterface;
    /**
     * The constructor sets none of these lists, so each stays null until the reader fills it.
     */
    public ArrayList<String> implementedInterfaceNames;

    public ArrayList<MethodInfo> methodList;
    public ArrayList<MethodInfo> getterList;
    public ArrayList<MethodInfo> setterList;
    public ArrayList<VariableInfo> variableList;

    public ArrayList<MethodInfo> staticMethodList;
    public ArrayList<MethodInfo> staticGetterList;
    public ArrayList<MethodInfo> staticSetterList;
    public ArrayList<VariableInfo> staticVariableList;

    public ClassInfo(String name, String pkg, boolean isInterface)
    {
        super("class");
        // A null or empty package gives the bare name: ("C", "") is "C", ("C", "a.b") is "a.b.C".
        this.fullName = (pkg == null || pkg.length() == 0) ? name : pkg + "." + name;
        this.isInterface = isInterface;
    }
}
