package com.aspose.imaging.internal.identifiers;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Represents a globally unique identifier (GUID).
 */
public class Guid extends CloneableBase {
    
    private int data1;
    private short data2;
    private short data3;
    private long data4;

    /**
     * Gets a String representation of this GUID.
     * @return a String representation of this GUID
     */
    @Override
    public String toString()
    {
        // Takes the top 16 bits of data4 for the fourth group of the text form and the low 48 bits
        // for the fifth group.
        short activator = (short)(getData4() >> 48);
        // The mask keeps the low 48 bits, so the sign of data4 never reaches the twelve-digit
        // group.
        long address = (long)getData4() & 0x0000ffffffffffffL;
        // The braces are doubled to print literal braces, giving the form
        // {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX} in uppercase hex.
        return StringUtils2.format("{{{0}-{1}-{2}-{3}-{4}}}", new Object[] {IntFormatter.format(getData1(), "X8"), ShortFormatter.format(getData2(), "X4"), ShortFormatter.format(getData3(), "X4"), ShortFormatter.format(activator, "X4"), LongConverter.format(address, "X12")});
    }
    
    /**
     * Initializes a new instance of the {@link Guid} class.
     */
    public Guid() {
    }

    /**
     * Initializes a new instance of the {@link Guid} class.
     * @param a The first 4 bytes of the GUID.
     * @param b The next 2 bytes of the GUID.
     * @param c The next 2 bytes of the GUID.
     * @param k The 8 bytes we query.
     */
    public Guid(int a, short b, short c, long k) {
        // The fields are stored through the setters, so a subclass that overrides them sees these
        // values.
        this();
        this.setData1(a);
        this.setData2(b);
        this.setData3(c);
        this.setData4(k);
    }
    
    /**
     * Gets the first 4 bytes of the GUID.
     * @return The first 4 bytes of the GUID.
     */
    public final int getData1() {
        return data1;
    }

    /**
     * Sets the first 4 bytes of the GUID.
     * @param value used to set the first 4 bytes of the GUID.
     */
    public final void setData1(int value) {
        data1 = value;
    }

    /**
     * Gets the next 2 bytes of the GUID.
     * @return The next 2 bytes of the GUID.
     */
    public final short getData2() {
        return data2;
    }

    /**
     * Sets the next 2 bytes of the GUID.
     * @param value used to set the next 2 bytes of the GUID.
     */
    public final void setData2(short value) {
        data2 = value;
    }

    /**
     * Gets the next 2 bytes of the GUID.
     * @return The next 2 bytes of the GUID.
     */
    public final short getData3() {
        return data3;
    }

    /**
     * Sets the next 2 bytes of the GUID.
     * @param value used to set the next 2 bytes of the GUID.
     */
    public final void setData3(short value) {
        data3 = value;
    }

    /**
     * Gets the 8 bytes we query.
     * @return The 8 bytes we query.
     */
    public final long getData4() {
        return data4;
    }

    /**
     * Sets the 8 bytes we query.
     * @param value used to set the 8 bytes we query.
     */
    public final void setData4(long value) {
        data4 = value;
    }
    
    /**
     * Performs memberwise cloning of this object.
     * @param target The target.
     */
    public void copyFields(Guid target) {
    }

    /**
     * Creates a new object that is a copy of the current instance.
     * @return A copy of this instance.
     */
    public Guid copy() {
        // The copy begins with all fields zero and holds only what copyFields writes into it.
        Guid target = new Guid();
        copyFields(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameValue(Guid value) {
        return getData1() == value.getData1() && getData2() == value.getData2() && getData3() == value.getData3()
                && getData4() == value.getData4();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj))
            return false;

        if (ObjectUtils.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof Guid))
            return false;

        // Once the null, same-reference and type checks pass, the result comes from sameValue
        // alone.
        return sameValue((Guid)obj);
    }

    @Override
    public int hashCode() {
        return getData1() ^ ((getData2() << 16) | (getData3() & 0xFFFF)) ^ (int) (getData4() ^ (getData4() >>> 32));
    }
    
    /**
     * Throws NullPointerException when a is null; b may be null and then gives false.
     */
    public static boolean areEqual(Guid a, Guid b) {
        return a.equals(b);
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException when target is not a Guid.
        copyFields((Guid)target);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }
    
}
