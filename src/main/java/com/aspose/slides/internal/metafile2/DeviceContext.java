/*
 * Holds the drawing state that metafile playback reads and changes: the selected pen, brush and
 * font, colours, fill and background modes, the window rectangle, the page transform and clip
 * data. Values derived from the selection are built lazily and cached in fields that setters reset
 * to null, so the next getter rebuilds them from current state. The device transform is built from
 * the mapping mode, the window rectangle and the renderer's bounds. The owning renderer calls
 * updateDeviceTransform after each mapping change, and getScaledTransform combines that transform
 * with the page transform. copyState produces the snapshot the renderer pushes on save and
 * reinstates on restore.
 */
package com.aspose.slides.internal.metafile2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.ClipRegion;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DeviceContext implements Cloneable {
    /**
     * Holds the renderer's bounds as they were at save time; the getter and setter both copy, so
     * no caller shares this instance.
     */
    private FloatRectangle clipBounds = new FloatRectangle();
    private final MetafileRenderer metafile;
    private final com.aspose.slides.internal.e4.MetafileInfo metafileInfo;
    /**
     * Window origin and extent in logical units; each of the two window setters replaces one half
     * and keeps the other.
     */
    private FloatRectangle worldRect = FloatRectangle.EMPTY.copy();
    private int fillMode;
    private int mapMode;
    private com.aspose.slides.internal.graphics2.Color2 backgroundColor;
    private com.aspose.slides.internal.graphics2.Color2 textColor;
    private int textAlign;
    private int offsetX;
    private int bkMode;
    private int positionX;
    private int positionY;
    private int zoomFactor;
    private int rasterOp;
    private int scaleFactor;
    private int stretchMode;
    private int textBkMode;
    private int arcDirection;
    private int objectType;
    private int penWidth;
    private com.aspose.slides.internal.pen.Matrix pageTransform;
    private com.aspose.slides.internal.pen.Matrix deviceTransform;
    private ClipRegion clipRegion;
    /**
     * brush, pen and font hold the selected objects; brushPaint, stroke and fontDescriptor below
     * are caches derived from them, where null means the value is rebuilt on the next get.
     */
    private PenObject brush;
    private RecordHandler pen;
    private ByteRecord font;
    private com.aspose.slides.internal.pen.Pen2 brushPaint;
    private com.aspose.slides.internal.pen.Stroke stroke;
    private com.aspose.slides.internal.graphics2.FontMetrics2 fontDescriptor;
    /**
     * Viewport extent used when mapMode is 7; updateScale fills it, and it is also handed to the
     * scaling object on initialise and on each map-mode change.
     */
    private SizeF2 viewportSize = SizeF2.EMPTY.copy();
    /**
     * True only after setWindowExtent; cleared on initialise and on every map-mode change, so mode
     * 7 falls back to a fixed scale until an extent arrives.
     */
    private boolean windowExtentSet;

    public DeviceContext(MetafileRenderer metafile, com.aspose.slides.internal.e4.MetafileInfo metafileInfo) {
        if (metafileInfo == null) {
            throw new ArgumentNullException("metafileInfo");
        }
        this.metafile = metafile;
        this.metafileInfo = metafileInfo;
        initialize();
    }

    /**
     * Adds offsetX per character to the measured width: for "abcde" with offsetX 2, the width
     * grows by 10 and the height is unchanged.
     */
    public final SizeF2 measureText(String s) {
        SizeF2 size = getFontDescriptor().measureString(s).copy();
        return new SizeF2(size.getWidth() + s.length() * offsetX, size.getHeight());
    }

    /**
     * Looks the handle up in the recorder's table and throws, showing the handle in decimal and
     * hex, if that slot holds nothing.
     */
    public final void selectObject(int handle) {
        GdiObject gdiObject = metafile.getRecorder().getObject(handle);
        if (gdiObject == null) {
            throw new InvalidOperationException(StringUtil.format("No Gdi object for handle {0}=0x{1:x}.", Integer.valueOf(handle), Integer.valueOf(handle)));
        }
        // Type 1 replaces the pen and refreshes it through updatePen. Type 2 replaces the brush
        // and drops the cached paint. Type 6 replaces the font and drops the cached metrics. Each
        // dropped value is rebuilt on the next get.
        switch (gdiObject.getType()) {
            case 1:
                this.pen = (RecordHandler) gdiObject;
                updatePen();
                return;
            case 2:
                this.brush = (PenObject) gdiObject;
                this.brushPaint = null;
                return;
            case 6:
                this.font = (ByteRecord) gdiObject;
                this.fontDescriptor = null;
                return;
            // These types are accepted but change no state; any type not listed throws.
            case 4:
            case 10:
            case 11:
                return;
            default:
                throw new InvalidOperationException("Unknown GDI object type.");
        }
    }

    public final void setWindowOrigin(PointF2 point) {
        this.worldRect = new FloatRectangle(point.getX(), point.getY(), this.worldRect.getWidth(), this.worldRect.getHeight());
    }

    public final void setWindowExtent(SizeF2 size) {
        this.worldRect = new FloatRectangle(this.worldRect.getX(), this.worldRect.getY(), size.getWidth(), size.getHeight());
        this.windowExtentSet = true;
    }

    /**
     * Squares the size with scaleToFit and writes the result into viewportSize in place; for
     * example, (300, -120) becomes (120, -120).
     */
    public final void updateScale(SizeF2 size) {
        scaleToFit(size.copy()).assign(this.viewportSize);
    }

    /**
     * The shallow clone would share the matrices, clip region and viewport size with the saved state; these are
     * copied so later changes do not leak back on restore. Pen, brush and font objects stay
     * shared.
     */
    public final DeviceContext copyState() {
        DeviceContext copy = (DeviceContext) cloneState();
        if (this.pageTransform != null) {
            copy.pageTransform = this.pageTransform.copy();
        }
        if (this.deviceTransform != null) {
            copy.deviceTransform = this.deviceTransform.copy();
        }
        if (this.clipRegion != null) {
            copy.clipRegion = this.clipRegion.copy();
        }
        // viewportSize is never null, so it is copied unconditionally; clipBounds needs no copy
        // here because its setter always installs a fresh copy.
        copy.viewportSize = this.viewportSize.copy();
        return copy;
    }

    /**
     * Resets every field to its default; the pen, brush and font start as new objects, not ones
     * taken from the recorder.
     */
    private void initialize() {
        com.aspose.slides.internal.e4.MetafileInfo.DEFAULT.copyBoundsTo(this.worldRect);
        this.fillMode = 2;
        this.mapMode = 8;
        this.backgroundColor = Color2.White;
        this.textColor = Color2.Black;
        this.textAlign = 0;
        this.offsetX = 0;
        this.positionX = 1;
        this.positionY = 1;
        this.bkMode = 13;
        this.zoomFactor = 3;
        this.rasterOp = 0;
        this.scaleFactor = 1;
        this.stretchMode = 0;
        this.textBkMode = 0;
        this.arcDirection = 0;
        this.objectType = 4;
        this.penWidth = 1;
        this.pageTransform = new com.aspose.slides.internal.pen.Matrix();
        this.clipRegion = null;
        this.brush = new PenObject();
        this.pen = new RecordHandler();
        this.font = new ByteRecord();
        this.brushPaint = new com.aspose.slides.internal.pen.Pen2(this.textColor);
        this.brushPaint.setStartCap(2);
        this.brushPaint.setEndCap(2);
        this.brushPaint.setLineJoin(2);
        this.stroke = new com.aspose.slides.internal.pen.SolidStroke(this.backgroundColor);
        this.fontDescriptor = FontRegistry.getInstance().createFontMetrics("Microsoft Sans Serif", 12.0f, 0);
        // Hands the viewport size to the metafile's scaling object, as setMapMode also does.
        this.metafileInfo.getScaling().setScale(this.viewportSize);
        this.windowExtentSet = false;
    }

    /**
     * For a pen of kind 2, sets its alternate colour to the background colour when fill mode is 2,
     * and to Color2.Empty otherwise. The cached stroke is dropped in every case, so getStroke
     * rebuilds it.
     */
    private void updatePen() {
        if (this.pen != null && this.pen.getKind() == 2) {
            this.pen.setAltMode(getFillMode() == 2 ? this.backgroundColor : Color2.Empty);
        }
        this.stroke = null;
    }

    /**
     * Returns null whenever bkMode is 11, even if a paint is cached. Otherwise it builds the paint
     * once from the brush and the effective background colour, and reuses it until a setter clears
     * it.
     */
    public final com.aspose.slides.internal.pen.Pen2 getBrushPaint() {
        if (this.bkMode == 11) {
            return null;
        }
        if (this.brushPaint == null) {
            this.brushPaint = this.brush.createPen(getBackgroundColor());
        }
        return this.brushPaint;
    }

    /**
     * Built from the pen and the viewport transform at first use, then reused until updatePen
     * clears it.
     */
    public final com.aspose.slides.internal.pen.Stroke getStroke() {
        if (this.stroke == null) {
            this.stroke = this.pen.resolve(computeViewportTransform());
        }
        return this.stroke;
    }

    /**
     * Resolves the pen stored at handle i without selecting it, so the selected pen and its cached
     * stroke stay untouched; the cast assumes that slot holds a pen.
     */
    public final com.aspose.slides.internal.pen.Stroke createPenStroke(int i) {
        return ((RecordHandler) this.metafile.getRecorder().getObject(i)).resolve(computeViewportTransform());
    }

    /**
     * Produces a pure scale for pen resolution. For metafile type 2 it is resolution/96 on both
     * axes, so resolution 192 gives 2. Otherwise it is the reciprocal of the scaled transform's
     * scale, so a scaleX of 4 gives 0.25.
     */
    private com.aspose.slides.internal.pen.Matrix computeViewportTransform() {
        com.aspose.slides.internal.pen.Matrix transform = new com.aspose.slides.internal.pen.Matrix();
        switch (this.metafile.getMetafileInfo().getMetafileType()) {
            case 2:
                float resolution = this.metafile.getMetafileInfo().getResolution() / 96.0f;
                transform.setScale(resolution, resolution, 0);
                break;
            default:
                transform.setScale(1.0f / getScaledTransform().getScaleX(), 1.0f / getScaledTransform().getScaleY(), 0);
                break;
        }
        return transform;
    }

    public final ByteRecord getFont() {
        return this.font;
    }

    /**
     * Built lazily from the selected font; selectObject clears it whenever a font is selected.
     */
    public final com.aspose.slides.internal.graphics2.FontMetrics2 getFontDescriptor() {
        if (this.fontDescriptor == null) {
            this.fontDescriptor = this.font.createFont();
        }
        return this.fontDescriptor;
    }

    /**
     * The background colour feeds both the brush paint and the alternate colour of a kind-2 pen,
     * so both are refreshed here; setFillMode does the same for the same reason.
     */
    public final void setBackgroundColor(com.aspose.slides.internal.graphics2.Color2 backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.brushPaint = null;
        updatePen();
    }

    /**
     * With fill mode 1, returns a new Color2 built from 0 and the stored colour instead of the
     * stored colour itself; the stored value is not changed.
     */
    public final Color2 getBackgroundColor() {
        if (this.fillMode == 1) {
            return new Color2(0, this.backgroundColor);
        }
        return this.backgroundColor;
    }

    public final void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public final int getFillMode() {
        return this.fillMode;
    }

    public final void setFillMode(int fillMode) {
        this.fillMode = fillMode;
        this.brushPaint = null;
        updatePen();
    }

    public final com.aspose.slides.internal.graphics2.Color2 getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(com.aspose.slides.internal.graphics2.Color2 color) {
        this.textColor = color;
    }

    public final int getTextAlign() {
        return this.textAlign;
    }

    public final void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    /**
     * Only records the mode and resets scaling and the window-extent flag; the renderer's
     * setMapMode rebuilds the device transform straight after.
     */
    public final void setMapMode(int mapMode) {
        this.mapMode = mapMode;
        this.metafileInfo.getScaling().setScale(this.viewportSize);
        this.windowExtentSet = false;
    }

    public final int getPositionX() {
        return this.positionX;
    }

    public final void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public final int getBkMode() {
        return this.bkMode;
    }

    /**
     * The paint is dropped only when the mode actually changes, because getBrushPaint depends on
     * it.
     */
    public final void setBkMode(int bkMode) {
        if (bkMode != this.bkMode) {
            this.bkMode = bkMode;
            this.brushPaint = null;
        }
    }

    public final void setZoomFactor(int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public final FloatRectangle getClipBounds() {
        return this.clipBounds.copy();
    }

    public final void setClipBounds(FloatRectangle clipBounds) {
        this.clipBounds = clipBounds.copy();
    }

    public final void setPageTransform(com.aspose.slides.internal.pen.Matrix pageTransform) {
        this.pageTransform = pageTransform;
    }

    /**
     * Mode 1 resets the page transform to identity, modes 2 and 3 append the matrix with order
     * argument 0 or 1, and mode 4 replaces it; any other mode is ignored.
     */
    public final void applyTransform(com.aspose.slides.internal.pen.Matrix matrix, int mode) {
        switch (mode) {
            case 1:
                this.pageTransform = new com.aspose.slides.internal.pen.Matrix();
                return;
            case 2:
                this.pageTransform.append(matrix, 0);
                return;
            case 3:
                this.pageTransform.append(matrix, 1);
                return;
            // Stores the given instance, not a copy, so later changes the caller makes to that
            // matrix show up in this state.
            case 4:
                setPageTransform(matrix);
                return;
            default:
                return;
        }
    }

    public final void setClipRegion(ClipRegion clipRegion) {
        this.clipRegion = clipRegion;
    }

    /**
     * Built on first use; updateDeviceTransform replaces it whenever the mapping changes.
     */
    private com.aspose.slides.internal.pen.Matrix getDeviceTransform() {
        if (this.deviceTransform == null) {
            updateDeviceTransform();
        }
        return this.deviceTransform;
    }

    public final FloatRectangle getWorldRect() {
        return this.worldRect;
    }

    /**
     * Always starts from a new identity matrix, so mode 1 leaves it as identity. Modes 2 to 6
     * apply a fixed scale with a negated Y factor. Modes 7 and 8 derive scale and offset from the
     * window rectangle and the renderer's bounds, and an unknown mode throws.
     */
    public final void updateDeviceTransform() {
        this.deviceTransform = new com.aspose.slides.internal.pen.Matrix();
        switch (this.mapMode) {
            case 1:
                return;
            case 2:
                this.deviceTransform.setScale(UnitConverter.getMmTenthScale(), -UnitConverter.getMmTenthScale(), 0);
                return;
            case 3:
                this.deviceTransform.setScale(UnitConverter.getMmHundredthScale(), -UnitConverter.getMmHundredthScale(), 0);
                return;
            case 4:
                this.deviceTransform.setScale(UnitConverter.getHundredthPointScale(), -UnitConverter.getHundredthPointScale(), 0);
                return;
            case 5:
                this.deviceTransform.setScale(UnitConverter.getThousandthPointScale(), -UnitConverter.getThousandthPointScale(), 0);
                return;
            case 6:
                this.deviceTransform.setScale(0.05f, -0.05f, 0);
                return;
            case 7:
                validateViewport();
                // The window size is squared with scaleToFit, so both axes share one magnitude:
                // window (100, -50) becomes (50, -50), and with viewportSize (200, 200) this gives
                // scaleX 4 and scaleY -4. A zero side yields scale 0 instead of a division by
                // zero.
                if (this.windowExtentSet) {
                    SizeF2 size = scaleToFit(this.worldRect.getSize().copy()).copy();
                    float scaleX = size.getWidth() == 0.0f ? 0.0f : this.viewportSize.getWidth() / size.getWidth();
                    float scaleY = size.getHeight() == 0.0f ? 0.0f : this.viewportSize.getHeight() / size.getHeight();
                    this.deviceTransform.setTranslation((-getWorldRect().getX()) * scaleX + this.metafile.getBounds().getX(), (-getWorldRect().getY()) * scaleY + this.metafile.getBounds().getY(), 0);
                    this.deviceTransform.setScale(scaleX, scaleY, 0);
                    return;
                }
                // Without a window extent, mode 7 uses the same scale as mode 2.
                this.deviceTransform.setScale(UnitConverter.getMmTenthScale(), -UnitConverter.getMmTenthScale(), 0);
                return;
            // Scales each axis on its own so the window fills the renderer's bounds. For example,
            // bounds (5, 0, 200, 100) and window (10, 0, 100, 50) give scale 2 on both axes and an
            // X offset of -10*2+5 = -15.
            case 8:
                validateViewport();
                float width = this.worldRect.getWidth() == 0.0f ? 0.0f : this.metafile.getBounds().getWidth() / this.worldRect.getWidth();
                float height = this.worldRect.getHeight() == 0.0f ? 0.0f : this.metafile.getBounds().getHeight() / this.worldRect.getHeight();
                this.deviceTransform.setTranslation((-getWorldRect().getX()) * width + this.metafile.getBounds().getX(), (-getWorldRect().getY()) * height + this.metafile.getBounds().getY(), 0);
                this.deviceTransform.setScale(width, height, 0);
                return;
            default:
                throw new InvalidOperationException("Unknown mapping mode.");
        }
    }

    /**
     * Modes 7 and 8 reject a renderer whose bounds have zero width or zero height.
     */
    private void validateViewport() {
        if (this.metafile.getBounds().getWidth() == 0.0f) {
            throw new InvalidOperationException("Viewport width is invalid.");
        }
        if (this.metafile.getBounds().getHeight() == 0.0f) {
            throw new InvalidOperationException("Viewport height is invalid.");
        }
    }

    /**
     * Works on a copy, so appending the page transform never alters the cached device transform;
     * the result drives bounds, clip and pen-resolution conversions.
     */
    public final com.aspose.slides.internal.pen.Matrix getScaledTransform() {
        com.aspose.slides.internal.pen.Matrix matrix = getDeviceTransform().copy();
        matrix.append(this.pageTransform, 0);
        return matrix;
    }

    // Makes both sides as long as the shorter one, keeping their signs.
    private static SizeF2 scaleToFit(SizeF2 size) {
        float abs = MathHelper.abs(size.getWidth());
        float abs2 = MathHelper.abs(size.getHeight());
        // For example, (-8, 3) gives f = 3 and returns (-3, 3).
        float f = abs < abs2 ? abs : abs2;
        return new SizeF2(MathHelper.sign(size.getWidth()) * f, MathHelper.sign(size.getHeight()) * f);
    }

    /**
     * Creates an empty region on first access, so hasClipRegion is the way to test for one without
     * creating it.
     */
    public final ClipRegion getClipRegion() {
        if (this.clipRegion == null) {
            this.clipRegion = new ClipRegion();
        }
        return this.clipRegion;
    }

    public final boolean hasClipRegion() {
        return this.clipRegion != null;
    }

    /**
     * Object.clone gives a field-by-field copy, and copyState deep-copies the mutable parts on top
     * of it; the class implements Cloneable, so clone succeeds here.
     */
    protected Object cloneState() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
