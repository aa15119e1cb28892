/*
 * Merges the rectangles of EMF region data into one TransformMatrix that starts empty. Each
 * rectangle is used as it is, or mapped through the matrix by its two corners when the matrix is
 * not identity.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.TransformMatrix;

public final class EmfRegionDataConverter
{
    private EmfRegionDataConverter()
    {
    }

    public final static TransformMatrix convertRegionData(EmfRegionData regionData, Matrix2 matrixIn)
    {
        // A null argument raises ArgumentOutOfRangeException, not a null-argument exception.
        if (regionData == null)
        {
            throw new ArgumentOutOfRangeException("regionData");
        }

        com.aspose.imaging.Rectangle[] rgnRects = regionData.getData();
        // The rectangle count must match the header. For example, a header count of 3 with 2
        // rectangles throws "Corrupted data."
        if (rgnRects.length != regionData.getRegionDataHeader().getCountRects())
        {
            throw new ArgumentException("Corrupted data.", "regionData");
        }

        // Zero rectangles returns null rather than an empty matrix.
        if (rgnRects.length == 0)
            return null;

        TransformMatrix matrix = new TransformMatrix();
        matrix.makeEmpty();
        if (matrixIn == null || matrixIn.isIdentity())
        {
            for (Rectangle rect : rgnRects)
            {
                matrix.union(GeometryConverter.toInternalRect(rect));
            }
        }
        else
        {
            for (Rectangle rect : rgnRects)
            {
                matrix.union(RectangleConverter.transformRectangle(rect, matrixIn));
            }
        }

        return matrix;
    }
}
