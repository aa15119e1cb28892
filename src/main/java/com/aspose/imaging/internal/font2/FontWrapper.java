/*
 * Turns a LogFont record into java.awt.Font objects for drawing and keeps, beside them, flags for
 * underline, strikeout and the outline, shadow or hollow look taken from the quality byte.
 * applyDescriptor builds a TextAttribute map from the record, resolves the family through
 * FontMetricsUtil, derives the font, optionally rescales its width and makes a rotated copy.
 * applyTo later picks the plain or rotated font and sets it on the renderer's graphics. The
 * name-based constructor and deepClone build their fonts without a LogFont.
 */
package com.aspose.imaging.internal.font2;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

public final class FontWrapper
        implements DeepCloneable
{
    /**
     * The family group sits in the high nibble of pitchAndFamily; for example, 0x22 & 0xf0 = 0x20
     * selects sansserif.
     */
    static final int FAMILY_MASK = 0xf0;

    static final int FAMILY_DEFAULT = 0x00;

    static final int FAMILY_SERIF = 0x10;

    static final int FAMILY_SANS = 0x20;

    static final int FAMILY_MONO = 0x30;

    static final int FAMILY_SCRIPT = 0x40;

    static final int FAMILY_DECORATIVE = 0x50;

    /**
     * Quality byte values that set outlined, shadowed and hollow, in that order.
     */
    static final int OUTLINE_CODE = 0x03;

    static final int SHADOW_CODE = 0x04;

    static final int HOLLOW_CODE = 0x05;

    String familyName;

    int charSet;

    Font font;

    Font rotatedFont;

    float size;

    boolean underline;

    boolean strikeout;

    boolean outlined = false;

    boolean shadowed = false;

    boolean hollow = false;

    /**
     * Maps weight ranges to TextAttribute constants: below 300 extra light, under 400 demilight,
     * under 500 regular, under 600 medium, under 700 demibold, under 800 bold, under 900
     * extrabold, otherwise ultrabold; for example, 550 gives WEIGHT_MEDIUM.
     */
    static Float toWeightAttribute( int weight )
    {
        if ( weight < 400 )
        {
            if ( weight < 300 )
            {
                return TextAttribute.WEIGHT_EXTRA_LIGHT;
            }
            return TextAttribute.WEIGHT_DEMILIGHT;
        }
        else if ( weight < 700 )
        {
            if ( weight < 500 )
            {
                return TextAttribute.WEIGHT_REGULAR;
            }
            if ( weight < 600 )
            {
                return TextAttribute.WEIGHT_MEDIUM;
            }
            return TextAttribute.WEIGHT_DEMIBOLD;
        }
        else
        {
            if ( weight < 800 )
            {
                return TextAttribute.WEIGHT_BOLD;
            }
            if ( weight < 900 )
            {
                return TextAttribute.WEIGHT_EXTRABOLD;
            }
            return TextAttribute.WEIGHT_ULTRABOLD;
        }
    }

    public FontWrapper( GraphicsRenderer renderer, FontInfo fontRec )
    {
        applyDescriptor( renderer, fontRec.logFont, fontRec );
    }

    public FontWrapper( GraphicsRenderer renderer, LogFont logFont )
    {
        applyDescriptor( renderer, logFont, null );
    }

    private void applyDescriptor( GraphicsRenderer renderer, LogFont logFont, FontInfo fontInfo )
    {
        int i;
        Float nominalSize = null;
        float rotation = 0;

        size = logFont.escapement / 10f;
        // Angles are in tenths of a degree, so orientation 900 with escapement 0 gives a 90 degree
        // rotation, later converted with toRadians.
        rotation = ( logFont.orientation - logFont.escapement ) / 10f;

        switch ( logFont.quality )
        {
            case OUTLINE_CODE:
                outlined = true;
                break;
            case SHADOW_CODE:
                shadowed = true;
                break;
            case HOLLOW_CODE:
                hollow = true;
                break;
            default:
                break;
        }

        HashMap attrs = new HashMap();
        // Masks the signed byte into 0..255, so a stored -128 becomes charset 128.
        charSet = logFont.charSet & 0xff;

        familyName = logFont.faceName;

        if ( familyName == null )
        {
            // LogFont.readCompact leaves faceName unset when a name byte has its high bit set,
            // keeping raw bytes instead; the renderer maps those bytes and the charset to a name.
            familyName = renderer.findFontName( charSet, logFont.faceNameBytes );
        }

        if ( !"".equals( familyName ) )
        {
            attrs.put( TextAttribute.FAMILY, familyName );
        }
        else
        {
            // An empty name falls back to a generic family taken from pitchAndFamily; an unknown
            // group keeps the empty name.
            String familyName;
            switch ( logFont.pitchAndFamily & FAMILY_MASK )
            {
                case FAMILY_SERIF:
                    familyName = "serif";
                    break;
                case FAMILY_SANS:
                    familyName = "sansserif";
                    break;
                case FAMILY_MONO:
                    familyName = "monospaced";
                    break;
                case FAMILY_SCRIPT:
                    familyName = "script";
                    break;
                case FAMILY_DECORATIVE:
                    familyName = "decorative";
                    break;
                default:
                    familyName = "";
                    break;
            }
            attrs.put( TextAttribute.FAMILY, familyName );
            this.familyName = familyName;
        }

        // style bits: 1 bold, 2 italic, 4 underline, 8 strikeout; not used further
        int style = 0;

        if ( logFont.height > 0 )
        {
            // A positive height is divided by 1.2, so 24 gives size 20; a negative height is used
            // as the size, so -12 gives 12; zero adds no SIZE attribute.
            nominalSize = ( logFont.height / 1.2f );
        }
        else if ( logFont.height < 0 )
        {
            nominalSize = (float) ( -logFont.height );
        }

        if ( nominalSize != null )
        {
            attrs.put( TextAttribute.SIZE, nominalSize );
        }

        if ( logFont.weight != 0 )
        {
            attrs.put( TextAttribute.WEIGHT, toWeightAttribute( logFont.weight ) );
            // Weight 600 and up counts as bold in the style bits; weight 0 adds no WEIGHT
            // attribute at all.
            if ( logFont.weight >= 600 )
            {
                style |= Font.BOLD;
            }
        }

        if ( logFont.italic != 0 )
        {
            attrs.put( TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE );
            style |= Font.ITALIC;
        }
        else
        {
            attrs.put( TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR );
        }

        attrs.put( TextAttribute.KERNING, TextAttribute.KERNING_ON );

        underline = logFont.underline != 0;
        if ( underline )
        {
            style |= 4;
        }

        strikeout = logFont.strikeOut != 0;
        if ( strikeout )
        {
            style |= 8;
        }

        // The name of the family actually loaded replaces the FAMILY value put above before the
        // font is derived.
        FontFamily2 fontFamily = FontMetricsUtil.loadFont( familyName );
        ImagingFont imagingFont = new ImagingFont( fontFamily, 16f );

        // Apply actual font name
        attrs.put( TextAttribute.FAMILY, fontFamily.getName3() );

        font = imagingFont.getNativeFont().deriveFont( attrs );

        // apply character width
        if ( logFont.width != 0 )
        {
            if ( nominalSize != null )
            {
                // getWidths gives the advance widths of the first 256 characters; WIDTH becomes
                // the requested width over their mean, so 10 over a mean of 5 gives 2.0. This runs
                // only when a size was set.
                int[] wx = renderer.getGraphics().getFontMetrics( font ).getWidths();
                float avg = 0f;

                for ( i = 0; i < wx.length; ++i )
                {
                    avg += wx[ i ];
                }
                avg /= wx.length;

                attrs.put( TextAttribute.WIDTH, logFont.width / avg );
                font = font.deriveFont( attrs );
            }
        }

        // Rotations within 0.05 degrees of zero reuse the same Font object, so rotatedFont is set
        // on both branches.
        if ( Math.abs( rotation ) > 0.05 )
        {
            rotatedFont = font.deriveFont( AffineTransform.getRotateInstance( Math.toRadians( rotation ) ) );
        }
        else
        {
            rotatedFont = font;
        }
    }

    public FontWrapper( String name, int style, int charactersHeight )
    {
        font = ImagingFont.create( name, charactersHeight, style ).getNativeFont();
        rotatedFont = font;
        familyName = name;
        charSet = 1; // DEFAULT_CHARSET
        size = 0;
    }

    public void applyTo( GraphicsRenderer renderer, int textAlignHorizontal )
    {
        // Alignment value 2 selects the rotated font; every other value draws with the unrotated
        // one.
        Font f = ( textAlignHorizontal == 2 ) ? rotatedFont : font;
        renderer.getGraphics().setFont( f );
    }

    public String getFamilyName()
    {
        return familyName;
    }

    public int getCharSet()
    {
        return charSet;
    }

    public Font getFont()
    {
        return font;
    }

    public Font getRotatedFont()
    {
        return rotatedFont;
    }

    public float getSize()
    {
        return size;
    }

    public boolean isUnderline()
    {
        return underline;
    }

    public boolean isStrikeout()
    {
        return strikeout;
    }

    public boolean isOutlined()
    {
        return outlined;
    }

    public boolean isShadowed()
    {
        return shadowed;
    }

    public boolean isHollow()
    {
        return hollow;
    }

    @Override
    public Object deepClone()
    {
        // Built from the family, the style and the integer point size, then the flags are copied
        // and both fonts are replaced by this wrapper's own instances, so the clone shares its
        // Font objects with this one.
        FontWrapper ret = new FontWrapper( familyName, font.getStyle(), font.getSize() );
        ret.charSet = charSet;
        ret.size = size;
        ret.underline = underline;
        ret.strikeout = strikeout;
        ret.outlined = outlined;
        ret.shadowed = shadowed;
        ret.hollow = hollow;
        ret.font = font;
        ret.rotatedFont = rotatedFont;

        return ret;
    }
}
