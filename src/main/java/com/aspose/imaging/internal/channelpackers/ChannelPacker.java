/*
 * Base for packers that turn planar channel rows into the pixel bytes of a target image. packRows
 * passes the rows and their stride to the subclass's convertRows, which loops over the stored
 * width and height.
 */
package com.aspose.imaging.internal.channelpackers;

import java.awt.image.BufferedImage;

public abstract class ChannelPacker {
    protected final BufferedImage image;
    public final int width;
    public final int height;

    protected ChannelPacker(int imageWidth, int imageHeight, BufferedImage image) {
        this.width = imageWidth;
        this.height = imageHeight;
        this.image = image;
    }

    public void packRows(byte[][] input, int width) {
        convertRows(input, width);
    }

    protected abstract void convertRows(byte[][] input, int stripWidth);
}
