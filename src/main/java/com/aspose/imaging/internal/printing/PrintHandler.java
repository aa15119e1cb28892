/*
 * Prints a document by first drawing each page into an in-memory image, either a Bitmap or a
 * Metafile, and storing it with a PageFormat. All stored pages then go to a java.awt PrinterJob in
 * one call at the end. beginDocument must run first because it creates the job, the request
 * attributes, the builder and the chosen print service that later calls use. beginPage creates the
 * page image and its renderer, endPage disposes that renderer, and endDocument prints.
 * PageableDocument reads the shared pages list while the job prints, and a failed flag carries
 * setup or print errors forward to endPage and endDocument.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.Exceptions.Drawing.Printing.InvalidPrinterException;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SolidBrush;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.printattributes.PrintRequestBuilder;
import com.aspose.imaging.system.collections.Generic.List;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Handles print settings and specific points of the print job in order to actually print something on desired printer
 * and toolkit representation of graphics.
 */
public class PrintHandler extends PrintController {
    /**
     * Pairs a recorded page image with the page format that was current when the page began.
     */
    private static class PageItem {
        private final BaseImage image;
        private final PageFormat format;

        public PageItem(BaseImage image, PageFormat format) {
            this.image = image;
            this.format = format;
        }


        public BaseImage getImage() {
            return image;
        }

        public PageFormat getFormat() {
            return format;
        }
    }

    /**
     * Grows by one entry per beginPage; its index is the page index the printer job asks for.
     */
    private final List<PageItem> pages = new List<PageItem>();
    private GraphicsRenderer graphics;
    /**
     * Set when the print service cannot be assigned or printing throws; endPage and endDocument
     * turn it into a SystemException.
     */
    private boolean failed;
    private PrinterJob printerJob;

    private PrintRequestAttributeSet attributes;
    private PrintRequestBuilder pageSettingsAdapter;

    private boolean rasterize = false;

    /**
     * Specifies whether pages are recorded as metafiles instead of bitmaps.
     *
     * @return True if pages are recorded as metafiles. Otherwise, false.
     */
    public boolean getRasterize() {
        return rasterize;
    }

    /**
     * Specifies whether pages are recorded as metafiles instead of bitmaps.
     *
     * @param value If set to true, pages are recorded as metafiles. Otherwise, they are drawn into bitmaps.
     */
    public void setRasterize(boolean value) {
        rasterize = value;
    }


    @Override
    public void beginDocument(PrintDocument document, PrintEventArgs cancellationToken) {
        super.beginDocument(document, cancellationToken);

        // The validity check runs after the base class call, so the base setup has happened even
        // when this throws.
        if (!document.getPrinterSettings().isValid()) {
            throw new InvalidPrinterException(document.getPrinterSettings());
        }

        PrinterSettings printer = document.getPrinterSettings();
        String printerName = printer.getPrinterName();

        printerJob = PrinterJob.getPrinterJob();
        final PageableDocument pageableDoc = new PageableDocument();
        // The pageable reads pages only when the job prints, so pages added later by beginPage are
        // still seen.
        printerJob.setPageable(pageableDoc);

        // The builder is kept because beginPage adds each page's orientation through it.
        pageSettingsAdapter = new PrintRequestBuilder(printer);
        attributes = pageSettingsAdapter.build().getAttributes();

        addJobName(attributes, document);

        // Falls back to the default service when no service has the printer's exact name.
        final PrintService service = findPrintService(printerName);

        try {
            printerJob.setPrintService(service);
        } catch (PrinterException e) {
            failed = true;
        }

        if (failed) {
            // Cancelling makes endDocument return without printing; failed also stays set, so
            // endPage throws.
            cancellationToken.setCancel(true);
        }
    }

    /**
     * Begins printing of the specified page by reserving the needed resources (setting up the graphics and etc.)
     *
     * @param document The document being printed.
     * @param context  The page to be printed.
     * @return A handler for the respective graphics.
     */
    @Override
    public GraphicsRenderer beginPage(PrintDocument document, PrintPageEventArgs context) {
        super.beginPage(document, context);
        PageSettings pageSettings = context.getPageSettings();
        pageData = document.getPrinterSettings().getPageData(pageSettings);
        Size2 paperSize = context.getPageInfo().getPaperSize();


        // Called for every page before that page's format is created from the shared attribute
        // set.
        pageSettingsAdapter.addOrientation(pageSettings);

        // The image covers the paper minus the margins, scaled by 96/72 from 72-per-inch units to
        // 96-dpi pixels and truncated by the int cast; a 612 wide page with 36 left and right
        // margins gives 540, which becomes 720 pixels.
        float width = paperSize.getWidth() - (pageSettings.getMargins().getLeft() + pageSettings.getMargins().getRight());
        float height = paperSize.getHeight() - (pageSettings.getMargins().getBottom() + pageSettings.getMargins().getTop());

        Size2 imageSize = new Size2((int)(width * 96 / 72.0F),
                (int)(height * 96 / 72.0F));

        final BaseImage image = rasterize
                ? new Metafile(imageSize.getWidth(), imageSize.getHeight(), true, (String) null)
                : new Bitmap(imageSize.getWidth(), imageSize.getHeight());

        // The format is taken now and stored with the image, so each page keeps the format built
        // from the attributes current at its start.
        final PageFormat pageFormat = createPageFormat(attributes);
        pages.addItem(new PageItem(image, pageFormat));

        graphics = GraphicsRenderer.createSecondary(image);
        graphics.setTextMode(1);
        // Fills the whole image with the page background color before any page content is drawn.
        graphics.fillRectangle(new SolidBrush(com.aspose.imaging.internal.graphics.ArgbColor.getPageBackground().toColor()),
                new IntRect(new PointDefaults(0, 0), new Size2(image.getWidth(), image.getHeight())));

        // The values passed to setSkew come from the document's default page settings, not from
        // this page's settings.
        if (document.isOriginAtMargins()) {
            graphics.setSkew(document.getDefaultPageSettings().getMargins().getLeft(),
                    document.getDefaultPageSettings().getMargins().getTop());
        }
        return graphics;
    }


    public PageFormat createPageFormat(PrintRequestAttributeSet pras) {
        PrintService ps = printerJob.getPrintService();
        PageFormat pf = printerJob.defaultPage();
        // The job's default page is returned unchanged when there is no service or attribute set,
        // or when none of media, printable area and orientation is present.
        if (ps == null || pras == null) {
            return pf;
        }

        Media media = (Media)pras.get(Media.class);
        MediaPrintableArea mpa =
                (MediaPrintableArea)pras.get(MediaPrintableArea.class);

        OrientationRequested orientReq =
                (OrientationRequested)pras.get(OrientationRequested.class);
        if (media == null && mpa == null && orientReq == null) {
            return pf;
        }
        final Paper paper = pf.getPaper();

        // without a printable area, take the first one the service supports for the media
        if (mpa == null && media != null) {
            if (ps.isAttributeCategorySupported(MediaPrintableArea.class)) {
                Object aValue =
                        ps.getSupportedAttributeValues(MediaPrintableArea.class,
                                null, pras);

                if (aValue instanceof MediaPrintableArea[] &&
                        ((MediaPrintableArea[])aValue).length > 0) {
                    MediaPrintableArea area =
                            ((MediaPrintableArea[])aValue)[0];
                    mpa = area;
                }
            }
        }
        // the media size sets the paper; a printable area below overrides its imageable area
        if (media != null) {
            if (ps.isAttributeValueSupported(media, null, pras)) {
                if (media instanceof MediaSizeName) {
                    MediaSizeName msn = (MediaSizeName)media;
                    MediaSize msize = MediaSize.getMediaSizeForName(msn);
                    if (msize != null) {
                        // Media sizes in inches become points at 72 per inch and the imageable
                        // area is inset 5 points on each side, so 8.5 x 11 inches gives a 612 x
                        // 792 paper with area 5, 5, 602, 782.
                        double paperWid = msize.getX(MediaPrintableArea.INCH) * 72.0;
                        double paperHgt = msize.getY(MediaPrintableArea.INCH) * 72.0;
                        paper.setSize(paperWid, paperHgt);
                        paper.setImageableArea(5.0, 5.0, paperWid - 10.0, paperHgt - 10.0);
                    }
                }
            }
        }

        if (mpa != null) {
            if (ps.isAttributeValueSupported(mpa, null, pras)) {
                // The area's x, y, width and height go from inches to points, replacing the inset
                // area set above; 0.25 inch becomes 18.
                float[] mpaVals = mpa.getPrintableArea(MediaPrintableArea.INCH);

                for (int i=0; i < mpaVals.length; i++) {
                    mpaVals[i] = mpaVals[i]*72.0f;
                }
                paper.setImageableArea(mpaVals[0], mpaVals[1],
                        mpaVals[2], mpaVals[3]);
            }
        }

        if (orientReq != null) {
            if (ps.isAttributeValueSupported(orientReq, null, pras)) {
                int orient;
                // Only the two landscape values are mapped; any other supported orientation,
                // REVERSE_PORTRAIT included, becomes PORTRAIT.
                if (orientReq.equals(OrientationRequested.REVERSE_LANDSCAPE)) {
                    orient = PageFormat.REVERSE_LANDSCAPE;
                } else if (orientReq.equals(OrientationRequested.LANDSCAPE)) {
                    orient = PageFormat.LANDSCAPE;
                } else {
                    orient = PageFormat.PORTRAIT;
                }
                pf.setOrientation(orient);
            }
        }
        // PageFormat.getPaper hands out a copy, so the edited paper only takes effect once it is
        // set back.
        pf.setPaper(paper);
        return pf;
    }

    /**
     * Ends printing of the specified page by releasing the page graphics.
     *
     * @param document The document being printed.
     * @param context  The page context to be printed.
     */
    @Override
    public void endPage(PrintDocument document, PrintPageEventArgs context) {
        try {
            if (failed) {
                throw new SystemException();
            }
        }
        finally {
            // The renderer is disposed even when the failure exception is thrown, but
            // super.endPage then does not run.
            graphics.dispose();
            graphics = null;
        }
        super.endPage(document, context);
    }

    @Override
    public void endDocument(PrintDocument document, PrintEventArgs cancellationToken) {
        // A cancelled document, including one whose print service could not be set, returns before
        // printing and without calling super.endDocument.
        if (cancellationToken.isCancel()) {
            return;
        }
        try {
            // Print errors set failed; super.endDocument still runs before the error is thrown.
            printerJob.print(attributes);
        } catch (Exception e) {
            failed = true;
        }
        super.endDocument(document, cancellationToken);
        if (failed) {
            throw new SystemException();
        }
    }

    private void addJobName(PrintRequestAttributeSet attributes, PrintDocument document) {
        // The job is named after the document, with the default locale.
        attributes.add(new JobName(document.getDocumentName(), Locale.getDefault()));
    }

    private PrintService findPrintService(String printerName) {
        final PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService service : services) {
            // The match is exact and case-sensitive.
            if (service.getName().equals(printerName)) {
                return service;
            }
        }

        // The default service may be null when the system has none.
        return PrintServiceLookup.lookupDefaultPrintService();
    }

    /**
     * Serves as both the Pageable and the Printable for the job: page count and formats come from
     * the pages list, and getPrintable returns this same object for every index.
     */
    public class PageableDocument implements Pageable, Printable {
        @Override
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
            // NO_SUCH_PAGE tells the job there is no page at an index past the recorded pages.
            if (pageIndex >= pages.size()) {
                return Printable.NO_SUCH_PAGE;
            }

            // Moves the origin to the imageable area's top-left corner, truncated to whole units.
            graphics.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());
            BaseImage img = pages.get_Item(pageIndex).getImage();
            setRenderHints((Graphics2D) graphics);

            // Takes the smaller of the height and width ratios, then converts from 96 dpi pixels to
            // points. For example, an 816 x 1056 image on a 612 x 792 page gives 0.75 * 96 / 72 =
            // 1.0.
            final double scaleFactor =
                    Math.min(pageFormat.getHeight() / img.getHeight(), pageFormat.getWidth() / img.getWidth()) *
                            96.0 / 72.0;

            ((Graphics2D) graphics).scale(scaleFactor, scaleFactor);

            // Metafile pages are replayed record by record through a wrapper around the job's
            // graphics; bitmap pages are drawn once at the translated origin.
            if (img instanceof Metafile) {
                final Metafile metafile = (Metafile) img;
                metafile.drawRecords(GraphicsRenderer.wrap((Graphics2D) graphics), null);
            } else {
                graphics.drawImage(toBufferedImage((Bitmap)img, pageFormat), 0, 0, null);
            }
            // Zero equals Printable.PAGE_EXISTS.
            return 0;
        }

        /**
         * Picks quality over speed for interpolation, color and rendering, but turns shape and
         * text antialiasing off.
         */
        private void setRenderHints(Graphics2D graphics2D)
        {
            graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            graphics2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
            graphics2D.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        }

        private BufferedImage toBufferedImage(Bitmap img, PageFormat pageFormat) {
            return img.getBufferedImage();
        }

        @Override
        public int getNumberOfPages() {
            return pages.size();
        }

        @Override
        public PageFormat getPageFormat(int pageIndex)
                throws IndexOutOfBoundsException {
            return pages.get_Item(pageIndex).getFormat();
        }

        @Override
        public Printable getPrintable(int pageIndex)
                throws IndexOutOfBoundsException {
            return this;
        }
    }
}
