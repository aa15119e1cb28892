/*
 * Caches the PDF pattern built for a source brush and matrix, so the same texture fill is emitted
 * once and reused. Only brush type 2 is handled; createKey turns it into an ImageCacheKey, and
 * every other type throws NotSupportedException from add, contains and get. The key's hash is
 * worked out once from the texture's image bytes, colours, scale, transforms, quality and the
 * matrix. Two keys count as equal when those hashes match. Callers should check isCacheable first,
 * then use get or contains before add, because add rejects a key that is already stored.
 */
package com.aspose.slides.internal.pdfgraphics;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.crypto.ByteEncoder;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pen.Brush;
import com.aspose.slides.internal.pen.BrushType;
import com.aspose.slides.internal.pen.PdfMatrix;
import com.aspose.slides.internal.pen.TextureBrush;
import com.aspose.slides.ms.System.ByteHelper;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class BrushCache {

    /**
     * True only for brush type 2, the one type createKey accepts, so a true result means contains,
     * get and add will not throw for this brush.
     */
    public static boolean isCacheable(Brush brush)
    {
        if (2 == brush.getBrushType())
        {
            return true;
        }

        return false;
    }

    public final void clear() {
        entries.clear();
    }

    /**
     * Builds a new key on each call, which encodes and hashes the whole image again. Throws
     * NotSupportedException for any type other than 2.
     */
    public final boolean contains(Brush brush, PdfMatrix matrix) {
        return entries.containsKey(createKey(brush, matrix));
    }

    public final void add(
            Brush brush,
            PdfBrush pattern,
            PdfMatrix matrix) {

        // The type check runs before createKey so that an unsupported brush fails without hashing
        // anything.
        if (2 != (brush).getBrushType())
        {
            throw new NotSupportedException
                    (StringUtil.format("{0} is not supported for caching.", Enums.toEnumString(BrushType.class, brush.getBrushType())));
        }

        CacheKey key = createKey(brush, matrix);
        // A second add for an equal key throws ArgumentException, so a caller adding after a
        // failed get cannot overwrite an entry.
        if (entries.containsKey(key)) {
            throw new ArgumentException("An element with the same key already exists.");
        }
        entries.addItem(key, new CacheEntry(key, pattern));
    }

    public final PdfBrush get(Brush brush, PdfMatrix matrix) {

        CacheKey key = createKey(brush, matrix);
        // A one-element array stands in for the out parameter that tryGetValue fills. Get returns
        // null when no key with the same hash is stored.
        CacheEntry entry[] = new CacheEntry[]{null};
        boolean condition = entries.tryGetValue(key, entry);
        if (condition)
            return entry[0].getValue();
        else return null;
    }

    private final Dictionary<CacheKey, CacheEntry> entries = new Dictionary<CacheKey, CacheEntry>();

    private static CacheKey createKey(Brush brush, PdfMatrix matrix)
    {
        if (2 == (brush).getBrushType())
        {
            return new ImageCacheKey((TextureBrush)brush, matrix);
        }
        else
        {
            throw new NotSupportedException(
                    StringUtil.format
                            ("{0} is not supported for caching.", Enums.toEnumString(BrushType.class, (brush).getBrushType())));
        }
    }

    /**
     * Pairs a key with its pattern. Its equals accepts either a bare CacheKey or another
     * CacheEntry and compares keys, so an entry can be matched by key alone.
     */
    private static class CacheEntry {
        public CacheEntry(CacheKey key, PdfBrush value) {
            this.key = key;
            this.value = value;
        }

        public final PdfBrush getValue() {
            return value;
        }

        public final CacheKey getKey() {
            return key;
        }

        private CacheKey key;
        private PdfBrush value;

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            CacheKey key;

            key = TypeChecks.castTo(obj, CacheKey.class);
            if (!ObjectHelper.equals(null, key))
            {
                return getKey().equals(key);
            }
            else
            {
                CacheEntry entry = TypeChecks.castTo(obj, CacheEntry.class);

                if (!ObjectHelper.equals(null, entry))
                {
                    return getKey().equals(entry.getKey());
                }
                else
                {
                    return false;
                }
            }
        }
    }

    private static abstract class CacheKey {
        @Override
        public boolean equals(Object obj) {
            // castTo yields null when obj is not a CacheKey, so each matches implementation must
            // accept null and return false.
            return matches(TypeChecks.castTo(obj, CacheKey.class));
        }

        protected abstract boolean matches(CacheKey key);
    }

    private static class ImageCacheKey extends CacheKey {
        public ImageCacheKey(TextureBrush image,
                             PdfMatrix matrix) {
            this.image = image;

            // Each step folds in the next value as 13 * hash ^ next, starting from 137.
            int hoff = 137;

            hoff = 13 * hoff ^ image.getForeColor().hashCode();

            int imageHash = 137;

            // Encoded image bytes are folded into a separate imageHash. The encoder is disposed in
            // finally even if encode throws.
            ByteEncoder enc = new ByteEncoder();
            try {
                byte[] encimg = enc.encode(image.getImageBytes());
                for (byte each : encimg) {
                    imageHash = 13 * imageHash ^ ByteHelper.toInt(each);
                }
            } finally {
                if (enc != null) {
                    enc.dispose();
                }
            }


            hoff = 13 * hoff ^ imageHash;

            hoff = 13 * hoff ^ SingleHelper.hashCode2(image.getScale());
            hoff = 13 * hoff ^ image.getImageTransform().hashCode();

            hoff = 13 * hoff ^ matrix.hashCode();

            hoff = 13 * hoff ^ Enums.hashInt(image.getQuality());

            // -1 marks a brush with no colour array, which keeps it apart from an empty array,
            // whose hash stays at 137.
            int colorsHash = -1;

            if (image.getColors() != null) {
                colorsHash = 137;
                for (Color2 color : image.getColors()) {
                    colorsHash = 13 * colorsHash ^ color.hashCode();
                }
            }

            hoff = 13 * hoff ^ colorsHash;

            // The hash is fixed here. Later changes to the referenced TextureBrush do not alter
            // the key.
            hash = hoff;
        }

        @Override
        public int hashCode() {
            return hash;
        }

        private TextureBrush image;
        private int hash;

        @Override
        protected boolean matches(CacheKey key) {
            // Equality rests only on the stored hash, not on the brush contents, so two keys with
            // equal hashes are treated as the same cache entry.
            ImageCacheKey other = TypeChecks.castTo(key, ImageCacheKey.class);

            if (ObjectHelper.equals(null, other)) {
                return false;
            } else {
                return IntegerHelper.equals(hash, other.hash);
            }

        }
    }
}
