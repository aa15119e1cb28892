/*
 * Rasterizes brushes into bitmaps. A hatch brush is painted across a fixed square tile. A gradient
 * brush's embedded image bytes are decoded and redrawn through a texture brush, whose color remap
 * table comes from the brush's color list. Both public methods create a primary renderer over a
 * new bitmap and fill the whole bitmap once. They dispose the renderer in a finally block so it is
 * released even if the fill throws, and return the bitmap to the caller.
 */
package com.aspose.imaging.internal.canvasbrushes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.render2.ImageBytes;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.TextureBrush2;
import com.aspose.imaging.internal.graphics2.HatchBrush2;
import com.aspose.imaging.internal.metafile.ColorPair;
import com.aspose.imaging.internal.metafile.ImageAttributes2;

public final class BrushRenderer {
    /**
     * Side length in pixels of the square bitmap made for hatch brushes, so every hatch tile is
     * 256 by 256 regardless of the brush.
     */
    public static final int TILE_SIZE = 256;

    public static Bitmap renderLinearBrush(HatchBrushInfo brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        Bitmap image = new Bitmap(TILE_SIZE, TILE_SIZE);

        GraphicsRenderer renderer = GraphicsRenderer.createPrimary(image);
        try {
            HatchBrush2 style = new HatchBrush2(
                    brush.getStyle(),
                    brush.getForeColor().toColorSpace().toArgb(),
                    brush.getBackColor().toColorSpace().toArgb());

            // Hands the renderer the ARGB value of the transparent color before the single fill
            // that covers the tile.
            renderer.setQuality(ArgbColor.getTransparent().toArgb());

            renderer.fillRectIntS(
                    style,
                    0, 0,
                    image.getWidth5(), image.getHeight4());
        } finally {
            renderer.dispose();
        }

        return image;
    }

    public static Bitmap renderPathBrush(GradientBrush2 brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        // The output bitmap takes the decoded template's width and height, so one fill of that
        // rectangle covers it exactly.
        BaseImage template = ImageBytes.fromBytes(brush.getData());
        Bitmap image = new Bitmap(template.getWidth5(), template.getHeight4());

        GraphicsRenderer renderer = GraphicsRenderer.createPrimary(image);
        try {
            renderer.fillRectIntS(
                    createTextureBrush(template, brush),
                    0, 0,
                    template.getWidth5(), template.getHeight4());
        } finally {
            renderer.dispose();
        }

        return image;
    }

    private static TextureBrush2 createTextureBrush(BaseImage template, GradientBrush2 brush) {
        ImageAttributes2 imageAttrs = buildStops(brush.getColors());
        // The texture rectangle spans the whole template starting at the origin, matching the fill
        // rectangle used by renderPathBrush.
        RectangleD rect = new RectangleD(0.0F, 0.0F, template.getWidth5(), template.getHeight4());

        TextureBrush2 textureBrush = new TextureBrush2(template, rect, imageAttrs);
        textureBrush.setWrapMode(brush.getMode());

        return textureBrush;
    }

    private static ImageAttributes2 buildStops(Color2[] colors) {
        ImageAttributes2 imageAttributes = new ImageAttributes2();

        // With a null or empty color list no remap entries are set, and the attributes are
        // returned as newly constructed.
        if (!isEmptyStops(colors)) {
            imageAttributes.setEntries(toGradientStops(colors));
        }

        return imageAttributes;
    }

    private static boolean isEmptyStops(Color2[] colors) {
        return colors == null || colors.length == 0;
    }

    private static ColorPair[] toGradientStops(Color2[] colors) {
        // Colors are read as consecutive pairs, and integer division drops a trailing unpaired
        // color; for example 5 colors give 2 pairs and colors[4] is ignored.
        ColorPair[] colorPairs = new ColorPair[colors.length / 2];

        for (int i = 0; i < colorPairs.length; i++) {
            colorPairs[i] = new ColorPair();
            // Within each pair the even-index color becomes the second value and the odd-index
            // color the first; for example pair 1 takes colors[2] as second and colors[3] as
            // first.
            colorPairs[i].setSecond(colors[i * 2].toColorSpace().toArgb());
            colorPairs[i].setFirst(colors[i * 2 + 1].toColorSpace().toArgb());
        }

        return colorPairs;
    }

    private BrushRenderer() {
        // static class
    }
}
