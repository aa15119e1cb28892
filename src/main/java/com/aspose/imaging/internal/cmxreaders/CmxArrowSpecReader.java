/*
 * Fills a CmxArrowSpec from the active CMX reader, either from the untagged layout or from the
 * tagged record with tag 1, then files it in the context's arrow-spec table under the low 16 bits
 * of its record number.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxArrowSpecReader extends CmxReaderBase implements ObjectReader<CmxArrowSpec> {
    @Override
    public final void read(CmxReadContext context, CmxArrowSpec obj) {
        // The untagged layout passes 5 to readPathPoints where the tagged one passes 9; in both
        // layouts the points are followed by a 32-bit arrow offset.
        obj.setPoints(readPathPoints(context, 5));
        obj.setArrowOffset(context.getActiveReader().readInt32());
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxArrowSpec obj, byte tag, int number) {
        switch (tag) {
            case 1:
                obj.setPoints(readPathPoints(context, 9));
                obj.setArrowOffset(context.getActiveReader().readInt32());
                break;
            default:
                break;
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxArrowSpec obj, int number) {
        context.getContext().getArrowSpecs().add(number & 0xFFFF, obj);
    }
}
