/*
 * Recognizes and parses the GIF plain text extension, the counterpart of
 * PlainTextExtension.writeTo. canOpen checks the introducer and label. open reads the fixed
 * 15-byte header, validates its first three bytes, and decodes the grid, cell and colour fields,
 * then reads the text sub-blocks and builds a PlainTextExtension.
 */
package com.aspose.imaging.internal.gifreaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.gifblocks.PlainTextExtension;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

public class PlainTextExtensionReader extends AbstractBlockReader {
	public PlainTextExtensionReader() {
	}

	@Override
	public boolean canOpen(SubStream streamContainer) {
		boolean result = false;
		if (streamContainer == null) {
			throw new ArgumentNullException("streamContainer");
		}
		byte[] actualBytes = new byte[2];
		// The two bytes are consumed here, so open must be called from the block start again to
		// see the introducer.
		if (streamContainer.read(actualBytes) == actualBytes.length) {
			result = actualBytes[0] == 33
					&& actualBytes[1] == PlainTextExtension.Label;
		}
		return result;
	}

	/**
	 * Open GIF block
	 *
	 * @param streamContainer
	 *            The stream container.
	 * @param globalColorPalette
	 *            The global color palette.
	 * @return GIF Block
	 */
	@Override
	public GifBlock2 open(SubStream streamContainer, ColorPaletteAccess globalColorPalette) {
		// BlockLength is 15: introducer, label and size byte plus the 12 bytes that BlockSize
		// declares.
		byte[] actualBytes = GifIoUtils.readBytes(streamContainer,
				PlainTextExtension.BlockLength);
		if (actualBytes[0] != 33) {
			throw new TagDecodingException(
					"Extension introducer is unexpected for plain text extension block.");
		}
		if (actualBytes[1] != PlainTextExtension.Label) {
			throw new TagDecodingException(
					"Extension label is unexpected for plain text extension block.");
		}
		// A size byte other than 12 means the field offsets below would not line up, so the block
		// is rejected.
		if (actualBytes[2] != PlainTextExtension.BlockSize) {
			throw new TagDecodingException(
					"Extension block size is unexpected for plain text extension block.");
		}
		// Left, top, width and height occupy header offsets 3, 5, 7 and 9, two bytes each.
		int actualLeft = com.aspose.imaging.internal.conversion.ByteConverter
				.readUInt16(actualBytes, 3);
		int actualTop = com.aspose.imaging.internal.conversion.ByteConverter
				.readUInt16(actualBytes, 5);
		int actualWidth = com.aspose.imaging.internal.conversion.ByteConverter
				.readUInt16(actualBytes, 7);
		int actualHeight = com.aspose.imaging.internal.conversion.ByteConverter
				.readUInt16(actualBytes, 9);
		// Offsets 11 to 14 hold the cell width, cell height, foreground index and background
		// index, kept as raw bytes.
		byte actualCellWidth = actualBytes[11];
		byte actualCellHeight = actualBytes[12];
		byte actualFgColor = actualBytes[13];
		byte actualBgColor = actualBytes[14];
		// The text is read from the sub-blocks after the header and passed on without the
		// emptiness check that setText applies.
		byte[] actualText = GifIoUtils.readBlocks(streamContainer);
		return new PlainTextExtension(actualLeft, actualTop, actualWidth, actualHeight, actualCellWidth, actualCellHeight, actualFgColor, actualBgColor, actualText);
	}
}
