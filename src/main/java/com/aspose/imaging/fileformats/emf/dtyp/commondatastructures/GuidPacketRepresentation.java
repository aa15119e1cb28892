/*
 * Holds a GUID as four numbers (a 32-bit int, two 16-bit shorts and a 64-bit long) and gives it
 * value semantics. Equality and hashing both read all four fields. Clone and CloneTo copy the
 * fields one by one, and toString prints the GUID as braced, dash-separated hexadecimal groups.
 * The setters make instances mutable, so an instance used as a hash key must not be changed while
 * it is stored.
 */
package com.aspose.imaging.fileformats.emf.dtyp.commondatastructures;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.enums.CloneableBase;

public class GuidPacketRepresentation extends CloneableBase<GuidPacketRepresentation> {
    private int data1;
    private short data2;
    private short data3;
    /**
     * Holds the last eight GUID bytes as one long; toString splits it into a 2-byte group and a
     * 6-byte group.
     */
    private long data4;

    public GuidPacketRepresentation() {
    }

    /**
     * The fields are primitives, so the new instance shares no state with the caller's values.
     */
    public GuidPacketRepresentation(int data1, short data2, short data3, long data4) {
        this();
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
    }

    public int getData1() {
        return this.data1;
    }

    public void setData1(int value) {
        this.data1 = value;
    }

    public short getData2() {
        return this.data2;
    }

    public void setData2(short value) {
        this.data2 = value;
    }

    public short getData3() {
        return this.data3;
    }

    public void setData3(short value) {
        this.data3 = value;
    }

    public long getData4() {
        return this.data4;
    }

    public void setData4(long value) {
        this.data4 = value;
    }

    @Override
    public String toString() {
        // Data4 is printed as its high 2 bytes followed by its low 6 bytes
        short data4_1 = (short)(this.data4 >> 48);
        // The mask keeps the low 48 bits: for data4 0x0123456789ABCDEF, data4_1 is 0x0123 and
        // data4_2 is 0x456789ABCDEF, printed as 0123-456789ABCDEF.
        long data4_2 =  this.data4 & 0xffffffffffffL;
        // The groups are zero-padded to hex widths 8, 4, 4, 4 and 12, matching the usual GUID text
        // layout.
        return StringUtils2.format("{{{0}-{1}-{2}-{3}-{4}}}", new Object[]  { IntFormatter.format(this.data1, "X8"), ShortFormatter.format(this.data2, "X4"), ShortFormatter.format(this.data3, "X4"), ShortFormatter.format(data4_1, "X4"), LongConverter.format(data4_2, "X12") });
    }

    @Override
    public void CloneTo(GuidPacketRepresentation guidPacketRepresentation) {
        // The target must be non-null; all four fields are overwritten, so nothing from its
        // earlier state survives.
        guidPacketRepresentation.data1 = this.data1;
        guidPacketRepresentation.data2 = this.data2;
        guidPacketRepresentation.data3 = this.data3;
        guidPacketRepresentation.data4 = this.data4;
    }

    @Override
    public GuidPacketRepresentation Clone() {
        // Starts from the empty constructor and relies on CloneTo for every field, so a new field
        // added to the class has to be copied there as well.
        GuidPacketRepresentation packet = new GuidPacketRepresentation();
        CloneTo(packet);
        return packet;
    }

    @Override
    public int hashCode() {
        // Shift binds tighter than XOR, so only data3 is moved up 16 bits. The shorts are
        // sign-extended first: data2 (short)0x8000 becomes 0xFFFF8000. Only the low 32 bits of
        // data4 take part, so GUIDs that differ only in data4's upper half share a hash. This
        // stays consistent with equals, because equal fields always give equal hashes.
        return this.data1 ^ this.data2 ^ this.data3 << 16 ^ (int)this.data4;
    }

    private boolean fieldsEqual(GuidPacketRepresentation packet) {
        // Compares all four fields exactly; a difference in any one of them makes the packets
        // unequal.
        return this.data1 == packet.data1 && this.data2 == packet.data2 && this.data3 == packet.data3 && this.data4 == packet.data4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof is false for null, so equals(null) returns false; subclass instances are
        // compared by their fields.
        if (!(obj instanceof GuidPacketRepresentation))
            return false;

        return fieldsEqual((GuidPacketRepresentation) obj);
    }

    public static boolean isEquals(GuidPacketRepresentation lhs, GuidPacketRepresentation rhs) {
        // lhs must be non-null or a NullPointerException is thrown; a null rhs just yields false.
        return lhs.equals(rhs);
    }
}
