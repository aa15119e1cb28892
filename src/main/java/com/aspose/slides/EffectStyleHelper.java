/*
 * Moves effect-style data between an IEffectStyle and a parsed effect-style item. writeEffectStyle
 * loads the item's effect content into the style's effect format through EffectListSerializer, and
 * its 3D scene and shape data into the style's 3D format. readEffectStyle goes the other way,
 * creating an "effectLst" element in the item and filling it from the style.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.EffectListParser;
import com.aspose.slides.internal.odf.EffectStyleItemParser;

class EffectStyleHelper {
    public static void writeEffectStyle(IEffectStyle effectStyle,
                                        EffectStyleItemParser effectStyleItem, ResourceRegistry resourceRegistry) {
        if (effectStyleItem == null)
            return;
        // The format is taken from the style only after loadEffects finds non-null effect content.
        EffectListSerializer.loadEffects(new EffectListSerializer.FormatSupplier() {
            @Override
            public IEffectFormat getFormat() {
                return effectStyle.getEffectFormat();
            }
        }, effectStyleItem.getEffectContent(), resourceRegistry);
        ThreeDFormatCopier.applyFormat(effectStyle.getThreeDFormat(), effectStyleItem.getScene3d(), effectStyleItem.getSp3d(), null);
    }

    public static void readEffectStyle(IEffectStyle effectStyle,
                                       EffectStyleItemParser.Getter effectStyleItem, ConnectorWriteArgs connectorWriteArgs) {
        if (effectStyle == null) return;
        // The item getter is called only after the null-style check, so a null style leaves the
        // item untouched.
        EffectStyleItemParser d = effectStyleItem.get();
        EffectListSerializer.writeEffects(effectStyle.getEffectFormat(),
                (EffectListParser) d.getEffectContentGetter().create("effectLst").getContent(), connectorWriteArgs);
        ThreeDFormatCopier.extractData(effectStyle.getThreeDFormat(), d.getScene3dGetter(), d.getSp3dGetter(), null);
    }
}
