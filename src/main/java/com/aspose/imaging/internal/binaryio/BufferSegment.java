/*
 * Holds one slice of an array, given as an offset and an element count, together with its own copy
 * of the rectangle the slice covers; the typed getters only cast the shared array reference.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;

import java.lang.reflect.Array;

public class BufferSegment<T>
{
	public final Object array;
	public final long offset;
	public final long length;
	public final Rectangle bounds = new Rectangle();

	public BufferSegment(Object array, Rectangle rectangle)
	{
		// Spans the whole array, with its length found by reflection.
		this(array, 0, Array.getLength(array), rectangle);
	}

	public BufferSegment(Object array, long offset, long length, Rectangle rectangle)
	{
		this.array = array;
		this.offset = offset;
		this.length = length;
		rectangle.CloneTo(this.bounds);
	}

	public <TArray> TArray getArray()
	{
		return (TArray) this.array;
	}

	public byte[] getBytes()
	{
		return (byte[]) this.array;
	}

	public int[] getInts()
	{
		return (int[]) this.array;
	}

	public float[] getFloats()
	{
		return (float[]) this.array;
	}
}
