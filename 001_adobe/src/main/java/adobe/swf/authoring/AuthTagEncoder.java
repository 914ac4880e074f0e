package adobe.swf.authoring;

import flash.swf.TagEncoder;
import flash.swf.tags.DefineTag;

/**
 * Tag encoder for tags exported into the host's SWF: character ids continue from the next id the
 * host gives, and the ids of tags already written are kept when the bytes are reset.
 */
public class AuthTagEncoder extends TagEncoder
{
	public AuthTagEncoder(int swfVersion)
	{
	}

	/**
	 * Bytes written since the last reset.
	 */
	public int getPos()
	{
		return tags.size();
	}

	public int getId(DefineTag tag)
	{
		return idFor(tag);
	}

	/**
	 * Drops the bytes written so far; the ids of the tags written stay assigned.
	 */
	public void reset()
	{
		// Only the byte buffer is reset; nextId is left as it is, so tags written after a reset
		// keep counting from it.
		tags.reset();
	}

	public int getNextTagId()
	{
		return nextId;
	}

	public void setNextTagId(int nextTagId)
	{
		nextId = nextTagId;
	}
}
