/*
 * Reads a logical brush: a 16-bit style that must be a defined BrushStyle, a BrushSource from
 * BrushSourceReader, then a 16-bit value kept as the hatch index only for style 2. An undefined
 * style, or an undefined hatch value for style 2, throws InvalidFormatException.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.drawing4.BrushData;
import com.aspose.slides.internal.drawing4.BrushSource;
import com.aspose.slides.internal.enums.BrushStyle;
import com.aspose.slides.internal.enums.HatchStyle;
import com.aspose.slides.internal.exceptions.InvalidFormatException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

public class LogBrushReader extends ObjectReader {

    public ObjectBase read(final StreamReader2 binaryReader) {

        final BrushData logical = new BrushData();

        int value = binaryReader.readUInt16();
        if (EnumBase.isDefined(TypeChecks.enumClass(BrushStyle.class), value)) {
            // The mask keeps the style as an unsigned 16-bit value.
            logical.setType(value & 0xFFFF);
            BrushSourceReader brushSourceReader = new BrushSourceReader();
            logical.setSource((BrushSource) brushSourceReader.read(binaryReader));

            // The second value is always consumed, so every style advances the stream by the same
            // amount; for styles other than 2 it is discarded and no index is set.
            value = binaryReader.readUInt16();
            if (logical.getType() == 2) {  // HatchStyle
                if (EnumBase.isDefined(TypeChecks.enumClass(HatchStyle.class), value)) {
                    logical.setIndex(value & 0xFFFF);
                } else {
                    throw new InvalidFormatException("Invalid WmfHatchStyle for WmfLogBrush");
                }
            }
        } else {
            throw new InvalidFormatException("Invalid WmfBrushStyle for WmfLogBrush");
        }
        return logical;
    }
}
