/*
 * Stores many chunk entries column-wise in three buffers from a BufferFactory: 25 bytes, 4 ints
 * and 17 points per entry, with each entry starting at its index times the stride. getItem and
 * readItem return a small Entry view that reads and writes those buffers directly, while setItem
 * and writeItem copy every field of a ChunkData into the entry's slots. copyRange moves entries
 * between plain arrays and lists, using raw buffer copies when both sides are lists. Disposing the
 * list releases all three buffers.
 */
package com.aspose.imaging.internal.chunks;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.SegmentedBuffer;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.collections.ArrayCollections;
import com.aspose.imaging.internal.collections.ByteArrayWrapper;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BufferUtils;

public class ChunkList extends DisposableObject implements IndexedCollection
{
	// Each entry occupies 25 bytes, 4 ints and 17 points in the backing buffers.
	private final static int BYTES_PER_ENTRY = ChunkData.DATA16_SIZE + ChunkData.DATA4_SIZE + 5;
	private final static int INTS_PER_ENTRY = 4;
	/**
	 * Slot 0 holds the anchor, and slots 1 to 16 hold the points.
	 */
	private final static int POINTS_PER_ENTRY = ChunkData.POINT_COUNT + 1;

	/**
	 * Within an entry's 25 bytes, data16 fills 0-15 and data4 fills 16-19, followed by the flag at
	 * 20, byteA at 21, byteB at 22, byteC at 23 and byteD at 24.
	 */
	private final static int FLAG_OFFSET = ChunkData.DATA16_SIZE + ChunkData.DATA4_SIZE + 0;
	private final static int INT_A_OFFSET = 0;
	private final static int BYTE_A_OFFSET = ChunkData.DATA16_SIZE + ChunkData.DATA4_SIZE + 1;
	private final static int INT_B_OFFSET = 1;
	private final static int BYTE_B_OFFSET = ChunkData.DATA16_SIZE + ChunkData.DATA4_SIZE + 2;
	private final static int BYTE_C_OFFSET = ChunkData.DATA16_SIZE + ChunkData.DATA4_SIZE + 3;

	private final static int DATA16_OFFSET = 0;
	private final static int DATA4_OFFSET = ChunkData.DATA16_SIZE;

	/**
	 * Slots within an entry's four ints, in the order intA, intB, intC, intD.
	 */
	private final static int INT_A_INDEX = 0;
	private final static int INT_B_INDEX = 1;
	private final static int INT_C_INDEX = 2;
	private final static int INT_D_INDEX = 3;
	private final static int BYTE_D_OFFSET = ChunkData.DATA16_SIZE + ChunkData.DATA4_SIZE + 4;

	private final int count;
	private final ByteBuffer2 bytes;
	private final IntBuffer2 ints;
	private final SegmentedBuffer<IntPoint> points;

	/**
	 * Byte and int sizes are multiplied in long; for count 100 the buffers hold 2500 bytes, 400
	 * ints and 1700 points.
	 */
	public ChunkList(int count, BufferFactory factory)
	{
		this.count = count;

		bytes = factory.createByteBuffer(this.count * (long)BYTES_PER_ENTRY, true);
		ints = factory.createIntBuffer(this.count * (long)INTS_PER_ENTRY, true);
		points = factory.createBuffer(IntPoint.class, this.count * POINTS_PER_ENTRY, true);
	}

	@Override
	public final int getCount()
	{
		return this.count;
	}

	@Override
	public final long getLongCount()
	{
		return this.count;
	}

	/**
	 * Each call builds a new view that copies nothing, so its reads reflect the current buffer
	 * contents and its setters write straight into the list.
	 */
	public final ChunkData getItem(int index)
	{
		return new Entry(this, index);
	}

	public final void setItem(int index, ChunkData value)
	{
		writeEntry(index, value);
	}

	/**
	 * Narrows the index to int, so it addresses the same entries as the int overload.
	 */
	public final ChunkData getItem(long index)
	{
		return new Entry(this, (int)index);
	}

	public final void setItem(long index, ChunkData value)
	{
		writeEntry((int)index, value);
	}

	/**
	 * Picks one of four paths depending on which sides expose a plain array. Any side without an
	 * array is cast to ChunkList, so other array-less collections throw ClassCastException.
	 */
	public static void copyRange(
			IndexedCollection<ChunkData> source, int sourceIndex,
			IndexedCollection<ChunkData> target, int targetIndex,
			int count)
	{
		if (source.hasArray() && target.hasArray())
		{
			ArrayFactory.copy(source.getArray(), sourceIndex,
					target.getArray(), targetIndex, count);
		} else if (source.hasArray())
		{
			// Array to list: each element's fields are written into the list one entry at a time.
			ChunkList targetList = (ChunkList)target;
			ChunkData[] data = (ChunkData[])source.getArray();
			while (count-- > 0)
			{
				targetList.setItem(targetIndex++, data[sourceIndex++]);
			}
		} else if (target.hasArray())
		{
			ChunkList sourceList = (ChunkList)source;
			ChunkData[] data = (ChunkData[])target.getArray();
			while (count-- > 0)
			{
				// List to array: each Entry view is snapshotted into a new ChunkData, so the array
				// does not stay tied to the source buffers.
				data[targetIndex++] = new ChunkData(sourceList.getItem(sourceIndex++));
			}
		} else
		{
			ChunkList sourceList = (ChunkList)source;
			ChunkList targetList = (ChunkList)target;

			// List to list: one bulk copy per buffer, with offsets and lengths scaled by the
			// per-entry strides. For sourceIndex 2, targetIndex 0 and count 3, this copies bytes
			// 50-124 to 0-74, ints 8-19 to 0-11 and points 34-84 to 0-50.
			ByteBuffer2.copy(
					sourceList.bytes, sourceIndex * (long)BYTES_PER_ENTRY,
					targetList.bytes, targetIndex * (long)BYTES_PER_ENTRY,
					count * (long)BYTES_PER_ENTRY);

			IntBuffer2.copy(
					sourceList.ints, sourceIndex * (long)INTS_PER_ENTRY,
					targetList.ints, targetIndex * (long)INTS_PER_ENTRY,
					count * (long)INTS_PER_ENTRY);

			BufferUtils.copyBufferRange(
					sourceList.points, sourceIndex * (long)POINTS_PER_ENTRY,
					targetList.points, targetIndex * (long)POINTS_PER_ENTRY,
					count * (long)POINTS_PER_ENTRY);
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		// Entry views from this list read and write through these buffers, so they must not be
		// used after disposal.
		bytes.dispose();
		ints.dispose();
		points.dispose();

		super.releaseManagedResources();
	}

	/**
	 * Writes every field of data into the entry's slots. For index 3 the bytes start at 75 (flag
	 * at 95, data4 at 91-94), the ints at 12 and the points at 51, with the anchor in point 51 and
	 * the points in 52-67.
	 */
	private void writeEntry(int index, ChunkData data)
	{
		int byteRelative = index * BYTES_PER_ENTRY;
		int intRelative = index * INTS_PER_ENTRY;
		int pointRelative = index * POINTS_PER_ENTRY;

		// The flag is stored as 1 or 0, and a view's isFlag treats any nonzero byte as true.
		bytes.set(byteRelative + FLAG_OFFSET, (byte)(data.isFlag() ? 1 : 0));

		ints.writeInt(intRelative + INT_A_INDEX, data.getIntA());
		bytes.set(byteRelative + BYTE_A_OFFSET, data.getByteA());

		ints.writeInt(intRelative + INT_B_INDEX, data.getIntB());
		bytes.set(byteRelative + BYTE_B_OFFSET, data.getByteB());
		bytes.set(byteRelative + BYTE_C_OFFSET, data.getByteC());

		// The arrays are wrapped so ByteBuffer2.copy can take them as a source; when data is an
		// Entry, getData16 and getData4 already return fresh copies.
		ByteBuffer2.copy(
				new ByteArrayWrapper(data.getData16()), 0L,
				bytes, byteRelative + (long)DATA16_OFFSET, ChunkData.DATA16_SIZE);

		ByteBuffer2.copy(
				new ByteArrayWrapper(data.getData4()), 0L,
				bytes, byteRelative + (long)DATA4_OFFSET, ChunkData.DATA4_SIZE);

		// Slot 0 of the entry's point range is the anchor, and the 16 points follow from slot 1.
		points.setValue(pointRelative + 0, data.getAnchor());

		BufferUtils.copyBufferRange(
				ArrayCollections.wrap(data.getPoints()), 0L,
				points, pointRelative + 1L, ChunkData.POINT_COUNT);

		ints.writeInt(intRelative + INT_C_INDEX, data.getIntC());

		ints.writeInt(intRelative + INT_D_INDEX, data.getIntD());

		bytes.set(byteRelative + BYTE_D_OFFSET, data.getByteD());
	}

	/**
	 * Reads IndexedCollectionItem at the specified index.
	 *
	 * @param index The index.
	 * @return IndexedCollectionItem
	 */
	public ChunkData readItem(int index)
	{
		return new Entry(this, index);
	}

	/**
	 * Writes IndexedCollectionItem at the specified index.
	 *
	 * @param index The index.
	 * @param value The IndexedCollectionItem.
	 */
	public void writeItem(int index, ChunkData value)
	{
		writeEntry(index, value);
	}

	/**
	 * Reads IndexedCollectionItem at the specified index.
	 *
	 * @param index The index.
	 * @return IndexedCollectionItem
	 */
	public ChunkData readItem(long index)
	{
		return new Entry(this, (int)index);
	}

	/**
	 * Writes IndexedCollectionItem at the specified index.
	 *
	 * @param index The index.
	 * @param value The IndexedCollectionItem.
	 */
	public void writeItem(long index, ChunkData value)
	{
		writeEntry((int)index, value);
	}

	@Override
	public boolean hasArray()
	{
		// Returning false steers copyRange to the per-entry or bulk buffer paths, never to
		// getArray.
		return false;
	}

	@Override
	public Object getArray()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public AbstractArray toAbstractArray()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void set(long index, Object value)
	{
		// The value is cast to ChunkData, so any other type throws ClassCastException.
		writeItem(index, (ChunkData)value);
	}

	@Override
	public void set(int index, Object value)
	{
		writeItem(index, (ChunkData)value);
	}

	@Override
	public Object get(long index)
	{
		return readItem(index);
	}

	@Override
	public Object get(int index)
	{
		return readItem(index);
	}

	/**
	 * A view over one entry of the list. It keeps only the list and the entry's three base
	 * offsets, and every overridden accessor reads or writes the matching buffer slot, so the view
	 * holds no local copy that could fall out of step with the list.
	 */
	private static class Entry extends ChunkData
	{
		private final ChunkList list;
		private final int byteBase;
		private final int intBase;
		private final int pointBase;

		public Entry(ChunkList list, int index)
		{
			this.list = list;
			// Offsets are computed once; for example, index 2 gives byteBase 50, intBase 8 and
			// pointBase 34.
			this.byteBase = index * BYTES_PER_ENTRY;
			this.intBase = index * INTS_PER_ENTRY;
			this.pointBase = index * POINTS_PER_ENTRY;
		}

		@Override
		public boolean isFlag()
		{
			// Masks the byte to unsigned and treats any nonzero value as true, so a stored 0xFF
			// still reads as set.
			return ((int)list.bytes.get(byteBase + FLAG_OFFSET) & 0xFF) > 0;
		}

		@Override
		public void setFlag(boolean value)
		{
			list.bytes.set(byteBase + FLAG_OFFSET, (byte)(value ? 1 : 0));
		}

		@Override
		public int getIntA()
		{
			return list.ints.readInt(intBase + INT_A_INDEX);
		}

		@Override
		public void setIntA(int value)
		{
			list.ints.writeInt(intBase + INT_A_INDEX, value);
		}

		@Override
		public byte getByteA()
		{
			return list.bytes.get(byteBase + BYTE_A_OFFSET);
		}

		@Override
		public void setByteA(byte value)
		{
			list.bytes.set(byteBase + BYTE_A_OFFSET, value);
		}

		@Override
		public int getIntB()
		{
			return list.ints.readInt(intBase + INT_B_INDEX);
		}

		@Override
		public void setIntB(int value)
		{
			list.ints.writeInt(intBase + INT_B_INDEX, value);
		}

		@Override
		public byte getByteB()
		{
			return list.bytes.get(byteBase + BYTE_B_OFFSET);
		}

		@Override
		public void setByteB(byte value)
		{
			list.bytes.set(byteBase + BYTE_B_OFFSET, value);
		}

		@Override
		public byte getByteC()
		{
			return list.bytes.get(byteBase + BYTE_C_OFFSET);
		}

		@Override
		public void setByteC(byte value)
		{
			list.bytes.set(byteBase + BYTE_C_OFFSET, value);
		}

		@Override
		public byte[] getData16()
		{
			// Returns a detached copy, so editing the result leaves the list unchanged; use
			// setData16At to write a single byte back.
			byte[] data16 = new byte[ChunkData.DATA16_SIZE];
			ByteBuffer2.copy(
					list.bytes, byteBase + (long)DATA16_OFFSET, new ByteArrayWrapper(data16),
					0L, ChunkData.DATA16_SIZE);
			return data16;
		}

		@Override
		public byte[] getData4()
		{
			// Also a detached copy; copyData4From and writeData4 are the ways to write these four
			// bytes back.
			byte[] data4 = new byte[ChunkData.DATA4_SIZE];
			ByteBuffer2.copy(
					list.bytes, byteBase + (long)DATA4_OFFSET, new ByteArrayWrapper(data4),
					0L, ChunkData.DATA4_SIZE);
			return data4;
		}

		@Override
		public IntPoint getAnchor()
		{
			return list.points.getValue(pointBase + 0);
		}

		@Override
		public void setAnchor(IntPoint value)
		{
			list.points.setValue(pointBase + 0, value);
		}

		@Override
		public IntPoint[] getPoints()
		{
			// Builds a fresh 16-element array and fills it from slots 1 to 16 of the entry's point
			// range, so edits to it do not reach the list; setPointAt writes one point back.
			IntPoint[] points = (IntPoint[])ArrayFactory.unwrap(ArrayFactory.createInstance(
					ValueConverter.getTypeInfo(IntPoint.class),
					ChunkData.POINT_COUNT));

			BufferUtils.copyBufferRange(
					list.points, pointBase + 1L,
					ArrayCollections.wrap(points), 0L, ChunkData.POINT_COUNT);

			return points;
		}

		@Override
		public int getIntC()
		{
			return list.ints.readInt(intBase + INT_C_INDEX);
		}

		@Override
		public void setIntC(int value)
		{
			list.ints.writeInt(intBase + INT_C_INDEX, value);
		}

		@Override
		public int getIntD()
		{
			return list.ints.readInt(intBase + INT_D_INDEX);
		}

		@Override
		public void setIntD(int value)
		{
			list.ints.writeInt(intBase + INT_D_INDEX, value);
		}

		@Override
		public byte getByteD()
		{
			return list.bytes.get(byteBase + BYTE_D_OFFSET);
		}

		@Override
		public void setByteD(byte value)
		{
			list.bytes.set(byteBase + BYTE_D_OFFSET, value);
		}

		@Override
		public void setData16At(int index, byte value)
		{
			// The offset is byteBase plus index with no clamp, so only indexes 0 to 15 stay within
			// data16.
			list.bytes.set(byteBase + DATA16_OFFSET + index, value);
		}

		@Override
		public void copyData4From(ChunkData source)
		{
			ByteBuffer2.copy(
					new ByteArrayWrapper(source.getData4()), 0L,
					list.bytes, byteBase + (long)DATA4_OFFSET, ChunkData.DATA4_SIZE);
		}

		@Override
		public void writeData4(int value)
		{
			// Encodes the int into a scratch array with the same converter the base class uses,
			// then copies the four bytes into the entry's data4 slots.
			byte[] data4 = new byte[ChunkData.DATA4_SIZE];
			ByteConverter.writeInt32(data4, value, 0);
			ByteBuffer2.copy(
					new ByteArrayWrapper(data4), 0L,
					list.bytes, byteBase + (long)DATA4_OFFSET, ChunkData.DATA4_SIZE);
		}

		@Override
		public void setPointAt(int index, IntPoint value)
		{
			// Points sit one slot past the anchor, so index 0 writes slot pointBase + 1.
			list.points.setValue(pointBase + 1 + index, value);
		}
	}
}
