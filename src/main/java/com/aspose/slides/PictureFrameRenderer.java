/*
 * Draws a picture frame. Hidden shapes and frames with NaN bounds are skipped. It builds a flip
 * and rotation transform and computes the outline from its own geometry or a placeholder
 * sibling's, then tries a direct render of the fill and picture format. Only if that does not draw
 * the shape does it apply the transform, run every applyEffects phase and pop the transform
 * afterwards.
 */
package com.aspose.slides;

import com.aspose.slides.internal.pen.TransformMatrix;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.SingleHelper;

class PictureFrameRenderer extends FrameRendererBase {
    public PictureFrameRenderer(PictureFrame shape) {
        super(shape);
    }

    public final PictureFrame getPictureFrame() {
        return (PictureFrame) super.getShape();
    }

    @Override
    void renderShape(GraphicsRenderer graphics, ShapeContext3 shapeContext, InterruptionToken token) {
        if (getShape().getHidden()) {
            return;
        }

        // This hyperlink call is matched by graphics.endGroup further down under the same
        // condition.
        if (getShape().getHyperlinkClick() != null) {
            graphics.endHyperlink(getShape().getHyperlinkClick());
        }

        //Obtaining the bounds of the shape
        final ShapeFrame frame = getFrame();
        float originX = frame.getX();
        float originY = frame.getY();
        float newShapeWidth = frame.getWidth();
        float newShapeHeight = frame.getHeight();

        //Checking whether the origin or size of the rectangle has NaN values
        if (SingleHelper.isNaN(originX) || SingleHelper.isNaN(originY) || SingleHelper.isNaN(newShapeWidth) || SingleHelper.isNaN(newShapeHeight)) {
            // A NaN in the origin or size stops drawing before any graphics state is changed.
            return;
        }

        //Building the flip and rotation transformation of the shape
        TransformMatrix transform = new TransformMatrix(
                (float) (frame.getFlipH() == 1 ? -1 : 1), 0, 0, (float) (frame.getFlipV() == 1 ? -1 : 1),
                frame.getFlipH() == 1 ? frame.getCenterX() * 2 : 0, frame.getFlipV() == 1 ? frame.getCenterY() * 2 : 0);
        // A flip mirrors about the center: with flipH the matrix maps x to -x + 2·centerX, so with
        // centerX 50 a point at 10 moves to 90. Rotation is negated when exactly one axis is
        // flipped, so that it turns the correct way in the mirrored space.
        if (SingleHelper.isNaN(frame.getRotation()) == false) {
            transform.rotateAbout(
                    frame.getFlipH() == 1 ^ frame.getFlipV() == 1 ? -frame.getRotation() : frame.getRotation(),
                    new PointF2(frame.getCenterX(), frame.getCenterY()), 0);
        }

        //Getting all the placeholder siblings
        Shape[] shapes = getShape().getPlaceholderSiblings();

        IGeometryRenderer geometryRenderer = getPictureFrame().getGeometryRenderer();

        // Index -1 means the frame has no geometry of its own, so the first placeholder sibling
        // with a defined geometry is used; if no sibling has one, the -1 renderer is kept.
        if (geometryRenderer.getIndex() == -1) {
            for (int i = 0; i < shapes.length; i++) {
                final GeometryShape geometric = TypeChecks.tryCast(shapes[i], GeometryShape.class);

                if (geometric != null && geometric.getGeometryRenderer().getIndex() != -1) {
                    geometryRenderer = geometric.getGeometryRenderer();
                    break;
                }
            }
        }

        ShapeElement[] pathAnimation = geometryRenderer.computeElements(getShape(), originX, originY, newShapeWidth, newShapeHeight);

        IEffectFormatEffectiveData effectiveData = null;
        // Effective effect data is read only when the outline has elements; otherwise null is
        // passed to the checks below.
        if (pathAnimation.length > 0) {
            IEffectFormat effectsFmt = getShape().ensureEffectFormat();
            effectiveData = effectsFmt.getEffective();
        }

        boolean shapeRendered = false;

        // The direct path tries the shape fill first with the flag set and then the picture
        // format; the background fill is added only after a picture-format render that succeeded.
        if (hasNoBlurOrOverlay(effectiveData)) {
            shapeRendered = ShapeRenderer3.renderShapeWithFlag(graphics, shapeContext, getPictureFrame(), pathAnimation, frame, getShape().getFillFormat(), true);

            if (!shapeRendered) {
                shapeRendered = ShapeRenderer3.renderShape(graphics, shapeContext, getPictureFrame(), pathAnimation, frame, getPictureFrame().getPictureFormat());
                if (hasNoBlurOrSoftEdge(effectiveData) && shapeRendered) {
                    applyBackgroundFill(graphics, shapeContext, pathAnimation, frame);
                }
            }
        }

        if (!shapeRendered) {
            //Applying the transform to preserve shape rotation and flip
            graphics.multiplyTransform(transform);
            // Mode 7 sets bits 1, 2 and 4, so the shadow, fill and overlay phases all run.
            applyEffects(graphics, shapeContext, pathAnimation, frame, effectiveData, (byte) 7);
        }

        if (getShape().getHyperlinkClick() != null) {
            graphics.endGroup();
        }

        if (!shapeRendered) {
            graphics.popTransform();
        }
    }

    /**
     * Runs the effect phases chosen by bit flags: 2 draws shadow or underlay for the fill and the
     * picture, 1 draws the fills, 4 draws the picture's overlay effect list, and bit 1 again adds
     * the background fill last.
     */
    @Override
    void applyEffects(GraphicsRenderer graphics, ShapeContext3 shapeContext, ShapeElement[] pathAnimation, ShapeFrame frame, IEffectFormatEffectiveData effectList, byte currentModeOfEffects) {
        //Applying shadow/underlay
        if ((currentModeOfEffects & 2) != 0) {
            if (hasEffects(effectList)) {
                applyEffectList(graphics, shapeContext, pathAnimation, frame, getShape().getFillFormat(), effectList, true);
                applyEffectList(graphics, shapeContext, pathAnimation, frame, getPictureFrame().getPictureFormat(), effectList, true);

            }
        }

        if ((currentModeOfEffects & 1) != 0) {
            if (hasNoBlurOrOverlay(effectList)) {
                //Disable Smoothing in case of Bitmap (Except that Vector images like WMF and EMF need Smoothing)
                boolean isSmoothing = graphics.isSmoothingEnabled();
                if (getPictureFrame().getPictureFormat().getPicture().getImage() != null) {
                    String ct = getPictureFrame().getPictureFormat().getPicture().getImage().getContentType();
                    if (!"image/x-emf".equals(ct) && !"image/x-wmf".equals(ct)) {
                        graphics.setSmoothing(false);
                    }
                }

                IPictureFillFormat pictureFill = null;
                {
                    // Uses the fill format itself when it is a picture fill, otherwise its nested
                    // picture fill format, otherwise null.
                    pictureFill = TypeChecks.tryCast(getShape().getFillFormat(), IPictureFillFormat.class);
                    if (pictureFill == null) {
                        FillFormat fillFormat = TypeChecks.tryCast(getShape().getFillFormat(), FillFormat.class);
                        if (fillFormat != null) {
                            pictureFill = fillFormat.getPictureFillFormat();
                        }
                    }
                }


                // The shape fill is drawn before the picture format, so the picture lies on top of
                // it.
                applyPictureFill(graphics, shapeContext, pathAnimation, frame, getShape().getFillFormat(), pictureFill);

                applyPictureFill(graphics, shapeContext, pathAnimation, frame, getPictureFrame().getPictureFormat(), getPictureFrame().getPictureFormat());

                graphics.setSmoothing(isSmoothing);
            }
        }

        if ((currentModeOfEffects & 4) != 0) {
            if (hasEffects(effectList)) {
                applyEffectList(graphics, shapeContext, pathAnimation, frame, getPictureFrame().getPictureFormat(), effectList, false);
            }
        }

        if ((currentModeOfEffects & 1) != 0) {
            if (hasNoBlurOrSoftEdge(effectList)) {
                applyBackgroundFill(graphics, shapeContext, pathAnimation, frame);
            }
        }
    }
}
