/*
 * Common base for colorant values: each subclass passes its ColorMode code, which is stored once
 * in the shared key/value dictionary, and extends the text output with its own channel entries.
 */
package com.aspose.imaging.xmp.types.complex.colorant;

import com.aspose.imaging.internal.colorant.ColorantKeys;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;

import java.util.Iterator;

public abstract class ColorantBase extends ComplexTypeBase {
    private String swatchName;
    private int colorType;

    /**
     * Mode is written before the swatch name and color type, so the dictionary holds these three
     * keys from construction on; the latter two are stored as the field values at that moment,
     * null and 0.
     */
    protected ColorantBase(int colorMode) {
        super("", "");

        this.setMode(colorMode);
        this.putValue(ColorantKeys.SWATCH_NAME, this.swatchName);
        this.putValue(ColorantKeys.COLOR_TYPE, this.colorType);

    }

    /**
     * Unboxes the Integer that setMode stored; because that setter is private and only the
     * constructor calls it, the mode stays fixed for the object's lifetime.
     */
    public int getMode() {
        return (Integer) this.values.get_Item(ColorantKeys.MODE);
    }

    private void setMode(int value) {
        this.values.set_Item(ColorantKeys.MODE, value);
    }

    public String getSwatchName() {
        return this.swatchName;
    }

    public void setSwatchName(String value) {
        this.swatchName = value;
    }

    public int getColorType() {
        return this.colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    @Override
    public String getXmpRepresentation() {
        TextBuilder builder = new TextBuilder();

        {
            // Unlike the parent's output, no entry is skipped when its value is null, so every key
            // is written, each followed by a newline.
            Iterator<KeyValuePair<String, Object>> iterator = this.values.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, Object> item = iterator.next();
                    builder.appendFormat("", new Object[]{item.getKey(), item.getValue(), '\n'});
                }
            } finally {
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return builder.toString();
    }
}
