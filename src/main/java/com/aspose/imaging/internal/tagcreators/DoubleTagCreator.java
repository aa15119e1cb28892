/*
 * Tag creator for double data that returns a new TiffDoubleType, passing the requested tag id
 * unchanged to its constructor.
 */
package com.aspose.imaging.internal.tagcreators;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffDoubleType;

public class DoubleTagCreator implements ITiffTagCreator {
    @Override
    public TiffDataType createInstance(int id) {
        return new TiffDoubleType(id);
    }
}
