// Stand-in for macromedia.asc.util.ByteList of the external ActionScript compiler library: a growable byte array.
package macromedia.asc.util;

import java.util.Arrays;

public class ByteList
{
	private byte[] data = new byte[256];
	private int size;

	public ByteList()
	{
	}

	public void addAll(byte[] bytes)
	{
		ensure(size + bytes.length);
		System.arraycopy(bytes, 0, data, size, bytes.length);
		size += bytes.length;
	}

	/** Replaces the content with the first length bytes of bytes. */
	public void set(byte[] bytes, int length)
	{
		size = 0;
		ensure(length);
		System.arraycopy(bytes, 0, data, 0, length);
		size = length;
	}

	public int size()
	{
		return size;
	}

	/** A copy of the content; trim has no other effect here than on a real list's capacity. */
	public byte[] toByteArray(boolean trim)
	{
		return Arrays.copyOf(data, size);
	}

	private void ensure(int n)
	{
		if (n > data.length)
			data = Arrays.copyOf(data, Math.max(n, data.length * 2));
	}
}
