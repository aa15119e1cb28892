package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.StreamReader2;

/**
 A binary block record.
 
*/
public abstract class BinaryBlockRecord extends InnerRecord
{
	public BinaryBlockRecord(int recordType, byte recordFlags)
	{
		super(recordType, recordFlags);
		offset = 0;
	}
	
	public final com.aspose.slides.ms.System.Guid getBuffer()
	{ return buffer;
	}
	
	/** 
	 Record type of the current record relative to 0xF018.
	 
	 @return 
	*/
	public final int getCodeOffset()
	{
		return (getHeader().getRecordType() & 0xFFFF) - 61464;
	}
	
	/** 
	 Записывает упакованные данные в поток.
	 
	 @return .
	*/
	public abstract byte[] toBytes();
	
	/** 
	 Анализирует текущий экземпляр и возвращает сведения об объеме занимаемой в упакованном виде памяти.
	 
	 @return 
	*/
	@Override
	public abstract int getSize();
	
	public final void copyBufferTo(com.aspose.slides.ms.System.Guid destination)
	{
		destination.copyTo(buffer);
	}
	
	/** 
	 Binary data of the current record.
	 
	 @return 
	*/
	public final byte[] getRawBytes()
	{ return rawBytes;
	}
	public final void setRawBytes(byte[] value)
	{ rawBytes = value;
	}
	
	/** 
	 Reads a GUID from the specified stream.
	 
	 @param reader The stream to read from.
	 @return The GUID which was read.
	*/
	protected static com.aspose.slides.ms.System.Guid readGuid(StreamReader2 reader)
	{
		return new com.aspose.slides.ms.System.Guid(reader.readBytes(16));
	}
	
	protected final void loadBuffer(byte[] data)
	{
		com.aspose.slides.internal.util.GuidHelper.fromBytes(data).copyTo(buffer);
	}
	
	public long offset;
	
	private com.aspose.slides.ms.System.Guid buffer = new com.aspose.slides.ms.System.Guid();
	private byte[] rawBytes;
}
