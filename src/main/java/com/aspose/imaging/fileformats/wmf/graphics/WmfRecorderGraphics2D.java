package com.aspose.imaging.fileformats.wmf.graphics;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.graphics.MetafileRecorderGraphics2D;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.imageoptions.WmfRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.rasterizer.WmfRasterizer;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.geometry4.EmfMetaObjectFactory;
import com.aspose.imaging.internal.geometry4.WmfRenderer;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.internal.render3.MetafileRenderer;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Wmf vector graphics.
 */
public final class WmfRecorderGraphics2D extends MetafileRecorderGraphics2D
{
    /**
     * Set once buildImage has finished the recorder. After that, every further build fails.
     */
    private boolean ended = false;
    
    public WmfRecorderGraphics2D(Rectangle bounds, int dpi)
    {
        WmfRenderer recorder = new WmfRenderer(bounds, dpi);
        initialize(recorder, new EmfMetaObjectFactory());
        setBackgroundMode(1);
    }

    @Override
    public Size getPageSize()
    {
        // The cast holds because the constructor hands a WmfRenderer to initialize.
        WmfRenderer recorder = (WmfRenderer)getRecorder();
        return recorder.computeObjectIndices();
    }

    /**
     * Gets the background mode of current instance.
     *
     * @return The background mode of current instance.
     */
    @Override
    public final int getBackgroundMode()
    {
        // The cast keeps only the low 16 bits and sign-extends them: 0x10001 gives 1, and 0xFFFF
        // gives -1.
        return (short)super.getBackgroundMode();
    }

    /**
     * Sets the background mode of current instance.
     *
     * @param value The background mode of current instance.
     */
    @Override
    public final void setBackgroundMode(int value)
    {
        super.setBackgroundMode(value);
    }

    /**
     * Ends the current Wmf recording and saves it to Wmf image.
     *
     * @return Target Wmf image.
     */
    public final WmfImage endRecording()
    {
        // Same single-use rule as buildImage. The cast holds because buildImage returns a
        // WmfImage.
        return (WmfImage)buildImage();
    }

    /**
     * Finishes the recording and builds the resulting Wmf image. Can be called only once per instance.
     *
     * @return The recorded Wmf image.
     */
    @Override
    public MetaImage buildImage()
    {
        if (ended)
        {
            throw new InvalidOperationException("The current instance was ended.");
        }

        WmfRenderer recorder = (WmfRenderer)getRecorder();
        recorder.finish();
        // Set only after finish returns. If finish throws, the instance is not marked ended, and a
        // later call runs finish again.
        ended = true;

        WmfImage wmf = recorder.buildImage();
        wmf.setTag(getTag());

        return wmf;
    }


    /**
     * Creates vector graphics container based on existed metafile.
     *
     * @param image A metafile image.
     * @return Vector graphics container.
     */
    public static WmfRecorderGraphics2D fromWmfImage(WmfImage image)
    {
        WmfRasterizationOptions rasterizationOptions = new WmfRasterizationOptions();
        rasterizationOptions.setBackgroundColor(image.getBackgroundColor());
        rasterizationOptions.setPageSize(Size.to_SizeF(image.getSize()));

        WmfRasterizer rasterizer = new WmfRasterizer(image, 1);
        PageSegment pageSegment = rasterizer.renderContent(rasterizationOptions, Rectangle.getEmpty());

        // Content is scaled by 96 / 72 ≈ 1.333, so an extent of 72 becomes 96. The new recorder is
        // then created with a DPI of 96.
        float wmfDpi = 72f;
        float imagingDpi = 96f;

        CanvasElement ce = new CanvasElement();
        ce.setRenderTransform(new Matrix2(imagingDpi / wmfDpi, 0, 0, imagingDpi / wmfDpi, 0, 0));

        int count = pageSegment.getCount();
        for (int i = 0; i < count; i++)
        {
            ce.accept(pageSegment.getItem(i));
        }

        MetaFileHeader metafileHeader = new MetaFileHeader();
        // The header takes the source width and height unchanged; only the canvas content is
        // scaled.
        metafileHeader.setWidth(image.getWidth());
        metafileHeader.setHeight(image.getHeight());

        EmfRecordHolder recordList = new EmfRecordHolder(metafileHeader);
        recordList.setCanvas(ce);

        WmfRecorderGraphics2D recorderGraphics = new WmfRecorderGraphics2D(image.getBounds(), ValueConverter.toInt(imagingDpi));
        recorderGraphics.setTag(image.getTag());

        // Replays the scaled canvas into the new recorder before it is returned.
        new MetafileRenderer(recordList, recorderGraphics).draw();
        return recorderGraphics;
    }
}
