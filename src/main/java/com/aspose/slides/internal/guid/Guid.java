/*
 * Holds a 128-bit identifier in four parts: data1 is shown as 8 hex digits, data2 and data3 as 4
 * each, and the 64-bit data4 fills the last two groups. toString renders the parts in the braced
 * 8-4-4-4-12 hex form, equality compares all four by value, and hashCode folds them into one int.
 * Copying goes through createCopy, which both clone and Clone call, while CloneTo hands its target
 * to copyTo.
 */
package com.aspose.slides.internal.guid;

import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.UInt16Parser;
import com.aspose.slides.ms.System.UInt64Parser;

public class Guid extends CloneableValue {
    public Guid() {
    }

    /**
     * Sets the four parts through their setters in order. No range checks are made, so values
     * wider than the hex widths used by toString are stored as given.
     */
    public Guid(long data1, int data2, int data3, long data4) {
        this();
        this.setData1(data1);
        this.setData2(data2);
        this.setData3(data3);
        this.setData4(data4);
    }

    private long data1;
    private int data2;
    private int data3;
    private long data4;

    public final long getData1() {
        return data1;
    }

    public final void setData1(long value) {
        data1 = value;
    }

    public final int getData2() {
        return data2;
    }

    public final void setData2(int value) {
        data2 = value;
    }

    public final int getData3() {
        return data3;
    }

    public final void setData3(int value) {
        data3 = value;
    }

    public final long getData4() {
        return data4;
    }

    public final void setData4(long value) {
        data4 = value;
    }

    @Override
    public String toString() {
        // Splits data4 into its top 16 bits and its low 48 bits for the last two groups. For
        // example, data4 0x0123456789ABCDEF gives 0123 and 456789ABCDEF, and the doubled braces in
        // the format string yield literal braces around the result.
        int data4High = (int) (this.getData4() >> 48 & 0xffffL);
        long data4Low = this.getData4() & 0xffffffffffffL;
        return StringUtil.format("{{{0}-{1}-{2}-{3}-{4}}}", IntegerUtil.toHexString(
                this.getData1(), "X8"), UInt16Parser.toHexString(this.getData2(),
                "X4"), UInt16Parser.toHexString(this.getData3(), "X4"), UInt16Parser
                .toHexString(data4High, "X4"), UInt64Parser.toHexString(data4Low, "X12"));
    }

    public void copyTo(Guid dest) {
        // No state is copied.
    }

    /**
     * Compares the four parts by value; other must be non-null because its getters are called
     * directly.
     */
    public final boolean isEqualTo(Guid other) {
        return this.getData1() == other.getData1()
                && this.getData2() == other.getData2()
                && this.getData3() == other.getData3()
                && this.getData4() == other.getData4();
    }

    public Guid createCopy() {
        Guid dest = new Guid();
        this.copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return this.createCopy();
    }

    private boolean canEqual(Guid other) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof Guid))
            return false;
        Guid other = (Guid) obj;
        // canEqual always returns true, so equality here rests on the four parts, compared with
        // isEqualTo.
        return this.canEqual(other) && this.isEqualTo(other);
    }

    @Override
    public int hashCode() {
        // data1 is cut to its low 32 bits, and data2 is shifted into the high half and OR'd with
        // the low 16 bits of data3. data4 is folded by XORing its two 32-bit halves, and the three
        // values are XORed together.
        return (int) this.getData1() ^ ((this.getData2() << 16) | (this.getData3() & 0xFFFF))
                ^ (int) (this.getData4() ^ (this.getData4() >>> 32));
    }

    @Override
    public Object Clone() {
        return this.createCopy();
    }

    @Override
    public void CloneTo(Object dest) {
        // dest must be a Guid, or the cast throws ClassCastException.
        this.copyTo((Guid) dest);
    }
}
