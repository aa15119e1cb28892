/*
 * Holds the fields of a metafile header: two rectangles, a record signature, a version, size and
 * count values, description and palette fields, and device and millimeter sizes. isValidSignature
 * tests the signature against one fixed value. getBoundsF converts the frame into device units
 * using the ratio of device size to millimeter size on each axis. Equality and hashing cover every
 * field.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.internal.a8.RecordSignatureConstants;
import com.aspose.slides.internal.drawing4.Rectangle;
import com.aspose.slides.internal.drawing4.Size2D;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Hashing;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class EmfHeader extends EmfObject {
    private Rectangle _bonds = new Rectangle();

    public final Rectangle getBonds() {
        return _bonds;
    }

    public final void setBonds(Rectangle value) {
        _bonds = value;
    }

    private Rectangle _frame = new Rectangle();

    public final Rectangle getFrame() {
        return _frame;
    }

    public final void setFrame(Rectangle value) {
        _frame = value;
    }

    private int _recordSignature;

    public final int getRecordSignature() {
        return _recordSignature;
    }

    public final void setRecordSignature(int value) {
        _recordSignature = value;
    }

    /**
     * Starts at a fixed non-zero default, so a new header reports that version until the setter
     * changes it.
     */
    private long _version = 0x00010000;

    public final long getVersion() {
        return _version;
    }

    public final void setVersion(long value) {
        _version = value;
    }

    private long _bytes;

    public final long getBytes() {
        return _bytes;
    }

    public final void setBytes(long value) {
        _bytes = value;
    }

    private long _records;

    public final long getRecords() {
        return _records;
    }

    public final void setRecords(long value) {
        _records = value;
    }

    private int _handles;

    public final int getHandles() {
        return _handles;
    }

    public final void setHandles(int value) {
        _handles = value;
    }

    private int _reserved;

    public final int getReserved() {
        return _reserved;
    }

    public final void setReserved(int value) {
        _reserved = value;
    }

    private long _nDescription;

    public final long getNDescription() {
        return _nDescription;
    }

    public final void setNDescription(long value) {
        _nDescription = value;
    }

    private long _offDescription;

    public final long getOffDescription() {
        return _offDescription;
    }

    public final void setOffDescription(long value) {
        _offDescription = value;
    }

    private long _nPalEntries;

    public final long getNPalEntries() {
        return _nPalEntries;
    }

    public final void setNPalEntries(long value) {
        _nPalEntries = value;
    }

    private Size2D _device = new Size2D();

    public final Size2D getDevice() {
        return _device;
    }

    public final void setDevice(Size2D value) {
        _device = value;
    }

    private Size2D _millimeters = new Size2D();

    public final Size2D getMillimeters() {
        return _millimeters;
    }

    public final void setMillimeters(Size2D value) {
        _millimeters = value;
    }

    public EmfHeader() {
        _recordSignature = (Integer) TypeChecks.defaultValue(int.class);
    }

    /**
     * Only one exact signature value is accepted; everything else returns false.
     */
    public final boolean isValidSignature() {
        if (_recordSignature != 1179469088)
            return false;

        return true;
    }

    /**
     * Converts the frame to device units. Each frame value is multiplied by the device size and
     * divided by one hundred times the millimeter size on the same axis, so the frame is read as
     * hundredths of a millimetre.
     */
    public final IntRectangle getBoundsF() {
        IntRectangle rect = getFrame().toPublicRectangle().copy();
        // Rebuilding from min and max edges makes the result independent of the frame's corner
        // order: a frame with left 500 and right 100 becomes left 100 with width 400.
        rect = IntRectangle.fromEdges(MathHelper.min(rect.getLeft(), rect.getRight()),
                MathHelper.min(rect.getTop(), rect.getBottom()),
                MathHelper.max(rect.getLeft(), rect.getRight()),
                MathHelper.max(rect.getTop(), rect.getBottom())).copy();
        // Top and bottom are scaled with the height pair and left and right with the width pair;
        // swapping them changes the result whenever the two ratios differ.
        float top = convertUnits((int) _device.getHeight(), (int) getMillimeters().getHeight(), rect.getTop());
        float left = convertUnits((int) _device.getWidth(), (int) getMillimeters().getWidth(), rect.getLeft());
        // Here bottom and right hold the scaled height and width, not edges. Each gets one added
        // before being passed with left and top to FloatRectangle, and roundOf then rounds the
        // result to integers.
        float bottom = convertUnits((int) _device.getHeight(), (int) getMillimeters().getHeight(), rect.getHeight());
        float right = convertUnits((int) _device.getWidth(), (int) getMillimeters().getWidth(), rect.getWidth());
        return IntRectangle.roundOf(new FloatRectangle(left, top, right + 1, bottom + 1));
    }

    /**
     * Example: device 1024, millimeters 320 and measure 3200 give 1024 × 3200 / 32000 = 102.4.
     * Casting dev to float first keeps large products out of int overflow, and a zero millimeter
     * size yields infinity or NaN rather than an exception.
     */
    private static float convertUnits(int dev, int mm, int meas) {
        return (float) dev * meas / (mm * 100.0F);
    }

    @Override
    public String toString() {
        return StringUtil.format("[Bonds: {0}, Frame: {1}, RecordSignature: {2}, Version: {3}, Bytes: {4}, Records: {5}, Handles: {6}, Reserved: {7}, NDesription: {8}, OffDescription: {9}, NPalEntries: {10}, Device: {11}, Millimeters: {12}]", _bonds, _frame, Enums.toEnumString(RecordSignatureConstants.class, _recordSignature), _version, _bytes, _records, _handles, _reserved, _nDescription, _offDescription, _nPalEntries, _device, _millimeters);
    }

    /**
     * All thirteen fields must match; the rectangles and sizes are compared through
     * ObjectHelper.equals.
     */
    protected final boolean SameAs(EmfHeader obj) {
        return ObjectHelper.<Object>equals(_bonds, obj._bonds) && ObjectHelper.<Object>equals(_frame, obj._frame) && _recordSignature == obj._recordSignature && _version == obj._version && _bytes == obj._bytes && _records == obj._records && _handles == obj._handles && _reserved == obj._reserved && _nDescription == obj._nDescription && _offDescription == obj._offDescription && _nPalEntries == obj._nPalEntries && ObjectHelper.<Object>equals(_device, obj._device) && ObjectHelper.<Object>equals(_millimeters, obj._millimeters);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.<Object>referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.<Object>referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        return SameAs((EmfHeader) obj);
    }

    @Override
    public int hashCode() {
        // Each long field is cast to int, so only its low 32 bits affect the hash, and null
        // rectangles or sizes contribute 0.
        return ((((((((((((_bonds != null ? _bonds.hashCode() : 0) * 397 ^ (_frame != null ? _frame.hashCode() : 0)) * 397 ^ _recordSignature) * 397 ^ (int) _version) * 397 ^ (int) _bytes) * 397 ^ (int) _records) * 397 ^ Hashing.hashOf(_handles)) * 397 ^ Hashing.hashOf(_reserved)) * 397 ^ (int) _nDescription) * 397 ^ (int) _offDescription) * 397 ^ (int) _nPalEntries) * 397 ^ (_device != null ? _device.hashCode() : 0)) * 397 ^ (_millimeters != null ? _millimeters.hashCode() : 0);
    }
}
