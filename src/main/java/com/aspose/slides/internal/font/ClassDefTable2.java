/*
 * Holds a font table made of 16-bit pairs followed by a run of signed 16-bit values. The table is
 * either loaded from source bytes or built fresh, and then written back out. writeSource fills
 * pairs and classValues, sizing both parts from the hhea metric count and the maxp point count in
 * the shared FontTables. Both getters call materialize() before returning their field. serialize
 * rebuilds the bytes from those fields only when isFresh() is true and otherwise defers to the
 * base class. Pair2 and PairList give the pairs value-copy semantics.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class ClassDefTable2 extends TableWriter3 {
    public ClassDefTable2(FontTables tables, TrueTypeFont source) {
        super(tables, source);
    }
    public ClassDefTable2(GlyphLoader source, long offset, long length, long checkSum) {
        super(source, offset, length, checkSum);
    }
    private ClassDefTable2.PairList pairs;
    private short[] classValues;
    public final ClassDefTable2.PairList getPairs() {
        materialize( );
        return pairs;
    }
    public final short[] getClassValues() {
        materialize( );
        return classValues;
    }
    @Override public void writeRaw(FontDataReader reader) {
        super.writeRaw(reader);
    }
    @Override public void writeSource(FontDataReader reader) {
        super.writeSource(reader);
        // Layout read here: count pairs of (unsigned 16-bit, signed 16-bit), then trailing signed
        // 16-bit values. For example, 3 metrics and a point count of 5 give 12 bytes of pairs
        // followed by 2 values.
        if (!(isFresh( ))) {
            reader.seek(getLength( ) & 0xffffffffL);
            // The count comes from the hhea table, masked to its unsigned 16-bit range, so that
            // table must already be reachable through getTables().
            int count = ((int)(getTables( ).getHhea( ).getNumberOfHMetrics( ) & 0xffff));
            pairs = new ClassDefTable2.PairList(count);
            for (int i = 0; i < count; i++) {
                int first = reader.readUnsignedShort( );
                short second = reader.readShort( );
                pairs.addItem(new ClassDefTable2.Pair2(first, second));
            }
            // The trailing values fill the gap between the maxp point count and the pair count;
            // with 5 and 3 this is 2.
            int classValueCount = (getTables( ).getMaxp( ).getMaxPoints( ) & 0xffff) - (getTables( ).getHhea( ).getNumberOfHMetrics( ) & 0xffff);
            // Only a non-negative difference allocates the array; otherwise classValues is not
            // assigned by this call.
            if (classValueCount >= 0) {
                classValues = new short[classValueCount];
                for (int i = 0; i < classValueCount; i++) {
                    classValues[i] = reader.readShortValue( );
                }
            }
        } else {
            // A fresh table has no source bytes to parse, so it gets an empty list and a
            // zero-length array instead.
            pairs = new ClassDefTable2.PairList( );
            classValues = new short[0];
        }
    }
    @Override public void serialize(byte[][] firstDirectory, long[] firstDataOffset, long[] firstTableOffset) {
        // Writes every pair in list order and then every class value, following the same layout
        // writeSource reads, before finish() receives the buffer and the directory arrays.
        if (isFresh( )) {
            MemoryStream2 stream = new MemoryStream2( );
            try {
                TableWriter2 builder = new TableWriter2(stream, true);
                try {
                    for (int i = 0; i < pairs.getCount( ); i++) {
                        // copy() yields a separate Pair2, so the stored entry is only read here.
                        ClassDefTable2.Pair2 pair = pairs.getItem(i).copy( );
                        builder.writeUInt16(pair.getFirst( ));
                        builder.writeInt16(pair.getSecond( ));
                    }
                    for (short classValue: classValues) {
                        builder.writeShort(classValue);
                    }
                    finish(builder, stream, firstDirectory, firstDataOffset, firstTableOffset);
                } finally {
                    builder.dispose( );
                }
            } finally {
                stream.dispose( );
            }
        } else {
            super.serialize(firstDirectory, firstDataOffset, firstTableOffset);
        }
    }
    /**
     * Small value type whose setters are private, so after construction its fields change only
     * through copyTo on another instance.
     */
    public static class Pair2 extends CloneableValue {
        private int first;
        private short second;
        public Pair2() {
        }
        public Pair2(int first, short second) {
            setSecond(second);
            setFirst(first);
        }
        public final int getFirst() {
            return first;
        }
        private void setFirst(int value) {
            first = value;
        }
        public final short getSecond() {
            return second;
        }
        private void setSecond(short value) {
            second = value;
        }
        public void copyTo(ClassDefTable2.Pair2 obj) {
            {
                obj.setFirst(getFirst( ));
                obj.setSecond(getSecond( ));
            }
        }
        public ClassDefTable2.Pair2 copy() {
            ClassDefTable2.Pair2 toRet = new ClassDefTable2.Pair2( );
            copyTo(toRet);
            return toRet;
        }
        @Override() public Object clone() {
            return copy( );
        }
        /**
         * Compares both fields; equals() handles null, identity and other types before calling
         * this.
         */
        private boolean isEqualTo(ClassDefTable2.Pair2 p) {
            return (((ClassDefTable2.Pair2)p).getFirst( ) == getFirst( ) && ((ClassDefTable2.Pair2)p).getSecond( ) == getSecond( ));
        }
        @Override() public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {return false;}
            if (ObjectHelper.referenceEquals(this, obj)) {return true;}
            if (!(obj instanceof ClassDefTable2.Pair2)) {return false;}
            return isEqualTo((ClassDefTable2.Pair2)obj);
        }
        /**
         * Both Clone() and clone() return a fresh copy rather than this instance.
         */
        @Override() public Object Clone() {
            return copy( );
        }
        @Override() public void CloneTo(Object obj) {
            copyTo((ClassDefTable2.Pair2)obj);
        }
    }
    /**
     * addItem stores a copy, so the list never shares an instance with the caller's entry; getItem
     * returns the stored instance itself.
     */
    public static class PairList {
        /**
         * count is only an initial capacity; the list still starts empty.
         */
        public PairList(int count) {
            items = new List < ClassDefTable2.Pair2 > (count);
        }
        public PairList() {
            items = new List < ClassDefTable2.Pair2 > ( );
        }
        private List < ClassDefTable2.Pair2 > items;
        public final int getCount() {
            return items.size( );
        }
        public final ClassDefTable2.Pair2 getItem(int index) {
            return items.get_Item(index);
        }
        public final void addItem(ClassDefTable2.Pair2 entry) {
            items.addItem(entry.copy( ));
        }
    }
}
