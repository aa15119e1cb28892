/*
 * Reads an A-to-B LUT with the B-to-A parser, clearing isBToA and accepting only the mAB
 * signature.
 */
package com.aspose.imaging.internal.icc2;

class LutAtoBTag extends LutBtoATag
{
    public LutAtoBTag()
    {
        isBToA = false;
    }

    @Override
    protected void validateType()
    {
        if (type != 0x6D414220)
        {
            throw new InvalidMatrixException();
        }
    }
}
