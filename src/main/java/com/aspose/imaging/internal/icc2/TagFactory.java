/*
 * Maps a tag type signature to a new, unread tag instance; the caller must then call read on it.
 * It supports XYZ, curv, para, mft1, mft2, mAB and mBA, and throws NotSupportedException for any
 * other signature.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;

class TagFactory
{
    public static IccTag createTag(int type)
    {
        switch (type)
        {
            case 0x58595A20:
                return new XyzTag();

            case 0x63757276:
                return new CurveTag();

            case 0x70617261:
                return new ParametricCurveTag();

            case 0x6D667431:
                return new Lut8Tag();

            case 0x6D667432:
                return new Lut16Tag();

            case 0x6D414220:
                return new LutAtoBTag();

            case 0x6D424120:
                return new LutBtoATag();

            default:
                // The tag name is looked up only for this error message.
                throw new NotSupportedException(StringUtils2.format("Tag type {0} is not supported",
                        new Object[]{IccUtils.tagTypeName(type)}));
        }
    }
}
