/*
 * Fills rasters with a two-colour 8×8 pattern: subclasses decide in isSet and isCorner which cell
 * pixels are foreground, and getRaster picks one of three colours fixed in the constructor for
 * each pixel. With smooth set, the foreground is softened slightly and pixels beside the pattern
 * get a faint edge colour. Without smooth, only foreground and background appear.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.internal.fs.ArgbColor;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

abstract class PatternPaintContext implements PaintContext {
    private int onRed;
    private int onGreen;
    private int onBlue;
    private int onAlpha;
    private int offRed;
    private int offGreen;
    private int offBlue;
    private int offAlpha;
    private int edgeRed;
    private int edgeGreen;
    private int edgeBlue;
    private int edgeAlpha;
    private boolean smooth;

    protected PatternPaintContext(HatchPaint paint, boolean smooth) {
        this.smooth = smooth;
        final ArgbColor c1 = paint.getForegroundBrush();
        final ArgbColor c2 = paint.getBackgroundBrush();
        // The weights give the foreground's share. With foreground red 255 and background red 0,
        // smoothing gives on 234 (255 × 0.92 truncated) and edge 63 (255 × 0.25 truncated);
        // without smoothing, on is the pure foreground and edge is the pure background.
        final float blend = (smooth) ? 0.92f : 1.0f;
        this.onRed = this.blend(c1.getR(), c2.getR(), blend);
        this.onGreen = this.blend(c1.getG(), c2.getG(), blend);
        this.onBlue = this.blend(c1.getB(), c2.getB(), blend);
        this.onAlpha = this.blend(c1.getA(), c2.getA(), blend);
        this.offRed = (c2.getR() & 0xFF);
        this.offGreen = (c2.getG() & 0xFF);
        this.offBlue = (c2.getB() & 0xFF);
        this.offAlpha = (c2.getA() & 0xFF);
        final float edgeBlend = (smooth) ? 0.25f : 0.0f;
        this.edgeRed = this.blend(c1.getR(), c2.getR(), edgeBlend);
        this.edgeGreen = this.blend(c1.getG(), c2.getG(), edgeBlend);
        this.edgeBlue = this.blend(c1.getB(), c2.getB(), edgeBlend);
        this.edgeAlpha = this.blend(c1.getA(), c2.getA(), edgeBlend);
    }

    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(final int x, final int y, final int w, final int h) {
        final WritableRaster raster = this.getColorModel().createCompatibleWritableRaster(w, h);
        // Samples are stored R, G, B, A per pixel, row by row, matching the band order of the
        // default RGB colour model used to create the raster.
        final int[] components = new int[w * h * 4];
        for (int row = 0; row < h; ++row) {
            for (int col = 0; col < w; ++col) {
                final int index = (row * w + col) * 4;
                // Cell coordinates are device coordinates modulo 8, so the tile stays aligned to
                // the device grid whatever region is requested.
                final int cx = (x + col) % 8;
                final int cy = (y + row) % 8;
                if (this.isSet(cx, cy)) {
                    components[index + 0] = this.onRed;
                    components[index + 1] = this.onGreen;
                    components[index + 2] = this.onBlue;
                    components[index + 3] = this.onAlpha;
                } else if (this.smooth && this.isEdge(cx, cy)) {
                    components[index + 0] = this.edgeRed;
                    components[index + 1] = this.edgeGreen;
                    components[index + 2] = this.edgeBlue;
                    components[index + 3] = this.edgeAlpha;
                } else {
                    components[index + 0] = this.offRed;
                    components[index + 1] = this.offGreen;
                    components[index + 2] = this.offBlue;
                    components[index + 3] = this.offAlpha;
                }
            }
        }
        raster.setPixels(0, 0, w, h, components);
        return raster;
    }

    protected abstract boolean isSet(final int p0, final int p1);

    /**
     * Neighbour tests can pass −1 or 8, outside the cell, straight to isSet.
     */
    protected boolean isEdge(final int x, final int y) {
        return this.isSet(x + 1, y) || this.isSet(x - 1, y) || this.isSet(x, y + 1) || this.isSet(x, y - 1) || this.isCorner(x, y);
    }

    protected abstract boolean isCorner(final int p0, final int p1);

    /**
     * The weight is clamped to 0..1 and each channel is masked to its low 8 bits before mixing.
     * The mix is truncated toward zero and then clamped to 0..255.
     */
    protected int blend(final int c1, final int c2, double blend) {
        if (blend < 0.0) {
            blend = 0.0;
        }
        if (blend > 1.0) {
            blend = 1.0;
        }
        return this.clamp((int) ((c1 & 0xFF) * blend + (c2 & 0xFF) * (1.0 - blend)));
    }

    protected int clamp(final int value) {
        return Math.min(255, Math.max(0, value));
    }
}
