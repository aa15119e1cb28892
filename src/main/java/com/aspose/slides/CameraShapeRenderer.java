/*
 * Renders a shape in 3D by drawing its 2D geometry into a texture and mapping that texture onto a
 * grid model rotated by the camera parameters. drawElements first gathers the camera and bevel
 * settings. It then walks the geometry elements to size the texture padding and, for strokes with
 * arrowheads, an offset for the texture centre. The texture is rendered, the model is built and
 * transformed, and the scale is adjusted from the transformed bounds. Everything is then passed to
 * renderShape.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing.RectangleF;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.graphics.GeometryHelper;
import com.aspose.slides.internal.curves.GeometryUtils2;
import com.aspose.slides.internal.math3d.Matrix4;
import com.aspose.slides.internal.curves.Vector2F;
import com.aspose.slides.internal.curves.Vector3F;
import com.aspose.slides.ms.System.MathHelper;

class CameraShapeRenderer extends BaseRenderer
{
    public CameraShapeRenderer(float scale)
    {
        super(scale, 100.0F);
    }

    /**
     * Returns false without drawing when there are no elements, no camera settings or no shape
     * parameters for the camera preset; otherwise it draws and returns true.
     */
    public final boolean drawElements(GraphicsRenderer renderer, ShapeContext3 shapeContext, GeometryShape shape, ShapeElement[] geoElements, ShapeFrame shapeFrame, IFillParamSource fillParamSource)
    {
        if (geoElements.length == 0)
        {
            return false;
        }

        CameraBaseSettings cameraSettings = getShapeCameraSettings(shape);
        if (cameraSettings == null)
        {
            return false;
        }

        float[] shapeParams = getShapeParams(cameraSettings.getPresetType(), cameraSettings.getRotation(), cameraSettings.getFov());
        if (shapeParams == null)
        {
            return false;
        }

        BevelEffectParameters effect3D = getShapeFormat(shape);
        // Without a bevel format the model height is 0.
        float height = effect3D != null ? effect3D.getPositionY() : 0;
        int lightingType = getLightingMode(effect3D, true);

        Matrix4 localTransform = createRotationTransform(shapeParams).copy();

        shapeContext.setTransform(new RectangleF(0, 0, shape.getWidth(), shape.getHeight()));

        // One array is shared by every createFillRenderer call in the loop.
        FillRenderer[] fillRenderers = new FillRenderer[6];

        // Padding starts at 1 and only grows: to the widest visible stroke, and for strokes with
        // arrowheads to the smaller side of the stroked outline's bounds.
        float padding = 1;
        Vector2F textureOffset = new Vector2F(0);

        // number of elements whose stroke is extruded
        int extrudedCount = 0;
        for (ShapeElement element : geoElements)
        {
            // Elements without points add neither padding nor offset.
            if (element.geometry.getPointCount() == 0)
            {
                continue;
            }

            boolean extrudeFill = false;
            if (element.getFillSource() != 0)
            {
                FillRenderer fillProcessor = shape.getFillFormatter().createFillRenderer(renderer, shapeFrame, element.geometry, fillRenderers, element.getFillSource(), fillParamSource, shapeContext);
                // A fill counts as extruded only when a renderer exists and its fill type is
                // neither 0 nor -1.
                extrudeFill = fillProcessor != null && fillProcessor.getFillType() != 0 && fillProcessor.getFillType() != -1;
            }

            if (element.getStrokeSource() != 0)
            {
                ArrowheadBuilder builder = shape.getFillFormatter().createStrokeBuilder(shapeFrame, renderer.getTransform(), element.geometry, shapeContext);
                boolean extrudeLine = builder != null && builder.isVisible() && builder.getFillHolder() != null &&
                        builder.getFillHolder().getFillType() != 0 &&
                        builder.getFillHolder().getFillType() != -1;
                if (extrudeLine)
                {
                    padding = MathHelper.max(padding, (float)builder.getWidth());

                    // arrowheads widen the padding and shift the texture when the fill is not extruded
                    if (!extrudeFill && (builder.getBeginArrowheadStyle() > 0 || builder.getEndArrowheadStyle() > 0))
                    {
                        // The pen is applied to a deep clone, so the element's own geometry is
                        // left unchanged; the offset is the end bevel point minus the begin bevel
                        // point.
                        PenSettings beginPen = builder.createStroke();
                        Geometry geometry = (Geometry)(element.geometry.deepClone());

                        GeometryHelper.applyPenToGeometry(geometry, beginPen);
                        RectangleF strokeBounds = geometry.getBounds().copy();

                        padding = MathHelper.max(padding, MathHelper.min(strokeBounds.getWidth(), strokeBounds.getHeight()));

                        Vector2F framePos = new Vector2F(shapeFrame.getWidth(), shapeFrame.getHeight());
                        Vector2F beginPoint = computeBevelPoint(builder.createBeginArrowPen(), builder.getBeginArrowheadStyle(), framePos.copy()).copy();
                        Vector2F endPoint = computeBevelPoint(builder.createEndArrowPen(), builder.getEndArrowheadStyle(), framePos.copy()).copy();
                        Vector2F subtract = Vector2F.subtract(endPoint, beginPoint);
                        subtract.copyTo(textureOffset);
                    }

                    // A visible stroke makes the element extruded even when its fill is not.
                    extrudeFill = true;
                }

                // Only elements with a stroke source reach this count, so an element with only a
                // fill adds nothing.
                extrudedCount += extrudeFill ? 1 : 0;
            }
        }

        RectangleF shapeBounds = new RectangleF();
        ShapeFrame referenceFrame = shapeFrame;
        // Inside a group the texture is rendered against the frame from getFrame(true) rather than
        // the shape's own frame.
        if (isInGroup())
        {
            referenceFrame = shape.getFrameProvider().getFrame(true);
        }

        // The single-element holder arrays act as out parameters; the callee's result is copied
        // back into shapeBounds after the call.
        RectangleF[] shapeBoundsHolder = new RectangleF[]{shapeBounds};
        Bitmap shapeTexture = renderShapeTexture(renderer, shapeContext, shape, geoElements, referenceFrame, padding, (byte)7, shapeBoundsHolder);
        shapeBoundsHolder[0].copyTo(shapeBounds);
        Vector3F scale = new Vector3F(shapeFrame.getBounds().getWidth() / 2f, shapeFrame.getBounds().getHeight() / 2f, 0);
        Vector2F center = new Vector2F(shapeFrame.getCenterX(), shapeFrame.getCenterY());

        // The offset moves the centre only when exactly one element counted as extruded; with 0, 2
        // or more it is reset to zero, so the texture transform below gets no translation either.
        // Flips negate the matching offset component, so an offset of (4, -2) with a horizontal
        // flip becomes (-4, -2).
        if (extrudedCount == 1)
        {
            if (shapeFrame.getFlipH() == 1)
            {
                textureOffset.setX(-textureOffset.getX());
            }
            if (shapeFrame.getFlipV() == 1)
            {
                textureOffset.setY(-textureOffset.getY());
            }

            Vector2F.add(center, textureOffset).copyTo(center);
        }
        else
        {
            textureOffset = new Vector2F(0);
        }

        RenderElement shapeElement = new RenderElement();

        shapeElement.setTexture1(shapeTexture);
        shapeElement.setTexture2(shapeTexture);

        // Flips mirror the texture through a negative scale, and the translation terms use twice
        // the offset on flipped axes only; with no flip the matrix is the identity.
        Matrix textureTransform = new Matrix(shapeFrame.getFlipH() == 1 ? -1 : 1, 0, 0, shapeFrame.getFlipV() == 1 ? -1 : 1,
            shapeFrame.getFlipH() == 1 ? -textureOffset.getX() * 2 : 0,
            shapeFrame.getFlipV() == 1 ? textureOffset.getY() * 2 : 0);

        shapeElement.setModel(buildGridModel(center.copy(), height, shapeBounds.copy(), true, textureTransform));

        Vector3F bounds1 = new Vector3F();
        Vector3F bounds2 = new Vector3F();
        Vector3F[] bounds1Holder = new Vector3F[]{bounds1};
        Vector3F[] bounds2Holder = new Vector3F[]{bounds2};

        shapeElement.getModel().transformVertices(localTransform.copy(), bounds1Holder, bounds2Holder);
        bounds1Holder[0].copyTo(bounds1);
        bounds2Holder[0].copyTo(bounds2);

        // Each half-size axis of the frame is combined with the absolute transformed bounds on
        // that axis; the z scale stays 0.
        scale.setX(GeometryUtils2.productOf(scale.getX(), MathHelper.abs(bounds1.getX()), MathHelper.abs(bounds2.getX())));
        scale.setY(GeometryUtils2.productOf(scale.getY(), MathHelper.abs(bounds1.getY()), MathHelper.abs(bounds2.getY())));

        List<RenderElement> elements = new List<RenderElement>();
        elements.addItem(shapeElement);
        renderShape(renderer, shape, elements, localTransform.copy(), center.copy(), scale.copy(), lightingType, shapeParams, RenderDefaults.getDefaultScale());

        return true;
    }

    /**
     * A shape is degenerate when it has no bevel format, or when it has neither a top nor a bottom
     * bevel and its X position is zero. Float.MIN_VALUE is the smallest positive float, so the abs
     * test passes only for 0 or -0.
     */
    public static boolean isDegenerate(GeometryShape shape)
    {
        BevelEffectParameters effect3D = getShapeFormat(shape);
        if (effect3D == null)
        {
            return true;
        }

        return (effect3D.getTopBevel() == null) &&
               (effect3D.getBottomBevel() == null) &&
               (MathHelper.abs(effect3D.getPositionX()) < Float.MIN_VALUE);
    }
}
