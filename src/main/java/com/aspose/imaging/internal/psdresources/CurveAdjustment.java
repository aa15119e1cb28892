/*
 * Keeps a curves adjustment that holds both a lookup-table form and a point form of the
 * per-channel curves. A flag chooses which form is active for decoding, sizing and writing. The
 * raw-data constructor reads that flag from the first byte, creates both curve objects for four
 * channels, then decodes the following bytes into the active one. On write, the flag byte is
 * followed by the active curve's body and record from encodeAll, then by padding measured from the
 * position after the header.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;

public class CurveAdjustment extends ByteArrayResource {
    public final static int typeId = 0x63757276;

    private byte[][] curves;
    private int channelCount;
    private boolean useLookup;
    private LookupCurve lookupCurve;
    private PointCurve pointCurve;

    public CurveAdjustment(int channelCount) {
        super();
        this.channelCount = channelCount;
        // useLookup starts false, so this call really flips it to true and allocates the curves
        // array.
        setUseLookup(true);
        initCurves();
    }

    public CurveAdjustment(byte[] rawData) {
        super();
        if (rawData.length < 2) {
            throw new PsdDecodeException("Curve adjustment data is too short");
        }

        // The raw-data form always works with four channels, whatever the data holds.
        channelCount = 4;
        setData(rawData);
        // The flag must be set before loadCurveData, because decode goes into whichever curve
        // getActiveCurve selects.
        setUseLookup(Base64Encoder.toBoolean(Byte.valueOf(rawData[0])));
        allocateCurves();
        initCurves();
        loadCurveData(rawData);
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getSize() {
        // One flag byte plus the encoded body and record of the active curve, rounded up by
        // PaddingUtils.align.
        return PaddingUtils.align(1 + getActiveCurve().encodeAll().length);
    }

    @Override
    public int getDescriptorCount() {
        return 4;
    }

    public final boolean getUseLookup() {
        return useLookup;
    }

    public final void setUseLookup(boolean value) {
        // Setting the same value does nothing. Otherwise the curves array is only allocated if
        // still null, and the existing lookup and point curves are kept.
        if (value == useLookup) {
            return;
        }

        useLookup = value;
        allocateCurves();
    }

    public final byte[] getCurve(int channelNum) {
        return curves[channelNum];
    }

    public final CurveData getActiveCurve() {
        if (useLookup) {
            return lookupCurve;
        }

        return pointCurve;
    }

    @Override
    public void write(StreamContainer streamContainer, int streamPosition) {
        writeTo(streamContainer);
        long initialPosition = streamContainer.getPosition();

        streamContainer.write(new byte[]{Base64Encoder.toByte(Boolean.valueOf(useLookup))});
        streamContainer.write(getActiveCurve().encodeAll());
        PaddingUtils.writePadding(streamContainer, initialPosition);
    }

    public final CurveData getSelectedCurve() {
        if (useLookup) {
            return lookupCurve;
        }

        return pointCurve;
    }

    private void loadCurveData(byte[] rawData) {
        byte[] data = new byte[rawData.length - 2];
        System.arraycopy(rawData, 1, data, 0, data.length);

        getActiveCurve().decode(data);
    }

    private void allocateCurves() {
        if (curves == null) {
            curves = new byte[channelCount][];
        }
    }

    private void initCurves() {
        pointCurve = new PointCurve(channelCount);
        lookupCurve = new LookupCurve(channelCount);
    }
}
