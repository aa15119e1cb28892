package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.fonts2.FontEncoder;
import com.aspose.imaging.internal.io.DocumentInfo;
import com.aspose.imaging.internal.io.StatusMessage;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.StringKeyedSortedList;
import com.aspose.imaging.internal.io.UriUtils;
import com.aspose.imaging.internal.lang.StringExtensions;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.tiff.ImageFormatHelper;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;

/**
 * Caches resources.
 */
public abstract class ResourceCache {
    /**
     * Shared scratch buffer for filterText; it is cleared on every call, so instances are not safe
     * for concurrent filterText calls.
     */
    private final TextBuilder buffer = new TextBuilder();
    private int bookmarkCounter;
    private final String basePath;
    /**
     * Keys combine the decoded bytes with the margin, so the same image with different margins
     * gets separate parts.
     */
    private final AttributeMap imageCache = new AttributeMap(); // key: image hash, value: image resource
    /**
     * Keyed only by Arrays.hashCode of the input bytes, so two different inputs with the same hash
     * share one decoded result.
     */
    private final AttributeMap decodedDataCache = new AttributeMap(); // key: hash of encoded image data, value: decoded image data
    private final StringKeyedSortedList encoderCache = new StringKeyedSortedList();
    private int imageCounter;
    /**
     * Keyed by font program, so fonts sharing a program map to one part URI.
     */
    private final AttributeMap uriCache = new AttributeMap(); // key: font program, value: URI
    private final AttributeMap bookmarkCache = new AttributeMap(); // key: named referent, value: bookmark ID
    private DocumentInfo stream = new DocumentInfo();
    private final IGenericList<StatusMessage> relationships = new List<StatusMessage>();

    /**
     * Initializes a new instance of the {@link ResourceCache} class.
     *
     * @param basePath The base path.
     */
    protected ResourceCache(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Gets the URI of a font part.
     *
     * @param font The font.
     * @return The URI of the font part.
     */
    public String getPartUri(FontData font) {
        return getPartName(font);
    }

    /**
     * Gets the resource of an image part.
     *
     * @param image  The image.
     * @param margin The margin.
     * @return The image resource.
     */
    public XpsResource loadModel(byte[] image, TiffMargins margin) {
        // Normalizing first lets differently encoded copies of the same picture hash to the same
        // key.
        final byte[] imageData = getDecodedBytes(image);
        final int imageKey = TiffMargins.computeHash(imageData, margin);
        XpsResource cacheEntry = (XpsResource) imageCache.get(imageKey);
        if (cacheEntry == null) {
            byte[] data = imageData;
            byte[] contentBytes;
            // Only a positive margin triggers re-encoding; a null or non-positive margin keeps the
            // normalized bytes unchanged.
            if (margin != null && margin.isPositive()) {
                RasterImage2 img = margin.applyToImage(data);
                try {
                    data = ImageEncoder.encodeToBytes(img);
                } finally {
                    if (img != null) {
                        img.dispose();
                    }
                }
            }
            
            contentBytes = data;
            // The name is derived from the final bytes, so the extension matches the re-encoded
            // format, not the input's.
            String imageUri = buildImageName(contentBytes);
            cacheEntry = new XpsResource(imageUri, ImageFormatHelper.getContentType(contentBytes), contentBytes);
            imageCache.add(imageKey, cacheEntry);
        }

        return cacheEntry;
    }

    /**
     * Resets the instance of the {@link ResourceCache} class.
     */

    public void reset() {
    }

    /**
     * Gets the bookmark identifier of a named referent.
     *
     * @param referent The named referent.
     * @return The ID of the bookmark.
     */
    public String getBookmarkId(String referent) {
        String bookmarkId = (String) bookmarkCache.get(referent);
        if (bookmarkId != null) {
            return bookmarkId;
        }

        // The counter advances only for new referents, so IDs run bookmark_0, bookmark_1, ... in
        // first-request order.
        bookmarkId = StringUtils2.format("bookmark_{0}", new Object[]{bookmarkCounter++});
        bookmarkCache.add(referent, bookmarkId);
        return bookmarkId;
    }

    /**
     * Filters a text string.
     *
     * @param fontData The font data.
     * @param text     The text.
     * @return A filtered text string.
     */
    public String filterText(FontData fontData, String text) {
        final FontEncoder encoder = getEncoder(fontData);
        buffer.setLength(0);

        for (int i = 0; i < text.length(); i++) {
            // Characters the font has no glyph for (negative index) are dropped.
            if (encoder.getGlyphIndex(text.charAt(i)) >= 0) {
                // Skip bidirectional embedding and override control characters.
                if (text.charAt(i) >= '\u202a' && text.charAt(i) <= '\u202e') {
                    continue;
                }

                buffer.append(text.charAt(i));
            }
        }

        return buffer.toString();
    }

    public void addRelationship(int type, String target) {
        relationships.addItem(new StatusMessage(type, target));
    }
    
    private byte[] getDecodedBytes(byte[] encodedData) {
        // A null array hashes to 0 under Arrays.hashCode.
        final int encodedDataKey = Arrays.hashCode(encodedData);
        byte[] cacheEntry = (byte[]) decodedDataCache.get(encodedDataKey);
        if (cacheEntry == null) {
            cacheEntry = ImageEncoder.normalizeImage(encodedData);
            decodedDataCache.add(encodedDataKey, cacheEntry);
        }

        return cacheEntry;
    }

    private FontEncoder getEncoder(FontData fontData) {
        // Encoders are cached per part name, so fonts mapping to the same part reuse one encoder.
        String partName = getPartName(fontData);
        FontEncoder encoder = (FontEncoder) encoderCache.get(partName);
        if (encoder == null) {
            encoder = new FontEncoder(fontData, false);
            encoderCache.add(partName, encoder);
        }

        return encoder;
    }

    private String buildImageName(byte[] data) {
        int fileType = ImageFormatHelper.detectFormat(data);
        String extension = ImageFormatHelper.getExtension(fileType);
        int index = nextImageIndex();
        String imageFileName = StringUtils2.format("image{0}.{1}", new Object[]{index, extension});
        return combinePath(imageFileName);
    }

    private String getPartName(FontData fontData) {
        // A cached value that is not a String is treated as a miss and overwritten below.
        String cacheEntry = StringExtensions.tryCast(uriCache.get(fontData.getFontProgram()), String.class);
        if (cacheEntry == null) {
            // Only the first 8 bytes are filled (family-name hash, then checksum); the other 8
            // stay zero.
            byte[] guidBytes = new byte[16];
            StringHelper.writeInt(computeHash(fontData.getFamilyName()), guidBytes, 0);
            StringHelper.writeInt(fontData.getChecksum(), guidBytes, 4);
            // Format "D" gives the hyphenated 32-digit GUID form, e.g.
            // xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx.
            String guid = new Guid(guidBytes).toString("D");
            String csharpTempVar = StringUtils2.format("{0}.{1}", new Object[]{guid, "odttf"});
            cacheEntry = combinePath(csharpTempVar);
            uriCache.set(fontData.getFontProgram(), cacheEntry);
        }

        return cacheEntry;
    }
    
    private String combinePath(String value) {
        return UriUtils.combine(basePath, value);
    }

    /**
     * Processes the string four chars per step, packing pairs into ints; missing trailing chars
     * count as '\0'.
     */
    private static int computeHash(String s) {
        int hash1 = 352654597;
        int hash2 = hash1;

        int i = 0;
        // An empty string skips the loop and returns the seed-derived value.
        for (int length = s.length(); length > 0; length -= 4, i += 4) {
            char ch1 = s.charAt(i);
            char ch2 = '\0';
            if (length > 1) {
                ch2 = s.charAt(i + 1);
            }

            char ch3 = '\0';
            if (length > 2) {
                ch3 = s.charAt(i + 2);
            }

            char ch4 = '\0';
            if (length > 3) {
                ch4 = s.charAt(i + 3);
            }
            
            int combined1 = (((int) ch2) << 16) + ((int) ch1);
            int combined2 = (((int) ch4) << 16) + ((int) ch3);

            // Operator precedence makes this ((h<<5)+h+(h>>27)) ^ combined1, since + binds tighter
            // than ^.
            hash1 = (hash1 << 5) + hash1 + (hash1 >> 27) ^ combined1;
            // With two or fewer chars left, combined2 is all zero, so hash2 is not updated.
            if (length <= 2) {
                break;
            }

            hash2 = (hash2 << 5) + hash2 + (hash2 >> 27) ^ combined2;
        }

        // Overflow wraps silently; the result may be negative.
        return hash1 + hash2 * 1566083941;
    }
    
    private int nextImageIndex() {
        // Pre-increment, so the first image is image1.
        return ++imageCounter;
    }

    /**
     * @descr Gets the stream.
     * @return The stream.
     */
    public DocumentInfo getStream()
    {
        return stream;
    }

    /**
     * @descr Sets the stream.
     * @param value The stream.
     */
    public void setStream(DocumentInfo value)
    {
        stream = value;
    }

    /**
     * @descr Gets the encoder cache.
     * @return The encoder cache.
     */
    public StringKeyedSortedList getEncoderCache()
    {
        return encoderCache;
    }

    /**
     * @descr Gets the relationships.
     * @return The relationships.
     */
    public IGenericList<StatusMessage> getRelationships()
    {
        return relationships;
    }

    /**
     * Exposed to subclasses; changes made through it affect loadModel lookups.
     */
    protected AttributeMap getImageCache() {
       return imageCache;
    }
}
