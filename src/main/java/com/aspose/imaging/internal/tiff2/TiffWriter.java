/*
 * Writes raster images as TIFF through the ImageIO ImageWriter API onto an output Stream. It
 * writes either one image via write, or several frames via prepareWriteSequence, then
 * writeToSequence for each frame, then endWriteSequence, in that order. Each image becomes a
 * TiffFrame2 in createFrame, which either copies the directory of a stored TiffImageMetadata frame
 * or builds a fresh one. configureDirectory then fits the photometric, sample, compression,
 * resolution and strip tags to the image's color and sample models. Between sequence calls, fields
 * keep the byte order, the first-frame flag and the shared stream writer, so the header is written
 * once and later frames reuse it.
 */
package com.aspose.imaging.internal.tiff2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.raster.ImagePixelReader;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiffreader.TiffReaderFactory;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiff3.TiffFrame2;
import com.aspose.imaging.system.io.Stream;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

/**
 * Tiff image writer
 */
public class TiffWriter extends ImageWriter
{
	/**
	 * Target set by setOutput; every write path checks it first and fails with
	 * InvalidOperationException while it is null.
	 */
	private Stream output;

	@Override
	public void setOutput(Object stream)
	{
		// Only a Stream is accepted; null is ignored and leaves any earlier output in place, while
		// other types are rejected.
		if (stream instanceof Stream)
		{
			output = (Stream) stream;
		}
		else if (stream != null)
		{
			throw new IllegalArgumentException("Illegal output type!");
		}
	}

	/**
	 * Sequence state: set by prepareWriteSequence, read by writeToSequence and cleared by
	 * endWriteSequence.
	 */
	private boolean isSequenceStarted = false;
	/**
	 * Zero means the byte order is not chosen yet; createFrame fills it in from the first frame's
	 * metadata or directory.
	 */
	private int byteOrder = 0;
	private boolean isFirstFrame = false;
	private TiffStreamReader2 sequenceStream = null;
	private long[] ifdOffsets = null;

	/**
	 * Creates TiffWriter instance
	 * @param tiffImageWriterSpi TIFF image writer provider
	 */
	public TiffWriter(ImageWriterSpi tiffImageWriterSpi)
	{
		super(tiffImageWriterSpi);
	}

	@Override
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param)
	{
		return null;
	}

	@Override
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param)
	{
		return TiffImageMetadata.createDefault();
	}

	@Override
	public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param)
	{
		return null;
	}

	@Override
	public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType,
			ImageWriteParam param)
	{
		return null;
	}

	@Override
	public boolean canWriteSequence()
	{
		return true;
	}

	@Override
	public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException
	{
		// Failing here, before any flag is set, leaves the writer outside a sequence so a later
		// call is rejected too.
		if (output == null)
		{
			throw new InvalidOperationException("stream is null");
		}

		isSequenceStarted = true;
		isFirstFrame = true;
		byteOrder = 0;
		// The stream writer is created lazily by the first writeToSequence, because the header
		// needs the byte order of that first frame.
		sequenceStream = null;
	}

	@Override
	public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException
	{
		if (!isSequenceStarted)
		{
			throw new InvalidOperationException("need to call prepareWriteSequence method");
		}

		if (output == null)
		{
			throw new InvalidOperationException("output == null!");
		}

		if (image == null)
		{
			throw new IllegalArgumentException("image == null!");
		}

		// One-element array used as an out parameter so createFrame can report the byte order it
		// picked.
		final int[] t_byteOrder = new int[] { byteOrder };
		TiffFrame2 t_frame = createFrame(image, t_byteOrder);
		byteOrder = t_byteOrder[0];
		// Only the first frame creates the stream and writes the header; later frames append
		// through the same writer and keep the first frame's byte order.
		if (isFirstFrame)
		{
			sequenceStream = createStream(byteOrder);
			isFirstFrame = false;
		}

		writeFrame(sequenceStream, t_frame, true);
	}

	@Override
	public void endWriteSequence() throws IOException
	{
		isFirstFrame = false;
		isSequenceStarted = false;
		byteOrder = 0;
		ifdOffsets = null;
		// Releases the writer shared by all frames of the sequence; the fields are reset first so
		// a new prepareWriteSequence starts clean.
		sequenceStream.dispose();
		sequenceStream = null;
	}

	@Override
	public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param)
		throws IOException
	{
		if (output == null)
		{
			throw new InvalidOperationException("output == null!");
		}

		if (image == null)
		{
			throw new IllegalArgumentException("image == null!");
		}

		// big-endian ("MM") byte order
		byteOrder = 0x4D4D;
		// With metadata, createFrame keeps this nonzero value; without it, the directory's own
		// byte order replaces it.
		final int[] t_byteOrder = new int[] { byteOrder };
		TiffFrame2 t_tiffFrame = createFrame(image, t_byteOrder);
		byteOrder = t_byteOrder[0];
		TiffStreamReader2 t_str = createStream(byteOrder);
		writeFrame(t_str, t_tiffFrame, false);
		// Single-image writes own their writer and dispose it at once, unlike the shared sequence
		// writer.
		t_str.dispose();
	}

	private TiffStreamReader2 createStream(int byteOrder)
	{
		// Header layout at offset 0: two bytes of byte order, the value 42, then a four-byte
		// offset of 8 for the first directory, which starts right after this 8-byte header.
		TiffStreamReader2 reader = TiffReaderFactory.create(output, byteOrder);
		// TIFF header: byte order, magic number 42, offset of the first directory
		reader.getStream().seek(0, 0);
		reader.writeShort((short) byteOrder);
		reader.writeShort((short) 42);
		reader.writeUInt(8);
		return reader;
	}

	private void writeFrame(TiffStreamReader2 tiffStream, TiffFrame2 frame, boolean isLast)
	{
		// TIFF compression 1 (none) is written as 5 (LZW) and 6 (old-style JPEG) as 7 (JPEG);
		// other codes pass through unchanged.
		switch (frame.getDirectory().getCompression())
		{
			case 1:
				frame.getDirectory().setCompression(5);
				break;
			case 6:
				frame.getDirectory().setCompression(7);
				break;
		}

		long[][] offsetsRef = new long[][] { ifdOffsets };
		// The third argument is true when the frame is not the last one; sequence frames pass
		// isLast as true here.
		TiffFrame2.write(frame, tiffStream, !isLast, frame.getDirectory(), frame.getExtraData());
		ifdOffsets = offsetsRef[0];
	}

	private TiffFrame2 createFrame(IIOImage image, int[] byteOrder)
	{
		RenderedImage img = image.getRenderedImage();
		IIOMetadata storedMetadata = image.getMetadata();
		TiffFrame2 t_frame = null;
		int width = img.getWidth();
		int height = img.getHeight();
		// The rendered image must be a BufferedImage, since the cast fails for any other
		// RenderedImage; the pixels are read before the directory is built.
		int[] buffer = ImagePixelReader.getPixels((BufferedImage) img);
		// Metadata read from a TIFF carries its original frame, so its tags and extra data are
		// reused and then adjusted to this image.
		if (storedMetadata != null && storedMetadata instanceof TiffImageMetadata)
		{
			TiffImageMetadata strd = (TiffImageMetadata) storedMetadata;
			TiffFrame2 iframe = strd.getFrame();
			// A byte order already set, such as big-endian from write or the first frame of a
			// sequence, wins over the stored stream's order.
			if (byteOrder[0] == 0)
			{
				byteOrder[0] = strd.getStreamReader().getByteOrder();
			}

			if (t_frame == null)
			{
				TiffDirectory t_directory = configureDirectory(img,
															   new TiffDirectory(iframe.getDirectory()));
				t_frame = new TiffFrame2(t_directory, width, height);
				t_frame.setExtraData(iframe.getExtraData());
				t_frame.setPixels(new Rectangle2(0, 0, width, height), buffer);
			}
		}
		else
		{
			// Default directory: one strip covering the whole height, predictor 2 and inch
			// resolution, later refined by configureDirectory.
			TiffDirectory t_directory = new TiffDirectory(3);
			t_directory.setRowsPerStrip(img.getHeight());
			t_directory.setPredictor(2);

			// Get DPI information
			Object dpiX = img.getProperty("dpiX");
			Object dpiY = img.getProperty("dpiY");
			if (dpiX != BufferedImage.UndefinedProperty)
			{
				// DPI is stored as a rational with denominator 100; for example 72.5 becomes
				// 7250/100, and digits past two decimals are truncated.
				t_directory.setXResolution(new LongRational(
									Float.valueOf((Float) dpiX * 100).longValue(),
									100L));
			}

			if (dpiY != BufferedImage.UndefinedProperty)
			{
				t_directory.setYResolution(new LongRational(
									Float.valueOf((Float) dpiY * 100).longValue(),
									100L));
			}

			t_directory.setResolutionUnit(2);
			t_directory = configureDirectory(img, t_directory);

			t_frame = new TiffFrame2(t_directory, width, height);
			t_frame.setPixels(new Rectangle2(0, 0, width, height), buffer);
			byteOrder[0] = t_directory.getByteOrder();
		}

		return t_frame;
	}

	/**
	 * Configures directory
	 * @param image Source image
	 * @param directory Directory to configure
	 * @return Directory
	 */
	private TiffDirectory configureDirectory(RenderedImage image, TiffDirectory directory)
	{
		ColorModel colorModel = image.getColorModel();
		SampleModel sampleModel = image.getSampleModel();
		int pc = 1;
		// Planar configuration is always forced to 1, so samples of a pixel are stored together.
		if (directory.getPlanarConfiguration() != pc)
		{
			directory.setPlanarConfiguration(pc);
		}

		// -1 means no photometric chosen yet; an existing tag is kept unless it asks for a palette
		// the color model cannot supply.
		int photometric = -1;
		short[] extraSamples = null;
		// PhotometricInterpretation tag
		if (directory.getTag(262) != null)
		{
			photometric = directory.getPhotometric();
			// a palette needs an indexed color model
			if (photometric == 3 && !(colorModel instanceof IndexColorModel))
			{
				photometric = -1;
			}
		}

		int[] bitsPerSample = sampleModel.getSampleSize();
		int photoNumComponents = sampleModel.getNumBands();
		int photoHasAlpha = 0;
		// With alpha, one band is counted as extra: ExtraSamples 1 marks premultiplied
		// (associated) alpha and 2 straight (unassociated) alpha.
		if (photoNumComponents > 1 && colorModel != null && colorModel.hasAlpha())
		{
			photoNumComponents--;
			photoHasAlpha = 1;
			extraSamples = new short[1];
			// associated or unassociated alpha
			if (colorModel.isAlphaPremultiplied())
			{
				extraSamples[0] = 1;
			}
			else
			{
				extraSamples[0] = 2;
			}
		}

		// 48 bitpp, force RGB and no alpha
		// 32 bitpp, force RGB and alpha
		Object bitspPixel = image.getProperty("bitspPixel");
		int bits_pixel = 0;
		// getProperty returns UndefinedProperty for unknown names, so bits_pixel stays 0 unless
		// the image defines bitspPixel.
		if (!bitspPixel.equals(BufferedImage.UndefinedProperty))
		{
			bits_pixel = (Integer) bitspPixel;
		}

		if (bits_pixel == 48)
		{
			photoNumComponents = 3;
			photoHasAlpha = 0;
		}
		else if (bits_pixel == 32)
		{
			photoNumComponents = 3;
			photoHasAlpha = 1;
		}

		if (photoNumComponents == 3)
		{
			int photoInvert = 2;
			if (photometric == -1)
			{
				photometric = 2;
			}
		}
		else if (sampleModel.getNumBands() == 1 && colorModel instanceof IndexColorModel)
		{
			IndexColorModel im = (IndexColorModel) colorModel;
			int r1 = im.getRed(0);
			int r2 = im.getRed(1);
			// Only a two-entry gray map holding exactly black and white counts as bilevel; a map
			// starting with black gives photometric 1 (BlackIsZero), one starting with white gives
			// 0 (WhiteIsZero).
			if (im.getMapSize() == 2 && r1 == im.getGreen(0) && r1 == im.getBlue(0) &&
					r2 == im.getGreen(1) && r2 == im.getBlue(1) && (r1 == 0 || r1 == 255) &&
					(r2 == 0 || r2 == 255)
					&& r1 != r2)
			{
				int photoInvert = (r1 == 0) ? 1 : 0;
				if (photometric != 1 && photometric != 0)
				{
					photometric = (r1 == 0) ? 1 : 0;
				}
			}
			else
			{
				// Any other single-band indexed image is written as a palette image, with the
				// color map filled below.
				photometric = 3;
				int photoInvert = 3;
			}
		}
		else
		{
			// Non-RGB, non-indexed images take their photometric from the color space type,
			// falling back to 1 when no color model exists.
			int photoInvert = (colorModel != null) ? photometricFromColorModel(colorModel.getColorSpace()) : 1;
			if (photometric == -1)
			{
				photometric = photoInvert;
			}
		}

		directory.setPhotometric(photometric);

		// Get compression

		Object encoderParameters = image.getProperty("encoderParameters");
		if (!encoderParameters.equals(BufferedImage.UndefinedProperty))
		{
			directory.setCompression(getCompressionFromParameters(encoderParameters, directory.getCompression()));
		}

		int predictor = directory.getPredictor();
		// A predictor is kept only for 8-bit samples and only if it is 1 or 2; anything else is
		// reset to 1 (none).
		if (bitsPerSample[0] != 8
			|| (predictor != 1 && predictor != 2))
		{
			directory.setPredictor(1);
		}

		boolean isJPEG = false;
		boolean asRGB = false;
		// JPEG handling applies only to 8-bit three-component images whose directory has an Exif
		// IFD tag.
		if (photoNumComponents == 3 && bitsPerSample[0] == 8 && bitsPerSample[1] == 8
			&& bitsPerSample[2] == 8)
		{
			// Exif IFD tag
			if (directory.getTag(34665) != null)
			{
				if (directory.getCompression() == 1)
				{
					if (photometric == 2 || photometric == 6)
					{
						isJPEG = true;
					}
				}
				else if (directory.getCompression() == 6)
				{
					isJPEG = true;
				}
			}
		}

		if (isJPEG && directory.getCompression() == 6)
		{
			asRGB = true;
		}

		// Samples per pixel
		int[] bps = new int[photoNumComponents + photoHasAlpha];
		int maxBitsPerSample = 0;
		// Only color components set the common size; alpha gets the same size as them.
		for (int i = 0; i < photoNumComponents; i++)
		{
			maxBitsPerSample = Math.max(maxBitsPerSample, bitsPerSample[i]);
		}

		// calculate bits per sample
		if (maxBitsPerSample == 3)
		{
			maxBitsPerSample = 4;
		}
		else if (maxBitsPerSample > 4 && maxBitsPerSample < 8)
		{
			maxBitsPerSample = 8;
		}
		else if (maxBitsPerSample > 8 && maxBitsPerSample < 16)
		{
			maxBitsPerSample = 16;
		}
		else if (maxBitsPerSample > 16)
		{
			maxBitsPerSample = 32;
		}

		// Three or four samples of 16 bits are reduced to 8 bits each, so a 16-bit RGB image is
		// written as 8,8,8.
		if (bps.length == 3 && maxBitsPerSample == 16)
		{
			maxBitsPerSample = 8;
		}
		if (bps.length == 4 && maxBitsPerSample == 16)
		{
			maxBitsPerSample = 8;
		}

		for (int i = 0; i < bps.length; i++)
		{
			bps[i] = (short) maxBitsPerSample;
		}

		// A gray image (photometric 0 or 1) whose four samples are 8 bits each is written as one
		// 16-bit sample.
		if ((photometric == 1 || photometric == 0)
			&& bps.length == 4 && bps[0] == 8 && bps[1] == 8 && bps[2] == 8 && bps[3] == 8)
		{
			bps = new int[] { 16 };
		}

		// A plain 1-bit bilevel image may go without BitsPerSample; the tag is dropped unless it
		// already holds exactly one value of 1.
		if (bps.length != 1 || bps[0] != 1)
		{
			directory.setBitsPerSample(bps);
		}
		else
		{
			int[] bmp = directory.getBitsPerSample();
			if (bmp == null || bmp.length != 1 || bmp[0] != 1)
			{
				// BitsPerSample tag
				directory.removeTag(258);
			}
		}

		// SampleFormat tag
		TiffTagValue t = directory.getTag(339);
		// An existing SampleFormat tag is kept; otherwise 16-bit unsigned short data gets 1,
		// 32-bit float data gets 3, and other 16- or 32-bit data gets 2.
		if (t == null && (maxBitsPerSample == 16 || maxBitsPerSample == 32))
		{
			int ty = sampleModel.getDataType();
			int sampleFormatTag;
			// unsigned integer, IEEE float or signed integer samples
			if (maxBitsPerSample == 16 && ty == DataBuffer.TYPE_USHORT)
			{
				sampleFormatTag = 1;
			}
			else if (maxBitsPerSample == 32 && ty == DataBuffer.TYPE_FLOAT)
			{
				sampleFormatTag = 3;
			}
			else
			{
				sampleFormatTag = 2;
			}

			int[] format = new int[directory.getSamplesPerPixel()];
			for (int i = 0; i < format.length; i++)
			{
				format[i] = sampleFormatTag;
			}

			directory.setSampleFormat(format);
		}
		else
		{
			directory.updateSampleFormat();
		}

		if (extraSamples != null)
		{
			directory.setExtraSamples(extraSamples[0]);
		}
		else
		{
			// ExtraSamples tag
			directory.removeTag(338);
		}

		directory.setBitsPerSample(bps);

		if (photometric == 3 && colorModel instanceof IndexColorModel)
		{
			// The TIFF color map holds 2^bits entries per channel in three blocks, all reds, then
			// greens, then blues; each 0..255 value is scaled to 0..65535, so 128 becomes 32896.
			int[] colors = new int[3 * (1 << bps[0])];
			IndexColorModel icm = (IndexColorModel) colorModel;
			int n = 1 << bps[0];
			// A palette shorter than 2^bits leaves the remaining entries at zero.
			int ncolors = Math.min(n, icm.getMapSize());
			for (int i = 0; i < ncolors; i++)
			{
				colors[i] = 65535 * icm.getRed(i) / 255;
				colors[n + i] = 65535 * icm.getGreen(i) / 255;
				colors[2 * n + i] = 65535 * icm.getBlue(i) / 255;
			}

			directory.setColorMap(colors);
		}
		else
		{
			// ColorMap tag
			directory.removeTag(320);
		}

		// XResolution and YResolution tags
		TiffTagValue rX = directory.getTag(282);
		TiffTagValue rY = directory.getTag(283);
		// When neither resolution is set and no unit or position tags exist, the resolution is 1/1
		// with unit 1 (none).
		if (rX == null && rY == null)
		{
			// ResolutionUnit tag
			t = directory.getTag(296);
			LongRational[] longRationals0Ref = new LongRational[1];
			// XPosition and YPosition tags
			if (t == null && directory.getTag(286) == null && directory.getTag(287) == null)
			{
				longRationals0Ref[0] = new LongRational(1L, 1L);
				directory.setResolutionUnit(1);
			}
			else
			{
				int resUnit = directory.getResolutionUnit();
				// Derived from the larger side: with unit 2 an 800x600 image gets 800/4 = 200,
				// with unit 3 it gets 80000/1016, about 78.7.
				int whmax = Math.max(image.getWidth(), image.getHeight());
				switch (resUnit)
				{
					case 2:
						longRationals0Ref[0] = new LongRational(whmax, 4L);
						break;
					case 3:
						longRationals0Ref[0] = new LongRational((int) (100L * whmax), 1016L);
						break;
					default:
						longRationals0Ref[0] = new LongRational(1L, 1L);
						break;
				}
			}

			directory.setXResolution(longRationals0Ref[0]);
			directory.setYResolution(longRationals0Ref[0]);
		}
		else if (rX == null && rY != null)
		{
			directory.setXResolution(directory.getYResolution());
		}
		else if (rX != null && rY == null)
		{
			directory.setYResolution(directory.getXResolution());
		}

		int width = image.getWidth();
		directory.setImageWidth(width);

		int height = image.getHeight();
		directory.setImageLength(height);

		long rowsPerStrip;

		// Rows per Strip

		t = directory.getTag(278);
		if (t != null)
		{
			rowsPerStrip = directory.getRowsPerStrip();
			// A negative stored value means the whole image forms one strip.
			if (rowsPerStrip < 0)
				rowsPerStrip = height;
		}
		else
		{
			int targetStripBytes = 8 * 1024;
			// Despite its name this is the byte size of one row; for example 100 RGB pixels at 8
			// bits give (8*3*100+7)/8 = 300.
			int pixelSizeInBytes = ((maxBitsPerSample * (photoNumComponents + photoHasAlpha) * width) + 7) / 8;
			int pixelsInTargetBytes = targetStripBytes / pixelSizeInBytes;
			// Rows aim for about 8 KiB per strip but never fewer than 8: 8192/300 gives 27 rows,
			// while a 4000-pixel RGB row (12000 bytes) gives 0 and so 8.
			rowsPerStrip = (int) (Math.max(Math.max(pixelsInTargetBytes, 1), 8));
		}

		// Capping at the height keeps a short image in one strip.
		rowsPerStrip = Math.min(rowsPerStrip, height);

		// Ensure sizes are correct for JPEG compatibility
		int tileWidth = width;
		int tileHeight = (int) rowsPerStrip;

		boolean tiled = false;

		if (directory.getCompression() == 7)
		{
			int xTile;
			int yTile;

			// JPEG blocks are 8 pixels, or 16 when color components are used, so JPEG strip
			// heights snap to multiples of those.
			if (photoNumComponents == 1)
			{
				xTile = yTile = 1;
			}
			else
			{
				xTile = 2;
				yTile = 2;
			}

			if (tiled)
			{
				int x = 8 * xTile;
				int y = 8 * yTile;

				tileWidth = Math.max(x * ((tileWidth + x / 2) / x), x);
				tileHeight = Math.max(y * ((tileHeight + y / 2) / y), y);
			}
			else if (rowsPerStrip < height)
			{
				int yx = 8 * Math.max(yTile, xTile);
				// Rounds to the nearest multiple of the block height, at least one block: 27 rows
				// with 16-row blocks give (27+8)/16 = 2, so 32 rows.
				rowsPerStrip = tileHeight = Math.max(yx * ((tileHeight + yx / 2) / yx), yx);
			}
		}
		else if (asRGB)
		{
			// Old-style JPEG written as RGB uses the whole image as one piece.
			tileWidth = width;
			tileHeight = height;
		}
		else if (tiled)
		{
			if (tileWidth % 16 != 0)
			{
				tileWidth = Math.max(16 * ((tileWidth + 8) / 16), 16);
			}

			if (tileHeight % 16 != 0)
			{
				tileHeight = Math.max(16 * ((tileHeight + 8) / 16), 16);
			}
		}

		// Ceiling divisions: a height of 100 with 27-row strips gives 4 strips down.
		int tilesAcross = ((width + tileWidth - 1) / tileWidth);
		int tilesDown = ((height + tileHeight - 1) / tileHeight);

		// Strip layout replaces every tile tag, since a directory may hold strips or tiles but not
		// both.
		if (!tiled)
		{
			// TileWidth, TileLength, TileOffsets and TileByteCounts tags
			directory.removeTag(322);
			directory.removeTag(323);
			directory.removeTag(324);
			directory.removeTag(325);
			directory.setRowsPerStrip(rowsPerStrip);
			directory.setStripOffsets(new long[] { tilesDown });
			directory.setStripByteCounts(new long[] { tilesDown });
		}

		return directory;
	}

	private int photometricFromColorModel(ColorSpace space)
	{
		int photometric;
		// Lab maps to photometric 8, YCbCr to 6 and CMYK to 5; every other color space is treated
		// as 1 (BlackIsZero).
		switch (space.getType())
		{
			case ColorSpace.TYPE_Lab:
				photometric = 8;
				break;
			case ColorSpace.TYPE_YCbCr:
				photometric = 6;
				break;
			case ColorSpace.TYPE_CMYK:
				photometric = 5;
				break;
			default:
				photometric = 1;
		}

		return photometric;
	}

	/**
	 * Gets compression type identifier corresponding to used image encoder
	 * @param parameters Image parameters
	 * @param defaultCompression Default compression type
	 * @return Compression type
	 */
	private int getCompressionFromParameters(Object parameters, int defaultCompression)
	{
		Guid encoderGuid = new Guid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
		int compressionValue = defaultCompression;
		Object[] propertyItems = (Object[]) parameters;
		// Each entry is a two-element array of a Guid and an Integer; only the first entry whose
		// Guid matches is used, and the loop stops there.
		for (Object item : propertyItems)
		{
			Object[] propertyItem = (Object[]) item;
			Guid guid = (Guid) propertyItem[0];
			int value = (Integer) propertyItem[1];

			if (!guid.equals(encoderGuid))
			{
				continue;
			}

			// Encoder values 2 to 5 map to TIFF codes 5, 3, 4 and 2; any other value, or no
			// matching entry, keeps defaultCompression.
			switch (value)
			{
				case 2:
					compressionValue = 5;
					break;
				case 3:
					compressionValue = 3;
					break;
				case 4:
					compressionValue = 4;
					break;
				case 5:
					compressionValue = 2;
					break;
			}

			break;
		}

		return compressionValue;
	}
}
