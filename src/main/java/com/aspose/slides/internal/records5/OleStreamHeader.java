package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.StreamReader2;

/**
 Header for OLE object in document stream.
 
*/
public final class OleStreamHeader
{
	public OleStreamHeader()
	{
	}
	
	public OleStreamHeader(StreamReader2 reader)
	{
		readFields(reader);
	}
	
	/** 
	 OLE stream format version.
	 
	 @return 
	*/
	public final int getFormatVersion()
	{ return formatVersion;
	}
	
	/** 
	 OLE stream header version.
	 
	 @return 
	*/
	/** 
	 OLE stream header version.
	 
	 @param value 
	*/
	public final int getHeaderVersion()
	{ return headerVersion;
	}
	public final void setHeaderVersion(int value)
	{ headerVersion = value;
	}
	
	/** 
	 OLE stream flags.
	 
	 @return 
	*/
	/** 
	 OLE stream flags.
	 
	 @param value 
	*/
	public final int getFlags()
	{ return flags;
	}
	public final void setFlags(int value)
	{ flags = value;
	}
	
	/** 
	 The size of the primary moniker.
	 
	 @return 
	*/
	public final long getPrimaryMonikerSize()
	{
		return  (primaryMoniker != null) ? primaryMoniker.getMonikerSize() : 0 & 0xFFFFFFFFL;
	}
	
	/** 
	 Primary moniker in the document stream or null when there is not a primary moniker.
	 
	 @return 
	*/
	public final MonikerReference getPrimaryMoniker()
	{ return primaryMoniker;
	}
	
	/** 
	 Obtains secondary moniker size (MonikerSize2) or 0 if there is not a secondary moniker.
	 
	 @return 
	*/
	public final long getSecondaryMonikerSize()
	{
		return  (secondaryMoniker != null) ? secondaryMoniker.getMonikerSize() : 0 & 0xFFFFFFFFL;
	}
	
	/** 
	 Secondary moniker in the document stream or null when there is not a secondary moniker.
	 
	 @return 
	*/
	/** 
	 Secondary moniker in the document stream or null when there is not a secondary moniker.
	 
	 @param value 
	*/
	public final MonikerReference getSecondaryMoniker()
	{ return secondaryMoniker;
	}
	public final void setSecondaryMoniker(MonikerReference value)
	{ secondaryMoniker = value;
	}
	
	/** 
	 Obtains tertiary moniker size (MonikerSize3) or 0 if there is not a tertiary moniker.
	 
	 @return 
	*/
	public final long getTertiaryMonikerSize()
	{
		return  (tertiaryMoniker != null) ? tertiaryMoniker.getMonikerSize() : 0 & 0xFFFFFFFFL;
	}
	
	/** 
	 Tertiary moniker in the document stream or null when there is not a tertiary moniker.
	 
	 @return 
	*/
	/** 
	 Tertiary moniker in the document stream or null when there is not a tertiary moniker.
	 
	 @param value 
	*/
	public final MonikerReference getTertiaryMoniker()
	{ return tertiaryMoniker;
	}
	public final void setTertiaryMoniker(MonikerReference value)
	{ tertiaryMoniker = value;
	}
	
	public final int getSectorIndex()
	{ return sectorIndex;
	}
	
	/** 
	 The class ID of the encapsulated object in the document stream.
	 
	 @return 
	*/
	public final com.aspose.slides.ms.System.Guid getClassIdBytes()
	{ return classIdBytes;
	}
	/** 
	 The class ID of the encapsulated object in the document stream.
	 
	 @return 
	*/
	public final void setClassIdBytes(com.aspose.slides.ms.System.Guid value)
	{ value.copyTo(classIdBytes);
	}
	
	/** 
	 A simple string for display to the end user when the object is a COM object. This field is optional. Empty strings are
	 allowed.
	 
	 @return 
	*/
	/** 
	 A simple string for display to the end user when the object is a COM object. This field is optional. Empty strings are
	 allowed.
	 
	 @param value 
	*/
	public final String getUserTypeName()
	{ return userTypeName;
	}
	public final void setUserTypeName(String value)
	{ userTypeName = value;
	}
	
	/** 
	 The length of the data in the document stream.
	 
	 @return 
	*/
	public final long getDataSize()
	{ return dataSize;
	}
	
	public final void setDataSize(long value)
	{ dataSize = value;
	}
	
	/** 
	 Hint for it value size.
	 
	 @return 
	*/
	public final long getSizeHint()
	{ return sizeHint;
	}
	
	public final void setSizeHint(long value)
	{ sizeHint = value;
	}
	
	/** 
	 The total length of the stream data
	 
	 @return 
	*/
	public final long getTotalSize()
	{ return totalSize;
	}
	
	public final void setTotalSize(long value)
	{ totalSize = value;
	}
	
	public final void readFields(StreamReader2 reader)
	{
		if (reader.readInt32() != 0x02000001)
			throw new OfficeArtException("Wrong Version field value in OLEStream.");
		setHeaderVersion(reader.readInt32());
		setFlags(reader.readInt32());
		if (reader.readInt32() != 0)
			throw new OfficeArtException("Wrong Reserved1 field value in OLEStream.");
		long primaryMonikerSizeTmp = reader.readUInt32() & 0xFFFFFFFFL;
		if ((primaryMonikerSizeTmp) != 0)
		{
			primaryMoniker = new MonikerReference(reader);
		}
		if (getHeaderVersion() == 0)
			return;
		long secondaryMonikerSizeTmp = reader.readUInt32() & 0xFFFFFFFFL;
		if ((secondaryMonikerSizeTmp) != 0)
			secondaryMoniker = new MonikerReference(reader);
		long tertiaryMonikerSizeTmp = reader.readUInt32() & 0xFFFFFFFFL;
		if ((tertiaryMonikerSizeTmp) != 0)
			if (isMonikerPairValid(reader, (secondaryMonikerSizeTmp & 0xFFFFFFFFL), (tertiaryMonikerSizeTmp & 0xFFFFFFFFL)))
				tertiaryMoniker = readMonikerFromStream(reader);
			else
				tertiaryMoniker = new MonikerReference(reader);
		if (reader.readInt32() != 0xFFFFFFFF)
			throw new OfficeArtException("Wrong ClsidIndicator field value in OLEStream.");
	
		setClassIdBytes(new com.aspose.slides.ms.System.Guid(reader.readBytes(16)));
		int length = reader.readInt32();
		if (length != 0)
		{
			long bytesLength = length * 2L;
			checkAvailable(reader, bytesLength);
			setUserTypeName(com.aspose.slides.internal.text.Encoding.getUnicode().getString(reader.readBytes((int)bytesLength)));
		}
		trailerValue = reader.readInt32();
		setDataSize(reader.readInt64());
		setSizeHint(reader.readInt64());
		setTotalSize(reader.readInt64());
	}
	
	public final void writeFields(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		writer.writeInt32(getFormatVersion());
		writer.writeInt32(getHeaderVersion());
		writer.writeInt32(getFlags());
		writer.writeInt32(0);
		writer.writeUInt32(getPrimaryMonikerSize());
		if ((getPrimaryMonikerSize() & 0xFFFFFFFFL) != 0)
			getPrimaryMoniker().writeMoniker(writer);
		if (getHeaderVersion() == 0)
			return;
	
		writer.writeUInt32(getSecondaryMonikerSize());
		if ((getSecondaryMonikerSize() & 0xFFFFFFFFL) != 0)
			getSecondaryMoniker().writeMoniker(writer);
	
		writer.writeUInt32(getTertiaryMonikerSize());
		if ((getTertiaryMonikerSize() & 0xFFFFFFFFL) != 0)
			getTertiaryMoniker().writeMoniker(writer);
	
		writer.writeInt32(getSectorIndex());
		writer.writeBytes(getClassIdBytes().toByteArray());
	
		if (getUserTypeName() != null)
		{
			writer.writeInt32(getUserTypeName().length());
			writer.writeBytes(com.aspose.slides.internal.text.Encoding.getUnicode().getBytes(getUserTypeName()));
		}
		else
		{
			writer.writeInt32(0);
		}
		writer.writeInt32(trailerValue);
		writer.writeInt64(getDataSize());
	
		writer.writeInt64(getSizeHint());
		writer.writeInt64(getTotalSize());
	}
	
	private boolean isMonikerPairValid(StreamReader2 reader, long secondaryMonikerSize,long tertiaryMonikerSize)
	{
		if ((secondaryMonikerSize & 0xFFFFFFFFL) == 0)
		{
			return false;
		}
		com.aspose.slides.ms.System.Guid classId = new com.aspose.slides.ms.System.Guid(reader.readBytes(16));
		//Move back to re-read the CLSID.
		reader.getBaseStream().seek(-16L, 1);
	
		if (!MonikerFactory.isKnownMoniker(classId.copy()))
		{
			return true;
		}
	
		if ((tertiaryMonikerSize & 0xFFFFFFFFL) < reader.getBaseStream().getLength())
		{
			return false;
		}
	
		if (getHeaderVersion() != 9)
		{
			return false;
		}
	
		return true;
	}
	
	private static void checkAvailable(StreamReader2 reader, long count)
	{
		if (count < 0 || count > reader.getBaseStream().getLength() - reader.getBaseStream().getPosition())
			throw new OfficeArtException("Invalid length field value in OLEStream.");
	}
	
	private MonikerReference readMonikerFromStream(StreamReader2 reader)
	{
		com.aspose.slides.ms.System.Guid classId = new com.aspose.slides.ms.System.Guid(reader.readBytes(16));
		long monikerLengh = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() - 52L;
		byte[] content = reader.readBytes((int)monikerLengh);
	
		return new MonikerReference(new com.aspose.slides.internal.records5.StreamMoniker(classId.copy(), content));
	}
	
	private int headerVersion;
	private int formatVersion = 0x02000001;
	private int flags;
	private MonikerReference primaryMoniker;
	private MonikerReference secondaryMoniker;
	private MonikerReference tertiaryMoniker;
	private int sectorIndex = -1;
	private com.aspose.slides.ms.System.Guid classIdBytes = new com.aspose.slides.ms.System.Guid();
	private String userTypeName;
	private long dataSize;
	private long sizeHint;
	private long totalSize;
	private int trailerValue;
}
