/*
 * Fills shapes with a two-color hatch pattern chosen by an integer style. createContext sends
 * styles 2, 3, 5 and 23 to their own paint contexts. For every other style it calls createTile to
 * render one pattern cell into a bitmap, wraps that bitmap in a texture brush covering the whole
 * tile, and returns that brush's context so the cell repeats across the area. createTileImage
 * sizes the bitmap from the static patternSizes table and dispatches on the style to a draw
 * method; each opens a GraphicsContext with beginDrawing, paints one color over the cell with
 * fillBackground, draws the other color, then disposes the context.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.SolidBrush;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.fs.IntPoint2;

/**
 * Paint that fills with a hatch style. A few styles have their own paint
 * contexts; all other styles tile a bitmap holding one rendered pattern cell.
 */
public final class HatchPaint extends com.aspose.slides.internal.fs.TransformedPaint {
    /**
     * Style index, used both as the row of patternSizes and as the switch key in createTileImage;
     * a value outside 0 to 52 throws on the table lookup before any drawing starts.
     */
    private final int style;
    /**
     * Despite the name this holds a color, not a brush; the constructor fills it through copyTo
     * and the draw methods read it through getForegroundBrush.
     */
    private final com.aspose.slides.internal.fs.ArgbColor foregroundBrush = new com.aspose.slides.internal.fs.ArgbColor();
    /**
     * Second color, filled by copyTo like the foreground; most draw methods paint it as the cell
     * background, while styles 13 to 17 and 46 use it for the shapes drawn over a foreground fill.
     */
    private final com.aspose.slides.internal.fs.ArgbColor backgroundBrush = new com.aspose.slides.internal.fs.ArgbColor();
    // per-style cell width, cell height and pen width
    static final double[][] patternSizes = new double[][] {
        new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 4.0, 1.0 },
        new double[] { 4.0, 4.0, 1.0 },  new double[] { 4.0, 2.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 2.0, 2.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },  new double[] { 4.0, 2.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },
        new double[] { 8.0, 4.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },
        new double[] { 4.0, 4.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },  new double[] { 8.0, 8.0, 2.0 },  new double[] { 8.0, 8.0, 2.0 },
        new double[] { 4.8999999999999995, 4.8999999999999995, 1.0 },  new double[] { 4.8999999999999995, 4.8999999999999995, 1.0 },
        new double[] { 2.0, 2.0, 1.0 },  new double[] { 2.0, 2.0, 1.0 },
        new double[] { 4.2, 4.2, 2.0 },  new double[] { 4.2, 4.2, 2.0 },  new double[] { 4.0, 8.0, 1.0 },  new double[] { 4.0, 8.0, 1.0 },
        new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 8.0, 4.0, 1.0 },  new double[] { 8.0, 4.5, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 4.0, 4.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 4.2, 4.2, 1.0 },  new double[] { 4.0, 4.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },  new double[] { 8.0, 8.0, 1.0 },
        new double[] { 8.0, 8.0, 1.0 },
    };

    /** Creates a hatch paint with the default background color. */
    public HatchPaint(int style, com.aspose.slides.internal.fs.ArgbColor foreground) {
        // Passes a copy of the caller's foreground and a copy of ArgbColor.getEmpty() as the
        // background, then delegates to the three-argument constructor, which copies both into
        // this paint's fields.
        this(style, foreground.copy(),
             com.aspose.slides.internal.fs.ArgbColor.getEmpty().copy());
    }

    /** Creates a hatch paint with explicit foreground and background colors. */
    public HatchPaint(int style, com.aspose.slides.internal.fs.ArgbColor foreground, com.aspose.slides.internal.fs.ArgbColor background) {
        // The style is stored without any range check, so a bad value shows up only later, when
        // createTile looks up patternSizes.
        this.style = style;
        // copyTo writes into the preallocated final fields, so each paint keeps its own ArgbColor
        // instances whatever the caller does with its arguments afterwards.
        foreground.copyTo(foregroundBrush);
        background.copyTo(backgroundBrush);
    }

    /** Background brush. */
    public com.aspose.slides.internal.fs.ArgbColor getBackgroundBrush() {
        // Returns the stored field itself; the draw methods and deepClone reach the background
        // color through this getter or the field.
        return backgroundBrush;
    }

    /** Foreground brush. */
    public com.aspose.slides.internal.fs.ArgbColor getForegroundBrush() {
        // Returns the stored field itself, the same instance every draw method builds its pens and
        // brushes from.
        return foregroundBrush;
    }

    /** Hatch style. */
    public int getStyle() {
        // Read by createContext to choose a dedicated context and by every draw method that varies
        // by style.
        return style;
    }

    @Override
    public Object deepClone() {
        // Only style and copies of the two colors go to the constructor; the transform held by the
        // base class is not passed on.
        return new HatchPaint(style, foregroundBrush.copy(), backgroundBrush.copy());
    }

    @Override
    public java.awt.Paint createPaint() {
        // The plain paint is just the foreground color, so neither the hatch pattern nor the
        // background color is part of it.
        return foregroundBrush.toPaint();
    }

    @Override
    public java.awt.PaintContext createContext(java.awt.image.ColorModel cm,
                                               java.awt.Rectangle deviceBounds,
                                               java.awt.geom.Rectangle2D userBounds,
                                               java.awt.geom.AffineTransform xform,
                                               java.awt.RenderingHints hints) {
        // These four styles never reach the tile path here. createTileImage still has cases for
        // them, so createTile called directly on such a paint still renders a cell bitmap.
        if (getStyle() == 2) return new CrossHatchPaintContext(this);
        if (getStyle() == 3) return new DiamondHatchPaintContext(this);
        if (getStyle() == 5) return new DiagonalCrossPaintContext(this);
        if (getStyle() == 23) return new DiagonalPaintContext(this);
        // All other styles tile a rendered pattern bitmap.
        if (getTransform().isInvertible()) {
            // Only an invertible paint transform is merged with xform; xform is what the texture
            // context below receives, so this step is how the hatch follows the paint's transform.
            Matrix2.combine(xform, getTransform().getTransform(), 1);
        }
        // The tile's pixel size is the truncated cell size from patternSizes; for example style 9
        // has a 4 by 2 cell, so the texture repeats every 4 pixels across and 2 down before
        // transforms.
        com.aspose.slides.internal.fs.ImageTypes tile = createTile();
        // The source rectangle starts at (0, 0) and spans the whole tile, so every pixel of the
        // rendered cell takes part in the repetition.
        TextureBrush2 textureBrush =
            new TextureBrush2(tile, 0,
                new IntRectangle(0, 0,
                    tile.getWidth(), tile.getHeight()));
        textureBrush.setOpaque(false);
        // Device bounds, user bounds, the possibly merged xform and the hints are forwarded
        // unchanged to the texture paint's context.
        return textureBrush.createPaint()
            .createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        // A frozen paint whose two colors are both opaque reports itself opaque; any other paint
        // reports translucent.
        return isFrozen()
                && foregroundBrush.toPaint().getTransparency() == java.awt.Transparency.OPAQUE
                && backgroundBrush.toPaint().getTransparency() == java.awt.Transparency.OPAQUE
            ? java.awt.Transparency.OPAQUE
            : java.awt.Transparency.TRANSLUCENT;
    }

    // -- Per-style renderers: each draws one pattern cell into the tile bitmap --

    static GraphicsContext beginDrawing(com.aspose.slides.internal.fs.ImageTypes bmp,
                                              int tileSize, boolean antiAlias) {
        // Creates the drawing context on the tile bitmap; only the antiAlias flag picks the
        // antialiasing hint, switched on for the cross, diamond and diagonal-cross cells and off
        // for the rest.
        GraphicsContext g = GraphicsContext.create(bmp);
        if (!antiAlias) {
            g.getGraphics3().setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);
        } else {
            g.getGraphics3().setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        }
        return g;
    }

    static void fillBackground(GraphicsContext g, com.aspose.slides.internal.fs.ArgbColor bg,
                                      int w, int h) {
        // The rectangle starts at (-1, -1) and is one larger than the cell in each direction, so
        // the fill begins outside the top-left corner of the cell; w and h are already truncated
        // cell sizes, e.g. 4 for the 4.9 cells.
        g.fillRectangle(
            new SolidBrush(bg), -1, -1, w + 1, h + 1);
    }

    /**
     * The table stores doubles; callers narrow them to float for geometry and createTileImage
     * narrows them further to int for the bitmap, so a 4.9 cell draws with 4.9 but lives in a
     * 4-pixel bitmap.
     */
    private static float getCellWidth(HatchPaint h)  { return (float) patternSizes[h.getStyle()][0]; }
    private static float getCellHeight(HatchPaint h) { return (float) patternSizes[h.getStyle()][1]; }
    private static float getPenWidth(HatchPaint h)   { return (float) patternSizes[h.getStyle()][2]; }

    private static boolean drawDiagonalHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        // Handles styles 0, 25, 27 and 29, all square in patternSizes, which is why the cell width
        // serves for both background dimensions.
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, /*antiAlias*/ false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        // The stroke runs from (0, penW - 1) to (w, penW - 1): for style 0 that is (0, 0) to (8,
        // 0), and for style 29, whose pen is 2 wide, it is (0, 1) to (4.2, 1).
        g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            0f, penW - 1, w, penW - 1);
        g.dispose();
        return true;
    }

    /**
     * Handles styles 1, 24, 26 and 28; each has a square cell, so the width alone sizes the
     * background.
     */
    private static boolean drawReverseDiagonalHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        // Style 26 has a 2 by 2 cell and places its stroke at x = penW instead of penW - 1: style
        // 1 gives (0, 0) to (0, 8), while style 26 gives (1, 0) to (1, 2).
        if (h.getStyle() == 26) {
            g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
                penW - 0f, 0f, penW - 0f, w + 0f);
        } else {
            g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
                penW - 1f, 0f, penW - 1f, w + 0f);
        }
        g.dispose();
        return true;
    }

    /**
     * Only style 2 (8 by 8, pen 1) reaches this method, and only through createTile, because
     * createContext gives style 2 its own context.
     */
    private static boolean drawCrossHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, /*antiAlias*/ true);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        // half cell, truncated to an integer first
        int half = (int)(w / 2.0);
        // With w = 8 and half = 4 this stroke spans (0, 0) to (7, 7).
        g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            0f, half - 1 - 3, half + 2 + 1f, w - 2f + 1f);
        // With w = 8 and half = 4 this stroke spans (6, -2) to (12, 4), reaching past the top and
        // right of the cell.
        g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            half - 1 + 3, -2f, w + 4f, half - 0);
        // third line shifted one cell to the left and one pixel down
        int cw = -Math.round(w + 2f);
        int ch = 1;
        // cw = -round(10) = -10 and ch = 1, so this stroke spans (-9, -1) to (1, 9), mostly left
        // of the cell.
        g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            half - 1 - 2 + cw, -2 + ch, w + 3f + cw, half + 4 + ch);
        g.dispose();
        return true;
    }

    /**
     * Only style 3 (8 by 8) comes here, through createTile alone, since createContext gives style
     * 3 its own context; e = 7 is the last pixel index of the cell.
     */
    private static boolean drawDiamondHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, /*antiAlias*/ true);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        float e = w - 1f;
        // Strokes from (0, 7) to (7, 0), the anti-diagonal of the cell.
        g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            0, e, e, 0);
        g.fillRect(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            -1, 0, 1, -2);
        // With e = 7 this stroke spans (6, 9) to (8, 7), just past the bottom-right corner.
        g.fillRectF(new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW),
            e - 1, e + 2, e + 1, e);
        g.dispose();
        return true;
    }

    /**
     * Serves style 4 and style 48 as line grids and style 43 as the dot-grid variant; style 43
     * alone passes 0 as the tile size to beginDrawing.
     */
    private static boolean drawGridHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float[] dashes = { 1f, 1f };
        boolean isDotGrid = h.getStyle() == 43;
        GraphicsContext g = beginDrawing(bmp, isDotGrid ? 0 : 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        float e = w - 1f;
        if (isDotGrid) {
            int offset = -1;
            // The four ellipses share the size e but step from offset -1 to -7 by 2, so for style
            // 43 (w = 8, e = 7) they sit at (-1, -1), (-3, -3), (-5, -5) and (-7, -7).
            g.fillEllipse(pen, offset, offset, e, e);
            g.fillEllipse(pen, offset - 2, offset - 2, e, e);
            g.fillEllipse(pen, offset - 4, offset - 4, e, e);
            g.fillEllipse(pen, offset - 6, offset - 6, e, e);
            // Background fill from (1, 1) with size e, drawn after the ellipses so it paints over
            // the part of them that falls inside the cell.
            g.fillRectResource(
                new SolidBrush(h.getBackgroundBrush()),
                1f, 1f, e, e);
        } else {
            // Two strokes along the top row and the left column, from the origin to e; for style 4
            // that is (0, 0) to (7, 0) and (0, 0) to (0, 7), giving a grid once tiled.
            g.fillRectF(pen, 0f, 0f, e, 0f);
            g.fillRectF(pen, 0f, 0f, 0f, e);
        }
        g.dispose();
        return true;
    }

    /**
     * Only style 5 (8 by 8) comes here, and only via createTile, since createContext handles style
     * 5 with its own context.
     */
    private static boolean drawDiagonalCross(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, true);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        // even cell widths end the second diagonal one pixel earlier
        g.fillRectF(pen, 0, 0, w, w);
        // For style 5, w = 8 is even, so the second stroke runs from (7, 0) to (0, 7); an odd
        // width would use w itself for both coordinates.
        g.fillRectF(pen, (int) w % 2 == 0 ? w - 1f : w, 0, 0,
                    (int) w % 2 == 0 ? w - 1f : w);
        g.dispose();
        return true;
    }

    /**
     * Styles 6 to 9 and 14 to 17 each place two 1 by 1 squares, one at the origin and one at the
     * cell centre; the cell height comes from the table because styles 7, 14 and 16 are not
     * square.
     */
    private static boolean drawShapePattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), h2 = getCellHeight(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;

        com.aspose.slides.internal.fs.SolidBrush brush;
        switch (h.getStyle()) {
            // Styles 6 to 9 draw foreground squares on a background fill; the default branch
            // (styles 14 to 17) swaps the two, filling with the foreground and drawing the squares
            // in the background color.
            case 6: case 7: case 8: case 9:
                fillBackground(g, h.getBackgroundBrush(), (int) w, (int) h2);
                brush = new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
                break;
            default:
                fillBackground(g, h.getForegroundBrush(), (int) w, (int) h2);
                brush = new com.aspose.slides.internal.fs.SolidBrush(h.getBackgroundBrush());
                break;
        }

        Geometry path = new Geometry();
        path.addRectangle(0f, 0f, 1f, 1f);
        // The second square sits at half the width and half the height, e.g. (4, 2) for the 8 by 4
        // cell of style 7.
        path.addRectangle(w / 2f, h2 / 2f, 1f, 1f);
        if (h.getStyle() == 16) {
            // Style 16 shifts both squares 3 to the right, so its 8 by 4 cell gets squares at (3,
            // 0) and (7, 2).
            path.transform(new Matrix2(1f, 0f, 0f, 1f, 3f, 0f));
        }
        if (h.getStyle() == 17) {
            // Style 17 draws the path shifted up by 1, then shifts it down by the cell height and
            // draws again; the shifts add up, so the second copy sits at a net offset of h2 - 1,
            // i.e. squares at (0, 7) and (4, 11) for the 8 by 8 cell.
            path.transform(new Matrix2(1f, 0f, 0f, 1f, 0f, -1f));
            g.drawStringResource(brush, path);
            path.transform(new Matrix2(1f, 0f, 0f, 1f, 0f, h2));
            g.drawStringResource(brush, path);
        } else {
            g.drawStringResource(brush, path);
        }
        g.dispose();
        return true;
    }
    private static boolean drawWavePattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        // Handles styles 10, 13, 44 and 51. Style 13 swaps the colors, and style 44 takes the last
        // branch, which draws two diagonals and then background-colored stripes.
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        com.aspose.slides.internal.fs.PenSettings pen;
        if (h.getStyle() == 13) {
            // inverted colors
            fillBackground(g, h.getForegroundBrush(), (int) w, (int) w);
            pen = new com.aspose.slides.internal.fs.PenSettings(h.getBackgroundBrush(), penW);
        } else {
            fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
            pen = new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        }
        // Last pixel index of the cell, rounded: 3 for the 4 by 4 styles 10 and 13, 7 for the 8 by
        // 8 style 51.
        int stipple = Math.round(w - 1f);
        if (h.getStyle() == 10 || h.getStyle() == 51) {
            // For style 10 these are (0, 0) to (3, 3) and (0, 2) to (2, 0).
            g.fillRect(pen, 0, 0, stipple, stipple);
            g.fillRect(pen, 0, stipple - 1, stipple - 1, 0);
        } else if (h.getStyle() == 13) {
            // For style 13 these are (0, 1) to (2, 3) and (0, 3) to (3, 0), drawn in the
            // background color over the foreground fill.
            g.fillRect(pen, 0, 1, stipple - 1, stipple);
            g.fillRect(pen, 0, stipple, stipple, 0);
        } else {
            // Style 44 (w = 8) gets both full diagonals, (0, 0) to (8, 8) and (8, 0) to (0, 8).
            g.fillRectF(pen, 0f, 0f, w + 0f, w + 0f);
            g.fillRectF(pen, w + 0f, 0f, 0f, w + 0f);
            // vertical background lines on every other column
            com.aspose.slides.internal.fs.PenSettings wavePen =
                new com.aspose.slides.internal.fs.PenSettings(h.getBackgroundBrush(), penW);
            // The loop variable is used as the x coordinate: stripes run the full height at x = 1,
            // 3, 5 and 7 for w = 8, and stop there because 9 exceeds w.
            for (float y = 1f; y <= w; y += 2f) {
                g.fillRectF(wavePen, y, 0f, y, w);
            }
        }
        g.dispose();
        return true;
    }
    /**
     * Only style 11 (8 by 8) is drawn here: its cell starts as the style-12 pattern and gets two
     * background-colored pixels on top.
     */
    private static boolean drawCircleHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        float r = (float) Math.sqrt(10.0 * w * w / 628.3185307179587);
        com.aspose.slides.internal.fs.ImageTypes tiny = new com.aspose.slides.internal.fs.Bitmap(2, 2);
        if (tiny == null) return false;
        GraphicsContext g = beginDrawing(bmp, 1, false);
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        // The fill uses a nested HatchPaint of style 12 with the same two colors, so the cell
        // first takes on that style's pattern.
        g.fillRectResource(
            new HatchPaint(12, h.getForegroundBrush(), h.getBackgroundBrush()),
            0f, 0f, w, w);
        new Geometry();
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getBackgroundBrush());
        Geometry path = new Geometry();
        float e = w - 1f;
        path.addRectangle(1f, e, 1f, 1f);
        // With w = 8 and e = 7 the two background squares sit at (1, 7) and (5, 3).
        path.addRectangle(e - 2f, e - (e - 2f) + 1f, 1f, 1f);
        g.drawStringResource(brush, path);
        g.dispose();
        return true;
    }
    /**
     * Style 12 only, a 2 by 2 cell; style 11 and style 41 also reuse this pattern through nested
     * HatchPaint fills.
     */
    private static boolean drawCheckerboard(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
        Geometry path = new Geometry();
        // For w = 2 the rectangles start at (0, 0) with size 1 and at (1, 1) with size 2, leaving
        // the other diagonal pair of pixels in the background color.
        path.addRectangle(0f, 0f, w / 2f, w / 2f);
        path.addRectangle(w / 2f, w / 2f, w, w);
        g.drawStringResource(brush, path);
        g.dispose();
        return true;
    }
    /**
     * Styles 18 (4 by 4, pen 1) and 22 (8 by 8, pen 2) both come here.
     */
    private static boolean drawVerticalCross(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        g.fillRectF(pen, 0f, 0f, w, w);
        // The second and third strokes run parallel to the first, shifted half a cell up-right and
        // down-left; for style 18 they span (2, -2) to (6, 2) and (-2, 2) to (2, 6).
        g.fillRectF(pen, w / 2f, -w / 2f, w + w / 2f, w - w / 2f);
        g.fillRectF(pen, -w / 2f, w / 2f, w - w / 2f, w + w / 2f);
        g.dispose();
        return true;
    }
    /**
     * Styles 19 and 23 share this method; style 23 reaches it only through createTile, because
     * createContext gives it its own context.
     */
    private static boolean drawZigzag(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        if (h.getStyle() == 23) {
            // For style 23 (w = 8), last = 7, giving strokes (0, 7) to (8, -1), (-1, 1) to (1,
            // -1), (7, 8) to (9, 6) and (1, 7) to (8, 0).
            int last = Math.round(w - 1f);
            g.fillRect(pen, 0, last, last + 1, -1);
            g.fillRect(pen, -1, 1, 1, -1);
            g.fillRect(pen, last, last + 1, last + 2, last - 1);
            g.fillRect(pen, 1, last, last + 1, 0);
        } else {
            // For style 19 (w = 4) the two strokes are (4, -1) to (0, 3) and (6, 1) to (2, 5), the
            // second being the first moved by (2, 2).
            g.fillRectF(pen, w / 2f + 0f + 1f + 1f, -1f, 0f, w / 2f + 0f + 1f);
            g.fillRectF(pen, w + 0f + 1f + 1f, w / 2f + 0f - 1f,
                w / 2f + 0f + 1f - 1f, w + 0f + 1f);
        }
        g.dispose();
        return true;
    }
    /**
     * Styles 20 and 21, both 4 by 4. Style 20 fills rectangles, while style 21 strokes its lines
     * with a pen built from the foreground brush.
     */
    private static boolean drawDotLattice(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(brush);
        Geometry path = new Geometry();
        if (h.getStyle() == 20) {
            // Style 20 builds a staircase of 2 by 1 steps from (0, 0) down to (2, 2), plus single
            // pixels at (0, 3) and (3, 3).
            path.addRectangle(0f, 0f, 2f, 1f);
            path.addRectangle(1f, 1f, 2f, 1f);
            path.addRectangle(2f, 2f, 2f, 1f);
            path.addRectangle(0f, 3f, 1f, 1f);
            path.addRectangle(3f, 3f, 1f, 1f);
            g.drawStringResource(brush, path);
        } else {
            // Style 21 makes one closed figure from two parallel anti-diagonals, then a second one
            // near the bottom-right corner.
            path.addLine(0, 2, 2, 0);
            path.addLine(0, 3, 3, 0);
            path.closeFigure();
            int sz = Math.round(w - 1f);
            // sz = round(3) = 3, so this segment runs from (2, 4) to (4, 2), crossing the bottom
            // and right edges of the cell.
            path.addLine(sz - 1, sz + 1, sz + 1, sz - 1);
            path.closeFigure();
            g.drawString(pen, path);
        }
        g.dispose();
        return true;
    }
    /**
     * Styles 30 and 31 have 4 by 8 cells; the background uses both dimensions, but the strokes
     * below use only the width.
     */
    private static boolean drawSmallGrid(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float cellH = getCellHeight(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) cellH);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        if (h.getStyle() == 31) {
            // Style 31 strokes from (4, 1) to (0, 5).
            g.fillRectF(pen, w + 0f, 1f, 0f, w + 0f + 1f);
        } else {
            // Style 30 strokes from (0, 2) to (4, 6), the mirror direction of style 31.
            g.fillRectF(pen, 0f, 2f, w, w - 0f + 2f);
        }
        g.dispose();
        return true;
    }

    /**
     * Only style 39 (8 by 8) comes here; the four strokes form horizontal lines at the top and
     * middle, joined by vertical pieces that change column between the two halves.
     */
    private static boolean drawSmallCrosses(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        // The top row, from (8, 0) to (0, 0).
        g.fillRectF(pen, w + 0f, 0f, 0f, 0f);
        // The left column in the upper half only, from (0, 0) to (0, 4).
        g.fillRectF(pen, 0f, 0f, 0f, w / 2f + 0f);
        g.fillRectF(pen, 0f, w / 2f + 0f, w + 0f, w / 2f + 0f);
        // The lower half's vertical piece sits at x = 4, half a cell away from the upper one, so
        // tiled rows are offset from each other.
        g.fillRectF(pen, w / 2f + 0f, w / 2f + 0f, w / 2f + 0f, w + 0f);
        g.dispose();
        return true;
    }
    /**
     * Only style 37 comes here; its cell is 8 by 4.5 in the table, so the bitmap is 8 by 4 while
     * the point math uses 4.5.
     */
    private static boolean drawBrickPattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float cellH = getCellHeight(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) cellH);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        // setScale is called with (6, 0) here and with (-8, 0) before the next polyline, and the
        // third polyline follows without another call.
        g.setScale(w - 2f, 0f);
        // The integer points are (1, 1), (2, 3) and (4, 2) for w = 8 and cellH = 4.5, since
        // (int)(4.5 - 1) = 3 and (int)(2.25) = 2.
        g.drawLines(pen, new IntPoint2[] {
            new IntPoint2(1, 1),
            new IntPoint2((int) (w / 4.0 + 0.0), (int) (cellH + 0f - 1f)),
            new IntPoint2((int) (w / 2.0 + 0.0), (int) (cellH / 2.0 + 0.0)) });
        g.setScale(-w, 0f);
        g.drawLines(pen, new IntPoint2[] {
            new IntPoint2(1, 1),
            new IntPoint2((int) (w / 4.0 + 0.0), (int) (cellH + 0f - 1f)),
            new IntPoint2((int) (w / 2.0 + 0.0), (int) (cellH / 2.0 + 0.0)) });
        // Continues from the end of the previous polyline: (4, 2), (6, 1) and (7, 2), where
        // (int)(4.5 - 2) = 2.
        g.drawLines(pen, new IntPoint2[] {
            new IntPoint2((int) (w / 2.0 + 0.0), (int) (cellH / 2.0 + 0.0)),
            new IntPoint2((int) (3f * w / 4.0 + 0.0), 1),
            new IntPoint2((int) (w - 1.0 + 0.0), (int) (cellH - 1.0 + 0.0 - 1.0)) });
        g.dispose();
        return true;
    }
    /**
     * Only style 38 (8 by 8): one stroke from (0, 7) to (7, 0) and a second from (4, 4) to (8, 8).
     */
    private static boolean drawSlashPattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        g.fillRectF(pen, 0f, w + 0f - 1f, w + 0f - 1f, 0f);
        g.fillRectF(pen, w / 2f + 0f, w / 2f + 0f, w + 0f, w + 0f);
        g.dispose();
        return true;
    }
    /**
     * Only style 46 (4 by 4); the colors are swapped, with the foreground filling the cell and the
     * background painting the shapes.
     */
    private static boolean drawDiamondLattice(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getForegroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getBackgroundBrush());
        Geometry path = new Geometry();
        // For w = 4 these are rectangles at (0, 1) and (2, 3), each 2 wide and 1 tall.
        path.addRectangle(0f, w / 4f, w / 2f, w / 4f);
        path.addRectangle(w / 2f, 3f * w / 4f, w / 2f, w / 4f);
        // The path is drawn at an offset of -1, which puts it at (-1, 1) and (1, 3), then shifted
        // right by a full cell and drawn again, so the part beyond the left edge reappears on the
        // right.
        path.transform(new Matrix2(1f, 0f, 0f, 1f, -1f, 0f));
        g.drawStringResource(brush, path);
        path.transform(new Matrix2(1f, 0f, 0f, 1f, w, 0f));
        g.drawStringResource(brush, path);
        g.dispose();
        return true;
    }
    /**
     * Only style 47 (8 by 8); every shape is drawn with a pen that has no width argument.
     */
    private static boolean drawBurstPattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float rr = w / 4f + 0.5f;
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        // one shape in the middle and five around it, spaced by the shape size
        int sp = 5;
        int cx = -1, cy = 4;
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush());
        drawCrossLines(g, pen, cx, cy, sp);
        // With sp = 5 the shapes start at (-1, 4), (-1, -4), (3, 8), (-5, 0), (3, 0) and (-5, 8):
        // four diagonal neighbors of the centre at an offset of 4, plus one directly above it at
        // an offset of 8.
        drawCrossLines(g, pen, cx, cy - 2 * (sp - 1), sp);
        drawCrossLines(g, pen, cx + sp - 1, cy + sp - 1, sp);
        drawCrossLines(g, pen, cx - sp + 1, cy - sp + 1, sp);
        drawCrossLines(g, pen, cx + sp - 1, cy - sp + 1, sp);
        drawCrossLines(g, pen, cx - sp + 1, cy + sp - 1, sp);
        g.dispose();
        return true;
    }
    /**
     * Draws seven short strokes relative to (x, y): a top and bottom row from x + 2 to x + size -
     * 1, the columns at x + 1, x + size - 1 and x + size from y + 1 to y + size - 2, and two more
     * rows at y + size - 2 and y + size - 3.
     */
    private static void drawCrossLines(GraphicsContext g, com.aspose.slides.internal.fs.PenSettings p, int x, int y, int size) {
        g.fillRect(p, x + 2, y, x + size - 1, y);
        g.fillRect(p, x + 1, y + 1, x + 1, y + size - 2);
        g.fillRect(p, x + size, y + 1, x + size, y + size - 2);
        g.fillRect(p, x + 2, y + size - 1, x + size - 1, y + size - 1);
        g.fillRect(p, x + 2, y + size - 2, x + size - 1, y + size - 2);
        g.fillRect(p, x + 2, y + size - 3, x + size - 1, y + size - 3);
        g.fillRect(p, x + size - 1, y + 1, x + size - 1, y + size - 2);
    }
    /**
     * Only style 41 (8 by 8): the top half takes the style-12 pattern, the bottom-left quarter the
     * foreground and the bottom-right quarter the background.
     */
    private static boolean drawSphereHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        com.aspose.slides.internal.fs.ImageTypes tmp = null;
        tmp = new com.aspose.slides.internal.fs.Bitmap(2, 2);
        if (tmp == null) return false;
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) { tmp.dispose(); return false; }
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        // Nested style-12 paint with the same colors, used to fill the top half of the cell.
        HatchPaint sub = new HatchPaint(12,
            h.getForegroundBrush(), h.getBackgroundBrush());
        Geometry path = new Geometry();
        path.addRectangle(0f, 0f, w, w / 2f);
        g.drawStringResource(sub, path);
        // Despite its name, bg is built from the foreground color and fills the bottom-left
        // quarter, (0, 4) with size 4 for w = 8.
        com.aspose.slides.internal.fs.SolidBrush bg =
            new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
        path = new Geometry();
        path.addRectangle(0f, w / 2f, w / 2f, w / 2f);
        g.drawStringResource(bg, path);

        // The bottom-right quarter, (4, 4) with size 4, is filled with the background color.
        com.aspose.slides.internal.fs.SolidBrush stack =
            new com.aspose.slides.internal.fs.SolidBrush(h.getBackgroundBrush());
        path = new Geometry();
        path.addRectangle(w / 2f, w / 2f, w / 2f, w / 2f);
        g.drawStringResource(stack, path);
        g.dispose();
        return true;
    }
    /**
     * Only style 45 (8 by 8). The first four strokes are (-1, 0) to (2, 3), (3, 3) to (4, 4), (6,
     * 0) to (8, 0) and (3, 3) to (6, 0).
     */
    private static boolean drawArcHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        g.fillRectF(pen, -1f, 0f, w / 4f + 0f - 0f, w / 4f + 0f + 1f);
        g.fillRectF(pen, 3f, 3f, w / 4f + 0f + 2f, w / 4f + 0f + 2f);
        g.fillRectF(pen, w - 2f, 0f, w, 0f);
        g.fillRectF(pen, 3f * w / 4f + 0f - 3f, w / 4f + 0f + 1f, w + 0f - 2f, 0f);
        // rad = round(1.414 * 4) = 6, so drawImageTransform gets the box (-5, 2, 12, 12) and the
        // angles -45 and 45.
        float rad = Math.round((float) Math.sqrt(2.0) * (w / 2f));
        g.drawImageTransform(pen, -rad + 1f, (int) w - rad, rad * 2f, rad * 2f, -45f, 45f);
        g.dispose();
        return true;
    }
    /**
     * Styles 49 (4 by 4) and 50 (8 by 8) both draw two squares of half the cell on the main
     * diagonal, a two-by-two checker.
     */
    private static boolean drawPlusPattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
        float wt = w / 2f;
        if (h.getStyle() == 49) {
            // For style 49 only, setScale is called with (-1, -1) before the first pair of
            // squares, and then with (w, 0), (0, w) and (-w, 0) before each of the three repeats;
            // for w = 4 these are (4, 0), (0, 4) and (-4, 0).
            g.setScale(-1f, -1f);
        }
        g.fillRectResource(brush, 0f, 0f, wt, wt);
        g.fillRectResource(brush, wt, wt, wt, wt);
        if (h.getStyle() == 49) {
            g.setScale(w, 0f);
            g.fillRectResource(brush, 0f, 0f, wt, wt);
            g.fillRectResource(brush, wt, wt, wt, wt);
            g.setScale(0f, w);
            g.fillRectResource(brush, 0f, 0f, wt, wt);
            g.fillRectResource(brush, wt, wt, wt, wt);
            g.setScale(-w, 0f);
            g.fillRectResource(brush, 0f, 0f, wt, wt);
            g.fillRectResource(brush, wt, wt, wt, wt);
        }
        g.dispose();
        return true;
    }
    /**
     * Only style 40 (8 by 8); its six strokes use a pen whose dash array is set to 0.5 just below.
     */
    private static boolean drawStarPattern(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float[] dashes = { 0.5f };
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        pen.setDashes(dashes);
        // For w = 8 the strokes run (0, 4) to (4, 0), (4, 0) to (8, 4), (6, 2) to (0, 8), (0, 0)
        // to (2, 2), (2, 6) to (4, 8) and (8, 8) to (4, 4).
        g.fillRectF(pen, 0f, w / 2f + 0f, w / 2f + 0f, 0f);
        g.fillRectF(pen, w / 2f + 0f, 0f, w + 0f, w / 2f + 0f);
        g.fillRectF(pen, 3f * w / 4f + 0f, w / 4f + 0f, 0f, w + 0f);
        g.fillRectF(pen, 0f, 0f, w / 4f + 0f, w / 4f + 0f);
        g.fillRectF(pen, w / 4f + 0f, 3f * w / 4f + 0f, w / 2f + 0f, w + 0f);
        g.fillRectF(pen, w + 0f, w + 0f, w / 2f + 0f, w / 2f + 0f);
        g.dispose();
        return true;
    }
    /**
     * Only style 36 (8 by 4); the background covers 8 by 4 and both strokes take their lengths
     * from the cell height.
     */
    private static boolean drawTriangleHatch(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float cellH = getCellHeight(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) cellH);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        // Strokes from (0, 0) to (4, 4), then from (7, 0) to (4, 3).
        g.fillRectF(pen, 0f, 0f, cellH + 0f, cellH + 0f);
        g.fillRectF(pen, w - 1f + 0f, 0f, cellH - 0f, cellH + 0f - 1f);
        g.dispose();
        return true;
    }
    /**
     * Only style 32 (8 by 8); hw and y are fixed at 4 instead of coming from the table.
     */
    private static boolean drawDashedLines(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float cellH = getCellHeight(h);
        float hw = 4f; float y = 4f;
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) cellH);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        // Gives (0, 0) to (3, 0) in the top row and (4, 4) to (8, 4) in the middle row, two dashes
        // staggered by half a cell.
        g.fillRectF(pen, 0f, hw / 2f + 0f - 2f, (int)y - 1, hw / 2f + 0f - 2f);
        g.fillRectF(pen, w - y + 0f, cellH - hw / 2f + 0f - 2f, w, cellH - hw / 2f + 0f - 2f);
        g.dispose();
        return true;
    }
    /**
     * Only style 33 (8 by 8), the vertical counterpart of drawDashedLines with the same fixed
     * 4-pixel constants.
     */
    private static boolean drawDashedVertical(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        float cellH = getCellHeight(h);
        float hw = 4f; float y = 4f;
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) cellH);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        // Gives (0, 0) to (0, 3) in the left column and (4, 4) to (4, 8) in the middle column.
        g.fillRectF(pen, hw / 2f + 0f - 2f, 0f, hw / 2f + 0f - 2f, y - 0f - 1f);
        g.fillRectF(pen, w - hw / 2f + 0f - 2f, cellH - y + 0f, w - hw / 2f + 0f - 2f, cellH);
        g.dispose();
        return true;
    }
    /**
     * Styles 34 and 35 (both 8 by 8) scatter small squares, 1 pixel for style 34 and 1.5 for style
     * 35.
     */
    private static boolean drawDiagonalLatticeDots(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        float o1 = h.getStyle() == 35 ? 1.5f : 1f;
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
        Geometry shape2 = new Geometry();
        if (h.getStyle() != 35) {
            // For w = 8 the eight dots land at (0, 0), (1, 2), (3, 4), (2, 6), (4, 1), (6, 3), (7,
            // 5) and (5, 7), one in each row and each column of the cell.
            shape2.addRectangle(0f, 0f, o1, o1);
            shape2.addRectangle(w / 8f, w / 4f, o1, o1);
            shape2.addRectangle(3f * w / 8f, w / 2f, o1, o1);
            shape2.addRectangle(w / 4f, 3f * w / 4f, o1, o1);
            shape2.addRectangle(w / 2f, w / 8f, o1, o1);
            shape2.addRectangle(3f * w / 4f, 3f * w / 8f, o1, o1);
            shape2.addRectangle(7f * w / 8f, 5f * w / 8f, o1, o1);
            shape2.addRectangle(5f * w / 8f, 7f * w / 8f, o1, o1);
        } else {
            // Style 35 places pieces at (-1, -1), (-1, 7), (7, 7) and (7, -1), which straddle the
            // cell edges around each corner, plus inner dots at (2, 0), (3, 3), (4, 6), (6, 2) and
            // (0, 4).
            shape2.addRectangle(-w / 8f, -w / 8f, o1, o1);
            shape2.addRectangle(-w / 8f, w - 1f, o1, o1);
            shape2.addRectangle(w / 4f, 0f, o1, o1);
            shape2.addRectangle(3f * w / 8f, w / 2f - 1f, o1, o1);
            shape2.addRectangle(w / 2f, 3f * w / 4f, o1, o1);
            shape2.addRectangle(w - 1f, w - 1f, o1, o1);
            shape2.addRectangle(3f * w / 4f, 3f * w / 8f - 1f, o1, o1);
            shape2.addRectangle(0f, 5f * w / 8f - 1f, o1, o1);
            shape2.addRectangle(w - 1f, -w / 8f, o1, o1);
        }
        g.drawStringResource(brush, shape2);
        g.dispose();
        return true;
    }
    /**
     * Only style 42 (8 by 8); three groups of three 1-pixel squares form chevrons, and the whole
     * path is shifted 2 to the right before drawing.
     */
    private static boolean drawChevronDots(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h), penW = getPenWidth(h);
        GraphicsContext g = beginDrawing(bmp, 1, false);
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) w);
        com.aspose.slides.internal.fs.PenSettings pen =
            new com.aspose.slides.internal.fs.PenSettings(h.getForegroundBrush(), penW);
        float x = w / 8f + 0f;
        float y = w / 8f + 0f;
        // three one-pixel dots per chevron
        Geometry path = new Geometry();
        // With x = y = 1 the first chevron is (1, 1), (2, 2), (1, 3), pointing right; after the
        // shift it becomes (3, 1), (4, 2), (3, 3).
        path.addRectangle(x, y, 1f, 1f);
        path.addRectangle(x + 1f, y + 1f, 1f, 1f);
        path.addRectangle(x, y + 2f, 1f, 1f);
        float left = -2f;
        float bottom = w - 1f;
        // A chevron pointing left at (-2, 7), (-3, 6), (-2, 5), which the shift moves to (0, 7),
        // (-1, 6), (0, 5).
        path.addRectangle(left, bottom, 1f, 1f);
        path.addRectangle(left - 1f, bottom - 1f, 1f, 1f);
        path.addRectangle(left, bottom - 2f, 1f, 1f);
        // right = left + w, so this copy sits one full cell further right, at (8, 7), (7, 6), (8,
        // 5) after the shift, and joins the part of the left chevron that falls outside the cell.
        float right = left + w;
        path.addRectangle(right, bottom, 1f, 1f);
        path.addRectangle(right - 1f, bottom - 1f, 1f, 1f);
        path.addRectangle(right, bottom - 2f, 1f, 1f);
        path.transform(new Matrix2(1f, 0f, 0f, 1f, 2f, 0f));
        // The pen exists only to carry the foreground color; the path is filled with a solid brush
        // of that color.
        g.drawStringResource(new SolidBrush(pen.getColor()), path);
        g.dispose();
        return true;
    }
    /**
     * Only style 52 (8 by 8), with 0 as the tile size for beginDrawing; a single four-point
     * polygon is filled in the foreground color.
     */
    private static boolean drawSmallTriangles(com.aspose.slides.internal.fs.ImageTypes bmp, HatchPaint h) {
        float w = getCellWidth(h);
        float cellH = getCellHeight(h);
        GraphicsContext g = beginDrawing(bmp, 0, false); // Default (no anti-alias)
        if (g == null) return false;
        fillBackground(g, h.getBackgroundBrush(), (int) w, (int) cellH);
        com.aspose.slides.internal.fs.SolidBrush brush =
            new com.aspose.slides.internal.fs.SolidBrush(h.getForegroundBrush());
        Geometry shape2 = new Geometry();
        // hw = 3 for w = 8, so the polygon's corners are (0, 3), (3.5, -0.5), (6.5, 3.5) and (3.5,
        // 6.5), a diamond slightly wider than the cell's lower half.
        float hw = w / 2f - 1f;
        shape2.addPolygon(new com.aspose.slides.internal.fs.PointF2[] {
            new com.aspose.slides.internal.fs.PointF2(0f, hw),
            new com.aspose.slides.internal.fs.PointF2(hw + 0.5f, -0.5f),
            new com.aspose.slides.internal.fs.PointF2(hw * 2f + 0.5f, hw + 0.5f),
            new com.aspose.slides.internal.fs.PointF2(hw + 0.5f, hw * 2f + 0.5f) });
        shape2.closeFigure();
        g.drawStringResource(brush, shape2);
        g.dispose();
        return true;
    }

    /** Renders one pattern cell of this hatch into a new bitmap. */
    public com.aspose.slides.internal.fs.ImageTypes createTile() {
        // Returns a new bitmap the caller owns, or null when the draw method for the style reports
        // failure.
        return createTileImage(this);
    }

    private static com.aspose.slides.internal.fs.ImageTypes createTileImage(com.aspose.slides.internal.fs.TransformedPaint paint) {
        com.aspose.slides.internal.fs.ImageTypes bmp = null;

        if (paint == null) {
            // A null paint is rejected before the cast; a paint that is not a HatchPaint would
            // fail at the cast instead.
            throw new ArgumentException();
        }

        HatchPaint h = (HatchPaint) paint;

        // Truncating the table values gives the bitmap size: 4.9 and 4.2 become 4, and 4.5 for
        // style 37 becomes 4.
        int w = (int) getCellWidth(h);
        int h2 = (int) getCellHeight(h);

        bmp = new com.aspose.slides.internal.fs.Bitmap(w, h2, 2498570);
        if (bmp == null) return null;

        boolean ok;
        // Every draw method returns true once drawing succeeds and false only when beginDrawing
        // yields no context; style 11 has no such check.
        switch (h.getStyle()) {
        case 0:
        case 25:
        case 27:
        case 29:
            ok = drawDiagonalHatch(bmp, h); break;
        case 1:
        case 24:
        case 26:
        case 28:
            ok = drawReverseDiagonalHatch(bmp, h); break;
        case 2:
            ok = drawCrossHatch(bmp, h); break;
        case 3:
            ok = drawDiamondHatch(bmp, h); break;
        case 4:
        case 43:
        case 48:
            ok = drawGridHatch(bmp, h); break;
        case 5:
            ok = drawDiagonalCross(bmp, h); break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 14:
        case 15:
        case 16:
        case 17:
            ok = drawShapePattern(bmp, h); break;
        case 10:
        case 13:
        case 44:
        case 51:
            ok = drawWavePattern(bmp, h); break;
        case 11:
            ok = drawCircleHatch(bmp, h); break;
        case 12:
            ok = drawCheckerboard(bmp, h); break;
        case 18:
        case 22:
            ok = drawVerticalCross(bmp, h); break;
        case 19:
        case 23:
            ok = drawZigzag(bmp, h); break;
        case 20:
        case 21:
            ok = drawDotLattice(bmp, h); break;
        case 30:
        case 31:
            ok = drawSmallGrid(bmp, h); break;
        case 32:
            ok = drawDashedLines(bmp, h); break;
        case 33:
            ok = drawDashedVertical(bmp, h); break;
        case 34:
        case 35:
            ok = drawDiagonalLatticeDots(bmp, h); break;
        case 36:
            ok = drawTriangleHatch(bmp, h); break;
        case 37:
            ok = drawBrickPattern(bmp, h); break;
        case 38:
            ok = drawSlashPattern(bmp, h); break;
        case 39:
            ok = drawSmallCrosses(bmp, h); break;
        case 40:
            ok = drawStarPattern(bmp, h); break;
        case 41:
            ok = drawSphereHatch(bmp, h); break;
        case 42:
            ok = drawChevronDots(bmp, h); break;
        case 45:
            ok = drawArcHatch(bmp, h); break;
        case 46:
            ok = drawDiamondLattice(bmp, h); break;
        case 47:
            ok = drawBurstPattern(bmp, h); break;
        case 49:
        case 50:
            ok = drawPlusPattern(bmp, h); break;
        case 52:
            ok = drawSmallTriangles(bmp, h); break;
        default:
            ok = false; break;
        }
        // On failure the partly drawn bitmap is disposed here and not returned, so the caller gets
        // null.
        if (!ok) {
            bmp.dispose();
            return null;
        }
        return bmp;
    }
}
