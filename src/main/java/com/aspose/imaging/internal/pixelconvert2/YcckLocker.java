/*
 * Fills a locked region by passing raw 4-byte pixels from the image's byte buffer through the
 * CmykTransform taken from the bitmap's color space. The constructor fails its cast unless that
 * color space is a CmykTransform. Whole-image locks with no row padding are converted in one call
 * and sub-regions row by row. The color-model fill, writeSample, mapSample and the per-pixel
 * writer all throw InvalidOperationException.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.colorspace.CmykTransform;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixels.OutputBuffer;
import com.aspose.imaging.internal.pixels.PixelWriterHost;

public class YcckLocker extends ComposedLoaderBase {
	private CmykTransform ct;
	
	private static final int bytesPerPixel = 4;

	public YcckLocker(Bitmap bitmap, LockOptions lockOptions) {
		super(bitmap, lockOptions);
		ct = (CmykTransform)bitmap.getSupportedFormats().getColorModel().getColorSpace();
	}

	@Override
	protected void fillFromColorModel(byte[] bytes) {
		// Rejects the color-model path, because this locker works only on the raw bytes.
		throw new InvalidOperationException("Ycck locker can process only YCCK image");
	}

	@Override
	protected void fillBytes(byte[] bytes) {
		java.awt.image.DataBufferByte buf = (java.awt.image.DataBufferByte)getDataBuffer();
		byte[] px = buf.getData();

		java.awt.image.BufferedImage img = getImage();

		if (left == 0 && top == 0
				&& width == img.getWidth()
				&& height == img.getHeight()
				&& rowPadding == 0) {
			// The pixel count is the whole buffer length divided by 4.
			ct.convert(px, 0, bytes, 0, px.length / bytesPerPixel);
		} else {
			int stride = img.getWidth() * bytesPerPixel;
			int line = width*bytesPerPixel;
			int inIdx = left * bytesPerPixel + top * stride;
			int outIdx = 0;
			for (int i = 0; i < height; i++) {
				ct.convert(px, inIdx, bytes, outIdx, line / bytesPerPixel);

				inIdx += stride;
				// Output advances by the region row plus rowPadding, while input advances by the
				// full image stride.
				outIdx += rowPadding + line;
			}
		}
	}

	@Override
	protected void writeSample(int sample, OutputBuffer buf) {
		throw new InvalidOperationException("Ycck locker can process only YCCK image");
	}

	@Override
	protected int mapSample(int sample) {
		throw new InvalidOperationException("Ycck locker can process only YCCK image");
	}

	@Override
	protected PixelWriterHost.PixelWriter throwInvalidFormat() {
		throw new InvalidOperationException("This method must not be called!");
	}
}
