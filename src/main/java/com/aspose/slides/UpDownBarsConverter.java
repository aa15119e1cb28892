/*
 * Moves up/down bar settings between an IUpDownBarsManager and an UpDownBarsElement:
 * applyUpDownBars reads the element into the manager and extractUpDownBars writes it back. Both
 * cast the manager to UpDownBarsManager to reach its format set, so any other implementation fails
 * with ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.internal.dom.UpDownBarsElement;
import com.aspose.slides.internal.runtime.TypeChecks;

class UpDownBarsConverter {
    public static void applyUpDownBars(IUpDownBarsManager manager, UpDownBarsElement bars, ResourceRegistry registry) {
        // A missing element turns the bars off and leaves gap width and formats as they were.
        if (bars == null) {
            manager.setUpDownBars(false);
            return;
        }

        if (bars.getGapWidth() != null) {
            manager.setGapWidth(bars.getGapWidth().getValue());
        }

        if (bars.getUpBars() != null) {
            ShapeFormatConverter.readFormat(manager.getUpBarsFormat(), bars.getUpBars().getShapeProperties(), registry);
        }

        if (bars.getDownBars() != null) {
            ShapeFormatConverter.readFormat(manager.getDownBarsFormat(), bars.getDownBars().getShapeProperties(), registry);
        }

        // Bars are enabled only after the gap width and both formats are read. Extension data is
        // carried over to the format set unchanged.
        manager.setUpDownBars(true);

        ((UpDownBarsManager)manager).getFormatSet().setExtensionData(bars.getExtensionData());
    }

    public static void extractUpDownBars(IUpDownBarsManager manager, UpDownBarsElement.Holder source, ConnectorWriteArgs args) {
        // With bars off nothing is created, so the holder stays empty.
        if (!manager.hasUpDownBars()) {
            return;
        }

        UpDownBarsElement bars = source.create();

        // Gap width is always written, while each bar format below is written only when
        // shouldWrite allows it.
        bars.getGapWidthHolder().create().setValue(TypeChecks.castFromInt(manager.getGapWidth(), 9));

        if (ShapeFormatConverter.shouldWrite(manager.getUpBarsFormat(), null)) {
            ShapeFormatConverter.writeFormat(manager.getUpBarsFormat(), bars.getUpBarsHolder().create().getShapePropertiesHolder(), args, null, false);
        }

        if (ShapeFormatConverter.shouldWrite(manager.getDownBarsFormat(), null)) {
            ShapeFormatConverter.writeFormat(manager.getDownBarsFormat(), bars.getDownBarsHolder().create().getShapePropertiesHolder(), args, null, false);
        }

        UpDownBarsFormatSet formatSet = ((UpDownBarsManager)manager).getFormatSet();
        bars.getExtensionDataHolder().set(formatSet.getExtensionData());
    }

}
