/*
 * Renders JPEG regions into one fixed BufferedImage, reusing the context and options of an
 * existing RenderTask. renderRegion wraps the row filler in an Rgb24ArgbWriter and sets the
 * default RenderSettings pixel format. It then passes both to renderPixels, which writes the
 * region through a TileImageWriter bound to the target image.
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

class BufferedRenderTask extends RenderTask
{
	private final BufferedImage target;

	public BufferedRenderTask(RenderTask task, BufferedImage target)
	{
		// Only the context and options are copied; the source task itself is not kept.
		super(task.getContext());
		this.setOptions(task.getOptions());
		this.target = target;
	}

	@Override
	public void renderRegion(final Rectangle2 region, final PaletteRowFiller rowFiller)
	{
		Rgb24ArgbWriter receiver = new Rgb24ArgbWriter(rowFiller);
		RawDataSettings2 rawDataSettings = new RawDataSettings2();
		rawDataSettings.setPixelFormat(RenderSettings.defaultSettings());
		this.renderPixels(region, rawDataSettings, receiver);
	}

	@Override
	public void renderPixels(Rectangle2 region, RawDataSettings2 settings, RowWriter packer)
	{
		TileImageWriter writer = new TileImageWriter(this.getContext(), packer, settings, this.getOptions(), this.target);
		writer.writeRegion(region.toRectangle());
	}
}
