/*
 * Stores a long sequence of Symbol entries (dist, len, value) in an IntBuffer2 obtained from a
 * BufferFactory, two ints per entry, and exposes it through IndexedCollection. Reads return a
 * BoundPixel that remembers its entry index, so a later setValue on it also updates the buffer,
 * while setPixel writes all three fields. The storage is released through DisposableObject
 * disposal.
 */
package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.arrays3.IndexedCollection;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;

public class PixelBuffer extends DisposableObject implements IndexedCollection {
	private final long size;
	private final IntBuffer2 storage;
	
	/**
	 * Two ints are allocated per entry, so size counts entries, not ints.
	 */
	public PixelBuffer(long size, BufferFactory factory) {
		this.size = size;
		this.storage = factory.allocate(size * 2);
	}


	@Override
	public final int getLength() {
		// Narrowed with a cast, so sizes beyond int range need getLongLength.
		return (int)this.size;
	}

	@Override
	public final long getLongLength() {
		return this.size;
	}

	/**
	 * Entry i occupies ints 2i and 2i+1; the first holds dist in bits 16–23 and len in bits 0–15,
	 * the second holds value.
	 */
	public final Symbol getPixel(int index)
	{
		int data = this.storage.readInt(index * 2);
		int value = this.storage.readInt(index * 2 + 1);

		return new BoundPixel((byte)((data >> 16) & 0xFF), (short)(data & 0xFFFF), value, this.storage, index);
	}
	
	public final void setPixel(int index, Symbol pixel)
	{
		// Only the low 8 bits of dist and 16 bits of len survive the packing; for example dist 3
		// and len 258 give (3 << 16) | 258 = 196866.
		this.storage.writeInt(index * 2, ((pixel.getDist() & 0xFF) << 16) | (pixel.getLen() & 0xFFFF));
		this.storage.writeInt(index * 2 + 1, pixel.getValue());
	}

	
	/**
	 * Same layout as the int overload, using the long-indexed readIntAt for entries beyond int
	 * range.
	 */
	public final Symbol getPixel(long index)
	{
		int data = this.storage.readIntAt(index * 2);
		int value = this.storage.readIntAt(index * 2 + 1);

		return new BoundPixel((byte)((data >> 16) & 0xFF), (short)(data & 0xFFFF), value, this.storage, index);
	}

	public final void setPixel(long index, Symbol pixel)
	{
		this.storage.writeIntAt(index * 2, ((pixel.getDist() & 0xFF) << 16) | (pixel.getLen() & 0xFFFF));
		this.storage.writeIntAt(index * 2 + 1, pixel.getValue());
	}

	
	@Override
	public boolean releaseResources() {
		return false;
	}


	@Override
	public Object getArray() {
		return this;
	}

	@Override
	public AbstractArray getDescriptor() {		
		return null;
	}


	/**
	 * Offsets and length count entries and are doubled into int positions; copying 5 entries from
	 * offset 2 moves ints 4 through 13.
	 */
	public static void copyPixels(PixelBuffer sourceData, long sourceOffset, PixelBuffer targetData,	long targetOffset, long length)	{
		IntBuffer2.copy(sourceData.storage, sourceOffset * 2, targetData.storage, targetOffset * 2, length * 2);
	}

	@Override
	protected void releaseManagedResources() {
		// The storage is disposed before the base class releases its own resources.
		this.storage.dispose();
		super.releaseManagedResources();
	}


	private static class BoundPixel extends Symbol
	{
		private final IntSequence target;
		private final long index;
		
		/**
		 * Keeps the storage and index so that value updates can be written back.
		 */
		public BoundPixel(byte dist, short len, int value, IntSequence target, long index) {
			//dist: byte; len: short; value: int
			super(dist, len, value);
			 this.target = target;
			 this.index = index;
		}

		@Override
		public int getValue(){
			return super.getValue();
		}
		
		@Override
	    public void setValue(int value) {
	    	super.setValue(value);
	    	// Writes to int 2*index+1, the value slot, keeping the buffer in step with this
	    	// object.
	    	this.target.writeIntAt(this.index * 2 + 1, value);
	    }
	}


	@Override
	public void setPixelObject(long i, Object o) {
		// The object must be a Symbol; anything else fails the cast.
		setPixel(i, (Symbol)o);
	}

	@Override
	public void setPixelObject(int i, Object o) {
		setPixel(i, (Symbol)o);		
	}


	@Override
	public Object getElementAt(long i) {
		return this.getPixel(i);
	}

	@Override
	public Object getElement(int i) {
		return this.getPixel(i);
	}
}
