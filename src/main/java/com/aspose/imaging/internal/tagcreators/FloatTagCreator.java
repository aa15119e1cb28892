/*
 * Tag creator for float data that returns a new TiffFloatType, passing the requested tag id
 * unchanged to its constructor.
 */
package com.aspose.imaging.internal.tagcreators;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffFloatType;

public class FloatTagCreator implements ITiffTagCreator {
    @Override
    public TiffDataType createInstance(int id) {
        return new TiffFloatType(id);
    }
}
