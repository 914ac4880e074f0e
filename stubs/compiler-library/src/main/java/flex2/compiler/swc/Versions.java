// Stand-in for flex2.compiler.swc.Versions of the external SWC library: the versions a SWC catalog records.
package flex2.compiler.swc;

public class Versions
{
    private String libVersion;
    private String flexVersion;
    private String flexBuild;

    public String getLibVersion()
    {
        return libVersion;
    }

    public void setLibVersion(String libVersion)
    {
        this.libVersion = libVersion;
    }

    public String getFlexVersion()
    {
        return flexVersion;
    }

    public void setFlexVersion(String flexVersion)
    {
        this.flexVersion = flexVersion;
    }

    public String getFlexBuild()
    {
        return flexBuild;
    }

    public void setFlexBuild(String flexBuild)
    {
        this.flexBuild = flexBuild;
    }
}
