package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Represents file moniker.
 
*/
public final class FileMoniker extends BaseRecord
{
	public FileMoniker()
	{
		setAnsiPath(null);
		setUnicodePath(null);
	}
	
	/** 
	 The class ID of the moniker.
	 
	 @return 
	*/
	@Override
	public com.aspose.slides.ms.System.Guid getClassId()
	{
		return MonikerFactory.fileMarker;
	}
	
	/** 
	 The number of levels up that the path, which is arbitrarily long, is about to be described is to be found.
	 
	 @return 
	*/
	public final int getParentLevels()
	{
		return com.aspose.slides.internal.markup.CommonUtils.intToUnsigned(parentLevels);
	}
	
	/** 
	 Size of the @ref P:OfficeArt.FileMoniker.AnsiPath field.
	 
	 @return 
	*/
	public final long getAnsiPathSize()
	{
		return  (ansiPath != null ? ansiPath.length() - (parentLevels & 0xFFFF) * 3 : 0) + 1 & 0xFFFFFFFFL;
	}
	
	/** 
	 The DBCS path of the file.
	 
	 @return 
	*/
	/** 
	 The DBCS path of the file.
	 
	 @param value 
	*/
	public final String getAnsiPath()
	{ return ansiPath;
	}
	public final void setAnsiPath(String value)
	{
		if (value != null)
		{
			int levels = countParentLevels(value);
			int pathSize = value.length() - (levels & 0xFFFF) * 3;
			if (pathSize > Short.MAX_VALUE)
			{
				throw new ArgumentException("AnsiPath length can't be more than 32767 (with null-terminator inclusive).");
			}
			else
			{
				parentLevels = levels;
				ansiPath = value;
			}
		}
		else
		{
			parentLevels = 0;
			ansiPath = null;
		}
	}
	
	/** 
	 CodePage of the @ref P:OfficeArt.FileMoniker.AnsiPath.
	 
	 @return 
	*/
	/** 
	 CodePage of the @ref P:OfficeArt.FileMoniker.AnsiPath.
	 
	 @param value 
	*/
	public final int getCodePage()
	{
		return com.aspose.slides.internal.markup.CommonUtils.intToUnsigned(codePage);
	}
	public final void setCodePage(int value)
	{ codePage = value;
	}
	
	/** 
	 Size of the @ref P:OfficeArt.FileMoniker.UnicodePath field.
	 
	 @return 
	*/
	public final long getUnicodePathSize()
	{
		return  ((unicodePath != null && unicodePath.length() > 0)
				? unicodePath.length() * 2 + 6
				: 0) & 0xFFFFFFFFL;
	}
	
	/** 
	 Length of the @ref P:OfficeArt.FileMoniker.UnicodePath field.
	 
	 @return 
	*/
	public final long getUnicodePathLength()
	{
		return  ((unicodePath != null && unicodePath.length() > 0) ? unicodePath.length() * 2 : 0) & 0xFFFFFFFFL;
	}
	
	/** 
	 The Unicode path of the file.
	 
	 @return 
	*/
	/** 
	 The Unicode path of the file.
	 
	 @param value 
	*/
	public final String getUnicodePath()
	{ return unicodePath;
	}
	public final void setUnicodePath(String value)
	{ unicodePath = value;
	}
	
	/** 
	 Gets current instance size.
	 
	 @return 
	*/
	@Override
	public long getSize()
	{
		return  ((((((6L + (getAnsiPathSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL) + 2L & 0xFFFFFFFFL) + 2L & 0xFFFFFFFFL) + 16L
				& 0xFFFFFFFFL) + 4L & 0xFFFFFFFFL) + 4L & 0xFFFFFFFFL)
				+ (((getUnicodePathSize() & 0xFFFFFFFFL) > 0L ? getUnicodePathSize() : 0L) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}
	
	/** 
	 Processes record's body data.
	 
	 @param reader Binary reader.
	*/
	@Override
	public void readFields(StreamReader2 reader)
	{
		int parentLevels = reader.readUInt16();
		long ansiPathSize = reader.readUInt32() & 0xFFFFFFFFL;
		com.aspose.slides.internal.text.StringAccumulator ansiPathBuilder = new com.aspose.slides.internal.text.StringAccumulator();
		if ((ansiPathSize) > 1)
		{
			checkAvailable(reader, ansiPathSize - 1);
			ansiPathBuilder.append(com.aspose.slides.internal.text.Encoding.getEncoding(1252).getString(reader.readBytes((int)ansiPathSize - 1)));
	
			for (int i = 0; i < (parentLevels & 0xFFFF); i++)
			{
				ansiPathBuilder.insert(0, com.aspose.slides.internal.streams.PathUtils.directorySeparatorChar);
				ansiPathBuilder.insert(0, "..");
			}
			setAnsiPath(ansiPathBuilder.toString());
		}
	
		//Skip reserved 
		reader.readByte();
		setCodePage(reader.readUInt16());
	
		//Reserved
		reader.readUInt16();
		//Alternative CLSID
		reader.readBytes(16);
		//File Attributes
		reader.readBytes(4);
	
		long unicodePathSize = reader.readUInt32() & 0xFFFFFFFFL;
		if (unicodePathSize > 0)
		{
			long unicodePathLength = reader.readUInt32() & 0xFFFFFFFFL;
			//Reserved Unicode
			reader.readUInt16();
			checkAvailable(reader, unicodePathLength);
			setUnicodePath(com.aspose.slides.internal.text.Encoding.getUnicode().getString(reader.readBytes((int)unicodePathLength)));
	
			if ((unicodePathSize) > ((unicodePathLength) + 6 & 0xFFFFFFFFL))
			{
				checkAvailable(reader, unicodePathSize - 6 - unicodePathLength);
				trailingData = reader.readBytes((int)unicodePathSize - 6 - (int)unicodePathLength);
			}
		}
	}
	
	/** 
	 Processes record's body data.
	 
	 @param writer Binary writer.
	*/
	@Override
	public void writeFields(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		writer.writeUInt16(com.aspose.slides.internal.markup.CommonUtils.intToUnsigned(getParentLevels()));
		writer.writeUInt32(getAnsiPathSize());
		if ((getAnsiPathSize() & 0xFFFFFFFFL) > 1)
			writer.writeBytes(com.aspose.slides.internal.text.Encoding.getEncoding(1252).getBytes(com.aspose.slides.ms.System.StringUtil.substring(getAnsiPath(), (getParentLevels() & 0xFFFF) * 3)));
		writer.writeByte((byte)0);
		writer.writeUInt16(com.aspose.slides.internal.markup.CommonUtils.intToUnsigned(getCodePage()));
		writer.writeUInt16(com.aspose.slides.internal.markup.CommonUtils.intToUnsigned(0xDEAD));
		writer.writeBytes(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		writer.writeBytes(new byte[] { 0, 0, 0, 0 });
		writer.writeUInt32(getUnicodePathSize());
		if ((getUnicodePathSize() & 0xFFFFFFFFL) > 0)
		{
			writer.writeUInt32(getUnicodePathLength());
			writer.writeUInt16(3);
			writer.writeBytes(com.aspose.slides.internal.text.Encoding.getUnicode().getBytes(getUnicodePath()));
		}
	}
	
	/** 
	 Convience method to obtain the most characteristic value of the moniker.
	 
	 @return The most characteristic value of the moniker.
	*/
	@Override
	public String getDisplayPath()
	{
		return getUnicodePath() != null ? getUnicodePath() : getAnsiPath();
	}
	
	private static void checkAvailable(StreamReader2 reader, long count)
	{
		if (count < 0 || count > reader.getBaseStream().getLength() - reader.getBaseStream().getPosition())
			throw new OfficeArtException("Invalid length field value in FileMoniker.");
	}
	
	private static int countParentLevels(String path)
	{
		int pos = 0;
		if (path == null)
			return 0;
		while (path.length() > ((pos & 0xFFFF) * 3 + 3) && path.charAt((pos & 0xFFFF) * 3) == '.' && path.charAt((pos & 0xFFFF) * 3 + 1) == '.' && (path.charAt((pos & 0xFFFF) * 3 + 2) == '\\' ||
			path.charAt((pos & 0xFFFF) * 3 + 2) == '/'))
		{
			pos++;
		}
		return pos;
	}
	
	private int parentLevels;
	private String ansiPath;
	private int codePage = 0xFFFF;
	private String unicodePath;
	private byte[] trailingData;
}
