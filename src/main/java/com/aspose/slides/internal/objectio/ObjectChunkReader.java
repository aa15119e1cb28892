/*
 * Assembles object records whose payload may arrive split across several records. Partial bytes
 * are buffered in the source's cache, keyed by the object id masked to 0..255. A continuable
 * record carries a 32-bit total size before its chunk; the chunk is appended to any cached bytes
 * and then either cached again or, once the total is reached, parsed. A record that is not
 * continuable is treated as the final part: it is joined with any cached bytes, its cache entry is
 * cleared and the result is parsed. createObject then picks a reader by object type.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.records2.ObjectReader14;
import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.graphics.ObjectRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.metafile.FormatBase;
import com.aspose.slides.internal.records2.BrushRecordReader;
import com.aspose.slides.internal.records2.ImageBitsReader;
import com.aspose.slides.internal.records2.ImageReader2;
import com.aspose.slides.internal.records2.ObjectReader11;
import com.aspose.slides.internal.records2.ObjectReader12;
import com.aspose.slides.internal.records2.ObjectReader13;
import com.aspose.slides.internal.records2.PathRecordReader;
import com.aspose.slides.internal.records2.PolygonRecordReader;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.ArrayHolder;

public class ObjectChunkReader extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		ObjectRecord objectRecord = new ObjectRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// Object data may span several records; partial data is cached by object id
		byte[] chunkedObject = null;
		if (objectRecord.isContinuable())
		{
			objectRecord.setTotalObjectSize(reader.readInt32());
			// The 4 bytes of the total size count toward the data size, so the chunk is the rest;
			// a data size of 100 gives a 96-byte chunk.
			byte[] objectSpecific = reader.readBytes(
				objectRecord.getDataSize() - 4);
			objectRecord.setRawData(objectSpecific);
			// Masking the id with 0xff turns it into an unsigned key from 0 to 255, and the same
			// masked key is used for every cache lookup, store and removal.
			if (objectRecord.getSource().getCache().containsKey(
				objectRecord.getObjectId() & 0xff))
			{
				chunkedObject = (byte[])objectRecord.getSource().getCache().get_Item(
					objectRecord.getObjectId() & 0xff);
				// The old length marks where the new chunk starts in the combined array.
				final int chunkedObjectPreviousLength = chunkedObject.length;

				byte[] newChunkedObject = new byte[chunkedObject.length +
					objectSpecific.length];
				ArrayHolder.copy(
					ArrayHolder.wrap(chunkedObject),
					0,
					ArrayHolder.wrap(newChunkedObject),
					0,
					chunkedObject.length);
				ArrayHolder.copy(
					ArrayHolder.wrap(objectSpecific),
					0,
					ArrayHolder.wrap(newChunkedObject),
					chunkedObjectPreviousLength,
					objectSpecific.length);
				// Still short of the total, the grown buffer replaces the cache entry and the
				// record is returned with raw data but no parsed object. For example, 60 cached
				// bytes plus a 40-byte chunk against a total of 150 gives 100, which is cached.
				if (newChunkedObject.length < objectRecord.getTotalObjectSize())
				{
					objectRecord.getSource().getCache().set_Item(
						objectRecord.getObjectId() & 0xff,
						newChunkedObject);
					records[0] = objectRecord;
					return true;
				}
				// At exactly the total, the whole buffer is parsed and the cache entry is removed,
				// so the same id can start a new object.
				if (newChunkedObject.length ==
					objectRecord.getTotalObjectSize())
				{
					objectRecord.setObjectData(createObject(
						objectRecord.getObjectType(), newChunkedObject));
					objectRecord.getSource().getCache().removeItemByKey(
						objectRecord.getObjectId() & 0xff);
					records[0] = objectRecord;
					return true;
				}
				// A combined length above the total means the chunks disagree with the declared
				// size, so reading stops with an exception.
				throw new WriterException("Object reading error."
					+ " Was read more bytes than the object size.");
			}
			// With no earlier chunk, a first chunk shorter than the total starts a new cache
			// entry.
			if (objectSpecific.length < objectRecord.getTotalObjectSize())
			{
				objectRecord.getSource().getCache().addItem(Integer.valueOf(objectRecord.getObjectId() & 0xff),
					objectSpecific);
				records[0] = objectRecord;
				return true;
			}
			// A first chunk that already matches the total is parsed at once without touching the
			// cache.
			if (objectSpecific.length == objectRecord.getTotalObjectSize())
			{
				objectRecord.setObjectData(createObject(
					objectRecord.getObjectType(), objectSpecific));
				records[0] = objectRecord;
				return true;
			}
			throw new WriterException("Object reading error. Was"
					+ " read more bytes than the object size.");
		}
		// Without the continuable flag there is no size prefix, so the full data size is the chunk
		// and an object is parsed after it in every case.
		byte[] objectSpecific2 = reader.readBytes(objectRecord.getDataSize());
		// Any cached earlier chunks are placed before this one and the entry is removed here, so
		// the parsed payload is the concatenation of all parts.
		if (objectRecord.getSource().getCache().containsKey(
			objectRecord.getObjectId() & 0xff))
		{
			chunkedObject = (byte[])objectRecord.getSource().getCache().get_Item(
				objectRecord.getObjectId() & 0xff);
			final int chunkedObjectPreviousLength = chunkedObject.length;

			byte[] newChunkedObject = new byte[chunkedObject.length +
				objectRecord.getDataSize()];
			ArrayHolder.copy(
				ArrayHolder.wrap(chunkedObject),
				0,
				ArrayHolder.wrap(newChunkedObject),
				0,
				chunkedObject.length);
			ArrayHolder.copy(
				ArrayHolder.wrap(objectSpecific2),
				0,
				ArrayHolder.wrap(newChunkedObject),
				chunkedObjectPreviousLength,
				objectSpecific2.length);
			chunkedObject = newChunkedObject;
			objectRecord.getSource().getCache().removeItemByKey(
				objectRecord.getObjectId() & 0xff);
		}
		else
		{
			chunkedObject = objectSpecific2;
		}
		objectRecord.setObjectData(createObject(
			objectRecord.getObjectType(), chunkedObject));
		records[0] = objectRecord;
		return true;
	}

	/**
	 * Parses a complete payload by reading it from an in-memory stream, dispatching on the type
	 * byte. Type 0 and any type outside 1 to 9 throw; the brush and path readers also receive the
	 * payload length.
	 */
	private FormatBase createObject(
		byte objectType,
		byte[] objectRawData)
	{
		StreamReader2 reader = new StreamReader2(
			new MemoryStream2(objectRawData));
		switch (objectType)
		{
			case 0x00:
				throw new WriterException(
					"The object is not a valid object.");
			case 0x01:
				return (FormatBase)new BrushRecordReader(objectRawData.length
					).readRecord(reader);
			case 0x02:
				return (FormatBase)new PathRecordReader(objectRawData.length
					).readRecord(reader);
			case 0x03:
				return (FormatBase)new ImageBitsReader().readRecord(reader);
			case 0x04:
				return (FormatBase)new PolygonRecordReader().readRecord(
					reader);
			case 0x05:
				return (FormatBase)new ImageReader2().readRecord(reader);
			case 0x06:
				return (FormatBase)new ObjectReader11().readRecord(reader);
			case 0x07:
				return (FormatBase)new ObjectReader14().readRecord(reader);
			case 0x08:
				return (FormatBase)new ObjectReader13().readRecord(reader);
			case 0x09:
				return (FormatBase)new ObjectReader12().readRecord(reader);
			default:
				throw new WriterException("Unknown object type: "
					+ (objectType & 0xff));
		}
	}
}
