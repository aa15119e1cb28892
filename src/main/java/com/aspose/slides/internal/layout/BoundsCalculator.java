/*
 * Computes a layout result for a SourceNode. When the node's page has a layout rectangle with
 * nonzero width and height, that rectangle is converted straight to a pixel size. Otherwise each
 * shape is laid out on a scratch bitmap by the renderer registered for its type, and the clipped,
 * transformed shape rectangles are unioned. The scratch bitmap is sized from a Size2 that the
 * constructor registers with the host output, so that object's width and height at computation
 * time set the viewport. A computed result is cached and reused, but the page-rectangle result is
 * rebuilt on every call.
 */
package com.aspose.slides.internal.layout;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.graphics.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.graphics.TransformState;
import com.aspose.slides.internal.imaging.ScaledObject;
import com.aspose.slides.internal.metafile.SourceNode;
import com.aspose.slides.internal.metafilerenderer.RendererHost;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.renderers.RendererRegistry;
import com.aspose.slides.internal.renderers.ShapeRenderer;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class BoundsCalculator {
    private SourceNode source;
    private LayoutResult cachedResult = null;
    /**
     * Registered with the host output in the constructor. computeBounds reads its width and height
     * to size the scratch bitmap, and so the viewport that every shape rectangle is clipped to.
     */
    private Size2 tempState = new Size2();

    public BoundsCalculator(SourceNode source, RendererHost host) {
        this.source = source;
        host.getOutput().register(tempState);
    }

    /**
     * Later calls return a cached result unchanged, so changes to the source after the first
     * computation are not seen. When the page layout rectangle has nonzero width and height, the
     * method returns before cachedResult is set, so that branch recomputes on every call. A zero
     * width or height falls through to computeBounds, the same as a missing page.
     */
    public final LayoutResult getBounds() {
        if (cachedResult == null) {
            if (source.getPage() != null) {
                IntRectangle rect = source.getPage().getLayout().getBounds().copy();
                if (rect.getWidth() != 0 && rect.getHeight() != 0) {
                    // The page size is converted to pixels, rounded half to even and then
                    // converted to an int. For example, width 960 at dpi 480 gives 192 pixels, and
                    // the layout rectangle keeps its origin at 0,0.
                    int layoutWidth = TypeChecks.toFixed(MathHelper.roundToEven(toPixels(rect.getWidth())), 14);
                    int layoutHeight = TypeChecks.toFixed(MathHelper.roundToEven(toPixels(rect.getHeight())), 14);
                    return new LayoutResult(rect.copy(), new IntRectangle(0, 0, layoutWidth, layoutHeight));
                }
                cachedResult = computeBounds();
            }
            else {
                cachedResult = computeBounds();
            }
        }
        return cachedResult;
    }

    private float toPixels(int twips) {
        // Divides by the source dpi and scales to 96 per unit, so 960 at dpi 480 gives 2 * 96 =
        // 192.
        return ((twips / source.getDpi()) * 96.0f);
    }

    private LayoutResult computeBounds() {
        RenderContext context = new RenderContext(source.getOrientation() == 2);
        RectangleHolder overallRect = new RectangleHolder();
        Bitmap bitmap = new Bitmap(tempState.getWidth(), tempState.getHeight());
        try {
            GraphicsContext ctx = GraphicsContext.create(bitmap);
            try {

                // One slot per child of the source and a depth limit of 8 are passed to the
                // renderers through the shared render context.
                context.setSlots(new Object[source.getChildren().getCount()]);
                context.setMaxDepth(8);
                context.setViewport(new IntRectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                context.setBounds(context.getBounds().copy());

                Iterator iterator = source.getShapes().iterator();
                try {
                    Owner owner;
                    // a record of type 0 ends the sequence
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        owner = (Owner) iterator.next();
                        ShapeRenderer renderer = RendererRegistry.lookup(owner.getType());
                        if (renderer != null) {
                            // Every renderer lays out its shape through the same graphics context
                            // and render context, so any state one renderer leaves in them is seen
                            // by later shapes.
                            RectangleHolder localRect = renderer.layout(owner, ctx, context);
                            if (localRect != null && localRect.isInitialized()) {
                                IntRectangle r = localRect.getRect().copy();
                                // Clipping to the bitmap viewport happens before applyTransform,
                                // so the transformed rectangle can still extend past the viewport.
                                r.intersectInPlace(context.getViewport().copy());
                                if (overallRect.isInitialized()) {
                                    RectangleHolder rectTo = overallRect;
                                    IntRectangle res = IntRectangle.union(applyTransform(r.copy(), ctx, context).copy(), overallRect.getRect().copy());
                                    rectTo.setRect(res.copy());
                                } else {
                                    // The first usable rectangle must go through the constructor,
                                    // because setRect throws on a holder that was never
                                    // initialized.
                                    overallRect = new RectangleHolder(applyTransform(r.copy(), ctx, context).copy());
                                }
                            }
                        }
                    } while (owner.getType() != 0);
                }
                finally {
                    if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                int width = 0;
                int height = 0;
                boolean flag = false;
                ScaledObject[] scaledObjects = source.getScaledObjects();
                if (scaledObjects.length > 0) {
                    flag = true;
                    // Takes the largest width and the largest height separately, so sizes 100x40
                    // and 60x80 give 100x80 even though no single object has that size.
                    for (ScaledObject scaledObject : scaledObjects) {
                        width = MathHelper.max(width, scaledObject.getWidth());
                        height = MathHelper.max(height, scaledObject.getHeight());
                    }
                }

                IntRectangle res = context.getResult().copy();
                // A negative extent is flipped so the rectangle covers the same span with a
                // positive size; for example, x 50 with width -20 becomes x 30 with width 20.
                if (res.getWidth() < 0) {
                    res.setX(res.getX()+res.getWidth());
                    res.setWidth(-res.getWidth());
                }
                if (res.getHeight() < 0) {
                    res.setY(res.getY() +res.getHeight());
                    res.setHeight(-res.getHeight());
                }

                // Order of cases: with no shape rectangle at all, the layout size is a fixed 2x2
                // even when scaled objects exist. Scaled objects come next, then a nonempty union,
                // then the context bounds alone.
                if (!overallRect.isInitialized()) {
                    return new LayoutResult(IntRectangle.roundOf(FloatRectangle.fromIntRectangle(res).copy()).copy(), new IntRectangle(0, 0, 2, 2));
                }
                if (flag) {
                    return new LayoutResult(IntRectangle.roundOf(FloatRectangle.fromIntRectangle(res).copy()).copy(), new IntRectangle(0, 0, width, height));
                }
                if (!overallRect.getRect().isEmpty()) {
                    return new LayoutResult(res.copy(), res.copy(), context.getBounds().copy(), overallRect.getRect().copy());
                }
                return new LayoutResult(res.copy(), context.getBounds().copy());
            }
            finally {
                // The nested finally blocks release the graphics context before the bitmap it
                // draws on.
                if (ctx != null) {
                    ctx.dispose();
                }
            }
        }
        finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    private IntRectangle applyTransform(IntRectangle r, GraphicsContext ctx, RenderContext context) {
        // Builds a transform from the clipped rectangle, anchored at the render context origin. It
        // then applies the graphics context and rounds the result back to integers.
        TransformState transformState = new TransformState(r.copy());
        transformState.setOrigin(context.getOrigin());
        return IntRectangle.roundOf(transformState.apply(ctx).copy());
    }
}
