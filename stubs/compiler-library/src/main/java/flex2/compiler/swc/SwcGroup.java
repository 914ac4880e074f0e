// Stand-in for flex2.compiler.swc.SwcGroup of the external SWC library: several SWCs seen as one set of
// definitions (a definition made by several SWCs comes from the newest script).
package flex2.compiler.swc;

import flex2.compiler.util.QName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SwcGroup
{
    private final Map<String, Swc> swcs;
    private final Map<String, SwcScript> def2script = new HashMap<String, SwcScript>();
    private final Set<QName> qnames = new LinkedHashSet<QName>();

    /** Key (location, or the name the SWC was asked for by) to SWC. */
    public SwcGroup(Map<String, Swc> swcs)
    {
        this.swcs = new LinkedHashMap<String, Swc>(swcs);
        for (Swc swc : this.swcs.values())
        {
            for (Iterator<SwcLibrary> li = swc.getLibraryIterator(); li.hasNext(); )
            {
                for (SwcScript script : li.next().scripts)
                {
                    for (String def : script.getDefinitions())
                    {
                        SwcScript old = def2script.get(def);
                        if (old == null || old.getLastModified() < script.getLastModified())
                            def2script.put(def, script);
                    }
                }
            }
        }
        for (String def : def2script.keySet())
        {
            int colon = def.lastIndexOf(':');
            qnames.add(colon < 0 ? new QName("", def)
                                 : new QName(def.substring(0, colon).intern(), def.substring(colon + 1)));
        }
    }

    public Swc getSwc(String name)
    {
        return swcs.get(name);
    }

    /** The group's definitions as QNames (namespace:local). */
    public Set<QName> getQNames()
    {
        return qnames;
    }

    /** Colon-form definition name (a.b:C, or C) to its script. */
    public Map<String, SwcScript> getScriptMap()
    {
        return def2script;
    }
}
