/*
 * Takes loaded ARGB pixel areas and writes them into the one target that its constructor set: a
 * TIFF frame, a GIF frame block, a PSD image, a raster image or a raster page. process checks the
 * fields in that fixed order and passes the area and pixels to the target's own save or draw call.
 * For a PSD image, it splits the pixels into red, green and blue byte planes that are kept between
 * calls, then sets those planes as the image's channels.
 */
package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.PsdResourceBlock;

/**
 * Stores loaded pixels into the wrapped target.
 *
 */
public class PixelSourceLoader implements IPartialArgb32PixelLoader {
    private TiffFrame tiffFrame;
    private GifFrameBlock gifFrame;
    private PsdImage planarTarget;
    private RasterImage rasterImage;
    private RasterPage bufferTarget;
    /**
     * The planes are each the image width times the image height, and are reused between calls
     * while that size stays the same.
     */
    private byte[] red;
    private byte[] green;
    private byte[] blue;

    public PixelSourceLoader(TiffFrame frame) {
        tiffFrame = frame;
    }

    public PixelSourceLoader(GifFrameBlock frame) {
        gifFrame = frame;
    }

    public PixelSourceLoader(PsdImage psdImage) {
        planarTarget = psdImage;
    }

    public PixelSourceLoader(RasterImage rasterImage) {
        this.rasterImage = rasterImage;
    }

    public PixelSourceLoader(RasterPage bufferTarget) {
        this.bufferTarget = bufferTarget;
    }

    @Override
    public void process(Rectangle area, int[] pixels, Point offset, Point size) {
        if (tiffFrame != null) {
            tiffFrame.saveArgb32Pixels(area.Clone(), pixels);
        } else if (gifFrame != null) {
            gifFrame.saveArgb32Pixels(area.Clone(), pixels);
        } else if (planarTarget != null) {
            PsdResourceBlock[] redGreenBlueChannels = new PsdResourceBlock[]{
                    new PsdResourceBlock(), new PsdResourceBlock(), new PsdResourceBlock()};
            // Planes are sized from the image and kept across calls, and each area's pixels are
            // written at its place, so the areas of several calls add up to the whole image.
            int imageWidth = planarTarget.getWidth();
            int length = imageWidth * planarTarget.getHeight();
            // When the size differs, new zero-filled planes replace the old ones, so areas written
            // earlier are lost.
            if (red == null || red.length != length) {
                red = new byte[length];
                green = new byte[length];
                blue = new byte[length];
            }
            for (int i = 0; i < pixels.length; i++) {
                // The pixels array is read row by row at the area's width. For example, with image
                // width 100 and an area at left 10, top 5 and width 4, i = 6 maps to row 6 and
                // column 12, which gives target 612.
                int target = (area.getTop() + i / area.getWidth()) * imageWidth + area.getLeft() + i % area.getWidth();
                // The shifts take bits 16 to 23, 8 to 15 and 0 to 7, and the alpha byte is
                // dropped.
                red[target] = (byte) ((pixels[i] >> 16) & 0xff);
                green[target] = (byte) ((pixels[i] >> 8) & 0xff);
                blue[target] = (byte) ((pixels[i]) & 0xff);
            }

            redGreenBlueChannels[0].setData(red);
            redGreenBlueChannels[1].setData(green);
            redGreenBlueChannels[2].setData(blue);
            for (int i = 0; i < redGreenBlueChannels.length; i++) {
                // Each channel's resource type is its index: 0 for red, 1 for green and 2 for
                // blue.
                redGreenBlueChannels[i].setResourceType((short) i);
            }

            // The image's channels are set from the planes filled so far.
            planarTarget.setChannels(redGreenBlueChannels);
        } else if (rasterImage != null) {
            rasterImage.saveArgb32Pixels(area, pixels);
        } else if (bufferTarget != null) {
            bufferTarget.drawPixels(pixels, RectangleConverter.toRectangleData(area));
        }
    }


}
