/*
 * Resolves font families for font metrics by loading each font's data source into a shared
 * FontLoader, then searching the loader's families by name. Sources are keyed by a hex digest of
 * their content, and seenNames holds keys already handled so a repeated byte source is not parsed
 * twice. dispose nulls the loader, so it must come after the last resolve call.
 */
package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Loads fonts from their data sources and looks them up by name.
 */
public class SignedDataCache implements com.aspose.imaging.system.IDisposable {
    /**
     * Hex keys of sources already handled; lastIndexOf scans the whole list, so each check grows
     * linearly with the number of keys.
     */
    private final List<String> seenNames;
    private boolean disposed = false;
    private com.aspose.imaging.internal.font.FontLoader digestCache;

    public SignedDataCache() {
        digestCache = new com.aspose.imaging.internal.font.FontLoader();
        seenNames = new List<String>();
    }

    /**
     * Text sources hash the ASCII bytes of their text and byte streams hash their raw bytes; any
     * other source type yields a null key.
     */
    private static String computeKey(com.aspose.imaging.internal.sources.DataSource src) {
        com.aspose.imaging.internal.sources.TextSource textSource = com.aspose.imaging.internal.enums.ValueConverter.tryCast(src, com.aspose.imaging.internal.sources.TextSource.class);
        if (textSource != null) {
            byte[] digest = computeHash(com.aspose.imaging.internal.encoding2.AsciiEncoding2.getInstance().getBytes(textSource.getText()));
            return toHex(digest);
        } else {
            com.aspose.imaging.internal.fonts2.ByteStream byteStream = com.aspose.imaging.internal.enums.ValueConverter.tryCast(src, com.aspose.imaging.internal.fonts2.ByteStream.class);
            if (byteStream != null) {
                byte[] digest = computeHash(byteStream.getBytes());
                return toHex(digest);
            }
            return null;
        }
    }

    private static byte[] computeHash(byte[] data) {
        return new com.aspose.imaging.internal.hashing.HashComputer().compute(data);
    }

    /**
     * Each byte becomes two hex digits, so a 16-byte digest gives a 32-character key; the builder
     * is presized to exactly that length.
     */
    private static String toHex(byte[] data) {
        TextBuilder sb = new TextBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(com.aspose.imaging.internal.conversion.ByteUtils.formatByte(b, "x2"));
        }
        return sb.toString();
    }

    @Override
    public void dispose() {
        releaseResources(true);
        com.aspose.imaging.internal.conversion.GarbageCollector.keepAlive(this);
    }

    protected void releaseResources(boolean disposing) {
        // A false disposing flag or a repeated call does nothing, so the loader is released at
        // most once.
        if (disposed || !disposing) {
            return;
        }
        if (digestCache != null) {
            digestCache.dispose();
            digestCache = null;
        }
        disposed = true;
    }

    public com.aspose.imaging.internal.graphics.FontFamily2 resolve(com.aspose.imaging.internal.drawing4.FontMetrics2 font) {
        // Loading must come first, because findEntry only sees families already held by the
        // loader.
        cacheEntry(font.getFont().getSource());
        return findEntry(font.getFontName());
    }

    private void cacheEntry(com.aspose.imaging.internal.sources.DataSource src) {
        String cacheKey = computeKey(src);
        if (seenNames.lastIndexOf(cacheKey) > -1) {
            // Already added
            return;
        }

        com.aspose.imaging.internal.sources.TextSource textSource = com.aspose.imaging.internal.enums.ValueConverter.tryCast(src, com.aspose.imaging.internal.sources.TextSource.class);
        if (textSource != null) {
            digestCache.loadFontFile(textSource.getText());
            return;
        } else {
            com.aspose.imaging.internal.fonts2.ByteStream byteStream = com.aspose.imaging.internal.enums.ValueConverter.tryCast(src, com.aspose.imaging.internal.fonts2.ByteStream.class);
            if (byteStream != null) {
                parseSignature(byteStream.getBytes());
            }
        }

        seenNames.addItem(cacheKey);
    }

    private void parseSignature(byte[] src) {
        com.aspose.imaging.internal.cache3.CacheKey key = com.aspose.imaging.internal.cache3.CacheKey.forTarget(src);
        try {
            // The buffer is passed through a locker built on the key, with its length given
            // separately.
            digestCache.loadFontBuffer(new com.aspose.imaging.internal.conversion.CacheLocker(key), src.length);
        } finally {
            // The key is released in the finally block even when loading throws.
            key.release();
        }
    }

    private com.aspose.imaging.internal.graphics.FontFamily2 findEntry(String name) {
        // Returns the first family whose name matches through stringEquals, so with duplicate
        // names the earliest loaded wins; null when none matches.
        for (com.aspose.imaging.internal.graphics.FontFamily2 descr : digestCache.getFamilies()) {
            if (com.aspose.imaging.internal.io.StringHelper.stringEquals(descr.getName3(), name)) {
                return descr;
            }
        }

        return null;
    }
}
