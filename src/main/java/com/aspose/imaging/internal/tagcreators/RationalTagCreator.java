/*
 * Tag creator for rational data that returns a new TiffRationalType, passing the requested tag id
 * unchanged to its constructor.
 */
package com.aspose.imaging.internal.tagcreators;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffRationalType;

public class RationalTagCreator implements ITiffTagCreator {
    @Override
    public TiffDataType createInstance(int id) {
        return new TiffRationalType(id);
    }
}
