/*
 * Static lookup tables turn numeric ids into PDF name tokens for page boxes, page modes, page
 * layouts and form field types. The static block fills all four maps once, when the class is first
 * used. Each getter looks its id up through MapHelper.tryConvert and casts the result to String.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.io.MapHelper;

final class PdfNameTables {
    /**
     * Keys are boxed Integers, and values are names that include the leading slash.
     */
    private static AttributeMap BOX_NAMES = new AttributeMap();
    private static AttributeMap PAGE_MODE_NAMES = new AttributeMap();
    private static AttributeMap PAGE_LAYOUT_NAMES = new AttributeMap();
    private static AttributeMap FIELD_TYPE_NAMES = new AttributeMap();

    static {
        initBoxNames();
        initPageModeNames();
        initPageLayoutNames();
        initFieldTypeNames();
    }

    static String getBoxName(int boxId) {
        return (String) MapHelper.tryConvert(BOX_NAMES, boxId);
    }

    static String getPageModeName(int modeId) {
        return (String) MapHelper.tryConvert(PAGE_MODE_NAMES, modeId);
    }

    static String getPageLayoutName(int layoutId) {
        return (String) MapHelper.tryConvert(PAGE_LAYOUT_NAMES, layoutId);
    }

    static String getFieldTypeName(int fieldTypeId) {
        return (String) MapHelper.tryConvert(FIELD_TYPE_NAMES, fieldTypeId);
    }

    /**
     * The private constructor leaves only the static members for use.
     */
    private PdfNameTables() {
    }

    /**
     * Box ids map as 0 MediaBox, 1 CropBox, 2 BleedBox, 3 TrimBox and 4 ArtBox. The array lists
     * each id followed by its name, not in id order.
     */
    private static void initBoxNames() {
        MapHelper.fillMaps(new Object[]
                {
                        Integer.valueOf(0), "/MediaBox",
                        Integer.valueOf(1), "/CropBox",
                        Integer.valueOf(2), "/BleedBox",
                        Integer.valueOf(4), "/ArtBox",
                        Integer.valueOf(3), "/TrimBox"
                }, BOX_NAMES, null);
    }

    /**
     * Page mode ids 0 to 4 map to UseNone, UseOutlines, UseThumbs, FullScreen and UseOC.
     */
    private static void initPageModeNames() {
        MapHelper.fillMaps(new Object[]
                {
                        Integer.valueOf(3), "/FullScreen",
                        Integer.valueOf(0), "/UseNone",
                        Integer.valueOf(4), "/UseOC",
                        Integer.valueOf(1), "/UseOutlines",
                        Integer.valueOf(2), "/UseThumbs"
                }, PAGE_MODE_NAMES, null);
    }

    /**
     * Layout ids 0 to 5 map to SinglePage, OneColumn, TwoColumnLeft, TwoColumnRight, TwoPageLeft
     * and TwoPageRight.
     */
    private static void initPageLayoutNames() {
        MapHelper.fillMaps(new Object[]
                {
                        Integer.valueOf(1), "/OneColumn",
                        Integer.valueOf(0), "/SinglePage",
                        Integer.valueOf(2), "/TwoColumnLeft",
                        Integer.valueOf(3), "/TwoColumnRight",
                        Integer.valueOf(4), "/TwoPageLeft",
                        Integer.valueOf(5), "/TwoPageRight"
                }, PAGE_LAYOUT_NAMES, null);
    }

    /**
     * Field type ids 0 to 3 map to Btn, Tx, Ch and Sig.
     */
    private static void initFieldTypeNames() {
        MapHelper.fillMaps(new Object[]
                {
                        Integer.valueOf(0), "/Btn",
                        Integer.valueOf(2), "/Ch",
                        Integer.valueOf(3), "/Sig",
                        Integer.valueOf(1), "/Tx"
                }, FIELD_TYPE_NAMES, null);
    }
}
