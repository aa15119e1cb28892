/*
 * Recognizes and parses the GIF comment extension (introducer 0x21, label 0xFE). open validates
 * the two signature bytes, joins the following sub-blocks and decodes them as ASCII into a
 * CommentExtension.
 */
package com.aspose.imaging.internal.gifreaders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.gifblocks.CommentExtension;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

public class CommentExtensionReader extends AbstractBlockReader {
	public CommentExtensionReader() {
	}

	@Override
	public boolean canOpen(SubStream streamContainer) {
		boolean result = false;
		if (streamContainer == null) {
			throw new ArgumentNullException("streamContainer");
		}
		byte[] actualBytes = new byte[2];
		// This read advances the stream by two bytes, so the caller must rewind before open, which
		// checks the same two bytes again.
		if (streamContainer.read(actualBytes) == actualBytes.length) {
			result = actualBytes[0] == 33
					&& actualBytes[1] == (byte) 0xFE;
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
		byte[] actualBytes = GifIoUtils.readBytes(streamContainer, 2);
		if (actualBytes[0] != 33) {
			throw new TagDecodingException(
					"Extension introducer is unexpected for gif comment block.");
		}
		if (actualBytes[1] != (byte) 0xFE) {
			throw new TagDecodingException(
					"Extension label is unexpected for gif comment block.");
		}
		// The comment has no fixed length, so it is the concatenation of all data sub-blocks up to
		// the zero terminator.
		byte[] commentBytes = GifIoUtils.readBlocks(streamContainer);
		// Bytes are decoded as ASCII, so any non-ASCII byte in the comment does not survive as its
		// original character.
		String commentText = AsciiEncoding2.getInstance().getString(commentBytes, 0, commentBytes.length);
		return new CommentExtension(commentText);
	}
}
