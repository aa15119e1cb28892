/*
 * Builds FloatArrayValue objects for the registry, which files this factory under type code 11,
 * one new object per call.
 */
package com.aspose.imaging.internal.tiff.factory.impl;

import com.aspose.imaging.internal.tiff.factory.ValueFactory;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tagvalues.FloatArrayValue;

public class FloatArrayValueFactory implements ValueFactory {
    @Override
    public TiffTagValue create(int tag) {
        return new FloatArrayValue(tag);
    }
}
