package flex2.compiler.swc;

import adobe.asc.authoring.AuthCompilerPlug;

import java.util.Set;

/**
 * A SWC script that knows the compiler plug made for it during a compile.
 */
public class AuthSwcScript extends SwcScript
{
    /**
     * Null until setPlug is called; nothing in this class clears it.
     */
    private AuthCompilerPlug plug;

    public AuthSwcScript(AuthSwcLibrary library, String name, Set definitions, SwcDependencySet dependencies,
                         long lastModified, Long size)
    {
        super(library, name, definitions, dependencies, lastModified, size);
    }

    public AuthCompilerPlug getPlug()
    {
        return plug;
    }

    public void setPlug(AuthCompilerPlug plug)
    {
        this.plug = plug;
    }
}
