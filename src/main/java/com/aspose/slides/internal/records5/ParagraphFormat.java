/*
 * Holds the paragraph formatting options of a text record, where each optional value is paired
 * with a presence bit in the flag word kept by ParagraphFormatBase. Getters return an empty
 * Nullable or null while the bit is clear, and setters store the value and set or clear the bit to
 * match. Eight one-byte flags are reached through getByteValue and getSecondaryByteValue, each
 * under a one-bit key. mergeFrom extends the base merge for the align and line flags, and copy and
 * cloneT return a new instance filled by copyFrom.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Nullable;

public class ParagraphFormat extends ParagraphFormatBase implements IGenericCloneable {
    private short reservedA;
    private short reservedB;
    private short reservedC;
    private short reservedD;

    /**
     * Casting 0xffffffff to short keeps only the low 16 bits, all ones, so each reserved short
     * starts at -1.
     */
    public ParagraphFormat() {

        setReservedA((short) 0xffffffff);
        setReservedB((short) 0xffffffff);
        setReservedC((short) 0xffffffff);
        setReservedD((short) 0xffffffff);

    }

    /**
     * The align, line, space and tab flag bytes use keys 1, 2, 4 and 8 in the base class's byte
     * storage.
     */
    public final byte getAlignFlags() {
        return getByteValue(1);
    }

    public final void setAlignFlags(byte value) {
        setByteValue(1, value);
    }

    public final byte getLineFlags() {
        return getByteValue(2);
    }

    public final void setLineFlags(byte value) {
        setByteValue(2, value);
    }

    public final byte getSpaceFlags() {
        return getByteValue(4);
    }

    public final void setSpaceFlags(byte value) {
        setByteValue(4, value);
    }

    public final byte getTabFlags() {
        return getByteValue(8);
    }

    public final void setTabFlags(byte value) {
        setByteValue(8, value);
    }


    /**
     * Returns the stored indent only while presence bit 128 is set, otherwise an empty Nullable,
     * even if a value was stored earlier.
     */
    public final com.aspose.slides.ms.System.Nullable<Short> getLeftIndent() {
        if (isFlagSet(128)) {
            return new Nullable<Short>(Short.valueOf(leftIndent));
        }
        return new Nullable<Short>();
    }

    /**
     * An empty Nullable clears bit 128 but leaves the old field in place: after storing 200 and
     * then an empty Nullable, getLeftIndent is empty while the field still holds 200.
     */
    public final void setLeftIndent(Nullable<Short> value) {
        if (value.hasValue()) {
            leftIndent = value.getValue();
        }
        setFlag(128, value.hasValue());
    }

    /**
     * Uses presence bit 16 and, unlike the short-valued indents, returns the full int field.
     */
    public final com.aspose.slides.ms.System.Nullable<Integer> getFirstLineIndent() {
        if (isFlagSet(16)) {
            return new Nullable<Integer>(Integer.valueOf(firstLineIndent));
        }
        return new Nullable<Integer>();
    }

    public final void setFirstLineIndent(Nullable<Integer> value) {
        if (value.hasValue()) {
            firstLineIndent = value.getValue();
        }
        setFlag(16, value.hasValue());
    }


    public final com.aspose.slides.ms.System.Nullable<Short> getRightIndent() {
        if (isFlagSet(64)) {
            return new Nullable<Short>(Short.valueOf(rightIndent));
        }
        return new Nullable<Short>();
    }
    public final void setRightIndent(Nullable<Short> value) {
        if (value.hasValue()) {
            rightIndent = value.getValue();
        }
        setFlag(64, value.hasValue());
    }

    /**
     * Returns null rather than an empty Nullable when bit 32 is clear, so callers must null-check
     * the object.
     */
    public final ColorIndexStruct getDefaultTabSize() {
        return isFlagSet(32) ? defaultTabSize : null;
    }

    /**
     * Passing null clears bit 32 so the getter then returns null; any non-null value sets it.
     */
    public final void setDefaultTabSize(ColorIndexStruct value) {
        defaultTabSize = value;
        setFlag(32, defaultTabSize != null);
    }

    /**
     * Space before is gated by bit 2048 (0x800), which ParagraphRecord.reset turns on by setting
     * it to 0.
     */
    public final com.aspose.slides.ms.System.Nullable<Integer> getSpaceBefore() {
        if (isFlagSet(2048)) {
            return new Nullable<Integer>(Integer.valueOf(spaceBefore));
        }
        return new Nullable<Integer>();
    }

    public final void setSpaceBefore(Nullable<Integer> value) {
        if (value.hasValue()) {
            spaceBefore = value.getValue();
        }
        setFlag(2048, value.hasValue());
    }

    public final com.aspose.slides.ms.System.Nullable<Short> getSpaceAfter() {
        if (isFlagSet(4096)) {
            return new Nullable<Short>(Short.valueOf(spaceAfter));
        }
        return new Nullable<Short>();
    }

    public final void setSpaceAfter(Nullable<Short> value) {
        if (value.hasValue()) {
            spaceAfter = value.getValue();
        }
        setFlag(4096, value.hasValue());
    }


    /**
     * Line spacing is present only with bit 8192; reading it while the bit is clear gives an empty
     * Nullable, not 0.
     */
    public final com.aspose.slides.ms.System.Nullable<Short> getLineSpacing() {
        if (isFlagSet(8192)) {
            return new Nullable<Short>(Short.valueOf(lineSpacing));
        }
        return new Nullable<Short>();
    }

    public final void setLineSpacing(Nullable<Short> value) {
        if (value.hasValue()) {
            lineSpacing = value.getValue();
        }
        setFlag(8192, value.hasValue());
    }


    /**
     * Bullet character, font, size and color each have their own bit, 16384, 256, 1024 and 32768,
     * so any subset of them can be present.
     */
    public final com.aspose.slides.ms.System.Nullable<Short> getBulletChar() {
        if (isFlagSet(16384)) {
            return new Nullable<Short>(Short.valueOf(bulletChar));
        }
        return new Nullable<Short>();
    }

    public final void setBulletChar(Nullable<Short> value) {
        if (value.hasValue()) {
            bulletChar = value.getValue();
        }
        setFlag(16384, value.hasValue());
    }


    public final com.aspose.slides.ms.System.Nullable<Short> getBulletFont() {
        if (isFlagSet(256)) {
            return new Nullable<Short>(Short.valueOf(bulletFont));
        }
        return new Nullable<Short>();
    }

    public final void setBulletFont(Nullable<Short> value) {
        if (value.hasValue()) {
            bulletFont = value.getValue();
        }
        setFlag(256, value.hasValue());
    }


    public final com.aspose.slides.ms.System.Nullable<Short> getBulletSize() {
        if (isFlagSet(1024)) {
            return new Nullable<Short>(Short.valueOf(bulletSize));
        }
        return new Nullable<Short>();
    }

    public final void setBulletSize(Nullable<Short> value) {
        if (value.hasValue()) {
            bulletSize = value.getValue();
        }
        setFlag(1024, value.hasValue());
    }


    public final com.aspose.slides.ms.System.Nullable<Short> getBulletColor() {
        if (isFlagSet(32768)) {
            return new Nullable<Short>(Short.valueOf(bulletColor));
        }
        return new Nullable<Short>();
    }

    public final void setBulletColor(Nullable<Short> value) {
        if (value.hasValue()) {
            bulletColor = value.getValue();
        }
        setFlag(32768, value.hasValue());
    }


    /**
     * Tab stops use the same null-means-absent rule as the default tab size, on bit 1048576
     * (0x100000).
     */
    public final TextIndentStyle getTabStops() {
        return isFlagSet(1048576) ? tabStops : null;
    }

    public final void setTabStops(TextIndentStyle value) {
        tabStops = value;
        setFlag(1048576, tabStops != null);
    }


    /**
     * Bullet number is int-valued and gated by bit 65536 (0x10000).
     */
    public final com.aspose.slides.ms.System.Nullable<Integer> getBulletNumber() {
        if (isFlagSet(65536)) {
            return new Nullable<Integer>(Integer.valueOf(bulletNumber));
        }
        return new Nullable<Integer>();
    }

    public final void setBulletNumber(Nullable<Integer> value) {
        if (value.hasValue()) {
            bulletNumber = value.getValue();
        }
        setFlag(65536, value.hasValue());
    }


    /**
     * The Rtl, kinsoku and overflow flags live in secondary flag bytes keyed 1, 2 and 4, apart
     * from the primary bytes used by the align and line flags.
     */
    public final byte getRtlFlag() {
        return getSecondaryByteValue(1);
    }

    public final void setRtlFlag(byte value) {
        setSecondaryByteValue(1, value);
    }


    public final byte getKinsokuFlag() {
        return getSecondaryByteValue(2);
    }

    public final void setKinsokuFlag(byte value) {
        setSecondaryByteValue(2, value);
    }


    public final byte getOverflowFlag() {
        return getSecondaryByteValue(4);
    }

    public final void setOverflowFlag(byte value) {
        setSecondaryByteValue(4, value);
    }


    /**
     * Hanging punctuation uses bit 2097152 (0x200000), which is also part of the default mask that
     * ParagraphRecord.reset applies.
     */
    public final com.aspose.slides.ms.System.Nullable<Integer> getHangingPunctuation() {
        if (isFlagSet(2097152)) {
            return new Nullable<Integer>(Integer.valueOf(hangingPunctuation));
        }
        return new Nullable<Integer>();
    }

    public final void setHangingPunctuation(Nullable<Integer> value) {
        if (value.hasValue()) {
            hangingPunctuation = value.getValue();
        }
        setFlag(2097152, value.hasValue());
    }

    /**
     * Runs the base merge first; then, only when the source is also a ParagraphFormat and both
     * sides have align flags of 0, sets align flags to -1, and line flags get the same test on
     * their own. With this=0 and source=0 the result is -1, while this=0 and source=2 keeps what
     * the base merge produced.
     */
    @Override
    public void mergeFrom(ParagraphFormatBase tpf) {
        super.mergeFrom(tpf);
        if (Operators.isInstanceOf(tpf, ParagraphFormat.class)) {
            ParagraphFormat fr = (ParagraphFormat) tpf;
            if (getAlignFlags() == 0 && fr.getAlignFlags() == 0) {
                setAlignFlags((byte) 0xffffffff);
            }
            if (getLineFlags() == 0 && fr.getLineFlags() == 0) {
                setLineFlags((byte) 0xffffffff);
            }
        }
    }

    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        sb.appendLine("TextPFException");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * The new instance's constructor sets the reserved shorts to -1 before copyFrom brings over
     * this object's state.
     */
    public final ParagraphFormat copy() {
        ParagraphFormat pf = new ParagraphFormat();
        pf.copyFrom(this);
        return pf;
    }


    @Deprecated
    public final void setReservedA(short reservedA) {
        this.reservedA = reservedA;
    }

    @Deprecated
    public final void setReservedB(short reservedB) {
        this.reservedB = reservedB;
    }

    @Deprecated
    public final void setReservedC(short reservedC) {
        this.reservedC = reservedC;
    }

    @Deprecated
    public final void setReservedD(short reservedD) {
        this.reservedD = reservedD;
    }

    /**
     * Meets IGenericCloneable by returning the same result as copy.
     */
    @Override
    public Object cloneT() {
        return copy();
    }


}
