/*
 * Turns a visitor's font properties map into drawing values: a bit mask of style flags, a point
 * size, and a comma-joined family list. The constructor stores the owner's map once, and every
 * getter reads that stored map.
 */
package com.aspose.slides.internal.fonts;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.charmap.CharacterMap;
import com.aspose.slides.internal.sizes.FontSizeParser;
import com.aspose.slides.internal.visitor.Visitor;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Font parameter settings: style flags, size and family.
/// </summary>
public class TextMetrics {
    public TextMetrics(Visitor owner) {
        this.owner = owner;
        this.fontInfo = owner.getFontProperties();
    }

    private CharacterMap fontInfo;
    private Visitor owner;

    public final CharacterMap getFontInfo() {
        return this.fontInfo;
    }

    /**
     * Built on first use by buildSizeTable and shared by all instances.
     */
    private static Dictionary<Integer, Float> sizeTable;

    private static float lookupSize(int k) {
        return buildSizeTable().get_Item(k);
    }

    // Font sizes for predefined size values, by index.
    private static Dictionary<Integer, Float> buildSizeTable() {
        if (sizeTable == null) {
            Dictionary<Integer, Float> v = new Dictionary<Integer, Float>();
            v.addItem(0, 7.5f);
            v.addItem(1, 7.5f);
            v.addItem(2, 10.0f);
            v.addItem(3, 14.0f);
            v.addItem(4, 16.0f);
            v.addItem(5, 18.0f);
            v.addItem(6, 24.0f);
            v.addItem(7, 36.0f);
            sizeTable = v;
        }
        return sizeTable;
    }

    // Builds style bit flags from the font style, decoration and weight.
    public final int getStyleFlags() {
        // Style 1 or 2 gives 2, decoration 1 adds 4, decoration 4 adds 8, and weight 700 or more
        // adds 1; for example style 2, decoration 1 and weight 700 give 2|4|1 = 7.
        int flags = (getFontInfo().asImportMap().getStyle() == 1 || getFontInfo().asImportMap().getStyle() == 2) ? 2 : 0;
        if (getFontInfo().asBreakMap().getDecoration() == 1) {
            flags |= 4;
        }

        if (getFontInfo().asBreakMap().getDecoration() == 4) {
            flags |= 8;
        }

        if (getFontInfo().asImportMap().getWeight().getValue() >= 700) {
            flags |= 1;
        }

        return flags;
    }

    /**
     * Public and mutable, so a change affects the seed and fallback passed to the parser by every
     * instance.
     */
    public static float defaultSize = 16.0f;

    public final float getFontSize() {
        if (getFontInfo().asImportMap().getSize().isPredefined()) {
            return lookupSize(getFontInfo().asImportMap().getSize().getValue());
        } else {
            float[] varOutVal = new float[1];
            varOutVal[0] = defaultSize;
            // The one-element array acts as an out parameter that the parser fills; its text comes
            // from the size value's string form.
            boolean success = FontSizeParser.tryParse(getFontInfo().asImportMap().getSize().toString(), varOutVal, defaultSize, owner);
            float val = varOutVal[0];
            if (success) {
                return val;
            } else {
                // A failed parse returns 14, not defaultSize.
                return (float) 14;
            }

        }
    }

    public final String getFontFamily() {
        // An empty family list falls back to a fixed family name.
        if (fontInfo.asImportMap().getFamilies().size() == 0) {
            return "Times New Roman";
        }

        String[] fonts = new String[getFontInfo().asImportMap().getFamilies().size()];
        getFontInfo().asImportMap().getFamilies().copyToTArray(fonts, 0);
        // Families keep their stored order, joined with commas and then normalized.
        return StringUtil.normalize(StringUtil.join(",", fonts));
    }
}
