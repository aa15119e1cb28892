/*
 * Base class of the metafile players. playWithOptions binds a reader and an optional
 * RecordHandler, then pre-fills an output object table: empty slots for WMF, a fixed default set
 * for EMF. It then creates the graphics state, resets the view bounds and lets a subclass walk the
 * records through playRecords. The protected setters change the shared GraphicsState and view
 * bounds, then recompute its transform. Drawing is forwarded to the handler, and pushState and
 * popState keep a stack of saved bounds and states, so their calls must pair up.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.lang.Operators;

abstract class EmfPlusPlayerBase {

    /**
     * Chooses the concrete player by type code: both WMF codes get EmfPlusRecordPlayer, the three
     * EMF codes get EmfRecordPlayer, and any other code, INVALID included, throws.
     */
    static EmfPlusPlayerBase createPlayer(int metaType) {
        switch (metaType) {
            case MetafileType.WMF:
            case MetafileType.WMF_PLACEABLE:
                return new EmfPlusRecordPlayer();
            case MetafileType.EMF_ONLY:
            case MetafileType.EMF_PLUS_DUAL:
            case MetafileType.EMF_PLUS_ONLY:
                return new EmfRecordPlayer();
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
    }

    /**
     * Receiver of drawing callbacks. It may be null, as when a reader converts its own bytes;
     * playWithOptions then skips beginFrame.
     */
    protected RecordHandler handler;
    /**
     * Set by subclasses during playRecords; playWithOptions copies it into the options flag once
     * playback ends.
     */
    protected boolean initialized;

    private MetafileReader metafile;
    private GraphicsState graphicsState;
    /**
     * Save stack for pushState and popState; each save puts a view bounds rectangle below a
     * graphics state.
     */
    private ElementStack objectTable;
    /**
     * Built and pre-filled in playWithOptions before any record plays, so objects added by records
     * follow the pre-filled entries.
     */
    private WmfObjectTable output;
    /**
     * Current viewport origin and size. setOrigin and setSize replace it with a new rectangle,
     * while popState overwrites it in place.
     */
    private RectangleD viewBounds = RectangleD.EMPTY.copy();
    /**
     * Current pen position. getPosition hands out this same instance and updatePosition copies
     * into it, so holders see each update.
     */
    private PathPoint transform = PathPoint.EMPTY.copy();

    void play(MetafileReader metafile, RecordHandler handler) {
        playWithOptions(metafile, handler, new RenderFlag());
    }

    /**
     * The table is built before the GraphicsState, which receives this player. The bounds are
     * reset to origin (0, 0) with the default 1280 by 1024 size before any record runs. beginFrame
     * is skipped for plain WMF and for a null handler.
     */
    void playWithOptions(MetafileReader metafile, RecordHandler handler, RenderFlag options) {
        this.metafile = metafile;
        this.handler = handler;

        switch (this.metafile.getType()) {
            case MetafileType.WMF:
            case MetafileType.WMF_PLACEABLE:
                output = new WmfObjectTable(false);
                emitNullRecords();
                break;
            case MetafileType.EMF_ONLY:
            case MetafileType.EMF_PLUS_DUAL:
            case MetafileType.EMF_PLUS_ONLY:
                output = new WmfObjectTable(true);
                emitDefaults();
                break;
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }

        graphicsState = new GraphicsState(this);
        objectTable = new ElementStack();
        viewBounds = new RectangleD(PathPoint.EMPTY.copy(), MetafileReader.defaultSize.copy());
        if (this.metafile.getType() != MetafileType.WMF && this.handler != null)
            this.handler.beginFrame();

        playRecords();

        // Reports whether the subclass set initialized during playback.
        options.setEnabled(initialized);
    }

    // one empty slot for each object counted in the WMF header
    private void emitNullRecords() {
        // When the header count is zero, no slot is added.
        for (long i = 0; Operators.castToInt32(i, 10) < metafile.getVersion(); i++) {
            output.addObject(null);
        }
    }

    protected abstract void playRecords();

    /**
     * Pushes the bounds first and the state second so popState can take them off in reverse. The
     * pushed state object stays intact while playback continues on a copy.
     */
    void pushState() {
        objectTable.push(viewBounds);
        objectTable.push(graphicsState);
        graphicsState = graphicsState.copy();
        handler.endFrame();
    }

    /**
     * Pops in reverse of pushState and copies the saved rectangle into the current viewBounds
     * instance instead of replacing the reference.
     */
    void popState() {
        handler.beginGroup();
        graphicsState = (GraphicsState) objectTable.pop();
        Operators.cast(objectTable.pop(), RectangleD.class)
                .copyTo(viewBounds);
    }

    /**
     * Builds a new rectangle instead of mutating the current one, so a rectangle already pushed by
     * pushState keeps its saved origin.
     */
    void setOrigin(PathPoint position) {
        viewBounds = new RectangleD(position.getX(),
                position.getY(),
                viewBounds.getWidth(),
                viewBounds.getHeight());
    }

    /**
     * Like setOrigin, but keeps the origin and takes the new width and height.
     */
    void setSize(SizeF2 value) {
        viewBounds = new RectangleD(viewBounds.getX(),
                viewBounds.getY(),
                value.getWidth(),
                value.getHeight());
    }

    private void emitTextColor(Color2 color) {
        PathRecord pathRec = new PathRecord();
        if (Color2.isEqual(color, Color2.Transparent)) {
            pathRec.setKind(1);
        } else {
            pathRec.setColor(color);
        }
        output.addObject(pathRec);
    }

    private void emitBrushColor(Color2 color) {
        StateRecord state = new StateRecord();
        if (Color2.isEqual(color, Color2.Transparent)) {
            state.setStyle(5);
        } else {
            state.setColor(color);
        }

        output.addObject(state);
    }

    private void emitFontRecord(String fontFamily) {
        FontRecord font = new FontRecord();
        font.setFaceName(fontFamily);
        output.addObject(font);
    }

    private void emitSaveRecord() {
        WmfCurrentObject record = new WmfCurrentObject();
        output.addObject(record);
    }

    /**
     * Pre-fills the EMF object table with a fixed sequence of twenty entries: six text colors,
     * four brush colors, five fonts, a palette, two more fonts and two save records. Changing the
     * order or count shifts the position of every later entry.
     */
    private void emitDefaults() {
        emitTextColor(Color2.White);
        emitTextColor(new Color2(192, 192, 192));
        emitTextColor(Color2.Gray);
        emitTextColor(new Color2(64, 64, 64));
        emitTextColor(Color2.Black);
        emitTextColor(Color2.Transparent);
        emitBrushColor(Color2.White);
        emitBrushColor(Color2.Black);
        emitBrushColor(Color2.Transparent);
        emitBrushColor(Color2.Transparent);
        emitFontRecord("Microsoft Sans Serif");
        emitFontRecord("Courier New");
        emitFontRecord("Microsoft Sans Serif");
        emitFontRecord("Tahoma");
        emitFontRecord("Microsoft Sans Serif");
        output.addObject(new WmfPaletteObject());
        emitFontRecord("Microsoft Sans Serif");
        emitFontRecord("Microsoft Sans Serif");
        emitSaveRecord();
        emitSaveRecord();
    }

    MetafileReader getMetafile() {
        return metafile;
    }

    GraphicsState getState() {
        return graphicsState;
    }

    RectangleD getViewBounds() {
        return viewBounds;
    }

    /**
     * The rectangle arrives in logical units and reaches the handler in device units via
     * toDeviceRect.
     */
    protected void clipRect(RectangleD rectangle) {
        handler.beginClip(toDeviceRect(rectangle));
    }

    protected void unclipRect(RectangleD rectangle) {
        handler.endClip(toDeviceRect(rectangle));
    }

    /**
     * Combines the requested factors with the current transform's scale. For example, xy (2, 3)
     * with transform scale (0.5, 1) sets the viewport scale to (1, 3).
     */
    protected void setViewportScale(SizeF2 xy) {
        graphicsState.getViewportTransform().setScale(
                xy.getWidth() * graphicsState.getTransform().getScaleX(),
                xy.getHeight() * graphicsState.getTransform().getScaleY());
    }

    protected void setTextColor(Color2 color) {
        graphicsState.setTextColor(color);
    }

    /**
     * This and the setters below change the state first and then recompute the transform, so the
     * transform reflects the new value.
     */
    protected void setMode(int bkMode) {
        graphicsState.setBackgroundMode(bkMode);
        graphicsState.updateTransform();
    }

    protected void setPosition(PathPoint position) {
        graphicsState.setWindowOrigin(position);
        graphicsState.updateTransform();
    }

    protected void setWindowSize(SizeF2 size) {
        graphicsState.setWindowSize(size);
        graphicsState.updateTransform();
    }

    /**
     * Moves the view bounds origin, keeping its size, before the transform is recomputed.
     */
    protected void moveTo(PathPoint position) {
        setOrigin(position);
        graphicsState.updateTransform();
    }

    protected void setViewportSize(SizeF2 size) {
        setSize(size);
        graphicsState.updateTransform();
    }

    protected void emitRecord(RenderLevel level) {
        output.addObject(level);
    }

    protected void setMapModeState(int mapMode) {
        graphicsState.setMapMode(mapMode);
    }

    /**
     * Removes the object table entry at the given index.
     */
    protected void emitIntRecord(int ydest) {
        output.removeObject(ydest);
    }

    protected void setStretchMode(int mode) {
        graphicsState.setStretchMode(mode);
    }

    protected void setBrushColor(Color2 color) {
        graphicsState.setBrushColor(color);
    }

    protected void setRopMode(int rop) {
        graphicsState.setRopMode(rop);
    }

    protected void lineTo(PathPoint position) {
        updatePosition(position);
        handler.setAntiAlias(false);
    }

    /**
     * Passes the target to the handler first, then makes it the current position.
     */
    protected void drawLineTo(PathPoint position) {
        handler.setFillColor(position);
        updatePosition(position);
    }

    protected void setClipRect(RectangleD rect) {
        handler.fillEllipse(rect);
    }

    PathPoint getPosition() {
        return transform;
    }

    /**
     * Copies the coordinates, so the caller may reuse its point without affecting the stored
     * position.
     */
    void updatePosition(PathPoint position) {
        position.copyTo(transform);
    }

    WmfObjectTable getOutput() {
        return output;
    }

    /**
     * Maps fill mode codes 1 and 2 to 0 and 1; any other value throws with the value in the
     * message.
     */
    static int toGdiFillMode(int fillMode) {
        switch (fillMode) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                throw new InvalidOperationException(StringUtils2.format("Unknown GDI fill mode[{0}].",
                        fillMode));
        }
    }

    /**
     * Maps only the top-left and bottom-right corners through the current transform and rebuilds
     * the rectangle with fromLTRB. For example, (10, 20, 30, 40) under a uniform scale of 2 gives
     * corners (20, 40) and (80, 120), a 60 by 80 rectangle.
     */
    private RectangleD toDeviceRect(RectangleD rectangle) {
        PathPoint[] points = new PathPoint[]
                {
                        new PathPoint(rectangle.getX(), rectangle.getY()),
                        new PathPoint(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight())
                };

        graphicsState.getTransform().transformPoints(points);
        return RectangleD.fromLTRB(
                points[0].getX(),
                points[0].getY(),
                points[1].getX(),
                points[1].getY());
    }

    /**
     * Unlike setViewportSize, also records the size as the device size before the transform is
     * recomputed.
     */
    protected void setWindowSizeOnDevice(SizeF2 size) {
        setSize(size);
        graphicsState.setDeviceSize(size);
        graphicsState.updateTransform();
    }

    boolean isInitialized() {
        return initialized;
    }
}
