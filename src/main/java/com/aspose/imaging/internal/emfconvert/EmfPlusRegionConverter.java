/*
 * Builds a TransformMatrix from the first recognised node of an EMF+ region: a rectangle, a path,
 * or node type 0x10000002 or 0x10000003. The two loops match case by case. The first applies the
 * matrix and runs only when a non-identity matrix is given; the second uses the node geometry as
 * it is. Nodes of other types are skipped. If no node is recognised, a default TransformMatrix is
 * returned, while an empty node array returns null.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRectF;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegion;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNode;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNodePath;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.paths.PathElement;

public final class EmfPlusRegionConverter
{
    private EmfPlusRegionConverter()
    {
    }

    public static TransformMatrix convertRegion(EmfPlusRegion region, Matrix2 matrix)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        EmfPlusRegionNode[] regionNodes = region.getRegionNode();
        if (regionNodes.length == 0)
            return null;

        if (matrix != null && !matrix.isIdentity())
        {
            // Each case returns at once, so later nodes are ignored. For nodes [unknown,
            // rectangle, path], the result comes from the rectangle alone.
            for (int i = 0; i < regionNodes.length; i++)
            {
                switch (regionNodes[i].getType())
                {
                    // rectangle node
                    case 0x10000000:
                    {
                        EmfPlusRectF rect = (EmfPlusRectF)regionNodes[i].getRegionNodeData();
                        // The rectangle is converted to the internal double form first, then
                        // mapped by matrix.transformRect.
                        RectangleD rectD = GeometryConverter.toInternalRectF(rect.getRect());
                        return new TransformMatrix(matrix.transformRect(rectD));
                    }
                    // path node
                    case 0x10000001:
                    {
                        // convertPath can return null when flag 0x1000 is set, and the transform
                        // is then skipped.
                        PathElement pathElem = EmfPlusPathConverter.convertPath(((EmfPlusRegionNodePath)regionNodes[i].getRegionNodeData()).getRegionNodePath());
                        if (pathElem != null)
                        {
                            pathElem.transform(matrix);
                        }
                        return GeometryConverter.toInternalPath(pathElem);
                    }
                    // Node type 0x10000002 produces a TransformMatrix on which makeEmpty has been
                    // called, and the matrix argument plays no part.
                    case 0x10000002:
                    {
                        TransformMatrix matrixOut = new TransformMatrix();
                        matrixOut.makeEmpty();
                        return matrixOut;
                    }
                    // Node type 0x10000003 produces a TransformMatrix on which makeInfinite has
                    // been called, also without the matrix.
                    case 0x10000003:
                    {
                        TransformMatrix matrixOut = new TransformMatrix();
                        matrixOut.makeInfinite();
                        return matrixOut;
                    }
                    default:
                        break;
                }
            }

            // Reached only when no node type matched.
            return new TransformMatrix();
        }

        // Runs when the matrix is null or identity, so geometry passes through without being
        // transformed.
        for (int i = 0; i < regionNodes.length; i++)
        {
            switch (regionNodes[i].getType())
            {
                // rectangle node
                case 0x10000000:
                {
                    EmfPlusRectF rect = (EmfPlusRectF)regionNodes[i].getRegionNodeData();
                    return new TransformMatrix(GeometryConverter.toInternalRectF(rect.getRect()));
                }
                // path node
                case 0x10000001:
                {
                    PathElement pathElem = EmfPlusPathConverter.convertPath(((EmfPlusRegionNodePath)regionNodes[i].getRegionNodeData()).getRegionNodePath());
                    // When the path carries the 0x1000 flag, convertPath returns null and that
                    // null is passed on to toInternalPath.
                    return GeometryConverter.toInternalPath(pathElem);
                }
                case 0x10000002:
                {
                    TransformMatrix matrixOut = new TransformMatrix();
                    matrixOut.makeEmpty();
                    return matrixOut;
                }
                case 0x10000003:
                {
                    TransformMatrix matrixOut = new TransformMatrix();
                    matrixOut.makeInfinite();
                    return matrixOut;
                }
                default:
                    break;
            }
        }

        return new TransformMatrix();
    }
}
