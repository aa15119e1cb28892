/*
 * Creates tag objects for undefined-type TIFF tags, choosing the class from the low 16 bits of the
 * id.
 */
package com.aspose.imaging.internal.tagcreators;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUndefinedType;
import com.aspose.imaging.internal.tifftags.MakerNoteType;

public class UndefinedTagCreator implements ITiffTagCreator {
    @Override
    public TiffDataType createInstance(int id) {
        // Only the low 16 bits are compared, so higher bits are ignored. MakerNoteType is built
        // without the id.
        switch (id & 0xffff){
            case 37500:
                return new MakerNoteType();
            default:
                return new TiffUndefinedType(id);
        }
    }
}
