/*
 * Sets up a picture frame while a shape is loaded from the binary format. It reuses the context's
 * current shape if that is a picture frame, or else creates one and makes it current. It then
 * syncs the loader state and applies fill, line, effects and picture format from the shape
 * context.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.records5.ShapeContainer2;

class PictureFrameInitializer extends PictureFrameBase {
    static void initializePictureFrame(ShapeBlobLoader shapeBlobLoader) {
        ShapeContext shapeLoaderContext = shapeBlobLoader.getHandler();
        ShapeContainer2 shapeContainer = TypeChecks.tryCast(shapeBlobLoader.getDataContainer(), ShapeContainer2.class);

        PictureFrame pictureFrame = TypeChecks.tryCast(shapeLoaderContext.getCurrentShape(), PictureFrame.class);

        if (pictureFrame == null) {
            pictureFrame = shapeBlobLoader.getShapeCollection().createPictureFrame();

            shapeLoaderContext.setCurrentShape(pictureFrame);
        }

        syncLoaderState(shapeBlobLoader);

        // Placeholders with type code 4, 5 or 6 are removed; all other placeholders stay attached.
        if (pictureFrame.getPlaceholder() != null && (pictureFrame.getPlaceholder().getType() == 4 || pictureFrame.getPlaceholder().getType() == 5 || pictureFrame.getPlaceholder().getType() == 6)) {
            pictureFrame.removePlaceholder();
        }

        pictureFrame.getGeometryRenderer().setType(5);

        pictureFrame.getPictureFormat().setPictureFillMode(1);

        FillFormatReader.readFill(pictureFrame.getFillFormat(), shapeLoaderContext);

        IShapeFrame shapeFrame = pictureFrame.getFrame();
        // The flip argument is true when exactly one of the horizontal and vertical flips is set,
        // because XOR cancels out a double flip.
        LineFormatter.formatLine(pictureFrame.getLineFormat(), ArcConverter.classifyCode(pictureFrame.getGeometryRenderer().getIndex()), shapeFrame.getFlipH() == 1 ^ shapeFrame.getFlipV() == 1, shapeLoaderContext);

        ShapeEffectsHelper.applyEffectList(pictureFrame.getEffectFormat(), shapeLoaderContext);

        PictureFormatHelper.applyPictureFormat((PictureFillFormat) pictureFrame.getPictureFormat(), 0xFFFFFFFFL, shapeLoaderContext);

    }
}
