package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.streamadapters.StreamOutputAdapter;
import com.aspose.imaging.internal.streams2.StreamTaskRunner;
import com.aspose.imaging.internal.streams2.StreamWriteTask;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

/**
 * Base for exporters: every save and export overload ends in writeImage, and an empty rectangle
 * means no explicit bounds were given.
 */
public abstract class ImageExporterBase implements IImageExporter
{
	/**
	 * Saves the image to stream.
	 *
	 * @param image   Image.
	 * @param stream  Stream.
	 * @param options Options.
	 */
	public void saveImage(Image image, Stream stream, ImageOptionsBase options)
	{
		saveImage(image, stream, options, Rectangle.getEmpty());
	}

	/**
	 * Saves the image to stream.
	 *
	 * @param image       Image.
	 * @param stream      Stream.
	 * @param options     Options.
	 * @param boundsToRender Bounds to render.
	 */
	public void saveImage(Image image, Stream stream, ImageOptionsBase options, Rectangle boundsToRender)
	{
		this.writeImage(image, stream, options, boundsToRender);
	}


	/**
	 * Exports input <see cref="Image"/> to <see cref="OutputStream"/> using specified <see cref="ImageOptionsBase"/>.
	 */
	@Override
	public void export(Image image, OutputStream stream, ImageOptionsBase exportOptions)
	{
		export(image, stream, exportOptions, Rectangle.getEmpty());
	}

	/**
	 * Exports input <see cref="Image"/> to <see cref="OutputStream"/> using specified <see cref="ImageOptionsBase"/>.
	 * Performs only image data export. The image is not disposed by the method
	 */
	@Override
	public void export(final Image image, OutputStream stream, final ImageOptionsBase exportOptions, final Rectangle rectangle)
	{
		// A stream that already wraps a library Stream is written directly; any other OutputStream
		// is written through a StreamWriteTask run by StreamTaskRunner.
		if (stream instanceof StreamOutputAdapter)
        {
            saveImage(image, ((StreamOutputAdapter)stream).getStream(), exportOptions, rectangle);
        }
        else
		{
			class tmpStream extends StreamWriteTask
            {
                private Image image;
                private ImageOptionsBase options;

				tmpStream(Image image, OutputStream stream, ImageOptionsBase options)
                {
                    super(stream);
                    this.image = image;
                    this.options = options;
                }

				@Override
                public void fill(Stream stream)
				{
					// Uses the captured rectangle from the enclosing method, while image and
					// options come from the task's own fields.
					saveImage(image, stream, options, rectangle);
				}
			}

			StreamTaskRunner.writeWith(new tmpStream(image, stream, exportOptions));
		}
	}

	/**
	 * Writes the image.
	 *
	 * @param image          The image.
	 * @param stream         The stream.
	 * @param options        The options.
	 * @param boundsToRender Bounds to render.
	 */
	public abstract void writeImage(Image image, Stream stream, ImageOptionsBase options, Rectangle boundsToRender);
}
