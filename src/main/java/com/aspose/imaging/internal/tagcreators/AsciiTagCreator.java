/*
 * Tag creator for ASCII data that returns a new TiffASCIIType, passing the requested tag id
 * unchanged to its constructor.
 */
package com.aspose.imaging.internal.tagcreators;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffASCIIType;

public class AsciiTagCreator implements ITiffTagCreator {
    @Override
    public TiffDataType createInstance(int id) {
        return new TiffASCIIType(id);
    }
}
