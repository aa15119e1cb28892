/*
 * Builds each region's buffer by compositing a frame over a background image. The image's pixels
 * for the canvas region and the frame's pixels for the same region, shifted by the offset, are
 * combined index by index. BufferedPixelLoader.saveRegion passes the result on.
 */
package com.aspose.imaging.internal.pixelloaders;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.PixelRegionLoader;

/**
 * Color key blender
 *
 * It's used to blend frames with transparencies
 */
public class ColorKeyBlendLoader extends BufferedPixelLoader {
    /**
     * Canvas location of the frame's origin, subtracted to turn canvas coordinates into frame
     * coordinates.
     */
    private final Size offset;

    private final RasterImage image;
    private final IRasterImageArgb32PixelLoader imageLoader;
    private final int transparentColor;

    public ColorKeyBlendLoader(RasterImage image, IRasterImageArgb32PixelLoader imageLoader, Point offset,
        int transparentColor, IPartialArgb32PixelLoader loader, BufferFactory options) {

        super(loader, options);
        this.image = image;
        this.imageLoader = imageLoader;
        this.offset = new Size(offset.getX(), offset.getY());
        this.transparentColor = transparentColor;
    }

    @Override
    public long getByteCount() {
        // Counts 8 bytes per pixel in the inherited region sizes.
        return 8;
    }

    @Override
    protected int[] createBuffer(Rectangle rectangle) {
        // Background pixels for the canvas region; the frame pixels cover a rectangle of the same
        // size, so the two arrays are matched by index.
        int[] init = image.loadArgb32Pixels(rectangle.Clone());
        Rectangle offsetedRect = new Rectangle(
                Point.op_Subtraction(rectangle.getLocation(), offset),
                rectangle.getSize());

        PixelRegionLoader pixelOver = new PixelRegionLoader(offsetedRect);
        // The frame pixels gathered here are overwritten in place and returned as the output.
        imageLoader.loadPartialArgb32Pixels(offsetedRect, pixelOver);

        final int[] overData = pixelOver.getPixels();

        for (int i = 0; i < overData.length; i++) {
            int pixelOverPos = overData[i];

            // An exact match with the transparent key takes the background pixel, whatever the
            // key's alpha.
            if (pixelOverPos == transparentColor) {
                overData[i] = init[i];
                continue;
            }

            byte overAlpha = (byte) (pixelOverPos >> 24 & 0xff);
            // Frame pixels with zero alpha go to the else branch and also show the background.
            if ((overAlpha & 0xFF) > 0) {
                // Combine images
                byte overRed = (byte) (pixelOverPos >> 16 & 0xff);
                byte overGreen = (byte) (pixelOverPos >> 8 & 0xff);
                byte overBlue = (byte) (pixelOverPos & 0xff);

                byte initAlpha;
                byte initRed;
                byte initGreen;
                byte initBlue;

                int pixelInitPos = init[i];
                initAlpha = (byte) (pixelInitPos >> 24 & 0xff);
                initRed = (byte) (pixelInitPos >> 16 & 0xff);
                initGreen = (byte) (pixelInitPos >> 8 & 0xff);
                initBlue = (byte) (pixelInitPos & 0xff);


                // k weights the background channel by (255 - a) / a times the background alpha
                // over 255. For example, frame alpha 128 over an opaque background gives k ≈
                // 0.992, so background red 100 under frame red 50 gives about 149.2 before
                // toUnsignedByte. Frame alpha 255 gives k = 0 and keeps the frame color.
                double k = ((255.0 - (overAlpha & 0xFF)) / (overAlpha & 0xFF)) * (initAlpha & 0xFF) / 255.0;
                byte red = ValueConverter.toUnsignedByte(((initRed & 0xFF) * k) + (overRed & 0xFF));
                byte green = ValueConverter.toUnsignedByte(((initGreen & 0xFF) * k) + (overGreen & 0xFF));
                byte blue = ValueConverter.toUnsignedByte(((initBlue & 0xFF) * k) + (overBlue & 0xFF));

                // The output keeps the frame's alpha, not a combined alpha.
                overData[i] = (overAlpha & 0xFF) << 24 |
                        (red & 0xFF) << 16 |
                        (green & 0xFF) << 8 |
                        (blue & 0xFF);
            } else {
                //background data
                overData[i] = init[i];
            }

        }

        return overData;
    }
}
