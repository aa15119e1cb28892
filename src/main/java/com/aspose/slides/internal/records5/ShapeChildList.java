package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.typeutil.TypeChecks;

public class ShapeChildList extends EscherContainer {
    public ShapeChildList() {
        getHeader().setRecordType(TypeChecks.convertToInt(61759, 9));
        getHeader().setVersion((byte) 15);
    }

    private List<ShapeEntry> children1 = null;

    List<ShapeEntry> getChildren2() {
        if (children1 != null) {
            return children1;
        }

        children1 = buildChildren();
        return children1;
    }

    /**
     * Gets list representation of children1 field.
     */
    public java.util.List<ShapeEntry> toJavaList() {
        return List.toJava(getChildren2());
    }

    private List<ShapeEntry> buildChildren() {
        children1 = new List<ShapeEntry>();
        // The index advances only inside the body: one shape record, then an optional byte-array
        // property, then an optional string property with instance 1.
        for (int i = 0; i < getChildren().size(); ) {
            ShapeRecord2 shapeRecord =
                    getChildren().get_Item(i) instanceof ShapeRecord2 ? (ShapeRecord2) getChildren().get_Item(i) : null;
            // Stops at the first child that is not a shape record, so any children after it are
            // left out of the list.
            if (shapeRecord == null) {
                break;
            }

            i++;
            ByteArrayProperty byteArrayProperty = null;
            if (i < getChildren().size()) {
                byteArrayProperty =
                        getChildren().get_Item(i) instanceof ByteArrayProperty
                                ? (ByteArrayProperty) getChildren().get_Item(i)
                                : null;
                // A byte-array property is consumed whatever its instance, since it is passed
                // to the entry below.
                if (byteArrayProperty != null) {
                    i++;
                }
            }

            StringProperty stringProperty = null;
            if (i < getChildren().size()) {
                stringProperty =
                        getChildren().get_Item(i) instanceof StringProperty
                                ? (StringProperty) getChildren().get_Item(i)
                                : null;
                // A string property with another instance stays in place for the next
                // pass, which then ends the loop because it is no shape record.
                if (stringProperty != null && stringProperty.getHeader().getInstance() == 1) {
                    i++;
                }
            }

            // Each entry holds one shape record and the optional properties that follow it.
            children1.addItem(new ShapeEntry(shapeRecord, byteArrayProperty, stringProperty));
        }

        return children1;
    }
}
