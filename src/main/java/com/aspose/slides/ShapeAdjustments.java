/*
 * Fills a shape's AdjustmentHolder with adjust values for its preset, based on property 0x147 of
 * the shape's root container. applyPresetAdjustments replaces the holder's name map with a new
 * one, then by preset id adds fixed defaults, adds a value only when the stored property equals a
 * given number, or, for preset 9, converts the stored value into an angle. Names get ids from 1 in
 * insertion order, and the values array follows the same order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

class ShapeAdjustments {

    static void applyPresetAdjustments(ShapeContext2 shapeCtx) {
        com.aspose.slides.internal.records5.ShapeContainer2 spCont = shapeCtx.getContainer().getRootContainer();

        // The holder's name map is replaced, so any names it held before are dropped.
        AdjustmentHolder al = shapeCtx.getOwnerShape().shapeData.getAdjustmentHolder();
        al.adjustNames = new Dictionary<String, Integer>();
        Dictionary<String, Integer> adjustNames = al.adjustNames;
        List<AdjustmentValue> values = new List<AdjustmentValue>();

        // Most cases below branch on whether this lookup produced an entry.
        com.aspose.slides.internal.records5.ColorEntry adjVal = com.aspose.slides.internal.common.TypeChecks.cast(spCont.getProperties().getTable().getProperty(0x147), com.aspose.slides.internal.records5.ColorEntry.class);

        String cAdjValNm = "adj";
        // adjustNames was just created and is empty, so the name stays "adj" here; only cases 21
        // and 23 build numbered names.
        if (adjustNames.size() != 0) {
            cAdjValNm = com.aspose.slides.ms.System.StringUtil.format("adj{0}", adjustNames.size() + 1);
        }

        switch (al.getPresetId()) {
            case 9:
                adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                values.addItem(new AdjustmentValue(cAdjValNm, "val 10800000"));
                if (adjVal != null) {
                    // Divides by 65536 and scales by 60000 with round-half-to-even; for example
                    // 5898240 gives 90 and then 5400000.
                    values.get_Item(0).setRawValue(com.aspose.slides.internal.common.TypeChecks.formatValue(com.aspose.slides.ms.System.MathHelper.roundToEven(((int) adjVal.getValue() / 65536f) * 60000f), 14));
                    if (values.get_Item(0).getRawValue() < 0) {
                        // A negative angle is wrapped by one full turn, so -5400000 becomes
                        // 16200000.
                        values.get_Item(0).setRawValue(values.get_Item(0).getRawValue() + 21600000);
                    }
                    AutoShape autoShape = com.aspose.slides.internal.common.TypeChecks.cast(shapeCtx.getContainer().getShape(), AutoShape.class);
                    if (autoShape != null) {
                        // scale the angle by the shape's width and height
                        double tmpangle = (values.get_Item(0).getValue() / 180.0f) * Math.PI;
                        values.get_Item(0).setRawValue(com.aspose.slides.internal.common.TypeChecks.formatValue(com.aspose.slides.ms.System.MathHelper.roundToEven(com.aspose.slides.ms.System.MathHelper.atan2(com.aspose.slides.ms.System.MathHelper.sin(tmpangle) * autoShape.getHeight(), com.aspose.slides.ms.System.MathHelper.cos(tmpangle) * autoShape.getWidth()) / Math.PI * 180.0 * 60000.0), 14));
                    }
                    // atan2 can return a negative angle, so the wrap is needed again after
                    // scaling.
                    if (values.get_Item(0).getRawValue() < 0) {
                        values.get_Item(0).setRawValue(values.get_Item(0).getRawValue() + ((long) 21600000));
                    }
                }
                break;
            case 17:
                if (adjVal != null &&
                        (adjVal.getValue() & 0xffffffffL) == (long) 8717) {
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 40356"));
                }
                break;
            case 20:
                if (adjVal != null &&
                        (adjVal.getValue() & 0xffffffffL) == (long) 7200) {
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 33333"));
                }
                break;
            case 28:
                if (adjVal != null &&
                        (adjVal.getValue() & 0xffffffffL) == (long) 16518) {
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 76472"));
                }
                break;
            case 21:
                // With no entry two defaults are added, named adj1 and then adj2, because the map
                // grows by one after each name.
                if (adjVal == null) {
                    cAdjValNm = com.aspose.slides.ms.System.StringUtil.format("adj{0}", adjustNames.size() + 1);
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 13005"));
                    cAdjValNm = com.aspose.slides.ms.System.StringUtil.format("adj{0}", adjustNames.size() + 1);
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 0"));
                }
                break;
            case 23:
                if (adjVal == null) {
                    cAdjValNm = com.aspose.slides.ms.System.StringUtil.format("adj{0}", adjustNames.size() + 1);
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 6500"));
                    cAdjValNm = com.aspose.slides.ms.System.StringUtil.format("adj{0}", adjustNames.size() + 1);
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 0"));
                }
                break;
            case 39:
                // This preset always gets its default, whatever the property holds.
                adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                values.addItem(new AdjustmentValue(cAdjValNm, "val 44444"));
                break;
            case 37:
                // No entry gives one default; an entry equal to 6924 gives another value; any
                // other entry adds nothing.
                if (adjVal == null) {
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 55556"));
                } else if ((adjVal.getValue() & 0xffffffffL) == (long) 6924) {
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 32056"));
                }
                break;
            case 26:
                if (adjVal != null &&
                        (adjVal.getValue() & 0xffffffffL) == (long) 5665) {
                    adjustNames.set_Item(cAdjValNm, adjustNames.size() + 1);
                    values.addItem(new AdjustmentValue(cAdjValNm, "val 26227"));
                }
                break;
        }
        // When no case adds a value, the holder ends up with an empty array and an empty name map.
        al.values = values.toArray(new AdjustmentValue[0]);

    }
}
