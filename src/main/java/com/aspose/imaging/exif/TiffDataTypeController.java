package com.aspose.imaging.exif;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.fileformats.tiff.TiffSRational;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffASCIIType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffByteType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffLongType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffRationalType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffSRationalType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUndefinedType;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tags.TagSectionRegistry;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Represents the Image File Directory class.
 */
public class TiffDataTypeController {
    /**
     * The Image EXIF tags
     */
    private final IntKeyedMap<TagEntry> tags = new IntKeyedMap<TagEntry>();

    /**
     * Determines whether the tag ID exists.
     * @param tagId Tag ID.
     * @return True if tag exists.
     */
    protected boolean exists(int tagId)
    {
        return tags.containsKey(tagId);
    }

    /**
     * Remove tag using Tag ID.
     * @param tagId Tag ID.
     */
    protected void removeTagByID(int tagId)
    {
        // Removing an id that is not present does nothing.
        if (tags.containsKey(tagId))
        {
            tags.removeItem(tagId);
        }
    }

    /**
     * Returns collection of TiffDataType tags according to section
     * @param section GPS or other IFD
     * @return Return propertyes
     */
    protected TiffDataType[] getSectionTags(int section) {
        List<TiffDataType> list = new List<TiffDataType>();
        // Entries from every section share one map keyed by tag id, so the tags of one section are
        // found by filtering.
        Iterator iterator = tags.values().iterator();
        try {
            while (iterator.hasNext()) {
                TagEntry te = (TagEntry) iterator.next();
                // A section of -1 selects every entry, whatever section it is filed under.
                if (section != -1) {
                    if (te.getSection() != section)
                        continue;
                }
                list.addItem(te.getData());
            }
        } finally {
            // the iterator may hold resources that must be released
            if (ValueConverter.tryCast(iterator, IDisposable.class) != null) {
                ((IDisposable) iterator).dispose();
            }
        }
        // The result is an array separate from the map, so callers may change the map while
        // walking it.
        return list.toArray(new TiffDataType[0]);
    }
    

    /// <summary>
    /// Sets the collection of TiffDataType tags according to section
    /// </summary>
    /// <param name="section">GPS or other IFD</param>
    /// <param name="value">Return propertyes</param>
    protected void setSectionTags(int section, TiffDataType[] value) {
        // A section of -1 replaces every tag. Any other section drops only the tags filed under it
        // and leaves other sections untouched.
        if (section == -1)
            tags.clear();
        else
            for (TiffDataType old : getSectionTags(section))
                removeTagByID(old.getId());

        // A null array just leaves the section empty.
        if (value != null)
        {
            for (TiffDataType val : value)
            {
                // With section -1 the map was just cleared, so put files each tag under its
                // registry section or 0. An id already filed under another section moves into this
                // one, because ids are unique across the map.
                TagEntry.put(tags, val, section);
            }
        }
    }

    /**
     * Gets the TiffLongType tag value.
     * @param tagId Long tag id.
     * @param defaultValue Value returned when the tag is missing.
     * @return Tag value.
     */
    protected long getTiffLongTypeValue(int tagId, long defaultValue)
    {
        // The default is returned when the tag is absent, is stored with another type, or holds no
        // values.
        long result = defaultValue;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffLongType.class))
        {
            TiffLongType longType = (TiffLongType) tiffType;
            if (longType.getValues().length > 0)
            {
                // Only the first of several values is read.
                result = longType.getValues()[0];
            }
        }
        return result;
    }

    /**
     * Sets the TiffLongType tag value.
     * @param tagId Long tag id.
     * @param value Long tag value.
     * @param section GPS or other IFD
     */
    protected void setTiffLongTypeValue(int tagId, long value, int section)
    {
        // This replaces any entry with this id, whatever its former type. Section -1 keeps the
        // section of the previous entry.
        TiffLongType accessor = new TiffLongType(tagId);
        accessor.setValues(new long[]{value});
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffByteType tag value.
     * @param tagId Byte tag id.
     * @return Tag value.
     */
    protected byte[] getTiffByteValue(int tagId)
    {
        // Null when the tag is absent or is not a byte tag. Unlike the scalar getters, there is no
        // default value.
        byte[] result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffByteType.class))
        {
            TiffByteType byteType = (TiffByteType) tiffType;
            result = byteType.getValues();
        }
        return result;
    }

    /**
     * Sets the TiffByteType tag value.
     * @param tagId Byte tag id.
     * @param value Byte tag value.
     * @param section GPS or other IFD
     */
    protected void setTiffByteValue(int tagId, byte[]value, int section)
    {
        TiffByteType accessor = new TiffByteType(tagId);
        accessor.setValues(value);
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffSRationalType tag value.
     * @param tagId SRational tag id.
     * @return Tag value.
     */
    protected TiffSRational getTiffSRationalValue(int tagId)
    {
        TiffSRational result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffSRationalType.class))
        {
            TiffSRationalType sRationalType = (TiffSRationalType) tiffType;
            if (sRationalType.getValues().length > 0)
            {
                result = sRationalType.getValues()[0];
            }
        }
        return result;
    }

    /**
     * Sets the TiffSRationalType tag value.
     * @param tagId SRational tag id.
     * @param value SRational value.
     * @param section GPS or other IFD
     */
    protected void setTiffSRationalValue(int tagId, TiffSRational value, int section)
    {
        // Stores a one-element array, replacing any values the tag held before.
        TiffSRationalType accessor = new TiffSRationalType(tagId);
        accessor.setValues(new TiffSRational[]{value});
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffRationalArray tag value.
     * @param tagId Rational tag id.
     * @return Tag value.
     */
    protected TiffRational[] getTiffRationalArray(int tagId)
    {
        // Returns every value, unlike getTiffRationalValue, which reads only the first.
        TiffRational[] result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffRationalType.class))
        {
            TiffRationalType rationalType = (TiffRationalType) tiffType;
            result = rationalType.getValues();
        }
        return result;
    }

    /**
     * Sets the TiffRationalArray tag value.
     * @param tagId Rational tag id.
     * @param value Rational tag value.
     * @param section GPS or other IFD
     */
    protected void setTiffRationalArray(int tagId, TiffRational[] value, int section)
    {
        TiffRationalType accessor = new TiffRationalType(tagId);
        accessor.setValues(value);
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the first TiffRational tag value.
     * @param tagId Rational tag id.
     * @return Tag value.
     */
    protected TiffRational getTiffRationalValue(int tagId)
    {
        TiffRational result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffRationalType.class))
        {
            TiffRationalType rationalType = (TiffRationalType) tiffType;
            if (rationalType.getValues().length > 0)
            {
                result = rationalType.getValues()[0];
            }
        }
        return result;
    }

    /**
     * Sets the TiffRational tag value.
     * @param tagId Rational tag id.
     * @param value TiffRational value.
     * @param section GPS or other IFD
     */
    protected void setTiffRational(int tagId, TiffRational value, int section)
    {
        TiffRationalType accessor = new TiffRationalType(tagId);
        accessor.setValues(new TiffRational[]{value});
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffStringType tag value.
     * @param tagId String tag id.
     * @return Tag value.
     */
    protected String getTiffStringValue(int tagId)
    {
        // Null when the tag is absent or is not an ASCII tag.
        String result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffASCIIType.class))
        {
            TiffASCIIType tiffStringType = (TiffASCIIType) tiffType;
            result = tiffStringType.getText();
        }
        return result;
    }

    /**
     * Sets the TiffASCIIType tag value.
     * @param tagId String tag id.
     * @param value String tag value.
     * @param section GPS or other IFD
     */
    protected void setTiffStringValue(int tagId, String value, int section)
    {
        TiffASCIIType accessor = new TiffASCIIType(tagId);
        accessor.setText(value);
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffUndefinedType tag value.
     * @param tagId Undefined tag id.
     * @return Tag information.
     */
    protected byte[] getTiffUndefinedValue(int tagId)
    {
        byte[] result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffUndefinedType.class))
        {
            TiffUndefinedType tiffUndefinedType = (TiffUndefinedType) tiffType;
            result = tiffUndefinedType.getData();
        }
        return result;
    }

    /**
     * Sets the TiffUndefinedType tag value.
     * @param tagId Undefined tag id.
     * @param value Undefined tag value.
     * @param section GPS or other IFD
     */
    protected void setTiffUndefinedValue(int tagId, byte[] value, int section)
    {
        TiffUndefinedType accessor = new TiffUndefinedType(tagId);
        accessor.setData(value);
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffShortType tag value.
     * @param tagId Short tag id.
     * @param defaultValue Value returned when the tag is missing.
     * @return Tag information.
     */
    protected int getTiffShortValue(int tagId, int defaultValue)
    {
        // The default is returned when the tag is absent, is not a short tag, or holds no values.
        int result = defaultValue;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffShortType.class))
        {
            TiffShortType tiffShortType = (TiffShortType) tiffType;
            if (tiffShortType.getValues().length > 0)
            {
                result = tiffShortType.getValues()[0];
            }
        }
        return result;
    }

    /**
     * Sets the TiffShortType tag value.
     * @param tagId Short tag id.
     * @param value Short tag value.
     * @param section GPS or other IFD
     */
    protected void setTiffShortValue(int tagId, int value, int section)
    {
        TiffShortType accessor = new TiffShortType(tagId);
        accessor.setValues(new int[]{value});
        TagEntry.put(tags, accessor, section);
    }

    /**
     * Gets the TiffShortArray tag value.
     * @param tagId Short tag id.
     * @return Tag information.
     */
    protected int[] getTiffShortArray(int tagId)
    {
        // Returns the whole array, unlike getTiffShortValue, which reads only the first element.
        int[] result = null;
        TiffDataType tiffType = getTiffType(tagId);
        if (ValueConverter.isInstance2(tiffType, TiffShortType.class))
        {
            TiffShortType tiffShortType = (TiffShortType) tiffType;
            result = tiffShortType.getValues();
        }
        return result;
    }

    /**
     * Sets the TiffShortArray tag value.
     * @param tagId Short tag id.
     * @param value Short tag values.
     * @param section GPS or other IFD
     */
    protected void setTiffShortArray(int tagId, int[] value, int section)
    {
        TiffShortType accessor = new TiffShortType(tagId);
        accessor.setValues(value);
        TagEntry.put(tags, accessor, section);
    }
    /**
     * Gets the TiffDataType object tag value.
     * @param tagId TiffDataType object tag id.
     * @return Tag information.
     */
    protected TiffDataType getTiffType(int tagId)
    {
        TiffDataType result = null;
        // Null when the id is absent.
        if (tags.containsKey(tagId))
        {
            result = tags.get(tagId).getData();
        }
        return result;
    }

    /**
     * Sets the TiffDataType object tag value.
     * @param value TiffDataType object tag value.
     * @param section Gps or other IFD
     */
    protected void setTiffType(TiffDataType value, int section)
    {
        // A null value throws ArgumentNullException from put.
        TagEntry.put(tags, value, section);
    }

    /**
     * Pairs a tag with the number of the IFD section it belongs to. An entry never stores -1,
     * because put resolves that value first.
     */
    private static class TagEntry {
        public int getSection() {return section;}
        private int section;

        public TiffDataType getData() {return data;}
        private TiffDataType data;

        public Object getValue()
        {
            Object tmp = null;
            if (data != null) {
                tmp = data.getValue();
            }
            return tmp;
        }

        public static void put(IntKeyedMap<TagEntry> tags, TiffDataType value, int section) {
            // This is checked before getId, so a null value fails with ArgumentNullException
            // rather than NullPointerException.
            if (value == null)
                throw new ArgumentNullException("value");

            int tag = value.getId();
            // -1 means no section was chosen. An existing entry keeps its section; otherwise the
            // registry default applies.
            if (section == -1) {
                // keep the existing section, else use the known default section of the tag
                if (tags.containsKey(tag)) {
                    section = tags.get(tag).section;
                } else {
                    if (TagSectionRegistry.getInstance().containsTag(tag)) {
                        section  = TagSectionRegistry.getInstance().getSection(tag);
                    } else {
                        // Tags unknown to the registry fall back to section 0.
                        section = 0;
                    }
                }                
            }

            TagEntry entry = new TagEntry();
            entry.data = value;
            entry.section = section;
            // Overwrites any entry with the same id, so each id lives in exactly one section.
            tags.set(value.getId(), entry);
        }

        @Override
        public String toString()
        {
            return ValueConverter.tryCast(getValue(), String.class);
        }
    }

}
