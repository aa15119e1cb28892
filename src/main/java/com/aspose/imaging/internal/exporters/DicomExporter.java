/*
 * Writes raster frames into one DICOM stream through DicomWriter. beginExport records the frame
 * bounds. The first writeRaster call (export index 0) widens those bounds to cover that raster,
 * builds the writer with the exported page count and calls write. Every writeRaster call then
 * appends its raster, and endExport calls finish. Calls must run in that order, since writeFrame
 * and finish use the writer made at index 0. canExport returns false and exportFrames throws, so
 * frames only arrive through writeRaster.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.R.DicomOptionsFactory;
import com.aspose.imaging.internal.dicomwriting.DicomWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.Stream;

public class DicomExporter extends FrameAwareExporter
{
	private DicomWriter dicomWriter;
	// calculate image size to fit all frames
	private Rectangle imageBounds = new Rectangle();

	@Override
	protected String getFormatName()
	{
		return "Dicom";
	}

	@Override
	protected boolean canExport(Image image, ImageOptionsBase options)
	{
		return false;
	}

	@Override
	protected boolean isSinglePage()
	{
		return false;
	}

	@Override
	protected void exportFrames(Image image, Stream stream, ImageOptionsBase options, Rectangle frameBounds)
	{
		throw new NotSupportedException();
	}

	@Override
	protected void beginExport(Image image, Stream opts, ImageOptionsBase exportContext, PageExportState state, Rectangle frameBounds,
							   boolean b)
	{
		frameBounds.CloneTo(this.imageBounds);
	}

	@Override
	protected void endExport(boolean success, PageExportState state)
	{
		dicomWriter.finish();
	}

	@Override
	protected void writeRaster(PageExportState state, RasterImage raster, Stream stream, ImageOptionsBase options,
							   Rectangle bounds)
	{
		if (state.getExportIndex() == 0)
		{
			if (ValueConverter.isInstance2(raster, IAnimationFrame.class))
			{
				final IAnimationFrame frame = (IAnimationFrame) raster;
				// An animation frame's bounds are shifted by its position. For example, bounds (0,
				// 0, 10, 10) with a frame at left 5 and top 3 become (5, 3, 10, 10).
				bounds = new Rectangle(bounds.getLeft() + frame.getFrameLeft(), bounds.getTop() + frame.getFrameTop(),
						bounds.getWidth(), bounds.getHeight());
			}

			// The bounds only grow and keep their origin. Image bounds (0, 0, 12, 12) and raster
			// right 15, bottom 13 give (0, 0, 15, 13). Later rasters do not resize the output.
			if (bounds.getRight() > this.imageBounds.getRight() || bounds.getBottom() > this.imageBounds.getBottom())
			{
				this.imageBounds = new Rectangle(this.imageBounds.getLocation(), new Size(
						MathUtils.max(bounds.getRight(), this.imageBounds.getRight()) - this.imageBounds.getLeft(),
						MathUtils.max(bounds.getBottom(), this.imageBounds.getBottom()) - this.imageBounds.getTop()));
			}

			// tryCast yields null for options that are not DicomOptions, and the factory then
			// supplies the default values.
			DicomOptions dop = DicomOptionsFactory.withDefaults(ValueConverter.tryCast(options, DicomOptions.class));
			dicomWriter = new DicomWriter(stream, this.imageBounds, this.getImage().getThreadSettings(),
					dop, state.getExportedPages());
			dicomWriter.write();
		}

		dicomWriter.writeFrame(raster);
	}
}
