package com.aspose.imaging.internal.metafiletext;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;

/**
 * Holds an image together with its data in BMP (DIB) layout.
 */
public final class PaintImage
{
	final static boolean verbose = false;

	final static int FILE_HEADER_SIZE = 14;

	final static int WINDOWS_COLOR_SPACE = 0x206E6957;
	final static int SRGB_COLOR_SPACE = 0x42475273;

	final static int BI_RGB = 0;
	final static int BI_RLE8 = 1;
	final static int BI_RLE4 = 2;
	final static int BI_BITFIELDS = 3;
	final static int BI_JPEG = 4;
	final static int BI_PNG = 5;

	private java.awt.image.BufferedImage bitmap;
	byte[] data;
	int size;

	private int hash = 0;

	/**
	 * Default constructor. <i>data</i> field is not initialized.
	 */
	public PaintImage()
	{
	}

	/**
	 * Creates a paint image object from a data array.
	 *
	 * @param data image data
	 */
	public PaintImage(byte[] data)
	{
		this.data = data;
	}

	/**
	 * Creates a paint image from an encoded data array.
	 *
	 * @param data   encoded data
	 * @param format receives the image type, may be null
	 * @throws ImageException2
	 */
	public PaintImage(byte[] data, int[] format) throws ImageException2
	{
		try
		{
			ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
			java.util.Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);

			if (readers.hasNext())
			{
				ImageReader reader = readers.next();
				String type = reader.getFormatName();

				reader.setInput(stream);
				bitmap = reader.read(0);

				if (type.equalsIgnoreCase("BMP"))
				{

					// BMP input is kept as given, including its file header; size excludes those
					// 14 bytes.
					this.data = data;
					// strip 14-byte file header
					size = this.data.length - 14;

				} else if (type.equalsIgnoreCase("PNG") || type.equalsIgnoreCase("JPEG")
						|| type.equalsIgnoreCase("JPG"))
				{

					// The format out-parameter is set only for JPEG and PNG input in this
					// constructor.
					int imageType = type.equalsIgnoreCase("JPEG") || type.equalsIgnoreCase("JPG") ? BI_JPEG : BI_PNG;

					if (format != null)
						format[0] = imageType;

					// mimic a BMP image structure for JPEG/PNG image by placing encoded data
					// into BMP data array.

					int offset = 14 + 40;

					this.data = new byte[offset + data.length];

					// writeFileHeader stores data.length as the file size, so the array must be
					// allocated at its final size first.
					writeFileHeader(offset);
					writeInfoHeader(40, 0, imageType, data.length, 0, 0);

					for (int i = 0, j = offset; i < data.length; i++, j++)
						this.data[j] = data[i];

					// strip 14-byte file header
					size = this.data.length - 14;
				}
			} else
			{
				int[] imageInfo = new int[1];

				// Input with no ImageIO reader is decoded by the class's own DIB parser; the array
				// is still stored as given.
				bitmap = decodeImageWithFormat(data, imageInfo);

				boolean isBmpImage = (bitmap != null) && imageInfo[0] != BI_JPEG && imageInfo[0] != BI_PNG;

				this.data = data;
				// strip 14-byte file header
				size = this.data.length - 14;
			}
		} catch (java.io.IOException ex)
		{
			throw new ImageException2("Can't read image");
		}
	}

	/**
	 * Creates a paint image in BMP format from a buffered image.
	 *
	 * @param image      buffered image
	 * @param useEncoded use JPG or PNG if possible
	 * @param format     receives the image type, may be null
	 * @throws ImageException2
	 */
	public PaintImage(java.awt.image.BufferedImage image, boolean useEncoded, int[] format) throws ImageException2
	{
		// The bitmap field must be set before any writeInfoHeader call, because that method takes
		// the width and height from it rather than from its arguments.
		bitmap = image;
		int i;
		java.awt.image.IndexColorModel imageModel = null;
		java.awt.image.ColorModel model = image.getColorModel();

		int type = BI_RGB;

		if (model.hasAlpha())
		{
			if (!(model instanceof java.awt.image.IndexColorModel) || (((java.awt.image.IndexColorModel) model).getPixelSize() > 8))
			{
				// bitmap with alpha channel: create 32-bit bitmap and encode alpha value into it.

				type = BI_BITFIELDS;

				// Each pixel takes 4 bytes, so rows are already 4-byte aligned and need no
				// padding.
				int dataSize = image.getWidth() * image.getHeight() * 4;

				data = new byte[FILE_HEADER_SIZE + 108 + dataSize];

				writeFileHeader(FILE_HEADER_SIZE + 108);
				writeInfoHeader(108, 32, BI_BITFIELDS, dataSize, 0, 0);
				// The arguments are alpha, red, green and blue masks, matching the ARGB int from
				// getRGB. The method stores them in red, green, blue, alpha order at info-header
				// offsets 40, 44, 48 and 52.
				writeBitfieldsHeader(0xFF000000, 0x00FF0000, 0x0000FF00, 0x000000FF);

				int pos = FILE_HEADER_SIZE + 108;

				for (int y = 0; y < image.getHeight(); y++)
					for (int x = 0; x < image.getWidth(); x++, pos += 4)
						BinaryConverter.putInt(data, pos, image.getRGB(x, y));
			} else
			{
				imageModel = (java.awt.image.IndexColorModel) model;

				// Buffered Image model has alpha pixels, but data format only allows 8-bit indexed images.
				// Allow 8, 4, 2 or 1 bits per index.

				int bitsPerPixel = imageModel.getPixelSize();

				// Index sizes of 1 and 2 bits are kept, 3 and 4 become 4, and anything from 5 to 8
				// becomes 8. For example, a 3-bit model gets a 16-entry table.
				if (bitsPerPixel > 2)
				{
					if (bitsPerPixel <= 4)
						bitsPerPixel = 4;
					else
						bitsPerPixel = 8;
				}

				int colorCount = 1 << bitsPerPixel;
				// Example: width 10 at 4 bits per pixel gives (40 + 31) / 32 * 4 = 8 bytes per
				// row, so each row is padded to a 4-byte boundary.
				int scanWidth = (image.getWidth() * bitsPerPixel + 31) / 32 * 4; // round up to multiple of 32 bits
				int dataSize = scanWidth * image.getHeight();

				data = new byte[FILE_HEADER_SIZE + 40 + colorCount * 4 + dataSize];

				writeFileHeader(FILE_HEADER_SIZE + 40 + colorCount * 4);
				writeInfoHeader(40, bitsPerPixel, type, dataSize, 0, 0);

				int tablePos = FILE_HEADER_SIZE + 40;

				for (i = 0; i < colorCount; i++)
				{
					// color table layout: Blue | Green | Red | Alpha
					data[tablePos++] = (byte)imageModel.getBlue(i);
					data[tablePos++] = (byte)imageModel.getGreen(i);
					data[tablePos++] = (byte)imageModel.getRed(i);
					data[tablePos++] = (byte)imageModel.getAlpha(i);
				}

				java.awt.image.Raster raster = image.getRaster();
				int pixelsPerByte = 8 / bitsPerPixel;
				int width = image.getWidth();
				int height = image.getHeight();

				for (int y = 0, pos = FILE_HEADER_SIZE + 40 + colorCount * 4; y < height; y++, pos += scanWidth)
				{
					int bits = 0;
					int scanPos = pos;
					int val = 0;

					for (int x = 0; x < width; x++)
					{
						int index = raster.getSample(x, y, 0);

						// A full byte is flushed only when the next pixel arrives, so the last
						// partly or fully filled byte of a row is written after the loop.
						if (bits >= 8)
						{
							data[scanPos++] = (byte)val;
							val = 0;
							bits = 0;
						}

						// Packs indices from the high bits down. At 4 bits per pixel the first
						// pixel lands in bits 7..4 (shift 8-4-0 = 4) and the second in bits 3..0
						// (shift 8-4-4 = 0).
						val = val | (index << (8 - bitsPerPixel - bits));
						bits += bitsPerPixel;
					}

					if (bits > 0) // write out whatever is left
						data[scanPos] = (byte)val;
				}
			}
		} else
		{
			boolean allowJPEG = false;
			boolean allowPNG = false;
			byte[] encoded = null;

			if (useEncoded)
			{
				allowJPEG = javax.imageio.ImageIO.getImageWritersByFormatName("JPEG").hasNext();
				allowPNG = javax.imageio.ImageIO.getImageWritersByFormatName("PNG").hasNext();
			}

			if (allowJPEG || allowPNG)
			{
				// convert image to PNG or JPEG

				try
				{
					java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();

					// PNG is chosen for indexed images, or when no JPEG writer exists; everything
					// else goes to JPEG.
					if (allowPNG && (model instanceof java.awt.image.IndexColorModel || !allowJPEG))
					{
						type = BI_PNG;
						javax.imageio.ImageIO.write(image, "PNG", stream);
					} else
					{
						type = BI_JPEG;
						javax.imageio.ImageIO.write(image, "JPEG", stream);
					}

					// If writing throws, encoded stays null and the code falls through to the raw
					// bitmap branches below.
					encoded = stream.toByteArray();
				} catch (java.io.IOException ex)
				{
				}
			}

			if (encoded != null)
			{
				// mimic a BMP image structure for JPEG/PNG image.

				int offset = 14 + 40;

				data = new byte[offset + encoded.length];

				writeFileHeader(offset);
				writeInfoHeader(40, 0, type, encoded.length, 0, 0);

				for (i = 0, offset = 14 + 40; i < encoded.length; i++, offset++)
					data[offset] = encoded[i];
			} else if (model instanceof java.awt.image.IndexColorModel && ((java.awt.image.IndexColorModel) model).getPixelSize() <= 8)
			{
				imageModel = (java.awt.image.IndexColorModel) model;

				// Data format only allows 8-bit indexed images.
				// Allow 8, 4, 2 or 1 bits per index.

				int bitsPerPixel = imageModel.getPixelSize();

				if (bitsPerPixel > 2)
				{
					if (bitsPerPixel <= 4)
						bitsPerPixel = 4;
					else
						bitsPerPixel = 8;
				}

				int colorCount = 1 << bitsPerPixel;
				int scanWidth = (image.getWidth() * bitsPerPixel + 31) / 32 * 4; // round up to multiple of 32 bits
				int dataSize = scanWidth * image.getHeight();

				data = new byte[FILE_HEADER_SIZE + 40 + colorCount * 4 + dataSize];

				writeFileHeader(FILE_HEADER_SIZE + 40 + colorCount * 4);
				writeInfoHeader(40, bitsPerPixel, type, dataSize, 0, 0);

				int tablePos = FILE_HEADER_SIZE + 40;

				for (i = 0; i < colorCount; i++)
				{
					// color table layout: Blue | Green | Red | Reserved
					data[tablePos++] = (byte)imageModel.getBlue(i);
					data[tablePos++] = (byte)imageModel.getGreen(i);
					data[tablePos++] = (byte)imageModel.getRed(i);
					data[tablePos++] = 0; // pad byte
				}

				java.awt.image.Raster raster = image.getRaster();
				int pixelsPerByte = 8 / bitsPerPixel;
				int width = image.getWidth();
				int height = image.getHeight();

				for (int y = 0, pos = FILE_HEADER_SIZE + 40 + colorCount * 4; y < height; y++, pos += scanWidth)
				{
					int bits = 0;
					int scanPos = pos;
					int val = 0;

					for (int x = 0; x < width; x++)
					{
						int index = raster.getSample(x, y, 0);

						if (bits >= 8)
						{
							data[scanPos++] = (byte)val;
							val = 0;
							bits = 0;
						}

						val = val | (index << (8 - bitsPerPixel - bits));
						bits += bitsPerPixel;
					}

					if (bits > 0) // write out whatever is left
						data[scanPos] = (byte)val;
				}
			} else
			{
				// create a 24-bit bitmap.

				type = BI_RGB;

				int bitsPerPixel = 24;
				int offset = FILE_HEADER_SIZE + 40;
				int scanWidth = (image.getWidth() * bitsPerPixel + 31) / 32 * 4; // round up to multiple of 32 bits
				int dataSize = scanWidth * image.getHeight();

				data = new byte[offset + dataSize];

				writeFileHeader(offset);
				writeInfoHeader(40, bitsPerPixel, type, dataSize, 0, 0);

				for (int y = 0; y < image.getHeight(); y++, offset += scanWidth)
				{
					int pos = offset;

					for (int x = 0; x < image.getWidth(); x++)
					{
						// pixel layout: Blue | Green | Red
						int color = image.getRGB(x, y);

						data[pos++] = (byte)color; // blue
						data[pos++] = (byte)(color >> 8); // green
						data[pos++] = (byte)(color >> 16); // red
					}
				}
			}
		}

		if (format != null)
			format[0] = type;

		size = data.length - 14;
	}

	public int readDibData(byte[] buffer, int index, int infoSize, int bitmapSection, int bitmapSize) throws java.io.IOException
	{
		int i, n, offsetBits;

		// calculate image size and allocate memory

		// image size spans from the info header to the end of the bitmap bits

		size = bitmapSection + bitmapSize - index;

		// When the block is too short, index is returned unchanged and nothing is allocated.
		if (size < 40) // no bitmap header or invalid image
		{
			bitmap = null;
			size = 0;
			return index;
		}

		// number of bits per pixel
		int bitCount = BinaryConverter.getUShort(buffer, 14 + index);
		// bitmap info header size
		int headerSize = BinaryConverter.getInt(buffer, index);
		// compression identifier
		int compression = BinaryConverter.getInt(buffer, 16 + index);

		// The long cast keeps bitmapSection + bitmapSize from wrapping past Integer.MAX_VALUE
		// before it is compared with the buffer length.
		if (headerSize < 0 || headerSize > size || bitmapSize < 0 || (long) bitmapSection + bitmapSize > buffer.length)
			throw new java.io.IOException("Invalid bitmap header.");

		// size of color space table, comes after bitmap info header; when 0 => 2**bitCount

		int colorsUsed = 0;

		if (bitCount < 15)
		{
			colorsUsed = BinaryConverter.getInt(buffer, 32 + index);

			// A count of zero, or one larger than the index range, is replaced by 2^bitCount. For
			// example, 8 bits per pixel gives 256 entries, which is 1024 bytes after the multiply
			// below.
			if (colorsUsed == 0 || colorsUsed > (1 << bitCount))
				colorsUsed = 1 << bitCount;

			colorsUsed *= 4; // 4 bytes per color table entry
		} else if (headerSize == 40 && compression == BI_BITFIELDS)
		{
			colorsUsed = 3 * 4; // mask fields are 32-bit values
		}

		// enlarge Size if it leaves no room for the color table
		if ((size - headerSize - bitmapSize) < colorsUsed)
			size = headerSize + bitmapSize + colorsUsed;

		// allocate 32-bit array (need to re-align data by 4, in case of color palette array)
		// (file header takes 14 bytes)

		int align = 0;

		// Pads the file to a multiple of 4. Example: 14 + size = 57 gives align = 15 * 4 - 57 = 3.
		if ((14 + size) % 4 != 0)
			align = ((14 + size) / 4 + 1) * 4 - (14 + size);

		int arraySize = 14 + size + align;

		data = new byte[arraySize];

		// get header as is

		for (i = 0; i < headerSize; i++)
			data[FILE_HEADER_SIZE + i] = buffer[index + i];

		// due to difference between info header size, fill NumberOfColors field

		if (compression != BI_BITFIELDS)
			BinaryConverter.putInt(data, 14 + 32, colorsUsed / 4);

		// The color table bytes that are present in the source are copied after the ramp, over the
		// start of the table area.
		n = infoSize - headerSize; // number of color table bytes available

		// get color space table

		if (n < colorsUsed)
		{
			// Colors in table do not fill color area. A gray ramp is written behind the info block.

			for (i = 0; i < colorsUsed; i += 4)
			{
				// The gray ramp runs from black to white. With two entries (colorsUsed = 8), i = 0
				// gives 0 and i = 4 gives 255.
				byte color = (byte)((255 * i) / (colorsUsed - 4));
				int pos = FILE_HEADER_SIZE + infoSize + i;

				data[pos] = color; // blue
				data[pos + 1] = color; // green
				data[pos + 2] = color; // red
				data[pos + 3] = 0; // reserved
			}
		} else
		{
			// whole color table is available
			n = colorsUsed;
		}

		for (i = 0; i < n; i++)
			data[FILE_HEADER_SIZE + headerSize + i] = buffer[index + headerSize + i];

		// Pixel bits go directly after the info header and the full color table. This value is
		// also written as bfOffBits.
		offsetBits = 14 + headerSize + colorsUsed;

		for (i = 0; i < bitmapSize; i++)
			data[offsetBits + i] = buffer[bitmapSection + i];

		// pad array out to multiple of 4
		for (i = 14 + size; i < arraySize; i++)
			data[i] = 0;

		// write file and data header

		data[0] = 'B';
		data[1] = 'M';
		BinaryConverter.putInt(data, 2, data.length);
		BinaryConverter.putInt(data, 6, 0);
		BinaryConverter.putInt(data, 10, offsetBits);

		index += size;

		return index;
	}

	private void writeFileHeader(int offset)
	{
		data[0] = 'B';
		data[1] = 'M';

		BinaryConverter.putInt(data, 2, data.length);
		BinaryConverter.putInt(data, 6, 0); // reserved
		BinaryConverter.putInt(data, 10, offset); // data offset in file
	}

	private void writeInfoHeader(int infoSize, int bitsPerPixel, int compression, int imageSize, int hres, int vres)
	{
		BinaryConverter.putInt(data, FILE_HEADER_SIZE, (int)infoSize);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 4, (int)bitmap.getWidth());
		// The negative height marks a top-down DIB, so the first stored row is the top row of the
		// image; every writer in this class stores rows in that order.
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 8, (int)-bitmap.getHeight());

		BinaryConverter.putShort(data, FILE_HEADER_SIZE + 12, (short)1); // planes
		BinaryConverter.putShort(data, FILE_HEADER_SIZE + 14, (short)bitsPerPixel); // bits per pixel
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 16, (int)compression);

		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 20, (int)imageSize);

		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 24, (int)hres);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 28, (int)vres);

		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 32, (int)0); // number of colors used
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 36, (int)0); // number of important colors
	}

	private void writeBitfieldsHeader(int amask, int rmask, int gmask, int bmask)
	{
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 40, (int)rmask);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 44, (int)gmask);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 48, (int)bmask);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 52, (int)amask);

		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 56, (int)WINDOWS_COLOR_SPACE); // color space

		java.util.Arrays.fill(data, FILE_HEADER_SIZE + 60, FILE_HEADER_SIZE + 94, (byte)0);
	}

	public void loadEncodedData(byte[] buffer, int start, int length, boolean isBitmapInfo) throws java.io.IOException
	{
		int i, headerSize, offset;

		size = length;

		if (size < 40) // no bitmap header or invalid image
		{
			bitmap = null;
			size = 0;
			return;
		}

		// allocate 32-bit array (need to re-align data by 4, in case of color palette array)
		// (file header takes 14 bytes)

		int align = 0;

		if ((14 + size) % 4 != 0)
			align = ((14 + size) / 4 + 2) * 4 - (14 + size);

		int arraySize = 14 + size + align;

		data = new byte[arraySize];

		for (i = 0; i < size; i++)
			data[FILE_HEADER_SIZE + i] = buffer[start + i];

		// in case of DIB is not 4-byte aligned
		for (i = 14 + size; i < arraySize; i++)
			data[i] = 0;

		// write file and data header

		data[0] = 'B';
		data[1] = 'M';
		BinaryConverter.putInt(data, 2, (int)(FILE_HEADER_SIZE + size));
		BinaryConverter.putInt(data, 6, 0);

		// bitmap info header size
		headerSize = BinaryConverter.getInt(buffer, start);
		// number of bits per pixel
		short bitCount = BinaryConverter.getShort(buffer, 14 + start);

		// size of color space table, comes after bitmap info header; when 0 => 2**bitCount
		int colorsUsed = BinaryConverter.getInt(buffer, 32 + start);

		if (colorsUsed == 0 && bitCount <= 8)
			colorsUsed = 1 << bitCount;

		// no color table for high bit depths
		if (isBitmapInfo && bitCount > 8 || (bitCount > 16))
			colorsUsed = 0;

		// Entries take 2 bytes each when isBitmapInfo is set and 4 otherwise. Example: a 40-byte
		// header with 256 colors and 4-byte entries gives 14 + 40 + 1024 = 1078.
		offset = 14 + headerSize + colorsUsed * (isBitmapInfo ? 2 : 4) + 0;
		BinaryConverter.putInt(data, 10, (int)offset);
	}

	public int copyTo(byte[] data, int index)
	{
		if (this.data == null)
			return index;

		// Copies the DIB without its 14-byte file header; the target array needs at least size
		// free bytes from index.
		System.arraycopy(this.data, 14, data, index, size);

		return index + size;
	}

	/**
	 * Reads BITMAPCOREINFO DIB image from a data array.
	 *
	 * @param buffer source data array
	 * @param start  start index in the data array
	 * @param end    end index in the data array
	 * @return end of block
	 */
	public int decodeCoreBitmap(byte[] buffer, int start, int end) throws ImageException2
	{
		int index = start;

		if (end - index < 16) // no bitmap header
		{
			bitmap = null;
			size = 0;
			return 0;
		}

		int i;
		int width = BinaryConverter.getUShort(buffer, index);
		index += 2;

		int height = BinaryConverter.getUShort(buffer, index);
		index += 2;

		int planes = BinaryConverter.getUShort(buffer, index);
		index += 2;

		// number of bits per pixel
		int bitCount = BinaryConverter.getUShort(buffer, index);
		index += 2;

		if (planes != 1)
			throw new ImageException2("Error reading bitmap.");

		// Rejects blocks too short for all rows; the long arithmetic avoids int overflow for large
		// dimensions. Rows are 2-byte aligned: width 3 at 4 bits gives (12 + 15) / 16 * 2 = 2
		// bytes.
		if (((long) bitCount * width + 15) / 16 * 2 * height > end - index)
			throw new ImageException2("Error reading bitmap.");

		// scan width is rounded to multiple of 2
		int scanWidth = (bitCount * width + 15) / 16 * 2;

		// create 24-bit bitmap
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);

		switch (bitCount)
		{
			case 32: // 32 bits per pixel
			case 24: // 24 bits per pixel
			{
				int bytesPerPoint = bitCount / 8;

				for (int y = 0; y < height; y++, index += scanWidth)
				{
					int pos = index;

					for (int x = 0; x < width; x++, pos += bytesPerPoint)
					{
						int color = BinaryConverter.getInt(buffer, pos);
						// getInt reads four bytes even for 24-bit pixels, and the mask keeps only
						// the low 24 bits.
						image.setRGB(x, y, color & 0xFFFFFF); // strip alpha for 32-bit bitmap
					}
				}

				break;
			}

			case 16: // 16 bits per pixel
			{
				for (int y = 0; y < height; y++, index += scanWidth)
				{
					int pos = index;

					for (int x = 0; x < width; x++, pos += 2)
					{
						short color = BinaryConverter.getShort(buffer, pos);

						// Scales 5-bit channels to 8 bits with rounding: 31 becomes 255 and 16
						// becomes 132.
						int blue = (int)((color & 31) / 31.0 * 255.0 + 0.5);
						int green = (int)(((color >> 5) & 31) / 31.0 * 255.0 + 0.5);
						int red = (int)(((color >> 10) & 31) / 31.0 * 255.0 + 0.5);

						image.setRGB(x, y, blue | (green << 8) | (red << 16));
					}
				}

				break;
			}

			case 8: // 8 bits per pixel
			{
				for (int y = 0; y < height; y++, index += scanWidth)
				{
					for (int x = 0, pos = index; x < width; x++, pos += 1)
					{
						int color = buffer[pos] & 0xFF;
						// 8-bit pixels are treated as gray levels, not palette indices.
						image.setRGB(x, y, color | (color << 8) | (color << 16));
					}
				}

				break;
			}

			case 1:
			case 2:
			case 4: // 1, 2 or 4 bits per pixel - build palette
			{
				byte bitsPerPixel = (byte)bitCount;
				int pixelPerByte = (8 / bitsPerPixel);
				int colorCount = 1 << bitsPerPixel;
				int[] palette = new int[colorCount];

				for (i = 0; i < colorCount; i++)
				{
					// linear interpolation from black towards white
					int color = (int)(255.0 * i / (colorCount - 1) + 0.5);
					palette[i] = color | (color << 8) | (color << 16);
				}

				for (int y = 0; y < height; y++, index += scanWidth)
				{
					int val = 0;

					for (int x = 0, k = 0, pos = index; x < width; x++)
					{
						if (k == 0)
						{
							k = pixelPerByte;
							val = buffer[pos] & 0xFF;
							pos += 1;
						}

						// The next pixel sits in the top bits of val; shifting left and masking to
						// 8 bits moves the following pixel up.
						image.setRGB(x, y, palette[val >> (8 - bitsPerPixel)]);
						val = (val << bitsPerPixel) & 255;
						k -= 1;
					}
				}

				break;
			}

			default:
				throw new ImageException2("Error reading bitmap: unknown pixel format.");
		}

		bitmap = image;
		// Here size is the number of bytes consumed, and data holds the raw block without a BMP
		// file header, unlike the other loaders.
		size = index - start;

		data = new byte[size];

		for (i = 0; i < data.length; i++)
			data[i] = buffer[start++];

		return size;
	}

	/**
	 * Creates DIB from a BITMAPCOREINFO image.
	 *
	 * @param buffer source data array
	 * @param start  start index in the data array
	 * @param end    end index in the data array
	 * @return end of block
	 */
	public int convertCoreToDib(byte[] buffer, int start, int end) throws ImageException2
	{
		int index = start;

		if (end - index < 16) // no bitmap header
		{
			bitmap = null;
			size = 0;
			data = null;
			return 0;
		}

		int dataSize;

		BinaryConverter.getShort(buffer, index); // bitmap type
		index += 2;

		int width = BinaryConverter.getShort(buffer, index);
		index += 2;

		int height = BinaryConverter.getShort(buffer, index);
		index += 2;

		BinaryConverter.getShort(buffer, index); // bytes per scan line
		index += 2;

		index++; // planes

		// number of bits per pixel
		byte bitCount = buffer[index++];

		if (width < 0 || height < 0 || bitCount <= 0
				|| ((long) bitCount * width + 15) / 16 * 2 * height > end - index)
			throw new ImageException2("Error reading bitmap.");

		// scan width is rounded to multiple of 2
		int scanWidth = (bitCount * width + 15) / 16 * 2;

		// Round up to multiple of 32 bits.

		int newWidth = (bitCount * width + 31) / 32 * 4;

		// Reserve color table space for bitmaps below 16bpp.

		int colorCount = 0;
		if (bitCount < 16)
			colorCount = 1 << bitCount;

		int dataOffset = 14 + 40 + colorCount * 4;

		// Create DIB.

		dataSize = newWidth * height;

		// The new array is zero-filled, so the reserved color table stays all zero and row padding
		// bytes stay zero.
		data = new byte[dataOffset + dataSize];
		size = data.length - 14;

		writeFileHeader(dataOffset);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE, 40);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 4, width);
		// Rows are copied in source order, and the negative height declares the first copied row
		// as the top.
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 8, -height);
		BinaryConverter.putShort(data, FILE_HEADER_SIZE + 12, (short)1); // planes
		BinaryConverter.putShort(data, FILE_HEADER_SIZE + 14, (short)bitCount); // bits per pixel
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 16, BI_RGB);
		BinaryConverter.putInt(data, FILE_HEADER_SIZE + 20, dataSize);

		// Copy pixel data to the new bitmap.

		int h = height;

		for (int y = 0; y < h; y++)
			System.arraycopy(buffer, index + scanWidth * y, data, dataOffset + newWidth * y, scanWidth);

		index += scanWidth * height;

		// Returns the number of source bytes consumed: the 10-byte header plus the pixel rows.
		return index - start;
	}

	/**
	 * Returns java.awt.image.BufferedImage corresponding to the DIB.
	 *
	 * @param data source data array
	 * @return an image
	 */
	static BufferedImage decodeImage(byte[] data)
	{
		return decodeImageWithFormat(data, null);
	}

	static BufferedImage decodeImageWithFormat(byte[] data, int[] imageType)
	{
		int base, offset = 0;
		java.awt.image.ColorModel model = null;
		java.awt.image.BufferedImage image = null;

		base = 14; // added to all offsets to compensate for 14-byte file header

		// Requires data to begin with the 14-byte file header; bfOffBits is an offset from the
		// start of that header.
		int bfOffBits = BinaryConverter.getInt(data, 10); // offset to bitmap data
		int bcSize = BinaryConverter.getInt(data, base); // size of the bitmap info header
		int biWidth = 0; // logical bitmap width, in pixels
		int biHeight = 0; // logical bitmap height (positive - bottom-up, negative - top-down DIB)

		int rmask = 0, gmask = 0, bmask = 0, amask = 0; // masks for red, green, blue and alpha
		int biBitCount = 0; // bits per pixel for the bitmap
		int biCompression = 0; // compression specifier
		int biClrUsed = 0; // number of indexed colors used by the bitmap

		int tableSize;

		if (bcSize == 12) // BITMAPCOREHEADER
		{
			// BITMAPCOREHEADER has 16-bit width, height and bit-count fields at offsets 4, 6 and
			// 10.
			biWidth = BinaryConverter.getShort(data, base + 4);
			biHeight = BinaryConverter.getShort(data, base + 6);
			biBitCount = BinaryConverter.getShort(data, base + 10);
			biCompression = 0; // uncompressed (BI_RGB)
			biClrUsed = 0; // unknown

		} else // BITMAPINFOHEADER
		{
			biWidth = BinaryConverter.getInt(data, base + 4);
			biHeight = BinaryConverter.getInt(data, base + 8);
			biBitCount = BinaryConverter.getShort(data, base + 14);
			biCompression = BinaryConverter.getInt(data, base + 16);
			biClrUsed = BinaryConverter.getInt(data, base + 32);

			// Masks are read for headers longer than 40 bytes or for BI_BITFIELDS. The alpha mask
			// is read only when the header extends past offset 52.
			if (bcSize > 40 || biCompression == BI_BITFIELDS)
			{
				// read bit masks

				rmask = BinaryConverter.getInt(data, base + 40);
				gmask = BinaryConverter.getInt(data, base + 44);
				bmask = BinaryConverter.getInt(data, base + 48);

				if (bcSize > 52)
				{
					amask = BinaryConverter.getInt(data, base + 52);
				}
			}
		}

		// height of bitmap, in pixels

		int height = Math.abs(biHeight);

		if (imageType != null)
			imageType[0] = biCompression;

		switch (biCompression)
		{
			case BI_RGB: // uncompressed
			{
				if (!fitsData(data, bfOffBits, biWidth, height, biBitCount))
					return null;

				// scan width is rounded to the 4-byte boundary
				int scans = (biWidth * biBitCount + 31) / 32 * 4;

				if (biBitCount == 1)
				{
					// monochrome - two-color table

					tableSize = 2;

					byte[] table = // BGRX8888 -> RGB888
							new byte[tableSize * 3 + 3];

					int m = 0;
					int color = base + bcSize;

					for (int i = 0; i < 3; i++, color += 4)
					{
						table[m++] = data[color + 2];
						table[m++] = data[color + 1];
						table[m++] = data[color];
					}

					model = new java.awt.image.IndexColorModel(biBitCount, tableSize, table, 0, false);
					image = createIndexedImage(model, biWidth, biHeight, data, bfOffBits, biBitCount, scans);

				} else if (biBitCount <= 8)
				{
					// indexed color space
					// color table is located within the file at this offset

					int colorTableOffset = base + bcSize;

					// The table size comes from the gap between the end of the info header and the
					// pixel data. Example: bfOffBits 1078 with a 40-byte header gives (1078 - 54)
					// / 4 = 256 entries.
					tableSize = (bfOffBits - colorTableOffset) / 4;

					byte[] table = // BGRX8888 -> RGB888
							new byte[tableSize * 3 + 3];

					int color = 0;
					int m = color;

					for (int i = 0; i < tableSize; i++, color += 4)
					{
						table[m++] = data[colorTableOffset + color + 2];
						table[m++] = data[colorTableOffset + color + 1];
						table[m++] = data[colorTableOffset + color];
					}

					model = new java.awt.image.IndexColorModel(biBitCount, tableSize, table, 0, false);
					image = createIndexedImage(model, biWidth, biHeight, data, bfOffBits, biBitCount, scans);

				} else if (biBitCount == 16)
				{
					// XXX5-5-5 format
					return reencodeAsPng(createDirectImage(biWidth, biHeight, data, bfOffBits, biBitCount, 0x7C00,
							0x03E0, 0x001F, amask, scans));
				} else if (biBitCount == 24)
				{
					// BGR888 format
					model = new java.awt.image.ComponentColorModel(
							java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB), false, false, 1,
							java.awt.image.DataBuffer.TYPE_BYTE);
					image = createIndexedImage(model, biWidth, biHeight, data, bfOffBits, biBitCount, scans);
				} else
				{
					// XXX8 or X8888 format
					return reencodeAsPng(createDirectImage(biWidth, biHeight, data, bfOffBits, biBitCount, 0x00FF0000,
							0x0000FF00, 0x000000FF, 0, scans));
				}

				break;
			}
			case BI_BITFIELDS: // pixels described by bit field masks

				if (!fitsData(data, bfOffBits, biWidth, height, biBitCount))
					return null;

				offset = (biWidth * biBitCount + 31) / 32 * 4;
				return reencodeAsPng(
						createDirectImage(biWidth, biHeight, data, bfOffBits, biBitCount, rmask, gmask, bmask, amask,
								offset));

			case BI_JPEG:
			case BI_PNG:

				try
				{
					// For embedded JPEG or PNG, the encoded stream starts at bfOffBits and runs to
					// the end of the array.
					image = javax.imageio.ImageIO
							.read(new java.io.ByteArrayInputStream(data, bfOffBits, data.length - bfOffBits));

				} catch (java.io.IOException ex)
				{
				}

				return image;

			case BI_RLE4:
				return null;

			case BI_RLE8:
				return null;

			default:
				// error
				return null;
		}

		// Indexed images are round-tripped through PNG before being returned.
		if (model instanceof java.awt.image.IndexColorModel)
		{
			// Index color model requires special treatment - convert DIB to PNG and then read back.

			image = reencodeAsPng(image);
		}

		return image;
	}

	// Returns new BufferedImage reencoded by PNG.
	// If failed, original BufferedImage is returned.

	private static BufferedImage reencodeAsPng(BufferedImage image)
	{
		java.io.ByteArrayOutputStream output_stream = new java.io.ByteArrayOutputStream();

		try
		{
			// On any IOException or IndexOutOfBoundsException, the original image is returned
			// unchanged.
			javax.imageio.ImageIO.write(image, "png", output_stream);

			// four trailing zero bytes are appended after the PNG data

			output_stream.write(0);
			output_stream.write(0);
			output_stream.write(0);
			output_stream.write(0);

			image = javax.imageio.ImageIO
					.read(new java.io.ByteArrayInputStream(output_stream.toByteArray()));

		} catch (java.io.IOException | java.lang.IndexOutOfBoundsException ex)
		{
		}

		return image;
	}

	// Checks that the pixel rows described by the header are present in the data array.

	private static boolean fitsData(byte[] data, int offset, int width, int rows, int bitCount)
	{
		if (width < 0 || rows < 0 || bitCount <= 0 || offset < 0 || offset > data.length)
			return false;

		// Counts unpadded row bytes, so this is a lower bound on the space needed. Example: width
		// 10 at 24 bits needs (240 + 7) / 8 = 30 bytes per row.
		long rowBytes = ((long) width * bitCount + 7) / 8;

		return rowBytes * rows <= data.length - offset;
	}

	private static BufferedImage createIndexedImage(java.awt.image.ColorModel model, int width, int height, byte[] data,
													int base, int bCount, int scans)
	{
		int rows = Math.abs(height);
		int scansize = (width * bCount + 15) / 16 * 2;
		byte[] img = new byte[(rows * scansize * 4 + 3) / 4];

		int index = 0;
		int offset, step;

		if (height > 0) // bottom-up DIB
		{
			// Bottom-up rows are read from the last stored row backwards, so the output starts
			// with the top row. Example: 3 rows of 8 bytes at base 54 start at 70.
			offset = base + (rows - 1) * scans;
			step = -scans;

		} else
		{
			offset = base;
			step = scans;
		}

		if (bCount <= 8)
		{
			index = 0; // empty DIB array index
			// bytes per row of packed pixels
			int count = (width * bCount + 7) / 8;

			// Output rows are packed back to back with (width * bCount + 7) / 8 bytes each,
			// dropping the DIB row padding.
			for (int j = 0; j < rows; j++, offset += step)
			{
				for (int m = 0, pos = offset; m < count; m++)
				{
					img[index++] = data[pos++];
				}
			}
		} else if (bCount == 16)
		{
			// 16 bits per pixel
			index = 0; // empty DIB array index

			for (int j = 0; j < rows; j++, offset += step)
			{
				for (int m = 0, pos = offset; m < width; m++, pos += 2)
				{
					img[index++] = data[pos + 1];
					img[index++] = data[pos];
				}
			}
		} else if (bCount == 24)
		{
			// 24-bit RGB
			index = 0; // empty DIB array index

			for (int j = 0; j < rows; j++, offset += step)
			{
				for (int m = 0, pos = offset; m < width; m++, pos += 3)
				{
					// Reorders BGR source bytes into R, G, B band order for the component color
					// model.
					img[index++] = data[pos + 2]; // red
					img[index++] = data[pos + 1]; // green
					img[index++] = data[pos]; // blue
				}
			}
		} else if (bCount == 32)
		{
			// 32-bit RGB
			index = 0; // empty DIB array index

			for (int j = 0; j < rows; j++, offset += step)
			{
				for (int m = 0, pos = offset; m < width; m++, pos += 4)
				{
					img[index++] = data[pos + 3]; // alpha
					img[index++] = data[pos + 2]; // red
					img[index++] = data[pos + 1]; // green
					img[index++] = data[pos]; // blue
				}
			}
		}

		// convert byte array to image

		java.awt.image.DataBufferByte pixel = new java.awt.image.DataBufferByte(img, img.length);
		java.awt.image.WritableRaster raster =
				java.awt.image.Raster.createWritableRaster(model.createCompatibleSampleModel(width, rows), pixel,
						null);

		return new java.awt.image.BufferedImage(model, raster, false, null);
	}

	private static BufferedImage createDirectImage(int width, int height, byte[] data, int base, int bCount, int rmask, int gmask, int bmask, int amask, int scans)
	{
		boolean alpha;
		java.awt.image.ColorModel model = null;
		java.awt.image.DataBuffer pixel = null;
		java.awt.image.WritableRaster raster = null;

		int index, offset, step, pos;

		alpha = (amask != 0);

		int rows = Math.abs(height);

		if (height > 0) // bottom-up DIB
		{
			offset = base + (rows - 1) * scans;
			step = -scans;

		} else
		{
			offset = base;
			step = scans;
		}

		model = alpha ? new java.awt.image.DirectColorModel(bCount, rmask, gmask, bmask, amask)
				: new java.awt.image.DirectColorModel(bCount, rmask, gmask, bmask);

		int bytesPerPoint = (bCount / 8);

		if (bCount <= 8)
		{
			// 8-bit color
			index = 0;
			byte[] b = new byte[width * rows];

			for (int j = 0; j < rows; j++, offset += step)
			{
				pos = offset;

				for (int m = 0; m < width; m++)
				{
					b[index++] = data[pos];
					pos += bytesPerPoint;
				}
			}

			pixel = new java.awt.image.DataBufferByte(b, b.length);

		} else if (bCount == 16)
		{
			// 16-bit color
			index = 0;
			short[] s = new short[width * rows];

			for (int j = 0; j < rows; j++, offset += step)
			{
				pos = offset;

				for (int m = 0; m < width; m++)
				{
					s[index++] = BinaryConverter.getShort(data, pos);
					pos += bytesPerPoint;
				}
			}

			pixel = new java.awt.image.DataBufferUShort(s, s.length);

		} else if (bCount == 24)
		{
			// 24-bit direct image
			index = 0;
			int[] n = new int[width * rows];

			for (int j = 0; j < rows; j++, offset += step)
			{
				pos = offset;

				for (int m = 0; m < width; m++)
				{
					// blue, green, red
					n[index++] = (data[pos + 2] << 16) + (data[pos + 1] << 8) + data[pos];
					pos += bytesPerPoint;
				}
			}

			pixel = new java.awt.image.DataBufferInt(n, n.length);

		} else if (bCount == 32)
		{
			// 32-bit ARGB or RGB
			index = 0;
			int[] n = new int[width * rows];

			for (int j = 0; j < rows; j++, offset += step)
			{
				pos = offset;

				for (int m = 0; m < width; m++)
				{
					n[index++] = BinaryConverter.getInt(data, pos);
					pos += bytesPerPoint;
				}
			}

			pixel = new java.awt.image.DataBufferInt(n, n.length);

		} else
			// invalid bit depth
			return null;

		raster = java.awt.image.Raster.createWritableRaster(model.createCompatibleSampleModel(width, rows), pixel,
				null);

		return new BufferedImage(model, raster, false, null);
	}

	/**
	 * Returns the size of the data without the file header.
	 */
	public int getSize()
	{
		if (data == null)
			return 0;

		return size;
	}

	/**
	 * Returns the size of the data without the file header.
	 */
	public int getLength()
	{
		if (data == null)
			return 0;

		return size;
	}

	/**
	 * Returns the size of BITMAPCOREINFO image in bytes.
	 */
	public int getBitmapSize()
	{
		if (data == null)
			return 0;

		// Offset 28 is the bit-count field of the info header, just after the 14-byte file header.
		// Example: width 10 at 4 bits with height 5 gives 6-byte rows and 10 + 30 = 40.
		int scans = (BinaryConverter.getShort(data, 16 + 12) * bitmap.getWidth() + 15) / 16 * 2;

		return 10 + scans * bitmap.getHeight();
	}

	/**
	 * Gets the offset of the pixel data in <i>data</i> field, without the file header, in bytes.
	 */
	public int getDataOffset()
	{
		if (data == null)
			return 0;

		// bfOffBits counts from the start of the file header, so 14 is subtracted to get an offset
		// relative to the DIB.
		return BinaryConverter.getInt(data, 10) - 14;
	}

	/**
	 * Gets the size of image data, in bytes.
	 */
	public int getPixelDataSize()
	{
		if (data == null)
			return 0;

		int headerSize = BinaryConverter.getInt(data, 10);

		// Equals size minus the DIB-relative pixel offset, which is the number of bytes from the
		// pixel data to the end of the DIB.
		return size - headerSize + 14;
	}

	/**
	 * Copies the DIB data, without the file header, to the target array.
	 */
	public int copyDataTo(byte[] data, int index)
	{
		if (this.data == null)
			return index;

		System.arraycopy(this.data, 14, data, index, size);

		return index + size;
	}

	/**
	 * Writes this bitmap in device-dependent (BITMAP16) layout.
	 *
	 * @param data  target data area
	 * @param index start index in the data area
	 * @return index of the pixel data in the target area
	 */
	public int writeCoreBitmap(byte[] data, int index)
	{
		BinaryConverter.putShort(data, index, (short)0);
		index += 2;
		BinaryConverter.putShort(data, index, (short)bitmap.getWidth());
		index += 2;

		int height = bitmap.getHeight();

		BinaryConverter.putShort(data, index, (short)height);
		index += 2;

		int bitCount = BinaryConverter.getShort(this.data, 14 + 14);
		// Here width is bytes per core row, 2-byte aligned, while the source rows in data are
		// 4-byte aligned (scans below).
		int width = (bitCount * bitmap.getWidth() + 15) / 16 * 2;

		BinaryConverter.putShort(data, index, (short)width);
		index += 2;
		index++; // planes
		data[index++] = (byte)bitCount;

		int scans = (bitCount * bitmap.getWidth() + 31) / 32 * 4;

		int offset = getDataOffset() + 14;

		for (int y = 0; y < height; y++)
			System.arraycopy(this.data, offset + scans * y, data, index + width * y, width);

		// Returns the index where the pixel rows start, not the end of the written block.
		return index;
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof PaintImage))
			return false;

		PaintImage image = (PaintImage)object;

		if (size != image.size)
			return false;

		// Compares the first size bytes of data from index 0, so the leading file header bytes are
		// included.
		for (int i = 0; i < size; i++)
			if (data[i] != image.data[i])
				return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// The hash is cached; a computed value of 0 is recomputed on every call.
		if (hash == 0)
		{
			int h = 0;

			for (int i = 0; i < size; i++)
				h = 31 * h + data[i];

			hash = h;
		}

		return hash;
	}

	/**
	 * Returns the image, decoding it from the data array if needed.
	 */
	public BufferedImage getImage()
	{
		if (bitmap == null)
		{
			try
			{
				// data normally begins with a BMP file header, so a standard reader is tried first
				// and the class's own decoder is the fallback. Failures are swallowed, and null
				// may be returned.
				bitmap = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
			} catch (java.lang.Exception ex)
			{
			}

			if (bitmap == null)
				try
				{
					bitmap = decodeImage(data);
				} catch (java.lang.Exception ex)
				{
				}
		}

		return bitmap;
	}

	/**
	 * Set image for the paint object.
	 */
	public void setImage(BufferedImage image)
	{
		this.bitmap = image;
	}

	public byte[] getData()
	{
		return data;
	}
}
