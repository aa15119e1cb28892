/*
 * Serves ARGB pixel requests for one frame of a DICOM image by choosing a decoder from the frame's
 * sample layout. The constructor loads the frame through the image's page loader and records
 * samples per pixel and bits allocated; each loadPartialArgb32Pixels call then builds a fresh
 * palette, 16-bit or planar loader and runs it under the data stream container's lock. Raw data
 * access is not offered. Disposal releases the frame's page.
 */
package com.aspose.imaging.internal.dicomread;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;

/**
 * Image loader for access to integer ARGB pixel array.
 */
public class DicomRasterImageLoader extends DisposableObject implements IRasterImageArgb32PixelLoader
{

    private final DicomImage image;
    private final int frameIndex;
    /**
     * Read once at construction, after the frame is loaded; later changes to the file info are not
     * picked up.
     */
    private int samplesPerPixel;
    private int bitsAllocated;

    /**
     * Inits DicomRasterImageLoader
     *
     * @param image      Dicom Image
     * @param frameIndex Number of frame
     */
    public DicomRasterImageLoader(DicomImage image, int frameIndex, LoadOptions loadOptions)
    {
        this.image = image;
        this.frameIndex = frameIndex;
        initialize(frameIndex, loadOptions);
    }

    @Override
    public final RawDataSettings getRawDataSettings()
    {
        throw new NotImplementedException("Property RawDataSettings not implemented.");
    }

    @Override
    public final boolean isRawDataAvailable()
    {
        // Callers that check this first avoid the two raw-data members, which both throw.
        return false;
    }

    @Override
    public final void loadRawData(Rectangle rect, RawDataSettings rawDataSettings, IPartialRawDataLoader loader)
    {
        throw new NotImplementedException("Method LoadRawData not implemented.");
    }

    /**
     * Loads the image fragment that specified by  rectangle.
     *
     * @param rect   Image fragment bounds
     * @param loader Pixel loader that handles image fragment.
     */
    @Override
    public final void loadPartialArgb32Pixels(Rectangle rect, IPartialArgb32PixelLoader loader)
    {
        // The image's currently active page is released before decoding, which need not be
        // frameIndex.
        image.getPageLoader().releasePage(image.getActivePageIndex());

        AbstractDicomLoader dataLoader = null;
        // Supported combinations are one sample at 8 or 16 bits, or three samples at 8 bits; e.g.
        // one sample at 12 bits leaves dataLoader null.
        switch (samplesPerPixel)
        {
            case 1: // Grayscale
                switch (bitsAllocated)
                {
                    case 8:
                        dataLoader = new DicomPaletteLoader(
                                image.getDataStreamContainer().getInternalStream(),
                                image.getFileInfo(),
                                image.getPageLoader());
                        break;
                    case 16:
                        dataLoader = new DicomPixelLoader(
                                image.getDataStreamContainer().getInternalStream(),
                                image.getFileInfo(),
                                image.getPageLoader());
                        break;

                }

                break;

            case 3: // Ybr planar

                if (bitsAllocated == 8)
                {
                    dataLoader = new DicomYbrPlanarLoader(
                            image.getDataStreamContainer().getInternalStream(),
                            image.getFileInfo(),
                            image.getPageLoader());
                }
                break;
        }

        // Any unsupported layout fails before the stream is touched.
        if (dataLoader == null)
        {
            throw new FrameworkException("Cannot read Dicom image.");
        }
        // The decoders move the container's shared stream position, so concurrent requests on the
        // same image are serialized on its sync root.
        synchronized (image.getDataStreamContainer().getSyncRoot())
        {
            dataLoader.loadRegion(image, rect.Clone(), frameIndex, loader);
        }

    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources()
    {
        if (this.image != null && this.image.getPageLoader() != null)
        {
            // Releases frameIndex, the page this instance loaded in initialize.
            this.image.getPageLoader().releasePage(frameIndex);
        }
        super.releaseManagedResources();
    }

    /**
     * Initializes current instance.
     *
     * @param frameIndex Number of frame.
     */
    private void initialize(int frameIndex, LoadOptions loadOptions)
    {
        // The frame is loaded before samplesPerPixel and bitsAllocated are read, so both reflect
        // the file info after this frame's load.
        image.getPageLoader().loadFrame(image.getDataStreamContainer().getInternalStream(), frameIndex, loadOptions);

        samplesPerPixel = image.getFileInfo().getSamplesPerPixel();
        bitsAllocated = image.getFileInfo().getBitsAllocated();

    }

}
