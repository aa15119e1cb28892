/*
 * Gathers the whole state read from a CMX file in one mutable object. It holds identity fields
 * (name, label, index, count) and the bounds. It holds eleven one-based lookup tables: fonts,
 * colors, palettes, arrow transforms, line styles, style ids, int pairs, arrow specs, two tables
 * of raster image lists, and procedures. It also holds a flat raster image list and the current
 * paragraph style, transform holder and font. Bounds is the only value copied on both read and
 * write; every other setter stores the caller's reference as is.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxParagraphStyle;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents entire CMX file state
 *
 */
public class CmxGraphicsState {
    private String name;
    private String label;
    private int index;
    private int count;
    /**
     * Starts as a fresh RectangleF, so getBounds can be called before setBounds without a null
     * dereference.
     */
    private RectangleF bounds = new RectangleF();

    /**
     * Every table field stays null until its setter runs, so any lookup made through a getter
     * before then throws NullPointerException. Once set, the table is shared by reference, so
     * entries written through getFonts().set(...) are visible to every holder.
     */
    private CmxIndexedTable<CmxFontSpec> fonts;
    private CmxIndexedTable<CmxColor> colors;
    /**
     * Each palette entry is a whole int array, so one table index yields a full palette rather
     * than a single value.
     */
    private CmxIndexedTable<int[]> palettes;
    private CmxIndexedTable<CmxArrowTransform> transforms;
    private CmxIndexedTable<CmxLineStyleSpec> lineStyles;
    private CmxIndexedTable<CmxStyleIds> styleIds;
    private CmxIndexedTable<CmxIntPair> pairs;
    private CmxIndexedTable<CmxArrowSpec> arrowSpecs;
    private CmxIndexedTable<List<CmxRasterImage>> rasterImageLists;
    private CmxIndexedTable<List<CmxRasterImage>> altRasterImages;
    private CmxIndexedTable<CmxProcedure> procedures;
    /**
     * A plain list with no one-based indexing, unlike the two raster image tables above.
     */
    private List<CmxRasterImage> rasterImages;

    private CmxParagraphStyle paragraphStyle;
    /**
     * Kept in a holder so that code sharing this holder sees a matrix replaced through setMatrix,
     * without this field itself changing.
     */
    private CmxMatrixHolder transform;
    private CmxFontSpec font;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final RectangleF getBounds() {
        // Returns a copy, so changes the caller makes to the result do not alter the stored
        // bounds.
        return bounds.Clone();
    }

    public final void setBounds(RectangleF value) {
        // Copies the argument, so later edits to the caller's rectangle do not leak in. A null
        // argument throws NullPointerException at the Clone call.
        bounds = value.Clone();
    }

    public final CmxIndexedTable<CmxFontSpec> getFonts() {
        return fonts;
    }

    public final void setFonts(CmxIndexedTable<CmxFontSpec> value) {
        fonts = value;
    }

    public final CmxIndexedTable<CmxColor> getColors() {
        return colors;
    }

    public final void setColors(CmxIndexedTable<CmxColor> value) {
        colors = value;
    }

    public final CmxIndexedTable<int[]> getPalettes() {
        return palettes;
    }

    public final void setPalettes(CmxIndexedTable<int[]> value) {
        palettes = value;
    }

    public final CmxIndexedTable<CmxArrowTransform> getTransforms() {
        return transforms;
    }

    public final void setTransforms(CmxIndexedTable<CmxArrowTransform> value) {
        transforms = value;
    }

    public final CmxIndexedTable<CmxLineStyleSpec> getLineStyles() {
        return lineStyles;
    }

    public final void setLineStyles(CmxIndexedTable<CmxLineStyleSpec> value) {
        lineStyles = value;
    }

    public final CmxIndexedTable<CmxStyleIds> getStyleIds() {
        return styleIds;
    }

    public final void setStyleIds(CmxIndexedTable<CmxStyleIds> value) {
        styleIds = value;
    }

    public final CmxIndexedTable<CmxIntPair> getPairs() {
        return pairs;
    }

    public final void setPairs(CmxIndexedTable<CmxIntPair> value) {
        pairs = value;
    }

    public final CmxIndexedTable<CmxArrowSpec> getArrowSpecs() {
        return arrowSpecs;
    }

    public final void setArrowSpecs(CmxIndexedTable<CmxArrowSpec> value) {
        arrowSpecs = value;
    }

    public final CmxIndexedTable<List<CmxRasterImage>> getRasterImageLists() {
        return rasterImageLists;
    }

    public final void setRasterImageLists(CmxIndexedTable<List<CmxRasterImage>> value) {
        rasterImageLists = value;
    }

    public final CmxIndexedTable<List<CmxRasterImage>> getAltRasterImages() {
        return altRasterImages;
    }

    public final void setAltRasterImages(CmxIndexedTable<List<CmxRasterImage>> value) {
        altRasterImages = value;
    }

    public final CmxIndexedTable<CmxProcedure> getProcedures() {
        return procedures;
    }

    public final void setProcedures(CmxIndexedTable<CmxProcedure> value) {
        procedures = value;
    }

    public final List<CmxRasterImage> getRasterImages() {
        return rasterImages;
    }

    public final void setRasterImages(List<CmxRasterImage> value) {
        rasterImages = value;
    }

    public final CmxParagraphStyle getParagraphStyle() {
        return paragraphStyle;
    }

    public final void setParagraphStyle(CmxParagraphStyle value) {
        paragraphStyle = value;
    }

    public final CmxMatrixHolder getTransform() {
        return transform;
    }

    public final void setTransform(CmxMatrixHolder value) {
        transform = value;
    }

    public final CmxFontSpec getFont() {
        return font;
    }

    public final void setFont(CmxFontSpec value) {
        font = value;
    }
}
