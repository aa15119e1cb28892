/*
 * Decodes a bitmap's pixels into a row-major int array with one packed int per pixel, choosing a
 * reader by the bitmap's pixel format value. Each reader locks the whole image in the bitmap's own
 * format, copies the row length times the height in bytes from the locked buffer into a byte
 * array, walks that copy row by row, and unlocks the bitmap before returning. Results put the
 * first stored color component in bits 0–7, the second in 8–15, the third in 16–23 and any alpha
 * in 24–31. The indexed readers instead copy palette entries' ARGB values.
 */
package com.aspose.slides.internal.codec;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.IconReader;
import com.aspose.slides.ms.System.MathHelper;

public class PixelDecoder {
	/**
	 * Returns width × height ints in row-major order, so pixel (x, y) is at index y * width + x;
	 * whichever reader the switch picks replaces the array allocated here.
	 */
	public static int[] decodePixels(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		switch (b.getPixelFormat()) {
		case 196865: // Format1bppIndexed
			pixels = readIndexed1(b);
			break;
		case 197634: // Format4bppIndexed
			pixels = readIndexed4(b);
			break;
		case 198659: // Format8bppIndexed
			pixels = readIndexed8(b);
			break;
		case 1052676: // Format16bppGrayScale
			pixels = readGray16(b);
			break;
		case 135173: // Format16bppRgb555
			pixels = readBgr555(b);
			break;
		case 135174: // Format16bppRgb565
			pixels = readRgb555(b);
			break;
		case 137224: // Format24bppRgb
			pixels = readRgb24(b);
			break;
		case 139273: // Format32bppRgb
			pixels = readRgba32(b);
			break;
		case 397319: // Format16bppArgb1555
			pixels = readArgb1555(b);
			break;
		case 1060876: // Format48bppRgb
			pixels = readRgb48(b);
			break;
		case 3424269: // Format64bppArgb
		case 1851406: // Format64bppPArgb
			pixels = readArgb64(b);
			break;
		// Any format value not listed falls through to the 4-bytes-per-pixel reader, which takes
		// each pixel's fourth byte as alpha.
		default:
			pixels = readArgb32(b);
			break;
		}

		return pixels;
	}

	/**
	 * Each pixel takes 8 bytes, read as four 16-bit values at offsets 0, 2, 4 and 6 and scaled
	 * down to one byte each.
	 */
	private static int[] readArgb64(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		// The value from getFlags serves as the row length in bytes. Its absolute value is used,
		// so a negative value still gives a positive row length, and rows are read in the order
		// they sit in the copied buffer.
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		// Copying every row into one array up front lets the loops index bytes directly; any
		// padding at the end of a row is copied too but skipped by the offset arithmetic.
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				// Within the copy, pixel (x, y) starts at y times the row length plus x times 8,
				// while the output index on the line above has no row padding.
				int lineOffs = y * MathHelper.abs(scanLine) + x * 8;
				// Masking with 65535 makes the signed toInt16 result non-negative, and shifting
				// right by 5 divides by 32, so 8191 gives 255; the byte cast keeps only the low 8
				// bits of the shifted value.
				byte r = (byte) ((BitConverter.toInt16(bmpdata, lineOffs) & 65535) >> 5);
				byte g = (byte) ((BitConverter.toInt16(bmpdata, lineOffs + 2) & 65535) >> 5);
				byte bb = (byte) ((BitConverter.toInt16(bmpdata, lineOffs + 4) & 65535) >> 5);
				byte a = (byte) ((BitConverter.toInt16(bmpdata, lineOffs + 6) & 65535) >> 5);
				pixels[offset] = (a & 255) << 24 | (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Decodes the same way as the 8-byte reader but with 6 bytes per pixel and no alpha, so the
	 * top byte of each result is 0.
	 */
	private static int[] readRgb48(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 6;
				byte r = (byte) ((BitConverter.toInt16(bmpdata, lineOffs) & 65535) >> 5);
				byte g = (byte) ((BitConverter.toInt16(bmpdata, lineOffs + 2) & 65535) >> 5);
				byte bb = (byte) ((BitConverter.toInt16(bmpdata, lineOffs + 4) & 65535) >> 5);
				pixels[offset] = (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Copies four bytes per pixel unchanged: bytes 0, 1, 2 and 3 go to bits 0–7, 8–15, 16–23 and
	 * 24–31 of the result.
	 */
	private static int[] readArgb32(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 4;
				byte r = bmpdata[lineOffs];
				byte g = bmpdata[lineOffs + 1];
				byte bb = bmpdata[lineOffs + 2];
				byte a = bmpdata[lineOffs + 3];
				pixels[offset] = (a & 255) << 24 | (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Uses the same byte layout and packing as readArgb32, including taking the fourth byte as
	 * alpha.
	 */
	private static int[] readRgba32(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 4;
				byte r = bmpdata[lineOffs];
				byte g = bmpdata[lineOffs + 1];
				byte bb = bmpdata[lineOffs + 2];
				byte a = bmpdata[lineOffs + 3];
				pixels[offset] = (a & 255) << 24 | (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Reads three bytes per pixel, starting at x * 3 within the row; the result's top byte stays
	 * 0.
	 */
	private static int[] readRgb24(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 3;
				byte r = bmpdata[lineOffs];
				byte g = bmpdata[lineOffs + 1];
				byte bb = bmpdata[lineOffs + 2];
				pixels[offset] = (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Splits two bytes per pixel into three 5-bit channels and one alpha bit; channels keep their
	 * 0–31 range and are not scaled up to 0–255.
	 */
	private static int[] readArgb1555(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 2;
				byte r = (byte) ((bmpdata[lineOffs] & 255) >> 3);
				// The middle channel joins the low 3 bits of the first byte, shifted left 2, with
				// the top 2 bits of the second byte. For example, bytes 0xF8, 0x01 give r = 31, g
				// = 0, bb = 0 and a = 1, so the pixel is 0xFF00001F.
				byte g = (byte) (((bmpdata[lineOffs] & 255 & 0x7) << 2) | ((bmpdata[lineOffs + 1] & 255) >> 6));
				byte bb = (byte) (((bmpdata[lineOffs + 1] & 255) >> 1) & 0x1f);
				byte a = (byte) ((bmpdata[lineOffs + 1] & 255) & 0x01);
				// a set alpha bit makes the pixel fully opaque
				int rgb = (bb & 255) << 16 | (g & 255) << 8 | r & 255;
				pixels[offset] = (a & 255 & 0x01) == 0 ? rgb : 0xFF000000 | rgb;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Splits two bytes into 5, 6 and 5 bits: the top 5 bits of the first byte, then its low 3 bits
	 * joined with the top 3 of the second byte, then the second byte's low 5 bits.
	 */
	private static int[] readRgb555(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 2;
				byte r = (byte) ((bmpdata[lineOffs] & 255) >> 3);
				// Bytes 0x07, 0xE0 give g = (7 << 3) | 7 = 63, the largest 6-bit value, with r = 0
				// and bb = 0.
				byte g = (byte) (((bmpdata[lineOffs] & 255 & 0x7) << 3) | ((bmpdata[lineOffs + 1] & 255) >> 5));
				byte bb = (byte) ((bmpdata[lineOffs + 1] & 255) & 0x1f);
				pixels[offset] = (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Uses the same 5-bit split as readArgb1555 but ignores the lowest bit of the second byte, so
	 * the result's top byte is always 0.
	 */
	private static int[] readBgr555(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 2;
				byte r = (byte) ((bmpdata[lineOffs] & 255) >> 3);
				byte g = (byte) (((bmpdata[lineOffs] & 255 & 0x7) << 2) | ((bmpdata[lineOffs + 1] & 255) >> 6));
				byte bb = (byte) (((bmpdata[lineOffs + 1] & 255) >> 1) & 0x1f);

				pixels[offset] = (bb & 255) << 16 | (g & 255) << 8 | r & 255;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Reduces each two-byte pixel to one gray level repeated in the three low bytes.
	 */
	private static int[] readGray16(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x * 2;
				// The two bytes are read as one 16-bit value. Masking with 65535 turns the signed
				// result of toInt16 into 0..65535, and its high byte is copied into each channel.
				int gray = (BitConverter.toInt16(bmpdata, lineOffs) & 65535) >> 8;
				// A 16-bit value of 0x1234 gives gray 0x12 and the pixel 0x00121212; the top byte
				// stays 0.
				pixels[offset] = gray << 16 | gray << 8 | gray;
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Treats each byte as a palette index and stores that palette entry's getArgb value.
	 */
	private static int[] readIndexed8(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int lineOffs = y * MathHelper.abs(scanLine) + x;
				byte pixIdx = bmpdata[lineOffs];
				// Masking with 255 maps bytes 128–255 to indexes 128–255 instead of negative
				// numbers, so the palette needs an entry for every index that appears in the data.
				pixels[offset] = b.getPalette().getEntries()[pixIdx & 255].getArgb();
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Packs two pixels per byte: even x reads the high nibble and odd x the low nibble.
	 */
	private static int[] readIndexed4(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int mod2X = x / 2;
				int modIndex = x % 2;
				int lineOffs = y * MathHelper.abs(scanLine) + mod2X;
				// For x = 5 the byte is at column 2 and modIndex is 1, so the shift is 0 and the
				// low nibble is used; for x = 4 the shift is 4 and the high nibble is used.
				byte pixIdx = (byte) ((bmpdata[lineOffs] & 255) >> (4 * (1 - modIndex)) & 0x0F);
				pixels[offset] = b.getPalette().getEntries()[pixIdx & 255].getArgb();
			}
		}

		b.unlockBits(data);
		return pixels;
	}

	/**
	 * Packs eight pixels per byte, with the leftmost pixel in the most significant bit, so each
	 * bit selects palette entry 0 or 1.
	 */
	private static int[] readIndexed1(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];

		BitmapData data = b.lockBits(new IntRectangle(0, 0, b.getWidth(), b.getHeight()), 1,
				b.getPixelFormat());
		int scanLine = data.getFlags();
		IconReader pBase = data.getPixelBuffer();
		byte[] bmpdata = new byte[MathHelper.abs(scanLine) * b.getHeight()];
		ByteBuffers.readBytes(pBase, bmpdata, 0, bmpdata.length);

		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int offset = y * b.getWidth() + x;
				int mod8X = x / 8;
				int modIndex = x % 8;

				int lineOffs = y * MathHelper.abs(scanLine) + mod8X;
				// For x = 10 the byte is at column 1 and modIndex is 2, so the mask is 1 << 5 = 32
				// and shifting right by 5 leaves 0 or 1.
				int pixIdx = (bmpdata[lineOffs] & 255 & (1 << (7 - modIndex))) >> (7 - modIndex);
				pixels[offset] = b.getPalette().getEntries()[pixIdx].getArgb();
			}
		}

		b.unlockBits(data);
		return pixels;
	}
}
