/*
 * Recognizes and parses the GIF graphic control extension (introducer 0x21, label 0xF9). Unlike
 * the variable-length extensions, this block has a fixed 8-byte form, so open reads it in one
 * piece, validates the signature, size and terminator bytes, and passes the packed fields, delay
 * and transparency index to GraphicControlExtension.
 */
package com.aspose.imaging.internal.gifreaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.gifblocks.GraphicControlExtension;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

public class GraphicsControlExtensionReader extends AbstractBlockReader {
	public GraphicsControlExtensionReader() {
	}

	@Override
	public boolean canOpen(SubStream streamContainer) {
		boolean result = false;
		if (streamContainer == null) {
			throw new ArgumentNullException("streamContainer");
		}
		byte[] actualBytes = new byte[2];
		if (streamContainer.read(actualBytes) == actualBytes.length) {
			// Both bytes go through ValueConverter.toInt before the comparison, while open
			// compares raw bytes against (byte) 0xF9.
			result = ValueConverter.toInt(actualBytes[0], 6) == 33
					&& ValueConverter.toInt(actualBytes[1], 6) == 0xF9;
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
		// The 8 bytes are introducer, label, block size 4, packed fields, a two-byte delay,
		// transparency index and terminator.
		byte[] actualBytes = GifIoUtils.readBytes(streamContainer, 8);
		if (actualBytes[0] != 33) {
			throw new TagDecodingException(
					"Extension introducer is unexpected for graphics control block.");
		}
		if (actualBytes[1] != (byte) 0xF9) {
			throw new TagDecodingException(
					"Extension label is unexpected for graphics control block.");
		}
		if (actualBytes[2] != 4) {
			throw new TagDecodingException(
					"Extension block size is unexpected for graphics control block.");
		}
		// The terminator is checked directly because the fixed layout leaves no sub-block chain to
		// read with readBlocks.
		if (actualBytes[7] != 0) {
			throw new TagDecodingException(
					"Extension block terminator value is unexpected for graphics control block.");
		}
		byte actualPackedFields = actualBytes[3];
		// The delay takes bytes 4 and 5 as one unsigned 16-bit value, so it ranges from 0 to
		// 65535.
		int actualDelay = com.aspose.imaging.internal.conversion.ByteConverter
				.readUInt16(actualBytes, 4);
		byte actualTransparencyIndex = actualBytes[6];
		return new GraphicControlExtension(actualPackedFields, actualDelay, actualTransparencyIndex);
	}
}
