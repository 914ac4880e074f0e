// Stand-in for flash.swf.TagDecoder of the external SWF library: reads a SWF (FWS, or zlib CWS) and hands
// its tags to a TagHandler. The tags the authoring code reads are modelled; every other tag keeps its bytes,
// with the character ids inside it recorded as references.
package flash.swf;

import flash.swf.tags.DefineSprite;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;
import flash.swf.tags.ExportAssets;
import flash.swf.tags.FileAttributes;
import flash.swf.tags.FrameLabel;
import flash.swf.tags.PlaceObject;
import flash.swf.tags.ShowFrame;
import flash.swf.tags.SymbolClass;
import flash.swf.types.Rect;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;

/**
 * Unlike the library's TagDecoder, which turns each standard tag into its own typed class (for
 * example a DefineShape with parsed shape records), this one reads shapes, buttons, texts and
 * morph shapes only far enough to record the character ids inside them, and keeps their bytes.
 */
public class TagDecoder
{
    private final InputStream in;
    private final Map<Integer, DefineTag> dictionary = new HashMap<Integer, DefineTag>();

    public TagDecoder(InputStream in)
    {
        this.in = in;
    }

    public void parse(TagHandler handler) throws IOException
    {
        DataInputStream din = new DataInputStream(in);
        byte[] sig = new byte[8];
        din.readFully(sig);
        boolean compressed;
        if (sig[0] == 'F' && sig[1] == 'W' && sig[2] == 'S')
            compressed = false;
        else if (sig[0] == 'C' && sig[1] == 'W' && sig[2] == 'S')
            compressed = true;
        else
            throw new IOException("not a SWF file (FWS or CWS expected)");
        InputStream rest = compressed ? new InflaterInputStream(din) : din;
        byte[] bytes = rest.readAllBytes();

        Bits b = new Bits(bytes, 0);
        Header header = new Header();
        header.compressed = compressed;
        header.version = sig[3] & 0xff;
        header.length = (sig[4] & 0xffL) | (sig[5] & 0xffL) << 8 | (sig[6] & 0xffL) << 16 | (sig[7] & 0xffL) << 24;
        header.size = b.rect();
        header.rate = b.u16();
        header.framecount = b.u16();
        handler.header(header);

        while (b.pos < bytes.length)
        {
            int head = b.u16();
            int code = head >> 6;
            int len = head & 0x3f;
            if (len == 0x3f)
                len = b.s32();
            if (code == TagValues.stagEnd)
                break;
            if (b.pos + len > bytes.length)
                throw new EOFException("tag " + code + " runs past the end of the SWF");
            byte[] body = new byte[len];
            System.arraycopy(bytes, b.pos, body, 0, len);
            b.pos += len;
            Tag tag = decodeTag(code, body);
            // Every tag reaches the handler through this single tag callback, whereas the
            // library's decoder dispatches to a separate handler method for each tag type.
            if (tag != null)
                handler.tag(tag);
        }
        handler.finish();
    }

    private Tag decodeTag(int code, byte[] body)
    {
        switch (code)
        {
            case TagValues.stagShowFrame:
                return new ShowFrame();
            case TagValues.stagFrameLabel:
            {
                FrameLabel t = new FrameLabel();
                Bits b = new Bits(body, 0);
                t.label = b.string();
                t.anchor = b.pos < body.length && body[b.pos] != 0;
                return t;
            }
            case TagValues.stagFileAttributes:
            {
                FileAttributes t = new FileAttributes();
                if (body.length > 0)
                    t.setFlags(body[0] & 0xff);
                return t;
            }
            case TagValues.stagDoABC:
            {
                DoABC t = new DoABC("", 0);
                t.code = TagValues.stagDoABC;
                t.abc = body;
                return t;
            }
            case TagValues.stagDoABC2:
            {
                Bits b = new Bits(body, 0);
                int flag = b.s32();
                DoABC t = new DoABC(b.string(), flag);
                t.abc = new byte[body.length - b.pos];
                System.arraycopy(body, b.pos, t.abc, 0, t.abc.length);
                return t;
            }
            case TagValues.stagSymbolClass:
            {
                SymbolClass t = new SymbolClass();
                Bits b = new Bits(body, 0);
                int n = b.u16();
                for (int i = 0; i < n; i++)
                {
                    int id = b.u16();
                    String name = b.string();
                    if (id == 0)
                        t.topLevelClass = name;
                    else if (dictionary.get(id) != null)
                    {
                        DefineTag d = dictionary.get(id);
                        d.name = name;
                        t.class2tag.put(name, d);
                    }
                }
                return t;
            }
            case TagValues.stagExportAssets:
            {
                ExportAssets t = new ExportAssets();
                Bits b = new Bits(body, 0);
                int n = b.u16();
                for (int i = 0; i < n; i++)
                {
                    DefineTag d = dictionary.get(b.u16());
                    String name = b.string();
                    if (d != null)
                    {
                        if (d.name == null)
                            d.name = name;
                        t.exports.put(name, d);
                    }
                }
                return t;
            }
            case TagValues.stagPlaceObject:
            case TagValues.stagPlaceObject2:
            case TagValues.stagPlaceObject3:
                return placeObject(code, body);
            case TagValues.stagDefineFontInfo:
            case TagValues.stagDefineFontInfo2:
            case TagValues.stagDefineButtonCxform:
            case TagValues.stagDefineButtonSound:
            case TagValues.stagDefineFontAlignZones:
            case TagValues.stagCSMTextSettings:
            case TagValues.stagDefineScalingGrid:
            case TagValues.stagDefineFontName:
            {
                // tags that describe a character: they travel with it
                Tag t = new Tag(code, body);
                DefineTag owner = body.length >= 2 ? dictionary.get(u16(body, 0)) : null;
                t.addReference(0, owner);
                if (code == TagValues.stagDefineButtonSound)
                    buttonSoundRefs(t, body);
                if (owner == null)
                    return t;
                owner.attached.add(t);
                return null;
            }
            case TagValues.stagRemoveObject:
            case TagValues.stagStartSound:
            case TagValues.stagVideoFrame:
            case TagValues.stagDoInitAction:
            {
                Tag t = new Tag(code, body);
                if (body.length >= 2)
                    t.addReference(0, dictionary.get(u16(body, 0)));
                return t;
            }
        }
        if (isDefineTag(code) && body.length >= 2)
            return defineTag(code, body);
        return new Tag(code, body);
    }

    public static boolean isDefineTag(int code)
    {
        switch (code)
        {
            case TagValues.stagDefineShape: case TagValues.stagDefineShape2: case TagValues.stagDefineShape3:
            case TagValues.stagDefineShape4: case TagValues.stagDefineBits: case TagValues.stagDefineBitsJPEG2:
            case TagValues.stagDefineBitsJPEG3: case TagValues.stagDefineBitsJPEG4: case TagValues.stagDefineBitsLossless:
            case TagValues.stagDefineBitsLossless2: case TagValues.stagDefineButton: case TagValues.stagDefineButton2:
            case TagValues.stagDefineFont: case TagValues.stagDefineFont2: case TagValues.stagDefineFont3:
            case TagValues.stagDefineFont4: case TagValues.stagDefineText: case TagValues.stagDefineText2:
            case TagValues.stagDefineEditText: case TagValues.stagDefineSound: case TagValues.stagDefineSprite:
            case TagValues.stagDefineMorphShape: case TagValues.stagDefineMorphShape2: case TagValues.stagDefineVideoStream:
            case TagValues.stagDefineBinaryData:
                return true;
        }
        return false;
    }

    private DefineTag defineTag(int code, byte[] body)
    {
        int id = u16(body, 0);
        DefineTag t;
        if (code == TagValues.stagDefineSprite)
            t = sprite(body);
        else
        {
            t = new DefineTag(code);
            t.data = new byte[body.length - 2];
            System.arraycopy(body, 2, t.data, 0, t.data.length);
            scanReferences(t, code, new Bits(t.data, 0));
        }
        t.id = id;
        dictionary.put(id, t);
        return t;
    }

    private DefineSprite sprite(byte[] body)
    {
        DefineSprite s = new DefineSprite();
        Bits b = new Bits(body, 2);
        s.framecount = b.u16();
        while (b.pos + 2 <= body.length)
        {
            int head = b.u16();
            int code = head >> 6;
            int len = head & 0x3f;
            if (len == 0x3f)
                len = b.s32();
            if (code == TagValues.stagEnd || b.pos + len > body.length)
                break;
            byte[] inner = new byte[len];
            System.arraycopy(body, b.pos, inner, 0, len);
            b.pos += len;
            Tag t = decodeTag(code, inner);
            if (t instanceof ShowFrame)
                s.tagList.showFrame((ShowFrame)t);
            else if (t instanceof FrameLabel)
                s.tagList.frameLabel((FrameLabel)t);
            else if (t != null)
                s.tagList.tags.add(t);
        }
        return s;
    }

    private PlaceObject placeObject(int code, byte[] body)
    {
        PlaceObject t = new PlaceObject(code);
        t.data = body;
        int off = -1;
        if (code == TagValues.stagPlaceObject)
            off = 0;
        else if (code == TagValues.stagPlaceObject2 && body.length > 0 && (body[0] & 0x02) != 0)
            off = 3;
        else if (code == TagValues.stagPlaceObject3 && body.length > 1 && (body[0] & 0x02) != 0)
        {
            Bits b = new Bits(body, 4);
            int flags2 = body[1] & 0xff;
            if ((flags2 & 0x08) != 0 || (flags2 & 0x10) != 0)
                b.string();
            off = b.pos;
        }
        if (off >= 0 && off + 2 <= body.length)
        {
            t.refOffset = off;
            t.ref = dictionary.get(u16(body, off));
        }
        return t;
    }

    private void buttonSoundRefs(Tag t, byte[] body)
    {
        Bits b = new Bits(body, 2);
        for (int i = 0; i < 4 && b.pos + 2 <= body.length; i++)
        {
            int off = b.pos;
            int sound = b.u16();
            if (sound == 0)
                continue;
            t.addReference(off, dictionary.get(sound));
            int flags = b.u8();
            if ((flags & 0x01) != 0) b.pos += 4;
            if ((flags & 0x02) != 0) b.pos += 4;
            if ((flags & 0x04) != 0) b.pos += 2;
            if ((flags & 0x08) != 0) b.pos += 1 + 8 * b.u8();
        }
    }

    /** Records where a define tag's body (after its id) names other characters. */
    private void scanReferences(DefineTag t, int code, Bits b)
    {
        switch (code)
        {
            case TagValues.stagDefineButton:
            case TagValues.stagDefineButton2:
            {
                if (code == TagValues.stagDefineButton2)
                    b.pos += 3;
                while (true)
                {
                    int flags = b.u8();
                    if (flags == 0)
                        break;
                    ref(t, b);
                    b.u16();
                    b.matrix();
                    if (code == TagValues.stagDefineButton2)
                    {
                        b.cxform(true);
                        if ((flags & 0x10) != 0)
                            b.filters();
                        if ((flags & 0x20) != 0)
                            b.u8();
                    }
                }
                break;
            }
            case TagValues.stagDefineEditText:
            {
                b.rect();
                int flags1 = b.u8();
                b.u8();
                if ((flags1 & 0x01) != 0)
                    ref(t, b);
                break;
            }
            case TagValues.stagDefineText:
            case TagValues.stagDefineText2:
            {
                b.rect();
                b.matrix();
                int glyphBits = b.u8();
                int advanceBits = b.u8();
                while (true)
                {
                    int flags = b.u8();
                    if (flags == 0)
                        break;
                    if ((flags & 0x08) != 0)
                        ref(t, b);
                    if ((flags & 0x04) != 0)
                        b.pos += code == TagValues.stagDefineText2 ? 4 : 3;
                    if ((flags & 0x01) != 0)
                        b.u16();
                    if ((flags & 0x02) != 0)
                        b.u16();
                    if ((flags & 0x08) != 0)
                        b.u16();
                    int glyphs = b.u8();
                    b.ubits(glyphs * (glyphBits + advanceBits));
                    b.align();
                }
                break;
            }
            case TagValues.stagDefineShape:
            case TagValues.stagDefineShape2:
            case TagValues.stagDefineShape3:
            case TagValues.stagDefineShape4:
            {
                int shape = code == TagValues.stagDefineShape ? 1 : code == TagValues.stagDefineShape2 ? 2
                    : code == TagValues.stagDefineShape3 ? 3 : 4;
                b.rect();
                if (shape == 4)
                {
                    b.rect();
                    b.u8();
                }
                fillStyles(t, b, shape);
                lineStyles(t, b, shape);
                int fillBits = b.ubits(4);
                int lineBits = b.ubits(4);
                while (true)
                {
                    if (b.ubits(1) == 0)
                    {
                        int flags = b.ubits(5);
                        if (flags == 0)
                            break;
                        if ((flags & 0x01) != 0)
                        {
                            int n = b.ubits(5);
                            b.ubits(2 * n);
                        }
                        if ((flags & 0x02) != 0)
                            b.ubits(fillBits);
                        if ((flags & 0x04) != 0)
                            b.ubits(fillBits);
                        if ((flags & 0x08) != 0)
                            b.ubits(lineBits);
                        if ((flags & 0x10) != 0)
                        {
                            b.align();
                            fillStyles(t, b, shape);
                            lineStyles(t, b, shape);
                            fillBits = b.ubits(4);
                            lineBits = b.ubits(4);
                        }
                    }
                    else if (b.ubits(1) == 1)
                    {
                        int n = b.ubits(4) + 2;
                        if (b.ubits(1) == 1)
                            b.ubits(2 * n);
                        else
                            b.ubits(1 + n);
                    }
                    else
                    {
                        int n = b.ubits(4) + 2;
                        b.ubits(4 * n);
                    }
                }
                break;
            }
            case TagValues.stagDefineMorphShape:
            case TagValues.stagDefineMorphShape2:
            {
                b.rect();
                b.rect();
                if (code == TagValues.stagDefineMorphShape2)
                {
                    b.rect();
                    b.rect();
                    b.u8();
                }
                b.s32();
                int n = b.u8();
                if (n == 0xff)
                    n = b.u16();
                for (int i = 0; i < n; i++)
                {
                    int type = b.u8();
                    if (type == 0x00)
                        b.pos += 8;
                    else if (type == 0x10 || type == 0x12 || type == 0x13)
                    {
                        b.matrix();
                        b.matrix();
                        int g = b.u8() & 0x0f;
                        b.pos += 10 * g;
                    }
                    else if (type >= 0x40 && type <= 0x43)
                    {
                        ref(t, b);
                        b.matrix();
                        b.matrix();
                    }
                }
                break;
            }
        }
    }

    private void fillStyles(DefineTag t, Bits b, int shape)
    {
        int n = b.u8();
        if (n == 0xff && shape >= 2)
            n = b.u16();
        for (int i = 0; i < n; i++)
            fillStyle(t, b, shape);
    }

    private void fillStyle(DefineTag t, Bits b, int shape)
    {
        int color = shape >= 3 ? 4 : 3;
        int type = b.u8();
        if (type == 0x00)
            b.pos += color;
        else if (type == 0x10 || type == 0x12 || type == 0x13)
        {
            b.matrix();
            int g = b.u8() & 0x0f;
            b.pos += g * (1 + color);
            if (type == 0x13)
                b.u16();
        }
        else if (type >= 0x40 && type <= 0x43)
        {
            ref(t, b);
            b.matrix();
        }
    }

    private void lineStyles(DefineTag t, Bits b, int shape)
    {
        int n = b.u8();
        if (n == 0xff)
            n = b.u16();
        for (int i = 0; i < n; i++)
        {
            b.u16();
            if (shape < 4)
                b.pos += shape == 3 ? 4 : 3;
            else
            {
                int f1 = b.u8();
                b.u8();
                if (((f1 >> 4) & 3) == 2)
                    b.u16();
                if ((f1 & 0x08) != 0)
                    fillStyle(t, b, shape);
                else
                    b.pos += 4;
            }
        }
    }

    private void ref(DefineTag t, Bits b)
    {
        int off = b.pos;
        int id = b.u16();
        DefineTag d = dictionary.get(id);
        if (d != null && d != t)
            t.addReference(off, d);
    }

    static int u16(byte[] b, int off)
    {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    /** Little-endian and bit-level reading of SWF records. */
    static final class Bits
    {
        final byte[] b;
        int pos;
        private int bitPos = 8;
        private int bitBuf;

        Bits(byte[] b, int pos)
        {
            this.b = b;
            this.pos = pos;
        }

        void align()
        {
            bitPos = 8;
        }

        int u8()
        {
            align();
            if (pos >= b.length)
                throw new IndexOutOfBoundsException();
            return b[pos++] & 0xff;
        }

        int u16()
        {
            align();
            int v = TagDecoder.u16(b, pos);
            pos += 2;
            return v;
        }

        int s32()
        {
            return u16() | u16() << 16;
        }

        String string()
        {
            align();
            int start = pos;
            while (pos < b.length && b[pos] != 0)
                pos++;
            String s = new String(b, start, pos - start, StandardCharsets.UTF_8);
            if (pos < b.length)
                pos++;
            return s;
        }

        int ubits(int n)
        {
            int v = 0;
            for (int i = 0; i < n; i++)
            {
                if (bitPos == 8)
                {
                    if (pos >= b.length)
                        throw new IndexOutOfBoundsException();
                    bitBuf = b[pos++] & 0xff;
                    bitPos = 0;
                }
                v = (v << 1) | ((bitBuf >> (7 - bitPos)) & 1);
                bitPos++;
            }
            return v;
        }

        int sbits(int n)
        {
            int v = ubits(n);
            if (n > 0 && (v & (1 << (n - 1))) != 0)
                v |= -1 << n;
            return v;
        }

        Rect rect()
        {
            align();
            int n = ubits(5);
            Rect r = new Rect();
            r.xMin = sbits(n);
            r.xMax = sbits(n);
            r.yMin = sbits(n);
            r.yMax = sbits(n);
            align();
            return r;
        }

        void matrix()
        {
            align();
            if (ubits(1) == 1)
                ubits(2 * ubits(5));
            if (ubits(1) == 1)
                ubits(2 * ubits(5));
            ubits(2 * ubits(5));
            align();
        }

        void cxform(boolean alpha)
        {
            align();
            int add = ubits(1);
            int mult = ubits(1);
            int n = ubits(4);
            int k = alpha ? 4 : 3;
            ubits(n * k * (add + mult));
            align();
        }

        void filters()
        {
            int n = u8();
            for (int i = 0; i < n; i++)
            {
                int type = u8();
                switch (type)
                {
                    case 0: pos += 23; break;
                    case 1: pos += 9; break;
                    case 2: pos += 15; break;
                    case 3: pos += 27; break;
                    case 4: case 7: pos += 5 * u8() + 19; break;
                    case 5: { int x = u8(); int y = u8(); pos += 8 + 4 * x * y + 5; break; }
                    case 6: pos += 80; break;
                    default: throw new IndexOutOfBoundsException();
                }
            }
        }
    }

}
