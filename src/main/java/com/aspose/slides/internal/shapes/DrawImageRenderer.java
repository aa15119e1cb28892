/*
 * Builds a geometry from an image record's palette points and its per-point type bytes, then draws
 * it. The point list is capped to the stored palette, and each data byte is mapped to a path flag.
 * The geometry goes to the target in a direct context, or to renderGeometry when a handler is
 * present; with neither, nothing is drawn. accepts is true only for contexts that are not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.EmfPlusDrawImageRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class DrawImageRenderer extends RecordHandler {
    protected DrawImageRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        EmfPlusDrawImageRecord value = (EmfPlusDrawImageRecord) parameters;
        // getStride is read as an unsigned 32-bit count and limited to the palette length, so the
        // copy loop never indexes past the stored points.
        IntPoint[] palette = (IntPoint[]) (IntPoint[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(IntPoint.class),(int) Math.min(value.getStride() & 4294967295L, value.getPalette().length)));
        for (int i = 0; i < palette.length; i++) {
            value.getPalette()[i].getPoint().copyTo(palette[i]);
        }
        // Translate each point-type byte into a path flag
        byte[] flags = new byte[value.getData().length];
        // flags gets one entry per data byte, even when that differs from the number of copied
        // points.
        for (int i2 = 0; i2 < value.getData().length; i2++) {
            byte type = 0;
            byte datum = value.getData()[i2];
            // A byte with both bits 1 and 2 set maps to flag 0, and its bit 0 is ignored as well;
            // for example, 7 gives 0 while 3 gives 1 with 128 added, which is 129.
            if ((datum & 6) != 6)
            {
                // Bits 1 and 2 give flags 1 and 3; other bits, such as bit 0, do not affect the match.
                switch (datum & 6) {
                    case 2:
                        type = (byte) (type & 255 | 1);
                        break;
                    case 4:
                        type = (byte) (type & 255 | 3);
                        break;
                }
                // For example, 5 yields flag 3 from the switch, and its bit 0 adds 128, giving
                // 131.
                if ((datum & 1) == 1) {
                    type = (byte) (type & 255 | 128);
                }
            }
            flags[i2] = type;
        }
        Geometry geometry = new Geometry(palette, flags);
        if (ctx.isDirect()) {
            ctx.getTarget().drawGeometry(geometry, false);
        }
        else if (ctx.getHandler() != null) {
            renderGeometry(geometry, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderGeometry(Geometry geometry, ExecutionContext ctx);
}
