/*
 * Contract for building one tag value object from a tag id; the registry keeps one implementation
 * per type code.
 */
package com.aspose.imaging.internal.tiff.factory;

import com.aspose.imaging.internal.tiff3.TiffTagValue;

public interface ValueFactory
{
    TiffTagValue create(int tag);
}
