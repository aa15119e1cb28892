/*
 * Base for converters whose same-format path streams pixels between the image and the frame's
 * bytes through a PixelWriterHost; subclasses supply the per-pixel writer.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelWriterHost;
import com.aspose.imaging.internal.pixelio.ReadableBuffer;

public abstract class PackedRowConverter extends RowConverter
{
	protected PackedRowConverter(Bitmap image, LockOptions lockMode, RasterData frame)
	{
		super(image, lockMode, frame);
	}

	@Override
	protected void convertRows()
	{
		// The host wraps the locked rectangle of the image, the reader wraps the frame bytes from
		// getSourceData, and the writer from createPixelWriter moves data between them.
		ReadableBuffer host = new ReadableBuffer(this.x, this.y, this.width, this.height, getImage());
		OutputBuffer source = createReader(getSourceData());
		new PixelWriterHost(this.x, this.y, this.width, this.height, host, source)
				.process(createPixelWriter());
	}

	protected abstract PixelWriterHost.PixelWriter createPixelWriter();

	@Override
	protected int transformPixel(int value)
	{
		return value;
	}
}
