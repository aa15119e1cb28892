/*
 * Rectangle record with type code 30. read builds a copy of the bounds whose negative width or
 * height is flipped to positive, and execute applies that copy with mode 1. read must run before
 * execute, because the normalized field is only set there.
 */
package com.aspose.imaging.internal.records4;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.recordbase.RectangleRecordBase;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Rectangle;
import java.io.IOException;

public final class RectangleRecord extends RectangleRecordBase {
    /**
     * Bounds with non-negative width and height, or null before read.
     */
    Rectangle normalized;
    @Override
    public void read(byte[] bytes, int offset, int endIndex) throws ImageException2, IOException {
        super.read(bytes, offset, endIndex);
        // Flip the rectangle so that its width and height are not negative
        if (bounds.width < 0) {
            normalized = new Rectangle(bounds);
            // Moving x to the far edge keeps the same area, for example x = 10, width = -4 becomes
            // x = 6, width = 4, covering 6 to 10.
            normalized.x += normalized.width;
            normalized.width = -normalized.width;
        }

        if (bounds.height < 0) {
            // Reuses the copy made for a negative width so both flips apply to one rectangle.
            if (normalized == null) {
                normalized = new Rectangle(bounds);
            }

            normalized.y += normalized.height;
            normalized.height = -normalized.height;
        }

        // When neither size is negative, the bounds object itself is shared rather than copied.
        if (normalized == null) {
            normalized = bounds;
        }
    }

    @Override
    public int getType() {
        return 30;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int objectIndex) throws ImageException2 {
        renderOperation.applyRectangle(normalized, 1);
    }
}
