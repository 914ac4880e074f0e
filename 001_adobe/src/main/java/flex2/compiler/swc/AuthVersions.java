package flex2.compiler.swc;

/**
 * Catalog versions with the platform the SWC was built on.
 */
public class AuthVersions extends Versions
{
    /**
     * Null unless set; the catalog writer then leaves the platform attribute out.
     */
    private String platform;

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }
}
