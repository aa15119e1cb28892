/*
 * Builds PageSettings for one printer from its PrinterSettings and from queries to a javax.print
 * PrintService. create only stores the two sources. build makes a fresh PageSettings, then sets
 * paper size with printable area, orientation, resolution, margins and paper source in turn.
 * getSettings returns null until build has run, and each build call replaces the earlier result.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.media.MediaSizeLookup;
import com.aspose.imaging.internal.printutils.PrintCollections;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Represents a builder of printer-defined page settings. Provides easier way to build the needed page settings.
 */
public class PageSettingsBuilder {
    private final PrinterSettings printable;

    private final PrintService printService;

    private PageSettings settings;

    private PageSettingsBuilder(PrinterSettings printable, PrintService printService) {
        this.printable = printable;
        this.printService = printService;
    }

    /**
     * Creates {@code PageSettingsBuilder} instance for specified printer.
     *
     * @param printable    The printer settings.
     * @param printService The print service.
     * @return {@code PageSettingsBuilder} instance
     */
    public static PageSettingsBuilder create(PrinterSettings printable, PrintService printService) {
        return new PageSettingsBuilder(printable, printService);
    }

    /**
     * Builds page settings for printer.
     *
     * @return {@code PageSettingsBuilder} instance
     */
    public PageSettingsBuilder build() {
        // The constructor copies the printer's default page settings when there are any, so a step
        // below that finds nothing to apply leaves those copied values in place.
        settings = new PageSettings(printable);
        applyPaperSize();
        applyOrientation();
        applyNone();
        applyResolution();
        applyMargins();
        applyPaperSource();
        return this;
    }

    private void applyPaperSource() {
        PrinterSettings.PaperSourceCollection paperSources = printable.getPaperSources();
        if (PrintCollections.isNotEmpty(paperSources)) {
            settings.setPaperSource(paperSources.getItem(0));
        }
    }

    /**
     * Returns built page settings.
     *
     * @return Page setting.
     */
    public PageSettings getSettings() {
        return settings;
    }

    private void applyMargins() {
        // Unlike the paper, source and resolution setters, setMargins has no null check, so
        // whatever getDefaultMargins returns is stored as is.
        settings.setMargins(printable.getDefaultMargins());
    }

    private void applyResolution() {
        PrinterSettings.PrinterResolutionCollection printerResolutions = printable.getPrinterResolutions();
        // The PrintDefaults resolution is the fallback when the printer reports no resolutions;
        // otherwise the first reported one wins.
        PrinterResolution resolution = new PrinterResolution(PrintDefaults.defaultWidth, PrintDefaults.defaultHeight,
                PrintDefaults.defaultQuality);
        if (printerResolutions != null && printerResolutions.size() > 0) {
            resolution = printerResolutions.getItem(0);
        }
        settings.setPrinterResolution(resolution);
    }

    private void applyNone() {
    }

    private void applyOrientation() {
        final Object supportedOrientations = printService.getSupportedAttributeValues(OrientationRequested.class, null, null);
        // The service returns a plain Object, possibly null, so the array type is checked first;
        // landscape is set whenever the first supported value is anything but PORTRAIT, reverse
        // orientations included.
        if (supportedOrientations instanceof OrientationRequested[] && ((OrientationRequested[])supportedOrientations).length > 0) {
            final OrientationRequested orientation = ((OrientationRequested[])supportedOrientations)[0];
            settings.setLandscape(!OrientationRequested.PORTRAIT.equals(orientation));
        }
    }

    private void applyPaperSize() {
        Vector2 paperSize = selectPaperSize(printable.getPaperSizes());
        settings.setPaperSize(paperSize);
        RectangleD printableArea = computeMargins(paperSize);
        // When the service reports no printable area, the area copied from the printer defaults
        // stays.
        if (printableArea != null) {
            settings.setPrintableArea(printableArea);
        }
    }

    private Vector2 selectPaperSize(PrinterSettings.PaperSizeCollection paperSizes) {
        if (paperSizes == null || paperSizes.size() < 1) {
            // When no sizes are reported, an A4 entry is built from PrintDefaults.
            return new Vector2(PrintDefaults.defaultPaperName, PrintDefaults.a4Width, PrintDefaults.a4Height, PrintDefaults.a4Code, true);
        }

        // the default entry wins; otherwise the smallest paper is chosen
        Vector2 lastChoice = paperSizes.getItem(0);
        for (Vector2 entry : paperSizes) {
            if (entry.isDefault()) {
                return entry;
            }

            // Strict less-than keeps the earlier entry on ties; for 850 x 1100 then 583 x 827 with
            // no default, areas 935000 and 482141 pick the second.
            if (entry.getWidth() * entry.getHeight() < lastChoice.getWidth() * lastChoice.getHeight()) {
                lastChoice = entry;
            }
        }
        return lastChoice;
    }

    private RectangleD computeMargins(Vector2 paperSize) {
        PrintRequestAttributeSet attributes  = new HashPrintRequestAttributeSet();
        // The chosen paper's name is mapped to a media size name so the query below is made for
        // that media.
        attributes.add(MediaSizeLookup.find(paperSize.getName()).getMediaSizeName());

        final Object supportedValues = printService.getSupportedAttributeValues(MediaPrintableArea.class, null, attributes);
        if (!(supportedValues instanceof MediaPrintableArea[]) || ((MediaPrintableArea[])supportedValues).length == 0) {
            return null;
        }
        // Only the first reported area is used; its x, y, width and height come in inches and are
        // multiplied by PrintScale.scale, so 0.25 inch becomes 25.
        float[] mpaVals = ((MediaPrintableArea[])supportedValues)[0].getPrintableArea(MediaPrintableArea.INCH);

        return new RectangleD(
                mpaVals[0] * PrintScale.scale, mpaVals[1] * PrintScale.scale,
                mpaVals[2] * PrintScale.scale, mpaVals[3] * PrintScale.scale);
    }
}
