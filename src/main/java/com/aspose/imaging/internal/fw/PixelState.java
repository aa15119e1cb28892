/*
 * Bundles two bytes, a count and a LoaderOptions that the constructor creates and fills through
 * copyTo from the options each factory builds. createDefault sets flag true and first byte 12,
 * createFromString keeps the string as name with flag false, and fromArray reads a triple from an
 * int array with flag true.
 */
package com.aspose.imaging.internal.fw;

import com.aspose.imaging.internal.codes.CodeType;
import com.aspose.imaging.internal.helpers.LoaderOptions;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.EnumExtensions;

public class PixelState
{
	private final LoaderOptions buffer;
	private byte firstValue;
	private byte secondValue;
	private int count;

    private PixelState(byte firstValue, byte secondValue, int count, LoaderOptions buffer)
    {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.count = count;
        buffer.copyTo(this.buffer = new LoaderOptions());
    }

    public static PixelState createDefault()
    {
        LoaderOptions buffer = new LoaderOptions();
        buffer.flag = true;
        buffer.name = null;

        return new PixelState(
                (byte)12,
                (byte)0,
                0,
                buffer);
    }

    public LoaderOptions getBuffer() {return buffer;}

    public byte getFirstValue() {return firstValue;}

    public void setFirstValue(byte firstValue) {this.firstValue = firstValue;}

    public byte getSecondValue() {return secondValue;}

    public void setSecondValue(byte secondValue) {this.secondValue = secondValue;}

    public int getCount() {return count;}

    public void setCount(int count) {this.count = count;}

	public static PixelState createFromString(String value)
	{
		LoaderOptions buffer = new LoaderOptions();
		buffer.name = value;
		buffer.flag = false;

		return new PixelState(
				(byte)0,
				(byte)0,
				0,
				buffer);
	}

	public static PixelState fromArray(int[] array, int index)
	{
		int stateIndex = 3 * index;
		// Ints are narrowed to bytes, keeping the low 8 bits, so 200 becomes -56; index counts
		// triples, so index 1 reads elements 3 to 5.
		byte first = (byte) array[stateIndex];
		byte second = (byte) array[stateIndex + 1];
		int stateCount = array[stateIndex + 2];
		LoaderOptions buffer = new LoaderOptions();
		buffer.flag = true;

        return new PixelState(
                first,
                second,
                stateCount,
                buffer);
	}

	public @Override String toString()
	{
		// Joins the text EnumExtensions gives for firstValue as a CodeType with the count, with no
		// separator between them.
		return StringUtils2.concat(new String[]{
				EnumExtensions.toString(CodeType.class, this.firstValue),
				IntFormatter.format(this.count)});
	}
}
