/*
 * Builds and maintains an in-memory enhanced metafile as an ordered list of records held in
 * getState(). The sizing constructor seeds four records: an EMF header record sized from the
 * frame, two EMF+ comment records carrying a metafile header and an element payload, and a default
 * record. It calls updateOffsets after each add, so offsets and header totals stay current.
 * createGraphics allows drawing only while the list holds no more than those four records,
 * playRecords writes the list to a stream, and toNativeImage rasterizes it through a render job.
 * The size and resolution queries read the header record.
 */
package com.aspose.slides.internal.metafile6;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.bitmap.EmfHeader;
import com.aspose.slides.internal.drawing.GraphicsBase;
import com.aspose.slides.internal.drawing3.DefaultRecord;
import com.aspose.slides.internal.drawing3.EmfPlusCommentRecord;
import com.aspose.slides.internal.drawing3.GenericRecordBase;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.Size2;
import com.aspose.slides.internal.emfplus.EmfPlusGraphics;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.graphics.ElementBase;
import com.aspose.slides.internal.graphics.ElementPayload;
import com.aspose.slides.internal.graphics.MetafileHeader;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.metafile.GraphicsVersion;
import com.aspose.slides.internal.metafilewriter.EmfRecordWriter;
import com.aspose.slides.internal.metafilerenderer.MetafileRenderJob;
import com.aspose.slides.internal.metafilerenderer.RendererSettings;
import com.aspose.slides.internal.sources.DataSource;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class ScaledObject extends MetafileImage {
    /**
     * This header record holds the EmfHeader that supplies bounds, device and millimeter sizes;
     * updateOffsets rewrites its record count and byte total.
     */
    private GenericRecordBase record;

    public ScaledObject(int frameWidth, int frameHeight) {
        super(frameWidth, frameHeight);
        this.record = new GenericRecordBase(this);
        this.record.setCount(1L);
        this.record.setType(88);
        // The header describes a 1600 by 900 device with one record, one handle and no description
        // or palette. The record count and byte size set here are overwritten by each
        // updateOffsets call.
        this.record.setHeader(new EmfHeader());
        this.record.getHeader().setBonds(new IntRectangle());
        this.record.getHeader().setRecordSignature(1179469088);
        this.record.getHeader().setVersion(65536L);
        this.record.getHeader().setBytes(88L);
        this.record.getHeader().setRecords(1L);
        this.record.getHeader().setHandles(1);
        this.record.getHeader().setReserved(0);
        this.record.getHeader().setNDescription(0L);
        this.record.getHeader().setOffDescription(0L);
        this.record.getHeader().setNPalEntries(0L);
        this.record.getHeader().setDevice(new Size2(1600L, 900L));
        // Millimeters are derived from the device size, so the resolution getters divide the
        // device size by values computed from that same size.
        this.record.getHeader().setMillimeters(
                DrawingHelper.pointsToMillimeters(this.record.getHeader().getDevice()));
        // The frame is in hundredths of a millimeter: 100 * millimeters * frame pixels / device
        // units, rounded half to even, less 35. With, say, 400 mm over 1600 device units and
        // frameWidth 800, the width is 100*400*800/1600 - 35 = 19965. The 35 is taken off before
        // rounding for the width but after the int conversion for the height. The & 0xffffffffL
        // masks read the sizes as unsigned 32-bit values.
        this.record.getHeader().setFrame(
                new IntRectangle(0, 0, TypeChecks.roundToInt(Double.valueOf(MathHelper
                        .roundToEven(100.0f * (this.record.getHeader().getMillimeters().getCx() & 0xffffffffL)
                                * frameWidth / (this.record.getHeader().getDevice().getCx() & 0xffffffffL)
                                - 35.0f)), 14), TypeChecks
                        .roundToInt(Double.valueOf(MathHelper.roundToEven(100.0f
                                * (this.record.getHeader().getMillimeters().getCy() & 0xffffffffL) * frameHeight
                                / (this.record.getHeader().getDevice().getCy() & 0xffffffffL))), 14) - 35));
        // Each add is followed by updateOffsets, which keeps every record's offset and the
        // header's record count and byte total in step with the list.
        this.getState().add(this.record);
        this.updateOffsets();
        // The first EMF+ comment record wraps a metafile header at 96 DPI on both axes, marked for
        // video display and not dual mode.
        EmfPlusCommentRecord record = new EmfPlusCommentRecord();
        record.setType(44);
        record.setDataSize(32L);
        record.setCommentIdentifier(726027589L);

        MetafileHeader header = new MetafileHeader();
        header.setFlags((short) 0);
        header.setSize(28);
        header.setDataSize(16);
        header.setDualMode(false);
        header.setVideoDisplay(true);
        header.setEmfPlusFlags(1L);
        header.setLogicalDpiX(96);
        header.setLogicalDpiY(96);
        header.setVersion(new GraphicsVersion());
        record.setRecords(new ElementBase[] { header });
        this.getState().add(record);
        this.updateOffsets();
        // The second comment record reuses the local variable and carries a bare element payload
        // with flags 0.
        record = new EmfPlusCommentRecord();
        record.setType(28);
        record.setDataSize(16L);
        record.setCommentIdentifier(726027589L);
        ElementPayload payload = new ElementPayload();
        payload.setFlags((short) 0);
        payload.setSize(12);
        record.setRecords(new ElementBase[] { payload });
        this.getState().add(record);
        this.updateOffsets();
        // The default record is the fourth and last seeded record, and createGraphics relies on
        // the list holding at most these four.
        DefaultRecord defaultRecord = new DefaultRecord(this);
        defaultRecord.setCount(14L);
        defaultRecord.setType(20);
        defaultRecord.setStartOffset(0L);
        defaultRecord.setEndOffset(0L);
        defaultRecord.setPayloadSize(20L);
        this.getState().add(defaultRecord);
        this.updateOffsets();
    }

    /**
     * Leaves record null, so the frame and size getters return Integer.MIN_VALUE until setRecord
     * is called, while getBounds and the resolution getters dereference the record directly.
     */
    public ScaledObject() {
    }

    @Override
    public GraphicsBase createGraphics() {
        // A freshly built metafile has exactly four records, so graphics can be created only
        // before anything is drawn into it; any fifth record makes this throw ArgumentException.
        if (getState().size() > 4) {
            throw new ArgumentException("Unable to create graphics from a not empty metafile");
        }
        return new EmfPlusGraphics(this);
    }

    @Override
    public com.aspose.slides.internal.imaging.IntRectangle getBounds() {
        return this.record.getHeader().getBonds().toPublicRectangle();
    }

    @Override
    public int getFrameWidth() {
        // Integer.MIN_VALUE marks a missing record or header; otherwise the value is the left edge
        // of the header's float bounds.
        int result = Integer.MIN_VALUE;
        if (this.getRecord() != null && this.getRecord().getHeader() != null) {
            result = this.getRecord().getHeader().getBoundsF().getLeft();
        }
        return result;
    }

    @Override
    public int getFrameHeight() {
        // Uses the same sentinel scheme, taking the top edge of the header's float bounds.
        int result = Integer.MIN_VALUE;
        if (this.getRecord() != null && this.getRecord().getHeader() != null) {
            result = this.getRecord().getHeader().getBoundsF().getTop();
        }
        return result;
    }

    @Override
    public int getWidth() {
        // Uses the same sentinel scheme as the frame getters, taking the width of the header
        // bounds.
        int result = Integer.MIN_VALUE;
        if (this.getRecord() != null && this.getRecord().getHeader() != null) {
            result = this.getRecord().getHeader().getBoundsF().getWidth();
        }

        return result;
    }

    @Override
    public int getHeight() {
        int result = Integer.MIN_VALUE;
        if (this.getRecord() != null && this.getRecord().getHeader() != null) {
            result = this.getRecord().getHeader().getBoundsF().getHeight();
        }
        return result;
    }

    @Override
    public float getHorizontalResolution() {
        // Gives dots per inch as 25.4 * device units / millimeters; for example, 1600 units over
        // 400 mm gives 101.6. The arithmetic is in float, so a zero millimeter size yields
        // infinity rather than an exception.
        return 25.4f * (this.record.getHeader().getDevice().getCx() & 0xffffffffL)
                / (this.record.getHeader().getMillimeters().getCx() & 0xffffffffL);
    }

    @Override
    public float getVerticalResolution() {
        return 25.4f * (this.record.getHeader().getDevice().getCy() & 0xffffffffL)
                / (this.record.getHeader().getMillimeters().getCy() & 0xffffffffL);
    }

    @Override
    public int getSize() {
        // Returns 5 when a renderer whose source is available is set, 4 when its source is set but
        // not available, and 3 when there is no renderer or no source.
        if (getRenderer() != null && getRenderer().getSource() != null) {
            if (getRenderer().getSource().isAvailable()) {
                return 5;
            }
            return 4;
        }
        return 3;

    }

    public final GenericRecordBase getRecord() {
        return this.record;
    }

    public final void setRecord(GenericRecordBase value) {
        this.record = value;
    }

    private DataSource renderer;

    public final DataSource getRenderer() {
        return this.renderer;
    }

    public final void setRenderer(DataSource value) {
        this.renderer = value;
    }

    @Override
    public void playRecords(Stream2 stream) {
        // Offsets are refreshed first, so the header's record count and byte total match the list
        // that EmfRecordWriter then writes.
        this.updateOffsets();
        new EmfRecordWriter(stream).writeRecords(this);
    }

    public final void updateOffsets() {
        // Offsets are running sums of record sizes, so records of sizes 88, 44 and 28 get offsets
        // 0, 88 and 132, and the header byte total becomes 160. The record count is set from the
        // list size before the loop.
        int offset = 0;
        this.getRecord().getHeader().setRecords(this.getState().size() & 0xffffffffL);
        for (int i = 0; i < this.getState().size(); i++) {
            RecordContext record = (RecordContext) this.getState().get_Item(i);
            record.setOffset(offset);
            offset += record.getSize();
        }
        getRecord().getHeader().setBytes(offset & 0xffffffffL);
    }

    @Override
    public Bitmap toNativeImage() {
        // A new render job with the default settings runs on each call, so nothing is kept between
        // calls.
        return new MetafileRenderJob(this, RendererSettings.getDefault()).toBitmap();
    }

    @Override
    public String toString() {
        StringAccumulator result = new StringAccumulator();
        Iterator iterator = getState().iterator();
        try {
            while (iterator.hasNext()) {
                result.appendLine(((RecordContext) iterator.next()).toString());
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and that happens even
            // if a record's toString throws.
            if (TypeChecks.canCastTo(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return result.toString();
    }
}
