// Stand-in for flash.swf.tags.ExportAssets of the external SWF library: export names bound to characters.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;
import flash.swf.TagValues;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ExportAssets extends Tag
{
    public Map<String, DefineTag> exports = new LinkedHashMap<String, DefineTag>();

    public ExportAssets()
    {
        super(TagValues.stagExportAssets);
    }

    protected void collectReferences(Set<Tag> refs)
    {
        refs.addAll(exports.values());
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(exports.size());
        out.write(exports.size() >> 8);
        for (Map.Entry<String, DefineTag> e : exports.entrySet())
        {
            int id = encoder.idFor(e.getValue());
            out.write(id);
            out.write(id >> 8);
            byte[] s = e.getKey().getBytes(StandardCharsets.UTF_8);
            out.write(s, 0, s.length);
            out.write(0);
        }
        return out.toByteArray();
    }
}
