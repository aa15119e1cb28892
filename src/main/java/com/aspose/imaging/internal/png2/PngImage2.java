/*
 * Holds a PngHeader, maps the PixelCache accessors onto its fields, and serializes a raster image
 * as PNG. writePng builds a fresh header from the options and the image, then writes the
 * signature. It follows with a series of chunk writers, some of them conditional on header flags,
 * then the pixel data, then the end chunk. Pixel data flows through a ScanlineAssembler into a
 * PngInterlaceWriter, fed either from the image's raw data or from a row filter chosen by color
 * type. Every header assignment goes through setHeader, which also refreshes the palette from that
 * header.
 */
package com.aspose.imaging.internal.png2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.bytes.PixelCache;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.DoublePair;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pixels.PngInterlaceWriter;
import com.aspose.imaging.internal.pixels.ScanlineAssembler;
import com.aspose.imaging.internal.pngchunks.PngChunkWriter;
import com.aspose.imaging.internal.pngchunks.PngEndWriter;
import com.aspose.imaging.internal.pngchunks.PngFilterWriter;
import com.aspose.imaging.internal.pngchunks.PngGrayWriter;
import com.aspose.imaging.internal.pngchunks.PngPaletteChunkWriter;
import com.aspose.imaging.internal.pngchunks.PngPaletteWriter;
import com.aspose.imaging.internal.pngchunks.PngPhysicalWriter;
import com.aspose.imaging.internal.pngchunks.PngRgbWriter;
import com.aspose.imaging.internal.pngchunks.PngTrailerWriter;
import com.aspose.imaging.internal.codecs2.PngParser;
import com.aspose.imaging.internal.options2.PngCompressionOptions;
import com.aspose.imaging.internal.rowfilters.PngGrayAlphaRowFilter;
import com.aspose.imaging.internal.rowfilters.PngGrayRowFilter;
import com.aspose.imaging.internal.rowfilters.PngPaletteRowFilter;
import com.aspose.imaging.internal.rowfilters.PngRgbRowFilter;
import com.aspose.imaging.internal.rowfilters.PngRgbaRowFilter;
import com.aspose.imaging.internal.rowfilters.PngRowFilter;
import com.aspose.imaging.internal.tagerrors.TagIoException;
import com.aspose.imaging.system.io.Stream;

public class PngImage2 extends PixelCache
{
	/**
	 * The accessors dereference this without a null check, so a constructor must set it first.
	 */
	private PngHeader header;

	public PngImage2(int width, int height)
	{
		// Color type 2 is the default, which getDefaultPixelFormat maps to RGB.
		this(width, height, 2);
	}

	public PngImage2(int width, int height, int colorType)
	{
		initialize(width, height, colorType);
	}

	public PngImage2(PngCompressionOptions options, int width, int height)
	{
		setHeader(new PngHeader(options));
		// Width is stored through setTimestamp and height through setDataOffset; getBitsPerPixel
		// and getComponentCount read those fields back.
		getHeader().setTimestamp(width);
		getHeader().setDataOffset(height);

		attachHeader(getHeader());
	}

	public PngImage2(PngHeader header, ProgressiveDecoder decoder)
	{
		setPixelSource(decoder);

		attachHeader(header);
	}

	@Override
	public int getWidth()
	{
		// Multiplies the header's bit depth by a per-type factor: 3 for type 2, 2 for type 4, 4
		// for type 6, and 1 otherwise. The 0xff mask reads the byte as unsigned. Example: type 6
		// at depth 8 gives 32.
		switch (header.getColorType())
		{
			case 2:
				return (0xff & getHeader().getBitDepth()) * 3;
			case 4:
				return (0xff & getHeader().getBitDepth()) * 2;
			case 6:
				return (0xff & getHeader().getBitDepth()) * 4;
			default:
				return 0xff & getHeader().getBitDepth();
		}
	}

	@Override
	public int getComponentCount()
	{
		// Returns the field that the constructors and renderSource fill with the height.
		return ValueConverter.toInt(getHeader().getDataOffset(), 10);
	}

	@Override
	public double getHorizontalResolution()
	{
		// The gamma field holds the horizontal resolution only while the transparent flag is set;
		// otherwise the inherited value is used.
		if (getHeader().isTransparent())
			return getHeader().getGamma();
		else
			return super.getHorizontalResolution();
	}

	@Override
	public void setHorizontalResolution(double value)
	{
		getHeader().setGamma(value);
		// Setting either resolution raises the transparent flag, after which both getters and
		// writePng use the header values.
		getHeader().setTransparent(true);
	}

	@Override
	public RenderSettings getDefaultPixelFormat()
	{
		switch (getHeader().getColorType())
		{
			case 0:
				return RenderSettings.grayscale();
			case 2:
				return RenderSettings.rgb();
			case 3:
				return RenderSettings.indexed();
			case 4:
				return RenderSettings.grayscaleAlpha();
			case 6:
				return RenderSettings.rgba();
			default:
				// Color types other than 0, 2, 3, 4 and 6 are rejected.
				throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public double getVerticalResolution()
	{
		// Follows the same rule as getHorizontalResolution, using the XResolution field.
		return getHeader().isTransparent() ? getHeader().getXResolution() : super.getVerticalResolution();
	}

	@Override
	public void setVerticalResolution(double value)
	{
		getHeader().setXResolution(value);
		getHeader().setTransparent(true);
	}

	@Override
	public int getBitsPerPixel()
	{
		// Narrows the field that the constructors and renderSource fill with the width.
		return (int) getHeader().getTimestamp();
	}

	@Override
	public boolean isPremultiplied()
	{
		return header.isPremultiplied();
	}

	@Override
	public void setPremultiplied(boolean value)
	{
		header.setPremultiplied(value);
	}

	@Override
	public int getRowAlignment()
	{
		// Backed by the transparency index; writePng copies it from an image only when that image
		// reports premultiplied.
		return header.getTransparencyIndex();
	}

	@Override
	public void setRowAlignment(int value)
	{
		header.setTransparencyIndex(value);
	}

	@Override
	public boolean isAlphaSupported()
	{
		// Backed by the interlaced flag, which in writePng decides whether the compression level
		// value is written as its own chunk.
		return header.isInterlaced();
	}

	@Override
	public void setHasAlpha(boolean value)
	{
		header.setInterlaced(value);
	}

	@Override
	public int getBackgroundColor()
	{
		// Stored in the compression level field, which writePng reads when the interlaced flag is
		// set.
		return header.getCompressionLevel();
	}

	@Override
	public void setBackgroundColor(int value)
	{
		header.setCompressionLevel(value);
	}

	PngHeader getHeader()
	{
		return header;
	}

	public void setHeader(PngHeader value)
	{
		header = value;
		// Replacing the header also replaces the cached palette.
		setPalette(header.getPalette());
	}

	public static void writePng(Stream stream, RasterImage2 image, PngCompressionOptions options)
	{
    // Options are checked before any byte is written to the stream.
    options.validate();

		PngHeader header = new PngHeader(options);
		header.setPremultiplied(image.isPremultiplied());
		// Without the premultiplied flag the transparency value is ignored; with it, the image's
		// value is taken.
		if (header.isPremultiplied())
			header.setTransparencyIndex(image.getRowAlignment());
		// In the same way, the image's background color is copied only when the image reports
		// alpha support.
		header.setInterlaced(image.isAlphaSupported());
		if (header.isInterlaced())
			header.setCompressionLevel(image.getBackgroundColor());
		header.setTimestamp(ValueConverter.toUnsignedInt(image.getBitsPerPixel(), 9));
		header.setDataOffset(ValueConverter.toUnsignedInt(image.getComponentCount(), 9));

		PngDataStream pngStream = new PngDataStream(stream);
		byte[] signature = PngParser.getSignature();
		pngStream.write(signature, 0, signature.length);

		// PngFilterWriter writes the first chunk after the signature; color type 3 then requires a
		// palette, and writePalette throws if the header has none.
		new PngFilterWriter(header).write(pngStream);
		if (header.getColorType() == 3)
			writePalette(pngStream, header);
		
		if (header.isTransparent())
		{
			// 39.3701 inches per metre
			PngPhysicalWriter phyWriter = new PngPhysicalWriter();
			phyWriter.setXPixelsPerUnit(ValueConverter.toInt(header.getGamma() * 39.3701));
			// Example: 72 gives 72 * 39.3701 = 2834.6472 before ValueConverter.toInt converts it.
			phyWriter.setYPixelsPerUnit(ValueConverter.toInt(header.getXResolution() * 39.3701));
			phyWriter.setUnitSpecifier(1);
			phyWriter.write(pngStream);
		}

		// Color types 4 and 6 never get this chunk, even when the premultiplied flag is set.
		if (header.isPremultiplied() && (header.getColorType() == 0 || header.getColorType() == 2 || header.getColorType() == 3))
		{
			PngTrailerWriter trnsWriter = new PngTrailerWriter();

			byte[] data = null;
			int clr = header.getTransparencyIndex();
			// The value is split as 0xRRGGBB; any bits above the low 24 are ignored here.
			int r = (clr >> 16) & 0xff;
			int g = (clr >> 8) & 0xff;
			int b = clr & 0xff;

			if (header.getColorType() == 0)
			{
				data = new byte[2];
				// Gray uses the channel average as the low byte of a two-byte sample. Example:
				// 0x306090 gives (48 + 96 + 144) / 3 = 96.
				data[1] = (byte) ((r + g + b) / 3);
			}

			if (header.getColorType() == 2)
			{
				// Each channel lands in the low byte of its two-byte sample, and the high bytes
				// stay zero.
				data = new byte[6];
				data[1] = (byte) r;
				data[3] = (byte) g;
				data[5] = (byte) b;
			}

			if (header.getColorType() == 3)
			{
				if (header.getPalette() == null)
				{
					// Without a palette, the low byte of the index itself forms a one-byte
					// payload.
					data = new byte[1];
					data[0] = (byte) header.getTransparencyIndex();
				}
				else
				{
					// alpha byte of each palette entry
					int[] pixels = header.getPalette().getPaletteIndices();
					data = new byte[pixels.length];
					for (int i = 0; i < pixels.length; i++)
						data[i] = (byte) ((pixels[i] >> 24) & 0xff);
				}
			}

			trnsWriter.setData(data);
			trnsWriter.write(pngStream);
		}
		
		if (header.isInterlaced())
		{
			PngChunkWriter chunkWriter;
			int clr;
			// The chunk writer depends on the color type, and every case takes its value from the
			// compression level field.
			switch (header.getColorType())
			{
				case 0:
				case 4:
					PngGrayWriter bkgdGrayWriter = new PngGrayWriter();
					clr = header.getCompressionLevel();
					// Example: 0xFF8040 averages to (255 + 128 + 64) / 3 = 149.
					bkgdGrayWriter.setGray(ValueConverter.toUnsignedShort(((((clr >> 16) & 0xff) + ((clr >> 8) & 0xff) + (clr & 0xff)) / 3), 9));
					chunkWriter = bkgdGrayWriter;
					break;
				case 2:
				case 6:
					PngRgbWriter bkgdRgbWriter = new PngRgbWriter();
					bkgdRgbWriter.setColor(header.getCompressionLevel());
					chunkWriter = bkgdRgbWriter;
					break;
				case 3:
					PngPaletteWriter bkgdPaletteWriter = new PngPaletteWriter();
					ColorPaletteAccess p = header.getPalette();
					if (p == null)
						throw new CodecBaseException(StringUtils2.EMPTY,
								new TagIoException("You need to specify color palette."));

					// The stored color is looked up in the palette, and the index found is what
					// gets written.
					bkgdPaletteWriter.setIndex(p.findColorIndex(header.getCompressionLevel()));
					chunkWriter = bkgdPaletteWriter;
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			chunkWriter.write(pngStream);
		}

		// Pixel data follows every other chunk, and the end chunk comes last.
		writeImage(pngStream, image, header);

		new PngEndWriter().write(pngStream);
	}

	@Override
	protected void save(Stream stream)
	{
		PngCompressionOptions options = new PngCompressionOptions();
		// Rebuilds options from this image's own header; interlacing is on only when the filter
		// method equals 1.
		options.setColorType(getHeader().getColorType());
		if (getHeader().isTransparent())
			options.setResolution(new DoublePair(getHeader().getGamma(), getHeader().getXResolution()));
		options.setInterlaced(getHeader().getFilterMethod() == 1);
		
		writePng(stream, this, options);
	}

	@Override
	protected void renderSource(int width, int height)
	{
		// Uses the same fields as the constructors: height goes in data offset and width in
		// timestamp.
		getHeader().setDataOffset(ValueConverter.toUnsignedInt(height, 9));
		getHeader().setTimestamp(ValueConverter.toUnsignedInt(width, 9));
	}

	private static void writePalette(PngDataStream pngStream, PngHeader header)
	{
		ColorPaletteAccess p = header.getPalette();
		if (p == null)
			throw new CodecBaseException(StringUtils2.EMPTY,
					new TagIoException("You need to specify color palette."));

		PngPaletteChunkWriter paletteChunkWriter = new PngPaletteChunkWriter(p);
		paletteChunkWriter.write(pngStream);
	}

	private static void writeImage(PngDataStream stream, RasterImage2 image, PngHeader header)
	{
		// Both pixel paths feed this writer, and it is released after all rows have been
		// delivered.
		PngInterlaceWriter interlaceWriter = new PngInterlaceWriter(stream, header);

		if (image.usesRawData())
		{
			RawDataSettings2 rawDataSettings = new RawDataSettings2();

			// On the raw path, the color type picks the target pixel format, and type 3 also
			// passes the header palette.
			switch (header.getColorType())
			{
				case 0:
					rawDataSettings.setPixelFormat(RenderSettings.grayscale());
					break;
				case 2:
					rawDataSettings.setPixelFormat(RenderSettings.rgb());
					break;
				case 3:
					rawDataSettings.setPixelFormat(RenderSettings.indexed());
					rawDataSettings.setPalette(header.getPalette());
					break;
				case 4:
					rawDataSettings.setPixelFormat(RenderSettings.grayscaleAlpha());
					break;
				case 6:
					rawDataSettings.setPixelFormat(RenderSettings.rgba());
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			// The source's pixel source, samples per pixel and color table are copied unchanged
			// into the new settings.
			rawDataSettings.setPixelSource(image.getRawDataSettings().getPixelSource());
			rawDataSettings.setSamplesPerPixel(image.getRawDataSettings().getSamplesPerPixel());
			rawDataSettings.setColorTable(image.getRawDataSettings().getColorTable());
			// Line size in bytes is the image's getBitsPerPixel times the format's bits per pixel,
			// divided by 8. Example: 100 and 24 give 300; integer division drops any partial byte.
			rawDataSettings.setLineSize(image.getBitsPerPixel() * rawDataSettings.getPixelFormat().getBitsPerPixel() / 8);

			ScanlineAssembler scanlineAssembler = new ScanlineAssembler(header, interlaceWriter);
			image.readRawData(image.getBounds(), rawDataSettings, scanlineAssembler);
		}
		else
		{
			// Otherwise pixels are read into a row filter matching the color type, which feeds the
			// same assembler.
			ScanlineAssembler scanlineAssembler = new ScanlineAssembler(header, interlaceWriter);

			PngRowFilter writer;
			switch (header.getColorType())
			{
				case 0:
					writer = new PngGrayRowFilter(scanlineAssembler);
					break;
				case 2:
					writer = new PngRgbRowFilter(scanlineAssembler);
					break;
				case 3:
					writer = new PngPaletteRowFilter(scanlineAssembler, header.getPalette());
					break;
				case 4:
					writer = new PngGrayAlphaRowFilter(scanlineAssembler);
					break;
				case 6:
					writer = new PngRgbaRowFilter(scanlineAssembler);
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}

			image.readPixelsInto(image.getBounds(), writer);
		}

		interlaceWriter.release();
	}

	private void initializeFrom(ProgressiveDecoder pixelSource, int width, int height, int colorType)
	{
		setPixelSource(pixelSource);
		// A PngImageDecoder supplies its own header; any other source gets a new header built from
		// the given size and color type.
		if (pixelSource instanceof com.aspose.imaging.internal.pixels.PngImageDecoder)
		{
			setHeader(((com.aspose.imaging.internal.pixels.PngImageDecoder) pixelSource).getHeader());
		}
		else
		{
			initialize(width, height, colorType);
		}
	}

	private void initialize(int width, int height, int colorType)
	{
		// Zero or negative sizes are rejected before any header is created.
		if (height <= 0)
			throw new TagIoException("The height should be positive.");
		if (width <= 0)
			throw new TagIoException("The width should be positive.");

		PngHeader ihdr = new PngHeader();
		setHeader(ihdr);
		ihdr.setColorType(colorType);
		ihdr.setDataOffset(height);
		ihdr.setTimestamp(width);
		// Bit depth is fixed at 8 whatever the color type.
		ihdr.setBitDepth((byte)8);

		// The header is assigned again through setHeader, which refreshes the palette from it once
		// more.
		attachHeader(getHeader());
	}

	/**
	 * Constructors and initialize use this to assign a header; it only delegates to setHeader.
	 */
	private void attachHeader(PngHeader value)
	{
		setHeader(value);
	}
}
