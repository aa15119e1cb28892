/*
 * Parses an object-definition record into a Block and stores it in the source's object table under
 * a key derived from getLowBits(), while getHighBits() picks the reader for the object kind. When
 * isBit15() is true the object arrives over several records: processRecord appends each chunk to a
 * per-id MemoryStream kept in the source's stream table and parses only once the buffered length
 * reaches the announced total. readObject instead parses each record straight from the source and
 * passes any block already stored under the same id to the image reader.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.records5.Block;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.BrushReader;
import com.aspose.imaging.internal.emfplus2.FontReader;
import com.aspose.imaging.internal.emfplus2.HeaderReader;
import com.aspose.imaging.internal.emfplus2.ImageAttributesReader;
import com.aspose.imaging.internal.emfplus2.ImageReader;
import com.aspose.imaging.internal.emfplus2.PathReader;
import com.aspose.imaging.internal.emfplus2.PenReader;
import com.aspose.imaging.internal.emfplus2.RegionReader;
import com.aspose.imaging.internal.emfplus2.TypedPayloadReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.EmfPlusException;
import com.aspose.imaging.internal.registers.ModeRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class ObjectRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		// The ModeRegister exposes the header fields used below: offset, low bits, high bits and
		// the bit-15 flag.
		ModeRegister objReg = new ModeRegister(register[0]);

		Block block;
		DataInput reader = new DataInput(source);

		// Declared final so each branch must assign both exactly once before the switch reads
		// them.
		final int totalSize;
		final int partialSize;

		if (objReg.isBit15())
		{
			// the object is split over several records; its chunks are collected until it is complete
			objReg.setMode(objReg.getOffset());
			// The header value moved into mode covers the 4-byte total read next plus the chunk,
			// so 1004 means a 1000-byte chunk.
			int chunkSize = objReg.getMode() - 4;

			// The first payload int is the full object size, replacing the header value in offset
			// and serving as the completion threshold.
			objReg.setOffset(reader.readInt());
			partialSize = objReg.getOffset();

			// One buffer per object id, created on the first chunk and reused by later records
			// through the shared source.
			if (!objReg.getSource().getStreams().containsKey(objReg.getLowBits() & 0xFF))
			{
				objReg.getSource().getStreams().set_Item(objReg.getLowBits() & 0xFF, new MemoryStream());
			}
			
			Stream memStream = (Stream) objReg.getSource().getStreams().get_Item(objReg.getLowBits() & 0xFF);
			// Checked before allocating so a negative or oversized chunk size throws instead of
			// creating an array larger than the remaining stream.
			if (chunkSize < 0 || chunkSize > source.getLength() - source.getPosition())
			{
				throw new EmfPlusException("Object chunk size is out of stream bounds.");
			}
			byte[] data = new byte[chunkSize];
			reader.read(data, 0, data.length);
			memStream.write(data, 0, data.length);
			// Until the buffer holds the full object, the record returns with no block parsed;
			// with a total of 2500 and chunks of 1000, 1000 and 500, only the third record parses.
			if (memStream.getLength() < partialSize)
			{
				register[0] = objReg;
				return true;
			}
			else
			{
				// Dropping the completed buffer lets a later object with the same id start from an
				// empty stream.
				objReg.getSource().getStreams().removeItemByKey(objReg.getLowBits() & 0xFF);

				totalSize = partialSize;
				// Rewind to the first buffered byte and read from the buffer from now on, not from
				// source.
				memStream.seek(0L, 0);
				reader = new DataInput(memStream);
			}
		}
		else
		{
			// Single-record object: the header value is the object size and the body is parsed
			// directly from source.
			partialSize = objReg.getOffset();
			totalSize = partialSize;
		}

		long offset = source.getPosition();

		// Type 0 and any value above 9 throw EmfPlusException, which propagates out of the record
		// reader loop.
		switch (objReg.getHighBits())
		{
			case 0x00:
				throw new EmfPlusException("The object is not a valid object.");
			case 0x01:
				block = new BrushReader(partialSize).readBrush(reader);
				break;
			case 0x02:
				block = new PenReader(partialSize).readPen(reader);
				break;
			case 0x03:
				block = PathReader.readPath(reader);
				break;
			case 0x04:
				block = RegionReader.readRegion(reader);
				break;
			case 0x05:
				// No earlier block is passed here, unlike readObject.
				block = new ImageReader(null, totalSize, partialSize).readImage(reader);
				break;
			case 0x06:
				block = FontReader.readFont(reader);
				break;
			case 0x07:
				block = HeaderReader.readHeader(reader);
				break;
			case 0x08:
				block = ImageAttributesReader.readImageAttributes(reader);
				break;
			case 0x09:
				block = TypedPayloadReader.readTypedPayload(reader);
				break;
			default:
				throw new EmfPlusException(
						StringUtils2.concat(new String[] { "Unknown object type: ", IntFormatter.format(objReg.getHighBits()) }));
		}

		// EmfPlusRecordReader compares this palette between consecutive ModeRegisters to drop a
		// repeated object.
		objReg.setPalette(block);

		// Measures how far source moved since offset; exceeding totalSize throws, while falling
		// short by more than 4 bytes only writes a trace message.
		int readed = (int) (source.getPosition() - offset);
		if (readed > totalSize)
		{
			throw new EmfPlusException("Stream position is out of object bounds.");
		}
		TraceWriter.writeMessageIf(totalSize - readed > 4,
				StringUtils2.concat(new String[] { ObjectUtils.getType(this).getName(),
						" Unparsed data remains in the stream. PartialSize = ", IntFormatter.format(totalSize),
						", ReadedBytes = ", IntFormatter.format(readed) }));

		// objects are keyed by the object id converted with type code 6
		objReg.getSource().getObjects().set_Item(ValueConverter.changeType(Byte.valueOf(objReg.getLowBits()), 6), block);
		register[0] = objReg;

		return true;
	}

	/**
	 * Parses an object record without buffering chunks: in the bit-15 case totalSize is the header
	 * value minus 4, partialSize is the int read from the payload, and the block already stored
	 * under the same id, if any, is fetched as state.
	 */
	public boolean readObject(Register[] register, Stream source)
	{
		ModeRegister objReg = new ModeRegister(register[0]);

		Block block;
		DataInput reader = new DataInput(source);

		int totalSize;
		int partialSize;
		Block state = null;

		if (objReg.isBit15())
		{
			objReg.setMode(objReg.getOffset());
			totalSize = objReg.getMode() - 4;

			objReg.setOffset(reader.readInt());
			partialSize = objReg.getOffset();

			// state stays null when no object was stored under this id yet, and only the image
			// case uses it.
			if (objReg.getSource().getObjects().containsKey(ValueConverter.changeType(Byte.valueOf(objReg.getLowBits()), 6)))
			{
				state = (Block) objReg.getSource().getObjects()
						.get_Item(ValueConverter.changeType(Byte.valueOf(objReg.getLowBits()), 6));
			}
		}
		else
		{
			partialSize = objReg.getOffset();
			totalSize = partialSize;
		}

		long offset = source.getPosition();

		switch (objReg.getHighBits())
		{
			case 0x00:
				throw new EmfPlusException("The object is not a valid object.");
			case 0x01:
				block = new BrushReader(partialSize).readBrush(reader);
				break;
			case 0x02:
				block = new PenReader(partialSize).readPen(reader);
				break;
			case 0x03:
				block = PathReader.readPath(reader);
				break;
			case 0x04:
				block = RegionReader.readRegion(reader);
				break;
			case 0x05:
				// The stored block is cast to Region2 and passed on, together with both sizes.
				block = new ImageReader((Region2) state, totalSize, partialSize).readImage(reader);
				break;
			case 0x06:
				block = FontReader.readFont(reader);
				break;
			case 0x07:
				block = HeaderReader.readHeader(reader);
				break;
			case 0x08:
				block = ImageAttributesReader.readImageAttributes(reader);
				break;
			case 0x09:
				block = TypedPayloadReader.readTypedPayload(reader);
				break;
			default:
				throw new EmfPlusException(
						StringUtils2.concat(new String[] { "Unknown object type: ", IntFormatter.format(objReg.getHighBits()) }));
		}

		objReg.setPalette(block);

		int readed = (int) (source.getPosition() - offset);
		if (readed > totalSize)
		{
			throw new EmfPlusException("Stream position is out of object bounds.");
		}

		TraceWriter.writeMessageIf(totalSize - readed > 4,
				StringUtils2.concat(new String[] { ObjectUtils.getType(this).getName(),
						" Unparsed data remains in the stream. PartialSize = ", IntFormatter.format(totalSize),
						", ReadedBytes = ", IntFormatter.format(readed) }));

		// Overwrites any earlier entry for this id, so the next record with the same id sees this
		// block as its state.
		objReg.getSource().getObjects().set_Item(ValueConverter.changeType(Byte.valueOf(objReg.getLowBits()), 6), block);
		register[0] = objReg;

		return true;
	}
}
