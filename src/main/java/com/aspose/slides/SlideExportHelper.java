/*
 * Renders presentation slides into PDF, SWF, XPS, TIFF and HTML output streams, and provides
 * several entry points that hand the work to SlideExporter2. The whole-deck save methods build the
 * 1-based index array 1..n and pass it on. The PDF, SWF, XPS, TIFF and HTML slide loops skip
 * out-of-range values, and skip hidden slides unless the options show them. The PDF, SWF, XPS and
 * HTML paths follow one pattern: set up a ShapeParams and a per-call image cache, take the
 * presentation lock, render each selected slide into a writer, then in finally blocks dispose the
 * cache streams the presentation does not share and release the lock. The private helpers compute
 * slide visibility order, hyperlink targets, font filtering and the TIFF compression mapping.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.cache.BoundedImageCache;
import com.aspose.slides.internal.cache.ImageCache;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.encoding.MetadataWriter;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.imaging.BufferHandle;
import com.aspose.slides.internal.imaging.EncoderParamIds;
import com.aspose.slides.internal.imaging.EncoderParameters;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.pdf.PageContentWriter;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.BufferedStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.swf.DocumentWriter;
import com.aspose.slides.internal.text.WriteFlag;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.internal.xps.XpsDocumentWriter;
import com.aspose.slides.internal.xps.XpsPageStore;
import com.aspose.slides.ms.System.ComparisonHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlWriterWrapper;

import java.util.Iterator;

/**
 * Holds only static methods and no fields, so each call builds its own caches, writers and
 * parameter objects and shares nothing with other calls.
 */
class SlideExportHelper {
    // PDF
    static void savePdf(Presentation pres, Stream2 stream, PdfOptions options, InterruptionToken token) {
        // The array is 1-based and in deck order, so a three-slide deck gives {1, 2, 3}. This
        // matches the range check idx < 1 || idx > size used in the slide loop.
        int[] indices = new int[pres.getSlides().size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i + 1;
        savePdfSlides(pres, stream, indices, options, token);
    }

    /**
     * Writes one PDF page for each accepted index, in the order given, so {3, 1} puts slide 3
     * first. The options object must be non-null, because the writer setup reads it directly.
     */
    static void savePdfSlides(Presentation pres, Stream2 stream, int[] indices, PdfOptions options, InterruptionToken token) {
        // A progress handler exists only when a callback is set. It is started before rendering
        // and finished only after the document has been written and copied, so an exception leaves
        // it unfinished.
        ProgressHandler progressHandler = null;
        if (options != null && options.getProgressCallback() != null) {
            progressHandler = new ProgressCallbackAdapter(options.getProgressCallback());
            progressHandler.start(pres, indices);
        }

        // A non-seekable target gets a MemoryStream2 in front of it. The writers then always work
        // on a seekable stream, and the buffered bytes are copied to the caller's stream at the
        // end.
        Stream2 pdfStream = stream.canSeek() ? stream : new MemoryStream2();
        // Bounded cache whose limit is TypeChecks.limitOf applied to 52,428,800 (50 * 2^20) and 9.
        // Both the document writer and every slide render below use this same instance.
        ImageCache imageCache = new BoundedImageCache<>(CacheKey.class, ImageData.class, TypeChecks.limitOf(50 * (1 << 20), 9));
        // The slide size is converted once with UnitConverter.scaleValue(..., 72.0), and every
        // page placement reuses it.
        SizeF2 slideSize = new SizeF2((float)UnitConverter.scaleValue(((SlideSize) pres.getSlideSize()).getSizeInternal().getWidth(), 72.0), (float)UnitConverter.scaleValue(((SlideSize) pres.getSlideSize()).getSizeInternal().getHeight(), 72.0));
        ShapeParams params = new ShapeParams();
        PdfDocumentWriter pdfDocWriter = options.createWriter();
        pdfDocWriter.attachCache(imageCache);
        PageContentWriter writer = new PageContentWriter(pdfStream, pdfDocWriter);
        // Render settings are copied from the options once and then shared by every slide render
        // in the loop.
        params.fullRender = true;
        params.includeShapes = true;
        params.warningCallback = options.getWarningCallback();
        params.jpegQuality = options.getJpegQuality();
        params.resolution = options.getSufficientResolution();
        params.drawSlidesFrame = options.getDrawSlidesFrame();

        // Computed before the lock and passed to every slide render. It has one entry per deck
        // slide; see buildVisibleSlideIndexes.
        List visibleSlides = buildVisibleSlideIndexes(pres, indices, options.getShowHiddenSlides());

        // The lock is held across rendering and metadata writing. It is released in the outermost
        // finally, after the cache cleanup has run.
        IDisposable presentationLock = pres.acquireLock();
        try {
            try {
                // The document language comes from the presentation's default portion format and
                // is set once, before any page is written.
                writer.getWriter().setLanguage(pres.getDefaultTextStyle().getDefaultParagraphFormat().getDefaultPortionFormat().getLanguageId());
                for (int idx : indices) {
                    // Out-of-range values, such as 0 or n+1, are skipped silently instead of
                    // raising an error.
                    if (idx < 1 || idx > pres.getSlides().size())
                        continue;
                    Slide slide = (Slide) pres.getSlides().get_Item(idx - 1);
                    // Hidden slides are dropped here unless ShowHiddenSlides is set. This is the
                    // same rule buildVisibleSlideIndexes applies.
                    if (slide == null || (slide.getHidden() && !options.getShowHiddenSlides()))
                        continue;
                    Placement placement = new Placement(slideSize.getWidth(), slideSize.getHeight());
                    placement.setSource(slide.createSlideImageWithPages(options.getSaveMetafilesAsPng(), imageCache, params, visibleSlides, token).getOutput());
                    // The ProcessingStep lets the writer call token.throwIfInterruptionRequested
                    // while it writes the page, so an interruption surfaces as an exception out of
                    // writePage. getDelegateId pairs the token's identity hash with a fixed method
                    // string.
                    writer.writePage(placement, new ProcessingStep()
                    {
                        @Override
                        public void execute() {
                            token.throwIfInterruptionRequested();
                        }

                        @Override
                        public String getDelegateId() { return System.identityHashCode(token) + "Aspose.Slides.InterruptionToken.ThrowIfInterruptionRequested()"; }
                    });
                }

                // The same joined string is written as both the application and the version
                // metadata.
                String version = StringUtil.join("Aspose.Slides for Java", " ", "22.3");
                MetadataWriter metaData = writer.getWriter().getMetadata();
                IDocumentProperties docProps = pres.getDocumentProperties();
                metaData.setApplication(version);
                metaData.setAuthor(docProps.getAuthor());
                metaData.setCategory(docProps.getCategory());
                // Company, manager and template can only be reached through the DocumentProperties
                // cast, so docProps must be that concrete class.
                metaData.setCompany(((DocumentProperties) docProps).getCompanyProperty().getStringValue());
                metaData.setComments(docProps.getComments());
                metaData.setVersion(version);
                metaData.setKeywords(docProps.getKeywords());
                metaData.setLastSavedBy(docProps.getLastSavedBy());
                metaData.setManager(((DocumentProperties) docProps).getManagerProperty().getStringValue());
                metaData.setTemplate(((DocumentProperties) docProps).getTemplateProperty().getStringValue());
                // The revision number is formatted with the invariant format, so the metadata text
                // does not vary with the current locale.
                metaData.setRevision(IntegerHelper.toStringWith(docProps.getRevisionNumber(), DefaultFormat.getInvariant()));
                metaData.setSubject(docProps.getSubject());
                metaData.setTitle(docProps.getTitle());
                // The order matters. The page writer is flushed into pdfStream first, then
                // pdfStream itself, and only then is the MemoryStream2 copied out, so the copy
                // holds the complete document.
                writer.flush();
                pdfStream.flush();

                if (pdfStream != stream)
                    ((MemoryStream2)pdfStream).writeTo(stream);

                if (progressHandler != null)
                    progressHandler.finish();
            }
            finally {
                // Cache entries whose key is also in the presentation's internal cache are left
                // alone. Every other entry has its image stream disposed. This runs even when
                // rendering throws.
                Iterator iterator = imageCache.entries().iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair pair = (KeyValuePair) iterator.next();
                        if (!((ImageCache) pres.getInternalCache()).containsKey(pair.getKey()))
                            ((ImageData) pair.getValue()).getStream().dispose();
                    }
                } finally {
                    // The iterator is disposed only when it implements IDisposable. This matches
                    // the other cache cleanups in this class.
                    if (TypeChecks.isInstance(iterator, IDisposable.class))
                        ((IDisposable) iterator).dispose();
                }
            }
        } finally {
            if (presentationLock != null)
                presentationLock.dispose();
        }
    }

    /**
     * Delegates the whole PDF export to SlideExporter2, with no rendering done here.
     */
    static void exportPdf(Presentation pptx, Stream2 stream, PdfOptions options, InterruptionToken token) { SlideExporter2.writePdf(pptx, stream, options, token); }

    static void exportPdfSlides(Presentation pptx, Stream2 stream, int[] indices, PdfOptions options, InterruptionToken token) { SlideExporter2.writePdfSlides(pptx, stream, indices, options, token); }


    // SWF
    static void saveSwf(Presentation pres, Stream2 stream, SwfOptions options, InterruptionToken token) {
        // Builds the 1-based deck index array, as in savePdf.
        int[] indices = new int[pres.getSlides().size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i + 1;
        saveSwfSlides(pres, stream, indices, options, token);
    }

    /**
     * Writes one SWF frame for each accepted index. The stream buffering, interruption step and
     * cleanup mirror savePdfSlides, but there is no progress reporting.
     */
    static void saveSwfSlides(Presentation pres, Stream2 stream, int[] indices, SwfOptions options, InterruptionToken token) {
        Stream2 swfStream = stream.canSeek() ? stream : new MemoryStream2();
        // Plain cache with capacity argument 30, unlike the size-bounded cache used for PDF.
        ImageCache imageCache = new ImageCache<>(CacheKey.class, ImageData.class, 30);


        // Metadata is filled before the writer exists, because DocumentWriter takes it in its
        // constructor rather than exposing it afterwards.
        String version = StringUtil.join("Aspose.Slides for Java", " ", "22.3");
        MetadataWriter metaData = new MetadataWriter();
        IDocumentProperties docProps = pres.getDocumentProperties();
        metaData.setApplication(version);
        metaData.setAuthor(docProps.getAuthor());
        metaData.setCategory(docProps.getCategory());
        metaData.setCompany(((DocumentProperties) docProps).getCompanyProperty().getStringValue());
        metaData.setComments(docProps.getComments());
        metaData.setVersion(version);
        metaData.setKeywords(docProps.getKeywords());
        metaData.setLastSavedBy(docProps.getLastSavedBy());
        metaData.setManager(((DocumentProperties) docProps).getManagerProperty().getStringValue());
        metaData.setTemplate(((DocumentProperties) docProps).getTemplateProperty().getStringValue());
        metaData.setRevision(IntegerHelper.toStringWith(docProps.getRevisionNumber(), DefaultFormat.getInvariant()));
        metaData.setSubject(docProps.getSubject());
        metaData.setTitle(docProps.getTitle());

        // Created outside the try, so a failure here skips both the lock and the cache cleanup.
        DocumentWriter swfWriter = new DocumentWriter(swfStream, metaData, options.getSettings());
        ShapeParams params = new ShapeParams();
        params.includeShapes = true;
        params.warningCallback = options.getWarningCallback();
        // Fixed 96 resolution. Unlike PDF, there is no JPEG quality or full-render setting.
        params.resolution = 96.0f;

        List visibleSlides = buildVisibleSlideIndexes(pres, indices, options.getShowHiddenSlides());

        IDisposable presentationLock = pres.acquireLock();
        try {
            try {
                for (int idx : indices) {
                    if (idx < 1 || idx > pres.getSlides().size())
                        continue;
                    Slide slide = (Slide) pres.getSlides().get_Item(idx - 1);
                    if (slide == null || (slide.getHidden() && !options.getShowHiddenSlides()))
                        continue;
                    // The placement uses the raw internal slide size, without the 72-based scaling
                    // that the PDF and XPS paths apply.
                    Placement p = new Placement(((SlideSize) pres.getSlideSize()).getSizeInternal().getWidth(), ((SlideSize) pres.getSlideSize()).getSizeInternal().getHeight());
                    // Passes true where the PDF and XPS paths pass
                    // options.getSaveMetafilesAsPng().
                    p.setSource(slide.createSlideImageWithPages(true, imageCache, params, visibleSlides, token).getOutput());
                    swfWriter.writeFrame(p, new ProcessingStep()
                    {
                        @Override
                        public void execute() {
                            token.throwIfInterruptionRequested();
                        }

                        @Override
                        public String getDelegateId() { return System.identityHashCode(token) + "Aspose.Slides.InterruptionToken.ThrowIfInterruptionRequested()"; }
                    });
                }
                // finishDocument must come before the flush and the copy, or the buffered
                // MemoryStream2 would be copied without the document's closing data.
                swfWriter.finishDocument();
                swfStream.flush();
                if (swfStream != stream)
                    ((MemoryStream2)swfStream).writeTo(stream);
            } finally {
                Iterator iterator = imageCache.entries().iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair pair = (KeyValuePair) iterator.next();
                        if (!((ImageCache) pres.getInternalCache()).containsKey(pair.getKey()))
                            ((ImageData) pair.getValue()).getStream().dispose();
                    }
                } finally {
                    if (TypeChecks.isInstance(iterator, IDisposable.class))
                        ((IDisposable) iterator).dispose();
                }
            }
        } finally {
            if (presentationLock != null)
                presentationLock.dispose();
        }
    }

    /**
     * Both SWF export entry points delegate to SlideExporter2 unchanged.
     */
    static void exportSwf(Presentation pptx, Stream2 stream, SwfOptions options, InterruptionToken token) { SlideExporter2.writeSwf(pptx, stream, options, token); }

    static void exportSwfSlides(Presentation pptx, Stream2 stream, int[] indices, SwfOptions options, InterruptionToken token) { SlideExporter2.writeSwfSlides(pptx, stream, indices, options, token); }


    // XPS
    static void saveXps(Presentation pres, Stream2 stream, XpsOptions options, InterruptionToken token) {
        int[] indices = new int[pres.getSlides().size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i + 1;
        saveXpsSlides(pres, stream, indices, options, token);
    }

    /**
     * Adds each accepted slide as an XPS page, then saves the whole package straight to the
     * caller's stream. There is no MemoryStream2 buffering and no seekability check.
     */
    static void saveXpsSlides(Presentation pres, Stream2 stream, int[] indices, XpsOptions options, InterruptionToken token) {
        SizeF2 slideSize = new SizeF2((float)UnitConverter.scaleValue(((SlideSize) pres.getSlideSize()).getSizeInternal().getWidth(), 72.0), (float)UnitConverter.scaleValue(((SlideSize) pres.getSlideSize()).getSizeInternal().getHeight(), 72.0));
        MetadataWriter metaData = new MetadataWriter();
        XpsPageStore pageStore = new XpsPageStore();
        XpsDocumentWriter xpsWriter = new XpsDocumentWriter(metaData, pageStore);
        // Small plain cache, with capacity argument 4.
        ImageCache imageCache = new ImageCache<>(CacheKey.class, ImageData.class, 4);

        ShapeParams params = new ShapeParams();
        params.includeShapes = true;
        params.warningCallback = options.getWarningCallback();
        params.drawSlidesFrame = options.getDrawSlidesFrame();

        List visibleSlides = buildVisibleSlideIndexes(pres, indices, options.getShowHiddenSlides());

        IDisposable presentationLock = pres.acquireLock();
        try {
            try {
                for (int idx : indices) {
                    if (idx < 1 || idx > pres.getSlides().size())
                        continue;
                    Slide slide = (Slide) pres.getSlides().get_Item(idx - 1);
                    if (slide == null || (slide.getHidden() && !options.getShowHiddenSlides()))
                        continue;
                    Placement placement = new Placement(slideSize.getWidth(), slideSize.getHeight());
                    // Each rendered slide is disposed in a finally right after its page is added.
                    // Its output therefore does not outlive the loop iteration, even when addPage
                    // throws.
                    RenderedSlide renderedSlide = slide.createSlideImageWithPages(options.getSaveMetafilesAsPng(), imageCache, params, visibleSlides, token);
                    try {
                        placement.setSource(renderedSlide.getOutput());
                        xpsWriter.addPage(placement);
                    }
                    finally {
                        if (renderedSlide != null)
                            renderedSlide.dispose();
                    }
                }
                // Pages are collected first. finish, save and flush then run only once, after the
                // loop.
                xpsWriter.finish();
                xpsWriter.getPackage().save(stream);
                stream.flush();
            } finally {
                Iterator iterator = imageCache.entries().iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair pair = (KeyValuePair) iterator.next();
                        if (!((ImageCache) pres.getInternalCache()).containsKey(pair.getKey()))
                            ((ImageData) pair.getValue()).getStream().dispose();
                    }
                } finally {
                    if (TypeChecks.isInstance(iterator, IDisposable.class))
                        ((IDisposable) iterator).dispose();
                }
            }
        } finally {
            if (presentationLock != null)
                presentationLock.dispose();
        }
    }


    // TIFF
    static void saveTiff(Presentation pres, Stream2 stream, TiffOptions options, InterruptionToken token) {
        // Builds the 1-based deck index array and goes straight to the multi-page TIFF writer.
        int[] indices = new int[pres.getSlides().size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i + 1;
        writeMultiPageTiff(pres, stream, indices, options, token);
    }

    static void exportTiff(Presentation pptx, Stream2 stream, TiffOptions options, InterruptionToken token) { SlideExporter2.writeTiff(pptx, stream, options, token); }

    /**
     * The slide-list TIFF path delegates to SlideExporter2, while the whole-deck path above uses
     * writeMultiPageTiff in this class.
     */
    static void saveTiffSlides(Presentation pres, Stream2 stream, int[] indices, TiffOptions options, InterruptionToken token) { SlideExporter2.writeTiffSlides(pres, stream, indices, options, token); }

    /**
     * Encodes the selected slides into one multi-page TIFF. The first rendered bitmap is saved to
     * the stream and becomes the carrier. Later bitmaps are appended to it as frames, and
     * finishMultiPage closes the file after the loop. If no slide is accepted, nothing is written.
     */
    static void writeMultiPageTiff(Presentation pres, Stream2 stream, int[] indices, TiffOptions options, InterruptionToken token) {

        ImageCodecInfo info = null;
        // The loop has no break, so when several codecs match case-insensitively, the last one
        // wins.
        for (ImageCodecInfo ici : ImageCodecInfo.getInstalledCodecs()) {
            if (StringUtil.equalsIgnoreCase(StringUtil.toLowerCase(ici.getManufacturer()), "image/tiff")) {
                info = ici;
            }
        }

        // Slot 0 of encParams is reserved for this save flag. It is overwritten before each save
        // call with the value that call needs.
        EncoderParamIds enc = EncoderParamIds.saveFlag;
        if (info == null)
            throw new PptException("Multi-page TIFF encoder not found.");

        EncoderParameters encParams;
        // A nonzero compression type uses three slots (flag, compression, pixel format). Zero
        // leaves compression out and uses two, which moves pixel format to slot 1.
        if (options.getCompressionType() != 0x0) {
            encParams = new EncoderParameters(3);
            encParams.getParams()[1] = new BufferHandle(EncoderParamIds.compression, mapCompressionType(options.getCompressionType()));
            encParams.getParams()[2] = new BufferHandle(EncoderParamIds.pixelFormat, (long) options.getPixelFormat());
        } else {
            encParams = new EncoderParameters(2);
            encParams.getParams()[1] = new BufferHandle(EncoderParamIds.pixelFormat, (long) options.getPixelFormat());
        }

        Bitmap bitmap = null;
        IDisposable presentationLock = pres.acquireLock();
        try {
            for (int i = 0; i < indices.length; i++) {
                // The interruption check runs once per index, before any range check or rendering
                // for it.
                token.throwIfInterruptionRequested();
                // Converts to a zero-based index. Index 1 becomes 0, and anything outside 0..n-1
                // is skipped.
                int idx = indices[i] - 1;
                if (idx < 0 || idx > pres.getSlides().size() - 1)
                    continue;
                Slide slide = (Slide) pres.getSlides().get_Item(idx);
                if (slide == null || (slide.getHidden() && !options.getShowHiddenSlides()))
                    continue;
                // A nonzero notes position sizes the image from the notes page; otherwise it uses
                // the slide size.
                SizeF2 container = options.getNotesCommentsLayouting().getNotesPosition() != 0 ? ((NotesSize) pres.getNotesSize()).getSizeInternal().toSizeF() : ((SlideSize) pres.getSlideSize()).getSizeInternal().toSizeF();
                // An explicit image size in the options wins. Otherwise the 96-dpi size is scaled
                // by dpiX/96; for example, dpiX 192 gives a factor of 2.0. The & 0xffffffffL reads
                // the DPI as an unsigned 32-bit value.
                int width = !options.getImageSizeInternal().isDefaultSize() ? options.getImageSizeInternal().getWidth() : TypeChecks.toInt(Double.valueOf(UnitConverter.scaleByDpi(container.getWidth(), 96.0)*((options.getDpiX() & 0xffffffffL)/96.0F)), 14);
                int height = !options.getImageSizeInternal().isDefaultSize() ? options.getImageSizeInternal().getHeight() : TypeChecks.toInt(Double.valueOf(UnitConverter.scaleByDpi(container.getHeight(), 96.0)*((options.getDpiY() & 0xffffffffL)/96.0F)), 14);
                Size2 sz = new Size2(width, height);
                Bitmap img;
                // With notes layout, a slide that has no notes slide gets one added before
                // rendering, so this export can change the presentation.
                if (options.getNotesCommentsLayouting().getNotesPosition() != 0) {
                    if (slide.getNotesSlideManager().getNotesSlide() == null)
                        slide.getNotesSlideManager().addNotesSlide();
                    img = ((NotesSlide) slide.getNotesSlideManager().getNotesSlide()).getNotesContext().createBitmap(sz.toSize());
                } else {
                    img = slide.getSlideContext().renderBitmap(sz.toSize());
                }
                // The DPI stamped on each bitmap is the same unsigned value used for sizing.
                img.setResolution(options.getDpiX() & 0xffffffffL, options.getDpiY() & 0xffffffffL);

                if (img != null) {
                    // The first rendered image is saved with the first-frame flag. Every later one
                    // is appended to that same bitmap through saveFrame with a different flag.
                    if (bitmap == null) {
                        bitmap = img;
                        encParams.getParams()[0] = new BufferHandle(enc, 18L);
                        bitmap.save(stream, info, encParams);
                    } else {
                        encParams.getParams()[0] = new BufferHandle(enc, 23L);
                        bitmap.saveFrame(img, encParams);
                    }
                }
            }
        } finally {
            // The lock is released before the TIFF is finalized; finishing only touches the
            // carrier bitmap.
            if (presentationLock != null)
                presentationLock.dispose();
        }

        // Slot 0 is set to the finishing flag even when no bitmap was created, but finishMultiPage
        // runs only if one exists.
        encParams.getParams()[0] = new BufferHandle(enc, 20L);
        if (bitmap != null)
            bitmap.finishMultiPage(encParams);
    }


    // TIFF single-page
    static void saveSlideTiff(Slide slide, Stream2 stream, ITiffOptions options) {

        // Single-slide TIFF: same codec search and parameter layout as writeMultiPageTiff, with
        // the last matching codec kept.
        ImageCodecInfo info = null;
        for (ImageCodecInfo ici : ImageCodecInfo.getInstalledCodecs()) {
            if (StringUtil.equalsIgnoreCase(StringUtil.toLowerCase(ici.getManufacturer()), "image/tiff"))
                info = ici;
        }

        if (info == null)
            throw new PptException("TIFF encoder not found.");

        EncoderParameters encParams;
        if (options.getCompressionType() != 0x0) {
            encParams = new EncoderParameters(3);
            encParams.getParams()[1] = new BufferHandle(EncoderParamIds.compression, mapCompressionType(options.getCompressionType()));
            encParams.getParams()[2] = new BufferHandle(EncoderParamIds.pixelFormat, (long) options.getPixelFormat());
        } else {
            encParams = new EncoderParameters(2);
            encParams.getParams()[1] = new BufferHandle(EncoderParamIds.pixelFormat, (long) options.getPixelFormat());
        }
        // The size always comes from the slide page. Notes layout is not considered on this path.
        SizeF2 container = ((SlideSize) slide.getParentPresentation().getSlideSize()).getSizeInternal().toSizeF();
        // The options are cast to TiffOptions for the image size, so an ITiffOptions of another
        // class throws ClassCastException here.
        int width = !((TiffOptions) options).getImageSizeInternal().isDefaultSize() ? ((TiffOptions) options).getImageSizeInternal().getWidth() : TypeChecks.toInt(Double.valueOf(UnitConverter.scaleByDpi(container.getWidth(), 96.0)*((options.getDpiX() & 0xffffffffL)/96.0F)), 14);
        int height = !((TiffOptions) options).getImageSizeInternal().isDefaultSize() ? ((TiffOptions) options).getImageSizeInternal().getHeight() : TypeChecks.toInt(Double.valueOf(UnitConverter.scaleByDpi(container.getHeight(), 96.0)*((options.getDpiY() & 0xffffffffL)/96.0F)), 14);
        Size2 sz = new Size2(width, height);

        Bitmap img = slide.renderImage(sz.toSize());
        img.setResolution(options.getDpiX() & 0xffffffffL, options.getDpiY() & 0xffffffffL);
        // The single image is saved with the same first-frame flag as the multi-page path, then
        // closed with the same finishing flag, with no frames in between.
        encParams.getParams()[0] = new BufferHandle(EncoderParamIds.saveFlag, 18L);
        img.save(stream, info, encParams);
        encParams.getParams()[0] = new BufferHandle(EncoderParamIds.saveFlag, 20L);
        img.finishMultiPage(encParams);
    }


    // HTML
    static void saveHtml(Presentation pres, Stream2 stream, HtmlOptions options, InterruptionToken token) {
        // Both HTML whole-deck methods build the 1-based deck index array and hand it to their
        // slide-list variant.
        int[] indices = new int[pres.getSlides().size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i + 1;
        saveHtmlSlides(pres, stream, indices, options, token);
    }

    static void saveHtml5(Presentation pres, Stream2 stream, Html5Options options, InterruptionToken token) {
        int[] indices = new int[pres.getSlides().size()];
        for (int i = 0; i < indices.length; i++)
            indices[i] = i + 1;
        saveHtml5Slides(pres, stream, indices, options, token);
    }

    /**
     * Writes one HTML document in two passes. prepareSlideLinks fills per-slide arrays and the
     * output order. The main loop then wraps each accepted slide in the formatter's slide start
     * and end markup. Each slide becomes inline SVG, an inline base64 image, or a reference to a
     * file saved through the link controller.
     */
    static void saveHtmlSlides(Presentation pres, Stream2 stream, int[] indices, HtmlOptions options, InterruptionToken token) {
        // A null options object is replaced with defaults, so every later options access has a
        // target.
        if (options == null)
            options = new HtmlOptions();
        ILinkEmbedController linkController = options.getLinkEmbedController();

        ShapeParams hardParams = new ShapeParams();
        hardParams.resolution = 96.0f;
        hardParams.fontSettings = options.getFontSettings().getFontMode();
        hardParams.deleteCroppedPictures = options.getDeletePicturesCroppedAreas();

        EmbeddedObjectIndex embedIndex = new EmbeddedObjectIndex();
        SvgResourceManager resourceManager = new SvgResourceManager(embedIndex);
        SVGOptions svgOpts = null;
        SvgCanvas[] svgCanvases = null;
        // These arrays are sized to the whole deck and indexed by zero-based slide index, not by
        // position in indices.
        String[] imagesTitles = new String[pres.getSlides().size()];
        String[] imagesUrls = new String[pres.getSlides().size()];
        int[] imagesIndices = null;
        ImageCache cache = new ImageCache<>(CacheKey.class, ImageData.class);
        // All markup and image elements go through this one buffered stream, which is finished
        // only after the document end is written.
        BufferedStream bufStream = new BufferedStream(stream, new WriteFlag(true));
        new XmlWriterWrapper(bufStream);
        List indexList = new List<>();
        SlideImageFormat imgFmt = options.getImageFormat();
        int formatType = imgFmt.getFormatType();
        String imageFormat = "image/svg+xml";
        String imageExt = "svg";
        ImageCodecInfo info = null;
        EncoderParameters encParams = null;
        // The notes page size is used when a notes position is set; otherwise the slide size is
        // used. The formatter ratio and the generator size derive from it.
        SizeF2 container = options.getNotesCommentsLayouting().getNotesPosition() != 0 ? ((NotesSize) pres.getNotesSize()).getSizeInternal().toSizeF() : ((SlideSize) pres.getSlideSize()).getSizeInternal().toSizeF();
        HtmlGenerator generator;
        // formatType 1 takes the raster-image branch. Only here is imagesIndices allocated, and
        // svgCanvases stays null.
        if (formatType == 1) {
            generator = new HtmlGenerator(bufStream, container.toSize(), 3, indices);
            imagesIndices = new int[pres.getSlides().size()];
            // The format is matched by GUID. JPEG adds a quality parameter, MemoryBmp is written
            // as PNG, and TIFF is written as TIF. Any other format throws ArgumentException before
            // the lock is taken.
            if (ComparisonHelper.areEqual(imgFmt.getImageFormat().getGuid(), ImageFormat.getJpeg().getGuid())) {
                imageFormat = "image/jpeg";
                imageExt = "jpg";
                encParams = new EncoderParameters(1);
                // & 0xff reads the stored quality as an unsigned byte, giving a value in 0..255.
                encParams.getParams()[0] = new BufferHandle(EncoderParamIds.quality, options.getJpegQuality() & 0xff);
            } else if (ComparisonHelper.areEqual(imgFmt.getImageFormat().getGuid(), ImageFormat.getMemoryBmp().getGuid())) {
                imageFormat = "image/png";
                imageExt = "png";
            } else if (ComparisonHelper.areEqual(imgFmt.getImageFormat().getGuid(), ImageFormat.getTiff().getGuid())) {
                imageFormat = "image/tiff";
                imageExt = "tif";
            } else {
                throw new ArgumentException("Unsupported image format");
            }

            // This search stops at the first match and compares the manufacturer without
            // lowercasing it. If nothing matches, info stays null.
            for (ImageCodecInfo codec : ImageCodecInfo.getInstalledCodecs()) {
                if (StringUtil.equalsIgnoreCase(codec.getManufacturer(), imageFormat)) {
                    info = codec;
                    break;
                }
            }
        } else {
            // The SVG branch gives the generator the container divided by 72. For example, 720 x
            // 540 becomes 10 x 7.5 before toSize.
            SizeF2 scaledSize = new SizeF2((container.getWidth() / 72.0f), (container.getHeight() / 72.0f));
            generator = new HtmlGenerator(bufStream, scaledSize.toSize(), 0, indices);
            hardParams.flipped = true;
            svgCanvases = new SvgCanvas[pres.getSlides().size()];
            // SVG options from the slide image format are reused when present. Otherwise, new ones
            // are built from the HTML options' font, quality and compression settings.
            svgOpts = (SVGOptions)(SVGOptions)(options.getSlideImageFormat() == null || ((SlideImageFormat)options.getSlideImageFormat()).getSvgFormat() == null ? null : ((SlideImageFormat)options.getSlideImageFormat()).getSvgFormat().getSvgOptions());
            if (svgOpts == null) {
                svgOpts = new SVGOptions();
                svgOpts.setDefaultRegularFont(options.getDefaultRegularFont());
                svgOpts.setJpegQuality(options.getJpegQuality() & 0xff);
                svgOpts.setPicturesCompression(options.getPicturesCompression());
            }
            // These two settings are applied to supplied SVG options too, so the HTML options
            // always decide the link controller and cropped-area handling.
            svgOpts.setLinkEmbedController(linkController);
            svgOpts.setDeletePicturesCroppedAreas(options.getDeletePicturesCroppedAreas());
        }

        // The formatter receives the height as a percentage of the width: 540 / 720 * 100 = 75.
        HtmlFormatter formatter = options.createFormatter(TypeChecks.toInt((container.getHeight() / container.getWidth()) * 100.0f, 13));

        EmbedAllFontsHtmlController fontsController1;
        IDisposable presentationLock = pres.acquireLock();
        try {
            try {
                // Only an EmbedAllFontsHtmlController triggers font collection. Any other
                // controller leaves the resource manager without font faces.
                fontsController1 = TypeChecks.tryCast(formatter.getController(), EmbedAllFontsHtmlController.class);
                if (fontsController1 != null) {
                    // Font faces are the embedded fonts of the listed slides, minus any whose name
                    // matches one of the controller's font file names.
                    resourceManager.setFontFaces(filterEmbeddedFonts(pres, fontsController1, indices));
                    resourceManager.setFontFileNames(fontsController1.getControllerInternal().getFontFileNames());
                }

                // Must run before the slide loop, because it fills indexList, imagesUrls,
                // imagesIndices and svgCanvases, which that loop reads.
                prepareSlideLinks(pres, indices, imagesTitles, imagesUrls, imagesIndices, svgCanvases, indexList, imageFormat, resourceManager, embedIndex, linkController, imageExt, formatType, svgOpts, options);

                formatter.writeDocumentStart(generator, pres);
                // Records the display name of each font face as processed, once the document start
                // has been written.
                for (FontNameMapping fontName : resourceManager.getFontFaces()) {
                    resourceManager.processedFonts.addItem(fontName.getDisplayName());
                }
                for (int i = 0; i < indexList.size(); i++) {
                    token.throwIfInterruptionRequested();
                    // slIndex is zero-based, and it is used directly as the index into every
                    // per-slide array.
                    int slIndex = (Integer) indexList.get_Item(i);

                    // previous, current and next slide of the output order
                    generator.setNavigation(i > 0 ? (Integer)indexList.get_Item(i - 1) : -1, slIndex, i + 1 < indexList.size() ? (Integer)indexList.get_Item(i + 1) : -1);
                    formatter.writeSlideStart(generator, pres.getSlides().get_Item(slIndex));
                    generator.endSection();
                    // A null URL means the slide is drawn inline in the page. A URL means its
                    // image is saved externally and only referenced here.
                    if (imagesUrls[slIndex] == null) {
                        if (formatType == 0) {
                            // This holds only in the SVG branch, where svgCanvases was allocated.
                            // A null array raises NullReferenceException.
                            if (svgCanvases == null)
                                throw new NullReferenceException("Canvas couldn't be empty.");
                            SvgCanvas canvas = svgCanvases[slIndex];
                            canvas.flipped = true;
                            // A fresh shape renderer is bound to each slide's canvas, the
                            // generator and the formatter's controller.
                            hardParams.shapeRenderer = new ShapeRenderer4(canvas, generator, formatter.getController(), svgOpts.getShapeFormattingController());
                            if (options.getNotesCommentsLayouting().getNotesPosition() != 0) {
                                if (pres.getSlides().get_Item(slIndex).getNotesSlideManager().getNotesSlide() == null)
                                    pres.getSlides().get_Item(slIndex).getNotesSlideManager().addNotesSlide();
                                ((NotesSlide) pres.getSlides().get_Item(slIndex).getNotesSlideManager().getNotesSlide()).getNotesContext().createSlideImage(canvas, cache, hardParams);
                            }
                            else {
                                ((Slide) pres.getSlides().get_Item(slIndex)).getSlideContext().createSlideImage(canvas, cache, hardParams, token);
                            }
                            // The inline canvas is written into the page only when isClipping()
                            // returns true.
                            if (canvas.isClipping())
                                canvas.writeSlideDocument(generator.getWriter(), false);
                        } else {
                            SizeF2 scale = ((SlideSize) pres.getSlideSize()).getSizeInternal().toSizeF();
                            // Width is roundToEven(width * scale); for example, 720 * 1.5 = 1080.
                            // Height is converted with TypeChecks.toInt before scaling, which
                            // width is not.
                            Size2 si = new Size2(TypeChecks.toInt(Double.valueOf(MathHelper.roundToEven(scale.getWidth()*imgFmt.getScale())), 14), TypeChecks.toInt(Double.valueOf(MathHelper.roundToEven(TypeChecks.toInt(Float.valueOf(scale.getHeight()), 13)*imgFmt.getScale())), 14));
                            writeImageElement(bufStream, ((Slide) pres.getSlides().get_Item(slIndex)).getSlideContext().renderBitmap(si.toSize()), info, encParams);
                        }
                    } else {
                        // ms holds the encoded slide bytes, which are handed to the link
                        // controller before the reference element is written. It is disposed in
                        // the finally block either way.
                        MemoryStream2 ms = new MemoryStream2();
                        try {
                            if (formatType == 0) {
                                if (svgCanvases == null)
                                    throw new NullReferenceException("Canvas couldn't be empty.");
                                if (options.getNotesCommentsLayouting().getNotesPosition() != 0) {
                                    if (pres.getSlides().get_Item(slIndex).getNotesSlideManager().getNotesSlide() == null)
                                        pres.getSlides().get_Item(slIndex).getNotesSlideManager().addNotesSlide();
                                    ((NotesSlide) pres.getSlides().get_Item(slIndex).getNotesSlideManager().getNotesSlide()).getNotesContext().createSlideImage(svgCanvases[slIndex], cache, hardParams);
                                }
                                else {
                                    ((Slide) pres.getSlides().get_Item(slIndex)).getSlideContext().createSlideImage(svgCanvases[slIndex], cache, hardParams, token);
                                }

                                svgCanvases[slIndex].writeSlideTo(ms, true);
                                // The SVG is saved under the canvas pageIndex, which
                                // prepareSlideLinks set to the stored object index for slides that
                                // have a URL.
                                linkController.saveExternal(svgCanvases[slIndex].pageIndex, ms.toArray());
                                bufStream.writeRaw(StringUtil.format("<object data=\"{0}\" type=\"image/svg+xml\"></object>", imagesUrls[slIndex]));
                            } else {
                                SizeF2 scale = ((SlideSize) pres.getSlideSize()).getSizeInternal().toSizeF();
                                Size2 si = new Size2(TypeChecks.toInt(Double.valueOf(MathHelper.roundToEven(scale.getWidth()*imgFmt.getScale())), 14), TypeChecks.toInt(Double.valueOf(MathHelper.roundToEven(TypeChecks.toInt(Float.valueOf(scale.getHeight()), 13)*imgFmt.getScale())), 14));
                                ((Slide) pres.getSlides().get_Item(slIndex)).getSlideContext().renderBitmap(si.toSize()).save(ms, info, encParams);
                                // Raster slides are saved under the index recorded in
                                // imagesIndices by prepareSlideLinks.
                                linkController.saveExternal(imagesIndices[slIndex], ms.toArray());
                                bufStream.writeRaw(StringUtil.format("<img src=\"{0}\" class=\"slideImage\">", imagesUrls[slIndex]));
                            }
                        }
                        finally {
                            if (ms != null)
                                ms.dispose();
                        }
                    }
                    formatter.writeSlideEnd(generator, pres.getSlides().get_Item(slIndex));
                    generator.endSection();
                }
                formatter.writeDocumentEnd(generator, pres);
                generator.endSection();
                // finish is reached only on success. On an exception, the cache cleanup and lock
                // release still run, but the stream is left unfinished.
                bufStream.finish();
            } finally {
                // Same cleanup as the other exporters: streams of entries that the presentation's
                // internal cache does not hold are disposed.
                Iterator iterator = cache.entries().iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair pair = (KeyValuePair) iterator.next();
                        if (!((ImageCache) pres.getInternalCache()).containsKey(pair.getKey()))
                            ((ImageData) pair.getValue()).getStream().dispose();
                    }
                } finally {
                    if (TypeChecks.isInstance(iterator, IDisposable.class))
                        ((IDisposable) iterator).dispose();
                }
            }
        } finally {
            if (presentationLock != null)
                presentationLock.dispose();
        }
    }

    /**
     * Replaces null options with defaults and writes the HTML5 document through
     * writeHtml5Document.
     */
    static void saveHtml5Slides(Presentation pres, Stream2 stream, int[] indices, Html5Options options, InterruptionToken token) {
        if (options == null)
            options = new Html5Options();
        writeHtml5Document(pres, stream, options);
    }

    /**
     * Builds a WebDocument with embedded images and the animation flags from the options. It then
     * mirrors those values into the template globals, with a slide margin of 10 and navigation
     * disabled, and renders the template into a buffered stream.
     */
    static void writeHtml5Document(Presentation pres, Stream2 stream, IHtml5Options options) {
        WebDocumentOptions docOptions = new WebDocumentOptions();
        docOptions.setTemplateEngine(new TemplateEngine());
        docOptions.setOutputSaver(new OutputSaver());
        docOptions.setEmbedImages(true);
        docOptions.setAnimateShapes(options.getAnimateShapes());
        docOptions.setAnimateTransitions(options.getAnimateTransitions());
        WebDocument document = new WebDocument(docOptions);
        document.getGlobal().put("slideMargin", 10);
        document.getGlobal().put("embedImages", true);
        document.getGlobal().put("animateTransitions", options.getAnimateTransitions());
        document.getGlobal().put("animateShapes", options.getAnimateShapes());
        document.getGlobal().put("navigationEnabled", false);

        BufferedStream bufStream = new BufferedStream(stream);
        // The template context combines the presentation, the document output and the globals
        // filled above. write runs the whole template into bufStream.
        new WebDocumentWriter(new TemplateContext<>(pres, document.getOutput(), document.getGlobal()), bufStream).write();
        // Finishing the buffered stream after write pushes the generated markup into the caller's
        // stream.
        bufStream.finish();
    }


    // HTML
    static void exportHtml(Presentation pptx, Stream2 stream, HtmlOptions options, InterruptionToken token) { SlideExporter2.writeHtml(pptx, stream, options, token); }

    static void exportHtmlSlides(Presentation pptx, Stream2 stream, int[] indices, HtmlOptions options, InterruptionToken token) { SlideExporter2.writeHtmlSlides(pptx, stream, indices, options, token); }


    // Helpers
    static void writeImageElement(BufferedStream stream, ImageTypes img, ImageCodecInfo info, EncoderParameters encParams) {
        MemoryStream2 ms = new MemoryStream2();
        try {
            img.save(ms, info, encParams);
            // Only the first getLength() bytes of the buffer are encoded, because getBuffer can
            // return an array longer than the written data.
            stream.writeRaw(StringUtil.format("<img src=\"data:;base64,{0}\" class=\"slideImage\">", NumericUtil.toBase64(ms.getBuffer(), 0, (int)ms.getLength())));
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Walks the requested slides, records each slide's title, asks the link controller whether the
     * slide image is stored externally, and appends every slide not flagged 2 to indexList in
     * request order. For SVG output it also builds that slide's canvas; for raster output it
     * records the object index.
     */
    private static void prepareSlideLinks(Presentation pres, int[] indices, String[] imagesTitles, String[] imagesUrls, int[] imagesIndices, SvgCanvas[] svgCanvases, List<Integer> indexList, String imageFormat, SvgResourceManager resourceManager, EmbeddedObjectIndex embedIndex, ILinkEmbedController linkController, String imageExt, int formatType, SVGOptions svgOpts, HtmlOptions options) {
        // Built once per call. Canvases of slides that a hyperlink targets get their 1-based
        // number below.
        List slideIdList = collectHyperlinkTargetSlideIds(pres);
        for (int i = 0; i < indices.length; i++) {
            if (indices[i] < 1 || indices[i] > pres.getSlides().size()) {
                continue;
            }
            Slide slide = (Slide) pres.getSlides().get_Item(indices[i] - 1);
            if (slide == null || (slide.getHidden() && !options.getShowHiddenSlides())) {
                continue;
            }
            // The page number is set on the shared resource manager before this slide's shapes and
            // links are handled.
            resourceManager.setPageNumber(slide.getSlideNumber());

            // The title is the raw text of the first AutoShape placeholder of type 0 or 2. If none
            // is found, the title entry stays null.
            Iterator iterator2 = slide.getShapes().iterator();

            try {
                while (iterator2.hasNext()) {
                    Shape shape = (Shape)iterator2.next();
                    if (TypeChecks.isInstanceOf(shape, AutoShape.class) && shape.getPlaceholder() != null && (shape.getPlaceholder().getType() == 0 || shape.getPlaceholder().getType() == 2)) {
                        imagesTitles[indices[i] - 1] = ((TextFrame)((AutoShape)shape).getTextFrame()).getRawText();
                        break;
                    }
                }
            }
            finally {
                if (TypeChecks.isInstance(iterator2, IDisposable.class)) {
                    ((IDisposable)iterator2).dispose();
                }
            }
            boolean hasImage = false;
            boolean hasUrl = false;
            // One-element array used as an out-parameter. After the call it holds the status that
            // getOrStoreObjectIndex reports.
            int[] index = new int[]{0};
            int rootCache = embedIndex.getOrStoreObjectIndex(linkController, slide, null, "slide", imageFormat, imageExt, index);
            int errorFlag = index[0];
            // Status 0 means an object index exists, so a URL is looked up. A null URL changes the
            // status to 2, which drops the slide below.
            if (errorFlag == 0) {
                hasImage = true;
                hasUrl = true;
                imagesUrls[indices[i] - 1] = linkController.getUrl(rootCache, 0);
                if (imagesUrls[indices[i] - 1] == null) {
                    hasUrl = false;
                    errorFlag = 2;
                }
            }

            // Slides with status 2 are left out of indexList entirely. Any other status keeps the
            // slide, but its URL stays null unless status was 0.
            if (errorFlag != 2) {
                indexList.addItem(indices[i] - 1);
                if (formatType == 0) {
                    // Slides with an external image get their own resource manager, with the
                    // shared font faces copied in. Inline slides share the main manager.
                    SvgResourceManager rm = hasImage ? new SvgResourceManager(embedIndex) : resourceManager;
                    if (hasImage) {
                        rm.setFontFaces(resourceManager.getFontFaces());
                    }
                    // The canvas is sized to the notes page or the slide page, truncated to int,
                    // with 72 passed for all three resolution arguments.
                    svgCanvases[indices[i] - 1] = options.getNotesCommentsLayouting().getNotesPosition() != 0
                            ? new SvgCanvas(TypeChecks.toInt(((NotesSize) pres.getNotesSize()).getSizeInternal().getWidth(), 13), TypeChecks.toInt(((NotesSize) pres.getNotesSize()).getSizeInternal().getHeight(), 13), 72.0f, 72.0f, 72.0f, svgOpts, rm)
                            : new SvgCanvas(TypeChecks.toInt(((SlideSize) pres.getSlideSize()).getSizeInternal().getWidth(), 13), TypeChecks.toInt(((SlideSize) pres.getSlideSize()).getSizeInternal().getHeight(), 13), 72.0f, 72.0f, 72.0f, svgOpts, rm);
                    // A hyperlink target keeps its 1-based number; for example, slide 4 gives 4.
                    // Slides no hyperlink targets get -1.
                    svgCanvases[indices[i] - 1].slideNumber = slideIdList.containsItem(Long.valueOf(slide.getSlideId())) ? indices[i] : -1;
                    // pageIndex is the stored object index only when a URL was found; otherwise it
                    // is 0.
                    svgCanvases[indices[i] - 1].pageIndex = hasUrl ? rootCache : 0;
                    svgCanvases[indices[i] - 1].rotated = true;
                    svgCanvases[indices[i] - 1].setCompactMode(options.getSvgResponsiveLayout());
                } else {
                    // The raster branch needs only the object index, which is read back when the
                    // image is saved externally.
                    imagesIndices[indices[i] - 1] = rootCache;
                }
            }
        }
    }

    /**
     * Returns the fonts used by the listed slides, excluding those whose display name equals,
     * ignoring case, one of the controller's font file names.
     */
    private static FontNameMapping[] filterEmbeddedFonts(Presentation pptx, EmbedAllFontsHtmlController controller, int[] indices) {
        FontNameMapping[] fontMappings;
        FontEmbedHelper fontHelper = new FontEmbedHelper(pptx);

        try {
            // The helper is disposed in the finally block even when getFontMappings throws.
            fontMappings = fontHelper.getFontMappings(indices);
        }
        finally {
            if (fontHelper != null) {
                fontHelper.dispose();
            }
        }

        String[] embeddedFonts = controller.getControllerInternal().getFontFileNames();
        // The capacity is the mapping count minus the embedded font name count.
        List result = new List<>(fontMappings.length - embeddedFonts.length);

        for (final FontNameMapping fontMapping : fontMappings) {
            // indexOfMatch returns -1 when no file name matches, and only then is the mapping
            // kept.
            if (CommonUtils.indexOfMatch(embeddedFonts, new Predicate() {
                @Override
                public boolean invoke(Object obj) { return this.matches((String)obj); }

                public boolean matches(String obj) {
                    return StringUtil.equalsIgnoreCase(obj, fontMapping.getDisplayName());
                }
            }) == -1) {
                result.addItem(fontMapping);
            }
        }

        return (FontNameMapping[])result.toArray(new FontNameMapping[0]);
    }

    /**
     * Maps the option's compression code to the encoder value: 1 to 6, 2 to 3, 3 to 4 and 5 to 5.
     * Every other code, including 4, maps to 2.
     */
    private static long mapCompressionType(int type) {
        switch (type) {
            case 1:
                return 6L;
            case 2:
                return 3L;
            case 3:
                return 4L;
            case 5:
                return 5L;
            default:
                return 2L;
        }
    }

    /**
     * Returns one entry per deck slide, in deck order, giving the slide's zero-based position
     * among the output slides, or -1 if it is not output.
     */
    private static List<Integer> buildVisibleSlideIndexes(Presentation pres, int[] indices, boolean includeHidden) {
        List result = new List<>();
        // The full-deck case is detected only by the length and the first and last values, so {1,
        // 3, 3, 4} in a four-slide deck also takes this branch.
        if (indices.length > 0
                && indices.length == pres.getSlides().size()
                && indices[0] == 1
                && indices[indices.length - 1] == pres.getSlides().size()) {
            int idx = 0;
            Iterator iterator = pres.getSlides().iterator();
            try {
                while (iterator.hasNext()) {
                    ISlide slide = (ISlide)iterator.next();
                    int relIndex = -1;
                    // Example: with four slides, slide 2 hidden and includeHidden false, the
                    // result is [0, -1, 1, 2].
                    if (!slide.getHidden() || includeHidden) {
                        relIndex = idx++;
                    }
                    result.addItem(relIndex);
                }
            }
            finally {
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                    ((IDisposable)iterator).dispose();
            }
        }
        else {
            // In this branch values outside 1..n are skipped, with the same range skip that the
            // export loops use.
            List selected = new List<>();
            // Accepted values keep their requested order, and duplicates are kept too.
            for (int i = 0; i < indices.length; i++) {
                if (indices[i] < 1 || indices[i] > pres.getSlides().size())
                    continue;
                if (!pres.getSlides().get_Item(indices[i] - 1).getHidden() || includeHidden) {
                    selected.addItem(indices[i]);
                }
            }

            Iterator iterator = pres.getSlides().iterator();
            try {
                while (iterator.hasNext()) {
                    ISlide slide = (ISlide)iterator.next();
                    int order = -1;

                    // order is the first position of this slide's 1-based number in selected. For
                    // example, {3, 1} over four visible slides gives [1, -1, 0, -1].
                    for (int i = 0; i < selected.size(); i++) {
                        // The slide's position is looked up with indexOf for every list entry, so
                        // the cost grows with slides times selected entries.
                        if ((Integer) selected.get_Item(i) == ((SlideCollection)pres.getSlides()).indexOf(slide) + 1) {
                            order = i;
                            break;
                        }
                    }

                    result.addItem(order);
                }
            }
            finally {
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                    ((IDisposable)iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Collects the slide ids of every hyperlink target in the presentation. Duplicates are kept,
     * and links without a target slide are skipped.
     */
    private static List<Long> collectHyperlinkTargetSlideIds(Presentation pres) {
        List slideIdList = new List<>();
        Iterator iterator = pres.getHyperlinkQueries().getAnyHyperlinks().iterator();

        try {
            while (iterator.hasNext()) {
                IHyperlinkContainer link = (IHyperlinkContainer)iterator.next();

                ISlide sl = null;
                // A click link takes precedence. The mouse-over link is read only when there is no
                // click link.
                if (link.getHyperlinkClick() != null) {
                    sl = link.getHyperlinkClick().getTargetSlide();
                } else if (link.getHyperlinkMouseOver() != null) {
                    sl = link.getHyperlinkMouseOver().getTargetSlide();
                }

                if (sl != null) {
                    // The stored getSlideId values are later matched with
                    // Long.valueOf(slide.getSlideId()) when canvas slide numbers are set.
                    slideIdList.addItem(sl.getSlideId());
                }
            }
        }
        finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }
        }
        return slideIdList;
    }
}
