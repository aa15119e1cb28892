/*
 * Builds one shape from its loader. When the loader has a blob and its type isn't 1, the shape is
 * read from the blob, placeholders are applied and the frame is fixed up from a transform record,
 * and a successful blob load returns early. Otherwise, including when the blob yields no shape,
 * the loader type code selects a type-specific processor.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.OfficeArtContainer;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ShapeProcessor {

    static void process(ShapeBlobLoader blobLoader) {
        if (blobLoader.hasBlob() && blobLoader.getLoaderType() != 1) {
            Shape tmpShape = ShapeSerializer.loadShape(blobLoader);
            if (tmpShape != null) {
                ShapeGroupNode shapeGroup = TypeChecks.asType(blobLoader.getNode(), ShapeGroupNode.class);
                // When the node is a group but the blob shape is not a group shape, every child
                // loader is marked unprocessed; the iterator is disposed afterwards if it supports
                // it.
                if (shapeGroup != null && TypeChecks.asType(tmpShape, GroupShape.class) == null) {
                    Iterator iterator = shapeGroup.getChildren().iterator();

                    try {
                        while (iterator.hasNext()) {
                            ShapeBlobLoader innerLoader = (ShapeBlobLoader) iterator.next();
                            innerLoader.setProcessed(false);
                        }
                    } finally {
                        if (TypeChecks.implementsType(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }

                // The frame is saved before the placeholder is applied and restored if applying it
                // left the frame undefined.
                ShapeFrame oldFrame = tmpShape.getCurrentFrame();
                PlaceholderHelper.applyPlaceholder(blobLoader);
                if (tmpShape.getCurrentFrame().getFrameState().isNotDefined()) {
                    tmpShape.restoreFrame(oldFrame);
                }

                GeometryShape simpleGeom = TypeChecks.asType(tmpShape, GeometryShape.class);
                // A geometry shape without a shape type (-1) is given type 5.
                if (simpleGeom != null && simpleGeom.getShapeTypeData().getShapeType() == -1) {
                    simpleGeom.getShapeTypeData().setShapeType(5);
                }

                Shape finalShape = (Shape) blobLoader.getNode().getShape();
                // Frame parts are read from the transform record only when the node's shape still
                // has no defined frame.
                if (((ShapeFrame) finalShape.getRawFrame()).getFrameState().isNotDefined()) {
                    OfficeArtContainer xFormRec = blobLoader.getTransformRecord();
                    if (xFormRec == null) {
                        // Without a transform record the method returns here, and
                        // beforeDirtyChange is not called.
                        return;
                    }

                    DoubleSize loc = new DoubleSize();
                    DoubleSize sz = new DoubleSize();
                    FlagHolder flags = new FlagHolder();
                    // readTransformValues fills one-element arrays, and their contents are copied
                    // back into loc, sz and flags before use.
                    DoubleSize[] locRef = {loc};
                    DoubleSize[] szRef = {sz};
                    FlagHolder[] flagsRef = {flags};
                    GroupShapeXfrmLoader.readTransformValues(xFormRec, locRef, szRef, flagsRef);
                    locRef[0].copyTo(loc);
                    szRef[0].copyTo(sz);
                    flagsRef[0].copyTo(flags);
                    finalShape.applyFrameParts(loc.getValue(), sz.getValue(), flags.getValue());
                }

                tmpShape.beforeDirtyChange();
                return;
            }
        }

        // Types 10 to 12 share one handler, and any code not listed goes to ShapeOutputHelper.
        switch (blobLoader.getLoaderType()) {
            case 1:
                SimpleShapeLoader.load(blobLoader);
                break;
            case 3:
                ConnectorImporter.process(blobLoader);
                break;
            case 4:
                GroupShapeWriter.process(blobLoader);
                break;
            case 7:
                PictureShapeLoader.process(blobLoader);
                break;
            case 8:
                AudioFrameFiller.process(blobLoader);
                break;
            case 9:
                PictureFrameInitializer.process(blobLoader);
                break;
            case 10:
            case 11:
            case 12:
                ShapeFinalizer.process(blobLoader);
                break;
            case 13:
                DrawingChildLoader.process(blobLoader);
                break;
            case 14:
                BitmapDrawingLoader.processSimple(blobLoader);
                break;
            case 15:
                BitmapDrawingLoader.process(blobLoader);
                break;
            default:
                ShapeOutputHelper.process(blobLoader);
                break;
        }
    }
}
