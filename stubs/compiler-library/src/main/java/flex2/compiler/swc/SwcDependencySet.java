// Stand-in for flex2.compiler.swc.SwcDependencySet of the external SWC library: a script's dependencies by kind
// (i inheritance, s signature, n namespace, e expression).
package flex2.compiler.swc;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SwcDependencySet
{
    private final Map<String, Set<String>> depTypeMap = new LinkedHashMap<String, Set<String>>();

    public SwcDependencySet()
    {
    }

    public void addDependency(String type, String dep)
    {
        Set<String> deps = depTypeMap.get(type);
        if (deps == null)
        {
            deps = new LinkedHashSet<String>();
            depTypeMap.put(type, deps);
        }
        deps.add(dep);
    }

    public Iterator<String> getDependencyIterator(String type)
    {
        Set<String> deps = depTypeMap.get(type);
        return deps == null ? Collections.<String>emptyIterator() : deps.iterator();
    }

    public Iterator<String> getTypeIterator()
    {
        return depTypeMap.keySet().iterator();
    }
}
