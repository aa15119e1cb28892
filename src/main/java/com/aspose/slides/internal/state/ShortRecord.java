/*
 * Holds eight independent short values for an Owner-linked record, each behind a final getter and
 * setter. Nothing relates the fields to one another, so they may be set in any order. All start at
 * zero, and the setters take any short value, negatives included.
 */
package com.aspose.slides.internal.state;

public class ShortRecord extends Owner
{
    /**
     * Because short is signed, a stored value in the range 0x8000 to 0xFFFF reads back as
     * negative; mask it with 0xFFFF to use it as unsigned.
     */
    private short firstShort;
    private short secondShort;
    private short thirdShort;
    private short fourthShort;
    private short fifthShort;
    private short sixthShort;
    private short seventhShort;
    private short eighthShort;

    /**
     * Hands the owner straight to Owner and sets no field here, so every short stays zero until
     * its setter runs.
     */
    public ShortRecord(Owner owner)
    {
        super(owner);
    }

    public final short getFirstShort()
    {
        return firstShort;
    }

    public final void setFirstShort(short value)
    {
        firstShort = value;
    }

    public final short getSecondShort()
    {
        return secondShort;
    }

    public final void setSecondShort(short value)
    {
        secondShort = value;
    }

    public final short getThirdShort()
    {
        return thirdShort;
    }

    public final void setThirdShort(short value)
    {
        thirdShort = value;
    }

    public final short getFourthShort()
    {
        return fourthShort;
    }

    public final void setFourthShort(short value)
    {
        fourthShort = value;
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
}
