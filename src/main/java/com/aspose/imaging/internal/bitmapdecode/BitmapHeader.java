/*
 * Parses, validates, edits and writes the file header and info header at the start of a BMP
 * stream. parseHeaders reads the optional array prefix, the 14-byte file header and an info header
 * whose class depends on its declared size, then hands both headers to validateHeaders. That check
 * throws in strict mode and returns false in lenient mode, so readHeader and writeHeader fail
 * loudly while isBitmapStream only probes. Setters that change width, height, bit depth or data
 * offset set sizeStale, and getFileSize, getImageSize and writeHeader recompute both size fields
 * from the stride before using them.
 */
package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.BmpImageException;
import com.aspose.imaging.fileformats.bmp.BitmapInfoHeader;
import com.aspose.imaging.fileformats.bmp.BitmapV4Header;
import com.aspose.imaging.fileformats.bmp.BitmapV5Header;
import com.aspose.imaging.fileformats.bmp.Os22XBitmapHeader;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.IntegerConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.stream.CompressionDispatch;
import com.aspose.imaging.internal.streams.StreamBinaryIO;

public class BitmapHeader
{
	/**
	 * Holds the two headers that parseHeaders returns together; a null pair means the stream was
	 * rejected.
	 */
	private static class HeaderPair
	{
		private final BmpFileHeader fileHeader = new BmpFileHeader();
		
		/**
		 * The setter copies the given header into the final instance instead of replacing it, so
		 * the object returned by getFileHeader stays the same.
		 */
		public BmpFileHeader getFileHeader() { return fileHeader; } public void setFileHeader(BmpFileHeader value) { value.copyTo(this.fileHeader); }
		
		public BitmapInfoHeader getInfoHeader() { return infoHeader; } public void setInfoHeader(BitmapInfoHeader value) { infoHeader = value; }
		private BitmapInfoHeader infoHeader;
	}
	
	/**
	 * True after width, height, bit depth or data offset changed and before updateImageSize has
	 * rewritten the file size and image size fields.
	 */
	private boolean sizeStale;
	/**
	 * Rewinds to the start and parses in lenient mode, so a short read or a failed check gives
	 * false instead of an exception; the stream is left wherever parsing stopped.
	 */
	public static boolean isBitmapStream(StreamContainer stream)
	{
		stream.seekBegin();
		return parseHeaders(stream, true) != null;
	}
	
	/**
	 * With isEmbedded set, every short read or failed check returns null; otherwise each one
	 * throws BmpImageException. The result is non-null only when both headers were read in full
	 * and passed validateHeaders.
	 */
	private static HeaderPair parseHeaders(StreamContainer stream, boolean isEmbedded)
	{
		HeaderPair headerPair = null;
		{
			boolean loadedSuccessfully = true;
			// read signature if present
			BmpFileHeader fileHeader = new BmpFileHeader();
			
			byte[] signatureBuffer = new byte[2];
			// Reads two bytes only to see whether the stream starts with the bitmap array
			// signature, before the real file header is read.
			int bytes_read = stream.read(signatureBuffer);
			
			if (bytes_read != 2)
			{
				if (isEmbedded)
				{
					return null;
				}
				String message = StringUtils2.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
						new Object[]{Integer.valueOf(14), Integer.valueOf(bytes_read)});
				throw new BmpImageException(message);
			}
			
			// 16706 is the Bitmap Array value in validateHeaders; the 2 bytes read here plus the
			// 12 skipped make a 14-byte prefix, and flags records those 14 bytes so the data
			// offset check accounts for them.
			if ((ByteConverter.readUInt16(signatureBuffer, 0) & 65535) == 16706)
			{
				skipArrayHeader(stream);
				final int flags14 = 14;
				fileHeader.setFlags(flags14);
			}
			else
			{
				// No array prefix, so the two signature bytes are pushed back and read again as
				// part of the 14-byte file header.
				stream.setPosition(stream.getPosition() - 2L);
			}
			
			byte[] fileHeaderBuffer = new byte[14];
			bytes_read = stream.read(fileHeaderBuffer);
			if (bytes_read != 14)
			{
				if (isEmbedded == false)
				{
					String message = StringUtils2.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]{Integer.valueOf(14), Integer.valueOf(bytes_read)});
					throw new BmpImageException(message);
				}
				loadedSuccessfully = false;
			}
			if (loadedSuccessfully)
			{
				// Field offsets inside the 14-byte buffer: signature at 0 (2 bytes), file size at
				// 2 (4), two reserved words at 6 and 8, data offset at 10 (4).
				fileHeader.signature = ByteConverter.readUInt16(fileHeaderBuffer, 0);
				fileHeader.fileSize = ByteConverter.readUInt32(fileHeaderBuffer, 2);
				fileHeader.reserved1 = ByteConverter.readUInt16(fileHeaderBuffer, 6);
				fileHeader.reserved2 = ByteConverter.readUInt16(fileHeaderBuffer, 8);
				fileHeader.dataOffset = ByteConverter.readUInt32(fileHeaderBuffer, 10);

				// try to get size of the bitmap core header
				long originalPosition = stream.getPosition();
				// Peeks at the 4-byte size that opens the info header and restores the position,
				// so the whole info header, size field included, is read next.
				byte[] bytes = new byte[4];
				stream.read(bytes);
				long headerSize = ByteConverter.readUInt32(bytes, 0);
				stream.setPosition(originalPosition);
				
				// Each known size gets a buffer of that length; any other value falls back to a
				// 40-byte buffer.
				switch ((int)headerSize) 
				{
				case 12:
					bytes = new byte[12];
					break;
				case 16:
					bytes = new byte[16];
					break;
				case 64:
					bytes = new byte[64];
					break;
				case 108:
					bytes = new byte[108];
					break;
				case 124:
					bytes = new byte[124];
					break;
				case 40:
				default:
					bytes = new byte[40];
					break;
				}
				
				bytes_read = stream.read(bytes);
				// The byte count is compared with the declared size, so in strict mode a declared
				// size outside the switch cases, such as 56, throws here even though 40 bytes were
				// read.
				if (bytes_read != (headerSize & 0xFFFFFFFFl))
				{
					if (!isEmbedded)
					{
						String message = StringUtils2.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]{Integer.valueOf(40), Integer.valueOf(bytes_read)});
						throw new BmpImageException(message);
					}
					loadedSuccessfully = false;
				}

				if (loadedSuccessfully)
				{
					BitmapInfoHeader infoHeader = null;
					// Size 12 and the default/40 case use the plain header parser, 16 and 64 the
					// OS/2 parser, 108 the V4 parser and 124 the V5 parser.
					switch ((int)headerSize)
					{
					case 12:
						infoHeader = BitmapInfoHeader.fromBytes(bytes);
						break;
					case 16:
					case 64:
						infoHeader = Os22XBitmapHeader.fromOs2Bytes(bytes);
						break;
					case 108:
						infoHeader = BitmapV4Header.fromV4Bytes(bytes);
						break;
					case 124:
						infoHeader = new BitmapV5Header(bytes);
						break;
					case 40:
					default:
						infoHeader = BitmapInfoHeader.fromBytes(bytes);
						// readBitMasks takes the file header through a one-element array and may
						// put a different instance in it, so the header is read back from the
						// array afterwards.
						BmpFileHeader[] fHeader = new BmpFileHeader[1];
						fHeader[0] = fileHeader;
						BitmapInfoHeader.readBitMasks(infoHeader, fHeader, stream);
						fileHeader = fHeader[0];
						break;
					}
					
					// Any header that fails validation in lenient mode leaves headerPair null.
					if (validateHeaders(fileHeader, infoHeader, isEmbedded))
					{
						headerPair = new HeaderPair();
						headerPair.setFileHeader(fileHeader);
						headerPair.setInfoHeader(infoHeader);
					}
				}
			}
		}
		
		return headerPair;
	}

	/**
	 * Checks run in a fixed order: width sign, data offset gap, file size against offset,
	 * signature, raw data size, then header size. Once one fails in lenient mode the rest are
	 * skipped and false is returned; with allowNonCriticalErrors false the first failure throws.
	 */
	private static boolean validateHeaders(BmpFileHeader fileHeader, BitmapInfoHeader infoHeader, boolean allowNonCriticalErrors)
	{
		// Bit fields with these masks are treated as uncompressed RGB.
		if ((infoHeader.getBitmapCompression() == 3) &&(infoHeader.getHeaderSize() == 40))
		{
			// Alters the header it checks: a 40-byte header with compression 3 and exactly these
			// three masks is switched to compression 0, so callers see plain RGB afterwards.
			int[] bitMasks = infoHeader.getExtraBitMasks();
			if ((bitMasks[0] == 0xFFFF0000) && (bitMasks[1] == 0xFF00FF00) && (bitMasks[2] == 0xFF0000FF))
			{
				infoHeader.setBitmapCompression(0);
			}
		}

		boolean isValid = true;

		// Header sizes 12, 16 and 64 take the OS/2 parser in parseHeaders, and the file size check
		// below is skipped for them.
		boolean isOs2Header = ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) == 12) || ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) == 64) || ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) == 16);

		// prerequisites checks of header data
		if (infoHeader.getBitmapWidth() < 0)
		{
			if (!allowNonCriticalErrors)
			{
				throw new BmpImageException("The width should be positive.");
			}
			isValid = false;
		}
		if (isValid)
		{
			// check the bitmap header difference
			{
				long headerSize;
				headerSize = infoHeader.getHeaderSize();
				// Gap between pixel data and the end of the headers; for data offset 54, no array
				// prefix and a 40-byte header it is 54 - (14 + 0 + 40) = 0, which passes. A gap of
				// 6 fails because it is not a multiple of 4.
				int diff = ((int)(fileHeader.dataOffset & 0xFFFFFFFFl) -(int)(14 + fileHeader.getFlags() + (headerSize & 0xFFFFFFFFl)));
				if (diff % 4 != 0 || diff < 0)
				{
					if (!allowNonCriticalErrors)
					{
						String arg = StringUtils2.format("The bitmap bits offset value is invalid. The difference is {0} bytes, and should be divisible by 4", new Object[]{Long.valueOf(((fileHeader.dataOffset & 0xFFFFFFFFl) - 14L & 0xFFFFFFFFl) + 40L)});
						throw new BmpImageException(arg);
					}
					isValid = false;
				}
			}

			if (isValid)
			{
				// check file size and data offset
				if ((isOs2Header == false) && (fileHeader.fileSize & 0xFFFFFFFFl) < (fileHeader.dataOffset & 0xFFFFFFFFl))
				{
					if (!allowNonCriticalErrors)
					{
						String arg = StringUtils2.format("The bitmap file size value is less than bitmap bits offset value. The read bitmap file size value is {0} bytes, read bits offset value is {1} bytes.", new Object[]{Long.valueOf(fileHeader.fileSize), Long.valueOf(fileHeader.dataOffset)});
						throw new BmpImageException(arg);
					}
					isValid = false;
				}

				if (isValid)
				{
					// Check the bitmap file type
					if ((fileHeader.signature & 65535) != 19778 && (fileHeader.signature & 65535) != 16706 && (fileHeader.signature & 65535) != 18755 && (fileHeader.signature & 65535) != 20547 && (fileHeader.signature & 65535) != 17225 && (fileHeader.signature & 65535) != 21584)
					{
						if (!allowNonCriticalErrors)
						{
							TextBuilder sb = new TextBuilder();
							sb.append(StringUtils2.format("The bitmap type is invalid. The read value is {0}. The supported values are: ", new Object[]{Integer.valueOf(fileHeader.signature)}));
							sb.append(StringUtils2.format("Bitmap = {0} in decimal or 0x{0:X} in hex,", new Object[]{Integer.valueOf(19778)}));
							sb.append(StringUtils2.format("Bitmap Array = {0} in decimal or 0x{0:X} in hex,", new Object[]{Integer.valueOf(16706)}));
							sb.append(StringUtils2.format("Color Icon = {0} in decimal or 0x{0:X} in hex,", new Object[]{Integer.valueOf(18755)}));
							sb.append(StringUtils2.format("Color Pointer = {0} in decimal or 0x{0:X} in hex,", new Object[]{Integer.valueOf(20547)}));
							sb.append(StringUtils2.format("Icon = {0} in decimal or 0x{0:X} in hex,", new Object[]{Integer.valueOf(17225)}));
							sb.append(StringUtils2.format("Pointer = {0} in decimal or 0x{0:X} in hex.", new Object[]{Integer.valueOf(21584)}));
							throw new BmpImageException(sb.toString());
						}
						isValid = false;
					}

					if (isValid)
					{
						if (isValid)
						{
							// check compression and bits per pixel
							boolean isValidCompression = ((infoHeader.getBitmapCompression() & 0xFFFFFFFFl) == 2 && (infoHeader.getBitsPerPixel() & 65535) == 4) || ((infoHeader.getBitmapCompression() & 0xFFFFFFFFl) == 1 && (infoHeader.getBitsPerPixel() & 65535) == 8);
							if (!isValidCompression)
							{
								int estimatedSize = computeStride(infoHeader) * MathUtils.abs(infoHeader.getBitmapHeight());
								// Fails only if the stored size is non-zero, differs from stride
								// times height, is not a multiple of 4, and still differs after
								// rounding down to a multiple of 4. With an estimate of 160: 164
								// passes as a multiple of 4, 162 passes because it rounds down to
								// 160, and 170 fails because it rounds to 168.
								if ((infoHeader.getBitmapImageSize() & 0xFFFFFFFFl) > 0 && estimatedSize != (infoHeader.getBitmapImageSize() & 0xFFFFFFFFl) && (infoHeader.getBitmapImageSize() & 0xFFFFFFFFl) % 4 != 0 && estimatedSize != (infoHeader.getBitmapImageSize() & 0xFFFFFFFFl) - (infoHeader.getBitmapImageSize() & 0xFFFFFFFFl) % 4)
								{
									if (!allowNonCriticalErrors)
									{
										String arg1 = StringUtils2.format("The estimated and read bitmap raw data size are different. The estimated value is {0} bytes, the read value is {1} bytes.", new Object[]{Integer.valueOf(estimatedSize), Long.valueOf(infoHeader.getBitmapImageSize())});
										throw new BmpImageException(arg1);
									}
									isValid = false;
								}
							}
						}

						// Same six sizes as the switch in parseHeaders; any other size is rejected
						// here.
						if (isValid && ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) != 40) && ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) != 108) && ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) != 124) && ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) != 12) && ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) != 64) && ((infoHeader.getHeaderSize() & 0xFFFFFFFFl) != 16))
						{
							if (!allowNonCriticalErrors)
							{
								String arg2 = StringUtils2.format("The bitmap header size is invalid. Expected value equal to {0} bytes but read value equal to {1} bytes.", new Object[]{Integer.valueOf(40), Long.valueOf(infoHeader.getHeaderSize())});
								throw new BmpImageException(arg2);
							}
							isValid = false;
						}
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Each row is padded to whole 32-bit words. Example: width 5 at 24 bits gives 120 bits, (120 +
	 * 31) / 32 = 4 words, stride 16 bytes.
	 */
	private static int computeStride(BitmapInfoHeader infoHeader)
	{
		// Rows are padded to a 32-bit boundary
		int size = infoHeader.getBitmapWidth() * (infoHeader.getBitsPerPixel() & 65535);
		int stride = 4 * ((size + 31) / 32);
		
		return stride;
	}

	private static void skipArrayHeader(StreamContainer stream)
	{
		// Skips the rest of the 14-byte array prefix after the 2 signature bytes already read.
		int bytesToSkip = 12;
		stream.setPosition(stream.getPosition() + bytesToSkip);
	}
	
	public BmpFileHeader getFileHeader() { return fileHeader; }
	private final BmpFileHeader fileHeader = new BmpFileHeader();
	
	/**
	 * Gets the bitmap information header.
	 * 
	 * @return The bitmap information header.
	 */
	public BitmapInfoHeader getInfoHeader() { return infoHeader; } 
	private BitmapInfoHeader infoHeader;
	
	/**
	 * Gets or sets the .BMP file type. Usually this field must hold "B" and "M" in ASCII. i.e. "BM" or 0x424D(0x4D42);.
	 */
	public int getFileType()
	{
		return fileHeader.signature & 65535;
	}

	public void setFileType(int value)
	{
		fileHeader.signature = value;
	}

	/**
	 * Gets the .BMP file size in bytes.
	 */
	public long getFileSize()
	{
		// The stored file size is refreshed here only when a setter has marked it stale;
		// getImageSize does the same for the raw data size.
		if (sizeStale)
		{
			updateImageSize();
		}
		return fileHeader.fileSize;
	}

	/**
	 * Gets or sets the offset in bytes of the bitmap data.
	 */
	public long getDataOffset()
	{
		return fileHeader.dataOffset;
	}

	public void setDataOffset(long value)
	{
		fileHeader.dataOffset = value;
		// The file size includes the data offset, so changing the offset makes it stale.
		sizeStale = true;
	}

	/**
	 * Gets or sets the bitmap width.
	 */
	public int getWidth()
	{
		return infoHeader.getBitmapWidth();
	}

	public void setWidth(int value)
	{
		// Writing the same width does not mark the sizes stale; setHeight and setBitsPerPixel
		// follow the same rule.
		if (infoHeader.getBitmapWidth() != value)
		{
			infoHeader.setBitmapWidth(value);
			sizeStale = true;
		}
	}

	/**
	 * Gets or sets the bitmap height.
	 */
	public int getHeight()
	{
		return infoHeader.getBitmapHeight();
	}

	public void setHeight(int value)
	{
		if (infoHeader.getBitmapHeight() != value)
		{
			infoHeader.setBitmapHeight(value);
			sizeStale = true;
		}
	}

	/**
	 * Gets or sets the bits per pixel count.
	 */
	public int getBitsPerPixel()
	{
		return infoHeader.getBitsPerPixel();
	}

	public void setBitsPerPixel(int value)
	{
		if ((infoHeader.getBitsPerPixel() & 65535) != (value & 65535))
		{
			infoHeader.setBitsPerPixel(value);
			sizeStale = true;
		}
	}

	/**
	 * Gets or sets the compression.
	 */
	public long getCompression()
	{
		return infoHeader.getBitmapCompression() & 0xFFFFFFFFl;
	}

	public void setCompression(long value)
	{
		infoHeader.setBitmapCompression(value);
	}

	/**
	 * Gets the size of the bitmap raw data.
	 */
	public long getImageSize()
	{
		if (sizeStale)
		{
			updateImageSize();
		}
		return infoHeader.getBitmapImageSize();
	}

	/**
	 * Gets or sets the horizontal resolution, pixels/meter, of the target device for the bitmap.
	 */
	public int getXPelsPerMeter()
	{
		return infoHeader.getBitmapXPelsPerMeter();
	}

	public void setXPelsPerMeter(int value)
	{
		infoHeader.setBitmapXPelsPerMeter(value);
	}

	/**
	 * Gets or sets the vertical resolution, pixels/meter, of the target device for the bitmap.
	 */
	public int getYPelsPerMeter()
	{
		return infoHeader.getBitmapYPelsPerMeter();
	}

	public void setYPelsPerMeter(int value)
	{
		infoHeader.setBitmapYPelsPerMeter(value);
	}

	/**
	 * Gets or sets number of the color indexes in the color table that are actually used by the bitmap.
	 */
	public long getColorsUsed()
	{
		return infoHeader.getBitmapColorsUsed();
	}

	public void setColorsUsed(long value)
	{
		infoHeader.setBitmapColorsUsed(value);
	}

	/**
	 * Gets or sets number of color indexes required for displaying the bitmap. If this value is zero, all colors are important
	 */
	public long getColorsImportant()
	{
		return infoHeader.getBitmapColorsImportant();
	}

	public void setColorsImportant(long value)
	{
		infoHeader.setBitmapColorsImportant(value);
	}

	/**
	 * Gets the stride, the width, in bytes, of a bitmap row including the padding to 4 bytes.
	 */
	public int getStride()
	{
		return BitmapHeader.computeStride(infoHeader);
	}

	public PixelDataFormat getPixelDataFormat()
	{
		PixelDataFormat format = null;
		switch (getBitsPerPixel())
		{
			case 1:
			{
				format = PixelDataFormat.getRgbIndexed1Bpp();
				break;
			}
			case 2:
			{
				format = PixelDataFormat.getRgbIndexed2Bpp();
				break;
			}
			case 4:
			{
				format = PixelDataFormat.getRgbIndexed4Bpp();
				break;
			}
			case 8:
			{
				format = PixelDataFormat.getRgbIndexed8Bpp();
				break;
			}
			case 16:
			{
				// For 16 bits per pixel, 5-6-5 is chosen only when isRgb565 finds its exact masks;
				// every other 16-bit header is read as 5-5-5.
				format = this.isRgb565() ? PixelDataFormat.getRgb16Bpp565() : PixelDataFormat.getRgb16Bpp555();
				break;
			}
			case 24:
			{
				format = PixelDataFormat.getRgb24Bpp();
				break;
			}
			case 32:
			{
				format = PixelDataFormat.getRgb32Bpp();
				break;
			}
			default:
			{
				throw new NotSupportedException(StringUtils2.concat(new String[]{"The ", IntegerConverter.toText(getBitsPerPixel()), " is not supported."}));
			}
		}
		return format;
	}
	
	public boolean isRleCompressed()
	{
		// Only compression 2 at 4 bits and compression 1 at 8 bits count as run-length;
		// compression 1 at 4 bits does not.
		return (getCompression() == 2 && (getBitsPerPixel() & 65535) == 4) || (getCompression() == 1 && (getBitsPerPixel() & 65535) == 8);
	}
	
	public final boolean isUncompressed()
	{
		return CompressionDispatch.isDxt1(getCompression());
	}

	public BitmapHeader()
	{
		this.infoHeader = BitmapInfoHeader.createDefault();
	}

	/**
	 * Initializes a new instance of the {@link BitmapHeader} class.
	 */
	public BitmapHeader(BitmapInfoHeader infoHeader)
	{
		// The given header's size field selects the kind of default header to create; none of its
		// other values are copied. Null and size 40 both give the plain default.
		BitmapInfoHeader input = infoHeader;
		if (input == null || (input.getHeaderSize() & 0xFFFFFFFFl) == 40)
		{
			this.infoHeader = BitmapInfoHeader.createDefault();
			return;
		}
		if ((input.getHeaderSize() & 0xFFFFFFFFl) == 108)
		{
			this.infoHeader = BitmapV4Header.createDefaultV4Header();
		}
		if ((input.getHeaderSize() & 0xFFFFFFFFl) == 124)
		{
			this.infoHeader = new BitmapV5Header();
		}
	}

	/**
	 * Initializes a new instance of the {@link BitmapHeader} class by copying data from another instance.
	 */
	public BitmapHeader(BitmapHeader BmpHeader)
	{
		// Copies the signature, size, reserved and offset fields individually into this instance's
		// own file header object.
		this.fileHeader.dataOffset = BmpHeader.fileHeader.dataOffset;
		this.fileHeader.fileSize = BmpHeader.fileHeader.fileSize;
		this.fileHeader.reserved1 = BmpHeader.fileHeader.reserved1;
		this.fileHeader.reserved2 = BmpHeader.fileHeader.reserved2;
		this.fileHeader.signature = BmpHeader.fileHeader.signature;

		this.infoHeader = BmpHeader.infoHeader;
		if(this.infoHeader == null)
			this.infoHeader = BitmapInfoHeader.createDefault();

		this.infoHeader.setBitmapColorsImportant(BmpHeader.infoHeader.getBitmapColorsImportant());
		this.infoHeader.setBitmapColorsUsed(BmpHeader.infoHeader.getBitmapColorsUsed());
		this.infoHeader.setBitmapCompression(BmpHeader.infoHeader.getBitmapCompression());
		this.infoHeader.setBitmapHeight(BmpHeader.infoHeader.getBitmapHeight());
		this.infoHeader.setBitmapImageSize(BmpHeader.infoHeader.getBitmapImageSize());
		this.infoHeader.setBitmapPlanes(BmpHeader.infoHeader.getBitmapPlanes());
		this.infoHeader.setBitmapWidth(BmpHeader.infoHeader.getBitmapWidth());
		this.infoHeader.setBitmapXPelsPerMeter(BmpHeader.infoHeader.getBitmapXPelsPerMeter());
		this.infoHeader.setBitmapYPelsPerMeter(BmpHeader.infoHeader.getBitmapYPelsPerMeter());
		this.infoHeader.setBitsPerPixel(BmpHeader.infoHeader.getBitsPerPixel());
		this.infoHeader.setHeaderSize(BmpHeader.infoHeader.getHeaderSize());
		this.sizeStale = BmpHeader.sizeStale;
	}

	/**
	 * Resets the header's properties to default values.
	 */
	public void resetToDefaults()
	{
		if(this.infoHeader == null)
			this.infoHeader = BitmapInfoHeader.createDefault();
		this.setFileType(19778);
		// 54 is the 14-byte file header plus a 40-byte info header, so the pixel data starts right
		// after them.
		this.fileHeader.dataOffset = 54;
		this.infoHeader.setBitmapWidth(0);
			this.infoHeader.setBitmapHeight(0);
			this.infoHeader.setBitsPerPixel(32);
			this.setCompression(0);
			this.infoHeader.setBitmapXPelsPerMeter(0);
			this.infoHeader.setBitmapYPelsPerMeter(0);
			this.infoHeader.setBitmapColorsImportant(0);
			this.infoHeader.setBitmapColorsUsed(0);

			this.infoHeader.setBitmapPlanes(1);
			// 96 DPI expressed in pixels per meter
			this.infoHeader.setBitmapXPelsPerMeter(ValueConverter.toInt32(MathUtils.round(3779.527559055118)));
			this.infoHeader.setBitmapYPelsPerMeter(ValueConverter.toInt32(MathUtils.round(3779.527559055118)));

			// Width and height are 0 at this point, so the image size becomes 0 and the file size
			// becomes the data offset of 54.
			updateImageSize();
		}

	/**
	 * Reads the header from a stream.
	 */
	public void readHeader(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Always parses from position 0 in strict mode, so a bad header throws instead of being
		// ignored.
		stream.setPosition(0);
		
		HeaderPair pair = parseHeaders(stream, false);
		if (pair != null)
		{
			pair.getFileHeader().copyTo(this.fileHeader);
			this.infoHeader = pair.getInfoHeader();
		}
	}

	/**
	 * Serializes the header to the specified stream.
	 */
	public void writeHeader(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Update image size field in headers if necessary
		if (sizeStale)
		{
			updateImageSize();
		}

		// Strict validation throws on an invalid header before anything is written, and it may
		// change a matching Bitfields compression to 0 in infoHeader before that header is
		// serialized.
		BitmapHeader.validateHeaders(this.fileHeader.copy(), this.infoHeader, false);

		// Writes the 14-byte file header as 2 + 4 + 2 + 2 + 4 bytes from position 0, followed
		// directly by the info header, while holding the stream's sync root.
		synchronized (stream.getSyncRoot())
		{
			// fill header. set stream to 0
			stream.setPosition(0);
			
			// serialize file header
			StreamBinaryIO bw = new StreamBinaryIO(stream);
			bw.writeUInt16(this.fileHeader.signature);
			bw.writeUInt32(this.fileHeader.fileSize);
			bw.writeUInt16(this.fileHeader.reserved1);
			bw.writeUInt16(this.fileHeader.reserved2);
			bw.writeUInt32(this.fileHeader.dataOffset);

			// serialize Info header
			BitmapInfoHeader.write(stream, this.infoHeader);
		}
	}

	public boolean isRgb565()
	{
		boolean result = false;
		// Only compression 3 or 6 carries explicit channel masks; any other compression gives
		// false.
		if ((infoHeader.getBitmapCompression() & 0xFFFFFFFFl) == 3 || (infoHeader.getBitmapCompression() & 0xFFFFFFFFl) == 6)
		{
			int redMask;
			int greenMask;
			int blueMask;
			// V4 and V5 style headers hold the masks as fields, while other headers keep them in
			// the extra bit mask array.
			BitmapV4Header v4 = ValueConverter.tryCast(infoHeader, BitmapV4Header.class);
			if (v4 != null)
			{
				redMask = v4.getRedMask();
				greenMask = v4.getGreenMask();
				blueMask = v4.getBlueMask();
			}
			else
			{
				int[] masks = infoHeader.getExtraBitMasks();
				redMask = masks[0];
				greenMask = masks[1];
				blueMask = masks[2];
			}

			result = (redMask == 0xF800) && (greenMask == 0x07E0) && (blueMask == 0x001F);
		}
		return result;
	}

	/**
	 * Example: stride 16 and height -10 give -160, whose absolute value of 160 becomes the image
	 * size, and with offset 54 the file size becomes 214. A negative height gives the same sizes
	 * as a positive one.
	 */
	private void updateImageSize()
	{
		int stride = getStride();
		int height = getHeight();
		int size = stride * height;
		int absSize = MathUtils.abs(size);
		// Both terms and the sum are masked to unsigned 32 bits, so the file size wraps instead of
		// going negative.
		this.fileHeader.fileSize = (absSize & 0xFFFFFFFFl) + (getDataOffset() & 0xFFFFFFFFl) & 0xFFFFFFFFl;
		infoHeader.setBitmapImageSize(absSize & 0xFFFFFFFFl);
		sizeStale = false;
	}
}
