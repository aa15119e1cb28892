/*
 * Base exporter that checks the arguments, works out the export area and dispatches to one of
 * three paths. If canExport accepts the image, it is written in one exportFrames pass. A
 * multi-page image is written page by page through exportPage, with a per-page PageExportState.
 * Anything else is exported as one page. Each path is wrapped in a beginExport and endExport pair,
 * and endExport runs in a finally block so subclasses can always close their output. Page
 * selection can come from an explicit page list or from a time interval over animation frame
 * durations. Per-page rasterization options are swapped into the shared options and restored after
 * the export.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.imageoptions.MultiPageOptions;
import com.aspose.imaging.imageoptions.TimeInterval;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BoundedLoaderProvider;
import com.aspose.imaging.internal.helpers.MultiPageImage;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

public abstract class ImageExporterBase2 implements IImageExporter
{
    public ImageExporterBase2() {
        this.currentBounds = new Rectangle();
    }

    /**
     * Returning false makes the export of a multi-page image with a page-exporting action fail
     * with NotSupportedException.
     */
    protected boolean supportsBatchExport()
    {
        return true;
    }

    protected abstract String getFormatName();

    private Image currentImage;

    /**
     * Set at the start of each ExportImage call, so subclasses read the image currently being
     * exported.
     */
    protected final Image getImage() {

        return this.currentImage;
    }

    private Rectangle currentBounds;

    /**
     * Holds the bounds of the image being exported; it starts as an empty rectangle until the
     * first export.
     */
    protected final Rectangle getCurrentBounds() {

        return this.currentBounds;
    }

    @Override
    public void export(Image image, OutputStream stream, ImageOptionsBase imageOptionsBase) {
        // An empty rectangle means the whole image bounds are used as the export area.
        this.ExportImage(image, Stream.fromJava(stream), imageOptionsBase, Rectangle.getEmpty());
    }

    @Override
    public void export(Image image, OutputStream stream, ImageOptionsBase imageOptionsBase, Rectangle bounds) {
        this.ExportImage(image, Stream.fromJava(stream), imageOptionsBase, bounds);
    }

    public final void ExportToStream(Image image, Stream stream, ImageOptionsBase imageOptionsBase) {
        // Passing the image bounds exports the whole image; a null image is rejected by
        // ExportImage before the null area is used.
        this.ExportImage(image, stream, imageOptionsBase, image != null ? image.getBounds() : null);
    }

    /**
     * The arguments are checked in order: image, stream, options and then the image type, so the
     * first missing one names the exception.
     */
    public final void ExportImage(Image image, Stream stream, ImageOptionsBase imageOptionsBase, Rectangle area) {

        if (image == null) {
            throw new ArgumentNullException("image");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (imageOptionsBase == null) {
            throw new ArgumentNullException("optionsBase");
        }

        if (!(ValueConverter.isInstance2(image, RasterImage.class) || ValueConverter.isInstance2(image, MultiPageImage.class) || ValueConverter.isInstance2(image, VectorImage.class))) {
            throw new ArgumentException("The type of exported image is not supported.");
        }
        // The area is cloned so that later replacement of exportArea never changes the caller's
        // rectangle.
        Rectangle exportArea = area.Clone();

        this.currentImage = image;
        currentBounds = image.getBounds();

        if (exportArea.isEmpty()) {
            exportArea = this.currentBounds;
        }

        // Vector images ignore the requested area and always start from their own bounds.
        if (ValueConverter.isInstance2(image, VectorImage.class)) {
            exportArea = image.getBounds().Clone();
        }
        if (image instanceof VectorImage && imageOptionsBase.getVectorRasterizationOptions() != null && !imageOptionsBase.getVectorRasterizationOptions().getPageSize().isEmpty()) {
            // A non-empty rasterization page size replaces the area size, with borders added on
            // both sides and rounded, e.g. page 100x50 with borders 5 and 10 gives 110x70.
            exportArea = new Rectangle(exportArea.getLeft(), exportArea.getTop(), ValueConverter.toInt(MathUtils.round(imageOptionsBase.getVectorRasterizationOptions().getPageSize().getWidth() + imageOptionsBase.getVectorRasterizationOptions().getBorderX() * 2f)), ValueConverter.toInt(MathUtils.round(imageOptionsBase.getVectorRasterizationOptions().getPageSize().getHeight() + imageOptionsBase.getVectorRasterizationOptions().getBorderY() * 2f)));
        }

        final MultiPageOptions multiPageOptions = imageOptionsBase.getMultiPageOptions();
        // A non-empty multi-page export area overrides every earlier choice, including the vector
        // page size.
        if ((multiPageOptions != null) && !multiPageOptions.getExportArea().isEmpty()) {
            exportArea = multiPageOptions.getExportArea();
        }

        if (this.canExport(image, imageOptionsBase)) {
            // Frame export is the only path that passes true as the last flag.
            this.beginExport(image, stream, imageOptionsBase, PageExportState.CreateSingle(), exportArea, true);
            try {
                this.exportFrames(image, stream, imageOptionsBase, exportArea);
            }
            finally {
                this.endExport(true, PageExportState.CreateSingle());
            }
        }
        else if (image instanceof IMultipageImage) {

            IMultipageImage multiPage = (IMultipageImage) image;

            // The error is raised before beginExport, so nothing has been written to the stream
            // yet.
            if (multiPage.getPageExportingAction() != null && !this.supportsBatchExport()) {
                throw new NotSupportedException(StringUtils2.format("{0} image exporter does not support batch export mode. Please make sure that PageExportingAction property of the exported image has null value.", new Object[]{getFormatName()}));
            }

            PageExportState pageExportState = new PageExportState();

            pageExportState.setTotalPages(multiPage.getPageCount());
            // The exported count can differ from the total, e.g. three listed pages out of ten.
            pageExportState.setExportedPages(getExportPageCount(multiPage, imageOptionsBase));

            this.beginExport(image, stream, imageOptionsBase, pageExportState, exportArea, false);
            try {

                this.exportMultiPage(pageExportState, (IMultipageImage) image, stream, imageOptionsBase, exportArea, area);
            }
            finally {
                this.endExport(false, pageExportState);
            }


        }
        else {
            this.beginExport(image, stream, imageOptionsBase, PageExportState.CreateSingle(), exportArea, false);
            try {
                // The original area, possibly empty, is passed on alongside the resolved export
                // area.
                this.exportPage(PageExportState.CreateSingle(), image, stream, imageOptionsBase, exportArea, area);
            }
            finally {
                this.endExport(false, PageExportState.CreateSingle());
            }

        }
    }

    protected abstract boolean canExport(Image image, ImageOptionsBase imageOptionsBase);

    protected abstract boolean isSinglePage();

    protected abstract void exportFrames(Image image, Stream stream, ImageOptionsBase imageOptionsBase, Rectangle rectangle);

    protected abstract void exportPage(PageExportState pageExportState, Image image, Stream stream, ImageOptionsBase imageOptionsBase, Rectangle exportArea, Rectangle rectangle);

    protected void beginExport(Image image, Stream stream, ImageOptionsBase imageOptionsBase, PageExportState pageExportState, Rectangle exportBounds, boolean b) {
    }

    protected void endExport(boolean b, PageExportState pageExportState) {
    }

    private static int getExportPageCount(IMultipageImage multiPageImage, ImageOptionsBase optionBase) {
        // Modes 0 and 2 count the explicit page list, and mode 3 counts the pages chosen by time;
        // any other case counts every page.
        if (optionBase.getMultiPageOptions() != null) {
            if (optionBase.getMultiPageOptions().getMode() == 0
                    || optionBase.getMultiPageOptions().getMode() == 2) {
                return optionBase.getMultiPageOptions().getPages().length;
            }
            else if (optionBase.getMultiPageOptions().getMode() == 3
                    && optionBase.getMultiPageOptions().getTimeInterval() != null) {
                return selectPagesByInterval(multiPageImage.getPages(), optionBase.getMultiPageOptions().getTimeInterval()).length;
            }
        }
        return multiPageImage.getPageCount();
    }

    /**
     * A page is chosen when its start time, the sum of all earlier frame times, lies in [from, to]
     * inclusive. With 100 ms frames and an interval of 100 to 200, pages 1 and 2 are chosen. Pages
     * that are not animation frames add no time.
     */
    private static int[] selectPagesByInterval(Image[] pages, TimeInterval timeInterval) {
        int time = 0;
        BitPlaneTable bitTable = new BitPlaneTable(pages.length);
        for (int index = 0; index < pages.length; index++) {
            if (timeInterval.getFrom() <= time && time <= timeInterval.getTo())
            {
                bitTable.add(index);
            }

            IAnimationFrame frame = ValueConverter.tryCast(pages[index], IAnimationFrame.class);
            if (frame != null) {
                time += frame.getFrameTime();
            }
        }
        return bitTable.toArray();
    }

    private void exportMultiPage(PageExportState pageExportState, IMultipageImage multiPageImage, Stream stream, ImageOptionsBase optionBase, Rectangle exportArea, Rectangle rectangle) {
        PageOptionsScope pageOptionsScope = new PageOptionsScope(optionBase);
        try {
            final MultiPageOptions multiPageOption = optionBase.getMultiPageOptions();
            if (multiPageOption != null) {
                // Explicit page lists are used for modes 0 and 2; mode 3 uses them only when it
                // has an interval, otherwise control falls through to the whole-image logic below.
                if (multiPageOption.getMode() == 0
                        || multiPageOption.getMode() == 2
                        || multiPageOption.getMode() == 3
                        && multiPageOption.getTimeInterval() != null) {
                    int[] pages = multiPageOption.getMode() == 3
                            ? selectPagesByInterval(multiPageImage.getPages(), optionBase.getMultiPageOptions().getTimeInterval())
                            : multiPageOption.getPages();
                    // A listed page may appear more than once; each occurrence is exported again
                    // with its own export index.
                    for (int exportPageIndex = 0; exportPageIndex < pages.length; exportPageIndex++) {
                        final int pageIndex = pages[exportPageIndex];
                        final int pageCount = multiPageImage.getPageCount();

                        // Any index outside [0, pageCount) aborts the whole export with an
                        // ArgumentException; pages exported before it stay written.
                        if (pageIndex < 0 || pageIndex >= pageCount) {
                            throw new ArgumentException(StringUtils2.format("Page number {0} out of range [{1}-{2})", new Object[]{pageIndex, 0, pageCount}));
                        }

                        final PageExportState innerPageExportState = new PageExportState();

                        innerPageExportState.setTotalPages(pageExportState.getTotalPages());
                        innerPageExportState.setExportedPages(pageExportState.getExportedPages());
                        innerPageExportState.setPageIndex(pageIndex);
                        innerPageExportState.setExportIndex(exportPageIndex);

                        // The returned object is the same shared options instance, now holding
                        // this page's rasterization options.
                        final ImageOptionsBase loadOptions = pageOptionsScope.applyPageOptions(pageIndex);

                        exportPage(innerPageExportState, multiPageImage.getPages()[pageIndex], stream, loadOptions, exportArea, rectangle);
                        // Single-page exporters stop after the first listed page.
                        if (isSinglePage()) {
                            return;
                        }
                    }
                    return;
                }

            }

            // Pages are exported one by one unless the image is a BoundedLoaderProvider whose
            // layers are merged; that case, like single-page exporters, falls through to one
            // export of the whole image.
            if (!ValueConverter.isInstance2(multiPageImage, BoundedLoaderProvider.class)
                    || multiPageOption != null
                    && !multiPageOption.getMergeLayers()) {

                if (!isSinglePage()) {
                    final Image[] pages = multiPageImage.getPages();
                    for (int pageIndex = 0; pageIndex < pages.length; pageIndex++) {
                        final PageExportState innerPageExportState = new PageExportState();

                        innerPageExportState.setTotalPages(pageExportState.getTotalPages());
                        innerPageExportState.setExportedPages(pageExportState.getExportedPages());
                        innerPageExportState.setPageIndex(pageIndex);
                        innerPageExportState.setExportIndex(pageIndex);

                        final ImageOptionsBase loadOptions = pageOptionsScope.applyPageOptions(pageIndex);

                        exportPage(innerPageExportState, pages[pageIndex], stream, loadOptions, exportArea, rectangle);
                    }
                    return;
                }

            }

            exportPage(PageExportState.CreateSingle(), (Image) multiPageImage, stream, optionBase, exportArea, rectangle);
        }

        finally {
            // Restoring in finally puts the caller's original rasterization options back even when
            // a page export throws.
            pageOptionsScope.dispose();
        }
    }

    /**
     * Saves the rasterization options at creation and restores them on dispose, so per-page
     * overrides never outlive the export.
     */
    private static class PageOptionsScope implements IDisposable
    {
        private final ImageOptionsBase options;
        private final VectorRasterizationOptions savedRasterizationOptions;

        public PageOptionsScope(ImageOptionsBase options) {
            this.options = options;
            this.savedRasterizationOptions = options.getVectorRasterizationOptions();
        }

        public final ImageOptionsBase applyPageOptions(int pageIndex) {
            final MultiPageOptions multiPageOptions = options.getMultiPageOptions();
            if (multiPageOptions != null && multiPageOptions.getPageRasterizationOptions() != null) {
                // When a per-page rasterization array is present, it must have an entry for every
                // exported page index, or the array access throws.
                options.setVectorRasterizationOptions(multiPageOptions.getPageRasterizationOptions()[pageIndex]);
            }

            return options;
        }

        @Override
        public final void dispose() {
            options.setVectorRasterizationOptions(savedRasterizationOptions);
        }
    }

    /**
     * Passed to each page export: the total and exported page counts, the page's index in the
     * source and its position in the export order.
     */
    protected static class PageExportState {
        private int totalPages;
        private int exportedPages;
        private int pageIndex;
        private int exportIndex;

        public final int getTotalPages() {
            return totalPages;
        }

        public final void setTotalPages(int value) {
            totalPages = value;
        }

        public final int getExportedPages() {
            return exportedPages;
        }

        public final void setExportedPages(int value) {
            exportedPages = value;
        }

        public final int getPageIndex() {
            return pageIndex;
        }

        public final void setPageIndex(int value) {
            pageIndex = value;
        }

        public final int getExportIndex() {
            return exportIndex;
        }

        public final void setExportIndex(int value) {
            exportIndex = value;
        }

        /**
         * Describes a plain single-page export: one page in total, one exported, both indices
         * zero.
         */
        public static PageExportState CreateSingle() {
            PageExportState state = new PageExportState();
            state.totalPages = 1;
            state.exportedPages = 1;
            state.exportIndex = 0;
            state.pageIndex = 0;
            return state;
        }
    }
}
