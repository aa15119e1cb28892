/*
 * Reads rectangles as four ints each, in the order left, top, right, bottom, either one at a time
 * or as a counted array from a DataInput.
 */
package com.aspose.imaging.internal.readers;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.DataInput;

public class RectReader
{
    public static Rectangle2 readRect(final DataInput input) {
        final Rectangle2 rectangle2 = new Rectangle2();
        rectangle2.setLeft(input.readInt());
        rectangle2.setTop(input.readInt());
        rectangle2.setRight(input.readInt());
        rectangle2.setBottom(input.readInt());
        return rectangle2;
    }

    public static Rectangle2[] readRects(final int count, final DataInput input) {
        // The loop runs over the length of the array ArrayFactory returns for count, and each
        // rectangle consumes four ints, so count 3 reads 12 ints.
        final Rectangle2[] res = (Rectangle2[])(Rectangle2[])ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.getTypeInfo(Rectangle2.class), count));
        for (int i = 0; i < res.length; ++i) {
            final Rectangle2 rectangle2 = new Rectangle2();
            rectangle2.setLeft(input.readInt());
            rectangle2.setTop(input.readInt());
            rectangle2.setRight(input.readInt());
            rectangle2.setBottom(input.readInt());
            // copy the values into the pre-allocated array element
            rectangle2.cloneTo(res[i]);
        }
        return res;
    }
}
