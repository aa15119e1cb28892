/*
 * Pairs an encoded byte array with its decoded RenderedImage. It hands out a copy of the bytes, a
 * fresh BufferedImage of the pixels, or writes the bytes to a stream.
 */
package com.aspose.imaging.internal.metafiletext;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

public class ImageData
{
    private byte[] data;
    private RenderedImage image;

    public ImageData(byte[] data, RenderedImage image)
    {
        this.data = data;
        this.image = image;
    }

    public byte[] getData() {
		// A clone is returned, so callers cannot change the stored bytes.
		return (byte[]) data.clone();
	}

	/*
     * Returns a copy of the image.
     */
    public BufferedImage toBufferedImage()
    {
        // The copy keeps the source color model, treats alpha as not premultiplied, and carries no
        // properties.
        return new BufferedImage(image.getColorModel(), image.copyData(null), false, null);
    }

    public void writeTo(OutputStream stream) throws IOException
    {
        // Writes the stored array in full, with no copy and no length prefix.
        stream.write(data, 0, data.length);
    }
}
