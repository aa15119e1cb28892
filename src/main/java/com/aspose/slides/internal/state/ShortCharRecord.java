/*
 * Extends the long-and-four-shorts base with five more shorts and a Char value, and adds the same
 * size-versus-type check as ShortBlockRecord. The Char field starts null, and every field is read
 * and written independently.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.types.Char;

public class ShortCharRecord extends LongShortBase
{
    private short fifthShort;
    private short sixthShort;
    private short seventhShort;
    private short eighthShort;
    private short ninthShort;
    private Char character;

    public ShortCharRecord(Owner owner)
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

    public final short getEighthShort()
    {
        return eighthShort;
    }

    public final void setEighthShort(short value)
    {
        eighthShort = value;
    }

    public final short getNinthShort()
    {
        return ninthShort;
    }

    public final void setNinthShort(short value)
    {
        ninthShort = value;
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
        // The right side is at most 0xFF + 3 = 258, so any size above 258 always reports a
        // mismatch. A type of 0x0005 gives 0 + 3, which expects a size of 3.
        return (getSize() & 0xFFFFFFFFL) != ((getType() & 0xFFFF) >> 8) + 3;
    }
}
