package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.SortedList;

/**
 * Per-presentation cache of slide images, image entries and pattern resources. The presentation,
 * source and token are set only in the constructor. Every getter returns the live object, so
 * callers that change a returned collection change the cache itself.
 */
class PresentationImageCache
{
    private Presentation presentation;
    private com.aspose.slides.internal.records5.PresentationSource source;

    private Dictionary<Integer, SlideCacheEntry> slideImages = new Dictionary<Integer, SlideCacheEntry>();
    private SortedList<Integer, ImageCacheEntry> imageEntries = new SortedList<Integer, ImageCacheEntry>();
    private SortedList<Integer, ImageCacheEntry> pendingEntries = new SortedList<Integer, ImageCacheEntry>();
    private Dictionary<PPImage, ImageCacheEntry> imageCache = new Dictionary<PPImage, ImageCacheEntry>();
    private Dictionary<Byte, PatternResource> byteCache = new Dictionary<Byte, PatternResource>();

    private com.aspose.slides.internal.records5.DrawingGroupRecord fillSettings;
    private final InterruptionToken interruptionToken;

    /**
    *  Builds a new cache instance
    */
    public PresentationImageCache(com.aspose.slides.internal.records5.PresentationSource source, Presentation presentation, InterruptionToken interruptionToken)
    {
        this.source = source;
        this.presentation = presentation;
        this.interruptionToken = interruptionToken;

        // Builds fill settings
        fillSettings = new com.aspose.slides.internal.records5.DrawingGroupRecord();
        // Each new cache starts with this same flags value. getFillSettings returns this instance,
        // so a caller that changes it affects every later reader of this cache.
        fillSettings.setFlags((short) 0x00FF);
    }

    /**
    *  Gets image entry from cache by image object
    *
    *  @return the image cache entry object
    */
    final ImageCacheEntry getImageEntry(IPPImage image)
    {
        // A null image gives null, and nothing is created.
        if (image == null)
        {
            return null;
        }

        // Any IPPImage that is not a PPImage fails here with ClassCastException.
        PPImage ppimg = (PPImage) image;
        // An entry is reused only when its kind is 1. If the image is cached under another kind,
        // that entry is never returned here and a new kind-1 entry is built instead. This method
        // does not write to imageCache itself.
        if (imageCache.containsKey(ppimg)
                && imageCache.get_Item(ppimg).getKind() == 1)
        {
            return imageCache.get_Item(ppimg);
        }
        else
        {
            return new ImageCacheEntry(ppimg, 1, this);
        }
    }

    /**
    *  Gets pattern image entry from cache
    *
    *  @param colorEntry  a color entry
    *  @param image       an image
    *
    *  @return the pattern image entry object
    */
    final ImageCacheEntry getShapeImageEntry(com.aspose.slides.internal.records5.ColorEntry colorEntry, IPPImage image)
    {
        // If either argument is null, the result is null and no color entry is recorded anywhere.
        if (image == null || colorEntry == null)
        {
            return null;
        }

        PPImage ppimg = (PPImage) image;
        ImageCacheEntry imageEntry;
        if (imageCache.containsKey(ppimg)
                && imageCache.get_Item(ppimg).getKind() == 0)
        {
            imageEntry = imageCache.get_Item(ppimg);
        }
        else
        {
            imageEntry = new ImageCacheEntry(ppimg, 0, this);
        }
        // This runs on both the reused and the new path, so repeated calls for one image keep
        // adding color entries to the same cached entry.
        imageEntry.addColorEntry(colorEntry);
        return imageEntry;
    }

    /**
    *  Gets a byte resource from cache
    *
    *  @return the byte resource object
    */
    final PatternResource getByteEntry(com.aspose.slides.internal.records5.ColorEntry colorEntry, byte index)
    {
        // A null color entry gives null even when the index is already cached.
        if (colorEntry == null)
        {
            return null;
        }

        PatternResource byteEntry = null;
        // Lookup is by the byte index alone, with no kind check as in the image lookups.
        if (byteCache.containsKey(index))
        {
            byteEntry = byteCache.get_Item(index);
        }
        else
        {
            byteEntry = new PatternResource(index, this);
        }
        byteEntry.addColorEntry(colorEntry);
        return byteEntry;
    }

    /**
    *  Gets current presentation
    *
    *  @return the presentation object
    */
    final Presentation getPresentation()
    {
        return presentation;
    }

    /**
    *  Gets presentation source
    *
    *  @return the presentation source object
    */
    final com.aspose.slides.internal.records5.PresentationSource getSource()
    {
        return source;
    }

    /**
    *  Gets presentation source info
    *
    *  @return the presentation source info
    */
    final com.aspose.slides.internal.records5.PresentationRecords getSourceInfo()
    {
        return source.getRecords();
    }

    public final byte[] getSourceBytes()
    {
        return source.getBytes();
    }

    /**
    *  Gets source content
    *
    *  @return the source content
    */
    final byte[] getSourceContent()
    {
        return source.getContent();
    }

    /**
    *  Gets source picture storage
    *
    *  @return the picture storage object
    */
    final com.aspose.slides.internal.records5.PictureStore getSourceDescriptor()
    {
        return source.getPictureStore();
    }

    /**
    *  Gets source root container
    *
    *  @return the source root container
    */
    final com.aspose.slides.internal.records5.DocumentRecord getSourceRoot()
    {
        return getSourceInfo().getDocumentContainer();
    }

    /**
    *  Gets slide images
    *
    *  @return slide images
    */
    final Dictionary<Integer, SlideCacheEntry> getSlideImages()
    {
        return slideImages;
    }

    /**
    *  Gets image cache pictures
    *
    *  @return image cache pictures
    */
    final SortedList<Integer, ImageCacheEntry> getImageEntries()
    {
        return imageEntries;
    }

    /**
    *  Gets pending cache entries
    *
    *  @return the pending cache entries
    */
    final SortedList<Integer, ImageCacheEntry> getPendingEntries()
    {
        return pendingEntries;
    }

    /**
    *  Gets image cache
    *
    *  @return image cache
    */
    final Dictionary<PPImage, ImageCacheEntry> getImageCache()
    {
        return imageCache;
    }

    /**
    *  Gets byte cache
    *
    *  @return byte cache
    */
    final Dictionary<Byte, PatternResource> getByteCache()
    {
        return byteCache;
    }

    /**
    *  Gets pre-defined fill settings
    *
    *  @return The pre-defined fill settings
    */
    final com.aspose.slides.internal.records5.DrawingGroupRecord getFillSettings()
    {
        return fillSettings;
    }

    /**
    *  Gets interruption token
    *
    *  @return interruption token
    */
    final InterruptionToken getInterruptionToken()
    {
        return interruptionToken;
    }
}
