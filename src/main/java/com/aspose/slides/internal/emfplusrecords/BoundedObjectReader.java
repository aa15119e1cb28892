/*
 * Parses an object record into a typed object and stores it in the owner's getFlags() table under
 * a key that TypeChecks.getBits derives from the opcode. When isEnabled reports a continued
 * object, each record's chunk is appended to a MemoryStream2 kept in the owner's getOffset() map
 * under the opcode's low byte. Parsing waits until that buffer holds prevSize bytes and then reads
 * from the rewound buffer. The high byte selects one of nine readers, and zero or any other value
 * throws ImageFormatException. The one-element array is both input and output: rec[0] is replaced
 * by the wrapped FlagRecord.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.emfplus.CachedObject;
import com.aspose.slides.internal.emfplus2.BrushDataReader;
import com.aspose.slides.internal.emfplus2.CustomLineCapReader;
import com.aspose.slides.internal.emfplus2.FontReader;
import com.aspose.slides.internal.emfplus2.ImageAttributesReader;
import com.aspose.slides.internal.emfplus2.ImageDataReader;
import com.aspose.slides.internal.emfplus2.ImageReader2;
import com.aspose.slides.internal.emfplus2.PathReader;
import com.aspose.slides.internal.emfplus2.PenObjectReader;
import com.aspose.slides.internal.emfplus2.Vector2;
import com.aspose.slides.internal.records6.FlagRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.exceptions.ImageFormatException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.util.TypeChecks;

public class BoundedObjectReader extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		FlagRecord result = new FlagRecord(rec[0]);
		StreamReader2 br = new StreamReader2(stream);
		int prevSize;
		int shift;
		if (result.isEnabled())
		{
			// Object data split over several records is collected until it is complete
			shift = result.getSize();
			result.setMode(shift);
			// The chunk length excludes the four-byte int read next; if getMode returns the 20
			// just set, 16 data bytes follow.
			shift = result.getMode() - 4;
			result.setOffset(br.readInt32());
			prevSize = result.getSize();
			// Rejects a negative chunk length, or one longer than what remains in the stream,
			// before any bytes are allocated or copied.
			if (shift < 0 || shift > stream.getLength() - stream.getPosition())
				throw new ImageFormatException("Object data size is out of record bounds.");

			// The buffer is keyed only by the opcode's low byte, so chunks sharing that key are
			// appended to the same buffer in arrival order.
			if (!result.getOwner().getOffset().containsKey(result.getOpcode() & 0xFF))
				result.getOwner().getOffset().set_Item(result.getOpcode() & 0xFF, new MemoryStream2());

			Stream2 miltiSection = result.getOwner().getOffset().get_Item(result.getOpcode() & 0xFF);
			byte[] data = new byte[shift];
			br.read(data, 0, data.length);
			miltiSection.write(data, 0, data.length);
			// Still incomplete, so nothing is parsed yet: with prevSize 40 and 16-byte chunks, the
			// first two calls return here at 16 and 32, and the third reaches 48 and goes on to
			// parse.
			if (miltiSection.getLength() < prevSize)
			{
				rec[0] = result;
				return true;
			}
			else
				result.getOwner().getOffset().removeItemByKey(result.getOpcode() & 0xFF);

			// From here on, shift is the whole object length and is the limit for the bounds check
			// after parsing.
			shift = prevSize;

			// Writing left the position at the end, so the buffer is rewound before the reader is
			// built over it.
			miltiSection.seek(0, 0);
			br = new StreamReader2(miltiSection);
		}
		else
		{
			prevSize = result.getSize();
			shift = prevSize;
		}
		long rememberPos = stream.getPosition();

		CachedObject o = null;
		switch (result.getHighByte())
		{
		case 1:
			o = (new BrushDataReader(prevSize)).readBrushData(br);
			break;
		case 2:
			o = (new ImageReader2(prevSize)).readImage(br);
			break;
		case 3:
			o = PathReader.readPath(br);
			break;
		case 4:
			o = PenObjectReader.readPenObject(br);
			break;
		case 5:
			o = (new ImageDataReader(null, shift, prevSize)).readImageData(br);
			break;
		case 6:
			o = FontReader.readRecord(br);
			break;
		case 7:
			o = Vector2.readRecord(br);
			break;
		case 8:
			o = ImageAttributesReader.readRecord(br);
			break;
		case 9:
			o = CustomLineCapReader.readRecord(br);
			break;
		case 0:
			throw new ImageFormatException("The object is not a valid object.");
		default:
			throw new ImageFormatException(com.aspose.slides.ms.System.StringUtil.concat("Unknown object type: ", com.aspose.slides.ms.System.IntegerHelper.toString(result.getHighByte())));
		}

		result.setSettings(o);
		// Counts the bytes consumed from the record stream since rememberPos: more than shift
		// throws, while more than four left unread only writes a debug message.
		int readBytes = (int)(stream.getPosition() - rememberPos);
		if (readBytes > shift)
			throw new ImageFormatException("Stream position is out of object bounds.");
		DebugLog.writeIf(shift - readBytes > 4, com.aspose.slides.ms.System.StringUtil.concat(
				com.aspose.slides.ms.System.ObjectHelper.getClass(this).getName(), " Unparsed data remains in the stream. PartialSize = ",
				com.aspose.slides.ms.System.IntegerHelper.toString(shift), ", ReadedBytes = ",
				com.aspose.slides.ms.System.IntegerHelper.toString(readBytes)));

		// Stores the parsed object under the key derived from the opcode, then hands the wrapped
		// record back through rec[0].
		result.getOwner().getFlags().set_Item(TypeChecks.getBits(result.getOpcode(), 6), o);
		rec[0] = result;
		return true;
	}

}
