/*
 * Reads and writes the WMF extended text-out record. The layout is a point, a string length,
 * option flags, a clip rectangle only when flag 0x2 or 0x4 is set, the padded text, and an
 * optional per-character spacing array. While reading, bounds come from the bytes left in the
 * current record, measured from the stream's start position plus the record's byte size. Reader
 * and writer share hasClipRectangle, so the rectangle appears in both or in neither.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfExtTextOut;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfRecordSizes;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class ExtTextOutHandler extends RecordHandler
{
	@Override
	public void readRecord(final WmfObject wmObject, final WmfStreamReader stream, final WmfRecord wmfRecord)
	{
		WmfExtTextOut wmfExtTextOut = ValueConverter.<WmfExtTextOut>tryCast(wmObject, WmfExtTextOut.class);
		if (wmfExtTextOut == null)
		{
			throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(wmObject).getName()));
		}

		wmfExtTextOut.setPoint(stream.readPointReversed());
		wmfExtTextOut.setStringLength(stream.readShort());
		wmfExtTextOut.setFwOpts(stream.readWord());
		if (hasClipRectangle(wmfExtTextOut))
		{
			// The four words are taken as x, y, width and height, the same order writeRecord
			// writes them back.
			wmfExtTextOut.setRectangle(new Rectangle(stream.readWord(), stream.readWord(), stream.readWord(), stream.readWord()));
		}

		int stringLength = wmfExtTextOut.getStringLength();
		// Rejects a negative length, or one larger than the bytes still left in the record; with
		// 20 bytes left, a length of 21 throws.
		if (stringLength < 0 || stringLength > getRemainingRecordBytes(stream, wmfRecord))
		{
			throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " invalid string length in ", ObjectUtils.typeOf(wmObject).getName()));
		}

		// The one-element array acts as an out parameter through which readPaddedString hands back
		// the padding byte, kept so writePaddedString can reproduce it.
		byte[] extendedByte = {0};
		wmfExtTextOut.setText(stream.readPaddedString(wmfExtTextOut.getStringLength(), extendedByte));
		wmfExtTextOut.setExtendedByte(extendedByte[0]);
		// The spacing array is read only if the rest of the record can hold two bytes per
		// character; 5 characters need 10 bytes.
		if (hasDxArray(stream, wmfRecord, wmfExtTextOut))
		{
			wmfExtTextOut.setDx(stream.readShorts(wmfExtTextOut.getStringLength()));
		}
	}
	@Override
	public void writeRecord(final WmfObject wmObject, final WmfStreamWriter stream)
	{
		WmfExtTextOut wmfExtTextOut = ValueConverter.<WmfExtTextOut>tryCast(wmObject, WmfExtTextOut.class);
		if (wmfExtTextOut == null)
		{
			throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(wmObject).getName()));
		}

		stream.writePointReversed(wmfExtTextOut.getPoint());
		// The length written comes from the current text, not the stored string length, and is
		// narrowed to a short.
		stream.writeShort(((short)(wmfExtTextOut.getText().length())));
		stream.writeWord(wmfExtTextOut.getFwOpts());
		if (hasClipRectangle(wmfExtTextOut))
		{
			Rectangle rect = wmfExtTextOut.getRectangle();
			stream.writeWord(rect.getX());
			stream.writeWord(rect.getY());
			stream.writeWord(rect.getWidth());
			stream.writeWord(rect.getHeight());
		}

		stream.writePaddedString(wmfExtTextOut.getText(), wmfExtTextOut.getExtendedByte());
		// A spacing array is written only when one is set, mirroring its optional presence on
		// read.
		if (wmfExtTextOut.getDx() != null)
		{
			stream.writeShorts(wmfExtTextOut.getDx());
		}
	}

	// A rectangle follows the options when flag bit 0x2 or 0x4 is set
	private static boolean hasClipRectangle(final WmfExtTextOut wmfExtTextOut)
	{
		int fwOpts = wmfExtTextOut.getFwOpts();
		return (fwOpts & 2) == 2 || (fwOpts & 4) == 4;
	}

	private static boolean hasDxArray(final WmfStreamReader stream, final WmfRecord wmfRecord, final WmfExtTextOut wmfExtTextOut)
	{
		long lengthOfNextData = getRemainingRecordBytes(stream, wmfRecord);
		return getTextByteLength(wmfExtTextOut) <= lengthOfNextData;
	}

	/**
	 * Bytes still unread in the record, computed as start position plus record byte size minus
	 * current position; the result can go negative if reading has passed the record end.
	 */
	private static long getRemainingRecordBytes(final WmfStreamReader stream, final WmfRecord wmfRecord)
	{
		long recordSize = WmfRecordSizes.getRecordByteSize(wmfRecord);
		return stream.getStartPosition() + recordSize - stream.getPosition();
	}

	/**
	 * Two bytes per character, matching the one short per character read into the spacing array.
	 */
	private static int getTextByteLength(final WmfExtTextOut record)
	{
		return record.getStringLength() * Short.BYTES;
	}
}
