/*
 * Builds a DICOM image of the requested size for any options, passing null as the constructor's
 * first argument.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.dicom.DicomImage;

public class DicomImageCreator implements IImageCreator {
    public final Image create(StreamContainer imageStream, ImageOptionsBase imageOptions, int width, int height)
    {
        return new DicomImage(null, width, height);
    }
}
