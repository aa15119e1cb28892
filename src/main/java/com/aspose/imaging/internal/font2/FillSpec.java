/*
 * Holds a fill as a kind code, a color and a hatch-style number, and createBrush turns it into a
 * PenStyle for drawing. The three values can be stored in two binary layouts: a compact 8-byte one
 * with 16-bit kind and hatch, and a full 12-byte one with 32-bit kind and hatch. Each read method
 * returns the bytes it consumed, while each write method returns the offset just past what it
 * wrote. equals and hashCode compare all three values, so equal specs hash alike.
 */
package com.aspose.imaging.internal.font2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.metafiletext.PenStyle;
import com.aspose.imaging.internal.metafiletext.SolidColorStyle;
import com.aspose.imaging.internal.metafiletext.ColorPenStyle;

import java.awt.Color;

public class FillSpec
{
    public static final int SOLID = 0;
    public static final int NONE = 1;
    /**
     * DEFAULT is an alias of NONE, so a default fill paints nothing.
     */
    public static final int DEFAULT = NONE;
    public static final int HATCHED = 2;
    public static final int GRADIENT = 3;
    public static final int TEXTURE = 4;
    public static final int CENTERED = 5;
    public static final int JUSTIFIED = 6;
    public static final int BOLD = 7;
    public static final int ITALIC = 8;
    public static final int UNDERLINE = 9;

    public static final int ANCHOR_TOP = 0;
    public static final int ANCHOR_MIDDLE = 1;
    public static final int ANCHOR_BOTTOM = 2;

    public static final int ORIGIN_START = 3;
    public static final int ORIGIN_END = 4;
    public static final int ORIGIN_CENTER = 5;

    /**
     * Fill kind. {@link #SOLID} gives a solid color brush,
     * {@link #NONE} an empty brush, any other kind a hatched brush.
     */
    int kind;

    /**
     * Fill color.
     */
    Color color;

    /**
     * Hatch style, used by kinds other than {@link #SOLID} and {@link #NONE}.
     */
    int hatchStyle;

    /**
     * Shared default with kind NONE, black color and hatch style 0, filled in by the static block.
     */
    public static final FillSpec DEFAULT_SPEC = new FillSpec();

    static
    {
        DEFAULT_SPEC.kind = DEFAULT;
        DEFAULT_SPEC.color = Color.black;
        DEFAULT_SPEC.hatchStyle = 0;
    }

    public FillSpec()
    {
    }


    protected FillSpec( FillSpec x )
    {
        kind = x.kind;
        color = x.color;
        hatchStyle = x.hatchStyle;
    }

    /**
     * Argument order is hatch style first and kind last.
     */
    public FillSpec( int hatchStyle, Color color, int kind )
    {
        this.hatchStyle = hatchStyle;
        this.color = color;
        this.kind = kind;
    }

    /**
     * Only SOLID and NONE are tested, so HATCHED, GRADIENT, TEXTURE and every other code all reach
     * the hatch branch.
     */
    public PenStyle createBrush()
    {
        if ( kind == SOLID )
            return new SolidColorStyle( color );
        else if ( kind == NONE )
            return new SolidColorStyle( null );
        else
            return new ColorPenStyle( hatchStyle, color );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( o == null || !( o instanceof FillSpec ) )
        {
            return false;
        }

        FillSpec that = (FillSpec) o;

        // Colors compare by value, and two null colors count as equal.
        return kind == that.kind
                       && ( color == null ? that.color == null : color.equals( that.color ) )
                       && hatchStyle == that.hatchStyle;
    }

    @Override
    public int hashCode()
    {
        int ret = kind;
        // Example: kind 2, null color and hatch 3 give (2 * 31 + 0) * 13 + 3 = 809.
        ret = ret * 31 + ( color == null ? 0 : color.hashCode() );
        ret = ret * 13 + hatchStyle;
        return ret;
    }

    public FillSpec( Color color )
    {
        this.color = color;
        this.kind = SOLID;
        hatchStyle = 0;
    }


    public int readCompact( byte[] data, int offset )
    {
        int ret = 0;
        // Compact layout: kind at offset, color at offset + 2, hatch at offset + 6; the method
        // returns 8, a count, not the new offset.
        kind = BinaryConverter.toInt16( data, offset );
        offset += 2;
        color = BinaryConverter.toColor( data, offset );
        offset += 4;
        hatchStyle = BinaryConverter.toInt16( data, offset );
        offset += 2;
        ret += 8;

        return ret;
    }

    public int sizeCompact()
    {
        return 8;
    }

    public int writeCompact( byte[] data, int offset )
    {
        // Returns offset + 8, the end position, unlike readCompact, which returns a byte count; a
        // caller moving a cursor must treat the two differently.
        BinaryConverter.writeInt16( data, offset, (byte) kind );
        offset += 2;
        BinaryConverter.writeColor( data, offset, color );
        offset += 4;
        BinaryConverter.writeInt16( data, offset, (byte) hatchStyle );
        offset += 2;

        return offset;
    }


    public int readFull( byte[] data, int offset )
    {
        int ret = 0;
        // Full layout: 32-bit kind, 4-byte color, 32-bit hatch, 12 bytes in all; the method
        // returns 12, a count.
        kind = BinaryConverter.toInt32( data, offset );
        offset += 4;
        color = BinaryConverter.toColor( data, offset );
        offset += 4;
        hatchStyle = BinaryConverter.toInt32( data, offset );
        offset += 4;

        ret += 12;

        return ret;
    }

    public int sizeFull()
    {
        return 12;
    }

    public int writeFull( byte[] data, int offset )
    {
        // Returns offset + 12, the position after the record.
        BinaryConverter.writeInt32( data, offset, kind );
        offset += 4;
        BinaryConverter.writeColor( data, offset, color );
        offset += 4;
        BinaryConverter.writeInt32( data, offset, hatchStyle );
        offset += 4;

        return offset;
    }

    public void setColor( Color c )
    {
        color = c;
    }

    public Color getColor()
    {
        return color;
    }

    public int getKind()
    {
        return kind;
    }

    public void setKind( int kind )
    {
        this.kind = kind;
    }

    public void setHatchStyle( int hatchStyle )
    {
        this.hatchStyle = hatchStyle;
    }
}
