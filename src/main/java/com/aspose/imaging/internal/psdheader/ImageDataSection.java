/*
 * Parses the PSD image data header and keeps what is needed to decode pixels later, without
 * reading the pixel bytes themselves. read validates the compression method, unless told to skip
 * it, then builds a PixelFormatSpec from the header's color mode, that method and the bit depth.
 * It also stores the header from copy(), an RGB palette, the stream and its position after the
 * method field. createImage passes that saved state to PixelLoaderFactory, so an instance not
 * produced by read yields null there. write emits only the compression method field.
 */
package com.aspose.imaging.internal.psdheader;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.fileformats.psd.CompressionMethod;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.helpers.IndexedPalette;
import com.aspose.imaging.internal.imageresources.PixelFormatSpec;
import com.aspose.imaging.internal.imageresources.PixelLoaderFactory;
import com.aspose.imaging.internal.imageresources.RgbColorPalette;
import com.aspose.imaging.internal.imageresources.StreamBackedPixelLoader;
import com.aspose.imaging.sources.StreamSource;

/** 
 Represents 'Image Data' section of PSD file header.
*/
public class ImageDataSection
{
	/**
	 * Image compression method
	 */	
	private short compressionMethod;

	public short getCompressionMethod()
	{
		return this.compressionMethod;
	}
	public void setCompressionMethod(short value)
	{
		this.compressionMethod = value;
	}
	
	
	private PsdHeader header;
	private PixelFormatSpec descriptor;
    private long dataPosition;
    private IndexedPalette palette;
    private StreamContainer stream;

    	/** 
	 Reads an 'Image Data Section' block from the stream.
	 
	 @param stream The stream to read the block from.
	 @param psdHeader PSD file header
	 @param skipCompressionMethod true to skip reading compression method.
	*/
	public static ImageDataSection read(StreamContainer stream, PsdHeader psdHeader, IColorPalette palette, boolean skipCompressionMethod)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (psdHeader == null)
		{
			throw new ArgumentNullException("psdHeader");
		}

		ImageDataSection imageDataSection = new ImageDataSection();

		// When skipped, compressionMethod keeps the field default 0 (raw), and the descriptor
		// below is built with that value.
		if (!skipCompressionMethod)
		{
			byte[] compressionMethodBytes;
			short compressionMethod;
			compressionMethodBytes = new byte[2];
			// Exactly two bytes are required; a shorter read means the stream ends before the
			// section does.
			if (stream.read(compressionMethodBytes) != compressionMethodBytes.length)
			{
				throw new PsdImageException("Image Data section is corrupt. The compression method cannot be determined.");
			}

			// Big-endian decoding, so bytes 00 01 give 1 (RLE); any value that CompressionMethod
			// does not define is rejected below.
			compressionMethod = BigEndianReader.toInt16(compressionMethodBytes, 0);
			if (!com.aspose.imaging.system.Enum.isDefined(ValueConverter.getTypeInfo(CompressionMethod.class), compressionMethod))
			{
				throw new PsdImageException("Image Data section is corrupt. The specified compression method is not valid. The valid values are: Raw image data = 0; RLE = 1; ZIP without prediction = 2; ZIP with prediction = 3.");
			}

			imageDataSection.compressionMethod  = compressionMethod;
		}

		// Built only after the compression method is settled, since it is one of the three inputs
		// to the pixel format.
		imageDataSection.descriptor = new PixelFormatSpec(psdHeader.getColorMode(), imageDataSection.compressionMethod, psdHeader.getDepth());
		imageDataSection.header = psdHeader.copy();
        imageDataSection.palette = RgbColorPalette.fromPalette(palette);
        // The position just after the compression field is saved as the start of pixel data and
        // given to the loader factory in createImage.
        imageDataSection.dataPosition = stream.getPosition();
        imageDataSection.stream = stream;

		return imageDataSection;
	}

    public StreamBackedPixelLoader createImage(
        StreamSource dataSource,
        StreamSource maskSource,
        LoadOptions loadOptions
    )
    {
        StreamBackedPixelLoader image = null;

        // stream is set only by read, so an instance created with new returns null here.
        if (stream != null)
        {
            image = PixelLoaderFactory.create(descriptor, stream, dataPosition, header, palette, dataSource, maskSource, loadOptions);
        }

        return image;
    }

	/** 
	 Writes an 'Image Data Section' block to the stream.
	 
	 @param stream The stream to write the block to.
	*/
	public void write(StreamContainer stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// 0 = raw image data, 1 = RLE
		if (compressionMethod == 0 || compressionMethod == 1)
		{
			// Only the compression value is written, big-endian, so 1 becomes 00 01; no pixel data
			// follows from this method.
			stream.write(BigEndianReader.getBytes(compressionMethod));
		}
		else
		{
			// ZIP methods 2 and 3, and any other value, reach this branch.
			throw new NotImplementedException("Only RAW and RLE data storage are supported.");
		}
	}

}
