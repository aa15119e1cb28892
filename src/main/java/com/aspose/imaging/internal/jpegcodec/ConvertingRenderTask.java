/*
 * Renders JPEG regions into one fixed BufferedImage with caller-chosen RenderSettings, reusing the
 * context and options of an existing RenderTask. renderRegion wraps the row filler in a
 * BlankPixelWriter, applies the stored settings as the pixel format and calls renderPixels.
 * renderPixels writes the region through a TileImageWriter bound to the target.
 * JpegImageReader2.read uses this task for every decode.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.bitmapio.TileImageWriter;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.jpeg4.RenderTask;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowWriter;

import java.awt.image.BufferedImage;

class ConvertingRenderTask extends RenderTask
{
	private final RenderSettings settings;
	private final BufferedImage target;

	public ConvertingRenderTask(RenderTask task, RenderSettings settings, BufferedImage target)
	{
		super(task.getContext());
		this.setOptions(task.getOptions());
		this.settings = settings;
		this.target = target;
	}

	@Override
	public void renderRegion(final Rectangle2 region, final PaletteRowFiller rowFiller)
	{
		RowWriter receiver = new BlankPixelWriter(rowFiller);
		RawDataSettings2 rawDataSettings = new RawDataSettings2();
		rawDataSettings.setPixelFormat(this.settings);
		this.renderPixels(region, rawDataSettings, receiver);
	}

	@Override
	public void renderPixels(Rectangle2 region, RawDataSettings2 settings, RowWriter packer)
	{
		// A fresh writer is built for each call, so nothing carries over from one region to the
		// next.
		TileImageWriter writer = new TileImageWriter(this.getContext(), packer, settings, this.getOptions(), this.target);
		writer.writeRegion(region.toRectangle());
	}
}
