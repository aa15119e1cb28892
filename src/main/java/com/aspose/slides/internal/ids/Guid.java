/*
 * Holds a 128-bit identifier as one int, two shorts and one long, with value equality, hashing,
 * copying and a braced hexadecimal text form. The constructors and setters fill the four parts.
 * toString splits data4 into its top 16 bits and its low 48 bits to print five dash-separated
 * groups. duplicate, clone and Clone each return a new instance filled through copyTo, while
 * CloneTo fills the object it is given.
 */
package com.aspose.slides.internal.ids;

import com.aspose.slides.internal.values.CloneableValue;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.LongFormatter;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ShortFormatter;
import com.aspose.slides.ms.System.StringUtil;

public class Guid extends CloneableValue {
    private int data1;
    private short data2;
    private short data3;
    private long data4;

    public Guid ()
    {

    }

    public Guid (int data1, short data2, short data3, long data4)
    {
        this();
        setData1(data1);
        setData2(data2);
        setData3(data3);
        setData4(data4);
    }

    public final int getData1() {
        return data1;
    }

    public final void setData1(int value) {
        data1 = value;
    }

    public final short getData2() {
        return data2;
    }

    public final void setData2(short value) {
        data2 = value;
    }

    public final short getData3() {
        return data3;
    }

    public final void setData3(short value) {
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
        // low 48 bits of data4
        long value1 = 281474976710655L;

        // The arithmetic shift leaves the top 16 bits of data4, which fit a short exactly; e.g.
        // data4 0x1234000000000001 gives value2 0x1234 and value3 0x1.
        short value2 = (short)(getData4() >> 48);
        long value3 = getData4() & value1;

        // Doubled braces print literal braces, so the text looks like
        // {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}, with each group zero-padded to 8, 4, 4, 4 and 12
        // uppercase hex digits.
        return StringUtil.format(
                "{{{0}-{1}-{2}-{3}-{4}}}",
                IntegerHelper.format(getData1(), "X8"),
                ShortFormatter.format(getData2(), "X4"),
                ShortFormatter.format(getData3(), "X4"),
                ShortFormatter.format(value2, "X4"),
                LongFormatter.format(value3, "X12")
        );
    }

    public void copyTo(Guid value) {
        if (value == null)
            value = new Guid();
        value.data1 = data1;
        value.data2 = data2;
        value.data3 = data3;
        value.data4 = data4;
    }

    public Guid duplicate() {
        Guid result = new Guid();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return duplicate();

    }

    /**
     * Compares all four parts one by one; other must not be null, which equals checks before
     * calling here.
     */
    private boolean isEqualTo(Guid other)
    {

        return (getData1() == other.getData1()
                && getData2() == other.getData2()
                && getData3() == other.getData3()
                && getData4() == other.getData4()
        );
    }

    /**
     * equals is overridden together with hashCode, so equal values hash alike in hash-based
     * collections.
     */
    @Override
    public boolean equals(Object value)
    {
        if (ObjectHelper.referenceEquals ((Object) null, value))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals ((Object) this, value))
        {
            return true;
        }
        // instanceof also accepts subclasses of Guid, which are then compared by their four parts
        // alone.
        if ((value instanceof Guid) == false)
        {
            return false;
        }
        return isEqualTo ((Guid) value);
    }

    @Override
    public int hashCode()
    {
        // Folds 128 bits into 32: data2 fills the high half and data3 the low half of one int, and
        // data4's high and low words are XORed together. Masking data3 with 0xFFFF stops its sign
        // extension from overwriting data2's bits; e.g. data2 1 and data3 -1 give 0x0001FFFF.
        return getData1()
                ^ ((getData2() << 16) | (getData3() & 0xFFFF))
                ^ (int) (getData4() ^ (getData4() >>> 32));
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }
    @Override
    public void CloneTo(Object value)
    {
        // The cast throws ClassCastException when value is not a Guid.
        copyTo ((Guid) value);
    }
}
