/*
 * Describes a brush to paint with, built only through the static factories: a solid color, an
 * empty brush, a hatch drawn in a foreground color, an image texture with a tile rectangle, or a
 * two-point gradient. Each factory fills just the fields its brush needs and leaves the rest null.
 * A reader checks getKind and getMode to learn which getters carry data.
 */
package com.aspose.imaging.internal.font2;

import com.aspose.imaging.internal.wmfenums.BrushStyle;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public final class BrushSpec
    implements Cloneable
{
    /**
     * Only ofGradient switches this to MODE_GRADIENT; every other factory leaves MODE_SOLID.
     */
    int mode = MODE_SOLID;

    /**
     * The factories set 0 for a color, 1 for an empty brush or a gradient, 2 for a hatch and 5 for
     * a texture.
     */
    int kind;

    Color color;

    BrushStyle hatchStyle;

    BufferedImage image;
    Rectangle tile;

    Point[] points;
    Color[] colors;

    public static final int MODE_SOLID = 0x00;

    public static final int MODE_GRADIENT = 0x01;

    private BrushSpec( int kind, Color color, BrushStyle hatchStyle, BufferedImage image, Rectangle tile )
    {
        this.kind = kind;
        this.color = color;
        this.hatchStyle = hatchStyle;
        this.image = image;
        this.tile = tile;
    }


    public static BrushSpec ofColor( Color color )
    {
        if ( color == null )
        {
            throw new IllegalArgumentException( "Color can't be null" );
        }
        return new BrushSpec( 0, color, null, null, null );
    }


    public static BrushSpec empty()
    {
        return new BrushSpec( 1, null, null, null, null );
    }


    public static BrushSpec ofHatch( Color fgColor, BrushStyle hatchStyle )
    {
        if ( hatchStyle == null )
        {
            throw new IllegalArgumentException( "Hatch style can't be null" );
        }
        if ( fgColor == null )
        {
            throw new IllegalArgumentException( "Color can't be null" );
        }
        return new BrushSpec( 2, fgColor, hatchStyle, null, null );
    }


    public static BrushSpec ofTexture( BufferedImage image, Rectangle tile )
    {
        if ( image == null )
        {
            throw new IllegalArgumentException( "Image can't be null" );
        }
        if ( tile == null )
        {
            throw new IllegalArgumentException( "Tile can't be null" );
        }
        return new BrushSpec( 5, null, null, image, tile );
    }


    public static BrushSpec ofGradient( int x1, int y1, Color color1, int x2, int y2, Color color2 )
    {
        // A gradient reuses kind 1, the empty-brush kind, so getMode must be checked before kind 1
        // is taken as empty; neither color is checked for null.
        BrushSpec ret = new BrushSpec( 1, null, null, null, null );
        ret.mode = MODE_GRADIENT;

        // Index 0 of points pairs with index 0 of colors: (x1, y1) takes color1 and (x2, y2) takes
        // color2.
        ret.points = new Point[]{new Point( x1, y1 ), new Point( x2, y2 )};
        ret.colors = new Color[]{color1, color2};
        return ret;
    }

    public int getMode()
    {
        return mode;
    }

    public int getKind()
    {
        return kind;
    }

    public Color getColor()
    {
        return color;
    }

    public BrushStyle getHatchStyle()
    {
        return hatchStyle;
    }

    public BufferedImage getImage()
    {
        return image;
    }

    public Rectangle getTile()
    {
        return tile;
    }

    /**
     * Hands out the internal array itself, so a caller's changes show up in this spec; null unless
     * built by ofGradient.
     */
    public Point[] getPoints()
    {
        return points;
    }

    public Color[] getColors()
    {
        return colors;
    }
}
