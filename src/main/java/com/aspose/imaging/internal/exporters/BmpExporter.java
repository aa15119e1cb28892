/*
 * Writes a single page as a BMP file. writeRaster builds a BitmapHeader from the size of the
 * region to render and from the BmpOptions (compression, bit depth, resolution and data offset).
 * It then passes the pixels, header and palette to BmpImage.writeBitmap through a StreamContainer
 * wrapped around the output stream. Frame export is not implemented, so all output goes through
 * writeRaster.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.bmp.BmpImage;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ResolutionConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Bmp exporter.
 */
public class BmpExporter extends FrameAwareExporter {

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.exporters.FrameAwareExporter#getFormatName()
	 */
	@Override
	protected String getFormatName() {
		return "Bmp";
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.exporters.FrameAwareExporter#canExport(com.aspose.imaging.Image, com.aspose.imaging.ImageOptionsBase)
	 */
	@Override
	protected boolean canExport(Image image, ImageOptionsBase optionsBase) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.exporters.FrameAwareExporter#isSinglePage()
	 */
	@Override
	protected boolean isSinglePage() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.exporters.FrameAwareExporter#exportFrames(com.aspose.imaging.Image, com.aspose.imaging.system.io.Stream, com.aspose.imaging.ImageOptionsBase, com.aspose.imaging.Rectangle)
	 */
	@Override
	protected void exportFrames(Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle boundsToRender) {
		throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.exporters.FrameAwareExporter#writeRaster(com.aspose.imaging.internal.exporters.ImageExporterBase2.PageExportState, com.aspose.imaging.RasterImage, com.aspose.imaging.system.io.Stream, com.aspose.imaging.ImageOptionsBase, com.aspose.imaging.Rectangle)
	 */
	@Override
	protected void writeRaster(ImageExporterBase2.PageExportState exportState, RasterImage pageSegment, Stream stream, ImageOptionsBase optionsBase, Rectangle boundsToRender) {
		BmpOptions options = ValueConverter.<BmpOptions>tryCast(optionsBase, BmpOptions.class);
		// Depths of 8 bits or less are indexed, so a palette is required; it is also read below to
		// compute the pixel data offset.
		if (options.getBitsPerPixel() <= 8 && options.getPalette() == null)
		{
			throw new ArgumentException("You should specify palette for images with 8 bits per pixel or less.", "optionsBase");
		}

		StreamContainer streamContainer = new StreamContainer(stream);
		try
		{
			BitmapHeader header = new BitmapHeader();
			// Starting from defaults means any header field not set below keeps its default value.
			header.resetToDefaults();

			header.setHeight(boundsToRender.getHeight());
			header.setWidth(boundsToRender.getWidth());
			header.setCompression(options.getCompression());
			// The mask keeps the bit depth within an unsigned 16-bit range.
			header.setBitsPerPixel(0xFFFF & options.getBitsPerPixel());

			// Compression 0 needs no check; any other type is accepted only if the header reports
			// it as RLE or uncompressed for the depth just set.
			if (options.getCompression() != 0)
			{
				if (!(header.isRleCompressed() || header.isUncompressed()))
				{
					throw new NotImplementedException("Compression other than RGB && RLE4 and DXT and 8 for 4 and 8 bit images are not supported.");
				}
			}

			// Resolution is optional; when present each axis is converted to pixels per meter and
			// rounded to an int.
			if (options.getResolutionSettings() != null)
			{
				header.setXPelsPerMeter(ValueConverter.toInt(MathUtils.round(ResolutionConverter.toPixelsPerMeter(options.getResolutionSettings().getHorizontalResolution()))));
				header.setYPelsPerMeter(ValueConverter.toInt(MathUtils.round(ResolutionConverter.toPixelsPerMeter(options.getResolutionSettings().getVerticalResolution()))));
			}

			switch (options.getBitsPerPixel())
			{
				case 1:
				case 4:
				case 8:
				{
					// Pixel data follows the 14-byte file header, the 40-byte info header and 4
					// bytes per palette entry, so 256 entries give 1024 + 54 = 1078; the mask
					// keeps the value an unsigned 32-bit number.
					header.setDataOffset(0xFFFFFFFFL & (options.getPalette().getEntriesCount() * 4 + 14 + 40));
				}
				break;
				case 16:
				case 24:
				case 32:
				{
					// True-color depths carry no palette, so both color counts are zero.
					header.setColorsUsed(0);
					header.setColorsImportant(0);
				}
				break;
				default:
					// Any other depth, such as 2 or 12, is rejected.
					throw new ArgumentOutOfRangeException("optionsBase", "You have specified wrong bits per pixel value.");
			}

			BmpImage.writeBitmap(pageSegment, streamContainer, header, options.getPalette(), boundsToRender.Clone());
			// The flush runs while holding the container's sync root.
			synchronized (streamContainer.getSyncRoot())
			{
				streamContainer.flush();
			}
		}
		finally
		{
			// The container is closed even when header building or writing throws.
			streamContainer.close();
		}
	}

}
