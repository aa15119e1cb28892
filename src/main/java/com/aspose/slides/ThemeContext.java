/*
 * Holds per-theme state: a style set, a colour table, a map from font faces to package parts, and
 * a map of image bytes keyed by id element.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.odf.FillElement;
import com.aspose.slides.internal.odf.IdElement3;
import com.aspose.slides.internal.odf.RelationTableElement;
import com.aspose.slides.internal.odf.VmlGroup;

class ThemeContext extends StyleHolderBase {
    private VmlGroup styleSet;
    private RelationTableElement colorTable;
    /**
     * Both maps are created once and their getters return them directly, so callers fill and read
     * the same instances.
     */
    private final Dictionary<FillElement, com.aspose.slides.internal.opc.PackagePart2> fontFaces = new Dictionary<FillElement, com.aspose.slides.internal.opc.PackagePart2>();
    private final Dictionary<IdElement3, byte[]> imageData = new Dictionary<IdElement3, byte[]>();

    public final VmlGroup getStyleSet() {
        return styleSet;
    }

    public final void setStyleSet(VmlGroup value) {
        styleSet = value;
    }

    public final Dictionary<IdElement3, byte[]> getImageData() {
        return imageData;
    }

    public final RelationTableElement getColorTable() {
        return colorTable;
    }

    public final void setColorTable(RelationTableElement value) {
        colorTable = value;
    }

    public final Dictionary<FillElement, com.aspose.slides.internal.opc.PackagePart2> getFontFaces() {
        return fontFaces;
    }
}
