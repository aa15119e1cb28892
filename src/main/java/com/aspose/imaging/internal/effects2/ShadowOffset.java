/*
 * Reads and writes a point offset stored in a descriptor under the Hrzn and Vrtc keys.
 * fromDescriptor copies both values out, accepting either IntegerDoubleValue or DoubleValue items,
 * and keeps the descriptor. After the setters change the fields, applyTo writes them back into
 * that descriptor's items in place, matching each item's own type. The createOffset overloads
 * build a new descriptor; by default it is named Ofst and holds zero values as unit-typed items.
 * toDescriptor builds a fresh descriptor from the current fields rather than reusing the stored
 * one.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.IntegerDoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.psdresources.ClassId;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.enums.StringIndexMap;

public class ShadowOffset
{
    private static final StringIndexMap keys = new StringIndexMap("Hrzn", "Vrtc");
    private StructuredValue descriptor;
    private double horizontal;
    private double vertical;

    public static ShadowOffset fromDescriptor(StructuredValue descriptor)
    {
        ShadowOffset result = new ShadowOffset();
        // A missing key leaves its value at 0.0, an item of neither numeric type is ignored, and a
        // repeated key keeps the value from its last item.
        for (int i = 0; i < descriptor.getItems().length; i++) {
            DescriptorItem y = descriptor.getItems()[i];
            String key = y.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0:
                    if (y instanceof IntegerDoubleValue)
                        result.horizontal = ((IntegerDoubleValue) y).getDoubleValue();
                    if (y instanceof DoubleValue)
                        result.horizontal = ((DoubleValue) y).getValue();
                    break;
                case 1:
                    if (y instanceof IntegerDoubleValue)
                        result.vertical = ((IntegerDoubleValue) y).getDoubleValue();
                    if (y instanceof DoubleValue)
                        result.vertical = ((DoubleValue) y).getValue();
                    break;
            }
        }
        // Stored so that applyTo can later write into these same items.
        result.descriptor = descriptor;
        return result;
    }

    public static StructuredValue createDefault() {
        return ShadowOffset.createOffset("Ofst", 0.0, 0.0, false);
    }

    public static StructuredValue createOffset(String descriptorName) {
        return ShadowOffset.createOffset(descriptorName, 0.0, 0.0, false);
    }

    public static StructuredValue createOffset(String descriptorName, double horizontalValue) {
        return ShadowOffset.createOffset(descriptorName, horizontalValue, 0.0, false);
    }

    public static StructuredValue createOffset(String descriptorName, double horizontalValue, double verticalValue) {
        return ShadowOffset.createOffset(descriptorName, horizontalValue, verticalValue, false);
    }

    /**
     * When asDoubleValues is true, both items are plain DoubleValue; otherwise both are
     * IntegerDoubleValue carrying the unit code given below. The shorter overloads fill any
     * missing values with 0.0 and use the unit-typed form.
     */
    public static StructuredValue createOffset(String descriptorName, double horizontalValue, double verticalValue, boolean asDoubleValues) {
        DescriptorItem[] items;
        if (asDoubleValues) {
            items = (new DescriptorItem[]
                    {
                            DoubleValue.create(new ClassId("Hrzn"), horizontalValue),
                            DoubleValue.create(new ClassId("Vrtc"), verticalValue)
                    });
        } else {
            // 592473716 is the unit code "#Pnt"
            items = (new DescriptorItem[]
                    {
                            IntegerDoubleValue.create(new ClassId("Hrzn"), 592473716, horizontalValue),
                            IntegerDoubleValue.create(new ClassId("Vrtc"), 592473716, verticalValue)
                    });
        }
        // The class id is always Pnt; only the descriptor name varies.
        return new StructuredValue(new ClassId(descriptorName), new ClassId("Pnt "), "\0", items);
    }

    public final double getHorizontal()
    {
        return horizontal;
    }

    public final void setHorizontal(double value)
    {
        horizontal = value;
    }

    public final double getVertical()
    {
        return vertical;
    }

    public final void setVertical(double value)
    {
        vertical = value;
    }

    /**
     * Updates only items already present; a missing key is not added. The instance needs to come
     * from fromDescriptor, since only that sets descriptor.
     */
    public final void applyTo()
    {
        for (DescriptorItem y : descriptor.getItems()) {
            String key = y.getKey().getName();
            switch (keys.indexOf(key))
            {
                case 0:
                    if (y instanceof IntegerDoubleValue)
                        ((IntegerDoubleValue) y).setDoubleValue(horizontal);
                    if (y instanceof DoubleValue)
                        ((DoubleValue) y).setValue(horizontal);
                    break;
                case 1:
                    if (y instanceof IntegerDoubleValue)
                        ((IntegerDoubleValue) y).setDoubleValue(vertical);
                    if (y instanceof DoubleValue)
                        ((DoubleValue) y).setValue(vertical);
                    break;
            }
        }

    }

    public final StructuredValue toDescriptor()
    {
        // Always uses the name Ofst and unit-typed items, even if the loaded descriptor used
        // another name or DoubleValue items.
        return createOffset("Ofst", horizontal, vertical);
    }
}
