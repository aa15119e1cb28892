/*
 * Decodes a TIFF image object once into a cached bitmap and, on render, saves that bitmap in TIFF
 * format.
 */
package com.aspose.slides.internal.image;

import com.aspose.slides.internal.pdfpages.PdfObject;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class TiffImage2 extends ImageCodec {

	public TiffImage2(PdfObject xobject) {
		super(xobject, "tiff");
	}

	@Override
	public Bitmap decode() {
		if (image != null) {
			return image;
		}
		try {
			byte[] bytes = getPdfObject().getBytes();
			MemoryStream2 ms = new MemoryStream2(bytes);
			try {
				// The stream is disposed after the bitmap is built from it, whether or not
				// construction succeeds.
				image = new Bitmap(ms);
				return image;
			} finally {
				ms.dispose();
			}
		} catch (RuntimeException ignored) {
			// A runtime failure returns null and leaves the cache empty, so a later call retries.
			return null;
		}
	}

	@Override
	public void render(Stream2 target) {
		decode();
		if (image != null)
			image.save(target, TIFF_FORMAT);
	}

	private Bitmap image;

	private static final ImageFormat TIFF_FORMAT = ImageFormat.getTiff();
}
