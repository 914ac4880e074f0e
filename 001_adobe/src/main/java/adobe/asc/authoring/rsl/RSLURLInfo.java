/*
 * Pairs one RSL URL with a policy-file URL and links back to the RSLInfo that owns it.
 */
package adobe.asc.authoring.rsl;

public class RSLURLInfo
{
    public final String rslURL;
    public final String policyFileURL;
    public final RSLInfo rslInfo;
    
    public RSLURLInfo(String rslURL, String policyFileURL, RSLInfo rslInfo)
    {
        this.rslURL = rslURL;
        this.policyFileURL = policyFileURL;
        this.rslInfo = rslInfo;
    }
}
