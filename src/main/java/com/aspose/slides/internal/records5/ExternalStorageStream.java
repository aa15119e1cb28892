/*
 * Keeps a byte payload compressed in memory. setData compresses with CompressionHelper mode 1,
 * records the uncompressed length and updates the header length. The header instance, which the
 * constructor sets to 1, picks the stream format. Instance 1 reads and writes a 32-bit
 * uncompressed size followed by the compressed bytes. Any other instance treats the content as raw
 * bytes, which readContent compresses through setData and writeContent decompresses.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.PptException;
import com.aspose.slides.internal.compression.CompressionHelper;
import com.aspose.slides.internal.errors.CompressedDataException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.CommonUtils;

/**
 Stores external storage data, compressed when the record instance is 1.

*/
public class ExternalStorageStream extends BaseRecord2 implements DocumentAccess
{
	public final boolean isExternal()
	{
		return (getHeader().getInstance() == 1) ? true : false;
	}

	private byte[] data;
	private long dataSize;

	public final byte[] getDataBytes()
	{
		try
		{
			// Mode 1 decompression is tried first, and mode 0 is used when it throws
			// CompressedDataException.
			return CompressionHelper.decompressBytes(data,(int)dataSize, 1);
		}
		catch (CompressedDataException ex)
		{
			CommonUtils.ignoreException(ex);
			return CompressionHelper.decompressBytes(data,(int)dataSize, 0);
		}
	}
	public final void setData(byte[] value)
	{
		data = null;
		dataSize = 0;
		if (value!=null)
		{
			data = CompressionHelper.compressBytes(value, 1);
			dataSize = value.length & 0xffffffffL;
		}
		// The header length is refreshed on every call. Passing null leaves data null, and
		// writeContent later rejects that.
		getHeader().setLength(getContentSize());
	}

	public ExternalStorageStream()
	{
		getHeader().setRecordType(4113);
		getHeader().setInstance((short) 1);
	}

	private long storageId;
	@Override
	public final long getStorageId()
	{
		return storageId;
	}
	@Override
	public final void setStorageId(long value)
	{
		storageId = value;
	}

	@Override
	protected void readContent(StreamReader2 reader)
	{
		if (isExternal())
		{
			dataSize = reader.readUInt32();
			// The remaining length excludes the 4-byte size field just read.
			data = reader.readBytes(getHeader().getLength() - 4);
		}
		else
		{
			byte[] buf = reader.readBytes(getHeader().getLength());
			setData(buf);
		}
	}

	@Override
	public void writeContent(EscherOutputStream stream)
	{
		if (data == null)
		{
			throw new PptException("Serialization of external storage with empty data. View [ms-ppt] 2.10.34 ExOleObjStg, 2.10.37 ExControlStg, 2.10.40 VbaProjectStg.");
		}

		if (isExternal())
		{
			stream.writeUInt32(dataSize);
			stream.write(data);
		}
		else
		{
			stream.write(getDataBytes());
		}
	}

	@Override
	public int getContentSize()
	{
		if (isExternal())
		{
			// The 4 size bytes plus the compressed length.
			return 4 + ((data == null) ? 0 : (int)((long)data.length & 0xffffffffL));
		}
		else
		{
			// This format's size comes from decompressing the data on every call.
			return getDataBytes().length;
		}
	}
}
