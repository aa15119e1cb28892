/*
 * Writes EMF output in three ways. exportFrames re-serializes an EmfImage or records a MetaImage's
 * paths into a new EMF, and writeVector replays a rasterized PageSegment into an EMF recorder.
 * When the options ask for compression, output goes to a temporary file first. It is then copied
 * into the caller's stream under the key "image.emf", and the temporary file is disposed and
 * deleted in finally. beginExport must run before writeVector, because writeVector copies the
 * stored source image's tag.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.graphics.EmfRecorderGraphics2D;
import com.aspose.imaging.imageoptions.MetafileRasterizationOptions;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.archive.StreamUtils;
import com.aspose.imaging.internal.emf.EmfImageWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.options.CompressibleImageOptions;
import com.aspose.imaging.internal.render3.MetafileRenderer;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

public class EmfExporter extends VectorRasterizingExporter
{
	/**
	 * Set in beginExport; writeVector reads its tag.
	 */
	private Image sourceImage;

	@Override
	protected String getFormatName()
	{
		return "Emf";
	}

	@Override
	protected boolean canExport(Image sourceImage, ImageOptionsBase exportOptions)
	{
		return ValueConverter.isInstance2(sourceImage, EmfImage.class) ||
				ValueConverter.isInstance2(sourceImage, MetaImage.class);
	}

	@Override
	protected boolean isSinglePage()
	{
		return true;
	}

	@Override
	protected void exportFrames(Image sourceImage, Stream stream, ImageOptionsBase exportOptions,
								Rectangle targetFrameBounds)
	{
		// The options must be CompressibleImageOptions, otherwise the cast throws.
		final boolean compress = ((CompressibleImageOptions) exportOptions).getCompress();
		Stream docStream = stream;
		boolean needToWriteToStreamFromZipEntity = false;
		String emfTempFile = StringUtils2.empty;
		try
		{
			if (compress)
			{
				emfTempFile = PathResolver.getTempFileName();
				needToWriteToStreamFromZipEntity = true;
				docStream = new FileStream(emfTempFile, 2);
			}

			if (ValueConverter.isInstance2(sourceImage, EmfImage.class))
			{
				// The writer starts at the beginning of the target stream.
				docStream.setPosition(0);
				final EmfImage emfImage = (EmfImage) sourceImage;
				StreamContainer streamContainer = new StreamContainer(docStream);
				try
				{
					new EmfImageWriter(streamContainer).writeImage(emfImage);
				}
				finally
				{
					streamContainer.close();
				}
			}
			else if (ValueConverter.isInstance2(sourceImage, MetaImage.class))
			{
				EmfRecorderGraphics2D graphics = new EmfRecorderGraphics2D(sourceImage.getBounds(), new Size(100, 100),
						new Size(1, 1));
				graphics.setTag(sourceImage.getTag());
				// tryCast gives null when the rasterization options are not
				// MetafileRasterizationOptions.
				final PathBuilder pathBuilder = ValueConverter.tryCast(sourceImage, MetaImage.class)
						.createPathBuilder(ValueConverter.tryCast(exportOptions.getVectorRasterizationOptions(),
								MetafileRasterizationOptions.class));
				new MetafileRenderer(
						pathBuilder,
						graphics).draw();

				// The recorded image is written and then closed even if writing fails.
				MetaImage resultEmfImage = graphics.endRecording();
				try
				{
					resultEmfImage.writeTo(docStream);
				}
				finally
				{
					resultEmfImage.close();
				}
			}

			if (needToWriteToStreamFromZipEntity)
			{
				// The temporary stream is rewound so the whole recorded EMF is copied.
				docStream.setPosition(0);
				StreamUtils.writeWithKey(docStream, stream, "image.emf");
			}
		}
		finally
		{
			try
			{
				// The streams differ only when a temporary file was made. Any exception from
				// cleanup is discarded, so an exception from the try body is the one that
				// propagates.
				if (docStream != stream)
				{
					StreamUtils.flushStream(docStream);
					docStream.dispose();
					FileUtils2.delete(emfTempFile);
				}
			}
			catch (Throwable ignored)
			{
			}
		}
	}

	@Override
	protected void beginExport(Image sourceImage, Stream preserved0, ImageOptionsBase preserved,
							   PageExportState preserved3, Rectangle preserved4, boolean multiPageExporting)
	{
		this.sourceImage = sourceImage;
	}

	@Override
	protected void writeVector(final PageExportState state, PageSegment pageSegment, final Stream preserved,
							   final ImageOptionsBase options, final Rectangle targetShapeBounds)
	{
		final ImageOptionsBase exportOptions = options;
		final boolean compress = ((CompressibleImageOptions) exportOptions).getCompress();
		Stream docStream = preserved;
		boolean needToWriteToStreamFromZipEntity = false;
		String emfTempFile = StringUtils2.empty;
		try
		{
			if (compress)
			{
				emfTempFile = PathResolver.getTempFileName();
				needToWriteToStreamFromZipEntity = true;
				docStream = new FileStream(emfTempFile, 2);
			}

			{
				// The recording area is the page segment's integer size at the origin.
				final Rectangle bounds = new Rectangle(0, 0, pageSegment.getIntWidth(), pageSegment.getIntHeight());

				EmfRecorderGraphics2D graphics = new EmfRecorderGraphics2D(bounds, new Size(100, 100), new Size(1, 1));
				graphics.setTag(sourceImage.getTag());
				MetafileRenderer metafileRenderer = new MetafileRenderer(pageSegment, graphics);
				metafileRenderer.draw();

				MetaImage resultEmf = graphics.endRecording();
				try
				{
					resultEmf.writeTo(docStream);
				}
				finally
				{
					resultEmf.close();
				}
			}

			if (needToWriteToStreamFromZipEntity)
			{
				docStream.setPosition(0);
				StreamUtils.writeWithKey(docStream, preserved, "image.emf");
			}
		}
		finally
		{
			try
			{
				if (docStream != preserved)
				{
					StreamUtils.flushStream(docStream);
					docStream.dispose();
					FileUtils2.delete(emfTempFile);
				}
			}
			catch (Throwable ignored)
			{
			}
		}
	}
}
