package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.Exceptions.Drawing.Printing.InvalidPrinterException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.common.StringHelper;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.printutils.PrintBuilder;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Specifies settings that apply to a single printed page.
 */
@SerializableAttribute
public class PageSettings implements DeepCloneable {
    /**
     * Getters throw InvalidPrinterException while the printer is invalid; setters never check the
     * printer.
     */
    private boolean color;

    private boolean landscape;

    private Vector2 paperSize;

    private PaperSource paperSource;

    private PrinterResolution printerResolution;

    /**
     * Starts at zero on every side. The constructors never copy margins from the printer defaults,
     * so applyMargins or setMargins must set them.
     */
    private Margins margins = new Margins(0, 0, 0, 0);

    /**
     * Fixed at 16 for every instance; there is no setter.
     */
    private final float stepX = 16;

    private final float stepY = 16;

    private RectangleD printableArea;

    private PrinterSettings printer;

    /**
     * Initializes a new instance of the {@code PageSettings} class using the default printer.
     */
    public PageSettings() {
        this(new PrinterSettings());
    }

    /**
     * Initializes a new instance of the {@code PageSettings} class using the specified printer.
     *
     * @param printer The printer to use.
     */
    public PageSettings(PrinterSettings printer) {
        this.printer = printer;

        // Copies fields from the printer's default settings when they exist. The objects are
        // shared, not copied, and without defaults the fields stay null or false.
        if (printer.getDefaultPageSettings() != null) {
            color = printer.getDefaultPageSettings().color;
            landscape = printer.getDefaultPageSettings().landscape;
            paperSize = printer.getDefaultPageSettings().paperSize;
            paperSource = printer.getDefaultPageSettings().paperSource;
            printerResolution = printer.getDefaultPageSettings().printerResolution;
            printableArea = printer.getDefaultPageSettings().printableArea;
        }
    }

    /**
     * Used by deepClone; margins are not a parameter, so callers set them afterwards.
     */
    PageSettings(PrinterSettings printer, boolean color, boolean landscape, Vector2 paperSize, PaperSource paperSource,
            PrinterResolution printerResolution) {
        setPrinter(printer);
        this.color = color;
        this.landscape = landscape;
        this.paperSize = paperSize;
        this.paperSource = paperSource;
        this.printerResolution = printerResolution;
        this.printableArea = getPrintableArea();
    }

    /**
     * Gets the bounds of the paper; width and height are swapped in landscape orientation.
     *
     * @return Returns the bounds of the paper.
     */
    public IntRect getPaperBounds()  {
        // Does not check the printer. With landscape, 827 x 1167 becomes 1167 x 827.
        int width = paperSize.getWidth(), height = paperSize.getHeight();
        if (landscape) {
            int temp = width;
            width = height;
            height = temp;
        }

        return new IntRect(0, 0, width, height);
    }

    /**
     * Gets a value indicating whether the page is printed in color.
     *
     * @return <code>true</code> if the page is printed in color; otherwise, <code>false</code>.
     */
    public boolean getColor() {
        // Reading the colour requires a valid printer, even though writing it does not.
        if (!printer.isValid()) {
            throw new InvalidPrinterException(printer);
        }
        return color;
    }

    /**
     * Sets a value indicating whether the page is printed in color.
     *
     * @param color <code>true</code> if the page is printed in color; otherwise, <code>false</code>.
     */
    public void setColor(boolean color) {
        this.color = color;
    }

    /**
     * Gets a value indicating whether the page is printed in landscape or portrait orientation.
     *
     * @return <code>true</code> if the page is printed in landscape orientation; otherwise, <code>false</code>.
     */
    public boolean getLandscape() {
        if (!printer.isValid()) {
            throw new InvalidPrinterException(printer);
        }
        return landscape;
    }

    /**
     * Sets a value indicating whether the page is printed in landscape or portrait orientation.
     *
     * @param landscape <code>true</code> if the page is printed in landscape orientation; otherwise, <code>false</code>.
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Gets the margins for this page.
     *
     * @return Margins for the page.
     */
    public Margins getMargins() {
        if (!printer.isValid()) {
            throw new InvalidPrinterException(printer);
        }
        return margins;
    }

    /**
     * Sets the margins for this page.
     *
     * @param margins Margins for the page.
     */
    public void setMargins(Margins margins) {
        this.margins = margins;
    }

    /**
     * Gets the size of the page.
     *
     * @return Size of the paper for the page.
     */
    public Vector2 getPaperSize() {
        if (!printer.isValid()) {
            throw new InvalidPrinterException(printer);
        }
        return paperSize;
    }

    /**
     * Sets the size of the page; null is ignored.
     *
     * @param paperSize Size of the paper for the page.
     */
    public void setPaperSize(Vector2 paperSize) {
        if (paperSize != null) {
            this.paperSize = paperSize;
        }
    }

    /**
     * Gets the page's paper source.
     *
     * @return The Paper source.
     */
    public PaperSource getPaperSource() {
        if (!printer.isValid()) {
            throw new InvalidPrinterException(printer);
        }
        return paperSource;
    }

    /**
     * Sets the page's paper source; null is ignored.
     *
     * @param source The paper source.
     */
    public void setPaperSource(PaperSource source) {
        if (source != null) {
            paperSource = source;
        }
    }

    /**
     * Gets the page's printer resolution.
     *
     * @return The printer's resolution.
     */
    public PrinterResolution getPrinterResolution() {
        if (!printer.isValid()) {
            throw new InvalidPrinterException(printer);
        }
        return printerResolution;
    }

    /**
     * Sets the page's printer resolution; null is ignored.
     *
     * @param resolution The printer's resolution.
     */
    public void setPrinterResolution(PrinterResolution resolution) {
        if (resolution != null) {
            printerResolution = resolution;
        }
    }

    /**
     * Gets the {@code PrinterSettings} for the page.
     *
     * @return The {@code PrinterSettings}.
     */
    public PrinterSettings getPrinter() {
        return printer;
    }

    /**
     * Sets the {@code PrinterSettings} for the page.
     *
     * @param printer The {@code PrinterSettings}.
     */
    public void setPrinter(PrinterSettings printer) {
        this.printer = printer;
    }

    /**
     * Gets the step along the x axis.
     *
     * @return The step along the x axis.
     */
    public float getStepX() {
        return stepX;
    }

    /**
     * Gets the step along the y axis.
     *
     * @return The step along the y axis.
     */
    public float getStepY() {
        return stepY;
    }

    /**
     * Gets the printable area.
     * @return The printable area.
     */
    public RectangleD getPrintableArea() {
        return printableArea;
    }

    /**
     * Sets the printable area.
     * @param printableArea The printable area.
     */
    void setPrintableArea(RectangleD printableArea) {
        this.printableArea = printableArea;
    }

    /**
     * Creates a deep copy of the current instance.
     *
     * @return The deep copy.
     */
    @Override
    public Object deepClone() {
        // Resolution, paper source and paper size are rebuilt as new objects. The printer settings
        // object is shared between the original and the clone.
        PrinterResolution printerResolution = null;
        PaperSource paperSource = null;
        Vector2 pageSettings = null;

        if (this.printerResolution != null) {
            printerResolution = new PrinterResolution(this.printerResolution.getX(), this.printerResolution.getY(),
                    this.printerResolution.getKind());
        }

        if (this.paperSource != null) {
            paperSource = new PaperSource(this.paperSource.getKind(), this.paperSource.getSourceName());
        }

        if (this.paperSize != null) {
            pageSettings = new Vector2(paperSize.getName(), paperSize.getWidth(), paperSize.getHeight());
            // The kind is copied after construction.
            pageSettings.setKind(paperSize.getKind());
        }
        final PageSettings clone = new PageSettings(printer, color, landscape, pageSettings, paperSource, printerResolution);
        // Margins are cloned separately because the constructor above does not take them.
        clone.setMargins((Margins) margins.deepClone());
        clone.setPrintableArea(printableArea);
        return clone;
    }

    /**
     * Retrieves a string that contains the values of the current instance.
     *
     * @return The string that contains the values of the current instance.
     */
    @Override
    public String toString() {
        String str = "[PageSettings: Color={0}";

        str = StringHelper.concat(str, ", Landscape={1}");
        str = StringHelper.concat(str, ", Margins={2}");
        str = StringHelper.concat(str, ", PaperSize={3}");
        str = StringHelper.concat(str, ", PaperSource={4}");
        str = StringHelper.concat(str, ", PrinterResolution={5}");
        str = StringHelper.concat(str, "]");
        // Placeholders 0 to 5 follow the order of this array.
        return StringHelper.format(str, new Object[]{color, landscape, margins, paperSize, paperSource, printerResolution});
    }

    /**
     * Gets the paper bounds. The specified builder is not used.
     *
     * @param builder The builder.
     * @return Bounds of the paper.
     */
    IntRect getPaperBoundsFor(PrintBuilder builder) {
        return getPaperBounds();
    }
}
