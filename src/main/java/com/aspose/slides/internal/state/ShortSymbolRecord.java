/*
 * Extends the long-and-four-shorts base with three more shorts and a Char value, giving seven
 * short slots. It checks its size against its type in the same way as ShortBlockRecord.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.types.Char;

public class ShortSymbolRecord extends LongShortBase
{
    private short fifthShort;
    private short sixthShort;
    private short seventhShort;
    private Char character;

    public ShortSymbolRecord(Owner owner)
    {
        super(owner);
    }

    public final short getFifthShort()
    {
        return fifthShort;
    }

    public final void setFifthShort(short value)
    {
        fifthShort = value;
    }

    public final short getSixthShort()
    {
        return sixthShort;
    }

    public final void setSixthShort(short value)
    {
        sixthShort = value;
    }

    public final short getSeventhShort()
    {
        return seventhShort;
    }

    public final void setSeventhShort(short value)
    {
        seventhShort = value;
    }

    public final Char getChar()
    {
        return character;
    }

    public final void setChar(Char value)
    {
        character = value;
    }

    // compares the unsigned size with the high byte of the type plus three
    public final boolean isSizeMismatch()
    {
        // For example, a type of 0x0300 gives 3 + 3 = 6, so a size of 6 means no mismatch. With a
        // type of 0x00FF the high byte is 0, so the expected size is 3.
        return (getSize() & 0xFFFFFFFFL) != ((getType() & 0xFFFF) >> 8) + 3;
    }
}
