/*
 * Reads six 16-bit style ids into CmxStyleIds from the untagged layout or tag 1 and stores them in
 * the style-id table under the record number's low 16 bits.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.internal.cmxdata.CmxStyleIds;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxSixValueReader extends CmxReaderBase implements ObjectReader<CmxStyleIds> {
    @Override
    public final void read(CmxReadContext context, CmxStyleIds obj) {
        readSixValues(context, obj);
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxStyleIds obj, byte tag, int number) {
        if (tag == 1) {
            readSixValues(context, obj);
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxStyleIds obj, int number) {
        context.getContext().getStyleIds().add(number & 0xFFFF, obj);
    }

    private void readSixValues(CmxReadContext context, CmxStyleIds obj) {
        // The ids lie back to back in this fixed order: line style, screen, color, arrow heads,
        // pen, dash array. Reordering these calls shifts every later field, and the values are
        // passed as read, without unsigned masking.
        obj.setLineStyleId(context.getActiveReader().readInt16());
        obj.setScreenId(context.getActiveReader().readInt16());
        obj.setColorId(context.getActiveReader().readInt16());
        obj.setArrowHeadsId(context.getActiveReader().readInt16());
        obj.setPenId(context.getActiveReader().readInt16());
        obj.setDashArrayId(context.getActiveReader().readInt16());
    }
}
