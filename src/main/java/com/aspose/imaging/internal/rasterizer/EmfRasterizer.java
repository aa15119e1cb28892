/*
 * Turns an EMF image into a tree of page nodes that later stages draw or rasterize. rasterize
 * sizes a PageSegment canvas in points from the page size plus a border on each side at 96 dpi,
 * then drawPage nests a background canvas, an optional background rectangle and a content canvas
 * that carries the page transform. The EMF records are played into that content canvas by
 * renderEmf, either parsed from the image's stream or taken from its record cache. The mode value,
 * compared against the RasterizationEngine constants, decides when a background rectangle is drawn
 * and whether a watermark is applied.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.imageoptions.EmfRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.emf.EmfStreamLoader;
import com.aspose.imaging.internal.emfplayer.EmfRecordPlayer;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.emfstate2.EmfRectangleConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.vectorexport.VectorRasterizationExporter;

public class EmfRasterizer extends VectorRasterizationExporter {

    /**
     * Compared against RasterizationEngine.pdf and RasterizationEngine.gdi; fixed at construction.
     */
    private final int mode;
    private final EmfImage emfImage;
    /**
     * Null until rasterize runs; each call replaces it with a fresh canvas.
     */
    private PageSegment canvas;
    /**
     * Overwritten from the options on each drawPage call.
     */
    private Color2 background = Color2.White;

    public EmfRasterizer(EmfImage emf, int rasterizationMode)
    {
        emfImage = emf;
        mode = rasterizationMode;
    }

    public int getMode() { return mode; }
    public PageSegment getCanvas() { return canvas; }

    /**
     * Returns the EMF image given to the constructor.
     */
    public EmfImage releaseResources()
    {
        return emfImage;
    }

    /**
     * Maps the header bounds onto a target size: each axis scales by target extent over header
     * extent, and the shift is pre-multiplied by that scale. Example: header x 100, width 200 and
     * target width 400 give scaleX 2 and an x shift of -200.
     */
    public static Matrix2 createEmfTransform(EmfHeaderObject header, float targetWidth, float targetHeight)
    {
        final RectangleF headerBounds = EmfRectangleConverter.toRectangleF(header);
        final float scaleX = targetWidth / headerBounds.getWidth();
        final float scaleY = targetHeight / headerBounds.getHeight();
        final Matrix2 matrix = new Matrix2();
        matrix.translate(-headerBounds.getX() * scaleX, -headerBounds.getY() * scaleY, 0);
        matrix.scaleBy(scaleX, scaleY);
        return matrix;
    }

    /**
     * Plays the image's records and attaches the resulting root node under parent; the caller
     * supplies the stream to read when the records are not cached.
     */
    public static void drawRecords(ContainerElement parent, EmfImage emf, StreamContainer streamContainer, int colorDepth, EmfRasterizationOptions opts)
    {
        parent.addChild(renderEmf(emf, streamContainer, colorDepth, opts).getRoot());
    }

    public static EmfRecordHolder renderEmf(EmfImage emf, StreamContainer streamContainer, int colorDepth, EmfRasterizationOptions options)
    {
        // The holder is seeded with the EMF header and collects the node tree that playing the
        // records builds.
        final EmfRecordHolder recordHolder = new EmfRecordHolder(emf.getHeader().getEmfHeader());
        EmfRecordPlayer emfRecordPlayer = new EmfRecordPlayer(recordHolder, colorDepth, options, emf);
        // Records are parsed from the stream only when the image has no record cache and does have
        // a data stream; in every other case the cached records are played.
        if (!emf.isCached() && emf.getDataStreamContainer() != null) {
            // parse records
            synchronized (emf.getDataStreamContainer().getSyncRoot()) {
                // Locking the image's stream container keeps concurrent renders from moving the
                // shared position between this seek and the reads; reading starts just past the
                // header.
                streamContainer.seek(emf.getHeader().getSize(), 0);
                final EmfStreamLoader emfStreamLoader = new EmfStreamLoader(streamContainer);
                emfStreamLoader.beginParse(emf.getHeader());
                while (!emfStreamLoader.isParseComplete()) {
                    EmfRecord rec;
                    // A null record is skipped; the loop ends only when the loader reports the
                    // parse complete.
                    if ((rec = emfStreamLoader.readNextRecord()) != null) {
                        emfRecordPlayer.playRecord(rec);
                    }
                }
                emfStreamLoader.reset();
            }
        }
        else {
            // play records from cache
            emfRecordPlayer.playAll(emf.getRecords());
        }

        return recordHolder;
    }

    @Override
    public PageSegment rasterize(VectorRasterizationOptions optionBase, Rectangle clip) {
        EmfRasterizationOptions options = castOptions(EmfRasterizationOptions.class, optionBase);

        // Borders count on both sides, so a 500 pixel page with a 10 pixel border is sized from
        // 520 pixels at 96 dpi.
        float width = (float) UnitConverter.pixelsToPoints(optionBase.getPageWidth() + optionBase.getBorderX() * 2, 96d);
        float height = (float) UnitConverter.pixelsToPoints(optionBase.getPageHeight() + optionBase.getBorderY() * 2, 96d);
        canvas = new PageSegment(width, height);

        drawPage(options, clip);

        // The watermark is applied in every mode except gdi.
        if (mode != RasterizationEngine.gdi)
        {
            applyWatermark(canvas, emfImage, Color2.White);
        }
        return canvas;
    }

    private void drawPage(EmfRasterizationOptions opts, Rectangle clip)
    {
        CanvasElement backgroundCanvas;
        canvas.addChild(backgroundCanvas = new CanvasElement());

        background = new Color2(opts.getBackgroundColor().toArgb());

        // Pdf mode adds a background rectangle only for a non-white color, gdi mode for any
        // non-empty color; so white gets a rectangle in gdi mode but none in pdf mode, and other
        // modes get none.
        if (mode == RasterizationEngine.pdf && Color2.isNotEqual(background, Color2.White)
                || mode == RasterizationEngine.gdi && !background.isEmpty())
        {
            final PathElement bgPath = PathElement.fromRect(new RectangleD(0, 0, canvas.getWidth(), canvas.getHeight()));
            bgPath.setBrush(new SolidBrush2(background));
            backgroundCanvas.addChild((PageNode) bgPath);
        }

        CanvasElement contentCanvas;
        // The content canvas is added after the background rectangle, so it follows it in the
        // child order of the same canvas.
        backgroundCanvas.addChild(contentCanvas = new CanvasElement());
        if (emfImage.getHeader() != null)
        {
            // Maps the header bounds onto the page at 96 dpi, honoring the borders and the
            // requested clip; without a header the content keeps an identity transform.
            ImageFactory.applyPageTransform(contentCanvas, opts.getPageWidth(), opts.getPageHeight(),
                    opts.getBorderX(), opts.getBorderY(), 96, EmfRectangleConverter.toRectangleF(emfImage.getHeader().getEmfHeader()), RectangleF.to_RectangleF(clip));
        }
        else
        {
            contentCanvas.setTransform(new Matrix2());
        }
        drawRecords(contentCanvas, emfImage, emfImage.getDataStreamContainer(), 0, opts);
    }
}
