/*
 * Imports a connector from a binary shape record. It reuses the connector already held by the
 * shape context, or adds a default one. It then sets geometry, fill, line and effects from the
 * record, and finally rebuilds the geometry's adjust values from the record's property table.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ShapeContainer2;

class ConnectorImporter extends PictureFrameBase {
    static void importConnector(ShapeBlobLoader context) {
        ShapeContext shapeContext = context.getHandler();
        ShapeContainer2 root = com.aspose.slides.internal.runtime.TypeChecks.asType(context.getDataContainer(), ShapeContainer2.class);
        Connector cnt = com.aspose.slides.internal.runtime.TypeChecks.asType(shapeContext.getShapeObject(), Connector.class);
        // When the context holds no connector, a default one is added to the collection and set as
        // the context's shape.
        if (cnt == null) {
            cnt = context.getShapeCollection().addDefaultConnector();
            shapeContext.setShape(cnt);
        }
        applyBlobProperties(context);
        int geometryType = ArcConverter.tableValue(root.getShapeAtom().getFlags());
        cnt.getGeometryNode().setGeometryType(geometryType);
        FillFormatReader.readFill(cnt.getFillFormat(), shapeContext);
        IShapeFrame shapeFrame = cnt.getFrame();
        // This flag is true when exactly one of the two flips is set; both or neither give false.
        LineFormatter.applyLineFormat(cnt.getLineFormat(), (byte) 2, (shapeFrame.getFlipH() == 1) ^ (shapeFrame.getFlipV() == 1), shapeContext);
        ShapeEffectsHelper.applyEffectList(cnt.getEffectFormat(), shapeContext);
        if (cnt.getGeometryNode().getAdjustValues() != null) {
            // A slot is rewritten only if its property exists or the slot is empty; an existing
            // guide with no matching property is left as is.
            for (int i = 0; i < cnt.getGeometryNode().getAdjustValues().length; i++) {
                // adjust values are stored as properties from id 327 on
                ColorEntry adjAtom = root.getProperties() != null ? com.aspose.slides.internal.runtime.TypeChecks.asType(root.getProperties().getPropertyCollection().getValue(i + 327),
                        ColorEntry.class) : null;
                AdjustGuide fav = cnt.getGeometryNode().getAdjustValues()[i];
                if (adjAtom != null) {
                    // The raw value is truncated to int and rescaled from a 21600 range to 100000,
                    // so 10800 becomes 50000. The existing guide's name is kept, otherwise adj
                    // plus the index is used.
                    cnt.getGeometryNode().getAdjustValues()[i] = new AdjustGuide(fav != null ? fav.getName() : com.aspose.slides.ms.System.StringHelper.buildName("adj", com.aspose.slides.ms.System.IntHelper.toString(i)),
                            com.aspose.slides.internal.runtime.TypeChecks.toFixedPoint(Double.valueOf((int) adjAtom.getValue() / 21600.0 * 100000.0), 14));
                } else if (fav == null) {
                    cnt.getGeometryNode().getAdjustValues()[i] = new AdjustGuide(com.aspose.slides.ms.System.StringHelper.buildName("adj", com.aspose.slides.ms.System.IntHelper.toString(i)), 0L);
                }
            }
        }
    }
}
