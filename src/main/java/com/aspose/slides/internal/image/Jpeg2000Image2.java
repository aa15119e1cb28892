/*
 * Decodes a JPEG 2000 image object into a bitmap once and caches it; render writes that bitmap to
 * a stream in JPEG format.
 */
package com.aspose.slides.internal.image;

import com.aspose.slides.internal.pdfpages.PdfObject;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class Jpeg2000Image2 extends ImageCodec {

	public Jpeg2000Image2(PdfObject image) {
		super(image, "jpx");
	}

	@Override
	public Bitmap decode() {
		// Returns the cached bitmap, so the bytes are decoded only once.
		if (image != null)
			return image;
		try {
			byte[] rawData = getPdfObject().getBytes();
			MemoryStream2 ms = new MemoryStream2(rawData);
			try {
				image = new Bitmap(ms);
				return image;
			} finally {
				ms.dispose();
			}
		} catch (RuntimeException ignored) {
		}
		// A runtime failure while reading or decoding leaves image null and returns null, so the
		// next call tries again.
		return null;
	}

	@Override
	public void render(Stream2 target) {
		decode();
		if (image != null)
			image.save(target, decodeOptions);
	}

	private Bitmap image = null;
	private static final ImageFormat decodeOptions = ImageFormat.getJpeg();
}
