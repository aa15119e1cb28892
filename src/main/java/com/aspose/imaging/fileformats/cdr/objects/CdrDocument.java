package com.aspose.imaging.fileformats.cdr.objects;

import com.aspose.imaging.fileformats.cdr.types.CdrTextCollection;
import com.aspose.imaging.imageloadoptions.CdrLoadOptions;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pixel.StreamContainerDictionary;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * CDR document container.
 */
public class CdrDocument extends CdrObjectContainer {
    /**
     * Each map is keyed by an int id. Entries that are CdrDictionaryItem are disposed when the
     * document is released.
     */
    private final IntKeyedMap<CdrArrow> arrows;
    private final IntKeyedMap<CdrBmp> bmps;
    private final IntKeyedMap<CdrBmp> bmpMasks;
    private final IntKeyedMap<CdrFill> fills;
    private final IntKeyedMap<CdrFont> fonts;
    private final IntKeyedMap<CdrOutline> outLines;
    private final IntKeyedMap<CdrPattern> patterns;
    private final IntKeyedMap<CdrStyle> styles;
    private final List<CdrSpnd> textIndexes;
    private final CdrTextCollection texts;
    private final IntKeyedMap<CdrVectorPattern> vectorPatterns;
    private final StreamContainerDictionary dataSource;
    private final CdrLoadOptions loadOptions;
    /**
     * Version, page size and page count stay at zero until the reader sets them.
     */
    private int version;
    private double pageWidth;
    private double pageHeight;
    private int pageCount;

    /**
     * Creates a new document instance.
     *
     * @param loadOptions The load options.
     * @param data        The data storage from cdr document.
     */
    CdrDocument(CdrLoadOptions loadOptions, StreamContainerDictionary data) {
        this.arrows = new IntKeyedMap<CdrArrow>();
        this.bmps = new IntKeyedMap<CdrBmp>();
        this.bmpMasks = new IntKeyedMap<CdrBmp>();
        this.fills = new IntKeyedMap<CdrFill>();
        this.fonts = new IntKeyedMap<CdrFont>();
        this.outLines = new IntKeyedMap<CdrOutline>();
        this.patterns = new IntKeyedMap<CdrPattern>();
        this.styles = new IntKeyedMap<CdrStyle>();
        this.textIndexes = new List<CdrSpnd>();
        this.texts = new CdrTextCollection();
        this.vectorPatterns = new IntKeyedMap<CdrVectorPattern>();
        // A null options argument is replaced with defaults, so getLoadOptions never returns null.
        if (loadOptions == null) {
            loadOptions = new CdrLoadOptions();
        }

        this.loadOptions = loadOptions;
        // The data source is stored as given and is not disposed by this class.
        this.dataSource = data;
    }

    /**
     * Creates the document instance.
     *
     * @param loadOptions The load options.
     * @param data        The data storage from cdr document.
     * @return Created document instance.
     */
    public static CdrDocument create(CdrLoadOptions loadOptions, StreamContainerDictionary data) {
        return new CdrDocument(loadOptions, data);
    }

    /**
     * The list of arrow objects.
     *
     * @return The list of arrow objects.
     */
    public final IntKeyedMap<CdrArrow> getArrows() {
        return this.arrows;
    }

    /**
     * The list of fill objects.
     *
     * @return The list of fill objects.
     */
    public final IntKeyedMap<CdrFill> getFills() {
        return this.fills;
    }

    /**
     * The list of fill outline objects.
     *
     * @return The list of outline objects.
     */
    public final IntKeyedMap<CdrOutline> getOutLines() {
        return this.outLines;
    }

    /**
     * The list of bitmap objects.
     *
     * @return The list of bitmap objects.
     */
    public final IntKeyedMap<CdrBmp> getBmps() {
        return this.bmps;
    }

    /**
     * The list of bitmap mask objects.
     *
     * @return The list of bitmap objects.
     */
    public final IntKeyedMap<CdrBmp> getBmpMasks() {
        return this.bmpMasks;
    }

    /**
     * The list of text font objects.
     *
     * @return The list of fonts objects.
     */
    public final IntKeyedMap<CdrFont> getFonts() {
        return this.fonts;
    }

    /**
     * The list of style objects.
     *
     * @return The list of style objects.
     */
    public final IntKeyedMap<CdrStyle> getStyles() {
        return this.styles;
    }

    /**
     * The list of text strings objects.
     *
     * @return The list of text strings objects.
     */
    public final CdrTextCollection getTexts() {
        return this.texts;
    }

    /**
     * The list of pattern objects.
     *
     * @return The list of pattern objects.
     */
    public final IntKeyedMap<CdrPattern> getPatterns() {
        return this.patterns;
    }

    /**
     * The list of vector pattern objects.
     *
     * @return The list of vector pattern objects.
     */
    public final IntKeyedMap<CdrVectorPattern> getVectorPatterns() {
        return this.vectorPatterns;
    }

    /**
     * The list of page text objects.
     *
     * @return The list of page text objects.
     */
    public final java.util.List<CdrSpnd> getTextIndexes() {
        // Returns the text index list through List.toJava. getTextIndexList below gives the
        // internal list itself.
        return List.toJava(this.textIndexes);
    }

    /**
     * This is the internal list, so changes made through it affect the document directly.
     */
    public final List<CdrSpnd> getTextIndexList() {
        return this.textIndexes;
    }

    /**
     * The document version.
     *
     * @return The version of document.
     */
    public final int getVersion() {
        return this.version;
    }

    /**
     * The document version.
     *
     * @param value The document version.
     */
    public final void setVersion(int value) {
        this.version = value;
    }

    /**
     * The page width.
     *
     * @return The page width.
     */
    public final double getPageWidth() {
        return this.pageWidth;
    }

    /**
     * The page width.
     *
     * @param value The page width.
     */
    public final void setPageWidth(double value) {
        this.pageWidth = value;
    }

    /**
     * The page height.
     *
     * @return The page height.
     */
    public final double getPageHeight() {
        return this.pageHeight;
    }

    /**
     * The page height.
     *
     * @param value The page height.
     */
    public final void setPageHeight(double value) {
        this.pageHeight = value;
    }

    /**
     * The count of pages in the document.
     *
     * @return The count of pages in the document.
     */
    public final int getPageCount() {
        return this.pageCount;
    }

    /**
     * The count of pages in the document.
     *
     * @param value The count of pages in the document.
     */
    public final void setPageCount(int value) {
        // CdrImage reads this count by version: from version 400 it exposes one page fewer than
        // stored here.
        this.pageCount = value;
    }

    /**
     * The load options.
     *
     * @return The load options
     */
    public final CdrLoadOptions getLoadOptions() {
        return this.loadOptions;
    }

    /**
     * The cdr document data source.
     *
     * @return The cdr document data source.
     */
    public final StreamContainerDictionary getDataSource() {
        return this.dataSource;
    }

    /**
     * Finds the page with the given identifier.
     *
     * @param pageId The page identifier.
     * @return The page object, or null if there is none.
     */
    public final CdrPage findPageById(int pageId) {
        // Only direct children are searched, so pages nested deeper are not found. The first page
        // with a matching id wins. Null is returned when nothing matches or there are no children.
        Iterator<CdrObject> iter = this.getChildrenList().iterator();
        // The iterator is disposed in finally, so an exception inside the loop still releases it.
        // This needs the list's iterator to be IDisposable.
        try {
            while (iter.hasNext()) {
                CdrObject item = iter.next();
                if (ValueConverter.is(item, CdrPage.class)) {
                    final CdrPage page = (CdrPage) item;
                    if (page.getId() == pageId) {
                        return page;
                    }
                }
            }
        } finally {
            ((IDisposable) iter).dispose();
        }
        return null;
    }

    /**
     * Releases unmanaged and - optionally - managed resources
     */
    @Override
    protected void releaseManagedResources() {
        // Dictionary items are disposed before the base class closes the child object tree.
        disposeItems(this.arrows);
        disposeItems(this.bmps);
        disposeItems(this.bmpMasks);
        disposeItems(this.fills);
        disposeItems(this.fonts);
        disposeItems(this.outLines);
        disposeItems(this.patterns);
        disposeItems(this.styles);
        disposeItems(this.vectorPatterns);
        // Text indexes are only cleared, not disposed.
        this.textIndexes.clear();
        super.releaseManagedResources();
    }

    /**
     * Entries that are not CdrDictionaryItem are dropped without disposal. If one dispose call
     * throws, the map is not cleared.
     */
    private static <T> void disposeItems(IntKeyedMap<T> items) {
        for (IntKeyedMap.IntKeyEntry<T> entry : items) {
            T item = entry.getValue();
            CdrDictionaryItem dispItem = ValueConverter.tryCast(item, CdrDictionaryItem.class);
            if (dispItem != null) {
                dispItem.dispose();
            }
        }
        items.clear();
    }
}
