/*
 * Reads a PNG stream chunk by chunk into an ImageHeader and builds a PngImage when the end chunk
 * arrives. load checks the signature, then looks up a reader for each chunk under a shared lock.
 * applyChunk folds header, palette, transparency, background, resolution, XMP and time chunks into
 * the header. Image data chunks are gathered in file order, and chunks without a reader are
 * skipped by their length. A stream that runs out before an end chunk yields null.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.Color;
import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.pngchunks2.BackgroundRgbChunk;
import com.aspose.imaging.internal.pngchunks2.HeaderChunk;
import com.aspose.imaging.internal.pngchunks2.ImageDataChunk;
import com.aspose.imaging.internal.pngchunks2.ImageEndChunk;
import com.aspose.imaging.internal.pngchunks2.InternationalTextChunk;
import com.aspose.imaging.internal.pngchunks2.PaletteChunk;
import com.aspose.imaging.internal.pngchunks2.PhysicalDimensionsChunk;
import com.aspose.imaging.internal.pngchunks.PngChunk;
import com.aspose.imaging.internal.pngchunks2.TimeChunk;
import com.aspose.imaging.internal.pngchunks2.TransparencyChunk;
import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.internal.png5.ImageHeader;
import com.aspose.imaging.internal.png.PngSignature;
import com.aspose.imaging.internal.palette.PaletteAlphaUtil;
import com.aspose.imaging.internal.pngpixels.PngPixelDataLoader;
import com.aspose.imaging.internal.pngreaders.ChunkReader;
import com.aspose.imaging.internal.pngchunks.ChunkReaderRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.system.collections.Generic.List;

/**
 *
 * Loads a PNG image from a stream
 *
 **/

public class PngLoader extends DefaultContextHolder implements IImageLoader
{
    /**
     * Inches per one meter.
     */
    private static final double inchesPerMetre = 39.3701;
	/**
	 * Serializes the ChunkReaderRegistry.findReader calls made by load across all loader
	 * instances, since the object is static.
	 */
	public static final Object lock = new Object();

	public static boolean hasPngSignature(StreamContainer stream)
	{
		boolean result = true;
		// Takes 8 bytes from the current position and compares them with the PNG signature,
		// stopping at the first byte that differs.
		byte[] signature = new byte[8];
		stream.read(signature, 0, signature.length);
		byte[] pngSignature = PngSignature.getSignature();
		for (int i = 0; i < 8; i++)
		{
			if (signature[i] != pngSignature[i])
			{
				result = false;
				break;
			}
		}

		return result;
	}

	public Image load(StreamContainer stream, LoadOptions loadOptions)
	{
		// The signature check that follows consumes the first 8 bytes, which leaves the stream at
		// the first chunk.
		stream.seekBegin();

		if (!hasPngSignature(stream))
		{
            throw new ImageLoadException("Not a valid png image.");
		}

		DataStream dataStream = new DataStream(stream.getBaseStream(), false);
		try
		{
            List<ImageDataChunk> imageDataChunks = new List<>();
            ImageHeader header = new ImageHeader();
			// Each pass handles one chunk. The loop ends, returning null, if the position reaches
			// the length before an end chunk is read.
			while (stream.getPosition() < stream.getLength())
			{
                ChunkReader chunkReader;
                synchronized (lock)
				{
					chunkReader = ChunkReaderRegistry.findReader(dataStream);
				}

				if (chunkReader != null)
				{
                    PngChunk chunk = chunkReader.readChunk(dataStream, loadOptions);
					// Apply the chunk data to the header
					if (!applyChunk(chunk, header))
					{
						// Chunks that applyChunk did not absorb are checked here. Image data is
						// kept for the pixel loader, and the end chunk finishes the image. Any
						// other unabsorbed chunk is dropped.
						if (ValueConverter.isInstance2(chunk, ImageDataChunk.class))
						{
							imageDataChunks.addItem((ImageDataChunk) chunk);
						}
						else if (ValueConverter.isInstance2(chunk, ImageEndChunk.class))
						{
                            // Every chunk before the end chunk has already been applied, so the
                            // header and the complete list of data chunks go to the pixel loader
                            // together.
                            PngImage image = PngImage.fromPngInfo(header, new PngPixelDataLoader(header, imageDataChunks, loadOptions, getContext()));
							image.setPngInfo(header);
							return image;
						}
					}
				}
				else
				{
					// If we do not have a reader for this chunk, then just skip it.
					int chunkLength = dataStream.readInt32();
					// A negative length cannot be a chunk size, and it could make the skip below
					// move backwards, so the stream is rejected.
					if (chunkLength < 0)
					{
						throw new ImageLoadException("Not a valid png image.");
					}
					// After the 4-byte length field come the 4-byte type, the data and the 4-byte
					// CRC, hence length + 8. For example, a length of 13 skips 21 bytes. Adding a
					// long keeps the sum from overflowing int.
					long chunkDataLength = chunkLength + 8L;
					dataStream.seek(chunkDataLength, 1);
				}
			}

			return null;
		}
		finally
		{
			// Runs on every exit, including the early return of an image and any exception.
			dataStream.close();
		}
	}

	/**
	 * Returns true when the chunk was absorbed into the header. It returns false for null or for
	 * any type not handled here, which tells load to check the chunk as image data or as the end
	 * chunk.
	 */
	public static boolean applyChunk(PngChunk chunk, ImageHeader header)
	{
		if (chunk == null)
		{
			return false;
		}

		if (chunk instanceof HeaderChunk)
		{
			HeaderChunk headerChunk = (HeaderChunk) chunk;
			header.setColorType(headerChunk.getColorType());
			header.setBitDepth(headerChunk.getBitDepth());
			header.setHeight(headerChunk.getHeight());
			header.setWidth(headerChunk.getWidth());
			header.setInterlace(headerChunk.getInterlace());
		}
		else if (chunk instanceof PaletteChunk)
		{
			header.setPalette(((PaletteChunk) chunk).getPalette());
		}
		else if (chunk instanceof TransparencyChunk)
		{
			TransparencyChunk transparencyChunk = (TransparencyChunk) chunk;
			// Color type 3 is palette-indexed in the PNG standard, and its transparency data holds
			// one alpha byte per palette entry.
			if (header.getColorType() == 3)
			{
				boolean applyAlpha = false;
				byte[] transparencyChunkData = transparencyChunk.getData();
				for (byte transparencyChunkDatum : transparencyChunkData)
				{
					// Alpha is merged into the palette only if some byte is below 0xff. Empty
					// data, or data made entirely of 0xff bytes, leaves the palette untouched.
					if ((transparencyChunkDatum & 0xff) != 0xff)
					{
						applyAlpha = true;
						break;
					}
				}

				if (applyAlpha)
				{
					Color[] paletteWithAlpha =
						PaletteAlphaUtil.applyAlphaChannel(header.getPalette(), transparencyChunk.getData());
					header.setPalette(paletteWithAlpha);
				}
			}
			else if (header.getColorType() == 0 || header.getColorType() == 2)
			{
				// Grayscale (type 0) and truecolor (type 2) images carry one transparent color
				// instead of per-entry alpha.
				header.setOptimized(true);

				switch (header.getColorType())
				{
					case 0:
					{
						byte[] transparencyBytes = transparencyChunk.getData();
						if (transparencyBytes.length != 2)
						{
							throw new FrameworkException(StringUtils2.EMPTY, new PngImageException("Corrupt transparency chunk."));
						}

						// Two bytes form one big-endian 16-bit gray sample, which is used for all
						// three channels. For example, 0x01 and 0x2C give 300.
						int tranSparencyValue = (transparencyBytes[0] & 0xff) << 8 | (transparencyBytes[1] & 0xff);
						header.setTransparentColor(Color.fromArgb(tranSparencyValue, tranSparencyValue, tranSparencyValue));
					}

					break;
					case 2:
					{
						byte[] transparencyData = transparencyChunk.getData();
						if (transparencyData.length != 6)
						{
							throw new FrameworkException(StringUtils2.EMPTY, new PngImageException("Corrupt transparency chunk."));
						}

						// Each channel is a big-endian 16-bit value built from a byte pair. For
						// example, the bytes 0x00 and 0xFF give a red value of 255.
						int red = (transparencyData[0] & 0xff) << 8 | transparencyData[1] & 0xff;
						int green = (transparencyData[2] & 0xff) << 8 | transparencyData[3] & 0xff;
						int blue = (transparencyData[4] & 0xff) << 8 | transparencyData[5] & 0xff;
						header.setTransparentColor(Color.fromArgb(red, green, blue));
					}

					break;
					default:
						// This cannot be reached while the enclosing test admits only types 0 and
						// 2.
						throw new ArgumentOutOfRangeException();
				}
			}
		}
		else if (chunk instanceof BackgroundRgbChunk)
		{
			BackgroundRgbChunk backgroundChunk = (BackgroundRgbChunk) chunk;
			header.setEnabled(true);
			header.setBackgroundColor(Color.fromArgb(backgroundChunk.getRgb()));
		}
		else if (chunk instanceof PhysicalDimensionsChunk)
		{
			PhysicalDimensionsChunk physicalDimensionsChunk = (PhysicalDimensionsChunk) chunk;
			header.setResolutionSet(true);
            // Converts pixels per metre to pixels per inch, rounding half to even. For example,
            // 3780 / 39.3701 is about 96.01, which is stored as 96.
            header.setHorizontalResolution(MathUtils.roundHalfEven(physicalDimensionsChunk.getPixelsPerUnitX() / inchesPerMetre));
            header.setVerticalResolution(MathUtils.roundHalfEven(physicalDimensionsChunk.getPixelsPerUnitY() / inchesPerMetre));
        }
		else if (chunk instanceof InternationalTextChunk)
		{
			InternationalTextChunk textChunk = (InternationalTextChunk) chunk;
			if (!StringUtils2.isNullOrEmpty(textChunk.getXmpData()))
			{
				// A malformed XMP packet is traced and ignored, so it does not stop the image from
				// loading.
				try
				{
					header.setXmpData(new DomXmpPacket(textChunk.getXmpData()).getXmpPacket());
				}
				catch (RuntimeException ex)
				{
					TraceWriter.writeMessage("Failed to read XMP data");
				}
			}
		}
		else if (chunk instanceof TimeChunk)
		{
			TimeChunk timeChunk = (TimeChunk) chunk;
			header.setComment(timeChunk.getTime().format("G"));
		}
		else
		{
			return false;
		}

		return true;
	}
}
