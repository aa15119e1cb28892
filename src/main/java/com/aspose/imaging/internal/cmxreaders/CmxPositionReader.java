/*
 * Reads a CmxArrowTransform (width, aspect, angle and matrix) from the untagged layout or tag 1
 * and stores it in the arrow-transform table under the record number's low 16 bits.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.internal.cmxdata.CmxArrowTransform;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxPositionReader extends CmxReaderBase implements ObjectReader<CmxArrowTransform> {
    @Override
    public final void read(CmxReadContext context, CmxArrowTransform obj) {
        obj.setWidth(context.getActiveReader().readInt32());
        // Aspect is an unsigned 16-bit value in hundredths: 150 becomes 1.5f and 65535 becomes
        // 655.35f.
        obj.setAspect(((context.getActiveReader().readInt16() & 0xFFFF) / 100f));
        obj.setAngle(context.getActiveReader().readAngle());
        // The untagged layout has two extra bytes between the angle and the matrix; the tagged
        // layout in readRepeated has none, so the skip appears only here.
        context.getActiveStream().seek(2, 1);
        obj.setMatrix(context.getActiveReader().readMatrix());
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxArrowTransform obj, byte tag, int number) {
        if (tag == 1) {
            obj.setWidth(context.getActiveReader().readInt32());
            obj.setAspect(((context.getActiveReader().readInt16() & 0xFFFF) / 100f));
            obj.setAngle(context.getActiveReader().readAngle());
            obj.setMatrix(context.getActiveReader().readMatrix());
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxArrowTransform obj, int number) {
        context.getContext().getArrowTransforms().add(number & 0xFFFF, obj);
    }
}
