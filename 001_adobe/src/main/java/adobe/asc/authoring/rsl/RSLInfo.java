/*
 * Describes one RSL library: an SWC path, an original SWC path, a digest, and fixed-size slots for
 * its URL and class entries.
 */
package adobe.asc.authoring.rsl;

public class RSLInfo
{
    public final String swcFilePath; 
    public final String origSWCFilePath;
    public final String digest;
    
    public final RSLURLInfo[] urls;
    public final RSLClassInfo[] classes;

    public RSLInfo(String swcFilePath, String origSWCFilePath, String digest, int numURLs, int numClasses)
    {
        this.swcFilePath = swcFilePath;
        this.origSWCFilePath = origSWCFilePath;
        this.digest = digest;
        
        // A count below 1 leaves the array null rather than empty.
        this.urls = numURLs < 1 ? null : new RSLURLInfo[numURLs];
        this.classes = numClasses < 1 ? null : new RSLClassInfo[numClasses];
    }
}
