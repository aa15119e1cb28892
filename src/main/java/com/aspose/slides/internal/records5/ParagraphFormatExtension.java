/*
 * Adds extension paragraph options on top of ParagraphFormatBase: a tab stop count, a tri-state
 * space outer flag and extra tab stops, each behind its own presence bit.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Nullable;

public class ParagraphFormatExtension extends ParagraphFormatBase {

    public final com.aspose.slides.ms.System.Nullable<Short> getTabStopsCount() {
        return isFlagSet(8388608) ? new Nullable<Short>(Short.valueOf(tabStopsCount)) : new Nullable<Short>();
    }

    public final void setTabStopsCount(Nullable<Short> value) {
        if (value.hasValue()) {
            tabStopsCount = value.getValue();
        }
        setFlag(8388608, value.hasValue());
    }

    public final byte getSpaceOuterFlag() {
        // Returns 1 or 0 while bit 33554432 is set and -1 while it is clear.
        return isFlagSet(33554432) ? (byte) ((spaceOuterFlag) ? 1 : 0) : (byte) 0xffffffff;
    }

    /**
     * Only the byte 1 stores true; -1 clears the presence bit, and any other byte, such as 0 or 2,
     * stores false with the bit set, so the getter then returns 0.
     */
    public final void setSpaceOuterFlag(byte value) {
        spaceOuterFlag = value == (byte) 1;
        setFlag(33554432, value != (byte) 0xffffffff);
    }


    public final ExtraTabStops getExtraStops() {
        return isFlagSet(16777216) ? extraStops : null;
    }

    public final void setExtraStops(ExtraTabStops value) {
        extraStops = value;
        setFlag(16777216, extraStops != null);
    }

    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        sb.appendLine("TextPFException9");
        sb.append(super.toString());
        return sb.toString();
    }
}
