package com.aspose.slides.internal.imaging2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.buffering.ColorHelper;
import com.aspose.slides.internal.buffering.ColorPalette;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.imagingerrors.ImagingException;
import com.aspose.slides.internal.memory.ArrayAllocator;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.pixels.PaletteSource;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

public class GifStreamUtils {
	/**
	 * Reads the palette.
	 */
	public static PaletteSource readPalette(OffsetStream stream, int palSize) {
		if (stream == null) throw new ArgumentNullException("stream");
		// Zero or negative sizes are rejected before any allocation takes place.
		if (palSize <= 0) throw new NotSupportedException("palSize");
		int buffSize = 3 * palSize;
		int[] pal = ArrayAllocator.allocateIntArray(palSize);
		byte[] buff = new byte[buffSize];
		// A short read fails the whole palette. No partial palette is ever returned.
		if (buffSize == stream.readAll(buff)) {
			// read palette
			for (int i = 0; i < palSize; i++) {
				// Each entry is an RGB triplet. The masks stop bytes at or above 0x80 from
				// sign-extending.
				pal[i] = ColorHelper.toArgb(ColorHelper.fromRgb(buff[3 * i] & 0xff, buff[3 * i + 1] & 0xff, buff[3 * i + 2] & 0xff));
			}
		} else {
			throw new ImagingException("Cannot load palette. Not enough bytes to read from the stream.");
		}

		return new ColorPalette(pal);
	}

	/**
	 * Writes the palette.
	 */
	public static void writePalette(OffsetStream stream, PaletteSource palette) {
		if (stream == null) throw new ArgumentNullException("stream");
		if (palette == null) throw new ArgumentNullException("palette");
		// write the palette as RGB triplets
		int[] pal = palette.getEntries();
		// Only the low 24 bits (RGB) of each entry are written; alpha is dropped.
		byte[] buff = new byte[pal.length * 3];
		for (int i = 0, ptr = 0; i < pal.length; i++) {
			int color = pal[i];
			byte r = (byte) ((color >> 16) & 0xff);
			byte g = (byte) ((color >> 8) & 0xff);
			byte b = (byte) ((color >> 0) & 0xff);
			buff[ptr++] = r;
			buff[ptr++] = g;
			buff[ptr++] = b;
		}
		stream.writeAll(buff);
	}

	/**
	 * Reads the bytes.
	 */
	public static byte[] readBytes(OffsetStream streamContainer, int bytes) {
		if (streamContainer == null) throw new ArgumentNullException("streamContainer");
		byte[] byteBlock = new byte[bytes];
		// A short read throws rather than returning a partly filled array.
		if (streamContainer.readAll(byteBlock) != bytes) {
			throw new ImagingException("Cannot load data. There is not enough bytes to read from stream.");
		}

		return byteBlock;
	}

	/**
	 * Writes the sub blocks using GIF rule of writing sub blocks.
	 */
	public static void writeSubBlocks(byte[] buffer, Stream2 stream) {
		// write the data in sub blocks of up to 255 bytes
		if (buffer != null) {
			// For example, 600 bytes are written as chunks of 255, 255 and 90, then the zero
			// terminator. A null buffer writes only the terminator.
			for (int i = 0; i < ArrayHolder.wrap(buffer).getLength();) {
				int appsize = MathHelper.min(255, ArrayHolder.wrap(buffer).getLength() - i);
				stream.writeByte((byte)(appsize));
				stream.write(buffer, i, appsize);
				i += appsize;
			}
		}

		// mark end of subblocks
		stream.writeByte((byte) 0);
	}

	/**
	 * Reads the sub blocks using GIF rule when data block is terminated by sub blocks with zero length. Stream position will be moved.
	 */
	public static byte[] readSubBlocks(OffsetStream stream) {
		return readSubBlocksRaw(stream.getBaseStream());
	}

	public static byte[] readSubBlocksRaw(Stream2 stream) {
		// Two passes are made: the first skips through the chunks to total their sizes, then the
		// stream seeks back to pos and reads into one exact-size buffer.
		long pos = stream.getPosition();

		// measure the total size of all sub-blocks
		int expSize = 0; // expected buffer size
		int appsize = stream.readByte();
		while (appsize != 0) {
			expSize += appsize;
			// Origin 1 is relative to the current position, so this skips the chunk data.
			stream.seek(appsize, 1);
			appsize = stream.readByte();
			// no terminating zero before the end of the stream
			if (appsize == -1) return new byte[] { 0 };
		}
		// read all
		byte[] buffer = new byte[expSize];
		// Origin 0 is absolute, so this returns to the first length byte.
		stream.seek(pos, 0);
		for (int i = 0; i < expSize;) {
			appsize = stream.readByte();
			if (stream.read(buffer, i, appsize) != appsize) {
				throw new ImagingException("Cannot load application data. There is not enough bytes to read from stream.");
			}

			i += appsize;
		}

		// skip final zero
		stream.readByte();
		// The stream is left just after the zero terminator.
		return buffer;
	}

}
