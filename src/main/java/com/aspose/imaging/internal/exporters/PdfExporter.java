/*
 * Writes images to a PDF stream through a ContentStreamWriter. beginExport must run first: it
 * checks that the options are PdfOptions, builds the writer settings and stores per-export state
 * in fields (whether the source is raster, the JPEG quality, the renderer). Each exportPage call
 * then either renders a raster page as JPEG at a computed page size or hands off to the inherited
 * vector handling, whose writeVector feeds page trees to the writer. endExport fills the document
 * metadata, flushes the writer and only then disposes the full frames gathered while paging.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.pdf.PdfDocumentInfo;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ProductInfo;
import com.aspose.imaging.internal.io.DocumentInfo;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.pdf.ContentStreamWriter;
import com.aspose.imaging.internal.pdf.PdfCoreSettings;
import com.aspose.imaging.internal.rasterizer.JpegRasterizer;
import com.aspose.imaging.internal.rasterizer.PdfSettingsFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

public class PdfExporter extends VectorRasterizingExporter {
    /**
     * Created in beginExport and used by exportPage, writeVector and endExport; it stays null
     * until beginExport runs.
     */
    private ContentStreamWriter pdfWriter;
    private PdfOptions pdfOptions;
    private boolean isRasterSource;
    /**
     * Prefers the public core options; when they are set, the derived settings hold the same value
     * anyway, since fromCoreOptions copies the quality.
     */
    private int jpegQuality;
    private JpegRasterizer renderer;
    /**
     * Full-frame rasters created during exportPage; endExport disposes them after the writer
     * flushes, then clears the list for reuse.
     */
    private final List<IDisposable> pendingDisposables = new List<IDisposable>();

    @Override
    protected boolean supportsMultiFrame() { return false; }
    @Override
    protected java.lang.String getFormatName() { return "Pdf"; }
    @Override
    protected int getFrameCount() { return 0; }
    @Override
    protected boolean canExport(Image img, ImageOptionsBase opts) { return false; }
    @Override
    protected boolean supportsRaster() { return false; }

    @Override
    protected void saveImage(Image img, Stream outStream, ImageOptionsBase opts, Rectangle bounds) {
        throw new NotSupportedException();
    }

    @Override
    protected void beginExport(Image srcImage, Stream outStream, ImageOptionsBase opts, Exporter.ExportContext ctx, Rectangle bounds, boolean isMultiPage) {
        // The type check runs before any field is set, so a rejected call leaves the state of an
        // earlier export unchanged.
        if (!ValueConverter.isInstance2(opts, PdfOptions.class)) throw new ArgumentOutOfRangeException("optionsBase", "optionsBase is not PdfOptions");

        pdfOptions = (PdfOptions) opts;
        PdfCoreSettings coreOpts = PdfSettingsFactory.toCoreSettings(pdfOptions);
        pdfWriter = new ContentStreamWriter(outStream, coreOpts);

        // Raster sources are drawn by the JPEG renderer in exportPage; other images, and sources
        // whose file format code is 64, take the inherited vector path.
        isRasterSource = ValueConverter.isInstance2(srcImage, RasterImage.class) && srcImage.getFileFormat() != 64L;
        jpegQuality = pdfOptions.getPdfCoreOptions() != null ? pdfOptions.getPdfCoreOptions().getJpegQuality() : coreOpts.getJpegQuality();
        renderer = new JpegRasterizer();
    }

    @Override
    protected void endExport(boolean isMultiPage, Exporter.ExportContext ctx) {
        DocumentInfo pdfInfo = pdfWriter.getWriter().getDocumentInfo();
        PdfDocumentInfo docInfo = pdfOptions.getPdfDocumentInfo();

        // Creator, date and producer are fixed here; author, keywords, subject and title come from
        // the options' PdfDocumentInfo, which must not be null or these calls fail.
        pdfInfo.setCreator("Example Vendor Co.");
        pdfInfo.setCreationDate(DateTimeValue.getNow());
        pdfInfo.setProducer(StringUtils2.concat(new String[]{"Aspose.Imaging for Java", " ", ProductInfo.VERSION_STRING}));
        pdfInfo.setAuthor(docInfo.getAuthor());
        pdfInfo.setKeywords(docInfo.getKeywords());
        pdfInfo.setSubject(docInfo.getSubject());
        pdfInfo.setTitle(docInfo.getTitle());

        // Metadata has to be set before this flush; the gathered frames are disposed only after
        // it.
        pdfWriter.flush();
        Iterator iterator = pendingDisposables.iterator();
        try {
            while (iterator.hasNext()) {
                ((IDisposable) iterator.next()).dispose();
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        pendingDisposables.clear();
    }

    @Override
    protected void exportPage(Exporter.ExportContext ctx, Image srcImage, Stream outStream, ImageOptionsBase pageOpts, Rectangle clipRect, Rectangle pageBounds) {
        if (isRasterSource) {
            RasterImage rasterImg;
            // With full-frame output, an animation frame is replaced by the image its getFullFrame
            // returns, a separate image that this exporter disposes later.
            if (pageOpts.getFullFrame() && srcImage instanceof IAnimationFrame) {
                rasterImg = ((IAnimationFrame) srcImage).getFullFrame();
            } else {
                rasterImg = (RasterImage) srcImage;
            }

            SizeF pageSize = SizeF.getEmpty();
            // An empty configured page size means the size is derived from pixels and resolution
            // at 72 points per inch: a 300 by 150 pixel image at 150 dpi gives a 144 by 72 point
            // page. If either resolution is not positive, the size stays empty and is passed on as
            // is.
            if (SizeF.op_Equality(pdfOptions.getPageSize(), SizeF.getEmpty())) {
                ResolutionSetting res = pdfOptions.getResolutionSettings();
                if (res.getHorizontalResolution() > 0 && res.getVerticalResolution() > 0) {
                    float w = (float) (((rasterImg.getWidth() * 72) / res.getHorizontalResolution()));
                    float h = (float) (((rasterImg.getHeight() * 72) / res.getVerticalResolution()));
                    pageSize = new SizeF(w, h);
                }
            } else {
                // A configured page size is copied into the local value instead of being derived.
                pdfOptions.getPageSize().CloneTo(pageSize);
            }

            renderer.render(rasterImg, pdfWriter.getWriter(), pageSize, jpegQuality);

            // Only images created here are queued; the caller's own source image is left for the
            // caller to dispose.
            if (rasterImg != srcImage) {
                pendingDisposables.addItem(rasterImg);
            }
        } else {
            // Non-raster sources go to the inherited page handling, which leads to writeVector for
            // the page tree.
            super.exportPage(ctx, srcImage, outStream, pageOpts, clipRect, pageBounds);
        }
    }

    @Override
    protected void writeVector(Exporter.ExportContext ctx, PageSegment page, Stream outStream, ImageOptionsBase opts, Rectangle bounds) {
        // A null page writes nothing instead of failing.
        if (page != null) {
            pdfWriter.process((PageNode) page);
        }
    }
}
