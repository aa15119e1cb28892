/*
 * Keeps tag values in memory, at most one per tag, and gives subclasses typed get/set pairs over
 * them. Each setter wraps the raw value in a matching TiffTagValue subtype and hands it to
 * CacheEntry.addEntry along with its offset argument, which is stored as the entry's own tag and
 * is what getEntries filters on. Entries are keyed by the tag inside the TiffTagValue. Getters
 * look that key up with getEntry and return the payload only when the stored value has the
 * expected subtype; otherwise they return null or the caller's default.
 */
package com.aspose.imaging.internal.tiffmetadata;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.IntRational;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tagvalues.AsciiValue;
import com.aspose.imaging.internal.tagvalues.ByteArrayValue;
import com.aspose.imaging.internal.tagvalues.LongArrayValue;
import com.aspose.imaging.internal.tagvalues.RationalArrayValue;
import com.aspose.imaging.internal.tagvalues.RationalTagValue;
import com.aspose.imaging.internal.tagvalues.UndefinedTagValue;
import com.aspose.imaging.internal.tagvalues.UnsignedShortTagValue;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class MetadataCache {
    /**
     * The key is the TiffTagValue's tag, so a later set for the same key overwrites the earlier
     * one.
     */
    private final Dictionary<Integer, CacheEntry> entries = new Dictionary<Integer, CacheEntry>();

    protected boolean containsEntry(int tag) {
        return entries.containsKey(tag);
    }

    protected void removeEntry(int tag) {
        if (entries.containsKey(tag)) {
            entries.removeItemByKey(tag);
        }
    }

    /**
     * Matches on each CacheEntry's stored tag (the offset given when it was set, or the resolved
     * one), not on the dictionary key; -1 returns every value, in the dictionary's value order.
     */
    protected TiffTagValue[] getEntries(int tag) {
        List<TiffTagValue> retValue = new List<TiffTagValue>();
        Iterator<CacheEntry> iterator = entries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                CacheEntry entry = iterator.next();
                // -1 selects entries of every tag
                if (tag != -1 && entry.getTag() != tag) {
                    continue;
                }

                retValue.addItem(entry.getValue());
            }
        } finally {
            // The iterator is disposed whenever it implements IDisposable, even if iteration
            // throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return retValue.toArray(new TiffTagValue[]{});
    }

    /**
     * With -1 the cache is emptied and each value is re-added with -1, so its stored tag comes
     * from TagDefaults or is 0, or for a key repeated within the array, is the earlier element's
     * tag. Any other tag is stored on every value, and keys not in the array are kept. A null
     * array only performs the clear; a null element throws ArgumentNullException after the earlier
     * elements have already been added.
     */
    protected void setEntries(int tag, TiffTagValue[] value) {
        // -1 replaces all existing entries
        if (tag == -1) {
            entries.clear();
        }

        if (value != null) {
            for (TiffTagValue entry : value) {
                CacheEntry.addEntry(entries, entry, tag);
            }
        }
    }

    /**
     * Returns the first long of a LongArrayValue; a missing entry, another value type or an empty
     * array yields defaultValue, e.g. getLongValue(256, 0) on an empty cache returns 0.
     */
    protected long getLongValue(int tag, long defaultValue) {
        long longValue;
        longValue = defaultValue;

        TiffTagValue value = getEntry(tag);
        if (ValueConverter.isInstance2(value, LongArrayValue.class)) {
            LongArrayValue longValues = (LongArrayValue) value;
            if (longValues.getLongs().length > 0) {
                longValue = longValues.getLongs()[0];
            }
        }

        return longValue;
    }

    /**
     * Stores a one-element LongArrayValue keyed by tag; offset becomes the entry's stored tag, and
     * -1 is resolved inside addEntry.
     */
    protected void setLongValue(int tag, long value, int offset) {
        LongArrayValue longValues = new LongArrayValue(tag);
        longValues.setLongs(new long[]{value});
        CacheEntry.addEntry(entries, longValues, offset);
    }

    /**
     * Reads ByteArrayValue only; bytes set through setByteValues live in an UndefinedTagValue and
     * come back through getByteValues instead.
     */
    protected byte[] getBytesValue(int tag) {
        byte[] value = null;
        TiffTagValue tvalue = getEntry(tag);
        if (ValueConverter.isInstance2(tvalue, ByteArrayValue.class)) {
            value = ((ByteArrayValue) tvalue).getBytes();
        }

        return value;
    }

    protected void setBytesValue(int tag, byte[] value, int offset) {
        ByteArrayValue byteValue = new ByteArrayValue(tag);
        byteValue.setBytes(value);
        CacheEntry.addEntry(entries, byteValue, offset);
    }

    /**
     * Reads element 0 of a RationalTagValue (IntRational); values written by setRational or
     * setRationalArray are RationalArrayValue and are not seen here.
     */
    protected IntRational getRationalValue(int tag) {
        IntRational rationalValue = null;
        TiffTagValue value = getEntry(tag);
        if (ValueConverter.isInstance2(value, RationalTagValue.class)) {
            RationalTagValue rationalValues = (RationalTagValue) value;
            if (rationalValues.getValues().length > 0) {
                rationalValue = rationalValues.getValues()[0];
            }
        }

        return rationalValue;
    }

    protected void setRationalValue(int tag, IntRational value, int offset) {
        RationalTagValue rational = new RationalTagValue(tag);
        rational.setValues(new IntRational[]{value});
        CacheEntry.addEntry(entries, rational, offset);
    }

    /**
     * Returns the whole array of a RationalArrayValue, so a value stored with setRational comes
     * back here as a one-element array.
     */
    protected LongRational[] getRationalArray(int tag) {
        LongRational[] rationalValue = null;
        TiffTagValue value = getEntry(tag);
        if (ValueConverter.isInstance2(value, RationalArrayValue.class)) {
            rationalValue = ((RationalArrayValue) value).getRationals();
        }

        return rationalValue;
    }

    protected void setRationalArray(int tag, LongRational[] value, int offset) {
        RationalArrayValue rational = new RationalArrayValue(tag);
        rational.setRationals(value);
        CacheEntry.addEntry(entries, rational, offset);
    }

    /**
     * Shares the RationalArrayValue type with getRationalArray but returns only element 0, or null
     * when the entry is missing, of another type or empty.
     */
    protected LongRational getRational(int tag) {
        LongRational rationalValue = null;
        TiffTagValue value = getEntry(tag);
        if (ValueConverter.isInstance2(value, RationalArrayValue.class)) {
            RationalArrayValue rationalValues = (RationalArrayValue) value;
            if (rationalValues.getRationals().length > 0) {
                rationalValue = rationalValues.getRationals()[0];
            }
        }

        return rationalValue;
    }

    protected void setRational(int tag, LongRational value, int offset) {
        RationalArrayValue rational = new RationalArrayValue(tag);
        rational.setRationals(new LongRational[]{value});
        CacheEntry.addEntry(entries, rational, offset);
    }

    protected String getStringValue(int tag) {
        String value = null;
        TiffTagValue tvalue = getEntry(tag);
        if (ValueConverter.isInstance2(tvalue, AsciiValue.class)) {
            value = ((AsciiValue) tvalue).getText();
        }

        return value;
    }

    protected void setStringValue(int tag, String text, int offset) {
        AsciiValue value = new AsciiValue(tag);
        value.setText(text);
        CacheEntry.addEntry(entries, value, offset);
    }

    protected byte[] getByteValues(int tag) {
        byte[] value = null;
        TiffTagValue tvalue = getEntry(tag);
        if (ValueConverter.isInstance2(tvalue, UndefinedTagValue.class)) {
            value = ((UndefinedTagValue) tvalue).getData();
        }

        return value;
    }

    protected void setByteValues(int tag, byte[] data, int offset) {
        UndefinedTagValue value = new UndefinedTagValue(tag);
        value.setData(data);
        CacheEntry.addEntry(entries, value, offset);
    }

    /**
     * Reads element 0 of the UnsignedShortTagValue that getIntArrayValue returns whole: after
     * setIntArrayValue(tag, new int[]{7, 9}, -1), getIntValue(tag, 0) gives 7, while an empty
     * array gives the default.
     */
    protected int getIntValue(int tag, int defaultValue) {
        int value = defaultValue;

        TiffTagValue intValue = getEntry(tag);
        if (ValueConverter.isInstance2(intValue, UnsignedShortTagValue.class)) {
            UnsignedShortTagValue shortValue = (UnsignedShortTagValue) intValue;
            if (shortValue.getValues().length > 0) {
                value = shortValue.getValues()[0];
            }
        }

        return value;
    }

    protected void setIntValue(int tag, int value, int offset) {
        UnsignedShortTagValue intValue = new UnsignedShortTagValue(tag);
        intValue.setValues(new int[]{value});
        CacheEntry.addEntry(entries, intValue, offset);
    }

    protected int[] getIntArrayValue(int tag) {
        int[] value = null;
        TiffTagValue tvalue = getEntry(tag);
        if (ValueConverter.isInstance2(tvalue, UnsignedShortTagValue.class)) {
            value = ((UnsignedShortTagValue) tvalue).getValues();
        }

        return value;
    }

    protected void setIntArrayValue(int tag, int[] value, int offset) {
        UnsignedShortTagValue intValue = new UnsignedShortTagValue(tag);
        intValue.setValues(value);
        CacheEntry.addEntry(entries, intValue, offset);
    }

    /**
     * Looks the tag up as the dictionary key; because of the containsKey check, an absent tag
     * yields null instead of reaching get_Item.
     */
    protected TiffTagValue getEntry(int tag) {
        TiffTagValue retValue = null;
        if (entries.containsKey(tag)) {
            CacheEntry cacheEntry = entries.get_Item(tag);
            retValue = cacheEntry.getValue();
        }

        return retValue;
    }

    protected void setEntry(TiffTagValue value, int offset) {
        CacheEntry.addEntry(entries, value, offset);
    }

    /**
     * Pairs a cached value with a separate int tag that can differ from its dictionary key, since
     * it comes from the caller, an earlier entry, TagDefaults or 0.
     */
    private static class CacheEntry {
        private int tag;
        private TiffTagValue value;

        public int getTag() {
            return tag;
        }

        private void setTag(int value) {
            this.tag = value;
        }

        public TiffTagValue getValue() {
            return value;
        }

        private void setValue(TiffTagValue value) {
            this.value = value;
        }

        public Object asObject() {
            Object retValue = null;
            if (getValue() != null) {
                retValue = getValue().getValue();
            }

            return retValue;
        }

        public static void addEntry(Dictionary<Integer, CacheEntry> entries, TiffTagValue value, int tag) {
            if (value == null) {
                throw new ArgumentNullException("value");
            }

            int fakeTag = value.getTag();
            // -1: keep the existing tag, else use the default one, else 0
            if (tag == -1) {
                if (entries.containsKey(fakeTag)) {
                    tag = entries.get_Item(fakeTag).getTag();
                }
                else if (TagDefaults.defaultTags.containsKey(fakeTag)) {
                    tag = TagDefaults.defaultTags.get_Item(fakeTag);
                }
                else {
                    tag = 0;
                }
            }

            CacheEntry item = new CacheEntry();
            item.setValue(value);
            item.setTag(tag);
            // Keyed by the value's tag, so this replaces any previous entry; setLongValue(256, 10,
            // -1) when key 256 already has stored tag 5 keeps 5 on the new entry.
            entries.set_Item(value.getTag(), item);
        }

        @Override
        public String toString() {
            // Yields the payload only when it is a String, using ValueConverter.tryCast.
            return ValueConverter.tryCast(asObject(), String.class);
        }
    }
}
