/*
 * Pairs a length with a byte array; each is set separately, so nothing keeps length equal to
 * data.length.
 */
package com.aspose.imaging.internal.jpeg4;

public class RawSegment
{
	private int length;
	private byte[] data;

    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }
}
