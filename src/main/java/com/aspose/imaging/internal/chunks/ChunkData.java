/*
 * Holds one chunk entry as plain fields: a flag, four ints, four bytes, a 16-byte and a 4-byte
 * array, an anchor point and 16 points. The copy constructor reads every field through the
 * getters, so it can also snapshot a ChunkList view whose getters read from shared buffers. Here
 * the array getters return the live arrays, so callers can edit them in place. setData16At,
 * setPointAt, copyData4From and writeData4 are per-element writers, and the list view overrides
 * them to reach its buffers.
 */
package com.aspose.imaging.internal.chunks;

import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 Chunk.
 */
public class ChunkData
{
	/**
	 Data16 byte array size.
	 */
	public static final int DATA16_SIZE = 16;

	/**
	 Data4 byte array size.
	 */
	public static final int DATA4_SIZE = 4;

	/**
	 Points array size.
	 */
	public static final int POINT_COUNT = 16;

	private final byte[] data16 = new byte[DATA16_SIZE];
	private final byte[] data4 = new byte[DATA4_SIZE];
	private final IntPoint[] points = (IntPoint[])ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(IntPoint.class), POINT_COUNT));
	private boolean flag;
	private int intA;
	private byte byteA;
	private int intB;
	private byte byteB;
	private byte byteC;
	private IntPoint anchor = new IntPoint();
	private int intC;
	private int intD;
	private byte byteD;


	public ChunkData()
	{
	}

	/**
	 * Copies field by field through the source's getters; data16 and data4 go into this object's
	 * own arrays rather than sharing the source's, and the anchor passes through setAnchor, which
	 * stores a copy.
	 */
	public ChunkData(ChunkData chunk)
	{
		setFlag(chunk.isFlag());
		setIntA(chunk.getIntA());
		setByteA(chunk.getByteA());
		setIntB(chunk.getIntB());
		setByteB(chunk.getByteB());
		setByteC(chunk.getByteC());
		System.arraycopy(chunk.getData16(), 0, data16, 0, DATA16_SIZE);
		System.arraycopy(chunk.getData4(), 0, data4, 0, DATA4_SIZE);
		setAnchor(chunk.getAnchor());
		ArrayFactory.copy(chunk.getPoints(), 0, this.points, 0, POINT_COUNT);
		setIntC(chunk.getIntC());
		setIntD(chunk.getIntD());
		setByteD(chunk.getByteD());
	}

	public boolean isFlag()
	{
		return this.flag;
	}

	public void setFlag(boolean value)
	{
		this.flag = value;
	}

	public int getIntA()
	{
		return this.intA;
	}

	public void setIntA(int value)
	{
		this.intA = value;
	}

	public byte getByteA()
	{
		return this.byteA;
	}

	public void setByteA(byte value)
	{
		this.byteA = value;
	}

	public int getIntB()
	{
		return this.intB;
	}

	public void setIntB(int value)
	{
		this.intB = value;
	}

	public byte getByteB()
	{
		return this.byteB;
	}

	public void setByteB(byte value)
	{
		this.byteB = value;
	}

	public byte getByteC()
	{
		return this.byteC;
	}

	public void setByteC(byte value)
	{
		this.byteC = value;
	}

	/**
	 * Returns the backing array itself, not a copy, so writes to it change this object; the list
	 * view overrides this to hand out a detached copy instead.
	 */
	public byte[] getData16()
	{
		return this.data16;
	}

	public byte[] getData4()
	{
		return this.data4;
	}

	/**
	 Returns a copy of the anchor point.
	 */
	public IntPoint getAnchor()
	{
		return anchor.copy();
	}

	/**
	 Stores a copy of the given anchor point.
	 */
	public void setAnchor(IntPoint value)
	{
		this.anchor = value.copy();
	}

	public IntPoint[] getPoints()
	{
		return this.points;
	}

	public int getIntC()
	{
		return this.intC;
	}

	public void setIntC(int value)
	{
		this.intC = value;
	}

	public int getIntD()
	{
		return this.intD;
	}

	public void setIntD(int value)
	{
		this.intD = value;
	}

	public byte getByteD()
	{
		return this.byteD;
	}

	public void setByteD(byte value)
	{
		this.byteD = value;
	}

	/**
	 * Valid indexes are 0 to 15; any other index makes the array access throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setData16At(int index, byte value)
	{
		data16[index] = value;
	}

	public void copyData4From(ChunkData source)
	{
		System.arraycopy(source.getData4(), 0, data4, 0, DATA4_SIZE);
	}

	public void writeData4(int value)
	{
		ByteConverter.writeInt32(data4, value, 0);
	}

	/**
	 * Passes the existing element at index to value.copyTo rather than replacing the array slot;
	 * index runs 0 to 15.
	 */
	public void setPointAt(int index, IntPoint value)
	{
		value.copyTo(points[index]);
	}

}
