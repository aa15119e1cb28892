/*
 * Keeps byte-array resources under integer ids so image data can be written once and referred to
 * by id. getResourceId hands out increasing ids from 1 and returns the existing id when equal
 * bytes were already registered; addResource stores an entry under a given id with no such
 * matching. getResourceData looks entries up by id, and writeResources emits them as Base64 text
 * inside a Resources element.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding.ByteEncoding;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The resource collection.
 */
public class ResourceTable
{
    /**
     * Entries stay in insertion order, which is both the search order and the output order.
     */
    private final List<ResourceEntry> entries = new List<ResourceEntry>();
    /**
     * Advanced only when getResourceId registers new data; addResource never changes it.
     */
    private int nextId = 1;
    /**
     * Only a DocumentWriterContext lets writeResources produce output.
     */
    private final ComponentRegistry context;

    public ResourceTable(ComponentRegistry context)
    {
        this.context = context;
    }

    /**
     * Adds a new resource to a collection.
     * @param resourceId The resource identifier.
     * @param data The resource data.
     */
    public void addResource(int resourceId, byte[] data)
    {
        // No matching or id check is done here, so an id given to addResource can equal one later
        // handed out by getResourceId; lookups then return the earlier entry.
        entries.addItem(new ResourceEntry(resourceId, data));
    }

    /**
     * Obtains the resource identifier, registering the data if it is not present yet.
     * @param data Data to match with.
     * @return The resource identifier.
     */
    public int getResourceId(byte[] data)
    {
        ResourceEntry[] entryRef = new ResourceEntry[1];
        // Existing entries are matched by the hash of their data, then by byte comparison.
        boolean has = tryFindByData(data, entryRef);
        ResourceEntry entry = entryRef[0];
        if (has)
        {
            return entry.getId();
        }
        else
        {
            // Example: registering arrays A, B, then A again returns 1, 2, 1, and nextId ends at
            // 3.
            ResourceEntry entry1 = new ResourceEntry(
                    nextId++, data);
            entries.addItem(entry1);
            return entry1.getId();
        }
    }

    /**
     * Obtains the data for specific resource.
     * @param resourceId The resource identifier.
     * @return The resource data array.
     */
    public byte[] getResourceData(int resourceId)
    {
        ResourceEntry[] entryRef = new ResourceEntry[1];
        if (tryFindById(resourceId, entryRef))
        {
            return entryRef[0].getData();
        }
        else
        {
            // An unknown id throws rather than returning null; ids start at 1, so 0 is found only
            // if addResource stored it.
            throw new ArgumentException(StringUtils2.format("Key '{0}' is not found.", new Object[]{resourceId}));
        }
    }

    private boolean tryFindByData(byte[] data, ResourceEntry[] entry)
    {
        // Hashes are compared first. The first entry with an equal hash and equal bytes is returned.
        int hash = computeHash(data);
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceEntry item  = (ResourceEntry)iterator.next();
                // Equal hashes alone are not enough, since different contents can share a hash;
                // Arrays.equals confirms the match.
                if (item.getHash() == hash && Arrays.equals(item.getData(), data))
                {
                    entry[0] = item;
                    return true;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // The out slot is set to null on a miss, so the caller sees null rather than a stale
        // entry.
        entry[0] = null;
        return false;
    }

    private boolean tryFindById(int id, ResourceEntry[] entry)
    {
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ResourceEntry item  = (ResourceEntry)iterator.next();
                if (item.getId() == id)
                {
                    entry[0] = item;
                    return true;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        entry[0] = null;
        return false;
    }

    private static int computeHash(byte[] data)
    {
        // The hash is taken from the encoded contents, so it depends on the bytes rather than on
        // the array's identity.
        return ByteEncoding.encode(data).hashCode();
    }

    void writeResources()
    {
        // An empty table writes no Resources element at all.
        if (entries.size() == 0)
        {
            return;
        }

        // Any other context type produces no output, without raising an error.
        DocumentWriterContext writerContext = ValueConverter.tryCast(context, DocumentWriterContext.class);
        if (writerContext != null)
        {
            ElementWriter writer = writerContext.getElementWriter();
            writer.startElement("Resources");
            Iterator iterator = entries.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceEntry entry  = (ResourceEntry)iterator.next();
                    writer.startElement("Resource");
                    writer.writeIntAttribute("Id", entry.getId());
                    // Each resource becomes one Resource element, with its id as an attribute and
                    // its bytes as Base64 text.
                    writer.writeText(Base64Encoder.toBase64String(entry.getData()));
                    writer.endElement();
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }

            writer.endElement();
        }
    }

    /**
     * Caches the data hash at construction and keeps the array by reference, so changing the array
     * later leaves the cached hash stale.
     */
    private static class ResourceEntry
    {
        private final int id;
        private int hash;
        private final byte[] data;

        public ResourceEntry(int id, byte[] data)
        {
            this.id = id;
            this.data = data;
            // Null data leaves the hash at 0.
            if (data != null)
            {
                hash = computeHash(data);
            }
        }

        public int getHash()
        {
            return hash;
        }

        public int getId()
        {
            return id;
        }

        public byte[] getData()
        {
            return data;
        }
    }
}
