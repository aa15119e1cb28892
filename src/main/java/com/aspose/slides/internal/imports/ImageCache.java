/*
 * Keeps one image cache per thread, reached through acquire or getInstance, mapping a case-folded
 * key to a list of entries told apart by name and page. Raw bytes are turned into a FontRecord by
 * createStream before being stored, and getStream looks an entry up by the same folded key, name
 * and page. When an entry with the same name and page already exists under a key, addEntry
 * compares hashes of the stored and incoming streams and appends only when they differ. dispose
 * empties the thread-local slot, so the next lookup on that thread builds a fresh cache.
 */
package com.aspose.slides.internal.imports;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.crypto.HashAlgorithm;
import com.aspose.slides.internal.fonts2.ElementBase;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontTable;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.ThreadLocalValue;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

/** 
 Caches images for reuse.
*/
public class ImageCache implements IDisposable
{
    /** 
     Creates new image cache for current thread
    
     @param existed true, if the cache was already in thread local storage; otherwise, false
     @return image cache for current thread
    */
    public static ImageCache acquire(boolean[] existed)
    {
        // Callers pass a one-element array; the flag starts as found and is cleared only when a
        // new cache has to be created for this thread.
        existed[0] = true;
        if (stream.get() == null)
        {
            stream.set(new ImageCache());
            existed[0] = false;
        }
        return stream.get();
    }
    
    /**
     * Each thread sees its own slot, so caches are not shared across threads; the slot starts out
     * empty.
     */
    private static final ThreadLocalValue<ImageCache> stream = new ThreadLocalValue<ImageCache>(null);
    
    private ImageCache()
    {
    }
    
    /**
     * An entry keeps the built record with its page and name, plus a hash of that record's stream
     * that may be filled lazily and is used for equality checks.
     */
    private static class Entry
    {
        public Entry(FontRecord stream, int page, String name)
        {
            _stream = stream;
            _page = page;
            _name = name;
        }
        
        public Entry(FontRecord stream, int page, String name, byte[] data)
        {
            this(stream, page, name);
            _data = data;
        }
        
        private byte[] _data;
        
        public final FontRecord getStream()
        {
            return _stream;
        }
        private FontRecord _stream;
        
        public final int getPage()
        {
            return _page;
        }
        private int _page;
        
        public final String getName()
        {
            return _name;
        }
        private String _name;
        
        /**
         * Compares the given hash with this entry's hash, computing and keeping its own on first
         * use from the kerning table stream of the stored record; a different length or any
         * differing byte gives false.
         */
        public final boolean matchesData(byte[] data)
        {
            if (_data == null)
            {
                Stream2 stream = getStream().getKerningTable().getStream();
                try
                {
                    HashAlgorithm ms = HashAlgorithm.create();
                    try
                    {
                        _data = ms.computeHash(stream);
                    }
                    finally
                    {
                        if (ms != null)
                        {
                            ms.dispose();
                        }
                    }
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
            }
            byte[] lastData = _data;
            if (data.length != lastData.length)
            {
                return false;
            }
            for (int i = 0; i < data.length; i++)
            {
                if ((((int)(long)data[i]) & 255) != (((int)(long)lastData[i]) & 255))
                {
                    return false;
                }
            }
            return true;
        }
    }
    
    /** 
     Returns current image cache for current thread.
    
     @return current image cache for current thread
    */
    public static ImageCache getInstance()
    {
        if (stream.get() == null)
        {
            stream.set(new ImageCache());
        }
        return stream.get();
    }
    
    private Dictionary<String, List<Entry>> entries = new Dictionary<String, List<Entry>>();
    /** 
     Loads image into cache.
    
     @param key image key.
     @param name name of the image.
     @param page page of the image.
     @param data image data.
    */
    public final void addImage(String key, String name, int page, byte[] data)
    {
        FontRecord stream = this.createStream(key, data);
        this.addEntry(key, name, page, stream);
    }
    
    /**
     * Returns a hash of the record's kerning table stream rather than its contents; the hash
     * object and the stream are disposed whether or not hashing succeeds.
     */
    private static byte[] readBytes(FontRecord stream)
    {
        Stream2 s = stream.getKerningTable().getStream();
        try
        {
            HashAlgorithm ms = HashAlgorithm.create();
            try
            {
                return ms.computeHash(s);
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }
        finally
        {
            if (s != null)
            {
                s.dispose();
            }
        }
    }
    
    public final void addEntry(String key, String name, int page, FontRecord stream)
    {
        // Keys are folded with the default format, so keys that differ only in case share one
        // list.
        String ciKey = StringUtil.foldCase(key, DefaultFormat.getInstance());
        List<Entry> imageEntries = null;
        if (entries.containsKey(ciKey))
        {
            imageEntries = entries.get_Item(ciKey);
        }
        if (imageEntries == null)
        {
            // add new image
            imageEntries = new List<Entry>();
            // The first entry under a key is stored without a hash; matchesData computes it if a
            // later add needs the comparison.
            imageEntries.addItem(new Entry(stream, page, name));
            entries.set_Item(ciKey, imageEntries);
        }
        else
        {
            // Only the first entry with the same name and page is compared; for example, adding
            // name a, page 1 twice with different content leaves two entries, and getStream keeps
            // returning the first one.
            int i = indexOf(imageEntries, name, page);
            
            byte[] imageData = readBytes(stream);
            
            // add new image unless an equal one is already stored
            if (i == -1 || !imageEntries.get_Item(i).matchesData(imageData))
            {
                imageEntries.addItem(new Entry(stream, page, name, imageData));
            }
        }
    }
    
    public final void setImage(String key, String name, int page, byte[] data)
    {
        
        key = StringUtil.foldCase(key, DefaultFormat.getInstance());
        FontRecord stream = this.createStream(key, data);
        Entry entry = new Entry(stream, page, name);
        
        List<Entry> imageEntries = null;
        if (entries.containsKey(key))
        {
            imageEntries = entries.get_Item(key);
        }
        if (imageEntries == null)
        {
            // add new image
            imageEntries = new List<Entry>();
            imageEntries.addItem(entry);
            entries.set_Item(key, imageEntries);
        }
        else
        {
            int i = indexOf(imageEntries, name, page);
            // replace image
            if (i != -1)
            {
                imageEntries.set_Item(i, entry);
            }
            // add new image
            imageEntries.addItem(entry);
        }
    }
    
    /**
     * Builds the cached record from raw bytes by wrapping them in a FontTable and building it
     * under the given key.
     */
    private static FontRecord createStream(String key, byte[] data)
    {
        FontTable ft = new FontTable(data);
        ElementBase builder = new ElementBase();
        return builder.build(ft, key);
    }
    
    /**
     * Linear scan where the name, compared with StringUtil.areEqual, and the page must both match;
     * returns -1 when no entry does.
     */
    private static int indexOf(List<Entry> imageEntires, String name, int page)
    {
        for (int i = 0; i < imageEntires.size(); i++)
        {
            Entry entry = imageEntires.get_Item(i);
            if (StringUtil.areEqual(entry.getName(), name) && entry.getPage() == page)
            {
                return i;
            }
        }
        return -1;
    }
    
    /** 
     Gets image stream.
    
     @param key image key
     @param name image name
     @return stream or null if no such image
    */
    public final FontRecord getStream(String key, String name, int page)
    {
        
        // Returns null both when the key is unknown and when no entry under it has the given name
        // and page.
        String ciKey = StringUtil.foldCase(key, DefaultFormat.getInstance());
        List<Entry> imageEntries = null;
        if (entries.containsKey(ciKey))
        {
            imageEntries = entries.get_Item(ciKey);
        }
        if (imageEntries == null)
        {
            return null;
        }
        
        int i = indexOf(imageEntries, name, page);
        return i != -1 ? imageEntries.get_Item(i).getStream() : null;
    }
    
    @Override
    public final void dispose()
    {
        // Only clears this thread's slot; the entries stay with this instance, and the next
        // getInstance or acquire on the thread creates a new, empty cache.
        stream.set(null);
    }
}
