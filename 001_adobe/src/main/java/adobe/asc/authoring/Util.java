/*
 * Static helpers that convert class names between dotted, colon and slash forms by replacing
 * characters.
 */
package adobe.asc.authoring;

public abstract class Util {

    /**
     * Only the last dot becomes a colon. For example, "a.b.C" gives "a.b:C", and a name with no
     * dot is returned unchanged.
     */
    public static String dotClassnameToColonClassname(String className)
    {
        int lastPeriod = className.lastIndexOf('.');

        if (lastPeriod >= 0)
        {
            StringBuffer sb = new StringBuffer(className);

            sb.setCharAt(lastPeriod, ':');

            return sb.toString();
        }
        else
        {
            return className;
        }
    }

    public static String colonClassnameToDotClassname(String className)
    {
        return className.replace(':','.');
    }

    public static String dotClassnameToSlashClassname(String className)
    {
        return className.replace('.','/');
    }

    public static String slashClassnameToDotClassname(String className)
    {
        return className.replace('/','.');
    }

    /**
     * Replaces both dots and colons, so "a.b:C" gives "a/b/C".
     */
    public static String colonClassnameToSlashClassname(String className)
    {
        String ret = className;
        ret = ret.replace('.', '/');
        ret = ret.replace(':', '/');
        return ret;
    }
}
