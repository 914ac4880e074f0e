// Stand-in for flex2.compiler.swc.SwcFeatures of the external SWC library: the features a SWC catalog lists.
package flex2.compiler.swc;

public class SwcFeatures
{
    private boolean scriptDeps = true;
    private boolean components;
    private boolean files;
    private boolean externalDeps;

    public boolean isScriptDeps()
    {
        return scriptDeps;
    }

    public void setScriptDeps(boolean scriptDeps)
    {
        this.scriptDeps = scriptDeps;
    }

    public boolean isComponents()
    {
        return components;
    }

    public void setComponents(boolean components)
    {
        this.components = components;
    }

    public boolean isFiles()
    {
        return files;
    }

    public void setFiles(boolean files)
    {
        this.files = files;
    }

    public boolean isExternalDeps()
    {
        return externalDeps;
    }

    public void setExternalDeps(boolean externalDeps)
    {
        this.externalDeps = externalDeps;
    }
}
