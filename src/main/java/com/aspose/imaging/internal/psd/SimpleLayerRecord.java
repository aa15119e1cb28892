/*
 * Layer record whose data adds a single short value after the common header.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/** 
 Layer record with a data size of 20
*/
public final class SimpleLayerRecord extends LayerRecord
{
	private short value;
	
	public SimpleLayerRecord()
	{
		// 20 bytes after the size field: four bound ints (16), two flag bytes and the two-byte
		// value.
		super(20);
	}


	public short getValue()
	{
		return value;
	}
	
	public void setValue(short value)
	{
		this.value = value;
	}


	@Override
	public void writeTo(StreamContainer streamContainer)
	{
		writeHeader(streamContainer);
		streamContainer.write(BigEndianReader.toBytes(value));
	}
}
