/*
 * Holds the job and device options for one named printer and keeps them in step with the print
 * service found for that name. Construction takes the registry's default printer and looks up its
 * PrintService. It then resets the page-range and copy defaults, lets PrintServiceSettings apply
 * the device's values, and reads PageSettings through IconReader. setPrinterName repeats the
 * lookup and reload for a new name while carrying the caller's job options across. The paper size,
 * resolution and tray lists are returned only while the registry reports the name as valid. Three
 * nested list classes give typed access over an ArrayNodeList, and HexWriter wraps the array of
 * installed printer names.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.Exceptions.Drawing.Printing.InvalidPrinterException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.attributes.OverloadIndex;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.collections.CollectionIterator;
import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.collections.SizedCollection;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.pages.PageSetup;
import com.aspose.imaging.internal.printservices.PrinterDeviceSettings;
import com.aspose.imaging.internal.printservices.PrinterRegistry;
import com.aspose.imaging.internal.printattributes.PrintServiceSettings;
import com.aspose.imaging.system.SerializableAttribute;

import javax.print.PrintService;

@SerializableAttribute
public class PrinterSettings implements DeepCloneable, Cloneable {
    /**
     * Evaluated before the constructor body, so the first service lookup uses the registry's
     * default printer name at that moment.
     */
    private String printerName = PrinterRegistry.getDefaultPrinterName();
    private String outputFile;

    private short copies;
    private int maximumPage;
    private int minimumPage;
    private int fromPage;
    private int toPage;
    private boolean collate;
    private int printRange;
    private int maximumCopies;
    private boolean duplex;
    private boolean printToFile;
    private int landscapeAngle;
    private boolean reversePrint;
    /**
     * These three lists start null through resetDefaults and stay null until a setter assigns
     * them.
     */
    private PaperSizeList paperSizes;
    private Vector2List resolutions;
    private TrayList trays;
    private PageSettings settings;
    private int paperSource;
    private boolean color;
    private PageSetup pageSetup;
    /**
     * Print service matching printerName; it is replaced when setPrinterName finds a new one, and
     * createSettings builds device settings from it.
     */
    private PrintService service;

    public PrinterSettings() {
        // The print service is looked up from the initial printer name; setPrinterName replaces
        // it when the name changes.
        this.service = PrinterRegistry.findService(printerName);
        // Runs before applyTo so that anything applyTo sets on this object is not reset
        // afterwards.
        resetDefaults();

        PrintServiceSettings sett = PrintServiceSettings.of(this.service);
        sett.applyTo(this);
        // Loaded last, so the reader receives this object with the service's values already
        // applied.
        settings = IconReader.create(this, service).load().getPageSettings();
    }
    
    /**
     * Clears the cached lists and page settings and sets the job defaults: pages 1 to 9999 for
     * both the allowed bounds and the selected range, one copy, collated. Duplex, print range and
     * the other fields keep their current values.
     */
    private void resetDefaults() {
        this.paperSizes = null;
        this.resolutions = null;
        this.trays = null;
        this.settings = null;

        this.minimumPage = 1;
        this.fromPage = 1;
        this.maximumPage = 9999;
        this.toPage = 9999;
        this.copies = 1;
        this.collate = true;
    }

    public boolean isDuplex() {
        return duplex;
    }

    public void setDuplex(boolean value) {
        duplex = value;
    }

    public boolean isCollate() {
        return collate;
    }

    public void setCollate(boolean value) {
        collate = value;
    }

    public short getCopies() {
        return copies;
    }

    /**
     * Zero is accepted; only a negative count throws, and then copies keeps its previous value,
     * e.g. setCopies((short) -3) raises ArgumentException.
     */
    public void setCopies(short value) {
        if (value < 0) {
            throw new ArgumentException("The value of the Copies property is less than zero.");
        }

        copies = value;
    }

    public PageSettings getSettings() {
        return settings;
    }

    public void setResolutions(Vector2List value) {
        this.resolutions = value;
    }

    /**
     * Returns the first listed paper size when the list exists and is non-empty; a null or empty
     * list yields a newly built fixed Vector2 instead.
     */
    Vector2 getDefaultPaperSize() {
        if ((paperSizes != null) && (paperSizes.size() > 0)) {
            return paperSizes.get(0);
        }

        return new Vector2(200, 200, -3);
    }

    public void setPaperSizes(PaperSizeList value) {
        paperSizes = value;
    }

    public int getPaperSource() {
        return paperSource;
    }

    public void setPaperSource(int value) {
        paperSource = value;
    }

    public int getFromPage() {
        return fromPage;
    }

    /**
     * As with the other page setters, only negative numbers are rejected. The value is not
     * compared with toPage, minimumPage or maximumPage, so fromPage 50 with toPage 10 is stored as
     * given.
     */
    public void setFromPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the FromPage property is less than zero");
        }

        fromPage = value;
    }

    /**
     * Each call wraps the name array that the registry returns at that moment in a new HexWriter.
     */
    public static HexWriter getPrinterNames() {
        return new HexWriter(PrinterRegistry.getPrinterNames());
    }

    /**
     * Compared against the registry's current default, so the result can change if the system
     * default changes after this object was built.
     */
    public boolean isDefaultPrinter() {
        return StringUtils2.areEqual(printerName, PrinterRegistry.getDefaultPrinterName());
    }

    public boolean isColor() {
        return color;
    }

    /**
     * Queries the registry again on every call; the list getters depend on this check.
     */
    public boolean isValidPrinter() {
        return PrinterRegistry.isValidPrinter(printerName);
    }

    public int getLandscapeAngle() {
        return landscapeAngle;
    }

    public int getMaximumCopies() {
        return maximumCopies;
    }

    public void setMaximumCopies(int value) {
        maximumCopies = value;
    }

    public int getMaximumPage() {
        return maximumPage;
    }

    public void setMaximumPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the MaximumPage property is less than zero");
        }

        maximumPage = value;
    }

    public int getMinimumPage() {
        return minimumPage;
    }

    public void setMinimumPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the MinimumPage property is less than zero");
        }

        minimumPage = value;
    }

    /**
     * Throws InvalidPrinterException for a name the registry does not recognize, even if a list
     * was set earlier; with a valid name the result can still be null if nothing assigned it.
     */
    public Vector2List getResolutions() {
        if (!isValidPrinter()) {
            throw new InvalidPrinterException(this);
        }

        return resolutions;
    }

    /**
     * Same validity check as getResolutions.
     */
    public TrayList getTrays() {
        if (!isValidPrinter()) {
            throw new InvalidPrinterException(this);
        }

        return trays;
    }

    public void setTrays(TrayList value) {
        trays = value;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String value) {
        outputFile = value;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String value) {

        // No-op when the name is unchanged, so the service lookup and the settings reload run only
        // on a real change.
        if (StringUtils2.areEqual(printerName, value)) {
            return;
        }

        // The name is assigned before the try block, so it stays changed even if the lookup or
        // reload below throws.
        printerName = value;
        // Job options chosen by the caller survive reloading the printer's settings.
        String oldOutputFile = getOutputFile();
        boolean oldColate = isCollate();
        short oldCopies = getCopies();
        int oldFromPage = getFromPage();
        int oldToPage = getToPage();

        try {
            // Any exception from the lookup, applyTo or the reload is caught and discarded; in
            // that case the saved job options are not written back, and whatever applyTo had
            // already set remains.
            service = PrinterRegistry.findService(printerName);
            PrintServiceSettings ps = PrintServiceSettings.of(printerName);
            ps.applyTo(this);

            // Page settings are read through the service found for the new name.
            settings = IconReader.create(this, service).load().getPageSettings();

            // Written back after applyTo and the reload so those steps cannot override the
            // caller's output file, collation, copy count or page range; e.g. copies set to 3
            // before switching printers is still 3 afterwards.
            this.outputFile = oldOutputFile;
            this.collate = oldColate;
            this.copies = oldCopies;
            this.fromPage = oldFromPage;
            this.toPage = oldToPage;
        } catch (Exception ex) {

        }
    }

    public PaperSizeList getPaperSizes() {
        if (!isValidPrinter()) {
            throw new InvalidPrinterException(this);
        }

        return paperSizes;
    }

    public int getPrintRange() {
        return printRange;
    }

    public void setPrintRange(int value) {
        // Only 0, 1 and 2 pass; any other value throws InvalidEnumArgumentException before the
        // field is written, so printRange keeps its old value.
        switch (value) {
        case 0:
        case 1:
        case 2: {
            break;
        }
        default:
            throw new InvalidEnumArgumentException("The value of the PrintRange property is not one of the PrintRange values");
        }

        printRange = value;
    }

    public boolean isReversePrint() {
        return reversePrint;
    }

    public void setReversePrint(boolean value) {
        reversePrint = value;
    }

    public boolean isPrintToFile() {
        return printToFile;
    }

    public void setPrintToFile(boolean value) {
        printToFile = value;
    }

    public int getToPage() {
        return toPage;
    }

    public void setToPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the ToPage property is less than zero");
        }

        toPage = value;
    }

    @Override
    public Object deepClone() {
        // clone cannot throw CloneNotSupportedException here because the class implements
        // Cloneable; the checked exception is wrapped only to fit this signature.
        try {
            return clone();

        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {

        // Object.clone copies each field as is, so the copy shares the list objects, page
        // settings, page setup and print service with this instance.
        PrinterSettings clone = (PrinterSettings) super.clone();
        return clone;
    }

    public GraphicsRenderer createRenderer() {
        throw new NotImplementedException();
    }

    public GraphicsRenderer createRenderer(boolean visible) {
        throw new NotImplementedException();
    }

    public GraphicsRenderer createRenderer(PageSettings settings) {
        throw new NotImplementedException();
    }

    public GraphicsRenderer createRenderer(PageSettings settings, boolean isDefault) {
        throw new NotImplementedException();
    }

    public boolean isSupported(BaseImage image) {
        throw new NotImplementedException();
    }

    public boolean isSupported(ImageFormat value) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        return StringUtils2.concat(new Object[]{"Printer [PrinterSettings ", printerName, " Copies=", copies, " Collate=", collate, " Duplex=", duplex, " FromPage=", fromPage, " LandscapeAngle=", landscapeAngle, " MaximumCopies=", maximumCopies, " OutputPort=", " ToPage=", toPage, "]"});
    }

    public PrintService getService() {
        return this.service;
    }

    /**
     * Built from the current service, so device settings follow the latest successful
     * setPrinterName.
     */
    PrinterDeviceSettings createSettings(PageSettings value) {
        return new PrinterDeviceSettings(service);
    }

    public boolean isPrintable() {
        return true;
    }

    /**
     * Growable wrapper that exposes the printer-name array as a sized collection; it reports
     * itself as unsynchronized and is its own sync root.
     */
    public static class HexWriter implements SizedCollection, OdXmlElement {
        private String[] names;

        public HexWriter(String[] names) {
            this.names = names;
        }

        @Override
        public int size() {
            return names.length;
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }

        @Override
        public Object getSyncRoot() {
            return this;
        }

        /**
         * Indexes the array directly; an index outside 0 to size()-1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getName(int index) {
            return names[index];
        }

        /**
         * Returns the count after adding, not the index of the new name.
         */
        public int addName(String value) {
            // Grow the backing array by one slot and append the name.
            String[] arr = new String[this.size() + 1];
            this.copyToArray(ArrayFactory.wrap((Object) arr), 0);
            // size() still returns the old length here because names is replaced only on the next
            // line; with two names the value lands at index 2 and the method returns 3.
            arr[this.size()] = value;

            names = arr;
            return this.size();
        }

        /**
         * Copies every name into arrType starting at offset variable; System.arraycopy throws if
         * arrType is too short to hold them all from that offset.
         */
        public void copyTo(String[] arrType, int variable) {
            System.arraycopy(names, 0, arrType, variable, names.length);
        }

        @Override
        public CollectionIterator iterator() {
            return ArrayFactory.wrap((Object) names).iterator();
        }

        @Override
        public void copyToArray(ArrayFactory array, int index) {
            ArrayFactory.wrap((Object) names).copyTo(array, index);
        }
    }

    /**
     * Typed view over an ArrayNodeList of Vector2 paper sizes; Vector2List and TrayList below
     * follow the same pattern for PrinterResolution and PaperTray entries.
     */
    public static class PaperSizeList implements SizedCollection, OdXmlElement {
        private final ArrayNodeList elements = new ArrayNodeList();

        /**
         * Adds each array element in order; a null array throws NullPointerException from the
         * enhanced for loop.
         */
        public PaperSizeList(Vector2[] items) {
            for (Vector2 item : items) {
                elements.add(item);
            }
        }

        @Override
        public int size() {
            return elements.size();
        }

        @Override
        @Toggle
        public boolean isSynchronized() {
            return false;
        }

        @Override
        @Toggle
        public Object getSyncRoot() {
            return this;
        }

        @OverloadIndex(value = 0x1)
        public int add(Vector2 value) {
            return elements.add(value);
        }

        public void copyTo(Vector2[] array, int index) {
            throw new NotImplementedException();
        }

        /**
         * An entry that is not a Vector2, including a null one, comes back as null instead of
         * causing a ClassCastException.
         */
        public Vector2 get(int index) {
            Object ret = elements.get(index);
            return (ret instanceof Vector2) ? (Vector2) ret : null;
        }

        @Override
        public CollectionIterator iterator() {
            return elements.iterator();
        }

        @Override
        @Toggle
        public void copyToArray(ArrayFactory array, int index) {
            elements.copyTo(array, index);
        }

        void clear() {
            elements.clear();
        }
    }

    public static class Vector2List implements SizedCollection, OdXmlElement {
        private final ArrayNodeList elements = new ArrayNodeList();

        public Vector2List(PrinterResolution[] items) {
            for (PrinterResolution item : items) {
                elements.add(item);
            }
        }

        @Override
        public int size() {
            return elements.size();
        }

        @Override
        @Toggle
        public boolean isSynchronized() {
            return false;
        }

        @Override
        @Toggle
        public Object getSyncRoot() {
            return this;
        }

        @OverloadIndex(value = 0x1)
        public int add(PrinterResolution value) {
            return elements.add(value);
        }

        public void copyTo(PrinterResolution[] array, int index) {
            throw new NotImplementedException();
        }

        /**
         * Returns null for any entry that is not a PrinterResolution instead of failing on the
         * cast.
         */
        public PrinterResolution get(int index) {
            Object ret = elements.get(index);
            return (ret instanceof PrinterResolution) ? (PrinterResolution) ret : null;
        }

        @Override
        public CollectionIterator iterator() {
            return elements.iterator();
        }

        @Override
        @Toggle
        public void copyToArray(ArrayFactory array, int index) {
            elements.copyTo(array, index);
        }

        void clear() {
            elements.clear();
        }
    }

    public static class TrayList implements SizedCollection, OdXmlElement {
        private final ArrayNodeList elements = new ArrayNodeList();

        public TrayList(PaperTray[] items) {
            for (PaperTray item : items) {
                elements.add(item);
            }
        }

        @Override
        public int size() {
            return elements.size();
        }

        @Override
        @Toggle
        public boolean isSynchronized() {
            return false;
        }

        @Override
        @Toggle
        public Object getSyncRoot() {
            return this;
        }

        @OverloadIndex(value = 0x1)
        public int add(PaperTray value) {
            return elements.add(value);
        }

        public void copyTo(PaperTray[] array, int index) {
            throw new NotImplementedException();
        }

        /**
         * Returns null for any entry that is not a PaperTray instead of failing on the cast.
         */
        public PaperTray get(int index) {
            Object ret = elements.get(index);
            return (ret instanceof PaperTray) ? (PaperTray) ret : null;
        }

        @Override
        public CollectionIterator iterator() {
            return elements.iterator();
        }

        @Override
        @Toggle
        public void copyToArray(ArrayFactory array, int index) {
            elements.copyTo(array, index);
        }

        void clear() {
            elements.clear();
        }
    }
}
