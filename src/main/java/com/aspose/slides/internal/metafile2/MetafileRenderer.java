/*
 * Plays a metafile into a MetafileWriter. forType picks a dispatcher subclass by metafile type.
 * play prepares the recorder's object table, creates a fresh DeviceContext and state stack, copies
 * the target bounds, starts the writer, and then hands control to the subclass through
 * playRecords. Subclasses drive drawing through the protected helpers, which mostly forward to the
 * current DeviceContext and rebuild its device transform right after any mapping change. saveState
 * and restoreState work as a pair, pushing and popping context snapshots together with the
 * writer's own save and restore.
 */
package com.aspose.slides.internal.metafile2;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.e4.MetafileInfo;
import com.aspose.slides.internal.er.MetafileSink;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public abstract class MetafileRenderer {
    private MetafileInfo metafileInfo;
    protected MetafileWriter renderer;
    private DeviceContext deviceContext;
    /**
     * Saved contexts; the top one is what restoreState reinstates.
     */
    private Stack<DeviceContext> stateStack;
    private RecordWriter recordWriter;
    /**
     * Viewport rectangle in device space; mapping modes 7 and 8 read it, and saveState stores it
     * in each pushed context's clip bounds.
     */
    private FloatRectangle bounds = FloatRectangle.EMPTY.copy();
    private PointF2 currentPoint = PointF2.EMPTY.copy();
    protected boolean recording;

    /**
     * Types 1 and 2 get one dispatcher and types 3 to 5 the other; any other value throws.
     */
    public static MetafileRenderer forType(int i) {
        switch (i) {
            case 1:
            case 2:
                return new RecordDispatcher();
            case 3:
            case 4:
            case 5:
                return new ExtendedRecordDispatcher();
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
    }

    public final void play(MetafileInfo metafileInfo, MetafileWriter metafileWriter, MetafileSink metafileSink, FloatRectangle floatRectangle) {
        boolean recordingState;
        this.metafileInfo = metafileInfo;
        this.renderer = metafileWriter;
        // Types 1 and 2 start with one empty slot per object the metafile declares, while types 3
        // to 5 start with stock pens, brushes and fonts; the boolean passed to RecordWriter
        // differs between the two groups.
        switch (this.metafileInfo.getMetafileType()) {
            case 1:
            case 2:
                this.recordWriter = new RecordWriter(false);
                writeNullRecords();
                break;
            case 3:
            case 4:
            case 5:
                this.recordWriter = new RecordWriter(true);
                writeDefaultObjects();
                break;
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }
        // Created after the recorder, because the context's object selection and pen resolution
        // read the recorder through this renderer.
        this.deviceContext = new DeviceContext(this, this.metafileInfo);
        this.stateStack = new Stack<>();
        floatRectangle.copyTo(this.bounds);
        // Type 1 never calls begin, and a null writer is skipped.
        if (this.metafileInfo.getMetafileType() != 1 && this.renderer != null) {
            this.renderer.begin();
        }
        // Bounds must be in place before this call, since mapping modes 7 and 8 read them.
        playRecords();
        MetafileSink sink = metafileSink;
        if (isRecording()) {
            recordingState = true;
        } else {
            recordingState = false;
        }
        sink.setRecording(recordingState);
    }

    private void writeNullRecords() {
        long j = 0;
        while (true) {
            // Masking with 0xFFFFFFFF compares the counter as an unsigned 32-bit value; with an
            // object count of 3, three null slots are written.
            if ((j & 4294967295L) >= this.metafileInfo.getObjectCount()) {
                return;
            }
            this.recordWriter.write(null);
            j++;
        }
    }

    protected abstract void playRecords();

    /**
     * Stores the current bounds in the context, pushes that context, and continues with a deep
     * copy, so changes made before restoreState are dropped when the pushed context returns.
     */
    public final void saveState() {
        this.deviceContext.setClipBounds(this.bounds.copy());
        this.stateStack.push(this.deviceContext);
        this.deviceContext = this.deviceContext.copyState();
        this.renderer.save();
    }

    /**
     * Restores the writer first, then reinstates the pushed context and copies its saved clip
     * bounds back into bounds.
     */
    public final void restoreState() {
        this.renderer.restore();
        this.deviceContext = this.stateStack.pop();
        this.deviceContext.getClipBounds().copyTo(this.bounds);
    }

    public final void setWindowOffset(PointF2 point) {
        this.bounds = new FloatRectangle(point.getX(), point.getY(), this.bounds.getWidth(), this.bounds.getHeight());
    }

    public final void setWindowSize(SizeF2 size) {
        this.bounds = new FloatRectangle(this.bounds.getX(), this.bounds.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * Color2.Empty yields a pen of kind 1 instead of a coloured pen; writeBrushRecord does the
     * same using flags 5.
     */
    private void writePenRecord(Color2 color) {
        RecordHandler recordHandler = new RecordHandler();
        if (Color2.isEqual(color, Color2.Empty)) {
            recordHandler.setKind(1);
        } else {
            recordHandler.setMode(color);
        }
        this.recordWriter.write(recordHandler);
    }

    private void writeBrushRecord(Color2 color) {
        PenObject brush = new PenObject();
        if (Color2.isEqual(color, Color2.Empty)) {
            brush.setFlags(5);
        } else {
            brush.setColor(color);
        }
        this.recordWriter.write(brush);
    }

    private void writeFontRecord(String s) {
        ByteRecord font = new ByteRecord();
        font.setFontName(s);
        this.recordWriter.write(font);
    }

    private void writeNopRecord() {
        this.recordWriter.write(new NopRecord());
    }

    /**
     * Writes stock pens, brushes and fonts, an ObjectTable and two NopRecords in a fixed sequence
     * before any record plays, so changing the sequence changes which object each entry holds.
     */
    private void writeDefaultObjects() {
        writePenRecord(Color2.White);
        writePenRecord(new Color2(192, 192, 192));
        writePenRecord(Color2.Gray);
        writePenRecord(new Color2(64, 64, 64));
        writePenRecord(Color2.Black);
        writePenRecord(Color2.Empty);
        writeBrushRecord(Color2.White);
        writeBrushRecord(Color2.Black);
        writeBrushRecord(Color2.Empty);
        writeBrushRecord(Color2.Empty);
        writeFontRecord("Microsoft Sans Serif");
        writeFontRecord("Courier New");
        writeFontRecord("Microsoft Sans Serif");
        writeFontRecord("Tahoma");
        writeFontRecord("Microsoft Sans Serif");
        this.recordWriter.write(new ObjectTable());
        writeFontRecord("Microsoft Sans Serif");
        writeFontRecord("Microsoft Sans Serif");
        writeNopRecord();
        writeNopRecord();
    }

    public final MetafileInfo getMetafileInfo() {
        return this.metafileInfo;
    }

    public final DeviceContext getDeviceContext() {
        return this.deviceContext;
    }

    // Reverses the string, keeping surrogate pairs in order; a single parenthesis is mirrored.
    public static String reverseString(String s) {
        // Null and empty input both return "".
        if (s == null || s.length() == 0) {
            return "";
        }
        char[] chars = new char[s.length()];
        // Only a one-character string mirrors parentheses; in longer strings '(' and ')' keep
        // their form.
        if (s.length() == 1) {
            switch (s.charAt(0)) {
                case '(':
                    chars[0] = ')';
                    break;
                case ')':
                    chars[0] = '(';
                    break;
                default:
                    chars[0] = s.charAt(0);
                    break;
            }
        } else {
            int i = 0;
            int length = s.length() - 1;
            while (i < s.length()) {
                // When a low surrogate follows a high surrogate, both are copied in their original
                // order and both indices advance by two, so "a" followed by a pair H,L comes out
                // as H, L, 'a'.
                if (s.charAt(length) >= 56320 && s.charAt(length) <= 57343 && length > 0 && s.charAt(length - 1) >= 55296 && s.charAt(length - 1) <= 56319) {
                    chars[i + 1] = s.charAt(length);
                    chars[i] = s.charAt(length - 1);
                    i++;
                    length--;
                } else {
                    chars[i] = s.charAt(length);
                }
                i++;
                length--;
            }
        }
        return StringUtil.fromChars(chars);
    }

    public final FloatRectangle getBounds() {
        return this.bounds;
    }

    protected final void setPositionFromBounds(FloatRectangle floatRectangle) {
        // Maps the rectangle through the scaled transform before handing it to the writer;
        // setSizeFromBounds does the same for size.
        this.renderer.setPosition(transformBounds(floatRectangle.copy()).copy());
    }

    protected final void setSizeFromBounds(FloatRectangle floatRectangle) {
        this.renderer.setSize(transformBounds(floatRectangle.copy()).copy());
    }

    protected final void setScaledExtent(SizeF2 size) {
        // Scales the size into device units and stores it on the clip region, creating a region if
        // none exists; for example, width 10 with scaleX 2 becomes 20.
        getDeviceContext().getClipRegion().setSize(size.getWidth() * getDeviceContext().getScaledTransform().getScaleX(), size.getHeight() * getDeviceContext().getScaledTransform().getScaleY());
    }

    protected final void setBackgroundColor(Color2 color) {
        getDeviceContext().setBackgroundColor(color);
    }

    protected final void setMapMode(int i) {
        // Each mapping helper updates the context and then rebuilds its device transform at once,
        // so the next drawing call uses the new mapping.
        getDeviceContext().setMapMode(i);
        getDeviceContext().updateDeviceTransform();
    }

    protected final void setWindowOrigin(PointF2 point) {
        getDeviceContext().setWindowOrigin(point.copy());
        getDeviceContext().updateDeviceTransform();
    }

    protected final void setWindowExtent(SizeF2 size) {
        getDeviceContext().setWindowExtent(size.copy());
        getDeviceContext().updateDeviceTransform();
    }

    protected final void setViewportOrigin(PointF2 point) {
        // Viewport origin and extent live in this renderer's bounds, not in the context, so they
        // move the rectangle that mapping modes 7 and 8 scale into.
        setWindowOffset(point.copy());
        getDeviceContext().updateDeviceTransform();
    }

    protected final void setViewportExtent(SizeF2 size) {
        setWindowSize(size.copy());
        getDeviceContext().updateDeviceTransform();
    }

    protected final void selectObject(GdiObject gdiObject) {
        getRecorder().write(gdiObject);
    }

    protected final void selectGdiObject(int i) {
        getDeviceContext().selectObject(i);
    }

    protected final void deleteGdiObject(int i) {
        getRecorder().delete(i);
    }

    protected final void setFillMode(int i) {
        getDeviceContext().setFillMode(i);
    }

    protected final void setTextColor(Color2 color) {
        getDeviceContext().setTextColor(color);
    }

    protected final void setWorldTransform(PointF2 point) {
        this.renderer.setWorldOrigin(point.copy());
        copyCurrentPoint(point.copy());
    }

    protected final void setWorldExtent(SizeF2 size) {
        // Sets the bounds size and also the context's squared viewport size, then rebuilds the
        // transform that uses both.
        SizeF2 copy = size.copy();
        setWindowSize(copy.copy());
        getDeviceContext().updateScale(copy.copy());
        getDeviceContext().updateDeviceTransform();
    }

    protected final void setTextAlign(int i) {
        getDeviceContext().setTextAlign(i);
    }

    protected final void setCurrentPosition(PointF2 point) {
        // Moves the current point and passes false to the writer's setRelative.
        copyCurrentPoint(point.copy());
        this.renderer.setRelative(false);
    }

    public final void copyCurrentPoint(PointF2 point) {
        point.copyTo(this.currentPoint);
    }

    public final PointF2 getCurrentPoint() {
        return this.currentPoint;
    }

    public final RecordWriter getRecorder() {
        return this.recordWriter;
    }

    public static int getFillModeCode(int i) {
        // Fill mode 1 maps to 0 and 2 maps to 1; anything else throws, naming the value as a
        // PolyFillMode.
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                throw new InvalidOperationException(StringUtil.format("Unknown GDI fill mode[{0}].", Enums.toEnumString(PolyFillMode.class, i)));
        }
    }

    private FloatRectangle transformBounds(FloatRectangle floatRectangle) {
        // Only the top-left and bottom-right corners are transformed; for example, (0, 0, 10, 5)
        // under scale (2, -2) maps to corners (0, 0) and (20, -10).
        PointF2[] points = {new PointF2(floatRectangle.getX(), floatRectangle.getY()), new PointF2(floatRectangle.getX() + floatRectangle.getWidth(), floatRectangle.getY() + floatRectangle.getHeight())};
        getDeviceContext().getScaledTransform().transformPoints(points);
        return FloatRectangle.fromEdges(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
    }

    protected final void setClipBoundsOrigin(FloatRectangle floatRectangle) {
        this.renderer.setClipBounds(floatRectangle.copy());
    }

    public final boolean isRecording() {
        return this.recording;
    }
}
