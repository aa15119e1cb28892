/*
 * Copies text-shape preset geometry between an AdjustmentHolder and a GeometryDefinition. Reading
 * fills the holder's guides, name table and text geometry. Writing copies the guides back and sets
 * the preset type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.ooxml.GeometryDefinition;

class PresetTextShapeSerializer {
    public static void readTextShapePreset(AdjustmentHolder adjustmentHolder, GeometryDefinition paint) {
        if (paint == null) {
            return;
        }

        // The one-element array lets convertGuideList hand back a name table, which is stored on
        // the holder afterward.
        Dictionary[] nameLookupRef = new Dictionary[] {adjustmentHolder.nameTable};
        adjustmentHolder.guides =
                GeometryWriter.convertGuideList(paint.getGuides(), null, nameLookupRef);
        adjustmentHolder.nameTable = nameLookupRef[0];

        adjustmentHolder.setGeometry(paint.getTextGeometry());
    }

    public static void writeTextShapePreset(AdjustmentHolder adjustmentHolder, GeometryDefinition.Holder paint,
            ConnectorWriteArgs slideRecorder) {
        if (adjustmentHolder.getPresetType() == -1) {
            return;
        }

        GeometryDefinition pp = paint.getGeometry();
        
        GeometryWriter.writeGuideList(adjustmentHolder.guides, pp.getGuideHolder().getGuideList());
        // Guides are already written at this point, so type 41 keeps them. Only the preset type is
        // left unset, and a warning is added.
        if (adjustmentHolder.getPresetType() == 41) {
            slideRecorder.addWarning(
                    "PPT serialization of the presetTextShape of type TextShapeType.Custom is not implemented yet.",
                    2);
        } else {
            pp.setPresetType(adjustmentHolder.getPresetType());
        }
    }

}
