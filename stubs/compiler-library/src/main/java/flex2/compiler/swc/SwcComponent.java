// Stand-in for flex2.compiler.swc.SwcComponent of the external SWC library: a component a SWC catalog lists.
package flex2.compiler.swc;

public class SwcComponent
{
    private final String className;
    private final String name;
    private String icon;

    public SwcComponent(String className, String name)
    {
        this.className = className;
        this.name = name;
    }

    /** Colon-form class name (a.b:C). */
    public String getClassName()
    {
        return className;
    }

    public String getName()
    {
        return name;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }
}
