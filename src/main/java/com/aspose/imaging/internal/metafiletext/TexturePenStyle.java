/*
 * A pen style that paints with a tiled copy of an image. The TexturePaint is created on first use
 * and reused afterwards.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public final class TexturePenStyle extends PenStyle
{
    static int instances = 0;
    BufferedImage image;
    Paint paint;

    public TexturePenStyle(BufferedImage image)
    {
        this.image = image;
    }

    @Override
    public synchronized void apply(GraphicsRenderer gr)
    {
        // The paint is fixed by the first renderer's brush origin and scale and is reused for
        // later renderers. An 8×8 image at scale 1.5 tiles at 12×12, since 8·1.5 + 0.5 = 12.5
        // truncates to 12. The method is synchronized, so concurrent first calls build it only
        // once.
        if (paint == null)
        {
            paint = new TexturePaint(image, new Rectangle(
                    gr.getState().brushOriginX, gr.getState().brushOriginY,
                    (int)(image.getWidth() * gr.getScale() + 0.5),
                    (int)(image.getHeight() * gr.getScale() + 0.5)));
        }
        gr.getGraphics().setPaint(paint);
    }

    @Override
    public Object deepClone()
    {
        // The copy shares the image and the cached paint. Only a Color paint would be rebuilt.
        TexturePenStyle sn = new TexturePenStyle(image);
        sn.paint = paint;
        if (paint instanceof Color)
            sn.paint = new Color(
                    ((Color)paint).getRed(), ((Color)paint).getGreen(),
                    ((Color)paint).getBlue(), ((Color)paint).getAlpha());
        return sn;
    }
}
