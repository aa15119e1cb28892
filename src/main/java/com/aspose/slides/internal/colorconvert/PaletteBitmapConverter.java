/*
 * Feeds CMYK bytes to the TIFF pixel writer. Five-byte entries with a trailing alpha byte are
 * flattened to four-byte CMYK by blending against a background color. The constructor computes
 * that background once, as CMYK, from the TIFF options' stream settings, and convertBytes then
 * uses it for every buffer.
 */
package com.aspose.slides.internal.colorconvert;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.codec3.TiffWriterFactory;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.numerics.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class PaletteBitmapConverter extends TiffWriterFactory.PixelWriterBase {
	/**
	 * Holds the background color as C, M, Y, K bytes, used wherever an entry's alpha is below
	 * 0xFF.
	 */
	private final byte[] fallbackColor;
	private final RenderSettings format;

	public PaletteBitmapConverter(TiffOptions2 tiffOptions, int stride, int bufferSize, int offset, RenderSettings format) {
		// When format is null, 4 is passed to the base class as the bit count.
		super(tiffOptions, stride, bufferSize, offset, format != null ? format.getOutput().getBitsPerPixel() : 4);
		this.format = format;
		ArgbColor backgroundColor = tiffOptions.getStreamSettings().toArgbColor();
		fallbackColor = buildFallbackColor(backgroundColor);
	}

	@Override
	protected void convertBytes(byte[] buffer, int paletteStartOffset, int bufferSize) {
		// Plain CMYK output is stored by reference without copying. For CMYK5, a new buffer with
		// four bytes for every five is allocated, so 10 input bytes give 8. For any other output,
		// this.buffer keeps its earlier value.
		if (PixelFormat2.areEqual(format.getOutput(), PixelFormat2.getCmyk())) {
			this.buffer = buffer;
		} else if (PixelFormat2.areEqual(format.getOutput(), PixelFormat2.createCmyk5())) {
			this.buffer = new byte[(buffer.length / 5) * 4];
			blendPaletteEntries(buffer, this.buffer, fallbackColor);
		}
		// The position is set to the end of whichever buffer is now held.
		bufferPos = (this.buffer.length);
	}

	@Override
	protected void convertChunk(int[] buffer, int paletteStartOffset, int bufferSize) {
		throw new NotImplementedException();
	}

	// the alpha component is the last byte of each cmyk5 entry (idx % 5 == 4)
	private static void blendPaletteEntries(byte[] buffer, byte[] newBuffer, byte[] fallbackColor) {
		int currentOffset = 0;

		// Each step consumes one five-byte entry and writes one four-byte entry, so currentOffset
		// advances 4 for every 5 of idx.
		for (int idx = 0; idx < buffer.length; idx += 5) {
			byte c = buffer[idx + 4];
			byte entry0 = buffer[idx];
			byte entry1 = buffer[idx + 1];
			byte entry2 = buffer[idx + 2];
			byte entry3 = buffer[idx + 3];
			switch (c) {
			case (byte) 0xFF:
				newBuffer[currentOffset++] = entry0;
				newBuffer[currentOffset++] = entry1;
				newBuffer[currentOffset++] = entry2;
				newBuffer[currentOffset++] = entry3;
				break;
			case (byte) 0x00:
				newBuffer[currentOffset++] = fallbackColor[0];
				newBuffer[currentOffset++] = fallbackColor[1];
				newBuffer[currentOffset++] = fallbackColor[2];
				newBuffer[currentOffset++] = fallbackColor[3];
				break;
			// This is a linear mix of the entry and the fallback weighted by alpha/255. For
			// example, alpha 0x80 with an entry byte of 200 over a fallback byte of 0 gives about
			// 100.4 before rounding.
			default: // blend
			{
				double alpha = (double) (c & 0xFF) / 255.0;
				double _alpha = (double) (255 - (c & 0xFF)) / 255.0;
				newBuffer[currentOffset++] = TypeChecks.roundToByte((entry0 & 0xFF) * (alpha) + (fallbackColor[0] & 0xFF) * (_alpha), 14);
				newBuffer[currentOffset++] = TypeChecks.roundToByte((entry1 & 0xFF) * (alpha) + (fallbackColor[1] & 0xFF) * (_alpha), 14);
				newBuffer[currentOffset++] = TypeChecks.roundToByte((entry2 & 0xFF) * (alpha) + (fallbackColor[2] & 0xFF) * (_alpha), 14);
				newBuffer[currentOffset++] = TypeChecks.roundToByte((entry3 & 0xFF) * (alpha) + (fallbackColor[3] & 0xFF) * (_alpha), 14);
			}
			break;
			}
		}
	}

	private byte[] buildFallbackColor(ArgbColor backgroundColor) {
		byte[] result = new byte[4];
		// The complements of R, G and B are combined into CMYK by taking K as their minimum and
		// scaling the rest by 1-K. Pure red (255, 0, 0) gives C=0, M=255, Y=255, K=0, and white
		// gives all zeros.
		double Cprime = 1.0 - ((backgroundColor.getRed() & 0xFF) / 255.0);
		double Mprime = 1.0 - ((backgroundColor.getGreen() & 0xFF) / 255.0);
		double Yprime = 1.0 - ((backgroundColor.getBlue() & 0xFF) / 255.0);

		double K = MathHelper.min(MathHelper.min(Cprime, Mprime), Yprime);
		double cPortion;
		double mPortion;
		double yPortion;
		// When K is near 1, as for black, 1-K is close to zero. The portions are therefore forced
		// to 0 instead of divided, so black becomes C=M=Y=0, K=255.
		if (MathHelper.abs(K - 1.0) < 0.001) {
			cPortion = 0;
			mPortion = 0;
			yPortion = 0;
		} else {
			cPortion = (Cprime - K) / (1.0 - K);
			mPortion = (Mprime - K) / (1.0 - K);
			yPortion = (Yprime - K) / (1.0 - K);
		}

		result[0] = TypeChecks.roundToByte(MathHelper.max(0, MathHelper.min(255, cPortion * 255)), 14);
		result[1] = TypeChecks.roundToByte(MathHelper.max(0, MathHelper.min(255, mPortion * 255)), 14);
		result[2] = TypeChecks.roundToByte(MathHelper.max(0, MathHelper.min(255, yPortion * 255)), 14);
		result[3] = TypeChecks.roundToByte(MathHelper.max(0, MathHelper.min(255, K * 255)), 14);
		return result;
	}
}
