/*
 * Renders JPEG regions into one fixed BufferedImage with caller-chosen RenderSettings, reusing the
 * context and options of an existing RenderTask. renderRegion wraps the row filler in an
 * Rgba32ArgbWriter and the stored settings in RawDataSettings2. renderPixels then sends the region
 * through a TileImageWriter bound to the target.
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

class IndexedRenderTask extends RenderTask
{
	private RenderSettings settings;
	private final BufferedImage target;

	/**
	 * Only the context and options come from the given task; the settings and target are kept as
	 * passed.
	 */
	public IndexedRenderTask(RenderTask task, RenderSettings settings, BufferedImage target)
	{
		super(task.getContext());
		this.setOptions(task.getOptions());
		this.settings = settings;
		this.target = target;
	}

	@Override
	public void renderRegion(Rectangle2 region, PaletteRowFiller rowFiller)
	{
		RowWriter receiver = new Rgba32ArgbWriter(rowFiller);
		RawDataSettings2 rawDataSettings = new RawDataSettings2();
		rawDataSettings.setPixelFormat(this.settings);
		this.renderPixels(region, rawDataSettings, receiver);
	}

	@Override
	public void renderPixels(Rectangle2 region, RawDataSettings2 settings, RowWriter packer)
	{
		TileImageWriter writer = new TileImageWriter(this.getContext(), packer, settings, this.getOptions(), target);
		writer.writeRegion(region.toRectangle());
	}
}
