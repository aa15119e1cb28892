/*
 * Maps one frame's TiffOptions2 to a single ImageTypeSpecifier that describes how its pixels are
 * held in a BufferedImage. The constructor captures band count, per-band bit depths, sample
 * formats, the extra-sample value, the color map and an optional ICC profile. toImageTypeSpecifier
 * tests fixed band and depth patterns in order and returns the first match. Frames that match none
 * fall to an equal-depth integral layout, then to a packed, interleaved or multi-band layout
 * chosen by band count, and the result can be null.
 */
package com.aspose.slides.internal.imageio;

import com.aspose.slides.internal.colormodel.ImageTypeSpecifiers;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.SampleModel;

import javax.imageio.ImageTypeSpecifier;

public class ImageSpecBuilder {
	private final int width;
	private final int height;
	private final int numBands;
	private final int[] bitDepths;
	private final int[] sampleFormats;
	private final int[] extraSamples;
	private final int[] colorMap;
	private final byte[] iccProfile;
	private int totalBitsPerPixel;

	/**
	 * width receives the photometric interpretation and height the compression value; width is
	 * compared in cmykOrRgbaSpecifier.
	 */
	public ImageSpecBuilder(TiffOptions2 options) {
		this.width = options.getPhotometricInterpretation();
		this.height = options.getCompression();
		this.numBands = options.getSamplesPerPixel();
		this.bitDepths = options.getBitsPerSample();
		this.sampleFormats = options.getSampleFormats();
		// The single extra-sample value is wrapped in a one-element array; wherever it is read, a
		// value of 1 turns on premultiplied alpha.
		this.extraSamples = new int[] { options.getExtraSamples() };
		this.colorMap = options.getColorMap();
		// The ICC profile is read only when tag 34675 is present and stays null otherwise.
		if (options.getTag(34675) != null) {
			this.iccProfile = options.getIccProfile();
		} else {
			this.iccProfile = null;
		}

		// Sum of all band depths, e.g. 5+6+5 = 16; isPacked and the generic packed path compare
		// against it.
		totalBitsPerPixel = 0;
		for (int i = 0; i < bitDepths.length; i++) {
			totalBitsPerPixel += bitDepths[i];
		}
	}

	/**
	 * Order settles overlaps: three 16-bit bands reach isRgb16 before the integral path, and a
	 * 5-6-5 frame fails every earlier test until isPacked.
	 */
	public ImageTypeSpecifier toImageTypeSpecifier() {
		if (isGray())
			return grayscaleSpecifier();
		if (isPaletted())
			return indexedSpecifier();
		if (isGrayAlpha8()) // GRAY ALPHA
			return gray8Specifier();
		if (isGrayAlpha16())
			return gray16Specifier();
		if (isRgb8())
			return rgb8Specifier();
		if (isCmykOrRgba8())
			return cmykOrRgbaSpecifier();
		if (isRgb16())
			return monochromeSpecifier();
		if (isRgba16())
			return colorSpecifier();
		if (isPacked())
			return packedSpecifier();

		// Reached only when the first band's depth is a multiple of 8; integralSpecifier can still
		// return null for unequal or unsupported depths, and those frames fall through to the
		// layouts below.
		if ((isByteAligned())) {
			ImageTypeSpecifier type = integralSpecifier();
			if (type != null)
				return type;
		}

		// A color map that isPaletted rejected, or a first sample format of 3 (which the integral
		// path maps to float), gets no specifier.
		if (colorMap != null || sampleFormats[0] == 3) {
			return null;
		}

		// create a bogus image type for a generic color space/image
		int maxBitDepth = 0;
		// The deepest band picks the data type, e.g. depths 12 and 4 give 12 and TYPE_USHORT when
		// unsigned.
		for (int i = 0; i < bitDepths.length; i++) {
			if (bitDepths[i] > maxBitDepth) {
				maxBitDepth = bitDepths[i];
			}
		}

		// Sample format 2 counts as signed, which selects TYPE_SHORT for 9 to 16 bits in
		// dataTypeFor.
		boolean isSigned = (sampleFormats[0] == 2);

		if (numBands == 1) {
			return ImageTypeSpecifier.createGrayscale(
					maxBitDepth, dataTypeFor(maxBitDepth, isSigned),
					isSigned);
		} else if (numBands == 2) {
			boolean isAlphaPremultiplied = false;
			if (extraSamples != null && extraSamples[0] == 1) {
				isAlphaPremultiplied = true;
			}
			return ImageTypeSpecifier.createGrayscale(
					maxBitDepth, dataTypeFor(maxBitDepth, isSigned),
					false, isAlphaPremultiplied);
		} else if ((numBands == 3) || (numBands == 4)) {
			// Unsigned pixels of up to 32 bits pack into one word. For example, three 10-bit bands
			// give 30 bits with red mask 0x3FF00000, green 0x000FFC00 and blue 0x3FF, and
			// dataTypeFor(30) yields TYPE_INT.
			if ((totalBitsPerPixel <= 32) && (!isSigned)) {
				int redMask = bitMask(bitDepths, 0);
				int greenMask = bitMask(bitDepths, 1);
				int blueMask = bitMask(bitDepths, 2);
				int alphaMask = 0;
				if (numBands == 4) {
					alphaMask = bitMask(bitDepths, 3);
				}
				boolean isAlphaPremultiplied = false;
				if (extraSamples != null && extraSamples[0] == 1) {
					isAlphaPremultiplied = true;
				}
				return ImageTypeSpecifier
						.createPacked(ColorSpace
										.getInstance(ColorSpace.CS_sRGB),
								redMask, greenMask, blueMask, alphaMask,
								dataTypeFor(totalBitsPerPixel, false), isAlphaPremultiplied);
			} else if (numBands == 3) {
				int[] bandOffsets = new int[] { 0, 1, 2 };
				return ImageTypeSpecifier.createInterleaved(
						ColorSpace.getInstance(ColorSpace.CS_sRGB),
						bandOffsets,
						dataTypeFor(maxBitDepth, isSigned), false, false);
			} else if (numBands == 4) {
				int[] bandOffsets = new int[] { 0, 1, 2, 3 };
				boolean isAlphaPremultiplied = false;
				if (extraSamples != null && extraSamples[0] == 1) {
					isAlphaPremultiplied = true;
				}
				return ImageTypeSpecifier.createInterleaved(
						ColorSpace.getInstance(ColorSpace.CS_sRGB),
						bandOffsets,
						dataTypeFor(maxBitDepth, isSigned), true, isAlphaPremultiplied);
			}
		} else {
			// Band counts other than 1 to 4 get a pixel-interleaved layout over a
			// GenericColorSpace without alpha.
			int dataType = dataTypeFor(maxBitDepth, isSigned);
			SampleModel sm = createSampleModel(dataType, numBands);
			ColorModel cm = createColorModel(new GenericColorSpace(numBands),
					numBands,
					dataType,
					false,
					false);
			return new ImageTypeSpecifier(cm, sm);
		}

		return null;
	}

	/**
	 * Gray requires no color map, while isPaletted requires one, so the two never both match.
	 */
	private boolean isGray() {
		return numBands == 1 &&
				(bitDepths[0] == 1 ||
						bitDepths[0] == 2 ||
						bitDepths[0] == 4 ||
						bitDepths[0] == 8 ||
						bitDepths[0] == 16 ) && colorMap == null;
	}

	private boolean isPaletted() {
		return numBands == 1 &&
				(bitDepths[0] == 1 ||
						bitDepths[0] == 2 ||
						bitDepths[0] == 4 ||
						bitDepths[0] == 7 ||
						bitDepths[0] == 8 ||
						bitDepths[0] == 16
				)
				&& colorMap != null;
	}

	private boolean isGrayAlpha8() {
		return numBands == 2 &&
				bitDepths[0] == 8 &&
				bitDepths[1] == 8;
	}

	private boolean isGrayAlpha16() {
		return numBands == 2 &&
				bitDepths[0] == 16 &&
				bitDepths[1] == 16;
	}

	private boolean isRgb8() {
		return numBands == 3 &&
				bitDepths[0] == 8 &&
				bitDepths[1] == 8 &&
				bitDepths[2] == 8;
	}

	private boolean isCmykOrRgba8() {
		// Four- and five-band frames match only when the first four bands are 8 bits deep.
		return (numBands == 4 || numBands == 5) &&
				extraSamples.length == 1 &&
				bitDepths[0] == 8 &&
				bitDepths[1] == 8 &&
				bitDepths[2] == 8 &&
				bitDepths[3] == 8;
	}

	private boolean isRgb16() {
		return numBands == 3 &&
				bitDepths[0] == 16 &&
				bitDepths[1] == 16 &&
				bitDepths[2] == 16;
	}

	private boolean isRgba16() {
		return numBands == 4 &&
				bitDepths[0] == 16 &&
				bitDepths[1] == 16 &&
				bitDepths[2] == 16 &&
				bitDepths[3] == 16;
	}

	/**
	 * Matches only 8 or 16 total bits; wider unsigned 3- or 4-band frames of up to 32 bits are
	 * packed later by the generic path.
	 */
	private boolean isPacked() {
		return (numBands == 3 || numBands == 4) &&
				(totalBitsPerPixel == 8 || totalBitsPerPixel == 16);
	}

	/**
	 * Checks only the first band; integralSpecifier verifies that the other bands have the same
	 * depth.
	 */
	private boolean isByteAligned() {
		return 0 == (bitDepths[0] % 8);
	}

	private ImageTypeSpecifier grayscaleSpecifier() {
		if (bitDepths[0] == 16)
			return ImageTypeSpecifier
					.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR);

		boolean isSigned = (sampleFormats[0] == 2);
		int dataType;
		if (bitDepths[0] <= 8) {
			dataType = DataBuffer.TYPE_BYTE;
		} else {
			dataType = sampleFormats[0] == 2 ? DataBuffer.TYPE_SHORT
					: DataBuffer.TYPE_USHORT;
		}

		// 4-bit gray is widened to an 8-bit specifier, while 1- and 2-bit depths stay as they are
		// in TYPE_BYTE.
		int depth = bitDepths[0];
		if (depth == 4) {
			depth = 8;
		}
		return ImageTypeSpecifier.createGrayscale(depth, dataType, isSigned);
	}

	/**
	 * The palette has 1 << depth entries, with depth 7 widened to 8, giving 256. colorMap holds
	 * all reds, then all greens, then all blues, each origLen long, and entries past origLen stay
	 * zero.
	 */
	private ImageTypeSpecifier indexedSpecifier() {
		int bType = bitDepths[0];

		if (bitDepths[0] == 7) {
			bType = 8;
		}

		byte reds[], greens[], blues[];
		byte alphas[] = null;

		int len = 1 << bType;
		reds = new byte[len];
		greens = new byte[len];
		blues = new byte[len];

		// origLen is capped by the map size, e.g. depth 8 with a 96-entry map gives min(256, 32) =
		// 32.
		int origLen = Math.min(1 << bitDepths[0], colorMap.length / 3);
		boolean maxBitSet = false;
		// If any entry exceeds 255, the whole map is read as 16-bit and only high bytes are kept,
		// e.g. 0xFF00 becomes 0xFF; otherwise each entry's low byte is used.
		for (int i = 0; i < colorMap.length; i++) {
			if ((colorMap[i] & 0xffff) > 255) {
				maxBitSet = true;
				break;
			}
		}

		for (int i = 0; i < origLen; i++) {
			if (maxBitSet) {
				reds[i] = (byte) ((colorMap[i] & 0xffff) >> 8 & 0xff);
				greens[i] = (byte) ((colorMap[origLen + i] & 0xffff) >> 8 & 0xff);
				blues[i] = (byte) ((colorMap[2 * origLen + i] & 0xffff) >> 8 & 0xff);
			} else {
				reds[i] = (byte) colorMap[i];
				greens[i] = (byte) colorMap[origLen + i];
				blues[i] = (byte) colorMap[2 * origLen + i];
			}
		}

		int dataType = bitDepths[0] <= 8 ? DataBuffer.TYPE_BYTE
				: DataBuffer.TYPE_USHORT;

		// alphas stays null, so the palette is opaque; depth 16 uses TYPE_USHORT.
		return ImageTypeSpecifier.createIndexed(reds, greens, blues, alphas,
				bType, dataType);
	}

	private ImageTypeSpecifier gray8Specifier() {
		int dataType = DataBuffer.TYPE_BYTE;
		boolean isAlphaPremultiplied = false;
		if (extraSamples != null && extraSamples[0] == 1) {
			isAlphaPremultiplied = true;
		}
		return ImageTypeSpecifier
				.createGrayscale(8, dataType, false, isAlphaPremultiplied);
	}

	private ImageTypeSpecifier gray16Specifier() {
		int dataType = sampleFormats[0] == 2 ? DataBuffer.TYPE_SHORT
				: DataBuffer.TYPE_USHORT;
		boolean isSigned = dataType == DataBuffer.TYPE_SHORT;
		boolean isAlphaPremultiplied = false;
		if (extraSamples != null && extraSamples[0] == 1) {
			isAlphaPremultiplied = true;
		}
		return ImageTypeSpecifier
				.createGrayscale(16, dataType, isSigned, isAlphaPremultiplied);
	}

	private ImageTypeSpecifier rgb8Specifier() {
		return ImageTypeSpecifier
				.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR);
	}

	/**
	 * Only photometric value 5 with ColorConversion available, the same test as the reader's
	 * usesDirectColor, gives the createCmyk16 specifier; every other frame gets TYPE_4BYTE_ABGR.
	 */
	private ImageTypeSpecifier cmykOrRgbaSpecifier() {
		if (ColorConversion.isAvailable() && (width == 5))
			return ImageTypeSpecifiers.createCmyk16(
					ShortConstants.getLow().getValue(), ShortConstants.getHigh().getValue());
		return ImageTypeSpecifier
				.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR);
	}

	private ImageTypeSpecifier monochromeSpecifier() {
		return ImageTypeSpecifiers.createRgb48(1);
	}

	/**
	 * Four 16-bit bands: an extra-sample value of 1 picks ARGB64, and any other value picks
	 * RGBA64.
	 */
	private ImageTypeSpecifier colorSpecifier() {
		boolean hasAlphaChannels = false;
		if (extraSamples != null && extraSamples[0] == 1) {
			hasAlphaChannels = true;
		}
		return hasAlphaChannels ? ImageTypeSpecifiers.createArgb64() : ImageTypeSpecifiers.createRgba64();
	}

	/**
	 * Masks come from bitMask, e.g. 5-6-5 gives 0xF800, 0x07E0 and 0x001F, and alphaMask stays 0
	 * for three bands. 8 total bits use TYPE_BYTE and 16 use TYPE_USHORT.
	 */
	private ImageTypeSpecifier packedSpecifier() {
		int redMask = bitMask(bitDepths, 0);
		int greenMask = bitMask(bitDepths, 1);
		int blueMask = bitMask(bitDepths, 2);
		int alphaMask = 0;
		if (numBands == 4) {
			alphaMask = bitMask(bitDepths, 3);
		}
		int dataType = totalBitsPerPixel == 8 ? DataBuffer.TYPE_BYTE
				: DataBuffer.TYPE_USHORT;
		boolean isAlphaPremultiplied = false;
		if (extraSamples != null && extraSamples[0] == 1) {
			isAlphaPremultiplied = true;
		}
		return ImageTypeSpecifier.createPacked(ColorSpace
				.getInstance(ColorSpace.CS_sRGB),
				redMask, greenMask, blueMask, alphaMask, dataType, isAlphaPremultiplied);
	}

	/**
	 * All bands must share one depth of 8, 16 or 32. Sample format 3 is refused at 8 and 16 bits
	 * and gives TYPE_FLOAT at 32; every refused case returns null so the caller falls back.
	 */
	private ImageTypeSpecifier integralSpecifier() {
		boolean bitDepthsEqual = true;
		for (int i = 1; i < bitDepths.length; i++) {
			if (bitDepths[i] != bitDepths[i - 1]) {
				bitDepthsEqual = false;
				break;
			}
		}
		if (!bitDepthsEqual) {
			return null;
		}

		int dataType = -1;
		boolean set = false;
		switch (bitDepths[0]) {
			case 8:
				if (sampleFormats[0] != 3) {
					dataType = DataBuffer.TYPE_BYTE;
					set = true;
				}
				break;
			case 16:
				if (sampleFormats[0] != 3) {
					dataType = sampleFormats[0] == 2 ? DataBuffer.TYPE_SHORT
							: DataBuffer.TYPE_USHORT;
					set = true;
				}
				break;
			case 32:
				dataType = sampleFormats[0] == 3 ? DataBuffer.TYPE_FLOAT
						: DataBuffer.TYPE_INT;
				set = true;
				break;
		}

		if (!set) {
			return null;
		}

		ColorModel cm;
		SampleModel sm = createSampleModel(dataType, numBands);
		// Gray or sRGB models are built only for 1 to 4 bands with int or float samples; other
		// data types and band counts use GenericColorSpace without alpha. For example, two 32-bit
		// float bands get gray plus alpha, and six 8-bit bands get the generic space.
		if ((numBands < 1) || (numBands > 4) ||
				((dataType != DataBuffer.TYPE_INT) &&
						(dataType != DataBuffer.TYPE_FLOAT))) {
			cm = createColorModel(new GenericColorSpace(numBands),
					numBands,
					dataType,
					false,
					false);
		} else {
			ColorSpace colorSpace;
			if (numBands <= 2) {
				colorSpace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
			} else {
				colorSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);
			}

			// With an even band count (2 or 4), the last band is treated as alpha.
			boolean accommodateAlpha = (numBands % 2 == 0);
			boolean isAlphaPremultiplied = false;
			if (accommodateAlpha &&
					(extraSamples != null) &&
					(extraSamples[0] == 1)) {
				isAlphaPremultiplied = true;
			}

			cm = createColorModel(colorSpace,
					numBands,
					dataType,
					accommodateAlpha,
					isAlphaPremultiplied);
		}

		return new ImageTypeSpecifier(cm, sm);
	}

	/**
	 * Shifts the band's all-ones mask left past every later band, so earlier bands take the higher
	 * bits; e.g. depths {5,6,5}, band 0: 31 << 11 = 0xF800.
	 */
	private int bitMask(int[] bitsPerBand, int band) {
		int mask = (1 << bitsPerBand[band]) - 1;
		for (int i = band + 1; i < bitsPerBand.length; i++) {
			mask <<= bitsPerBand[i];
		}
		return mask;
	}

	/**
	 * A 1x1 template from which ImageTypeSpecifier derives sized sample models, keeping pixel
	 * stride numBands and band offsets 0 to numBands-1.
	 */
	private SampleModel createSampleModel(int dataType, int numBands) {
		int[] bandOffsets = new int[numBands];
		for (int i = 0; i < numBands; i++) {
			bandOffsets[i] = i;
		}
		return new PixelInterleavedSampleModel(dataType,
				1, 1, // width and height
				numBands,
				numBands,
				bandOffsets);
	}

	/**
	 * Float and double models take bit sizes from the data type; for integer types, every band
	 * gets 8, 16 or 32 bits by buffer type, and any other type throws IllegalArgumentException.
	 */
	private ColorModel createColorModel(ColorSpace colorSpace,
	                                    int numBands,
	                                    int dataType,
	                                    boolean accommodateAlpha,
	                                    boolean isAlphaPremultiplied) {
		int transparency = accommodateAlpha ?
				Transparency.TRANSLUCENT : Transparency.OPAQUE;
		if ((dataType == DataBuffer.TYPE_FLOAT) ||
				(dataType == DataBuffer.TYPE_DOUBLE)) {
			return new ComponentColorModel(colorSpace,
					accommodateAlpha,
					isAlphaPremultiplied,
					transparency,
					dataType);
		} else {
			int bits = 0;
			if (dataType == DataBuffer.TYPE_BYTE) {
				bits = 8;
			} else if (dataType == DataBuffer.TYPE_SHORT ||
					dataType == DataBuffer.TYPE_USHORT) {
				bits = 16;
			} else if (dataType == DataBuffer.TYPE_INT) {
				bits = 32;
			} else {
				throw new IllegalArgumentException("dataType = " + dataType);
			}
			int[] numBits = new int[numBands];
			for (int i = 0; i < numBands; i++) {
				numBits[i] = bits;
			}
			return new ComponentColorModel(colorSpace,
					numBits,
					accommodateAlpha,
					isAlphaPremultiplied,
					transparency,
					dataType);
		}
	}

	/**
	 * Picks the smallest buffer type that holds bitsPerBand bits, e.g. 12 unsigned gives
	 * TYPE_USHORT, 12 signed gives TYPE_SHORT and 24 gives TYPE_INT; signedness matters only from
	 * 9 to 16 bits.
	 */
	private int dataTypeFor(int bitsPerBand, boolean isSigned) {
		if (bitsPerBand <= 8) {
			return DataBuffer.TYPE_BYTE;
		} else if (bitsPerBand <= 16) {
			return isSigned ? DataBuffer.TYPE_SHORT : DataBuffer.TYPE_USHORT;
		} else {
			return DataBuffer.TYPE_INT;
		}
	}
}
