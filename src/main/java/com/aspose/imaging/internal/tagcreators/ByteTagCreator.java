/*
 * Tag creator for byte data that returns a new TiffByteType, passing the requested tag id
 * unchanged to its constructor.
 */
package com.aspose.imaging.internal.tagcreators;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffByteType;

public class ByteTagCreator implements ITiffTagCreator {
    @Override
    public TiffDataType createInstance(int id) {
        return new TiffByteType(id);
    }
}
