package adobe.asc.authoring;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The dependencies between plugs found during a compile, one set of pairs for each dependency
 * type: "i" inheritance, "e" expression, "s" signature, "n" namespace. The sets are live: callers
 * add to, clear and remove from them directly.
 */
public class GlobalDependencies
{
    private final Map<String, Set<Pair>> setsByType = new HashMap<String, Set<Pair>>();

    public GlobalDependencies()
    {
        // The sets keep insertion order, so iteration follows the order in which pairs were found,
        // and a repeated pair is kept only once.
        setsByType.put("i", new LinkedHashSet<Pair>());
        setsByType.put("e", new LinkedHashSet<Pair>());
        setsByType.put("s", new LinkedHashSet<Pair>());
        setsByType.put("n", new LinkedHashSet<Pair>());
    }

    public Set<Pair> getSetForType(String type)
    {
        // Any type other than "i", "e", "s" or "n" returns null.
        return setsByType.get(type);
    }

    /**
     * depPlug depends on a definition made by defPlug. Two pairs are equal when both plugs are the
     * same objects.
     */
    public static class Pair
    {
        public final AuthCompilerPlug depPlug;
        public final AuthCompilerPlug defPlug;

        public Pair(AuthCompilerPlug depPlug, AuthCompilerPlug defPlug)
        {
            this.depPlug = depPlug;
            this.defPlug = defPlug;
        }

        public boolean equals(Object o)
        {
            if (!(o instanceof Pair))
                return false;
            Pair p = (Pair) o;
            return p.depPlug == depPlug && p.defPlug == defPlug;
        }

        public int hashCode()
        {
            // Identity hashes match the identity test in equals, so a plug's own equals and
            // hashCode are never consulted.
            return 31 * System.identityHashCode(depPlug) + System.identityHashCode(defPlug);
        }
    }
}
