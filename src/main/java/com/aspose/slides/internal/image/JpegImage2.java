/*
 * Decodes a JPEG image object into a cached bitmap and writes it back out in JPEG form on render;
 * failures and empty data yield no image.
 */
package com.aspose.slides.internal.image;

import com.aspose.slides.internal.pdfpages.PdfObject;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.Image2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;

public class JpegImage2 extends ImageCodec {

	public JpegImage2(PdfObject image) {
		super(image, "jpg");
	}

	@Override
	public Bitmap decode() {
		if (image != null) {
			return image;
		}
		try {
			// The raw bytes are kept in a field as well as used here.
			rawData = getPdfObject().getBytes();
			// Empty data skips decoding and returns the still-null image without raising an error.
			if (rawData.length != 0) {
				MemoryStream2 ms = new MemoryStream2(rawData);
				try {
					Image2 jpeg = Image2.fromStream(ms);
					try {
						if (jpeg != null) {
							MemoryStream2 ms2 = new MemoryStream2();
							try {
								jpeg.save(ms2, decodeOptions);
								// The bitmap is built from jpeg before the enclosing finally
								// disposes it.
								image = new Bitmap(jpeg);
							} finally {
								ms2.dispose();
							}
						}
					} finally {
						if (jpeg != null) {
							jpeg.dispose();
						}
					}
				} finally {
					ms.dispose();
				}
			}
		} catch (RuntimeException ignored) {
			// Any runtime failure returns null and leaves the cache empty, so a later call
			// retries.
			return null;
		}
		return image;
	}

	@Override
	public void render(Stream2 target) {
		decode();
		// Nothing is written when decoding produced no image.
		if (image != null)
			image.save(target, decodeOptions);
	}

	private Bitmap image;
	private byte[] rawData;
	private static final ImageFormat decodeOptions = ImageFormat.getJpeg();
}
