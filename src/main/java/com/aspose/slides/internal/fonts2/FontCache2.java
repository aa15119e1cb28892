/*
 * Keeps process-wide caches of loaded fonts and of the font variants that each load newly
 * contributed, all guarded by one static lock. Raw font bytes are appended to one shared
 * placeholder recorder and keyed by a hash of the bytes. Font files are keyed by normalized path,
 * each loaded into its own recorder. For both, the variant list is snapshotted before loading, and
 * the variants that appear afterwards are returned and cached. findGlyph later searches the loaded
 * file fonts by weight and descriptor, and clear disposes everything and resets all caches.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.FileNotFoundException;
import com.aspose.slides.internal.comparison.ObjectComparer;
import com.aspose.slides.internal.fileio.FileStream2;
import com.aspose.slides.internal.fileio.FileStreamFactory;
import com.aspose.slides.internal.fileio.PathSplitter;
import com.aspose.slides.internal.fileio.PathUtil;
import com.aspose.slides.internal.fontcollection.FontDecoder;
import com.aspose.slides.internal.opentype.PathRecorder;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.hashing.HashProvider;
import com.aspose.slides.internal.arrays.ArraySegment;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class FontCache2 {
    /**
     Font cache lock.
     */
    private static Object lock = new Object();

    /**
     * Recorders for font files, keyed by normalized path. An entry may be shared with another path
     * when selectFallbackFont finds the same writer.
     */
    private static Dictionary<String, PathRecorder> loadedFonts = new Dictionary<String, PathRecorder>();

    /**
     * A single recorder that accumulates every font loaded from raw bytes, so its paths grow with
     * each new load.
     */
    private static PathRecorder placeholderFont = new PathRecorder();

    /**
     Map containing information about absent glyph image font loaded from raw font data.
     */
    private static Dictionary<String, List<FontFamily2>> glyphsByHash = new Dictionary<String, List<FontFamily2>>();

    /**
     Map containing information about absent glyph image font loaded from file.
     */
    private static Dictionary<String, List<FontFamily2>> glyphsByName = new Dictionary<String, List<FontFamily2>>();

    /**
     Clear all information about past font loads and absent glyphs.
     */
    public static void clear() {
        // Every recorder is disposed before the maps are replaced, so references handed out
        // earlier must not be used after this call.
        synchronized (lock) {
            Iterator<PathRecorder> iterator = loadedFonts.getValues().iterator();
            try{
                while (iterator.hasNext())
                    iterator.next().dispose();
            }
            finally{
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }

            loadedFonts.clear();
            loadedFonts = new Dictionary<String, PathRecorder>();

            placeholderFont.dispose();
            placeholderFont = new PathRecorder();

            glyphsByHash = new Dictionary<String, List<FontFamily2>>();
            glyphsByName = new Dictionary<String, List<FontFamily2>>();
        }
    }

    /**
     Get information about abscent glyph used in proposed font.
     @param fontData Font byte array.
     @return Information about abscent glyph used in proposed font.
     */
    public static List<FontFamily2> getGlyphsFromBytes(byte[] fontData) {
        String fontName = null;

        // The hex form of the content hash is the cache key. Identical byte arrays therefore share
        // one entry regardless of where they came from.
        HashProvider hashProvider = HashProvider.getInstance();
        try {
            fontName = NumericUtil.toHexString(hashProvider.computeHash(fontData));
        }
        finally {
            if (hashProvider != null) {
                hashProvider.dispose();
            }
        }

        synchronized (lock) {
            if (glyphsByHash.containsKey(fontName)) {
                return glyphsByHash.get_Item(fontName);
            }

            // The loader receives a private copy, so later changes to the caller's array cannot
            // affect the stored data.
            byte[] clone = new byte[fontData.length];
            BlockCopyHelper.copy(ArrayHolder.wrap(fontData), 0, ArrayHolder.wrap(clone), 0, fontData.length);

            // Deep-clones the placeholder's current variants before the new data is added. This
            // gives missingGlyphs a baseline to diff against.
            FontFamily2[] loadedFonts1st1 = TypeChecks.castTo(ArrayHolder.wrap(placeholderFont.getPaths()).deepClone(),
                    FontFamily2[].class);

            ArraySegment segment = ArraySegment.of(clone);
            placeholderFont.addData(segment.toStream(), clone.length);
            segment.release();

            List<FontFamily2> result = missingGlyphs(loadedFonts1st1, placeholderFont.getPaths());
            // An empty result is not cached, so a later call with the same bytes adds them to the
            // placeholder again.
            if (result.size() > 0) {
                glyphsByHash.addItem(fontName, result);
            }

            return result;
        }
    }

    /**
     Get information about abscent glyph used in file system font.
     @param fontName Full path to a font on disk.
     @return Information about abscent glyph used in proposed font.
     */
    public static List<FontFamily2> getGlyphsFromFile(String fontName) {

        // Normalizing first makes differently written paths to one file share one cache entry.
        fontName = PathUtil.normalizePath(fontName);

        synchronized (lock) {

            if (glyphsByName.containsKey(fontName)) {
                return glyphsByName.get_Item(fontName);
            }

            PathRecorder loadedFont = null;
            FontFamily2[] loadedFonts1st2 = new FontFamily2[0];

            // A font already loaded under this path is not reread. Its paths are cloned as the
            // baseline, and since both arrays then have equal length, the result is empty.
            if (loadedFonts.containsKey(fontName)) {
                loadedFont = loadedFonts.get_Item(fontName);
                loadedFonts1st2 = TypeChecks.castTo(ArrayHolder.wrap(loadedFont.getPaths()).deepClone(),
                        FontFamily2[].class);
            }
            else {
                loadedFont = new PathRecorder();

                FileStream2 stream = null;
                try{
                    stream = FileStreamFactory.open(fontName);
                    // The whole file is read into memory in one call sized by the stream length.
                    byte[] buffer = new byte[(int)stream.getLength()];
                    stream.read(buffer, 0, buffer.length);
                    stream.close();
                    byte[] srcData = buffer;

                    // Data starting with the ASCII tag OTTO goes through FontDecoder first, and
                    // the decoded bytes are what get loaded.
                    if (buffer != null && "OTTO".equals(Encoding.getAscii().getString(srcData, 0, 4))) {
                        // OTTO data is decoded before loading
                        srcData = FontDecoder.decode(srcData);
                    }

                    if (buffer != null) {
                           {
                            ArraySegment segment = ArraySegment.of(srcData);
                            loadedFont.addData(segment.toStream(), srcData.length);
                            segment.release();

                            // May swap the new recorder for an already cached one that has the
                            // same writer. The recorder stored and diffed below is then that
                            // shared one.
                            loadedFont = FontCache2.selectFallbackFont(loadedFont, loadedFonts);
                        }
                        // Only fonts that loaded without an exception are recorded under the path.
                        loadedFonts.addItem(fontName, loadedFont);
                    }

                }
                catch (FileNotFoundException fileNotFound) {

                }
                catch (com.aspose.slides.exceptions.Exception ex) {
                    // ignore broken files
                }
                finally{
                    if (stream != null)
                        stream.dispose();
                }
            }

            // If the file was missing or broken, loadedFont is the fresh recorder and the baseline
            // is empty. The result is then whatever paths it holds, often none.
            List<FontFamily2> loadedFonts2nd = missingGlyphs(loadedFonts1st2, loadedFont.getPaths());
            {
                if (loadedFonts2nd.size() > 0) {
                    glyphsByName.addItem(fontName, loadedFonts2nd);
                }

                return loadedFonts2nd;
            }
        }
    }

    /**
     * Returns the first cached recorder whose writer matches the candidate's, disposing the
     * candidate. Otherwise the candidate is returned unchanged. Exceptions during the scan leave
     * the current candidate in place.
     */
    private static PathRecorder selectFallbackFont(PathRecorder candidate,
                                                   Dictionary<String, PathRecorder> loadedFonts)
    {
        Iterator<KeyValuePair<String, PathRecorder>> enumerator = loadedFonts.iterator();
        try {
            while (enumerator.hasNext()) {
                KeyValuePair<String, PathRecorder> pair = enumerator.next();

                if (ObjectComparer.sameWriter(candidate.getWriter(), pair.getValue().getWriter())) {
                    candidate.dispose();
                    candidate = pair.getValue();

                    break;
                }
            }
        }
        catch (com.aspose.slides.exceptions.Exception ex)
        {
            // do nothing
        }
        finally {
            if (enumerator != null) {
                ((Dictionary.Enumerator) enumerator).dispose();
            }
        }

        return candidate;
    }

    /**
     Search for a glyph in a given loaded font.
     @param font Font definition.
     @return Font object for proper font style, or null if cannot find.
     */
    public static FontFamily2 findGlyph(FontRecord font) {
        // Picks the first variant matching the weight, then prefers one also matching the
        // descriptor; this reads the cache while holding the lock.
        synchronized (lock) {
        // Only fonts loaded from files by name are searched, and a null or empty file name gives
        // null.
        if (!StringUtil.isNullOrEmpty(font.getFileName()) && loadedFonts.containsKey(font.getFileName())) {
            FontFamily2 byName = null;
            for (FontFamily2 variant : loadedFonts.get_Item(font.getFileName()).getPaths()) {
                if (variant.matchesWeight(font.getWeight())) {
                    byName = variant;
                    break;
                }
            }

            // A second pass runs only when the first weight match has a different descriptor. If
            // no variant matches both weight and descriptor, the first weight match is still
            // returned.
            if (byName != null && !font.getFontDescriptor().equals(byName.getDescriptor())) {
                // prefer a variant whose descriptor matches as well
                for (FontFamily2 variant : loadedFonts.get_Item(font.getFileName()).getPaths()) {
                    if (variant.matchesWeight(font.getWeight()) && font.getFontDescriptor().equals(variant.getDescriptor())) {
                        return variant;
                    }
                }
            }

            return byName;
        }

        return null;
        }
    }

    /**
     Collect glyph implementations for fonts in a given folder.
     @param foldername Folder to search for fonts.
     @param subdirectorySearch Whether to search subfolders recursively
     @return Information about abscent glyphs per font file.
     */
    public static Dictionary<String, List<FontFamily2>> collectGlyphs(String foldername, boolean subdirectorySearch) {
        // The result maps each normalized font file path to the variants it added. Files whose
        // loads contributed nothing map to empty lists.
        Dictionary<String, List<FontFamily2>> glyphs = new Dictionary<String, List<FontFamily2>>();
        collectGlyphsInto(foldername, subdirectorySearch, glyphs);
        return glyphs;
    }

    private static void collectGlyphsInto(String directory, boolean subdirectorySearch, Dictionary<String, List<FontFamily2>> glyphs) {
        String[] fileNames = PathSplitter.splitPaths(directory);
        for (String fileName : fileNames) {
            String fullPath = PathUtil.normalizePath(PathUtil.combinePath(directory, fileName));
            List<FontFamily2> currentFontPaths = getGlyphsFromFile(fullPath);
            // The first entry for a path wins, so a repeated path is not overwritten.
            if (currentFontPaths != null && !glyphs.containsKey(fullPath)) {
                glyphs.addItem(fullPath, currentFontPaths);
            }
        }

        // Recursion passes the same flag and result map down, so every level of subfolders is
        // visited and merged into one dictionary.
        if (subdirectorySearch) {
            String[] directories = PathSplitter.splitDirectories(directory);
            for (String subdirectory : directories) {
                collectGlyphsInto(PathUtil.combinePath(directory, subdirectory), subdirectorySearch, glyphs);
            }
        }
    }

    /**
     * Returns the entries of newLoad that are not equal to any entry of loaded. Equal array
     * lengths end the check at once. Example: a baseline of 2 and a new list of 3 checks all
     * three, and those without an equal in the baseline are returned.
     */
    private static List<FontFamily2> missingGlyphs(FontFamily2[] loaded, FontFamily2[] newLoad) {
        List<FontFamily2> missing = new List<FontFamily2>();
        if (loaded.length == newLoad.length) {
            return missing;
        }
        for (FontFamily2 newGlyph : newLoad) {
            if (!containsGlyph(loaded, newGlyph)) {
                missing.addItem(newGlyph);
            }
        }
        return missing;
    }

    private static boolean containsGlyph(FontFamily2[] loaded, FontFamily2 newGlyph) {
        for (FontFamily2 glyph : loaded) {
            if (newGlyph.equals(glyph)) {
                return true;
            }
        }
        return false;
    }
}
