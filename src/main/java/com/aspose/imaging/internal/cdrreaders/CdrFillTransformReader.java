package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.fileformats.cdr.objects.CdrFillTransform;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Cdr reader class for fill transform objects.
 */
public class CdrFillTransformReader extends CdrObjectReader
{
    /**
     * Reads a CdrFillTransform object.
     *
     * @param dataReader Data reader.
     * @param reader     Cdr reader.
     * @param obj        Cdr object which properties should be set by the method.
     * @param block      Current block info.
     */
    @Override
    public void read(final CdrDataReader dataReader, final CdrReader reader,
                     com.aspose.imaging.fileformats.cdr.objects.CdrObject obj, int block)
    {
        CdrFillTransform cdrFill = ValueConverter.tryCast(obj, CdrFillTransform.class);
        if (cdrFill == null)
            return;
        // Six doubles in file order. The third and sixth are translations divided by 254000
        // (254000 gives 1.0), and the rest are used unscaled. The Matrix takes them reordered,
        // with both translations placed last.
        double x = dataReader.readDouble();
        double y = dataReader.readDouble();
        double x0 = dataReader.readDouble() / 254000.0;
        double x1 = dataReader.readDouble();
        double x2 = dataReader.readDouble();
        double y0 = dataReader.readDouble() / 254000.0;
        cdrFill.setTransform(new Matrix((float) x, (float) y, (float) x1, (float) x2, (float) x0, (float) y0));
    }
}
