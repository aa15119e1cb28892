/*
 * Holds a logical font record (height, width, escapement, orientation, weight, eight one-byte
 * flags and codes, and a face name) and moves it between objects and byte arrays in two layouts.
 * The wide layout is 92 bytes, with 32-bit numbers and 32 two-byte name characters. The compact
 * layout is 50 bytes, with 16-bit numbers and a 32-byte name that may be kept as raw bytes in
 * faceNameBytes instead of faceName. Readers return the bytes consumed, writers return the
 * position after the record, and equals and hashCode cover every field, including both name forms.
 */
package com.aspose.imaging.internal.font2;

import com.aspose.imaging.internal.binary.BinaryConverter;

import java.awt.Font;
import java.util.Arrays;

public class LogFont
{
    protected static final int FACE_NAME_CHARS = 32;

    int height;

    int width;

    int escapement;

    int orientation;

    int weight;

    byte italic; // bool

    byte underline; // bool

    byte strikeOut; // bool

    byte charSet;

    byte outPrecision;

    byte clipPrecision;

    byte quality;

    /*
    	Font pitch and family
    */
    byte pitchAndFamily;

    String faceName;

    byte[] faceNameBytes;


    /**
     * Copies field by field; faceNameBytes ends up as the same array, not a copy.
     */
    public LogFont( LogFont source )
    {
        height = source.height;
        width = source.width;
        escapement = source.escapement;
        orientation = source.orientation;
        weight = source.weight;
        italic = source.italic;

        underline = source.underline;

        strikeOut = source.strikeOut;

        charSet = source.charSet;

        outPrecision = source.outPrecision;

        clipPrecision = source.clipPrecision;

        quality = source.quality;

        pitchAndFamily = source.pitchAndFamily;


        faceName = source.faceName;

        faceNameBytes = source.faceNameBytes;
    }

    public LogFont()
    {
    }

    /**
     * Stores the point size negated; FontWrapper takes a negative height as the size itself, so a
     * 12-point bold font gives height -12 and weight 700 and comes back as size 12, bold. A
     * non-bold font gets weight 0, which adds no weight attribute there.
     */
    public LogFont( Font font )
    {
        height = -font.getSize();
        width = 0;
        escapement = 0;
        orientation = 0;
        weight = ( font.getStyle() & Font.BOLD ) != 0 ? 700 : 0;
        italic = (byte) ( ( ( font.getStyle() & Font.ITALIC ) != 0 ) ? 1 : 0 );
        underline = 0;
        strikeOut = 0;
        charSet = 0;
        outPrecision = 0;
        clipPrecision = 0;
        quality = 0;
        pitchAndFamily = 0;

        faceName = font.getFamily();
        faceNameBytes = null;
    }

    /**
     * Wide layout: five 32-bit fields at bytes 0 to 19, eight single bytes at 20 to 27, then 32
     * two-byte characters at 28 to 91; the method returns 92 however short the name is.
     */
    int readWide( byte[] data, int offset )
    {
        int beginOffset = offset;

        height = BinaryConverter.toInt32( data, offset );
        offset += 4;

        width = BinaryConverter.toInt32( data, offset );
        offset += 4;

        escapement = BinaryConverter.toInt32( data, offset );
        offset += 4;

        orientation = BinaryConverter.toInt32( data, offset );
        offset += 4;

        weight = BinaryConverter.toInt32( data, offset );
        offset += 4;

        italic = data[ offset++ ];
        underline = data[ offset++ ];
        strikeOut = data[ offset++ ];
        charSet = data[ offset++ ];
        outPrecision = data[ offset++ ];
        clipPrecision = data[ offset++ ];
        quality = data[ offset++ ];
        pitchAndFamily = data[ offset++ ];

        char[] str = new char[ FACE_NAME_CHARS ];
        int i;
        for ( i = 0; i < FACE_NAME_CHARS; ++i, offset += 2 )
        {
            str[ i ] = BinaryConverter.toChar( data, offset );
        }

        // find terminating zero char
        for ( i = 0; i < FACE_NAME_CHARS; ++i )
        {
            if ( str[ i ] == '\0' )
            {
                break;
            }
        }

        // A name with no NUL in its 32 characters keeps all 32.
        if ( i < FACE_NAME_CHARS )
        {
            // truncate char array
            char[] temp = new char[ i ];
            for ( int j = 0; j < i; ++j )
            {
                temp[ j ] = str[ j ];
            }
            str = temp;
        }
        faceName = new String( str );

        return offset - beginOffset;
    }

    int wideSize()
    {
        // 20 + 8 + 64 = 92, the span readWide and writeWide cover.
        return 4 * 5 + 8 +
                       FACE_NAME_CHARS * 2;
    }

    /**
     * Writes the same 92-byte layout and returns offset + 92; a name of 32 or more characters is
     * cut to 32 with no terminator.
     */
    int writeWide( byte[] data, int offset )
    {
        int i;

        BinaryConverter.writeInt32( data, offset, height );
        offset += 4;

        BinaryConverter.writeInt32( data, offset, width );
        offset += 4;

        BinaryConverter.writeInt32( data, offset, escapement );
        offset += 4;

        BinaryConverter.writeInt32( data, offset, orientation );
        offset += 4;

        BinaryConverter.writeInt32( data, offset, weight );
        offset += 4;

        data[ offset++ ] = italic;
        data[ offset++ ] = underline;
        data[ offset++ ] = strikeOut;
        data[ offset++ ] = charSet;
        data[ offset++ ] = outPrecision;
        data[ offset++ ] = clipPrecision;
        data[ offset++ ] = quality;
        data[ offset++ ] = pitchAndFamily;

        int len = faceName.length();
        if ( len >= FACE_NAME_CHARS )
        {
            len = FACE_NAME_CHARS;
        }

        for ( i = 0; i < len; ++i, offset += 2 )
        {
            BinaryConverter.writeChar( data, offset, faceName.charAt( i ) );
        }

        if ( len < FACE_NAME_CHARS )
        {
            Arrays.fill( data, offset, offset + ( FACE_NAME_CHARS - len ) * 2, (byte) 0 );
        }
        // The loop already moved past len characters, so adding the padding width lands exactly 64
        // bytes after the name start.
        offset += ( FACE_NAME_CHARS - len ) * 2;

        return offset;
    }


    public int compactSize()
    {
        // 10 + 8 + 32 = 50 bytes, the span of readCompact and writeCompact.
        return 2 * 5 +
                       8 +

                       FACE_NAME_CHARS;
    }

    public int readCompact( byte[] data, int offset )
    {
        int beginOffset = offset;
        height = BinaryConverter.toInt16( data, offset );
        offset += 2;
        width = BinaryConverter.toInt16( data, offset );
        offset += 2;
        // One 16-bit value fills both escapement and orientation, and the following two bytes are
        // skipped, so the numbers span 10 bytes as in writeCompact.
        orientation =
                escapement = BinaryConverter.toInt16( data, offset );
        offset += 4;

        weight = BinaryConverter.toInt16( data, offset );
        offset += 2;


        italic = data[ offset++ ];
        underline = data[ offset++ ];
        strikeOut = data[ offset++ ];
        charSet = data[ offset++ ];
        outPrecision = data[ offset++ ];
        clipPrecision = data[ offset++ ];
        quality = data[ offset++ ];
        pitchAndFamily = data[ offset++ ];

        char[] str = new char[ FACE_NAME_CHARS ];
        int i;
        int nameOffset = offset;
        // Reading stops at the first NUL; the returned size still covers the whole 32-byte name.
        for ( i = 0; i < FACE_NAME_CHARS; ++i )
        {
            // a negative byte: keep the raw name bytes instead of chars
            if ( data[ offset ] < 0 )
            {
                // For example, a name byte 0xC4 reads as -60, so the name is kept as raw bytes
                // below, and faceName keeps its earlier value, null for a fresh LogFont.
                str = null;
                break;
            }

            // Only bytes 0 to 127 get here, and each becomes the char of the same value.
            str[ i ] = (char) data[ offset++ ];
            if ( str[ i ] == '\0' )
            {
                break;
            }
        }

        if ( str != null )
        {
            // find terminating zero char
            for ( i = 0; i < FACE_NAME_CHARS; ++i )
            {
                if ( str[ i ] == '\0' )
                {
                    break;
                }
            }

            if ( i < FACE_NAME_CHARS )
            {
                // truncate char array
                char[] temp = new char[ i ];
                for ( int j = 0; j < i; ++j )
                {
                    temp[ j ] = str[ j ];
                }
                str = temp;
            }
            faceName = new String( str );
        }
        else
        {
            // find terminating zero char
            for ( i = 0; i < FACE_NAME_CHARS; ++i )
            {
                if ( data[ nameOffset + i ] == 0 )
                {
                    break;
                }
            }

            // The raw name runs to the first zero byte in the 32-byte field, or all 32 bytes if
            // there is none.
            faceNameBytes = new byte[ i ];
            for ( i = 0; i < faceNameBytes.length; ++i )
            {
                faceNameBytes[ i ] = data[ nameOffset + i ];
            }
        }

        offset = nameOffset + FACE_NAME_CHARS;

        return offset - beginOffset;
    }

    /**
     * Writes the 50-byte compact layout and returns the position after it. Numbers are cut to 16
     * bits, so a height of 70000 is stored as 4464.
     */
    public int writeCompact( byte[] data, int offset )
    {
        int i;

        BinaryConverter.writeInt16( data, offset, (short) height );
        offset += 2;

        BinaryConverter.writeInt16( data, offset, (short) width );
        offset += 2;

        BinaryConverter.writeInt16( data, offset, (short) escapement );
        offset += 2;

        BinaryConverter.writeInt16( data, offset, (short) orientation );
        offset += 2;

        BinaryConverter.writeInt16( data, offset, (short) weight );
        offset += 2;


        data[ offset++ ] = italic;
        data[ offset++ ] = underline;
        data[ offset++ ] = strikeOut;
        data[ offset++ ] = charSet;
        data[ offset++ ] = outPrecision;
        data[ offset++ ] = clipPrecision;
        data[ offset++ ] = quality;
        data[ offset++ ] = pitchAndFamily;

        int offset0 = offset;

        // Raw bytes kept by readCompact take precedence over faceName and are written unchanged.
        if ( faceNameBytes != null )
        {
            System.arraycopy(faceNameBytes, 0, data, offset, faceNameBytes.length );
        }
        else
        {
            int len = faceName.length();
            if ( len > FACE_NAME_CHARS )
            {
                len = FACE_NAME_CHARS;
            }

            for ( i = 0; i < len; ++i )
            {
                // Keeps only the low 8 bits of each char; one zero follows a short name, and the
                // rest of the 32-byte field keeps what the buffer held.
                data[ offset + i ] = (byte) faceName.charAt( i );
            }

            if ( i < FACE_NAME_CHARS )
            {
                data[ offset + i ] = (byte) 0;
            }
        }
        offset = offset0 + FACE_NAME_CHARS;

        return offset;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( o == null || !( o instanceof LogFont ) )
        {
            return false;
        }

        LogFont that = (LogFont) o;

        if ( height != that.height
                     || width != that.width
                     || escapement != that.escapement
                     || orientation != that.orientation
                     || weight != that.weight
                     || italic != that.italic
                     || underline != that.underline
                     || strikeOut != that.strikeOut
                     || charSet != that.charSet
                     || outPrecision != that.outPrecision
                     || clipPrecision != that.clipPrecision
                     || quality != that.quality
                     || pitchAndFamily != that.pitchAndFamily
        )
        {
            return false;
        }

        // The reference test comes first, so two null names count as equal.
        if ( faceName != that.faceName )
        {
            if ( faceName == null
                         || that.faceName == null
                         || !faceName.equals( that.faceName ) )
            {
                return false;
            }
        }

        // Arrays compare element by element; two nulls are equal, but one null against an array is
        // not.
        if ( faceNameBytes != that.faceNameBytes )
        {
            if ( faceNameBytes == null
                         || that.faceNameBytes == null
                         || faceNameBytes.length != that.faceNameBytes.length )
            {
                return false;
            }

            for ( int i = 0; i < faceNameBytes.length; ++i )
            {
                if ( faceNameBytes[ i ] != that.faceNameBytes[ i ] )
                {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes every field that equals compares, so equal records hash alike; a null name form is
        // skipped.
        int ret = height;
        ret = ret * 11 + width;
        ret = ret * 13 + escapement;
        ret = ret * 17 + orientation;
        ret = ret * 19 + weight;
        ret = ret * 23 + italic;
        ret = ret * 29 + underline;
        ret = ret * 31 + strikeOut;
        ret = ret * 39 + charSet;
        ret = ret * 41 + outPrecision;
        ret = ret * 43 + clipPrecision;
        ret = ret * 53 + quality;
        ret = ret * 11 + pitchAndFamily;
        if ( faceName != null )
        {
            ret = ret * 11 + faceName.hashCode();
        }
        if ( faceNameBytes != null )
        {
            for ( int i = 0; i < faceNameBytes.length; ++i )
            {
                ret = ret * 31 + faceNameBytes[ i ];
            }
        }

        return ret;
    }
}
