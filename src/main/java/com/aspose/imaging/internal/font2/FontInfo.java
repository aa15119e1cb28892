/*
 * Holds a font record made of a LogFont, face and full names, line metrics, flags, resolution and
 * a 10-byte panose block, and moves it to and from byte arrays. readFrom picks one of two layouts
 * by how many bytes remain from its start offset: a short one where the names are followed by
 * metrics and panose, and a long one where they are followed by a style name. writeTo always emits
 * the short layout without its trailing padding, and byteSize reports that length. Names sit in
 * fixed-width fields of two-byte characters, zero-padded on write and cut at the first NUL on
 * read.
 */
package com.aspose.imaging.internal.font2;

import com.aspose.imaging.internal.binary.BinaryConverter;

import java.util.Arrays;

public final class FontInfo
{
    /**
     * Name field widths in characters; at two bytes each, they span 64 and 128 bytes.
     */
    private static final int SHORT_NAME_CHARS = 32;

    private static final int LONG_NAME_CHARS = 64;

    LogFont logFont;

    String faceName;

    String fullName;

    String styleName;

    int ascent;

    int descent;

    int leading;

    int flags;

    int resolution;

    byte[] panose;

    public FontInfo()
    {
    }

    /**
     * Takes a field-by-field copy of the LogFont; panose starts as ten zero bytes and the full
     * name as empty.
     */
    public FontInfo( LogFont logFont )
    {
        this.logFont = new LogFont( logFont );
        this.panose = new byte[ 10 ];
        faceName = logFont.faceName;
        fullName = "";
    }


    /**
     * Always reads numChars * 2 bytes and keeps the characters before the first NUL; with no NUL,
     * all numChars characters are kept. The caller advances its own offset.
     */
    private String readString( byte[] data, int offset, int numChars )
    {
        int terminator;
        char[] str = new char[ numChars ];
        int i;

        for ( i = 0; i < numChars; ++i, offset += 2 )
        {
            str[ i ] = BinaryConverter.toChar( data, offset );
        }

        // find terminating zero char
        for ( terminator = 0; terminator < numChars; ++terminator )
        {
            if ( str[ terminator ] == '\0' )
            {
                break;
            }
        }

        if ( terminator < numChars )
        {
            // truncate char array
            char[] temp = new char[ terminator ];
            for ( i = 0; i < terminator; ++i )
            {
                temp[ i ] = str[ i ];
            }
            str = temp;
        }

        return new String( str );
    }


    public int readFrom( byte[] data, int offset )
    {
        int beginOffset = offset;

        logFont = new LogFont();

        offset += logFont.readWide( data, offset );

        panose = new byte[ 10 ];

        // The test counts the bytes left from the start offset to the end of the array. At 320 or
        // fewer, the record is 92 bytes of LogFont, 128 of face name, 64 of full name, 24 of
        // metrics, 10 of panose and 2 of padding, 320 in all, and styleName is left unset.
        // Otherwise it is read as 92 + 128 + 64 + 64 = 348 bytes ending in a style name, and no
        // metrics are read.
        if ( data.length - beginOffset <= 320 )
        {
            faceName = readString( data, offset, LONG_NAME_CHARS );
            offset += LONG_NAME_CHARS * 2;

            fullName = readString( data, offset, SHORT_NAME_CHARS );
            offset += SHORT_NAME_CHARS * 2;

            ascent = BinaryConverter.toInt32( data, offset );
            offset += 4;

            descent = BinaryConverter.toInt32( data, offset );
            offset += 4;

            leading = BinaryConverter.toInt32( data, offset );
            offset += 8; // leading and the 4 bytes after it

            flags = BinaryConverter.toInt32( data, offset );
            offset += 4;

            resolution = BinaryConverter.toInt32( data, offset );
            offset += 4;

            System.arraycopy(data, offset, panose, 0, 10 );
            offset += 10;

            offset += 2; // pad to dword
        }
        else
        {
            faceName = readString( data, offset, LONG_NAME_CHARS );
            offset += LONG_NAME_CHARS * 2;

            fullName = readString( data, offset, SHORT_NAME_CHARS );
            offset += SHORT_NAME_CHARS * 2;

            styleName = readString( data, offset, SHORT_NAME_CHARS );
            offset += SHORT_NAME_CHARS * 2;
        }

        return offset - beginOffset;
    }

    public int byteSize()
    {
        // 92 + 128 + 64 + 10 + 24 = 318 bytes, what writeTo emits; the 2 padding bytes that
        // readFrom skips are not counted.
        return logFont.wideSize() +
                       LONG_NAME_CHARS * 2 +
                       SHORT_NAME_CHARS * 2 +
                       10 +
                       4 + 4 + 4 + 4 + 4 + 4;
    }

    public int writeTo( byte[] data, int offset )
    {
        int i, len, cur;

        // writeWide returns the absolute position after the LogFont, so cur and offset now point
        // at the face name field.
        cur = logFont.writeWide( data, offset );
        offset = cur;

        len = faceName.length();
        if ( len >= LONG_NAME_CHARS )
        {
            len = LONG_NAME_CHARS;
        }

        for ( i = 0; i < len; ++i, cur += 2 )
        {
            BinaryConverter.writeChar( data, cur, faceName.charAt( i ) );
        }
        if ( len < LONG_NAME_CHARS )
        {
            // Zero fill lets a reader's NUL search stop at the end of the name; a name of 64 or
            // more characters fills the field with no terminator.
            Arrays.fill( data, cur, cur + ( LONG_NAME_CHARS - len ) * 2, (byte) 0 );
        }
        offset += LONG_NAME_CHARS * 2;
        cur = offset;

        len = fullName.length();
        if ( len >= SHORT_NAME_CHARS )
        {
            len = SHORT_NAME_CHARS;
        }

        for ( i = 0; i < len; ++i, cur += 2 )
        {
            BinaryConverter.writeChar( data, cur, fullName.charAt( i ) );
        }
        if ( len < SHORT_NAME_CHARS )
        {
            Arrays.fill( data, cur, cur + ( SHORT_NAME_CHARS - len ) * 2, (byte) 0 );
        }
        offset += SHORT_NAME_CHARS * 2;
        cur = offset;

        BinaryConverter.writeInt32( data, cur, ascent );
        cur += 4;

        BinaryConverter.writeInt32( data, cur, descent );
        cur += 4;

        BinaryConverter.writeInt32( data, cur, leading );
        cur += 4;

        // the field skipped after leading on reading
        BinaryConverter.writeInt32( data, cur, 0 );
        cur += 4;

        BinaryConverter.writeInt32( data, cur, flags );
        cur += 4;

        BinaryConverter.writeInt32( data, cur, resolution );
        cur += 4;

        System.arraycopy(panose, 0, data, cur, 10 );
        cur += 10;

        // Returns the absolute position after panose; styleName is never written.
        return cur;
    }
}
