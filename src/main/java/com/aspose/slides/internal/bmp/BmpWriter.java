package com.aspose.slides.internal.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

/**
 * Writes uncompressed BMP files: a 14-byte file header, then the info header from BitmapHeader,
 * then the rows from bottom to top.
 */
public class BmpWriter
{
	/**
	 * 256 rising entries from 0 to 8192. No method shown here reads this table.
	 */
	private static final int[] lookupTable = new int[]
	{
		0,
		2,
		5,
		7,
		10,
		12,
		15,
		17,
		20,
		22,
		25,
		27,
		30,
		33,
		36,
		39,
		42,
		46,
		50,
		53,
		57,
		61,
		66,
		70,
		75,
		80,
		85,
		90,
		95,
		101,
		106,
		112,
		118,
		125,
		131,
		138,
		145,
		152,
		159,
		166,
		174,
		182,
		190,
		198,
		206,
		215,
		224,
		233,
		242,
		252,
		261,
		271,
		281,
		292,
		302,
		313,
		324,
		335,
		347,
		358,
		370,
		382,
		395,
		407,
		420,
		433,
		446,
		460,
		474,
		488,
		502,
		516,
		531,
		546,
		561,
		576,
		592,
		608,
		624,
		641,
		657,
		674,
		691,
		709,
		726,
		744,
		762,
		781,
		799,
		818,
		838,
		857,
		877,
		897,
		917,
		937,
		958,
		979,
		1001,
		1022,
		1044,
		1066,
		1088,
		1111,
		1134,
		1157,
		1181,
		1204,
		1228,
		1253,
		1277,
		1302,
		1327,
		1353,
		1378,
		1404,
		1431,
		1457,
		1484,
		1511,
		1539,
		1566,
		1594,
		1623,
		1651,
		1680,
		1709,
		1739,
		1768,
		1798,
		1829,
		1859,
		1890,
		1921,
		1953,
		1985,
		2017,
		2049,
		2082,
		2115,
		2148,
		2182,
		2216,
		2250,
		2285,
		2320,
		2355,
		2390,
		2426,
		2462,
		2498,
		2535,
		2572,
		2610,
		2647,
		2685,
		2723,
		2762,
		2801,
		2840,
		2880,
		2920,
		2960,
		3000,
		3041,
		3082,
		3124,
		3166,
		3208,
		3250,
		3293,
		3336,
		3380,
		3423,
		3467,
		3512,
		3557,
		3602,
		3647,
		3693,
		3739,
		3785,
		3832,
		3879,
		3927,
		3974,
		4022,
		4071,
		4120,
		4169,
		4218,
		4268,
		4318,
		4369,
		4419,
		4471,
		4522,
		4574,
		4626,
		4679,
		4732,
		4785,
		4838,
		4892,
		4947,
		5001,
		5056,
		5111,
		5167,
		5223,
		5280,
		5336,
		5393,
		5451,
		5509,
		5567,
		5625,
		5684,
		5743,
		5803,
		5863,
		5923,
		5984,
		6045,
		6106,
		6168,
		6230,
		6293,
		6356,
		6419,
		6482,
		6546,
		6611,
		6675,
		6740,
		6806,
		6871,
		6938,
		7004,
		7071,
		7138,
		7206,
		7274,
		7342,
		7411,
		7480,
		7550,
		7619,
		7690,
		7760,
		7831,
		7903,
		7974,
		8047,
		8119,
		8192
	};

	/**
	 * Writes a buffered image to the specified {@link ImageOutputStream}, encoded as a BMP
	 *
	 * @param image              The image to encode and write
	 * @param horizontalDpi      Resolution of the image in horizontal DPI, or zero
	 * @param verticalDpi        Resolution of the image in vertical DPI, or zero
	 * @param stream             The stream to write encoded image to
	 * @throws IOException       If writing to the stream fails
	 */
	public static void writeBmp(RenderedImage image, int horizontalDpi, int verticalDpi, ImageOutputStream stream) throws IOException
	{
		// The image must really be a BufferedImage, otherwise this cast throws ClassCastException.
		writeImage((BufferedImage)image, horizontalDpi, verticalDpi, stream, false);
	}

	/**
	 * Writes the image's raster as a 64-bit BMP, each sample stored as 16 bits.
	 */
	public static void writeRawBmp(RenderedImage image, int horizontalDpi, int verticalDpi, ImageOutputStream stream) throws IOException
	{
		// The raster needs at least four bands, read as R, G, B, A, and each sample must fit in 16
		// bits.
		writeImage((BufferedImage)image, horizontalDpi, verticalDpi, stream, true);
	}

	private static void writeImage(BufferedImage image, int horizontalDpi, int verticalDpi, ImageOutputStream stream, boolean raw) throws IOException
	{
		BitmapHeader header = createInfo(image, horizontalDpi, verticalDpi, raw);
		// The pixels start right after the 14-byte file header and the info header.
		int bmDataOffset = 14 + (int)header.headerSize;
		// This size counts 4 bytes per pixel, or 8 bytes per pixel in raw mode.
		// Rows get no padding, since each row is a multiple of 4 bytes.
		int totalFileSize = bmDataOffset + header.height * (raw ? 8 : 4) * header.width;

		// The parts are written in BMP order: file header, info header, then pixels.
		writeFileHeader(totalFileSize, bmDataOffset, stream);

		header.writeHeader(stream);
		if (!raw)
		{
			writePixels(image, stream);
		}
		else
		{
			Raster raster = image.getRaster();
			writeRasterPixels(raster, stream);
		}
	}

	public static BitmapHeader createInfo(BufferedImage image, int horizontalDpi, int verticalDpi, boolean raw)
	{
		BitmapHeader info = new BitmapHeader();
		info.colorsImportant = 0;
		info.colorsUsed = 0;
		info.compression = 0;
		info.height = image.getHeight();
		info.width = image.getWidth();
		// Raw mode always reports 64 bits per pixel. Otherwise 32 bits, matching writePixels.
		info.bitCount = !raw ? (short)32 : 64;
		// Bit counts of 32 or more are capped at 24 before the shift so it does not overflow. For
		// example, 8 bits gives 256 and 32 bits gives 1 << 24.
		info.paletteSize = 1 << (info.bitCount < 32 ? info.bitCount : 24);
		info.imageSize = 0;
		// DPI is converted only when both values are non-zero, otherwise the header keeps its
		// default resolution. For example, 96 DPI becomes round(96 / 25.4 * 1000) = 3780 pixels
		// per meter.
		if (horizontalDpi != 0 && verticalDpi != 0)
		{
			info.xPixelsPerMeter = Math.round((float)horizontalDpi / 25.4f * 1000f); // pixel per meter (horizontal)
			info.yPixelsPerMeter = Math.round((float)verticalDpi / 25.4f * 1000f); // pixel per meter (vertical)
		}
		return info;
	}

	public static void writeFileHeader(int totalFileSize, int bmDataOffset, ImageOutputStream stream) throws IOException
	{
		stream.writeByte('B');
		stream.writeByte('M');
		// ImageOutputStream writes big-endian by default, so the byte order must be set to
		// little-endian before this call for BMP readers to parse it.
		stream.writeInt(totalFileSize);
		// These are the two reserved 16-bit fields, both written as zero.
		stream.writeInt(0);
		stream.writeInt(bmDataOffset);
	}

	public static void writePixels(BufferedImage image, ImageOutputStream stream) throws IOException
	{
		int w = image.getWidth(), h = image.getHeight();
		// BMP stores rows from bottom to top, so the last image row is written first.
		for (int y = h - 1; y >= 0; y--)
		{
			for (int x = 0; x < w; x++)
			{
				// getRGB gives the default sRGB ARGB value, whatever the image's colour model.
				int rgb = image.getRGB(x, y);
				int a = (rgb >> 24) & 0xFF;
				int r = (rgb >> 16) & 0xFF;
				int g = (rgb >> 8) & 0xFF;
				int b = (rgb >> 0) & 0xFF;
				// BMP wants B, G, R, A in that byte order.
				stream.writeByte(b);
				stream.writeByte(g);
				stream.writeByte(r);
				stream.writeByte(a);
			}
		}
	}

	public static void writeRasterPixels(Raster raster, ImageOutputStream stream) throws IOException
	{
		int w = raster.getWidth(), h = raster.getHeight();
		for (int y = h - 1; y >= 0; y--)
		{
			for (int x = 0; x < w; x++)
			{
				int r = raster.getSample(x, y, 0);
				int g = raster.getSample(x, y, 1);
				int b = raster.getSample(x, y, 2);
				int a = raster.getSample(x, y, 3);

				{
					// Each 16-bit sample is written low byte first, in the order B, G, R, A.
					stream.writeByte((b) & 0xFF);
					stream.writeByte((b >> 8) & 0xFF);
				}
				{
					stream.writeByte((g) & 0xFF);
					stream.writeByte((g >> 8) & 0xFF);
				}
				{
					stream.writeByte((r) & 0xFF);
					stream.writeByte((r >> 8) & 0xFF);
				}
				{
					stream.writeByte((a) & 0xFF);
					stream.writeByte((a >> 8) & 0xFF);
				}
			}
		}
	}

}
