/*
 * Writes one raster page as PNG. writeRaster passes the raster, the options converted to
 * PngOptions through ValueConverter.tryCast, the target rectangle and a fresh ImageExportHelper
 * result for that raster to PngWriter.writePng. The exporter reports itself as single-page, and
 * frame-based export throws NotSupportedException.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exporters.ExportPipeline.PageExportState;
import com.aspose.imaging.internal.pngwriter.PngWriter;
import com.aspose.imaging.system.io.Stream;

/**
 * Exporter for PNG
 */
class PngRasterExporter extends FrameAwareExporter
{
	@Override
	protected String getFormatName()
	{
		return "Png";
	}	

	@Override
	protected boolean canExport(Image image, ImageOptionsBase optionsBase)
	{
		return false;
	}	

	@Override
	protected boolean isSinglePage()
	{
		return true;
	}	
	
	@Override
	protected void exportFrames(Image image, Stream outputStream, ImageOptionsBase optionsBase, Rectangle rect)
	{
		throw new NotSupportedException();
	}	

	@Override
	protected void writeRaster(PageExportState state, RasterImage rasterImage, Stream outputStream, ImageOptionsBase optionsBase, Rectangle rect)
	{
		// rect limits the written area, and the helper result is recomputed from this raster on
		// every call.
		PngWriter.writePng(outputStream, rasterImage
				, ValueConverter.tryCast(optionsBase, com.aspose.imaging.imageoptions.PngOptions.class)
				, rect
				, ImageExportHelper.create(rasterImage).getResult(), null);
	}
}
