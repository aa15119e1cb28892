/*
 * Extends the long-and-four-shorts base with five more shorts and an ImageData reference, giving
 * nine short slots in all. isSizeMismatch checks the size against a value derived from the type,
 * and reads both through inherited accessors.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.drawing4.ImageData;

public class ShortBlockChainRecord extends LongShortBase
{
    private short fifthShort;
    private short sixthShort;
    private short seventhShort;
    private short eighthShort;
    private short ninthShort;
    private ImageData imageData;

    public ShortBlockChainRecord(Owner owner)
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

    public final ImageData getImageData()
    {
        return imageData;
    }

    public final void setImageData(ImageData value)
    {
        imageData = value;
    }

    // compares the unsigned size with the high byte of the type plus three
    public final boolean isSizeMismatch()
    {
        // For example, a type of 0x0A05 gives 0x0A = 10, plus 3 is 13, so a size of 13 returns
        // false and any other size returns true. Masking the size with 0xFFFFFFFFL makes a
        // negative int such as -1 compare as 4294967295 instead.
        return (getSize() & 0xFFFFFFFFL) != ((getType() & 0xFFFF) >> 8) + 3;
    }
}
