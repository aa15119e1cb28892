/*
 * Callbacks that CmxReaderBase.readObject drives: read for 16-bit data, readRepeated per tagged
 * 32-bit sub-record, then store once.
 */
package com.aspose.imaging.internal.cmxparsing;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public interface ObjectReader<TCmxObject>
{
    void read(CmxReadContext context, TCmxObject target);

    void readRepeated(CmxReadContext context, TCmxObject target, byte tag, int size);

    void store(CmxReadContext context, TCmxObject target, int key);
}
