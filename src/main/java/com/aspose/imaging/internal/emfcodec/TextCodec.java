package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.bytes.ByteConverters;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;
import com.aspose.imaging.internal.wmf.WmfPointIO;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.io.Stream;

/** 
 <summary>
  Codec for the EMR_EXTTEXTOUT.EmrText and EMR_SMALLTEXTOUT.Text objects.
 </summary>
*/
public class TextCodec
{
	private final int charLength;
	private final long startPosition;

	/** 
	 <summary>
	  Initializes a new instance of the TextCodec class.
	 </summary>
	 <param name="startPosition">The start position of record.</param>
	 <param name="stringBufferCharLength">Length of the stringBuffer, in characters.</param>
	*/
	public TextCodec(long startPosition, int stringBufferCharLength)
	{
		this.startPosition = startPosition;

		// Only 1 (single-byte) or 2 (UTF-16) bytes per character are supported, and every length
		// computed below depends on that.
		if (stringBufferCharLength != 1 && stringBufferCharLength != 2)
		{
			throw new ArgumentOutOfRangeException("stringBufferCharLength");
		}

		this.charLength = stringBufferCharLength;
	}

	/** 
	 <summary>
	  Reads the text.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>The EmfText instance.</returns>
	*/
	public EmfText readText(DataInput reader)
	{
		EmfText result = new EmfText();

		result.setReference(WmfPointIO.readPoint(reader));
		result.setChars(reader.readInt32());

		// Both this offset and offDx are relative to startPosition, the start of the record, not
		// to the current position.
		int offString = reader.readInt32();

		result.setOptions(reader.readInt32());
		result.setRectangle(WmfRectangleIO.readRectangle(reader));

		// skip the alignment bytes
		StreamArrayUtils.alignReader(reader, 4);

		int offDx = reader.readInt32();

		Stream baseStream = reader.getBaseStream();
		baseStream.seek(this.startPosition + offString, 0); //go to buffer string

		// A negative count passes -1 so the check fails. The long multiply avoids int overflow:
		// 0x40000000 chars times 2 would wrap negative in int.
		checkAvailable(baseStream, result.getChars() < 0 ? -1L : (long)result.getChars() * this.charLength);

		int countBytesString = result.getChars() * this.charLength;
		byte[] buffString = reader.readBytes(countBytesString);

		if (buffString.length != countBytesString)
		{
			throw new EmfException("The text string is out of the record bounds.");
		}

		// 0x10 is ETO_GLYPH_INDEX
		if ((result.getOptions() & 0x10) == 16)
		{
			// String holds glyph indices rather than characters.
			if (this.charLength == 1)
			{
				int[] arr = new int[buffString.length];
				result.setGlyphIndexBuffer(arr);

				for (int i = 0, lengthIndicies = arr.length; i < lengthIndicies; i++)
				{
					// The mask keeps indices in 0..255 instead of sign-extending bytes above 127.
					arr[i] = buffString[i] & 0xff;
				}
			}
			else
			{
				// There is one slot per character, since the buffer holds exactly chars*2 bytes.
				int[] arr = new int[result.getChars()];
				result.setGlyphIndexBuffer(arr);

				int count = 0;
				for (int i = 0, lengthByte = buffString.length; i < lengthByte; i += 2)
				{
					// 16-bit index, low byte first
					arr[count++] = (buffString[i] & 0xff) | ((buffString[i + 1] & 0xff) << 8);
				}
			}
		}
		else
		{
			// plain character string
			if (this.charLength == 1)
			{
				result.setStringBuffer(AsciiEncoding2.getSingleByte().getString(buffString, 0, result.getChars()));
			}
			else
			{
				// chars << 1 is the byte length of the UTF-16 text.
				result.setStringBuffer(AsciiEncoding2.getUnicode().getString(buffString, 0, result.getChars() << 1));
			}
		}

		baseStream.seek(this.startPosition + offDx, 0); //go to nDx array

		if (offDx > 0)
		{
			// the DX buffer holds one UInt32 per character, or two when ETO_PDY (0x2000) is set
			long countBytesDx = (result.getOptions() & 0x2000) == 8192 ? Integer.SIZE / Byte.SIZE * 2L * result.getChars() : Integer.SIZE / Byte.SIZE * (long)result.getChars();
			checkAvailable(baseStream, countBytesDx);

			byte[] bufDx = reader.readBytes((int)countBytesDx);

			if (bufDx.length != countBytesDx)
			{
				throw new EmfException("The text dx array is out of the record bounds.");
			}

			int[] arrNdx = new int[result.getChars()];

			for (int i = 0, length = arrNdx.length; i < length; i++)
			{
				arrNdx[i] = ByteConverter.toInt32(bufDx, i << 2);
			}

			result.setDxBuffer(arrNdx);
		}

		return result;
	}

	private static void checkAvailable(Stream stream, long count)
	{
		// This rejects negative counts and counts beyond the bytes left in the stream before any
		// buffer is allocated.
		if (count < 0 || count > stream.getLength() - stream.getPosition())
		{
			throw new EmfException("The text data is out of the stream bounds.");
		}
	}

	/** 
	 <summary>
	  Writes the text.
	 </summary>
	 <param name="writer">The writer.</param>
	 <param name="text">The text object.</param>
	*/
	public void writeText(BinaryStreamWriter writer, EmfText text)
	{
		// Get count chars
		text.setChars(text.getStringBuffer() == null ? 0 : text.getStringBuffer().length());

		// convert the string to internal representation
		byte[] buffer = ByteArrayConverter.EMPTY; // empty when there is no string
		// A null or empty string gives zero chars and leaves the buffer empty, so nothing but
		// alignment is written for it.
		if (text.getChars() > 0)
		{
			if (this.charLength == 1)
			{
				buffer = AsciiEncoding2.getSingleByte().getBytes(text.getStringBuffer());
			}
			else
			{
				buffer = AsciiEncoding2.getUnicode().getBytes(text.getStringBuffer());
			}
		}


		// the Dx-deltas take twice the space when the ETO_PDY (0x2000) option is set
		int[] bufDx = text.getDxBuffer();
		byte[] bytesDx = null;
		// For example, 5 chars needs 20 bytes, or 40 with ETO_PDY.
		int countByesDx = (text.getOptions() & 0x2000) == 8192 ? Integer.SIZE / Byte.SIZE * 2 * text.getChars() : Integer.SIZE / Byte.SIZE * text.getChars();

		// The Dx bytes are built only when there are both deltas and characters; otherwise the Dx
		// offset is written as 0.
		if (bufDx != null && bufDx.length > 0 && countByesDx > 0)
		{
			bytesDx = new byte[countByesDx];

			for (int i = 0, length = bufDx.length; i < length; i++)
			{
				ByteConverters.Int32Converter.toBytes(bufDx[i], bytesDx, i * 4);
			}
		}

		// offset of the string, past the fixed fields of the text object
		int offset = (int)writer.getBaseStream().getPosition() + 8 + 8 + 4 + 4 + 4;
		offset += 16;
		offset += 4;

		// This offset must land where alignWriter places the string below, since both use 4-byte
		// alignment. Changing one without the other makes readers find the string at the wrong
		// place.
		int offsetString = offset + StreamArrayUtils.writerPadding(writer, offset, 4);

		WmfPointIO.writePoint(writer, text.getReference());
		writer.writeInt32(text.getChars());
		writer.writeInt32(offsetString);  //offset for string
		writer.writeInt32(text.getOptions());
		WmfRectangleIO.writeRectangle(writer, text.getRectangle());

		// save offset for Dx-deltas array
		if (bytesDx != null)
		{
			// The Dx array starts after the string bytes and is aligned the same way as the write
			// before it, so the recorded offset matches where the bytes end up.
			offset = offsetString + buffer.length;
			writer.writeInt32(offset + StreamArrayUtils.writerPadding(writer, offset, 4));
		}
		else
		{
			writer.writeInt32(0);//offset for DX is not present
		}

		// send the string
		StreamArrayUtils.alignWriter(writer, 4);
		writer.write(buffer, 0, buffer.length);

		// send the string of Dx-deltas 
		if (bytesDx != null)
		{
			StreamArrayUtils.alignWriter(writer, 4);
			writer.write(bytesDx, 0, bytesDx.length);
		}
	}
}
