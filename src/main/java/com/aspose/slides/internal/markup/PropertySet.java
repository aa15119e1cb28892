/*
 * Holds one section of a property set as a sorted map from numeric id to serializable value. Id 0
 * holds a name dictionary, id 1 the code page, and named entries reach their ids through the
 * dictionary. A set is either built fresh with defaults or parsed from a stream at an offset. It
 * then offers typed readers that return false plus a default on a missing or mistyped entry, named
 * setters, and re-serialization through toBytes. In section 1, entries named by the hyperlink key
 * are replaced by parsed name tables and merged into one.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.PptReadException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringExtensions;

public class PropertySet
{
    /**
     * The default constructor maps id 2 to this name, and the stream constructor turns entries
     * with this name into name tables.
     */
    static String hyperlinksKey = "_PID_HLINKS";
    public static String linkBaseKey = "_PID_LINKBASE";
    /**
     * The sorted keys fix the order in which toBytes writes entries, and they make the last key
     * the largest id.
     */
    private SortedList<Long, ByteSerializable> properties;

    public final SortedList<Long, ByteSerializable> getProperties()
    {
        return properties;
    }

    private PropertyDictionary dictionary;

    public final PropertyDictionary getDictionary()
    {
        return dictionary;
    }

    /**
     * Set by the default constructor, or by the first hyperlink entry found while parsing section
     * 1; later hyperlink entries are merged into it.
     */
    private NameTable secondSection;

    public final long getNextId()
    {
        // Largest key plus one, masked to 32 bits: keys 0, 1, 2 give 3, and a last key of
        // 0xFFFFFFFF wraps to 0. An empty map has no last key to read.
        return ((Number)properties.getKeys().get_Item(properties.size() - 1)).longValue() + 1 & 0xFFFFFFFFL;
    }

    /**
     * 1252 is also the fallback in getCodePage, and both constructors overwrite this field.
     */
    private int codePage = 1252;

    /**
     * Creates a fresh set with the dictionary at id 0, code page 1200 stored as a short at id 1,
     * and an empty name table at id 2 registered under the hyperlink key.
     */
    public PropertySet()
    {
        this.properties = new SortedList<Long, ByteSerializable>();
        dictionary = new PropertyDictionary();
        properties.set_Item(0L, dictionary);
        codePage = 1200;
        properties.set_Item(1L, new PropertyValue(((short)codePage)));

        dictionary.getNames().set_Item(2L, hyperlinksKey);
        secondSection = new NameTable();
        properties.set_Item(2L, secondSection);
    }

    /**
     * Drops all name mappings; values stored under the old names stay in properties without a
     * name.
     */
    public final void resetDictionary()
    {
        dictionary = new PropertyDictionary();
        properties.set_Item(0L, dictionary);
    }

    /**
     * Parses a section whose header starts at offset: first the size and the entry count, then
     * id/position pairs, then each value read from offset plus its position. Throws
     * PptReadException on fields that look byte-swapped, or on a size, count or position beyond
     * its bound.
     */
    PropertySet(Stream2 stream, long offset, int sectionNo)
    {
        this.properties = new SortedList<Long, ByteSerializable>();
        stream.seek(offset & 0xFFFFFFFFl, 0);

        // header
        StreamReader2 reader = new StreamReader2(stream);
        long size = reader.readUInt();
        long number = reader.readUInt();
        // Rejects a value whose low 16 bits are zero while its high 16 bits are not, such as
        // 0x00300000, as stored in the wrong byte order; 0x30 passes.
        if (((size & 0xFFFFFFFFL) & 0xFFFFL) == 0 && (((size & 0xFFFF0000L) & 0xFFFFFFFFL)) != 0)
        {
            throw new PptReadException("Property set stored in BigEndian format (Size)");
        }
        if (((number & 0xFFFFFFFFL) & 0xFFFFL) == 0 && (((number & 0xFFFF0000L) & 0xFFFFFFFFL)) != 0)
        {
            throw new PptReadException("Property set stored in BigEndian format (Number)");
        }

        // The section size is compared with the whole stream length.
        if ((size & 0xFFFFFFFFL) > stream.getLength())
        {
            throw new PptReadException("Property set is not valid");
        }

        // Each id/position pair takes 8 bytes, so 10 entries need a size of at least 80.
        if ((number & 0xFFFFFFFFL) * 8 > (size & 0xFFFFFFFFL))
        {
            throw new PptReadException("Property set is not valid");
        }

        // ids is keyed by position, so iteration follows file order; lengthes is keyed by id.
        SortedList<Long, Long> ids = new SortedList<Long, Long>();
        SortedList<Long, Long> lengthes = new SortedList<Long, Long>();

        for (int i = 0; i < (number & 0xFFFFFFFFL); i++)
        {
            long id = reader.readUInt();
            long position = reader.readUInt();
            if ((position & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL))
            {
                throw new PptReadException("Property set is not valid");
            }
            // Two entries at the same position collapse into one, and the later id wins.
            ids.set_Item(position, id);
        }

        for (int i = 0; i < ids.size(); i++)
        {
            long position = ids.getKeys().get_Item(i);
            long id = ids.get_Item(position);
            long length;
            // Each value runs up to the next position, or to size for the last one: positions 48
            // and 56 with size 72 give lengths 8 and 16.
            if ((i + 1) < ids.size())
            {
                length = ((ids.getKeys().get_Item(i + 1) & 0xFFFFFFFFL) - (position & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            }
            else
            {
                length = ((size & 0xFFFFFFFFL) - (position & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            }
            lengthes.set_Item(id, length);
        }

        for (KeyValuePair<Long, Long> valuePair : ids)
        {
            long position = valuePair.getKey();
            long id = valuePair.getValue();

            long length = lengthes.get_Item(id);

            stream.seek(((offset & 0xFFFFFFFFL) + (position & 0xFFFFFFFFL)) & 0xFFFFFFFFL, 0);
            // The bytes begin with the value's type header, which PropertyValue reads and strips.
            byte[] v = reader.readBytes((int)length);

            // Id 0 is skipped in this pass because the dictionary is parsed with the code page,
            // which is read only after this loop.
            if ((id & 0xFFFFFFFFL) != 0)
            {
                properties.set_Item(id, new PropertyValue(v));
            }
        }

        // Must come after the first pass so that id 1 is already loaded; gives 1252 when id 1 is
        // absent or not a short.
        codePage = getCodePage();

        int propertyDictionaryMinSize = 12;

        // This second pass handles only id 0 entries, now that codePage is known.
        for (KeyValuePair<Long, Long> valuePair : ids)
        {
            long id = valuePair.getValue();
            if ((id & 0xFFFFFFFFL) != 0)
            {
                continue;
            }

            long position = valuePair.getKey();
            long length = lengthes.get_Item(id);

            stream.seek(((offset & 0xFFFFFFFFL) + (position & 0xFFFFFFFFL)) & 0xFFFFFFFFL, 0);
            byte[] v = reader.readBytes((int)length);

            // A dictionary under 12 bytes is stored as an empty one and does not set the
            // dictionary field, which then stays null.
            if (((length & 0xFFFFFFFFL)) >= propertyDictionaryMinSize)
            {
                this.dictionary = new PropertyDictionary(v, codePage);
                properties.set_Item(id, dictionary);
            }
            else
            {
                properties.set_Item(id, new PropertyDictionary());
            }
        }

        // The first matching entry becomes secondSection, which starts out null in this
        // constructor, and each further match has its entries appended to it.
        if (sectionNo == 1 && dictionary != null)
        {
            for (KeyValuePair<Long, String> keyValuePair : dictionary.getNames())
            {
                if (StringExtensions.equals(keyValuePair.getValue(), hyperlinksKey))
                {
                    long key = keyValuePair.getKey();

                    // The cast relies on the value under that id having been stored as a
                    // PropertyValue in the first pass.
                    PropertyValue blob = (PropertyValue)properties.get_Item(key);
                    NameTable nameTable = new NameTable(blob);
                    properties.set_Item(key, nameTable);

                    if (secondSection != null)
                    {
                        secondSection.getEntries().addRange(nameTable.getEntries());
                    }
                    else
                    {
                        secondSection = nameTable;
                    }
                }
            }
        }
    }

    /**
     * The short is widened without sign, so a stored value of -1 yields 65535.
     */
    private int getCodePage()
    {
        ByteSerializable[] refProperty = { null };
        properties.tryGetValue(1L, refProperty);
        ByteSerializable property = refProperty[0];
        if (property != null && property instanceof PropertyValue)
        {
            PropertyValue pv = (PropertyValue)property;
            short[] cp = { 0 };
            if (pv.readShort(cp))
            {
                return (cp[0]) & 0xFFFF;
            }
        }
        return 1252;
    }

    /**
     * Writes an 8-byte header and a reserved pair table, then appends each value's bytes in key
     * order, then rewinds to fill in the header and the pairs.
     */
    public final byte[] toBytes()
    {
        MemoryStream2 stream = new MemoryStream2();
        EscherOutputStream writer = new EscherOutputStream(stream);
        writer.writeUInt32(0);
        writer.writeUInt32(0);

        int size = properties.size();

        // Zeroed space for the id/offset pairs, overwritten once every value's length is known.
        byte[] buffer = new byte[size * 8];
        writer.writeBytes(buffer);

        int[] lenthes = new int[size];
        int index = 0;

        for (KeyValuePair<Long, ByteSerializable> valuePair : properties)
        {
            ByteSerializable value = valuePair.getValue();
            byte[] bytes = value.toBytes();

            writer.writeBytes(bytes);
            lenthes[index++] = bytes.length;
        }

        // Rewinding is needed because the total length and the offsets are known only after all
        // values are written.
        stream.seek(0, 0);
        writer.writeUInt32(stream.getLength() & 0xFFFFFFFFL);
        writer.writeUInt32(size & 0xFFFFFFFFL);

        // Offsets start past the header and pair table: with 3 entries the first value is at 8 +
        // 24 = 32, and each later one adds the previous value's length.
        int offset = 8 + size * 8;
        index = 0;

        for (KeyValuePair<Long, ByteSerializable> valuePair : properties)
        {
            writer.writeUInt32(valuePair.getKey());
            writer.writeUInt32((offset & 0xFFFFFFFFL));

            offset += lenthes[index++];
        }

        writer.finish();

        return stream.toArray();
    }

    /**
     * Each typed reader returns false with a zero or empty default when the id is absent or holds
     * something other than a PropertyValue, such as a dictionary or name table. Otherwise the
     * value's own type check decides.
     */
    public final boolean readInt(long id, int[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).readInt(refValue);
        }

        refValue[0] = 0;
        return false;
    }

    public final boolean readBoolean(long id, boolean[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).readBoolean(refValue);
        }

        refValue[0] = false;
        return false;
    }

    public final boolean readFloat(long id, float[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).readFloat(refValue);
        }

        refValue[0] = 0F;
        return false;
    }

    public final boolean readDouble(long id, double[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).readDouble(refValue);
        }

        refValue[0] = 0d;
        return false;
    }

    public final boolean readLong(long id, long[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).readLong(refValue);
        }

        refValue[0] = 0l;
        return false;
    }

    public final boolean readString(long id, String[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            // Passes the set's code page; a value of type 31 ignores it and decodes with 1200
            // inside PropertyValue.
            return ((PropertyValue)property).readString(refValue, ((int)codePage) & 0xFFFF);
        }

        refValue[0] = StringExtensions.Empty;
        return false;
    }

    public final boolean readBytes(long id, BinaryBlob[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).readByteArray(refValue);
        }

        refValue[0] = null;
        return false;
    }

    public final boolean readObject(long id, DoubleHolder[] refValue)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return (((PropertyValue)property).readObject(refValue));
        }

        // The caller's holder must be non-null, since the default is copied into it rather than
        // assigned.
        DoubleHolder.NULL_VALUE.copyTo(refValue[0]);
        return false;
    }

    /**
     * The by-name readers resolve the key to an id through the dictionary and then call the id
     * reader; an unknown name gives the same defaults.
     */
    public final boolean readIntByName(String key, int[] refValue)
    {
        long[] id = { 0 };
        if (findIdByName(key, id))
        {
            return readInt(id[0], refValue);
        }

        refValue[0] = 0;
        return false;
    }

    public final boolean readBooleanByName(String key, boolean[] refValue)
    {
        long[] id = { 0 };
        if (findIdByName(key, id))
        {
            return readBoolean(id[0], refValue);
        }

        refValue[0] = false;
        return false;
    }

    public final boolean readFloatByName(String key, float[] refValue)
    {
        long[] id = { 0 };
        if (findIdByName(key, id))
        {
            return readFloat(id[0], refValue);
        }

        refValue[0] = 0F;
        return false;
    }

    public final boolean readDoubleByName(String key, double[] refValue)
    {
        long[] id = { 0 };
        if (findIdByName(key, id))
        {
            return readDouble(id[0], refValue);
        }

        refValue[0] = 0d;
        return false;
    }

    public final boolean readObjectByName(String key, DoubleHolder[] refValue)
    {
        long[] id = { 0 };
        if (findIdByName(key, id))
        {
            return readObject(id[0], refValue);
        }

        DoubleHolder.empty().copyTo(refValue[0]);
        return false;
    }

    public final boolean readStringByName(String key, String[] refValue)
    {
        long[] id = { 0 };
        if (findIdByName(key, id))
        {
            return readString(id[0], refValue);
        }

        refValue[0] = StringExtensions.Empty;
        return false;
    }

    public final boolean isValidType(long id)
    {
        ByteSerializable property = getProperty(id);
        if (property != null && property instanceof PropertyValue)
        {
            return ((PropertyValue)property).isKnownType();
        }
        return false;
    }

    /**
     * Gives null for an absent id instead of throwing, and every reader relies on that.
     */
    public final ByteSerializable getProperty(long id)
    {
        if (properties.containsKey(id))
        {
            return properties.get_Item(id);
        }
        return null;
    }

    /**
     * A null dictionary, which a parsed set can have, reports not found with id 0.
     */
    public final boolean findIdByName(String key, long[] refValue)
    {
        if (dictionary != null && dictionary.getNames().containsValue(key))
        {
            int index = dictionary.getNames().indexOfValue(key);
            refValue[0] = dictionary.getNames().getKeys().get_Item(index);
            return true;
        }

        refValue[0] = 0l;
        return false;
    }

    /**
     * An existing name has its value replaced under the same id. A new name gets the lowest id
     * from 2 upward that is absent from properties, so with ids 0, 1, 2 and 4 taken it gets 3, and
     * it is registered in both the dictionary and properties.
     */
    public final void setNamedProperty(String key, ByteSerializable value)
    {
        // A parsed set that has no dictionary gets an empty one at id 0 before the lookup.
        if (dictionary == null)
        {
            resetDictionary();
        }

        if (dictionary.getNames().containsValue(key))
        {
            int index = dictionary.getNames().indexOfValue(key);
            long id = dictionary.getNames().getKeys().get_Item(index);

            properties.set_Item(id, value);
        }
        else
        {
            long id = 2;
            while (properties.containsKey(id))
            {
                id++;
            }
            dictionary.getNames().addItem(id, key);
            properties.addItem(id, value);
        }
    }

    /**
     * Removes the name and its value together; an unknown name or a missing dictionary leaves the
     * set unchanged.
     */
    public final void removeNamedProperty(String key)
    {
        if (dictionary != null && dictionary.getNames().containsValue(key))
        {
            int index = dictionary.getNames().indexOfValue(key);
            long id = dictionary.getNames().getKeys().get_Item(index);

            dictionary.getNames().removeItemByKey(id);
            properties.removeItemByKey(id);
        }
    }
}
