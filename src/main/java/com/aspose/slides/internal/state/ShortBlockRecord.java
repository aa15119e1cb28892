/*
 * Extends the long-and-four-shorts base with three more shorts and an ImageData reference for an
 * Owner-linked record.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.drawing4.ImageData;

public class ShortBlockRecord extends LongShortBase
{
    private short fifthShort;
    private short sixthShort;
    private short seventhShort;
    private ImageData imageData;

    public ShortBlockRecord(Owner owner)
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
        // The 0xFFFF mask drops any type bits above the low 16 before the shift, so a type of
        // 0x1FF00 yields 0xFF = 255 and expects a size of 258. The size mask keeps only its low 32
        // bits, read as an unsigned value.
        return (getSize() & 0xFFFFFFFFL) != ((getType() & 0xFFFF) >> 8) + 3;
    }
}
