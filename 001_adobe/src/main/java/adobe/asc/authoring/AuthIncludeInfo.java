/*
 * Describes one include file; the compiler handler matches it by name and decodes scriptBytes into
 * scriptString as UTF-8 when needed.
 */
package adobe.asc.authoring;

import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

public class AuthIncludeInfo
{
    public Context cx;
    public String name;
    public String encoding;
    public ObjectList<ParameterInfo> parameters;
    public boolean hoisting;
    public String scriptString;
    public byte[] scriptBytes;
}
