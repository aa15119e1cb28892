/*
 * Reads two single bytes, the spec then the cap-and-join value, into a CmxLineStyleSpec from
 * either the untagged layout or tag 1, and stores it in the line-style-spec table under the record
 * number's low 16 bits.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.internal.cmxdata.CmxLineStyleSpec;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxPairReader extends CmxReaderBase implements ObjectReader<CmxLineStyleSpec> {
    @Override
    public final void read(CmxReadContext context, CmxLineStyleSpec obj) {
        readPair(context, obj);
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxLineStyleSpec obj, byte tag, int number) {
        if (tag == 1) {
            readPair(context, obj);
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxLineStyleSpec obj, int number) {
        context.getContext().getLineStyleSpecs().add(number & 0xFFFF, obj);
    }

    private void readPair(CmxReadContext context, CmxLineStyleSpec obj) {
        // The two bytes come in this fixed order and, unlike most values in these readers, are
        // passed on without & 0xFF.
        obj.setSpec(context.getActiveReader().readByte());
        obj.setCapAndJoin(context.getActiveReader().readByte());
    }
}
