/*
 * Holds one class name, its flag bits and the RSLInfo it belongs to.
 */
package adobe.asc.authoring.rsl;

public class RSLClassInfo
{
    public static final int SAFELY_DEPENDS = 1;
    public static final int FROM_LIBRARY = 2;    

    public final int flags;
    
    public final String className; 
    public final RSLInfo rslInfo;
    
    public RSLClassInfo(String className, int flags, RSLInfo rslInfo)
    {
        this.className = className;
        // Masking keeps only bits 1 and 2, so passing 7 stores 3.
        this.flags = flags & (SAFELY_DEPENDS | FROM_LIBRARY);
        this.rslInfo = rslInfo;
    }
}
