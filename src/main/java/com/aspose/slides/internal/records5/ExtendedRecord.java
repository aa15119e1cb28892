/*
 * Binary record that exposes its data as a stream source and lazily builds an EntryList over
 * itself. Replacing the data calls reload on that list if it already exists, so the list follows
 * the new bytes.
 */
package com.aspose.slides.internal.records5;

public class ExtendedRecord extends BinaryDataRecord2 implements StreamSource2
{
	private EntryList extraData;
	
	public ExtendedRecord(int rawType, int sizeHint)
	{
		super(rawType, sizeHint);
	}
	
	@Override
	public byte[] getData() 
	{
		return super.getData();
	}
	
	@Override
	protected final void setData(byte [] value) 
	{
		super.setData(value);
		
		if (extraData != null) {
			extraData.reload();
		}
	}
	
	@Override
	public final byte [] getStreamData()
	{
		return getData();
	}
	
	public final EntryList getExtraData()
	{
		if (extraData == null) 
		{
			extraData = new EntryList(this);
		}

		return extraData;
	}
}
