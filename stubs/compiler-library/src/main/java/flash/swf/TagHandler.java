// Stand-in for flash.swf.TagHandler of the external SWF library: receives what a TagDecoder reads.
package flash.swf;

public interface TagHandler
{
    void header(Header header);

    /** Every top-level tag, in file order (tags attached to a character arrive with it, not here). */
    void tag(Tag tag);

    void finish();
}
