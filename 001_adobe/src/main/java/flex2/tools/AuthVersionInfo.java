package flex2.tools;

import adobe.asc.authoring.AuthBatchCompiler;

/**
 * The versions written into an authored SWC's catalog: the SWC library version this compiler
 * writes, and the version, build and platform of the authoring host.
 */
public class AuthVersionInfo
{
    private static final String LIB_VERSION = "1.2";

    public static String getLibVersion()
    {
        return LIB_VERSION;
    }

    public static String getFlexVersion()
    {
        return AuthBatchCompiler.getFlashVersion();
    }

    public static String getBuild()
    {
        return AuthBatchCompiler.getFlashBuild();
    }

    public static String getPlatform()
    {
        return AuthBatchCompiler.getFlashPlatform();
    }

    /**
     * True when a SWC's library version is newer than the one this compiler writes. Versions are
     * compared part by part as numbers ("1.10" is newer than "1.2"); with majorOnly only the first
     * part counts. A version that is not made of numbers is never newer.
     */
    public static boolean IsNewerLibVersion(String version, boolean majorOnly)
    {
        // version must not be null.
        String[] theirs = version.trim().split("\\.");
        String[] ours = LIB_VERSION.split("\\.");
        // Missing parts count as 0, so "1.2.0" equals "1.2". With majorOnly, "1.3" compares only 1
        // with 1 and is not newer.
        int parts = majorOnly ? 1 : Math.max(theirs.length, ours.length);
        try
        {
            for (int i = 0; i < parts; i++)
            {
                int a = i < theirs.length ? Integer.parseInt(theirs[i]) : 0;
                int b = i < ours.length ? Integer.parseInt(ours[i]) : 0;
                if (a != b)
                    return a > b;
            }
        }
        catch (NumberFormatException e)
        {
            // Also reached for an empty part, as in "1..3", unless an earlier part had already
            // differed.
            return false;
        }
        return false;
    }
}
