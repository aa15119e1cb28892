/*
 * Turns a PrinterSettings object and its default page settings into a javax.print request
 * attribute set for the settings' print service. The constructor reads the service's supported
 * attribute categories once, and each add step checks that list, so a category the service does
 * not support is left out. build runs the main steps in a fixed order and returns the builder,
 * after which getAttributes yields the set. Orientation, resolution and tray are added only when a
 * caller invokes those methods separately.
 */
package com.aspose.imaging.internal.printattributes;

import com.aspose.imaging.internal.mediaconversion.PaperSizeConverter;
import com.aspose.imaging.internal.mediaconversion.PaperSourceConverter;
import com.aspose.imaging.internal.printing.DeviceResolution;
import com.aspose.imaging.internal.printing.PageSettings;
import com.aspose.imaging.internal.printing.PrinterSettings;

import java.io.File;
import java.net.URI;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.attribute.standard.Sides;

public class PrintRequestBuilder {

    private PrinterSettings settings;
    private PageSettings pageSettings;
    private PrintService printService;
    private PrintRequestAttributeSet attributes;
    /**
     * Read once at construction, so later changes in the service's supported categories are not
     * seen.
     */
    private Class[] supportedCategories;

    /**
     * The settings must already hold a print service, because its supported categories are read
     * here.
     */
    public PrintRequestBuilder(PrinterSettings settings) {
        this.settings = settings;
        this.pageSettings = settings.getDefaultPageSettings();
        this.printService = this.settings.getPrintService();
        this.supportedCategories = this.printService.getSupportedAttributeCategories();
        this.attributes = new HashPrintRequestAttributeSet();
    }

    public PrintRequestBuilder build() {
        addChromaticity();
        addMediaSize();
        addPrintableArea();
        addCopies();
        addSides();
        addDestination();
        attributes.add(PrintQuality.NORMAL);
        attributes.add(PrintQuality.DRAFT);
        attributes.add(PrintQuality.HIGH);
        return this;
    }

    /**
     * Adds a Destination only in print-to-file mode; File.toURI turns the file name into an
     * absolute file URI, resolving a relative name against the working directory.
     */
    private void addDestination() {
        if (!this.settings.isPrintToFile())
            return;
        URI uri = new File(this.settings.getPrintFileName()).toURI();
        Destination destination = new Destination(uri);
        this.attributes.add(destination);
    }

    void addMediaTray() {
        if (!supportsAttribute(Media.class))
            return;
        // A null result from the converter means the paper source kind has no tray equivalent, so
        // nothing is added.
        MediaTray mediaTray = PaperSourceConverter.toMediaTray(pageSettings.getPaperSource().getKind());
        if (mediaTray == null)
            return;
        this.attributes.add(mediaTray);
    }

    private void addMediaSize() {

        if (!supportsAttribute(Media.class))
            return;
        // The paper size kind is mapped to a media size name; the Media category is checked
        // because MediaSizeName values belong to that category.
        MediaSizeName mediaSizeName = PaperSizeConverter.toMediaSize(pageSettings.getPaperSize().getKind()).getMediaSizeName();

        this.attributes.add(mediaSizeName);
    }

    private void addChromaticity() {
        if (!supportsAttribute(Chromaticity.class))
            return;
        if (pageSettings.isColor())
            this.attributes.add(Chromaticity.COLOR);
        else
            this.attributes.add(Chromaticity.MONOCHROME);
    }

    public void addOrientation(PageSettings page) {
        if (!supportsAttribute(OrientationRequested.class))
            return;
        if (page.isLandscape()) {
            this.attributes.add(OrientationRequested.LANDSCAPE);
        } else {
            this.attributes.add(OrientationRequested.PORTRAIT);
        }
    }

    private void addCopies() {
        if (!this.supportsAttribute(Copies.class))
            return;
        // The requested count is clamped to the maximum: 5 requested with a maximum of 3 gives
        // Copies(3).
        int cop = this.settings.getCopies();
        int max = this.settings.getMaximumCopies();
        if (cop > max) cop = max;
        this.attributes.add(new Copies(cop));
    }

    public void addResolution(PageSettings page) {
        if (!this.supportsAttribute(PrinterResolution.class))
            return;
        DeviceResolution resolution = page.getPrinterResolution();
        // The page's x and y values are passed with unit 100, which PrinterResolution defines as
        // dots per inch.
        this.attributes.add(new PrinterResolution(resolution.getX(), resolution.getY(), 100));
    }

    private void addSides() {
        if (!this.supportsAttribute(Sides.class))
            return;
        // Any duplex value other than -1 requests two-sided printing; -1, the value
        // PrintServiceSettings stores, gives one-sided.
        if (this.settings.getDuplex() != -1)
            this.attributes.add(Sides.DUPLEX);
        else
            this.attributes.add(Sides.ONE_SIDED);
    }

    /**
     * A linear search with Class.equals, so only the exact category class matches, not a subclass.
     */
    private boolean supportsAttribute(Class attributeClass) {
        for (Class cat : this.supportedCategories)
            if (attributeClass.equals(cat))
                return true;
        return false;
    }

    private void addPrintableArea() {
        if (!supportsAttribute(MediaPrintableArea.class))
            return;
        // Bounds are divided by 100 and given in inches, so they are treated as hundredths of an
        // inch: a width of 850 becomes 8.5 inches, anchored at the top-left origin.
        MediaPrintableArea mediaPrintableArea = new MediaPrintableArea(
                0,
                0,
                pageSettings.getBounds().getWidth() / 100f,
                pageSettings.getBounds().getHeight() / 100f,
                MediaPrintableArea.INCH);

        this.attributes.add(mediaPrintableArea);
    }

    public PrintRequestAttributeSet getAttributes() {
        return attributes;
    }
}
