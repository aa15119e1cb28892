/*
 * Reads a CmxFontSpec only from tagged records, the family name from tag 1 and the weight and bold
 * flag from tag 2, and stores it in the font-spec table under the record number's low 16 bits.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxdata.CmxFontSpec;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxStyleReader implements ObjectReader<CmxFontSpec> {
    @Override
    public final void read(CmxReadContext context, CmxFontSpec obj) {
        // This type has no untagged layout, so a caller reaching this path gets
        // NotSupportedException.
        throw new NotSupportedException();
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxFontSpec obj, byte tag, int number) {
        switch (tag) {
            case 1:
                obj.setFamilyName(context.getActiveReader().readString());
                break;
            case 2:
                // Tag 2 layout: two skipped bytes, a weight byte multiplied by 100 (4 gives 400),
                // four skipped bytes, then a byte whose value 9 marks bold.
                context.getActiveStream().seek(2, 1);
                obj.setWeight((context.getActiveReader().readByte() & 0xFF) * 100);
                context.getActiveStream().seek(4, 1);
                obj.setBold((context.getActiveReader().readByte() & 0xFF) == 9);
                break;
            default:
                break;
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxFontSpec obj, int number) {
        context.getContext().getFontSpecs().add(number & 0xFFFF, obj);
    }
}
