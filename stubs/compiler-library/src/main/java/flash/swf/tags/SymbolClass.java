// Stand-in for flash.swf.tags.SymbolClass of the external SWF library: class names bound to characters of a frame.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;
import flash.swf.TagValues;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SymbolClass extends Tag
{
    public Map<String, DefineTag> class2tag = new LinkedHashMap<String, DefineTag>();
    /** Class of the root timeline (id 0), or null. */
    public String topLevelClass;

    public SymbolClass()
    {
        super(TagValues.stagSymbolClass);
    }

    protected void collectReferences(Set<Tag> refs)
    {
        refs.addAll(class2tag.values());
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = class2tag.size() + (topLevelClass != null ? 1 : 0);
        out.write(n);
        out.write(n >> 8);
        for (Map.Entry<String, DefineTag> e : class2tag.entrySet())
            entry(out, encoder.idFor(e.getValue()), e.getKey());
        if (topLevelClass != null)
            entry(out, 0, topLevelClass);
        return out.toByteArray();
    }

    private static void entry(ByteArrayOutputStream out, int id, String name)
    {
        out.write(id);
        out.write(id >> 8);
        byte[] s = name.getBytes(StandardCharsets.UTF_8);
        out.write(s, 0, s.length);
        out.write(0);
    }
}
