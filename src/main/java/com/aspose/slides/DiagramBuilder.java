/*
 * Converts a legacy diagram group entry into a group shape with its child shapes and a connector
 * relation table. buildDiagram reads the frame transform and creates an auto shape or a connector
 * for each child according to its state. It then copies the name, alternative text and property
 * sets, and maps keys built from shape names to shape ids so that connector rules from the element
 * table can point at those shapes. If the table gets no rule, the diagram is removed from its
 * collection. mergeTextStyles works on a shape group entry, pushing group and child tertiary
 * properties into target containers and adjusting shape types.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.convert.LongCodec;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.RelationTableElement;
import com.aspose.slides.internal.odf.VmlConnectorRule;
import com.aspose.slides.internal.records5.BinaryDataRecord2;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ElementTable;
import com.aspose.slides.internal.records5.RecordBase;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.records5.TertiaryProperties;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.ArrayExtensions;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

/**
 * Declares only static helpers and no fields of its own.
 */
class DiagramBuilder extends ShapeBuilderBase {
    /**
     * The entry's handler must be a GroupEntry, or the cast fails. The steps run in a fixed order:
     * frame and transform, then children, then naming and properties, and the relation table last,
     * because it looks up the ids of the children just created.
     */
    static void buildDiagram(ShapeEntry entry) {
        GroupEntry src = (GroupEntry) entry.getHandler();
        LegacyDiagram target = src.getDiagram();
        DoubleSize start = new DoubleSize(), ending = new DoubleSize();
        FlagHolder hflip = new FlagHolder();
        // The transform reader returns its values through single-element arrays. Each element is
        // copied back into its local afterwards, so the code below sees whatever the reader
        // stored, even if it replaced the array element.
        DoubleSize[] startRef = {start};
        DoubleSize[] endingRef = {ending};
        FlagHolder[] hflipRef = {hflip};
        TransformHelper.readTransformValues(src.getTransform(), startRef, endingRef, hflipRef);
        startRef[0].copyTo(start);
        endingRef[0].copyTo(ending);
        hflipRef[0].copyTo(hflip);
        target.setFrameParts(start.getValue(), ending.getValue(), hflip.getValue());
        target.getDrawing().setOffset(entry.getOffset());
        ShapeLockHelper.applyShapeLocks(entry);
        GroupShape groupShape = target.getGroupShape();
        groupShape.setParentContainer(target.getParentContainer());
        TransformHelper.applyGroupTransform(groupShape, src.getTransform());
        Iterator<ShapeEntry> childIterator = src.getChildren().iterator();
        try {
            while (childIterator.hasNext()) {
                ShapeEntry next = childIterator.next();
                // Children in state 3 become blank auto shapes and children in state 8 become
                // connectors; children in any other state are not added to the group.
                if (next.getState() == 3) {
                    ShapeEntry shapeChild = next;
                    // The shape is created before binding so that the handler and the converter
                    // work on it. The child's property sets are then stored on it as unsupported
                    // properties.
                    AutoShape autoShape2 = ((ShapeCollection) groupShape.getShapes()).createBlankAutoShape();
                    shapeChild.getHandler().bindShape(autoShape2);
                    ShapeFinalizer.convertShape(shapeChild);
                    autoShape2.getPptUnsupportedProps().setProperties(shapeChild.getDataContainer().getProperties());
                    autoShape2.getPptUnsupportedProps().setTertiaryProperties(shapeChild.getDataContainer().getTertiaryProperties());
                    // Only a ShapeContainer2 carries a client textbox, and that textbox is stored
                    // as the width value.
                    if (TypeChecks.isOfType(shapeChild.getDataContainer(), ShapeContainer2.class)) {
                        autoShape2.getPptUnsupportedProps().setWidthValue(((ShapeContainer2) shapeChild.getDataContainer()).getClientTextbox());
                    }
                } else if (next.getState() == 8) {
                    ShapeEntry connectorChild = next;
                    Connector conn = ((ShapeCollection) groupShape.getShapes()).appendConnector();
                    connectorChild.getHandler().bindShape(conn);
                    // For connectors only the main property set is copied; tertiary properties are
                    // not.
                    ConnectorImporter.importConnector(connectorChild);
                    conn.getPptUnsupportedProps().setProperties(connectorChild.getDataContainer().getProperties());
                }
            }
        } finally {
            // Disposes the iterator when it implements IDisposable, whether or not the loop threw;
            // the other iterator loops below use the same pattern.
            if (TypeChecks.isInstance(childIterator, IDisposable.class)) {
                ((IDisposable) childIterator).dispose();
            }
        }
        TertiaryProperties tertiaryProperties = entry.getDataContainer().getTertiaryProperties();
        groupShape.onSketchFormatChanged().setOffset(entry.getOffset());
        // Property 896 is read as binary data, and a non-empty payload is decoded into the group
        // name.
        BinaryDataRecord2 dataRecord = TypeChecks.tryCast(entry.getDataContainer().getProperties().getPropertySet().getProperty(896), BinaryDataRecord2.class);
        if (dataRecord != null && dataRecord.getData().length > 0) {
            groupShape.setName(decodeName(dataRecord.getData()));
        }
        // The same property is read again for the alternative text, this time without the length
        // check, so an empty payload is still passed to decodeName.
        BinaryDataRecord2 dataRecord1 = TypeChecks.tryCast(entry.getDataContainer().getProperties().getPropertySet().getProperty(896), BinaryDataRecord2.class);
        if (dataRecord1 != null) {
            groupShape.setAlternativeText(decodeName(dataRecord1.getData()));
        }
        groupShape.getPptUnsupportedProps().setTertiaryProperties(tertiaryProperties);
        groupShape.getPptUnsupportedProps().setProperties(entry.getDataContainer().getProperties());
        // Maps a key built from each child's name to that child's shape id; the relation rules
        // below refer to shapes by such keys.
        Dictionary<Long, Long> shapeTable = new Dictionary<Long, Long>();
        Iterator<IShape> shapeIterator = groupShape.getShapes().iterator();
        try {
            while (shapeIterator.hasNext()) {
                Shape next = (Shape) shapeIterator.next();
                // The name is encoded in the platform default encoding and the bytes are reversed
                // before they become the long key. An empty name gives no bytes, so that shape is
                // skipped.
                byte[] buffer = Encoding.getDefault().getBytes(StringExtensions.toCharArray(next.getName()));
                if (buffer.length > 0) {
                    ArrayExtensions.reverse(ArrayExtensions.wrap(buffer));
                    long key = LongCodec.toLong(buffer);
                    // When two names give the same key, the first shape in iteration order keeps
                    // the entry.
                    if (!shapeTable.containsKey(key)) {
                        shapeTable.addItem(key, next.getPptxUnsupportedProps().getShapeId());
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(shapeIterator, IDisposable.class)) {
                ((IDisposable) shapeIterator).dispose();
            }
        }
        // Extension 2 is set on the table and on each rule created for it.
        RelationTableElement relationTableElement = new RelationTableElement();
        relationTableElement.setExtension(2);
        ElementTable elementTable = TypeChecks.tryCast(tertiaryProperties.getProperties().getProperty(1284), ElementTable.class);
        // The element count is masked to 16 bits so it is read as unsigned. Each element holds
        // three big-endian 32-bit ids at offsets 0, 4 and 8, each also widened as unsigned.
        for (int i = 0; i < (elementTable.getElementCount() & 0xFFFF); i++) {
            byte[] connectorRule = elementTable.getElementBytes(i);
            long id0 = (BigEndianCodec.readInt32(connectorRule, 0) & 0xFFFFFFFFL);
            long id1 = (BigEndianCodec.readInt32(connectorRule, 4) & 0xFFFFFFFFL);
            long id2 = (BigEndianCodec.readInt32(connectorRule, 8) & 0xFFFFFFFFL);
            // A rule is created only when both the first and second ids map to shapes in this
            // group; other elements are skipped.
            if (!(shapeTable.containsKey(id0) && shapeTable.containsKey(id1))) {
                continue;
            }
            VmlConnectorRule rule = relationTableElement.getRelFactory().create();
            rule.setExtension(2);
            // Ids are written as '#_s' followed by the shape id, so shape id 7 gives '#_s7'.
            rule.setSourceId(StringExtensions.concatAll("#_s", IntegerUtil.toString(shapeTable.get_Item(id0))));
            rule.setDestId(StringExtensions.concatAll("#_s", IntegerUtil.toString(shapeTable.get_Item(id1))));
            // A zero third id means the rule gets no center reference.
            if ((id2 & 0xFFFFFFFFL) > 0) {
                rule.setCenterId(StringExtensions.concatAll("#_s", IntegerUtil.toString(shapeTable.get_Item(id2))));
            }
        }
        // When the table ends up with no rules, the diagram is taken out of the shape collection;
        // otherwise the table is attached to its drawing.
        if (relationTableElement.getRelArray() == null || relationTableElement.getRelArray().length < 1) {
            entry.getShapeCollection().remove(target);
        } else {
            target.getDrawing().setRelationTable(relationTableElement);
        }
    }

    /**
     * Runs only when the source group has tertiary properties, and every one of those records is
     * added to the target container's set.
     */
    static void mergeTextStyles(ShapeGroupEntry shapeGroup) {
        TertiaryProperties tertiaryProperties = shapeGroup.getSourceEntry().getGroupShape().getPptUnsupportedProps().getTertiaryProperties();
        if (tertiaryProperties != null) {
            TertiaryProperties allTertiaryProperties = shapeGroup.getTargetContainer().getTertiaryProperties();
            Iterator<RecordBase> recordIterator = tertiaryProperties.getProperties().iterator();
            try {
                while (recordIterator.hasNext()) {
                    RecordBase next = recordIterator.next();
                    allTertiaryProperties.getProperties().add(next);
                }
            } finally {
                if (TypeChecks.isInstance(recordIterator, IDisposable.class)) {
                    ((IDisposable) recordIterator).dispose();
                }
            }
            // The first child's container becomes shape type 0x4b and loses its client textbox
            // record. Its type is then neither 0x14 nor 0, so the loop below does not remap it.
            ShapeContainer2 container = TypeChecks.tryCast(shapeGroup.getChildren().get_Item(0), ShapeWrapper.class).getContainer();
            container.getShapeAtom().setShapeType(0x4b);
            if (container.getClientTextbox() != null) {
                container.getChildRecords().removeItem(container.getClientTextbox());
            }
            Iterator<ShapeWrapper> wrapperIterator = shapeGroup.getChildren().iterator();
            try {
                while (wrapperIterator.hasNext()) {
                    ShapeWrapper next = wrapperIterator.next();
                    container = next.getContainer();
                    // Wrappers without a container are skipped entirely.
                    if (container != null) {
                        // Type 0x14 is changed to 0x20 before the zero check, so such a shape
                        // never takes the colour-entry branch.
                        if (container.getShapeAtom().getShapeType() == 0x14) {
                            container.getShapeAtom().setShapeType(0x20);
                        }
                        // Type 0 is resolved from the group's property 1280: value 4 gives 0x08
                        // and value 6 gives 0x17. Any other value, or a missing entry, leaves the
                        // type at 0.
                        if (container.getShapeAtom().getShapeType() == 0) {
                            ColorEntry colorEntry = TypeChecks.tryCast(tertiaryProperties.getProperties().getProperty(1280), ColorEntry.class);
                            if (colorEntry != null) {
                                switch ((int) colorEntry.getValue()) {
                                    case 4:
                                        container.getShapeAtom().setShapeType(0x08);
                                        break;
                                    case 6:
                                        container.getShapeAtom().setShapeType(0x17);
                                        break;
                                }
                            }
                        }
                        // Each child's own tertiary records from its source entry are appended to
                        // its container's set.
                        TertiaryProperties st = next.getSourceEntry().getPptUnsupportedProps().getTertiaryProperties();
                        if (st != null) {
                            TertiaryProperties dt = next.getContainer().getTertiaryProperties();
                            Iterator<RecordBase> childRecordIterator = st.getProperties().iterator();
                            try {
                                while (childRecordIterator.hasNext()) {
                                    RecordBase record = childRecordIterator.next();
                                    dt.getProperties().add(record);
                                }
                            } finally {
                                if (TypeChecks.isInstance(childRecordIterator, IDisposable.class)) {
                                    ((IDisposable) childRecordIterator).dispose();
                                }
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(wrapperIterator, IDisposable.class)) {
                    ((IDisposable) wrapperIterator).dispose();
                }
            }
        }
    }
}
