// Stand-in for flash.swf.TagEncoder of the external SWF library: writes tag records, numbers the characters
// it writes, and writes a whole SWF (FWS, or zlib CWS) when a header was given.
package flash.swf;

import flash.swf.tags.DefineTag;
import flash.swf.types.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

public class TagEncoder
{
    protected ByteArrayOutputStream tags = new ByteArrayOutputStream();
    protected Map<DefineTag, Integer> ids = new IdentityHashMap<DefineTag, Integer>();
    protected Map<DefineTag, Boolean> defined = new IdentityHashMap<DefineTag, Boolean>();
    protected int nextId = 1;
    protected Header header;

    public TagEncoder()
    {
    }

    public void header(Header header)
    {
        this.header = header;
    }

    /** The id of a character in the output, numbering it on first use. */
    public int idFor(DefineTag tag)
    {
        Integer id = ids.get(tag);
        if (id == null)
        {
            id = nextId++;
            ids.put(tag, id);
        }
        return id;
    }

    /** Marks a character as written; false when it already was. */
    public boolean markDefined(DefineTag tag)
    {
        return defined.put(tag, Boolean.TRUE) == null;
    }

    public void writeTag(Tag tag)
    {
        tag.encode(this);
    }

    /** Writes one tag record (no attached tags) to out; used for the timeline inside a sprite. */
    public void writeTag(Tag tag, ByteArrayOutputStream out)
    {
        record(out, tag.code, tag.encodeBody(this));
    }

    public void writeTag(int code, byte[] body)
    {
        record(tags, code, body);
    }

    static void record(ByteArrayOutputStream out, int code, byte[] body)
    {
        boolean longForm = body.length >= 63 || code == TagValues.stagDefineBits || code == TagValues.stagDefineBitsJPEG2
            || code == TagValues.stagDefineBitsJPEG3 || code == TagValues.stagDefineBitsJPEG4
            || code == TagValues.stagDefineBitsLossless || code == TagValues.stagDefineBitsLossless2;
        int head = (code << 6) | (longForm ? 0x3f : body.length);
        out.write(head);
        out.write(head >> 8);
        if (longForm)
        {
            int n = body.length;
            out.write(n);
            out.write(n >> 8);
            out.write(n >> 16);
            out.write(n >> 24);
        }
        out.write(body, 0, body.length);
    }

    public void writeTo(OutputStream out) throws IOException
    {
        if (header == null)
        {
            tags.writeTo(out);
            return;
        }
        ByteArrayOutputStream rest = new ByteArrayOutputStream(tags.size() + 32);
        writeRect(rest, header.size != null ? header.size : new Rect());
        rest.write(header.rate);
        rest.write(header.rate >> 8);
        rest.write(header.framecount);
        rest.write(header.framecount >> 8);
        tags.writeTo(rest);
        long length = 8 + rest.size();
        out.write(header.compressed ? 'C' : 'F');
        out.write('W');
        out.write('S');
        out.write(header.version);
        for (int i = 0; i < 4; i++)
            out.write((int)(length >> (8 * i)));
        if (header.compressed)
        {
            DeflaterOutputStream z = new DeflaterOutputStream(out);
            rest.writeTo(z);
            z.finish();
        }
        else
            rest.writeTo(out);
        out.flush();
    }

    static void writeRect(ByteArrayOutputStream out, Rect r)
    {
        int nbits = 1;
        for (int v : new int[] {r.xMin, r.xMax, r.yMin, r.yMax})
        {
            int n = 33 - Integer.numberOfLeadingZeros(v < 0 ? ~v : v);
            nbits = Math.max(nbits, n);
        }
        long acc = 0;
        int bits = 0;
        int[] fields = {nbits, r.xMin, r.xMax, r.yMin, r.yMax};
        int[] widths = {5, nbits, nbits, nbits, nbits};
        for (int i = 0; i < 5; i++)
        {
            for (int b = widths[i] - 1; b >= 0; b--)
            {
                acc = (acc << 1) | ((fields[i] >> b) & 1);
                if (++bits == 8)
                {
                    out.write((int)acc);
                    acc = 0;
                    bits = 0;
                }
            }
        }
        if (bits > 0)
            out.write((int)(acc << (8 - bits)));
    }
}
