package com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths;

import com.aspose.imaging.StreamContainer;

/** 
 Represents base properties and methods for all types of the Path Data.
*/
public abstract class VectorPathRecord
{

	/** 
	 Link to the record data
	*/
	protected byte[] data;

	/** 
	 Gets Vector Path record type.
	*/
	public abstract short getType();

	/** 
	 Gets the record length (in bytes).
	*/
	public final int getRecordLength()
	{
		// Every vector path record has the same fixed length of 26 bytes, whatever its type.
		return 26;
	}

	/** 
	 Saves vector data into a data array.
	 
	 @return Returns byte array data contains a whole record.
	*/
	public byte[] toBytes()
	{
		// By default the stored bytes are returned as they are; this is null for records built
		// with the no-argument constructor unless a subclass overrides this method.
		return this.data;
	}

	/** 
	 Writes the vector data record into stream.
	 
	 @param stream The output stream.
	*/
	public final void writeTo(StreamContainer stream)
	{
		// The length of the output is whatever toBytes returns; it is not checked against
		// getRecordLength.
		stream.write(this.toBytes());
	}
}
