/*
 * Holds the settings shared by compiler plug objects. setHandlerKey records the key and creates a
 * new AuthCompilerHandler bound to this object, replacing any earlier handler.
 */
package adobe.asc.authoring;

import macromedia.asc.util.ObjectList;

public class BaseCompilerPlug {
    public void setHandlerKey(String handler)
    {
        this.handlerKey = handler;
        this.handler = new AuthCompilerHandler( handler, this);
    }

    public String pathspec;
    protected String handlerKey;
    public AuthCompilerHandler handler;

    public boolean class_provided;
    public boolean isSwcPlug;

    public ObjectList<AuthIncludeInfo> includes;
    public int numErrors;
}
