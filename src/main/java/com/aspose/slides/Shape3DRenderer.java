/*
 * Renders shapes and chart paths as shaded 3D meshes and flattens each one to a 2D image that is
 * drawn through the chart's renderer. Each entry point reads the 3D rotation from the render
 * context's bounds and turns it into camera settings and a preset rotation vector. From these it
 * builds the model and view rotation matrices, wraps the geometry (or a bitmap of a whole shape)
 * in a mesh model, fits a projection to the model's bounds, and rasterizes the result. When
 * caching is on, every rasterized image is composited into one private high-resolution bitmap,
 * which drawBitmap later scales back onto the renderer.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.conversion.Operators;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.Brush;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.pathops.PathUtils;
import com.aspose.slides.internal.curves.Color2;
import com.aspose.slides.internal.curves.Connector;
import com.aspose.slides.internal.curves.Descriptor;
import com.aspose.slides.internal.curves.GeometryUtils2;
import com.aspose.slides.internal.curves.Matrix3;
import com.aspose.slides.internal.curves.MeshData;
import com.aspose.slides.internal.render3d.Model;
import com.aspose.slides.internal.render3d.Rasterizer;
import com.aspose.slides.internal.curves.Style;
import com.aspose.slides.internal.curves.Vector2F;
import com.aspose.slides.internal.curves.Vector2I;
import com.aspose.slides.internal.curves.Vector3F;
import com.aspose.slides.internal.transforms.AffineMatrix;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NullableValue;

import java.util.Iterator;

/**
 * Holds one render context for its whole life, so every public render call draws into that
 * context's renderer or into the private cache bitmap, and never into anything else.
 */
final class Shape3DRenderer extends BaseRenderer implements IDisposable {
    private ChartRenderContext renderContext;
    /**
     * Cache target, created only when caching is on and otherwise null. Every rasterized image is
     * drawn into it at scaleResolution times the context size.
     */
    private Bitmap bitmap;
    /**
     * Graphics context over the cache bitmap. It is null when caching is off, so the cached
     * drawing branches must only run when isCacheEnabled() is true.
     */
    private GraphicsContext graphics;
    /**
     * Nothing here changes this field from 1. Only createShapeBitmap reads it, as an extra factor
     * on the texture pixel size.
     */
    private float scale = 1f;
    /**
     * When true, computeLightVector reverses the default light direction for every later fill or
     * outline pass.
     */
    private boolean fillEnabled;
    public final boolean isFillEnabled() {
        return fillEnabled;
    }
    public final void setFillEnabled(boolean value) {
        fillEnabled = value;
    }
    /**
     * Chosen once in the constructor. It decides whether rasterized images go to the cache bitmap
     * or straight to the renderer.
     */
    private boolean cacheEnabled;
    private void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }
    public final boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public Shape3DRenderer(ChartRenderContext renderContext, float scale, boolean cacheEnabled) {
        super(scale, 100);
        setFillEnabled(false);
        setCacheEnabled(cacheEnabled);
        this.renderContext = renderContext;
        // The cache must hold everything from the origin to the far edge of the bounds, so its
        // size is (x + width) and (y + height) times scaleResolution, rounded up. For example,
        // bounds x=10 and width=100 with renderScale 2 and stroke width 1 give ceil(2 * 110) = 220
        // pixels across.
        if (cacheEnabled) {
            // The first entry of the current stroke width array acts as an extra resolution
            // factor. It falls back to 1 when the renderer has no graphics context yet.
            float strokeWidth = renderContext.getRenderer().getGraphics() != null
                    ? renderContext.getRenderer().getGraphics().getStroke().getWidth()[0] : 1;
            float scaleResolution = renderScale * strokeWidth;
            bitmap = new Bitmap(
                    Operators.castToInt(Double.valueOf(MathHelper.ceiling(scaleResolution
                            * (renderContext.getBounds().getX() + renderContext.getBounds().getWidth()))), 14),
                    Operators.castToInt(Double.valueOf(MathHelper.ceiling(scaleResolution
                            * (renderContext.getBounds().getY() + renderContext.getBounds().getHeight()))), 14),
                    2498570);
            graphics = GraphicsContext.create(bitmap);
            graphics.setTextAntialias(4);
        }
    }
    /**
     * Fill and outline are rendered as two separate passes, each with its own copy of the bounds.
     * The fill goes first so that the outline lands on top. Fill type 0 means no fill, and a
     * disabled arrowhead builder means no outline pass.
     */
    public final void renderPaths(FloatRectangle bounds, FillRenderer fillRenderer, ArrowheadBuilder arrowhead,
        Geometry geometry, float depth, float scale, AnimationOptions options) {
        // Passes only the fill renderer, leaving the arrowhead null, so renderTexturedPaths builds
        // a fill-only mesh.
        if (fillRenderer != null && fillRenderer.getFillType() != 0)
            renderTexturedPaths(renderContext, bounds.copy(), fillRenderer, null, geometry, depth, scale, options);
        // Passes only the arrowhead builder, so renderTexturedPaths takes its outline-only branch,
        // which widens the path with the pen.
        if (arrowhead != null && arrowhead.isEnabled())
            renderTexturedPaths(renderContext, bounds.copy(), null, arrowhead, geometry, depth, scale, options);
    }
    /**
     * Same two-pass split as renderPaths, but it goes through renderTexturedPathsAlt. That method
     * builds a plain Model without animation options and draws outlines as flat projected
     * triangles instead of a shaded mesh.
     */
    public final void renderPathsSimple(FloatRectangle bounds, FillRenderer fillRenderer, ArrowheadBuilder arrowhead,
        Geometry geometry, float depth, float scale) {
        if (fillRenderer != null && fillRenderer.getFillType() != 0)
            renderTexturedPathsAlt(renderContext, bounds.copy(), fillRenderer, null, geometry, depth, scale);
        if (arrowhead != null && arrowhead.isEnabled())
            renderTexturedPathsAlt(renderContext, bounds.copy(), null, arrowhead, geometry, depth, scale);
    }
    /**
     * Draws a whole auto shape as a flat textured rectangle in 3D. The shape is first rendered
     * into a bitmap, which then serves as both textures of a zero-depth mesh. Returns false when
     * no camera preset matches or no texture could be made, and true once the image has been
     * drawn.
     */
    public final boolean renderRotated3DShape(ChartRenderContext renderContext, FloatRectangle rect, AutoShape shape,
        float scale, float depth) {
        IRotation3D rotation3D = renderContext.getBounds().getRotation3D();
        CameraBaseSettings cameraBaseSettings = createCameraSettings(rotation3D);
        // A null result means the preset type from createCameraSettings has no entry in
        // presetCameras, and nothing is drawn.
        float[] properties = getPresetRotation(cameraBaseSettings);
        if (properties == null)
            return false;
        // rotation is the shear-style matrix from the rotation settings and goes to the view side.
        // transform is the camera rotation from the preset angles and serves as the model matrix
        // in renderSceneModel.
        Connector rotation = createRotationMatrix(rotation3D).copy();
        Connector transform = createRotationMatrixFromAngles(properties).copy();
        FloatRectangle textureRect = new FloatRectangle();
        FloatRectangle[] pTextureRect = new FloatRectangle[] {textureRect};
        // The array acts as an out-parameter. createShapeBitmap replaces its element with a
        // rectangle holding the shape position and its rotated bounding size, and that size
        // becomes the size of the textured rectangle below.
        Bitmap texture1 = createShapeBitmap(renderContext, shape, pTextureRect);
        pTextureRect[0].copyTo(textureRect);
        RenderElement renderElement = new RenderElement();
        renderElement.setTexture1(texture1);
        renderElement.setTexture2(texture1);
        if (renderElement.getTexture1() == null && renderElement.getTexture2() == null)
            return false;
        Geometry geometry = new Geometry();
        // The rectangle keeps the shape's own x and y but takes the rotated bounding size, so the
        // whole bitmap maps onto it.
        geometry.addRectangle(new FloatRectangle(shape.getX(), shape.getY(), textureRect.getWidth(), textureRect.getHeight()));
        renderElement.setProcessedPaths(new List<>());
        renderElement.getProcessedPaths().addItem(geometry);
        // Mask 6 is the same value the path methods reach for both fill-only and outline-only
        // meshes. Smoothing mode 0 is the mode they use when they do not widen a pen.
        renderElement.setMeshTypeMask(6);
        renderElement.setNormalSmoothingMode(0);
        // Zero depth gives a flat card with no extrusion.
        float scaleZ = 0f;
        float scaleXy = scale;
        // The half extents of the target rect are later refined by the model's rotated bounds
        // before the projection is fitted.
        Vector3F scaling = new Vector3F(rect.getWidth() / 2f, rect.getHeight() / 2f, scaleZ);
        Vector2F translation = new Vector2F(rect.getX() + rect.getWidth() / 2f, rect.getY() + rect.getHeight() / 2f);
        renderElement.setModel(new Model((Geometry) renderElement.getProcessedPaths().get_Item(0), scaleXy, scaleZ,
                renderElement.getMeshTypeMask(), renderElement.getNormalSmoothingMode(), null, false,
                renderElement.getRemovePathErrors(), new NullableValue<Vector2F>(translation.copy())));
        for (int i = 1; i < renderElement.getProcessedPaths().size(); i++) {
            renderElement.getModel().addPath((Geometry) renderElement.getProcessedPaths().get_Item(i), scaleXy, scaleZ,
                    renderElement.getMeshTypeMask(), renderElement.getNormalSmoothingMode(), null, false,
                    renderElement.getRemovePathErrors(), new NullableValue<>(translation.copy()));
        }
        if (renderElement.getProcessedPaths().size() > 1) {
            renderElement.getModel().fitTextureCoordinates(new Vector2F(0f, 0f), new Vector2F(1f, 1f));
        }
        Vector3F low = new Vector3F();
        Vector3F high = new Vector3F();
        Vector3F[] pLow = new Vector3F[] {low};
        Vector3F[] pHigh = new Vector3F[] {high};
        // Measures the model after the camera rotation. The low and high corners come back through
        // one-element arrays and are copied out afterwards.
        renderElement.getModel().getBounds(transform.copy(), pLow, pHigh);
        pLow[0].copyTo(low);
        pHigh[0].copyTo(high);
        // Each half-extent is combined through productOf with the absolute low and high bounds on
        // the same axis, so the projection fits the rotated model and not just the unrotated rect.
        scaling.setX(GeometryUtils2.productOf(scaling.getX(), MathHelper.abs(low.getX()), MathHelper.abs(high.getX())));
        scaling.setY(GeometryUtils2.productOf(scaling.getY(), MathHelper.abs(low.getY()), MathHelper.abs(high.getY())));
        scaling.setZ(GeometryUtils2.productOf(scaling.getZ(), MathHelper.abs(low.getZ()), MathHelper.abs(high.getZ())));
        Vector2I viewSize = new Vector2I(renderContext.getRenderer().getViewWidth(), renderContext.getRenderer().getViewHeight());
        float globalScale = 0f;
        Vector2I viewSize1 = new Vector2I();
        float[] reference5 = new float[] {
            0f
        };
        Vector2I[] reference6 = new Vector2I[] {
            viewSize1
        };
        // Besides the projection matrix, this returns the camera distance in reference5 and the
        // size of the view that is actually rasterized in reference6. Both are read right after
        // the call.
        Connector projection = computeProjectionMatrix(properties, rotation.copy(), scaling.copy(), viewSize.copy(), reference5,
                reference6).copy();
        globalScale = reference5[0];
        reference6[0].copyTo(viewSize1);
        // The camera sits on the positive z axis at the distance returned with the projection and
        // looks at the origin with y up.
        Vector3F eye = new Vector3F(0f, 0f, globalScale);
        Vector3F at = new Vector3F(0f, 0f, 0f);
        Vector3F up = new Vector3F(0f, 1f, 0f);
        Connector scene = Connector.lookAt(eye.copy(), at.copy(), up.copy()).copy();
        // A fixed light direction is used here instead of computeLightVector, so fillEnabled has
        // no effect on this method. renderSceneModel normalizes the vector.
        Vector3F eye2 = new Vector3F(-1.5f, -2f, -3.5f);
        renderSceneModel(renderContext.getRenderer(), renderElement, transform.copy(), rotation.copy(), scene.copy(),
                projection.copy(), eye2.copy(), translation.copy(), viewSize1.copy());
        return true;
    }
    /**
     * Copies the cache bitmap back onto the renderer, dividing its size by the same
     * scaleResolution used to build it. A 220-pixel cache at factor 2 is drawn 110 units wide. It
     * only works with caching on, because bitmap is null otherwise.
     */
    public final void drawBitmap() {
        float strokeWidth = renderContext.getRenderer().getGraphics() != null
                ? renderContext.getRenderer().getGraphics().getStroke().getWidth()[0] : 1;
        float scaleResolution = renderScale * strokeWidth;
        renderContext.getRenderer().drawImage(bitmap, 0, 0, Operators.castToInt(bitmap.getWidth() / scaleResolution, 13),
                Operators.castToInt(bitmap.getHeight() / scaleResolution, 13));
    }
    /**
     * Builds and shades a mesh for either a fill or an outline. An empty geometry or an unknown
     * preset returns without drawing. The caller's geometry is deep-cloned before anything changes
     * it, because the outline branch widens the path in place.
     */
    private void renderTexturedPaths(ChartRenderContext renderContext, FloatRectangle rect, FillRenderer fillRenderer,
                                     ArrowheadBuilder arrowhead, Geometry geometry, float depth, float scale, AnimationOptions options) {
        if (geometry.getPointCount() == 0)
            return;
        IRotation3D rotation3D = renderContext.getBounds().getRotation3D();
        CameraBaseSettings cameraBaseSettings = createCameraSettings(rotation3D);
        float[] preset = getPresetRotation(cameraBaseSettings);
        if (preset == null)
            return;
        Connector rotation = createRotationMatrix(rotation3D).copy();
        Connector transform = createRotationMatrixFromAngles(preset).copy();
        RenderElement renderElement = new RenderElement();
        boolean hasFill = false;
        // Fill types 0 and -1 give no fill texture. Type 1 becomes a solid-colour texture from the
        // second fore colour, and any other type is rendered into a texture from the path itself.
        if (fillRenderer != null && fillRenderer.getFillType() != 0
                && fillRenderer.getFillType() != -1) {
            renderElement.setTexture1(fillRenderer.getFillType() == 1
                    ? createBlankTexture(fillRenderer.getForeColor2().copy())
                    : renderPathTexture(renderContext.getRenderer(), geometry, fillRenderer));
            hasFill = true;
        }
        // A solid colour from a type-1 fill or a type-1 arrowhead fill becomes the second texture.
        // When there is none, the second texture reuses the first.
        NullableValue outlineColor = getTextureSource(fillRenderer, arrowhead).copy();
        renderElement.setTexture2(NullableValue.notEquals(outlineColor, null)
                ? createBlankTexture(((ArgbColor) outlineColor.getValue()).copy()) : renderElement.getTexture1());
        boolean hasOutline = false;
        if (arrowhead != null && arrowhead.isEnabled() && arrowhead.getFill() != null
                && arrowhead.getFill().getFillType() != 0
                && arrowhead.getFill().getFillType() != -1) {
            // An arrowhead colour that is not empty replaces the second texture. When there is no
            // fill texture, the arrowhead texture is used for both, so the null check below only
            // fails when neither side produced anything.
            if (ArgbColor.notEquals(arrowhead.getColor(), ArgbColor.EMPTY)) {
                renderElement.setTexture2(createBlankTexture(arrowhead.getColor().copy()));
            }
            if (renderElement.getTexture1() == null) {
                renderElement.setTexture1(renderElement.getTexture2());
            }
            hasOutline = true;
        }
        if (renderElement.getTexture1() == null && renderElement.getTexture2() == null)
            return;
        Geometry path = (Geometry) geometry.deepClone();
        renderElement.setProcessedPaths(new List<>());
        renderElement.getProcessedPaths().addItem(path);
        // Starts at 6 with a fill and at 4 without one. The outline branch ORs in 2, so an
        // outline-only mesh also ends at 6.
        renderElement.setMeshTypeMask((hasFill ? 2 : 0) | 4);
        renderElement.setNormalSmoothingMode(0);
        float scaleZ = depth;
        float scaleXy = scale;
        Vector2F offset = new Vector2F(0f, 0f);
        // This branch runs only for the outline pass, when no fill was built. The outline gets
        // depth by widening the pen stroke into a closed area and extruding it.
        if (!hasFill && arrowhead != null) {
            // Outline only: the widened pen outline becomes the geometry of the mesh
            PenSettings pen = arrowhead.getPen();
            // For an extruded outline (non-zero depth), the pen alignment is set to 0 before
            // widening. A flat outline keeps the pen's own alignment.
            if (scaleZ != 0f) {
                pen.setAlignment(0);
            }
            PathUtils.widen(path, pen);
            // The widened outline may have artefacts, so path error removal is enabled and
            // smoothing mode 1 is used instead of 0.
            renderElement.setRemovePathErrors(true);
            renderElement.setMeshTypeMask(renderElement.getMeshTypeMask() | 2);
            renderElement.setNormalSmoothingMode(1);
            Vector2F size = new Vector2F(rect.getWidth(), rect.getHeight());
            // Arrow ends shift the mesh centre. The offset is the end bevel point minus the begin
            // bevel point, both sized against the rect, and it is added to the translation below.
            Vector2F begin = computeBevelPoint(arrowhead.getBeginStyle(), arrowhead.getBeginLength(), size.copy()).copy();
            Vector2F end = computeBevelPoint(arrowhead.getEndStyle(), arrowhead.getEndLength(), size.copy()).copy();
            Vector2F delta = Vector2F.subtract(end, begin);
            delta.copyTo(offset);
            // With an arrowhead at either end, the widened path is split into its separate loops.
            // Each loop becomes its own mesh, added through addPath.
            if (arrowhead.getBeginLength() > 0 || arrowhead.getEndLength() > 0) {
                renderElement.setProcessedPaths(splitPathByLoops(path));
            }
        }
        Vector3F scaling = new Vector3F(rect.getWidth() / 2f, rect.getHeight() / 2f, scaleZ);
        // The mesh is centred on the rect's centre. For rect (10, 20, 100, 50) the centre is (60,
        // 45) before the arrow offset is added.
        Vector2F translation = new Vector2F(rect.getX() + rect.getWidth() / 2f, rect.getY() + rect.getHeight() / 2f);
        Vector2F.add(translation, offset).copyTo(translation);
        // The first path goes through the chart model factory, which also takes the bounds type
        // and animation options. Any further loops are appended with the plain addPath settings.
        renderElement.setModel(ChartModelFactory.create((Geometry) renderElement.getProcessedPaths().get_Item(0), scaleXy, scaleZ,
                new NullableValue<>(translation.copy()), renderContext.getBounds().getType(), options).getModel());
        for (int i = 1; i < renderElement.getProcessedPaths().size(); i++) {
            renderElement.getModel().addPath((Geometry) renderElement.getProcessedPaths().get_Item(i), scaleXy, scaleZ,
                    renderElement.getMeshTypeMask(), renderElement.getNormalSmoothingMode(), null, false,
                    renderElement.getRemovePathErrors(), new NullableValue<>(translation.copy()));
        }
        // With several loops, the texture coordinates are refitted to the unit square over the
        // whole model, so one texture spans every loop and not each loop separately.
        if (renderElement.getProcessedPaths().size() > 1) {
            renderElement.getModel().fitTextureCoordinates(new Vector2F(0f, 0f), new Vector2F(1f, 1f));
        }
        Vector3F low = new Vector3F();
        Vector3F high = new Vector3F();
        Vector3F[] pLow = new Vector3F[] {low};
        Vector3F[] pHigh = new Vector3F[] {high};
        renderElement.getModel().getBounds(transform.copy(), pLow, pHigh);
        pLow[0].copyTo(low);
        pHigh[0].copyTo(high);
        scaling.setX(GeometryUtils2.productOf(scaling.getX(), MathHelper.abs(low.getX()), MathHelper.abs(high.getX())));
        scaling.setY(GeometryUtils2.productOf(scaling.getY(), MathHelper.abs(low.getY()), MathHelper.abs(high.getY())));
        scaling.setZ(GeometryUtils2.productOf(scaling.getZ(), MathHelper.abs(low.getZ()), MathHelper.abs(high.getZ())));
        Vector2I viewSize = new Vector2I(renderContext.getRenderer().getViewWidth(), renderContext.getRenderer().getViewHeight());
        float globalScale = 0f;
        Vector2I viewSize1 = new Vector2I();
        float[] reference7 = new float[] {
            0f
        };
        Vector2I[] reference8 = new Vector2I[] {
            viewSize1
        };
        Connector projection = computeProjectionMatrix(preset, rotation.copy(), scaling.copy(), viewSize.copy(), reference7,
                reference8).copy();
        globalScale = reference7[0];
        reference8[0].copyTo(viewSize1);
        Vector3F eye = new Vector3F(0f, 0f, globalScale);
        Vector3F at = new Vector3F(0f, 0f, 0f);
        Vector3F up = new Vector3F(0f, 1f, 0f);
        Connector scene = Connector.lookAt(eye.copy(), at.copy(), up.copy()).copy();
        // The light depends on the fill, outline and depth state, so an outline-only extruded mesh
        // can be lit from the side (see computeLightVector).
        Vector3F eye2 = computeLightVector(rotation3D, hasFill, hasOutline, depth).copy();
        renderSceneModel(renderContext.getRenderer(), renderElement, transform.copy(), rotation.copy(), scene.copy(),
                projection.copy(), eye2.copy(), translation.copy(), viewSize1.copy());
    }
    /**
     * Builds the same mesh as renderTexturedPaths but with a plain Model and no animation options.
     * It then shades the mesh only when there is a fill, and draws it as flat brush-filled
     * triangles only when the arrowhead has a non-empty fill.
     */
    private void renderTexturedPathsAlt(ChartRenderContext renderContext, FloatRectangle rect, FillRenderer fillRenderer,
        ArrowheadBuilder arrowhead, Geometry geometry, float depth, float scale) {
        if (geometry.getPointCount() == 0)
            return;
        IRotation3D rotation3D = renderContext.getBounds().getRotation3D();
        CameraBaseSettings cameraBaseSettings = createCameraSettings(rotation3D);
        float[] preset = getPresetRotation(cameraBaseSettings);
        if (preset == null)
            return;
        Connector rotation = createRotationMatrix(rotation3D).copy();
        Connector transform = createRotationMatrixFromAngles(preset).copy();
        RenderElement renderElement = new RenderElement();
        boolean hasFill = false;
        if (fillRenderer != null && fillRenderer.getFillType() != 0
                && fillRenderer.getFillType() != -1) {
            renderElement.setTexture1(fillRenderer.getFillType() == 1
                    ? createBlankTexture(fillRenderer.getForeColor2().copy())
                    : renderPathTexture(renderContext.getRenderer(), geometry, fillRenderer));
            hasFill = true;
        }
        NullableValue outlineColor = getTextureSource(fillRenderer, arrowhead).copy();
        renderElement.setTexture2(NullableValue.notEquals(outlineColor, null)
                ? createBlankTexture(((ArgbColor) outlineColor.getValue()).copy()) : renderElement.getTexture1());
        boolean hasOutline = false;
        if (arrowhead != null && arrowhead.isEnabled() && arrowhead.getFill() != null
                && arrowhead.getFill().getFillType() != 0
                && arrowhead.getFill().getFillType() != -1) {
            // When a solid outline colour already set the second texture, only a missing first
            // texture is filled, from the arrowhead colour. Otherwise the rules are the same as in
            // renderTexturedPaths.
            if (NullableValue.notEquals(outlineColor, null)) {
                if (renderElement.getTexture1() == null) {
                    renderElement.setTexture1(createBlankTexture(arrowhead.getColor().copy()));
                }
            }
            else {
                if (ArgbColor.notEquals(arrowhead.getColor(), ArgbColor.EMPTY)) {
                    renderElement.setTexture2(createBlankTexture(arrowhead.getColor().copy()));
                }
                if (renderElement.getTexture1() == null) {
                    renderElement.setTexture1(renderElement.getTexture2());
                }
            }
            hasOutline = true;
        }
        if (renderElement.getTexture1() == null && renderElement.getTexture2() == null)
            return;
        Geometry path = (Geometry) geometry.deepClone();
        renderElement.setProcessedPaths(new List<>());
        renderElement.getProcessedPaths().addItem(path);
        renderElement.setMeshTypeMask((hasFill ? 2 : 0) | 4);
        renderElement.setNormalSmoothingMode(0);
        float scaleZ = depth;
        float scaleXy = scale;
        Vector2F offset = new Vector2F(0f, 0f);
        if (!hasFill && arrowhead != null) {
            // Outline only: the widened pen outline becomes the geometry of the mesh
            PenSettings pen = arrowhead.getPen();
            if (scaleZ != 0f) {
                pen.setAlignment(0);
            }
            PathUtils.widen(path, pen);
            renderElement.setRemovePathErrors(true);
            renderElement.setMeshTypeMask(renderElement.getMeshTypeMask() | 2);
            renderElement.setNormalSmoothingMode(1);
            Vector2F size = new Vector2F(rect.getWidth(), rect.getHeight());
            Vector2F begin = computeBevelPoint(arrowhead.getBeginStyle(), arrowhead.getBeginLength(), size.copy()).copy();
            Vector2F end = computeBevelPoint(arrowhead.getEndStyle(), arrowhead.getEndLength(), size.copy()).copy();
            Vector2F delta = Vector2F.subtract(end, begin);
            delta.copyTo(offset);
            if (arrowhead.getBeginLength() > 0 || arrowhead.getEndLength() > 0) {
                renderElement.setProcessedPaths(splitPathByLoops(path));
            }
        }
        Vector3F scaling = new Vector3F(rect.getWidth() / 2f, rect.getHeight() / 2f, scaleZ);
        Vector2F translation = new Vector2F(rect.getX() + rect.getWidth() / 2f, rect.getY() + rect.getHeight() / 2f);
        Vector2F.add(translation, offset).copyTo(translation);
        renderElement.setModel(new Model((Geometry) renderElement.getProcessedPaths().get_Item(0), scaleXy, scaleZ,
                renderElement.getMeshTypeMask(), renderElement.getNormalSmoothingMode(), null, false,
                renderElement.getRemovePathErrors(), new NullableValue<Vector2F>(translation.copy())));
        for (int i = 1; i < renderElement.getProcessedPaths().size(); i++) {
            renderElement.getModel().addPath((Geometry) renderElement.getProcessedPaths().get_Item(i), scaleXy, scaleZ,
                    renderElement.getMeshTypeMask(), renderElement.getNormalSmoothingMode(), null, false,
                    renderElement.getRemovePathErrors(), new NullableValue<>(translation.copy()));
        }
        if (renderElement.getProcessedPaths().size() > 1) {
            renderElement.getModel().fitTextureCoordinates(new Vector2F(0f, 0f), new Vector2F(1f, 1f));
        }
        Vector3F low = new Vector3F();
        Vector3F high = new Vector3F();
        Vector3F[] pLow = new Vector3F[] {low};
        Vector3F[] pHigh = new Vector3F[] {high};
        renderElement.getModel().getBounds(transform.copy(), pLow, pHigh);
        pLow[0].copyTo(low);
        pHigh[0].copyTo(high);
        scaling.setX(GeometryUtils2.productOf(scaling.getX(), MathHelper.abs(low.getX()), MathHelper.abs(high.getX())));
        scaling.setY(GeometryUtils2.productOf(scaling.getY(), MathHelper.abs(low.getY()), MathHelper.abs(high.getY())));
        scaling.setZ(GeometryUtils2.productOf(scaling.getZ(), MathHelper.abs(low.getZ()), MathHelper.abs(high.getZ())));
        Vector2I viewSize = new Vector2I(renderContext.getRenderer().getViewWidth(), renderContext.getRenderer().getViewHeight());
        float globalScale = 0f;
        Vector2I viewSize1 = new Vector2I();
        float[] reference9 = new float[] {
            0f
        };
        Vector2I[] reference10 = new Vector2I[] {
            viewSize1
        };
        Connector projection = computeProjectionMatrix(preset, rotation.copy(), scaling.copy(), viewSize.copy(), reference9,
                reference10).copy();
        globalScale = reference9[0];
        reference10[0].copyTo(viewSize1);
        Vector3F eye = new Vector3F(0f, 0f, globalScale);
        Vector3F at = new Vector3F(0f, 0f, 0f);
        Vector3F up = new Vector3F(0f, 1f, 0f);
        Connector scene = Connector.lookAt(eye.copy(), at.copy(), up.copy()).copy();
        Vector3F eye2 = computeLightVector(rotation3D, hasFill, hasOutline, depth).copy();
        // Shading and outline drawing are independent. With both flags set, the shaded mesh is
        // drawn first and the flat outline triangles go on top.
        if (hasFill)
            renderSceneModel(renderContext.getRenderer(), renderElement, transform.copy(), rotation.copy(), scene.copy(),
                    projection.copy(), eye2.copy(), translation.copy(), viewSize1.copy());
        if (hasOutline)
            renderOutlinePaths(renderContext.getRenderer(), renderElement, transform.copy(), rotation.copy(), scene.copy(),
                    projection.copy(), translation.copy(), viewSize1.copy(), arrowhead);
    }
    // Renders the shape unrotated into a bitmap sized to its rotated bounds
    private Bitmap createShapeBitmap(ChartRenderContext renderContext, AutoShape shape,
        FloatRectangle[] textureRect)
    {
        // The out rectangle starts as the shape's unrotated frame and then takes the size of the
        // axis-aligned box around the rotated shape. For w=100, h=50 at 30 degrees (cos 0.866, sin
        // 0.5) it becomes 111.6 by 93.3.
        textureRect[0] = new FloatRectangle(shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight());
        GraphicsContext graphics = renderContext.getRenderer().getGraphics();
        // The pixel size scales horizontally by the first stroke width entry and vertically by the
        // fourth, then by the scale field. Adding 0.5 before the cast rounds to the nearest pixel.
        float strokeWidthX = graphics != null ? graphics.getStroke().getWidth()[0] : 1;
        float strokeWidthY = graphics != null ? graphics.getStroke().getWidth()[3] : 1;
        double angle = MathHelper.abs(shape.getRotation()) / 180.0 * Math.PI;
        float sinA = (float) MathHelper.abs(MathHelper.sin(angle));
        float cosA = (float) MathHelper.abs(MathHelper.cos(angle));
        float rotatedW = textureRect[0].getWidth() * cosA + textureRect[0].getHeight() * sinA;
        float rotatedH = textureRect[0].getWidth() * sinA + textureRect[0].getHeight() * cosA;
        textureRect[0].setWidth(rotatedW);
        textureRect[0].setHeight(rotatedH);
        int textureWidth = Operators.castToInt(rotatedW * strokeWidthX * scale + 0.5f, 13);
        int textureHeight = Operators.castToInt(rotatedH * strokeWidthY * scale + 0.5f, 13);
        Bitmap buffer = new Bitmap(textureWidth, textureHeight, 2498570);
        buffer.setResolution(96f, 96f);
        GraphicsContext localGraphics = GraphicsContext.create(buffer);
        // Clears the new bitmap to transparent, so areas outside the shape stay see-through in the
        // texture.
        try {
            localGraphics.setPaint3(ArgbColor.getTransparent().copy());
        }
        finally {
            if (localGraphics != null)
                localGraphics.dispose();
        }
        ShapeRenderer5 localRenderer = new ShapeRenderer5(buffer, rotatedW, rotatedH);
        try {
            float rotation = shape.getRotation();
            AffineMatrix transform;
            // Multiples of 90 degrees, including 0, only move the shape's corner to the bitmap
            // origin. Other angles shift the drawing so the rotated shape fits inside the box. Up
            // to 180 degrees it moves right by h*sinA (25 for h=50 at 30 degrees), and above that
            // it moves down by w*sinA. The rotation itself is applied about the shape's corner.
            if ((rotation % 90f) == 0f) {
                transform = new AffineMatrix(1f, 0f, 0f, 1f, -textureRect[0].getX(), -textureRect[0].getY());
            }
            else {
                if (rotation <= 180f) {
                    transform = new AffineMatrix(1f, 0f, 0f, 1f, -textureRect[0].getX() + (shape.getHeight() * sinA),
                            -textureRect[0].getY());
                }
                else {
                    transform = new AffineMatrix(1f, 0f, 0f, 1f, -textureRect[0].getX(),
                            -textureRect[0].getY() + (shape.getWidth() * sinA));
                }
                transform.rotateAt(shape.getRotation(),
                        new PointF2(textureRect[0].getX(), textureRect[0].getY()));
                // The rotation now lives in the transform, so the shape's own rotation is zeroed
                // to stop the drawer applying it a second time. The saved value is restored right
                // after drawing.
                shape.setRotation(0f);
            }
            localRenderer.setTransform(transform);
            shape.getShapeDrawer().draw(localRenderer, renderContext.getRenderingOptions(), InterruptionToken.getNone());
            shape.setRotation(rotation);
        }
        finally {
            if (localRenderer != null)
                localRenderer.dispose();
        }
        return buffer;
    }
    /**
     * Shades and rasterizes the mesh, then composites the image centred on the translation. The
     * rasterizer works at scaleResolution times the view size. For example, a 500 by 333 view at
     * renderScale 2 with stroke width 1 gives a 1000 by 666 buffer.
     */
    private void renderSceneModel(GraphicsRenderer renderer, RenderElement renderElement, Connector view,
        Connector transform, Connector camera, Connector projection, Vector3F eye, Vector2F translation,
        Vector2I viewSize) {
        Style style = new Style();
        style.setModelMatrix(view.copy());
        // The view matrix is the rotation from the rotation settings followed by the look-at
        // camera. The model matrix is the preset camera rotation passed in as view.
        style.setViewMatrix(Connector.multiply(transform, camera).copy());
        style.setProjectionMatrix(projection.copy());
        style.setCullMode(1);
        Matrix3 material = Matrix3.createDefault();
        material.setAmbient(new Vector3F(0.3f, 0.3f, 0.3f));
        // The light vector is normalized and then turned by the model matrix, so the light follows
        // the preset rotation of the model.
        material.setLightDirection(view.transformVector(eye.normalize().copy()).copy());
        material.setSpecular(new Vector3F(0.3f));
        material.setShininess(5f);
        float width = renderer.getGraphics() != null ? renderer.getGraphics().getStroke().getWidth()[0] : 1;
        float scaleResolution = renderScale * width;
        int quadtreeWidth = Operators.castToInt(viewSize.getX() * scaleResolution, 13);
        int quadtreeHeight = Operators.castToInt(viewSize.getY() * scaleResolution, 13);
        Rasterizer quadtree = new Rasterizer(quadtreeWidth, quadtreeHeight, false);
        // Starts from all-zero pixels, so uncovered areas of the composited image stay empty.
        quadtree.clear(0L);
        Descriptor paintElement = null;
        Descriptor transformElement = null;
        Descriptor[] backDescriptors = new Descriptor[] {paintElement};
        Descriptor[] outlineDescriptors = new Descriptor[] {transformElement};
        // Fills the two descriptor slots through one-element arrays. Both descriptors are then
        // handed to the rasterizer together with the model.
        createElementPasses(renderElement, 0, style, material, backDescriptors, outlineDescriptors);
        paintElement = backDescriptors[0];
        transformElement = outlineDescriptors[0];
        quadtree.render(renderElement.getModel(), paintElement, transformElement);
        Bitmap texture = new Bitmap(quadtreeWidth, quadtreeHeight);
        try {
            BitmapData backBits = texture.lockBits(new IntRectangle(0, 0, texture.getWidth(), texture.getHeight()),
                    2, 2498570);
            // The absolute row value times the height gives the byte count copied from the
            // rasterizer pixels into the locked bitmap. Taking the absolute value keeps the count
            // positive whatever the sign of the row value.
            int byteCount = MathHelper.abs(backBits.getFlags()) * texture.getHeight();
            ByteBuffers.writeBytes(quadtree.getPixels(), 0, backBits.getPixelBuffer(), byteCount);
            texture.unlockBits(backBits);
            // In the cache, the top-left corner is scaled by scaleResolution along with the size,
            // because the cache bitmap is that many times larger. Without the cache, the image
            // goes to the renderer at view size, centred on the translation.
            if (isCacheEnabled()) {
                graphics.drawImage(texture,
                        Operators.castToInt(translation.getX() - viewSize.getX() / 2f, 13) * scaleResolution,
                        Operators.castToInt(translation.getY() - viewSize.getY() / 2f, 13) * scaleResolution,
                        viewSize.getX() * scaleResolution, viewSize.getY() * scaleResolution);
            }
            else {
                renderer.drawImage(texture, Operators.castToInt(translation.getX() - viewSize.getX() / 2f, 13),
                        Operators.castToInt(translation.getY() - viewSize.getY() / 2f, 13), viewSize.getX(), viewSize.getY());
            }
        }
        finally {
            if (texture != null)
                texture.dispose();
        }
    }
    /**
     * Draws each mesh triangle as a flat shape filled with the arrowhead pen's brush, with no
     * shading. Returns early when the arrowhead is disabled or its pen has no brush. The result is
     * composited the same way as in renderSceneModel.
     */
    private void renderOutlinePaths(GraphicsRenderer renderer, RenderElement renderElement, Connector view,
        Connector transform, Connector camera, Connector projection, Vector2F translation, Vector2I viewSize,
        ArrowheadBuilder arrowhead) {
        // Combines model, view, camera and projection into one matrix, so each vertex takes a
        // single transform to clip space.
        Connector matrix = Connector.multiply(Connector.multiply(view,
                Connector.multiply(transform, camera)), projection).copy();
        float width = renderer.getGraphics() != null ? renderer.getGraphics().getStroke().getWidth()[0] : 1;
        float scaleResolution = renderScale * width;
        int quadtreeWidth = Operators.castToInt(viewSize.getX() * scaleResolution, 13);
        int quadtreeHeight = Operators.castToInt(viewSize.getY() * scaleResolution, 13);
        Brush outlineBrush = null;
        if (arrowhead != null && arrowhead.isEnabled())
            outlineBrush = arrowhead.getPen().getBrush();
        if (outlineBrush == null)
            return;
        Bitmap bitmap = new Bitmap(quadtreeWidth, quadtreeHeight);
        try {
            GraphicsContext graphics = GraphicsContext.create(bitmap);
            try {
                graphics.setTextAntialias(4);
                // Starts the off-screen bitmap fully transparent, so only the triangles show when
                // it is composited.
                graphics.setPaint3(ArgbColor.fromArgb(0).copy());
                Iterator meshes = renderElement.getModel().iterator();
                try {
                    while (meshes.hasNext()) {
                        Iterator triangles = ((MeshData) meshes.next()).iterator();
                        try {
                            while (triangles.hasNext()) {
                                Descriptor.Segments triangle = (Descriptor.Segments) triangles.next();
                                Color2 utxPoint1 = matrix.transform(triangle.first.kind.copy()).copy();
                                Color2 utxPoint2 = matrix.transform(triangle.second.kind.copy()).copy();
                                Color2 utxPoint3 = matrix.transform(triangle.third.kind.copy()).copy();
                                // Skip triangles with a vertex behind the camera
                                if (utxPoint1.getZ() < 0 || utxPoint2.getZ() < 0 || utxPoint3.getZ() < 0)
                                    continue;
                                // Dividing by w gives normalized device coordinates, which
                                // projectToViewport maps to pixels in the scaled bitmap.
                                Vector2I point1 = GeometryUtils2.projectToViewport(
                                        Color2.divide(utxPoint1, utxPoint1.getW()).copy(), quadtreeWidth,
                                        quadtreeHeight).copy();
                                Vector2I point2 = GeometryUtils2.projectToViewport(
                                        Color2.divide(utxPoint2, utxPoint2.getW()).copy(), quadtreeWidth,
                                        quadtreeHeight).copy();
                                Vector2I point3 = GeometryUtils2.projectToViewport(
                                        Color2.divide(utxPoint3, utxPoint3.getW()).copy(), quadtreeWidth,
                                        quadtreeHeight).copy();
                                Geometry triangleGeometry = new Geometry();
                                try {
                                    triangleGeometry.addLine(point1.getX(), point1.getY(), point2.getX(), point2.getY());
                                    triangleGeometry.addLine(point2.getX(), point2.getY(), point3.getX(), point3.getY());
                                    triangleGeometry.addLine(point3.getX(), point3.getY(), point1.getX(), point1.getY());
                                    // The three edges form a closed triangle that is filled with
                                    // the brush. Adjacent triangles together cover the whole
                                    // widened outline area.
                                    graphics.fillPath(outlineBrush, triangleGeometry);
                                }
                                finally {
                                    if (triangleGeometry != null)
                                        triangleGeometry.dispose();
                                }
                            }
                        }
                        finally {
                            // Iterators are released only when they implement IDisposable. Doing
                            // this in finally means an exception while drawing still frees them.
                            if (Operators.isInstance(triangles, IDisposable.class))
                                ((IDisposable) triangles).dispose();
                        }
                    }
                }
                finally {
                    if (Operators.isInstance(meshes, IDisposable.class))
                        ((IDisposable) meshes).dispose();
                }
                if (isCacheEnabled()) {
                    this.graphics.drawImage(bitmap,
                            Operators.castToInt(translation.getX() - viewSize.getX() / 2f, 13) * scaleResolution,
                            Operators.castToInt(translation.getY() - viewSize.getY() / 2f, 13) * scaleResolution,
                            viewSize.getX() * scaleResolution, viewSize.getY() * scaleResolution);
                }
                else {
                    renderer.drawImage(bitmap, Operators.castToInt(translation.getX() - viewSize.getX() / 2f, 13),
                            Operators.castToInt(translation.getY() - viewSize.getY() / 2f, 13), viewSize.getX(), viewSize.getY());
                }
            }
            finally {
                if (graphics != null)
                    graphics.dispose();
            }
        }
        finally {
            if (bitmap != null)
                bitmap.dispose();
        }
    }
    /**
     * Starts from the normalized default direction (-1.5, -2, -3.5). With fillEnabled it is
     * reversed. Otherwise an extruded outline-only mesh whose 16-bit Y rotation is at most 180
     * uses (2, 1, 0), normalized, instead. For example, rotationY 200 keeps the default.
     */
    private Vector3F computeLightVector(IRotation3D rotation3D, boolean hasFillTexture, boolean hasBoundTexture,
                                        float depth) {
        Vector3F result = new Vector3F(-1.5f, -2f, -3.5f).normalize().copy();
        float rotationY = rotation3D.getRotationY() & 0xFFFF;
        if (isFillEnabled()) {
            Vector3F inverseScenePosition = new Vector3F(1.5f, 2f, 3.5f).normalize();
            inverseScenePosition.copyTo(result);
        }
        else if (!hasFillTexture && hasBoundTexture && depth != 0 && rotationY <= 180) {
            Vector3F inverseScenePosition = new Vector3F(2f, 1f, 0f).normalize();
            inverseScenePosition.copyTo(result);
        }
        return result;
    }
    private CameraBaseSettings createCameraSettings(IRotation3D rotation3D) {
        CameraBaseSettings result = new CameraBaseSettings();
        // With right-angle axes, the rotation is zero and preset 46 is chosen without setting a
        // field of view. Otherwise the X rotation and the Y rotation masked to 16 bits are used
        // with preset 53.
        if (rotation3D.getRightAngleAxes()) {
            result.setRotation(new float[] {0, 0, 0});
            result.setPresetType(46);
        }
        else {
            float rotationY = rotation3D.getRotationY() & 0xFFFF;
            float rotationX = rotation3D.getRotationX();
            result.setRotation(new float[] {rotationX, rotationY, 0});
            // The perspective value is masked to 8 bits and halved, so 30 gives a field of view of
            // 15. A zero value falls back to 0.05, which is above Float.MIN_VALUE and so still
            // reaches the perspective branch when the preset's own field of view is non-zero.
            if ((rotation3D.getPerspective() & 0xFF) != 0)
                result.setFov((rotation3D.getPerspective() & 0xFF) * 0.5f);
            else
                result.setFov(0.05f);
            result.setPresetType(53);
        }
        return result;
    }
    /**
     * Looks up the preset vector for the camera type and returns null when there is none. The
     * preset is deep-cloned so the shared table is never modified. The first three entries are
     * replaced by the camera rotation, or by zeros when it has none.
     */
    private static float[] getPresetRotation(CameraBaseSettings camera) {
        int cameraType = camera.getPresetType();
        float[] cameraRotation = camera.getRotation();
        float cameraFov = camera.getFov();
        float[][] tempRef_coords = new float[][] {null};
        boolean brk = !presetCameras.tryGetValue(Integer.valueOf(cameraType), tempRef_coords);
        float[] coords = tempRef_coords[0];
        if (brk)
            return null;
        float[] outputCoords = Operators.castTo(ArrayHolder.of(coords).deepClone(), float[].class);
        if (cameraRotation != null) {
            outputCoords[0] = cameraRotation[0];
            outputCoords[1] = cameraRotation[1];
            outputCoords[2] = cameraRotation[2];
        }
        else {
            outputCoords[0] = 0f;
            outputCoords[1] = 0f;
            outputCoords[2] = 0f;
        }
        // Index 3 holds the field of view. A preset with 0 there stays orthographic no matter what
        // the camera asks for, and a NaN camera value keeps the preset's own value.
        if (outputCoords[3] != 0f && (!FloatHelper.isNaN(cameraFov)))
            outputCoords[3] = cameraFov;
        return outputCoords;
    }
    /**
     * Builds an identity matrix with two shear terms, minus the sine of each angle in degrees.
     * Only right-angle axes set non-zero angles, with X taken from the masked Y rotation and Y
     * from the X rotation. For example, 30 degrees gives -0.5. Otherwise both angles are 0 and the
     * matrix is the identity.
     */
    private static Connector createRotationMatrix(IRotation3D rotation3D) {
        float rotationX = 0;
        float rotationY = 0;
        if (rotation3D.getRightAngleAxes()) {
            rotationX = rotation3D.getRotationY() & 0xFFFF;
            rotationY = rotation3D.getRotationX();
        }
        rotationX = -(float) MathHelper.sin(GeometryUtils2.toRadians(rotationX));
        rotationY = -(float) MathHelper.sin(GeometryUtils2.toRadians(rotationY));
        // The two shear terms are the entries that computeProjectionMatrix reads back through
        // getM31 and getM32 to widen the orthographic view by the depth.
        return new Connector(1, 0, 0, 0, 0, 1, 0, 0, rotationX, rotationY, 1, 0, 0, 0, 0, 1);
    }
    /**
     * The Y rotation uses the negated angle. The result multiplies the Y rotation by the X
     * rotation and then by the Z rotation, and reordering the products changes the result.
     */
    private static Connector createRotationMatrixFromAngles(float[] cameraProperties) {
        Connector currentRotationMatrix1 = Connector.rotationX(GeometryUtils2.toRadians(cameraProperties[0])).copy();
        Connector currentRotationMatrix2 = Connector.rotationY(GeometryUtils2.toRadians(-cameraProperties[1])).copy();
        Connector currentRotationMatrix3 = Connector.rotationZ(GeometryUtils2.toRadians(cameraProperties[2])).copy();
        return Connector.multiply(Connector.multiply(currentRotationMatrix2, currentRotationMatrix1), currentRotationMatrix3);
    }
    /**
     * Returns the projection and writes the camera distance to scale[0] and the rasterized view
     * size to rectSize[0]. A field of view below Float.MIN_VALUE, meaning zero or less, selects
     * the orthographic branch.
     */
    static Connector computeProjectionMatrix(float[] cameraProperties, Connector rotationMatrix,
                                             Vector3F translation, Vector2I originSize, float[] scale, Vector2I[] rectSize)
    {
        rectSize[0] = new Vector2I();
        if (cameraProperties[3] < Float.MIN_VALUE) {
            // No field of view: orthographic projection
            float padding = 1;
            // Each side is twice the half-extent, plus the depth times the absolute shear term and
            // one unit of padding on each side. For x=50, y=40 and zero depth this gives 102 by
            // 82.
            rectSize[0].setX(Operators.castToInt((translation.getX() + (translation.getZ()
                    * MathHelper.abs(rotationMatrix.getM31())) + padding) * 2, 13));
            rectSize[0].setY(Operators.castToInt((translation.getY() + (translation.getZ()
                    * MathHelper.abs(rotationMatrix.getM32())) + padding) * 2, 13));
            scale[0] = originSize.getY() * 2;
            float clipNear = 1;
            float clipFar = scale[0] * 2;
            return Connector.orthographic(rectSize[0].getX(), rectSize[0].getY(), clipNear, clipFar);
        }
        else {
            rectSize[0] = new Vector2I();
            // The perspective view is 5/3 of the origin size, so 300 by 200 becomes about 500 by
            // 333.
            float scaleUp = 5.0f / 3.0f;
            rectSize[0].setX(Operators.castToInt(originSize.getX() * scaleUp, 13));
            rectSize[0].setY(Operators.castToInt(originSize.getY() * scaleUp, 13));
            float fovy = GeometryUtils2.toRadians(cameraProperties[3] / 2.0f);
            // The distance is chosen so that half the view height fills half the field of view. A
            // 30 degree field of view over a 333 height gives about 333 * 0.5 / tan(15 degrees),
            // roughly 621, with the far clip plane at twice that.
            scale[0] = rectSize[0].getY() * 0.5f / (float) MathHelper.tan(fovy);
            float clipNear = 1;
            float clipFar = scale[0] * 2;
            return Connector.perspective(GeometryUtils2.toRadians(cameraProperties[3]),
                    (float) rectSize[0].getX() / rectSize[0].getY(), clipNear, clipFar);
        }
    }
    /**
     * Returns the solid colour of a type-1 fill, or else of a type-1 arrowhead fill. The fill
     * takes precedence. An empty colour counts as no colour, so the result is then an empty
     * NullableValue.
     */
    private NullableValue<ArgbColor> getTextureSource(FillRenderer fill, ArrowheadBuilder arrowhead) {
        NullableValue textureSource = new NullableValue<>();
        if (fill != null && fill.getFillType() == 1)
            textureSource = new NullableValue<>(fill.getForeColor2().copy());
        else if (arrowhead != null && arrowhead.isEnabled() && arrowhead.getFill() != null
                && arrowhead.getFill().getFillType() == 1)
            textureSource = new NullableValue<>(arrowhead.getColor().copy());
        if (NullableValue.notEquals(textureSource, null)
                && ArgbColor.areEqual(((ArgbColor) textureSource.getValue()),
                ArgbColor.EMPTY)) {
            textureSource = new NullableValue<>();
        }
        return textureSource;
    }
    /**
     * Releases the cache bitmap and its graphics context. Both are null when caching was off, so
     * the null checks make this safe to call in either mode.
     */
    @Override
    public final void dispose() {
        if (bitmap != null)
            bitmap.dispose();
        if (graphics != null)
            graphics.dispose();
    }
}
