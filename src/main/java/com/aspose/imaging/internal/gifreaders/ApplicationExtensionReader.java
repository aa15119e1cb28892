/*
 * Recognizes and parses the GIF application extension (introducer 0x21, label 0xFF). open checks
 * the 14-byte header, splits it into an 8-byte identifier and a 3-byte authentication code, then
 * reads the remaining sub-blocks as the payload of an ApplicationExtension.
 */
package com.aspose.imaging.internal.gifreaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.gifblocks.ApplicationExtension;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

public class ApplicationExtensionReader extends AbstractBlockReader {
	public ApplicationExtensionReader() {
	}

	@Override
	public boolean canOpen(SubStream streamContainer) {
		boolean result = false;
		if (streamContainer == null) {
			throw new ArgumentNullException("streamContainer");
		}
		byte[] actualBytes = new byte[2];
		// canOpen consumes the two bytes it reads, and open expects the introducer at its first
		// byte, so the caller has to restore the stream position between the two calls.
		if (streamContainer.read(actualBytes) == actualBytes.length) {
			result = actualBytes[0] == 33
					&& actualBytes[1] == (byte) 0xFF;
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
		// The 14 bytes are introducer, label, block size, then 11 bytes of identifier plus
		// authentication code.
		byte[] actualBytes = GifIoUtils.readBytes(streamContainer, 14);
		if (actualBytes[0] != 33) {
			throw new TagDecodingException(
					"Extension introducer is unexpected for gif application extension block.");
		}
		if (actualBytes[1] != (byte) 0xFF) {
			throw new TagDecodingException(
					"Extension label is unexpected for gif application extension block.");
		}
		int actualBlockSize = actualBytes[2] & 255;
		AsciiEncoding2 asciiEncoding = AsciiEncoding2.getInstance();
		// A size other than 11 is accepted only when the 11 bytes read as "ICCRGBG1012" and the
		// size is larger than 11; the extra bytes are then skipped relative to the current
		// position, so a size of 14 skips 3 bytes.
		if (actualBlockSize != 11) {
			String actualApplicationIdentifierWithAuthentication = asciiEncoding.getString(actualBytes, 3, 11);
			if (!actualApplicationIdentifierWithAuthentication
					.equals("ICCRGBG1012") || actualBlockSize <= 11) {
				throw new TagDecodingException(
						"Block size is incorrect for gif application extension block.");
			}

			streamContainer.seek((long) (actualBlockSize - 11), 1);
		}

		// The identifier is header bytes 3 to 10 and the authentication code is bytes 11 to 13.
		String actualApplicationIdentifier = asciiEncoding.getString(actualBytes, 3, 8);
		byte[] actualAuthenticationCode = new byte[3];
		System.arraycopy(actualBytes, 11, actualAuthenticationCode, 0, 3);
		// Everything after the header is gathered from the sub-block chain up to its terminator.
		byte[] actualData = GifIoUtils.readBlocks(streamContainer);
		return new ApplicationExtension(actualApplicationIdentifier, actualAuthenticationCode, actualData);
	}
}
