/*
 * Reads a CMX fill specification. read and repeat type 1 read a 16-bit fill type and hand the rest
 * of the record to a nested reader through readObject, which builds a CmxFillStyle; repeat type 2
 * reads a matrix and sets it on the sink as the fill transform.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class FillStyleReader extends CmxReaderBase implements ObjectReader<Object> {
    @Override
    public final void read(CmxReadContext context, Object target) {
        readFill(context);
    }

    @Override
    public final void readRepeated(CmxReadContext context, Object target, byte repeatType, int additional) {
        // Any other repeat type is ignored and consumes no bytes.
        switch (repeatType) {
            case 0x01:
                readFill(context);
                break;
            case 0x02:
                readTransform(context);
                break;
        }
    }

    @Override
    public final void store(CmxReadContext context, Object target, int types) {
        // The nested fill readers store the style themselves
    }

    private void readFill(CmxReadContext context) {
        // Fill types 1, 2 and 7 to 10 each pick a nested reader, with 7 and 8 sharing one; 6 and
        // 11 throw NotSupportedException after the type has been read, and any other value, such
        // as 0 or 3, reads nothing further.
        switch (context.getActiveReader().readUInt16()) {
            case 1: // Solid
                readObject(CmxFillStyle.class,
                        context, new SolidFillReader(), 0);
                break;
            case 2: // Gradient
                readObject(CmxFillStyle.class,
                        context, new GradientFillReader(), 0);
                break;
            case 6: // PostScript
                throw new NotSupportedException("FillType: PostScript");
            case 7:
            case 8:
                readObject(CmxFillStyle.class,
                        context, new ImageFillReader2(5), 0);
                break;
            // The number passed becomes the fill type that ImageFillReader stores on the style,
            // and in its repeated reading it decides whether raster images (6) or a procedure (7)
            // are attached.
            case 9:
                readObject(CmxFillStyle.class,
                        context, new ImageFillReader(6), 0);
                break;
            case 10: // Vector pattern
                readObject(CmxFillStyle.class,
                        context, new ImageFillReader(7), 0);
                break;
            case 11: // Texture
                throw new NotSupportedException("FillType: Texture");
        }
    }

    private void readTransform(CmxReadContext context) {
        // The matrix goes straight to the sink and is not attached to any CmxFillStyle.
        Matrix info = context.getActiveReader().readMatrix();
        context.getSink().setFillTransform(info);
    }
}
