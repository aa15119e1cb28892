/*
 * Models one shape on a slide. It holds the shape's frame transform, its fill, line, effect and 3D
 * formats, its placeholder link, hyperlinks, ids and sketch state, and it draws itself through a
 * ShapeRenderer. Frame reads refresh the renderer and ask it to compute the frame. Frame writes
 * convert the requested slide-space frame into the parent group's space with
 * computeGroupTransform, store it in the FrameTransform, and then have each enclosing group
 * recompute its bounds. Parent, presentation and slide links are resolved lazily from
 * parentImmediate and cached until the parent changes. The 3D, effect, frame and line values start
 * as those held by ShapeProperties3, and the ensure methods swap them for shape-owned instances.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NullReferenceException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

/// <summary>
/// <para><b>IShape</b> is generic shape interface.</para><para><b>Shape</b> is generic shape class that provides generic
/// functionality.</para>
/// </summary>
public class Shape implements IShape, ParentContainer {
    
    /**
     * Direct container of the shape. Changing it through setParentImmediate drops the cached
     * presentation and slide components and recomputes shapeCollection, so the lookups that depend
     * on them follow the new parent.
     */
    private ParentContainer parentImmediate;
    /**
     * Cached by getPresentationComponent and getSlideComponent, which resolve both together. Null
     * means not resolved yet, or nothing was found, in which case resolution runs again on the
     * next call.
     */
    private IPresentationComponent presentationComponent;
    private ISlideComponent slideComponent;
    /**
     * The parent viewed as a ShapeCollection. isGrouped, findParentGroup, getZOrderPosition and
     * the ancestor walks in updateAncestors and computeGroupTransform all start from it.
     */
    private ShapeCollection shapeCollection;
    
    /**
     * Holds the shape id that getPptShapeId, getOfficeInteropShapeId, setShapeId, registerShapeId
     * and allocateShapeId read or write. Zero means no id has been assigned yet.
     */
    private final FrameState2 pptxUnsupportedProps;
    private final ControlBase pptUnsupportedProps;
    private final IBaseShapeLock shapeLock;
    private Placeholder placeholder;
    private final CustomData customData;
    private Hyperlink hyperlinkClick;
    private Hyperlink hyperlinkMouseOver;
    private final HyperlinkManager hyperlinkManager;
    private boolean hidden = false;
    private byte blackWhiteMode = -1;
    private ThreeDFormat threeDFormat;
    FillFormat fillFormat;
    LineFormat lineFormat;
    private EffectFormat effectFormat;
    private FrameTransform frameTransform;
    /**
     * Created once in the constructor from the presentation component. Its threeDFormat,
     * effectFormat, frameTransform and lineFormat accessors supply the starting values that the
     * ensure methods compare against.
     */
    private final ShapeProperties3 properties;
    private String name = "";
    private String alternativeText = "";
    private String alternativeTextTitle = "";
    /**
     * Advanced by the frame setters and by clearTransform, and read through getRevision.
     */
    long revision = 0;
    long undefinedValue = 0XffffffffL;
    boolean dirty = false;
    /**
     * Assigned by the instance block of the disposing event while fields are initialized, so every
     * constructed shape has it before its constructor body runs.
     */
    private ShapeVisitor shapeVisitor;
    // Raised from dispose(); the invoker forwards the shape to every registered handler.
    final com.aspose.slides.internal.runtime.Event<ShapeVisitor> disposing = new com.aspose.slides.internal.runtime.Event<ShapeVisitor>() {
        {
            // The visitor is stored on the enclosing shape, so dispose can call it without going
            // through the event. It passes the shape to each handler in the order the event's
            // iterator yields them.
            Shape.this.shapeVisitor = new ShapeVisitor() {
                @Override
                public void visit(Shape shape) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        ShapeVisitor handler = (ShapeVisitor) iterator.next();
                        handler.visit(shape);
                    }
                }
            };
        }
    };

    final Shape getGroup() {
        return group;
    }

    final void setGroup(Shape value) {
        group = value;
    }

    private Shape group;
    final boolean isSuspendUpdates() {
        return suspendUpdates;
    }

    final void setSuspendUpdates(boolean value) {
        suspendUpdates = value;
    }

    private boolean suspendUpdates;
    final boolean isDirty() {
        return dirty;
    }

    /**
     * beforeDirtyChange runs before the flag is written, so an override still sees the old value
     * through isDirty.
     */
    final void setDirty(boolean value) {
        beforeDirtyChange();
        dirty = value;
    }

    /**
     * Hook for subclasses; it does nothing in this class.
     */
    void beforeDirtyChange() {
    }

    @Override
    public final boolean isTextHolder() {
        return placeholder != null;
    }

    @Override
    public final IPlaceholder getPlaceholder() {
        return placeholder;
    }

    /**
     * Replaces any existing placeholder. The shape is registered with the slide's shape manager
     * only when a slide can be resolved, so a shape that is not yet attached is not registered
     * here.
     */
    final void initPlaceholder(byte orientation, byte size, byte type, long index, boolean customPrompt) {
        placeholder = new Placeholder(orientation, size, type, index, customPrompt);

        if (getSlide() != null)
            (((BaseSlide)getSlide())).shapeManager.addShape(this);
    }

    @Override
    public final void removePlaceholder() {
        // Unregisters from the slide's shape manager before dropping the reference. This requires
        // a resolvable slide whenever a placeholder is present.
        if (placeholder != null)
            (((BaseSlide)getSlide())).shapeManager.removeShape(this);

        placeholder = null;
    }

    @Override
    public final IPlaceholder addPlaceholder(IPlaceholder placeholderToCopyFrom) {
        // A shape inside a group (see isGrouped) is refused before any state changes.
        if (isGrouped()) {
            throw new InvalidOperationException("Grouped shape cannot be a placeholder.");
        }

        // The placeholder is created and registered only on the first call. Later calls reuse it
        // and only copy fields from the argument, which must be a Placeholder or the cast fails.
        if (placeholder == null) {
            placeholder = new Placeholder();
            (((BaseSlide)getSlide())).shapeManager.addShape(this);
        }

        placeholder.copyFrom((Placeholder)placeholderToCopyFrom);
        return placeholder;
    }

    @Override
    public final ICustomData getCustomData() {
        return customData;
    }

    @Override
    public final IShapeFrame getRawFrame() {
        // Returns the stored transform data, the FrameTransform offset and size, after refreshing
        // geometry. getFrame, by contrast, asks the renderer to compute the frame.
        getGeometry().refresh();
        FrameTransform transform = getFrameTransform();
        DoubleSize location = transform.getOffset().copy();
        DoubleSize size = getFrameCenter().copy();

        return new ShapeFrame(location.x, location.y, size.x, size.y, transform.getFlipH(), transform.getFlipV(), transform.getRotation());
    }

    @Override
    public final void setRawFrame(IShapeFrame value) {
        // Writes the values straight into the FrameTransform. Unlike setFrame, it does no NaN
        // checks, no conversion into the parent group's space and no ancestor bounds update. A
        // flip byte counts as set only when it equals 1.
        FlagHolder flags = new FlagHolder();
        flags.rotation = value.getRotation();
        flags.flipH = value.getFlipH()  == 1;
        flags.flipV = value.getFlipV()  == 1;
        FrameState state = new FrameState();
        state.location = new PointF2(value.getX(), value.getY());
        state.size = new PointF2(value.getWidth(), value.getHeight());
        state.flags = flags;
        applyFrameState(state.copy());
        incrementRevision();
    }

    FrameTransform getFrameTransform() {
        return ensureFrameTransform();
    }

    final void applyFrameState(FrameState state) {
        // Unpacks a FrameState into location, size and flags, each copied, and hands them to the
        // overridable applyFrameParts.
        applyFrameParts(state.location.toDoubleSize().copy(), state.size.toDoubleSize().copy(), state.flags.copy());
    }

    void applyFrameParts(DoubleSize location, DoubleSize size, FlagHolder flags) {
        // Offset, size and flags are written in that order. Subclasses can override this method or
        // setCenter to react when the frame is stored.
        FrameTransform transform = ensureFrameTransform();
        transform.setOffset(location.copy());
        setCenter(size.copy());
        transform.setParts(flags.copy());
    }

    final void setCenterCoords(double x, double y) {
        setCenter(new DoubleSize(x, y));
    }

    void setCenter(DoubleSize value) {
        ensureFrameTransform().setSize(value.copy());
    }

    final FrameTransform ensureFrameTransform() {
        // Keeps the current transform only when it exists and differs from the one held by
        // properties; otherwise a fresh FrameTransform replaces it. The constructor seeds
        // frameTransform from properties, and this comparison is what detects that seeded value.
        if (!((frameTransform != null) && !com.aspose.slides.ms.System.ObjectHelper.equals(frameTransform, properties.frameTransform().getValue()))) {
            frameTransform = new FrameTransform();
        }
        return frameTransform;
    }

    final void setFrameTransform(FrameTransform value) {
        frameTransform = value;
    }

    @Override
    public final IShapeFrame getFrame() {
        getGeometry().refresh();
        return getCurrentFrame();
    }

    @Override
    public final void setFrame(IShapeFrame value) {
        // Every component must be defined. NaN coordinates, size or rotation, or a flip byte of
        // -1, are rejected before anything changes. The argument is then cast to ShapeFrame, so
        // another IShapeFrame implementation fails with ClassCastException.
        if (com.aspose.slides.ms.System.SingleHelper.isNaN(value.getX()) ||  com.aspose.slides.ms.System.SingleHelper.isNaN(value.getY()) || 
            com.aspose.slides.ms.System.SingleHelper.isNaN(value.getWidth()) ||  com.aspose.slides.ms.System.SingleHelper.isNaN(value.getHeight()) || 
            value.getFlipH()  == -1 || value.getFlipV()  == -1 || 
            com.aspose.slides.ms.System.SingleHelper.isNaN(value.getRotation())) {

            throw new ArgumentException("Value of each property of the assigned IShapeFrame instance must " + "be not undefined (must be not NaN or NotDefined).");
        }

        // applyFrame goes through setFrameInternal. That converts the frame into the parent
        // group's space and then updates each enclosing group's bounds.
        applyFrame((ShapeFrame) value);
        incrementRevision();
    }

    final ShapeFrame getCurrentFrame() {
        return getGeometry().computeFrame();
    }

    final void applyFrame(ShapeFrame frame) {
        setFrameInternal(frame);
    }

    final Shape [] getPlaceholderSiblings() {
        // Returns the slide's shapes matching this placeholder. Without a slide or a placeholder
        // it returns the shared empty array, never null.
        BaseSlide slide = getBaseSlide();
        return slide != null && placeholder != null ? slide.findShapesForPlaceholder(placeholder) : BaseSlide.EMPTY_SHAPES;
    }

    final Shape findLayoutPlaceholder() {
        // Looks for the shape this placeholder corresponds to one level up. A Slide searches its
        // layout and may fall back to the master, a LayoutSlide searches its master, and a
        // NotesSlide searches the presentation's master notes slide. Any other slide kind, or a
        // missing link, yields null.
        BaseSlide slide = getBaseSlide();
        if (slide == null || placeholder == null) {
            return null;
        }

        if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(slide, Slide.class)) {
            LayoutSlide layoutPart = ((Slide)slide).getLayoutSlideInternal();
            if (layoutPart == null)
                return null;
            MasterSlide master = (MasterSlide)layoutPart.getMasterSlide();
            Shape layoutShape = null;

            // Index 0xFFFFFFFF takes the type-based path below. Any other index is matched on the
            // layout with findShapeByPlaceholder, with no fallback to the master.
            if (placeholder.getIndex() == 0XffffffffL) {
                // For type 8, a layout match counts only when its placeholder size equals this
                // one's. Type 1 skips the layout lookup altogether. Any other type accepts the
                // first layout match by type. Every miss falls through to the master lookup.
                if (placeholder.getType() == 8) {
                    layoutShape = layoutPart.shapeManager.findShapeByType(placeholder);

                    if (layoutShape != null && placeholder.getSize() == layoutShape.getPlaceholder().getSize()) {
                        return layoutShape;
                    }
                } else if (placeholder.getType() != 1) {
                    layoutShape = layoutPart.shapeManager.findShapeByType(placeholder);
                    if (layoutShape != null) {
                        return layoutShape;
                    }
                }

                // The master is searched only when the layout has one; otherwise null is returned.
                Shape masterShape = null;
                if (master != null) {
                    masterShape = master.shapeManager.findMasterShape(placeholder, null);
                }
                return masterShape;
            }
            return layoutPart.shapeManager.findShapeByPlaceholder(placeholder);

        } else if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(slide, LayoutSlide.class)) {
            MasterSlide master = (MasterSlide)((LayoutSlide)slide).getMasterSlide();
            if (master == null)
                return null;

            return master.shapeManager.findMasterShape(placeholder, null);
        } else if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(slide, NotesSlide.class)) {
            // Both the presentation and its master notes slide must exist; either missing yields
            // null.
            if (getPresentation() == null || getPresentation().getMasterNotesSlideManager().getMasterNotesSlide() == null) {
                return null;
            }

            return ((BaseSlide)getPresentation().getMasterNotesSlideManager().getMasterNotesSlide()).shapeManager.findMasterShape(placeholder, null);
        } else
            return null;
    }

    final ShapeFrame getAbsoluteFrame() {
        // Refreshes geometry, computes the frame state, then lets the renderer resolve it into the
        // absolute frame. The boolean flips are turned back into the 1 or 0 bytes ShapeFrame uses.
        getGeometry().refresh();
        FrameState state = getGeometry().computeFrameState().copy();
        getGeometry().resolveFrame(state.copy()).copyTo(state);
        ShapeFrame frame = new  ShapeFrame(state.location.x, state.location.y, state.size.x, state.size.y, state.flags.flipH ? (byte) 1 : (byte) 0, state.flags.flipV ? (byte) 1 : (byte) 0, state.flags.rotation);
        return frame;
    }

    final void setFrameInternal(ShapeFrame frame) {
        // Converts the slide-space frame into the parent group's space before storing it. Then
        // each enclosing group recomputes its bounds.
        applyFrameState(toFrameState(frame).copy());
        updateAncestors();
    }

    final void setFrameStateInternal(FrameState state) {
        // Same as setFrameInternal, but takes a FrameState directly.
        applyFrameState(computeGroupTransform(state.copy()).copy());
        updateAncestors();
    }

    private void updateAncestors() {
        // Collects enclosing groups innermost first and stops at the first group whose shape
        // collection is null; that group is not updated. updateBounds then runs in the collected
        // order, so an inner group is refreshed before the groups that contain it.
        List<GroupShape> ancestors = new List<GroupShape>();
        for (GroupShape current = findParentGroup(); current.getShapeCollection() != null; current = current.findParentGroup())
            ancestors.addItem(current);

        for (int i = 0; i < ancestors.size(); i++) {
            ancestors.get_Item(i).updateBounds();
        }
    }

    final FrameState computeGroupTransform(FrameState isolatedFrame) {
        // Maps a frame given in slide coordinates into the coordinate space of the shape's parent
        // group. It tracks the shape's center rather than its corner, and removes each enclosing
        // group's rotation, flips and scale in turn. At the end it rebuilds the location as the
        // center minus half the size.
        float absoluteRotation = isolatedFrame.flags.rotation;
        boolean axesSwapped = false;
        boolean hasHorizontalFlip = false;
        boolean hasVerticalFlip = false;

        DoubleSize currentScale = DoubleSize.ONE.copy();
        DoubleSize currentSize = isolatedFrame.size.toDoubleSize().copy();
        DoubleSize currentCenter = PointF2.add(isolatedFrame.location, PointF2.divide(isolatedFrame.size, 2)).toDoubleSize().copy();

        GroupShape currentAncestor = findParentGroup();
        // get the parent list of groups for currentShape
        List<GroupShape> list = new List<GroupShape>();
        // The same ancestor walk as updateAncestors. The first group without a shape collection
        // ends the list and contributes no transform.
        while (currentAncestor.getShapeCollection() != null) {
            list.addItem(currentAncestor);
            currentAncestor = currentAncestor.findParentGroup();
        }

        // Traverse this list in backward order and update all transform arguments
        // for currentShape
        for (int i = list.size() - 1; i >= 0; i--) {
            // Groups are processed outermost first, since the list holds the innermost group at
            // index 0. Each step subtracts the group's rotation and negates the running angle when
            // the group is flipped on exactly one axis. For a group turned 90 or 270 degrees it
            // swaps the accumulated scale axes and flip flags. It then multiplies in the group's
            // scale.
            GroupShape grpAncestor = list.get_Item(i);
            FrameTransform ancestorTransform = grpAncestor.getFrameTransform();

            absoluteRotation -= ancestorTransform.getRotation();

            if ((ancestorTransform.getFlipH()  == 1) != (ancestorTransform.getFlipV()  == 1)) {
                absoluteRotation = -absoluteRotation;
            }

            axesSwapped = axesSwapped ^ grpAncestor.isRotated90Or270();
            if (grpAncestor.isRotated90Or270()) {
                currentScale.rotateQuarter();
                boolean tmp = hasHorizontalFlip;
                hasHorizontalFlip = hasVerticalFlip;
                hasVerticalFlip = tmp;
            }
            hasHorizontalFlip = hasHorizontalFlip ^ (ancestorTransform.getFlipH()  == 1);
            hasVerticalFlip = hasVerticalFlip ^ (ancestorTransform.getFlipV()  == 1);

            DoubleSize grpScale = grpAncestor.getScale().copy();
            currentScale.x *= grpScale.x;
            currentScale.y *= grpScale.y;

            // Rotating by the negative group angle undoes the group's rotation about its frame
            // center. xy is the shape center relative to that frame center, and pxy is the center
            // of the group's child extent.
            double rot = -ancestorTransform.getRotation() / 180 * Math.PI;
            double cos = com.aspose.slides.ms.System.MathHelper.cos(rot);
            double sin = com.aspose.slides.ms.System.MathHelper.sin(rot);

            DoubleSize xy = DoubleSize.subtract(DoubleSize.subtract(currentCenter, ancestorTransform.getOffset()), DoubleSize.divide(grpAncestor.getFrameCenter(), 2)).copy();
            DoubleSize pxy = DoubleSize.add(grpAncestor.getChildOffset(), DoubleSize.divide(grpAncestor.getChildExtent(), 2)).copy();

            // For an outer group, the center is re-expressed relative to the next inner group's
            // frame center, using the accumulated scale. For the innermost group (i == 0), it is
            // divided by the scale and moved onto the child-space center pxy.
            if (i > 0) {
                GroupShape parentBefore = list.get_Item(i - 1);
                DoubleSize pxyBefore = DoubleSize.add(parentBefore.getFrameTransform().getOffset(), DoubleSize.divide(parentBefore.getFrameCenter(), 2)).copy();

                currentCenter.x = (xy.x * cos - xy.y * sin) * ((ancestorTransform.getFlipH()  == 1) ? -1 : 1) - (pxyBefore.x - pxy.x) * currentScale.x;
                currentCenter.y = (xy.x * sin + xy.y * cos) * ((ancestorTransform.getFlipV()  == 1) ? -1 : 1) - (pxyBefore.y - pxy.y) * currentScale.y;

                DoubleSize.add(currentCenter, pxyBefore).copyTo(currentCenter);
            } else {
                // Example with one unrotated, unflipped parent: offset (100,100), frame size
                // (200,100), child offset (0,0), child extent (400,200) and getScale() returning
                // (0.5,0.5). A frame at (150,120) sized 20 by 10 has center (160,125). Then xy is
                // (-40,-25) and pxy is (200,100), so the new center is (-40/0.5+200, -25/0.5+100)
                // = (120,50).
                currentCenter.x = (xy.x * cos - xy.y * sin) * ((ancestorTransform.getFlipH()  == 1) ? -1 : 1) / currentScale.x + pxy.x;
                currentCenter.y = (xy.x * sin + xy.y * cos) * ((ancestorTransform.getFlipV()  == 1) ? -1 : 1) / currentScale.y + pxy.y;
            }
        }

        // When the final angle lies strictly inside 45..135 or 225..315, each size component is
        // divided by the crossed scale axis and the flip flags swap. Continuing the example at
        // rotation 0, the size becomes 40 by 20 and the location (120-20, 50-10) = (100,40).
        absoluteRotation = ShapeFrame.normalizeAngle(absoluteRotation);
        boolean quarterTurned = (absoluteRotation > 45.0f && absoluteRotation < 135.0f)
                || (absoluteRotation > 225.0f && absoluteRotation < 315.0f);
        if (!quarterTurned) {
            currentSize.x = currentSize.x / currentScale.x;
            currentSize.y = currentSize.y / currentScale.y;
        } else {
            currentSize.x = currentSize.x / currentScale.y;
            currentSize.y = currentSize.y / currentScale.x;
            boolean tmp = hasHorizontalFlip;
            hasHorizontalFlip = hasVerticalFlip;
            hasVerticalFlip = tmp;
        }

        // The flips collected from the groups are XORed with the frame's own flips. A flip
        // inherited from the groups therefore cancels a requested flip on the same axis.
        boolean flipH = hasHorizontalFlip ^ isolatedFrame.flags.flipH;
        boolean flipV = hasVerticalFlip ^ isolatedFrame.flags.flipV;

        FlagHolder flags = new FlagHolder();
        flags.rotation = absoluteRotation;
        flags.flipH = flipH;
        flags.flipV = flipV;

        FrameState state = new FrameState();
        DoubleSize.subtract(currentCenter, DoubleSize.divide(currentSize, 2)).toPointF().copyTo(state.location);
        currentSize.toPointF().copyTo(state.size);
        state.flags = flags;
        return state;
    }

    /**
     * Builds the same FrameState that setRawFrame builds, treating only flip bytes equal to 1 as
     * set, but then routes it through computeGroupTransform.
     */
    final FrameState toFrameState(ShapeFrame frame) {
        FlagHolder flags = new FlagHolder();
        flags.rotation = frame.getRotation();
        flags.flipH = frame.getFlipH()  == 1;
        flags.flipV = frame.getFlipV()  == 1;

        FrameState state = new FrameState();
        state.location = new PointF2(frame.getX(), frame.getY());
        state.size = new PointF2(frame.getWidth(), frame.getHeight());
        state.flags = flags;

        return computeGroupTransform(state.copy());
    }

    /// <summary>
    /// Line format.
    /// </summary>
    @Override
    public ILineFormat getLineFormat() {
        // Never hands out the value still held by properties; see ensureLineFormat.
        return ensureLineFormat();
    }

    /// <summary>
    /// Three D format.
    /// </summary>
    @Override
    public IThreeDFormat getThreeDFormat() {
        return ensureThreeDFormat();
    }

    /// <summary>
    /// Effect format.
    /// </summary>
    @Override
    public IEffectFormat getEffectFormat() {
        return ensureEffectFormat();
    }

    /// <summary>
    /// Fill format.
    /// </summary>
    @Override
    public IFillFormat getFillFormat() {
        // Returns the field directly. fillFormat is built in the constructor, while the line, 3D
        // and effect formats are created on demand.
        return fillFormat;
    }

    ILineFormatEffectiveData getEffectiveLineFormat() {
        // The base shape reports no effective data, and the same holds for getEffectiveFillFormat;
        // subclasses may override both.
        return null;
    }

    IFillFormatEffectiveData getEffectiveFillFormat() {
        return null;
    }

    /// <summary>
    /// Returns thumbnail.
    /// </summary>
    @Override
    public final BufferedImage getThumbnail() {
        // The default thumbnail renders with bounds 1 and unit scale through the overridable
        // renderDefaultThumbnail.
        return (com.aspose.slides.internal.fs.Bitmap.toBufferedImage(renderDefaultThumbnail()));
    }

    com.aspose.slides.internal.fs.Bitmap renderDefaultThumbnail() {
        return renderThumbnail(1, 1.0f, 1.0f);
    }

    /// <summary>
    /// Returns custom size thumbnail.
    /// </summary>
    @Override
    public final BufferedImage getThumbnail(int bounds, float scaleX, float scaleY) {
        return com.aspose.slides.internal.fs.Bitmap.toBufferedImage(renderThumbnail(bounds, scaleX, scaleY));
    }

    com.aspose.slides.internal.fs.Bitmap renderThumbnail(int bounds, float scaleX, float scaleY) {
        // All rendering is delegated to the ShapeRenderer, so initGeometry must have run.
        return getGeometry().renderToImage(bounds, scaleX, scaleY);
    }

    /// <summary>
    /// Writes shape as svg image.
    /// </summary>
    @Override
    public final void writeAsSvg(OutputStream stream) {

        // The adapter supplies an internal stream that writes into the caller's OutputStream.
        // writeSvgDocument then renders into it with no options.
        com.aspose.slides.internal.streams.StreamAdapter.write(new com.aspose.slides.internal.streams.StreamWriteCallback(stream) {
            @Override
            public void invoke(com.aspose.slides.internal.io.Stream2 targetStream) {
                Shape.this.writeSvgDocument(targetStream);
            }
        });

    }

    void writeSvgDocument(com.aspose.slides.internal.io.Stream2 fileStream) {
        renderSvg(fileStream, null);
    }

    /// <summary>
    /// Write shape as svg image using additional options.
    /// </summary>
    @Override
    public final void writeAsSvg(OutputStream stream, ISVGOptions svgOptions) {
        // The SVG is rendered fully into memory, and the caller's stream receives it in a single
        // write. An IOException from that write is rethrown unchecked, and the buffer is disposed
        // either way.
        com.aspose.slides.internal.io.MemoryStream2 ms = new com.aspose.slides.internal.io.MemoryStream2();
        renderSvg(ms, svgOptions);

        try {
            stream.write(ms.toArray());
        } catch (IOException e) {
            throw new RuntimeException("Couldn't save shape to SVG file", e);
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    void renderSvg(com.aspose.slides.internal.io.Stream2 stream, ISVGOptions svgOptions) {
        getGeometry().renderToSvg(stream, svgOptions);
    }

    /// <summary>
    /// Gets or sets hyperlink on the shape.
    /// </summary>
    @Override
    public final IHyperlink getHyperlinkClick() {
        return hyperlinkClick;
    }

    @Override
    public final void setHyperlinkClick(IHyperlink value) {
        // A null value clears the link without binding. A non-null value must be a Hyperlink and
        // is bound to this shape.
        hyperlinkClick = (Hyperlink) value;
        if (value != null)
            hyperlinkClick.bind(this);
    }

    /// <summary>
    /// Hyperlink which shows when mouse is over.
    /// </summary>
    @Override
    public final IHyperlink getHyperlinkMouseOver() {
        return hyperlinkMouseOver;
    }

    @Override
    public final void setHyperlinkMouseOver(IHyperlink value) {
        // Same contract as setHyperlinkClick: null clears, anything else must be a Hyperlink and
        // is bound to this shape.
        hyperlinkMouseOver = (Hyperlink) value;
        if (value != null)
            hyperlinkMouseOver.bind(this);
    }

    /// <summary>
    /// Shape's hyperlink manager.
    /// </summary>
    @Override
    public final IHyperlinkManager getHyperlinkManager() {
        return hyperlinkManager;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Shape" /> class.
    /// </summary>
    Shape(ParentContainer parentImmediate) {
        // Builds default id holder, control data and lock, then installs a default ShapeRenderer
        // for this shape.
        this(parentImmediate, new FrameState2 (), new ControlBase(), new BaseShapeLock());
        initGeometry(null);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Shape" /> class.
    /// </summary>
    /// <param name="parentImmediate">The parent immediate.</param>
    /// <param name="pptxUnsupportedProps">The PPTX unsupported props.</param>
    /// <param name="shapeLock">The shape lock.</param>
    Shape(ParentContainer parentImmediate, FrameState2 pptxUnsupportedProps, IBaseShapeLock shapeLock) {
        // This constructor does not call initGeometry. The caller must do so before any frame,
        // rotation, thumbnail or SVG method, because those all go through getGeometry().
        this(parentImmediate, pptxUnsupportedProps, new ControlBase(), shapeLock);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Shape" /> class.
    /// </summary>
    /// <param name="parentImmediate">The parent immediate.</param>
    /// <param name="pptxUnsupportedProps">The PPTX unsupported props.</param>
    /// <param name="pptUnsupportedProps">The PPT unsupported props.</param>
    /// <param name="shapeLock">The shape lock.</param>
    Shape(ParentContainer parentImmediate, FrameState2 pptxUnsupportedProps, ControlBase pptUnsupportedProps, IBaseShapeLock shapeLock) {
        this.shapeLock = shapeLock;
        setGroup(null);
        fillFormat = new FillFormat(this);
        customData = new CustomData(this);
        hyperlinkManager = new HyperlinkManager(this);

        // The parent must be set before ShapePropertiesFactory.create, because
        // getPresentationComponent resolves the presentation from parentImmediate.
        setParentImmediate(parentImmediate);
        this.pptxUnsupportedProps = pptxUnsupportedProps;
        this.pptUnsupportedProps = pptUnsupportedProps;

        properties = ShapePropertiesFactory.create(getPresentationComponent());

        // These fields start as the values held by properties. The ensure methods recognise those
        // values and replace them with shape-owned instances.
        threeDFormat = (ThreeDFormat) properties.threeDFormat().getValue();
        effectFormat = (EffectFormat) properties.effectFormat().getValue();
        frameTransform = (FrameTransform) properties.frameTransform().getValue();

        setSuspendUpdates(false);
    }

    private ShapeRenderer geometry;
    final void initGeometry(ShapeRenderer geometry) {
        // A null argument installs a default ShapeRenderer bound to this shape.
        if (geometry == null)
            geometry = new ShapeRenderer(this);

        setGeometry(geometry);
    }

    final ShapeRenderer getGeometry() {
        return geometry;
    }

    private void setGeometry(ShapeRenderer value) {
        geometry = value;
    }

    FrameState2 getPptxUnsupportedProps() {
        return pptxUnsupportedProps;
    }

    ControlBase getPptUnsupportedProps() {
        return pptUnsupportedProps;
    }

    @Override
    public final boolean getHidden() {
        return hidden;
    }

    @Override
    public final void setHidden(boolean value) {
        hidden = value;
    }

    com.aspose.slides.internal.drawing.PointF[] getConnectionSitePoints() {
        return getGeometry().getConnectionPoints();
    }

    /**
     * The same static array is returned to every caller; subclasses may return their own set.
     */
    private static final float[] quarterTurnAngles = new float[] { 270, 180, 90, 0 };
    float[] getQuarterTurnAngles() {
        return quarterTurnAngles;
    }

    @Override
    public int getZOrderPosition() {
        // The index within the owning collection, or 0 when the shape has no collection.
        int result = 0;
        if (getShapeCollection() != null)
            result = getShapeCollection().indexOf(this);

        return result;
    }

    @Override
    public final int getConnectionSiteCount() {
        return getGeometry().getConnectionSites().length;
    }

    @Override
    public final float getRotation() {
        // Reads the renderer's computed frame without the refresh that getFrame performs.
        return getCurrentFrame().getRotation();
    }

    @Override
    public final void setRotation(float value) {
        IShapeFrame frame = getFrame();
        // The angle is normalized first. A change within 1e-4 of the current rotation is ignored,
        // so nothing is written and the revision stays the same.
        value = ShapeFrame.normalizeAngle(value);

        if (com.aspose.slides.ms.System.MathHelper.abs(frame.getRotation() - value) > 1e-4) {
            setFrame(new ShapeFrame(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight(), frame.getFlipH(), frame.getFlipV(), value));
            // setFrame has already advanced the revision once; this adds another step.
            incrementRevision();
        }
    }

    final boolean isRotated90Or270() {
        // The boundary angles depend on flips. With exactly one axis flipped, the ranges are
        // (45,135] and (225,315]; otherwise they are [45,135) and [225,315). A rotation of exactly
        // 45 counts as turned only when both flips agree.
        float rotation = ShapeFrame.normalizeAngle(ensureFrameTransform().getRotation());
        if ((ensureFrameTransform().getFlipV()  == 1) ^ (ensureFrameTransform().getFlipH()  == 1)) {
            return rotation > 45 && rotation <= 135 || rotation > 225 && rotation <= 315;
        } else {
            return rotation >= 45 && rotation < 135 || rotation >= 225 && rotation < 315;
        }
    }

    final com.aspose.slides.internal.fs.FloatRectangle getRotatedBounds() {
        // For a quarter-turned shape, width and height are swapped around the center. A frame at
        // (0,0) sized 100 by 40 yields (30,-30) sized 40 by 100.
        ShapeFrame frame = getGeometry().getEffectiveFrame();
        if (isRotated90Or270()) {
            float centerX = frame.getX() + frame.getWidth() / 2;
            float centerY = frame.getY() + frame.getHeight() / 2;
            return new com.aspose.slides.internal.fs.FloatRectangle(centerX - frame.getHeight() / 2, centerY - frame.getWidth() / 2, frame.getHeight(), frame.getWidth());
        } else {
            return frame.getRectangle();
        }
    }

    @Override
    public final float getX() {
        return getFrame().getX();
    }

    @Override
    public final void setX(float value) {
        IShapeFrame frame = getFrame();

        // Changes within 1e-4 of the current value are ignored; the same threshold applies to
        // setY, setWidth and setHeight.
        if (com.aspose.slides.ms.System.MathHelper.abs(frame.getX() - value) > 1e-4) {
            setFrame(new ShapeFrame(value, frame.getY(), frame.getWidth(), frame.getHeight(), frame.getFlipH(), frame.getFlipV(), frame.getRotation()));
            incrementRevision();
        }
    }

    @Override
    public final float getY() {
        return getFrame().getY();
    }

    @Override
    public final void setY(float value) {
        IShapeFrame frame = getFrame();

        if (com.aspose.slides.ms.System.MathHelper.abs(frame.getY() - value) > 1e-4) {
            setFrame(new ShapeFrame(frame.getX(), value, frame.getWidth(), frame.getHeight(), frame.getFlipH(), frame.getFlipV(), frame.getRotation()));
            incrementRevision();
        }
    }

    @Override
    public final float getWidth() {
        return getFrame().getWidth();
    }

    @Override
    public final void setWidth(float value) {
        // The width goes through the overridable setWidthValue, and the height through
        // setHeightValue, so subclasses can adjust how size changes are applied.
        if (com.aspose.slides.ms.System.MathHelper.abs(getWidth() - value) > 1e-4) {
            setWidthValue(value);
        }
    }

    @Override
    public final float getHeight() {
        return getFrame().getHeight();
    }

    @Override
    public final void setHeight(float value) {
        if (com.aspose.slides.ms.System.MathHelper.abs(getHeight() - value) > 1e-4) {
            setHeightValue(value);
        }
    }

    void setHeightValue(float value) {
        ShapeFrame frame = getCurrentFrame();
        setSize(new PointF2(frame.getWidth(), value));
    }

    void setWidthValue(float value) {
        ShapeFrame frame = getCurrentFrame();
        setSize(new PointF2(value, frame.getHeight()));
    }

    /**
     * Keeps the current position, flips and rotation, and replaces only the size, via setFrame.
     */
    final void setSize(PointF2 size) {
        ShapeFrame frame = getCurrentFrame();
        setFrame(new ShapeFrame(frame.getX(), frame.getY(), size.x, size.y, frame.getFlipH(), frame.getFlipV(), frame.getRotation()));
        incrementRevision();
    }

    /**
     * Despite the name, returns the transform's stored size, which callers halve to find the
     * center.
     */
    final DoubleSize getFrameCenter() {
        return getFrameTransform().getSize();
    }

    @Override
    public final byte getBlackWhiteMode() {
        return blackWhiteMode;
    }

    @Override
    public final void setBlackWhiteMode(byte value) {
        blackWhiteMode = value;
    }

    final long getPptShapeId() {
        return getPptxUnsupportedProps().getPptShapeId();
    }

    private int uniqueId = -1;
    // A missing or negative value gets a freshly allocated id; otherwise the parsed id is registered.
    final void parseUniqueId(String value) {
        if (getPresentation() == null)
            throw new NullReferenceException("Presentation couldn't be empty.");

        // The array carries the current uniqueId into tryParse as its starting value. Text that
        // does not parse, or a negative number, gets a freshly allocated id: "abc" or "-3"
        // allocate, while "12" registers 12. Registration may return a different id, and that
        // return value is kept.
        int[] parsed = new int[] { uniqueId };
        boolean invalid = !com.aspose.slides.ms.System.IntegerHelper.tryParse(value, parsed) || parsed[0] < 0;
        uniqueId = parsed[0];
        if (invalid) {
            uniqueId = (int)((Presentation)getPresentation()).allocateUniqueId();
            return;
        }

        uniqueId = (int)((Presentation)getPresentation()).registerUniqueId(uniqueId & 0XffffffffL);
    }

    @Override
    public final long getUniqueId() {
        // -1 marks an unassigned id, which is allocated here on first read; a presentation is
        // required. The int is returned as unsigned 32-bit, so a stored -2 reads as 4294967294.
        if (uniqueId == -1) {
            if (getPresentation() == null) {
                throw new NullReferenceException("Presentation couldn't be empty.");
            }

            uniqueId = (int)((Presentation)getPresentation()).allocateUniqueId();
        }
        return uniqueId & 0XffffffffL;
    }

    @Override
    public final long getOfficeInteropShapeId() {
        return getPptxUnsupportedProps().getPptShapeId();
    }

    final void setShapeId(long value) {
        // A non-zero id, compared as unsigned 32-bit, means an id was already set, and a second
        // assignment is refused.
        if ((getPptxUnsupportedProps().getPptShapeId() & 0XffffffffL) != 0) {
            throw new InvalidOperationException("ShapeId had been initialized already.");
        }

        registerShapeId(value);
    }

    final void registerShapeId(long value) {
        BaseSlide slide = getBaseSlide();
        if ((getPptxUnsupportedProps().getPptShapeId() & 0XffffffffL) != 0) {
        }

        if (slide == null)
            throw new NullReferenceException("Slide couldn't be empty.");
        // Raises the slide's maximum to value+1 only when the current maximum is not above value.
        // With maximum 5, value 7 makes it 8, and value 3 leaves it at 5. Because the sum is
        // masked to 32 bits, value 0xFFFFFFFF wraps the new maximum to 0.
        if ((slide.getMaxShapeId() & 0XffffffffL) <= (value & 0XffffffffL))
            slide.setMaxShapeId(((value & 0XffffffffL) + 1) & 0XffffffffL, true);

        getPptxUnsupportedProps().setPptShapeId(value);
    }

    final long allocateShapeId() {
        // Both checks run before asking the slide for a new id, so a failed call consumes no slide
        // id.
        if ((getPptxUnsupportedProps().getPptShapeId() & 0XffffffffL) != 0) {
            throw new InvalidOperationException("ShapeId had been created already.");
        }
        if (getBaseSlide() == null)
            throw new NullReferenceException("Slide couldn't be empty.");

        long shapeId = getBaseSlide().nextShapeId();
        setShapeId(shapeId);
        return shapeId;
    }

    void scaleForSlideSize(float scaleX, float scaleY, float scale) {
        // A shape whose position and size equal those of its first placeholder sibling is left
        // alone. Any difference, or having no siblings, scales it.
        Shape [] siblings = getPlaceholderSiblings();
        if (siblings.length == 0 || getX() != siblings[0].getX() || getY() != siblings[0].getY() || getWidth() != siblings[0].getWidth() || getHeight() != siblings[0].getHeight()) {
            scaleShape(scaleX, scaleY, scale);
        }
    }

    void adjustForSlideSize(float scaleX, float scaleY) {
        Shape [] siblings = getPlaceholderSiblings();
        if (siblings.length == 0 || getX() != siblings[0].getX() || getY() != siblings[0].getY() || getWidth() != siblings[0].getWidth() || getHeight() != siblings[0].getHeight()) {
            // setDirty(true) and setDirty(false) bracket the setter calls so beforeDirtyChange
            // overrides see the adjustment start and end.
            setDirty(true);
            if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getSlide(), MasterSlide.class) || com.aspose.slides.internal.runtime.TypeHelper.isInstance(getSlide(), LayoutSlide.class)) {
                setX(getX() * scaleX);
                setWidth(getWidth() * scaleX);
                setY(getY() * scaleY);
                setHeight(getHeight() * scaleY);
            } else {
                if (getSlide() == null)
                    throw new NullReferenceException("Slide couldn't be empty.");

                com.aspose.slides.internal.fs.SizeF2 slideSize = ((SlideSize)getSlide().getPresentation().getSlideSize()).getSizeValue().toSizeF();
                // Ordinary slides are shifted, not resized: x grows by (W - W/scaleX)/2. With
                // slide width 960 and scaleX 2, x grows by (960-480)/2 = 240.
                setX(getX() + (slideSize.getWidth() - slideSize.getWidth() / scaleX) / 2.0F);
                setY(getY() + (slideSize.getHeight() - slideSize.getHeight() / scaleY) / 2.0F);
            }

            setDirty(false);
        }
    }

    void resetShape() {
        // Only shapes on a Slide can be reset. The line and 3D formats are reset only if they were
        // ever created, and then the stored transform is cleared.
        if (!com.aspose.slides.internal.runtime.TypeHelper.isInstance(getBaseSlide(), Slide.class))
            throw new InvalidOperationException("Reset method is appliable only for Slide's shapes.");

        fillFormat.reset();
        if (lineFormat != null)
            lineFormat.reset();

        effectFormat.reset();
        if (threeDFormat != null)
            threeDFormat.reset();

        clearTransform();
    }

    final void scaleShape(float scaleX, float scaleY, float scale) {
        // Master and layout shapes scale position by the axis factors and size by the same
        // factors. Each setter reads the frame that the previous one wrote, so the order matters.
        setDirty(true);
        if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getSlide(), MasterSlide.class) || com.aspose.slides.internal.runtime.TypeHelper.isInstance(getSlide(), LayoutSlide.class)) {
            setX(getX() * scaleX);
            setWidth(getWidth() * scaleX);
            setY(getY() * scaleY);
            setHeight(getHeight() * scaleY);
        } else {
            if (getSlide() == null)
                throw new NullReferenceException("Slide couldn't be empty.");

            com.aspose.slides.internal.fs.SizeF2 slideSize = ((SlideSize)getSlide().getPresentation().getSlideSize()).getSizeValue().toSizeF();
            // Example: slide width 1000, scaleX 2, scale 1.5, x 100. The new x is (1000/2/2 - 100)
            // × (2 - 1.5) + 100 × 2 = 75 + 200 = 275, and the width is multiplied by 1.5.
            setX((slideSize.getWidth() / scaleX / 2.0F - getX()) * (scaleX - scale) + getX() * scaleX);
            setWidth(getWidth() * scale);
            setY((slideSize.getHeight() / scaleY / 2.0F - getY()) * (scaleY - scale) + getY() * scaleY);
            setHeight(getHeight() * scale);
        }

        setDirty(false);
    }

    @Override
    public final String getAlternativeText() {
        return alternativeText;
    }

    @Override
    public final void setAlternativeText(String value) {
        alternativeText = value;
    }

    @Override
    public final String getAlternativeTextTitle() {
        return alternativeTextTitle;
    }

    @Override
    public final void setAlternativeTextTitle(String value) {
        alternativeTextTitle = value;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setName(String value) {
        // Null is rejected; an empty string is the way to clear the name.
        if (value == null) {
            throw new ArgumentNullException("Must be not null. Use empty string value.");
        }

        name = value;
    }

    /// <summary>
    /// Gets <see cref="T:com.aspose.slides.IBaseShapeLock" /> instance, which defines layout locking behavior of the
    /// shape.
    /// </summary>
    @Override
    public IBaseShapeLock getShapeLock() {
        return shapeLock;
    }

    final void incrementRevision() {
        revision++;
    }

    void dispose() {
        // Handlers are notified first. The placeholder is removed while the parent link still
        // resolves the slide, and only then is the shape detached.
        if (shapeVisitor != null) {
            shapeVisitor.visit(this);
        }

        removePlaceholder();

        setParentImmediate(null);
    }

    long getRevision() {
        return revision;
    }

    final void clearTransform() {
        FrameTransform transform = ensureFrameTransform();
        // NaN offset and size, NaN rotation and -1 flips mark the frame as undefined; setFrame
        // rejects such values from callers. A group shape also gets a zero child offset and
        // extent.
        transform.setOffset(new DoubleSize(Double.NaN, Double.NaN));
        setCenterCoords(Double.NaN, Double.NaN);
        transform.setFlags(Float.NaN, (byte) -1, (byte) -1);
        if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(this, GroupShape.class)) {
            com.aspose.slides.internal.runtime.TypeHelper.cast(this, GroupShape.class).setChildOffset(DoubleSize.ZERO.copy());
            com.aspose.slides.internal.runtime.TypeHelper.cast(this, GroupShape.class).setChildExtent(DoubleSize.ZERO.copy());
        }

        incrementRevision();
    }

    /// <summary>
    /// Checks, if shape is grouped.
    /// </summary>
    @Override
    public final boolean isGrouped() {
        // A shape is grouped when its collection's owner itself sits in a collection. A shape
        // directly on a slide fails the second test.
        return getShapeCollection() != null && getShapeCollection().getOwner().getShapeCollection() != null;
    }

    /// <summary>
    /// Gets parent group shape.
    /// </summary>
    @Override
    public final IGroupShape getParentGroup() {
        return findParentGroup();
    }

    final GroupShape findParentGroup() {
        GroupShape result = null;

        // Without a shape collection, the parent group is looked up through ComponentResolver
        // starting from parentImmediate, and the result may be null.
        if (getShapeCollection() != null) {
            result = getShapeCollection().getOwner();
        } else {
            GroupShape [] resolved = new GroupShape[] { result };
            ComponentResolver.resolveParent(GroupShape.class, parentImmediate, resolved);
            result = resolved[0];
        }

        return result;
    }

    boolean hasFormatting() {
        // Any one of these counts as formatting: effects, a fill, a line fill, entries for this
        // shape in the slide's main animation sequence, or non-empty alternative text or title.
        // The animation check requires a resolvable slide component.
        if (!getEffectFormat().isNoEffects())
            return true;
        if (((FillFormat) getFillFormat()).hasFill())
            return true;
        if (((LineFillFormat) getLineFormat().getFillFormat()).hasFill())
            return true;
        if (getSlideComponent().getSlide().getTimeline().getMainSequence().getCount(this) > 0)
            return true;
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(getAlternativeText()) || !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(getAlternativeTextTitle()))
            return true;

        return false;
    }

    /// <summary>
    /// Gets a parent object.
    /// </summary>
    @Override
    public final ParentContainer getParent_Immediate() {
        return parentImmediate;
    }

    final void setParentImmediate(ParentContainer value) {
        parentImmediate = value;
        // Clearing both cached components forces the next getter to resolve them again from the
        // new parent.
        presentationComponent = null;
        slideComponent = null;
        shapeCollection = (com.aspose.slides.internal.runtime.TypeHelper.cast(value, ShapeCollection.class));
    }

    final IPresentationComponent getPresentationComponent() {
        // A single resolver call fills both caches, so reading either component also caches the
        // other.
        if (presentationComponent == null) {
            IPresentationComponent [] presentationComponents = new IPresentationComponent[] { presentationComponent };
            ISlideComponent [] slideComponents = new ISlideComponent[] { slideComponent };
            ComponentResolver.resolveComponents(parentImmediate, presentationComponents, slideComponents);
            presentationComponent = presentationComponents[0];
            slideComponent = slideComponents[0];
        }
        return presentationComponent;
    }

    final ISlideComponent getSlideComponent() {
        if (slideComponent == null) {
            IPresentationComponent [] presentationComponents = new IPresentationComponent[] { presentationComponent };
            ISlideComponent [] slideComponents = new ISlideComponent[] { slideComponent };
            ComponentResolver.resolveComponents(parentImmediate, presentationComponents, slideComponents);
            presentationComponent = presentationComponents[0];
            slideComponent = slideComponents[0];
        }
        return slideComponent;
    }

    final ShapeCollection getShapeCollection() {
        return shapeCollection;
    }

    private FormatAccessor<ILineFormat, LineFormat> lineFormatHolder() {
        return properties.lineFormat();
    }

    /// <summary>
    /// Gets the parent slide.
    /// </summary>
    @Override
    public final IBaseSlide getSlide() {
        return getBaseSlide();
    }

    final BaseSlide getBaseSlide() {
        return getSlideComponent() != null ? (BaseSlide)getSlideComponent().getSlide() : null;
    }

    /// <summary>
    /// Gets the parent presentation.
    /// </summary>
    @Override
    public final IPresentation getPresentation() {
        return getPresentationComponent() != null ? getPresentationComponent().getPresentation() : null;
    }

    abstract static class ShapeVisitor extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void visit(Shape shape);
    }

    final LineFormat ensureLineFormat() {
        // getOrCreate is given the current line format and a callback that replaces it with a
        // shape-owned copy of the format it passes in.
        lineFormatHolder().getOrCreate(lineFormat, new ChangeCallback<ILineFormat>() {
            @Override public void visit(ILineFormat format) {
                Shape.this.lineFormat = new LineFormat(Shape.this);
                Shape.this.lineFormat.copyFrom(format);
            }
        });

        // If the field is still equal to the value held by properties, or is null, a new
        // LineFormat bound to this shape replaces it, so the caller never receives the properties'
        // value.
        if (com.aspose.slides.ms.System.ObjectHelper.equals(lineFormat, properties.lineFormat().getValue()) || lineFormat == null) {
            lineFormat = new LineFormat(this);
        }
        return lineFormat;
    }

    final ThreeDFormat ensureThreeDFormat() {
        // Same replacement rule as the line format: the value held by properties, or null, is
        // swapped for a new ThreeDFormat bound to this shape. ensureEffectFormat does the same for
        // the effect format.
        if (com.aspose.slides.ms.System.ObjectHelper.equals(threeDFormat, properties.threeDFormat().getValue()) || threeDFormat == null) {
            threeDFormat = new ThreeDFormat(this);
        }
        return threeDFormat;
    }

    final EffectFormat ensureEffectFormat() {
        if (com.aspose.slides.ms.System.ObjectHelper.equals(effectFormat, properties.effectFormat().getValue()) || effectFormat == null) {
            effectFormat = new EffectFormat(this);
        }
        return effectFormat;
    }

    final void setEffectFormat(EffectFormat value) {
        effectFormat = value;
    }

    final void setLineFormat(LineFormat value) {
        lineFormat = value;
    }

    final LineFormat refreshLineFormat() {
        return updateLineFormat(this);
    }

    final LineFormat updateLineFormat(Shape parent) {
        // Returns null when no line format has been created, without creating one.
        if (lineFormat == null) {
            return null;
        }

        // If the field still equals the properties' value, that value is rebound to the given
        // parent. Otherwise the shape's own format is rebound only when the holder contains it.
        if (com.aspose.slides.ms.System.ObjectHelper.equals(lineFormat, properties.lineFormat().getValue())) {
            ((LineFormat) (properties.lineFormat().getValue())).bind(parent);
        } else if (lineFormatHolder().contains(lineFormat)) {
            lineFormat.bind(parent);
        }

        return lineFormat;
    }

    final void subscribeSketchListeners() {
        if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getLineFormat(), LineFormat.class)) {
            LineFormat lineFormat = (LineFormat)getLineFormat();
            lineFormat.sketchListeners.add(new ChangeListener() {
                @Override public String getDelegateId() {
                    return "Aspose.Slides.Shape.OnSketchFormatChanged()";
                }

                @Override public void visit() {
                    Shape.this.onSketchFormatChanged();
                }
            });
            lineFormat.sketchListeners.remove(new ChangeListener() {
                @Override public String getDelegateId() {
                    return "Aspose.Slides.Shape.OnSketchFormatChanged()";
                }

                @Override public void visit() {
                    Shape.this.onSketchFormatChanged();
                }
            });
        }
    }

    private void onSketchFormatChanged() {
        // Casts this shape to GeometryShape, so it works only for geometry shapes, and it requires
        // a slide. It reads the absolute frame rectangle, the shape's own geometry renderer, the
        // sketch renderer and any sketch shared by a placeholder sibling.
        SketchFormat sketchFormat = com.aspose.slides.internal.runtime.TypeHelper.cast(getLineFormat().getSketchFormat(), SketchFormat.class);
        if (getSlide() == null) {
            throw new NullReferenceException("Slide couldn't be empty.");
        }

        com.aspose.slides.internal.fs.FloatRectangle absRect = ((ShapeFrame)getFrame()).getRectangle().copy();
        GeometryRenderer source = ((GeometryShape)(this)).getGeometryRenderer();
        GeometryRenderer sketch = sketchFormat.getGeometryRenderer();
        GeometryRenderer previousSketch = findSharedSketchData();

        // A new sketch is seeded from the source geometry only when the sketch renderer has index
        // -1, the sketch type is not 0 and no sibling shares a sketch.
        if (sketch.getIndex() == -1 && sketchFormat.getSketchType() != 0 && previousSketch == null)
            sketchFormat.setSketch(GeometryRenderer.toSketch(source));

        // Sketch types -1 and 0 clear the sketch. Any other type rebuilds the source paths from
        // sketch elements laid over the absolute rectangle, using the slide's sketch context, and
        // then sets the source's sketch type to 0.
        if (sketchFormat.getSketchType() == -1 || sketchFormat.getSketchType() == 0)
            clearSketch(sketch);
        else {
            ShapeElement [] sketchElements = getSketchElements(sketchFormat, previousSketch);
            source.setPaths(ShapePathBuilder.buildPaths(((BaseSlide)getSlide()).getSketchContext(), absRect.copy(), sketchElements, sketchFormat.getSketchType()));
            source.setSketchType(0);
        }
    }

    private ShapeElement [] getSketchElements(SketchFormat sketchFormat, GeometryRenderer previousSketch) {
        ShapeElement [] result;
        GeometryRenderer sketch = sketchFormat.getGeometryRenderer();
        GeometryRenderer source = ((GeometryShape)(this)).getGeometryRenderer();
        // Elements come from the first available source: the shape's own sketch renderer when its
        // index is not -1, then a sibling's shared sketch, then the shape's own geometry. Each is
        // computed at the current position and size.
        if (sketchFormat.getGeometryRenderer().getIndex() != -1) {
            result = sketch.computeElements(this, getX(), getY(), getWidth(), getHeight());
        } else if (previousSketch != null) {
            result = previousSketch.computeElements(this, getX(), getY(), getWidth(), getHeight());
        } else {
            result = source.computeElements(this, getX(), getY(), getWidth(), getHeight());
        }

        return result;
    }

    private GeometryRenderer findSharedSketchData() {
        GeometryRenderer result = null;
        Shape[] siblings = getPlaceholderSiblings();
        // Returns the sketch renderer of the first sibling that is a GeometryShape whose geometry
        // renderer and sketch renderer both have an index other than -1, or null when none
        // qualifies.
        for (int i = 0; i < siblings.length; i++) {
            GeometryShape geometryShape = com.aspose.slides.internal.runtime.TypeHelper.cast(siblings[i], GeometryShape.class);
            if (geometryShape != null && geometryShape.getGeometryRenderer().getIndex() != -1 && ((SketchFormat) (geometryShape.getLineFormat().getSketchFormat())).getGeometryRenderer().getIndex() != -1) {
                result = ((SketchFormat) (geometryShape.getLineFormat().getSketchFormat())).getGeometryRenderer();
                break;
            }
        }

        return result;
    }

    private void clearSketch(GeometryRenderer sketch) {
        // With a sketch renderer whose index is not -1, its sketch-converted path is appended to
        // the shape's path list and its sketch type set to -1. Otherwise only the flag on the
        // shape's geometry renderer is set to -1.
        if (sketch.getIndex() != -1) {
            ((GeometryShape)(this)).getPathList().add(GeometryRenderer.toSketch(sketch).getValue());
            sketch.setSketchType(-1);
        } else
            ((GeometryShape)(this)).getGeometryRenderer().setFlag(-1);
    }
}
