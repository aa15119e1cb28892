/*
 * Maps chart line and effect formatting between a chart-lines object and a shape-properties
 * container. applyLinesFormat reads the container into the object, and extractLinesFormat writes
 * the object back into the container. Both methods work on the line, the effects and the extension
 * list carried by ChartLinesFormat, so the object passed in must be a ChartLinesFormat.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.ShapePropertiesContainer;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;

class ChartLinesFormatHelper {
    public static void applyLinesFormat(IChartLinesFormat chartLinesFormat, ShapePropertiesContainer oe, ResourceRegistry resources) {
        // A null container means no lines, so the fill becomes NoFill. Otherwise the fill starts
        // as NotDefined, and the fill read below may replace it.
        chartLinesFormat.getLine().getFillFormat().setFillType((oe == null) ? FillType.NoFill : FillType.NotDefined);

        if (oe == null) {
            return;
        }

        ShapePropertiesElementData sp = oe.getShapeProps();
        if (sp != null) {

            FillFormatSerializer.readFillFormat(chartLinesFormat.getLine().getFillFormat(), sp.getFill());
            // 3D scene or shape settings are not supported and raise NotImplementedException,
            // after the fill has already been applied.
            if (sp.getScene3D() != null || sp.getShape3D() != null)
                throw new NotImplementedException();

            ShapeAttributeLoader.loadLineFormat(chartLinesFormat.getLine(), sp.getLine());
            EffectListSerializer.setEffects(chartLinesFormat.getEffect(), sp.getEffects(), resources);

            ((ChartLinesFormat) chartLinesFormat).getExtensionData().setExtensionList(sp.getExtLst());
        }
    }

    public static void extractLinesFormat(IChartLinesFormat chartLinesFormat, ShapePropertiesContainer oe, ConnectorWriteArgs writeArgs) {
        // Nothing is written for a null format, or for one whose line is undefined and which has
        // no effects, so in that case the container gets no shape properties.
        if (chartLinesFormat == null || (chartLinesFormat.getLine().isFormatNotDefined() && chartLinesFormat.getEffect().isNoEffects())) {
            return;
        }

        ShapePropertiesElementData sp = oe.getShapePropsFactory().create();
        ShapeAttributeLoader.saveLineFormatDefault(chartLinesFormat.getLine(), sp.getLineFactory());
        EffectListSerializer.saveEffects(chartLinesFormat.getEffect(), sp.getEffectsFactory(), writeArgs);

        sp.getExtLstSetter().set(((ChartLinesFormat) chartLinesFormat).getExtensionData().getExtensionList());
    }
}
