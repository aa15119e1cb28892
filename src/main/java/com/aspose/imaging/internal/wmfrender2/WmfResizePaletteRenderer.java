/*
 * Applies a resize-palette record to the palette held in the target's object table. The palette's
 * ARGB entry array is grown or shrunk to the record's entry count, and any newly added slots are
 * filled with a fixed colour. Out-of-range counts are ignored without touching the palette.
 * pathTransform has no effect.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfResizePalette;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

import java.util.Arrays;

public class WmfResizePaletteRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfResizePalette wmfObject2 = ValueConverter.tryCast(wmfObject, WmfResizePalette.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        // The count is checked before the palette is read, so a rejected record returns without
        // side effects.
        final int numberOfEntries = wmfObject2.getNumberOfEntries();
        // the record stores the entry count in a 16-bit field
        if (numberOfEntries < 0 || numberOfEntries > 0xFFFF)
            return;

        final EmfLogPalette palette = wmfRenderContext.getTarget().getObjectTable().getPalette();
        // The old length is captured before the array is replaced, because afterwards the entries
        // getter reports the new length.
        int prevCount = palette.getPaletteArgb32Entries().length;
        if (palette.getPaletteArgb32Entries().length != numberOfEntries) {
            // Arrays.copyOf keeps existing entries and either truncates or pads with zeros.
            // Example: 4 entries resized to 6 keeps indices 0 to 3 and adds zeros at 4 and 5.
            // Resizing to 2 keeps indices 0 and 1.
            palette.setPaletteArgb32Entries(Arrays.copyOf(palette.getPaletteArgb32Entries(), numberOfEntries));
            // Only growth leaves new slots that need a real colour. When shrinking the loop is
            // skipped, and when the count is unchanged none of this block runs.
            if (prevCount < palette.getPaletteArgb32Entries().length) {
                for (int i = prevCount; i < palette.getPaletteArgb32Entries().length; i++) {
                    // opaque black
                    palette.getPaletteArgb32Entries()[i] = -16777216;
                }
            }
        }
    }
}
