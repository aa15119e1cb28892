/*
 * Holds the fields of one scan header and reads or writes them in stream form. Read parses the
 * header that follows the marker, checks each component id against scanHelper's components and
 * stores that component's table byte on the matching ComponentInfo. Write emits the marker, the
 * length and the per-component bytes taken from scanHelper. The DC and AC table ids share the
 * successiveApprox byte, in its high and low nibbles.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.errors.ImageFormatException;
import com.aspose.slides.ms.System.StringUtil;

public class ScanInfo
{

    /**
     * The DC table id is the high nibble of successiveApprox: 0x21 gives 2.
     */
    public final int getDcTableId()
    {
        int val = (byte) ((this.successiveApprox & 0xff) >> 4);
        return val & 0xff;
    }

    /**
     * ORs the value, shifted four bits left, into successiveApprox.
     */
    public final void setDcTableId(int value)
    {
        successiveApprox = (byte)(successiveApprox|(value<<4));
    }

    /**
     * The AC table id is the low nibble: 0x21 gives 1.
     */
    public final int getAcTableId()
    {
        byte value = (byte) (this.successiveApprox & 0xff & 0xf);
        return value & 0xff;
    }

    public final void setAcTableId(int value)
    {
        // Keeps the high nibble and puts value in the low one.
        successiveApprox = (byte)(successiveApprox & 0xff & 0xf0 | value);
    }


    public int[] componentIds;


    /**
     * Stays 63 when the no-argument constructor is used.
     */
    public byte spectralEnd = 63;


    public byte spectralStart;


    public byte successiveApprox;

    /**
     * Ten predictor slots by default; setPredictors replaces the array with the one given.
     */
    private int[] predictors = new int[10];

    public final int[] getPredictors()
    {
        return predictors;
    }

    public final void setPredictors(int[] value)
    {
        predictors = value;
    }

    private int width;

    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    private int height;

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    private int restartInterval;

    public final int getRestartInterval()
    {
        return restartInterval;
    }

    public final void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    public ScanInfo(byte spectralStart, byte spectralEnd, int dcTableId, int acTableId, int componentCount)
    {
        // Allocates componentCount ids, all zero.
        this(spectralStart, spectralEnd, dcTableId, acTableId, new int[componentCount]);
    }

    public ScanInfo(byte spectralStart, byte spectralEnd, int dcTableId, int acTableId, int[] componentIds)
    {
        this.setDcTableId(dcTableId);
        this.setAcTableId(acTableId);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.componentIds = componentIds;

    }

    public ScanInfo(){}

    public static ScanInfo Read(BufferedStreamReader input, ScanHelper scanHelper)
    {
        ScanInfo info = new ScanInfo();
        // Skips two bytes; Write emits the segment length in that position.
        input.skip(2);

        int componentCount = 0;
        int[] tmpComponentCount = {0};
        input.readUByte(tmpComponentCount);
        componentCount = (int)tmpComponentCount[0];

        info.componentIds = new int[componentCount];
        for (int i = 0; i < componentCount; i++)
        {
            int componentId=0;
            int[] tmpComponentId={0};
            input.readUByte(tmpComponentId);
            componentId = (int)tmpComponentId[0];

            boolean found = false;
            int j;

            // Linear search by id; j keeps the index of the match for the table byte stored below.
            for (j = 0; j < scanHelper.getComponents().length; j++)
            {
                if ((scanHelper.getComponents()[j].getComponentId() & 0xff) == componentId)
                {
                    found = true;
                    break;
                }
            }

            // An id that no component has throws ApplicationException2 wrapping an
            // ImageFormatException.
            if (found == false)
                throw new ApplicationException2(StringUtil.Empty,
                        new ImageFormatException("Corrupted Jpeg scan component id definition. Cannot load image."));

            info.componentIds[i] = componentId;

            int tableIds = 0;
            int[] tmptableIds = {0};

            input.readUByte(tmptableIds);
            tableIds = tmptableIds[0];

            // The raw table byte is stored on the matched component, not in this ScanInfo.
            scanHelper.getComponents()[j]
                    .setPackedSampling((byte)tableIds & 0xff);
        }

        int spectralStart=0;
        int spectralEnd=0;
        int successiveApproximation=0;

        int[] tmpSpectralStart = {0};
        input.readUByte(tmpSpectralStart);
        spectralStart = (int)tmpSpectralStart[0];
        int[] tmpSpectralEnd = {0};
        input.readUByte(tmpSpectralEnd);
        spectralEnd = (int)tmpSpectralEnd[0];
        int[] tmpSuccessiveApproximation = {0};
        input.readUByte(tmpSuccessiveApproximation);
        successiveApproximation = (int)tmpSuccessiveApproximation[0];

        // The three trailing bytes are kept as signed bytes; storing successiveApprox also sets
        // both table id nibbles.
        info.spectralStart = (byte)spectralStart;
        info.spectralEnd = (byte)spectralEnd;
        info.successiveApprox = (byte)successiveApproximation;


        return info;
    }

    public static void Write(ByteSink output, ScanHelper scanHelper, ScanInfo info)
    {

        output.writeByte((byte)0xff);
        output.writeByte((byte)0xda);
        // The length counts itself (2), the count byte (1), two bytes per component and the three
        // trailing bytes: 12 for three components.
        output.writeShort((6 + 2 * info.componentIds.length) & 0xffff);
        output.writeByte((byte)info.componentIds.length);
        for (int i = 0; i < info.componentIds.length; i++)
        {
            // Entries of componentIds are used here as indexes into scanHelper's components.
            ComponentInfo component = scanHelper.getComponents()[info.componentIds[i]];
            // Vertical sampling goes into the high nibble and horizontal into the low.
            byte tableIds = (byte) ( ((component.getVerticalSampling() &0xff) << 4) |
                    (component.getHorizontalSampling() & 0xff) );
            output.writeByte(component.getComponentId());
            output.writeByte(tableIds);
        }

        output.writeByte(info.spectralStart);
        output.writeByte(info.spectralEnd);
        output.writeByte(info.successiveApprox);
    }
}
