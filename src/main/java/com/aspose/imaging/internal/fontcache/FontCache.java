/*
 * Finds font files on disk, reads their name tables into FontDescriptor records, and turns a
 * requested Font into an ImagingFont backed by a FontFamily2 loaded into fontSources. A single
 * shared instance, guarded by a static lock, keeps fontsByFile (font file path to descriptors).
 * That map is the only state written to and read back from a serialized cache file, so files
 * already listed there are not parsed again. loadFonts runs once per initialized state: it gathers
 * directories, loadFontFiles parses new files and drops vanished ones, and rebuildFontIndex fills
 * fontStyles and fontsByName, copying fonts into a temp directory and loading them into
 * fontSources. resolveFont then checks those indexes, loads families on demand, and falls back to
 * a default family.
 */
package com.aspose.imaging.internal.fontcache;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Font;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.imaging.internal.convert.FontConverter;
import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.extensions.ObjectExtensions;
import com.aspose.imaging.internal.file.DirectoryInfo;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileInfo;
import com.aspose.imaging.internal.file.FileUtils;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.font.DefaultFontHolder;
import com.aspose.imaging.internal.font.FontLoader;
import com.aspose.imaging.internal.fonts.FontDirectories;
import com.aspose.imaging.internal.fontparser.FontParser;
import com.aspose.imaging.internal.fontparser.FontTable;
import com.aspose.imaging.internal.fontparser.FontTag;
import com.aspose.imaging.internal.fontparser.NameRecord;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.graphics.FontFallback;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.helpers.ExceptionGuard;
import com.aspose.imaging.internal.platform.TextFeatures;
import com.aspose.imaging.internal.raster.ResourceHelper;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.FileStream;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FontCache extends DisposableObject {
    /**
     * First candidate path for the serialized cache. saveCache tries it before the shared path,
     * but loadCache reads it only when no file exists at the shared path.
     */
    private static String userCachePath;
    /**
     * Second cache path. loadCache reads it first, while saveCache writes to it only when the user
     * path cannot be opened.
     */
    static String sharedCachePath;
    /**
     * Extra root directories searched only when the font factory reports no font directories. The
     * array is empty if building any of its three entries threw.
     */
    private static String[] cacheDirs;

    private static final String TEMP_DIR_NAME = "TempFontsGraphics";
    /**
     * Directory that receives copies of font files under unique names. Each initialize call wipes
     * and recreates it before anything is copied in.
     */
    private static final String tempFontDir;
    /**
     * Created lazily by getInstance. ReleaseInstance disposes it and sets it back to null, so the
     * next getInstance builds a new instance that rereads the cache file.
     */
    private static FontCache instance = null;
    /**
     * Guards instance and the font indexes. Java monitors are reentrant, so resolveFont can call
     * getFont again on the same thread while already holding this lock.
     */
    private static final Object lock = new Object();
    /**
     * Holds the flag passed to the loadFonts call that did the loading. resolveFont uses it to
     * choose its search order.
     */
    private boolean loadAllFonts = false;
    /**
     * Set only at the end of a completed loadFonts. releaseResources clears it to force a full
     * reload.
     */
    private boolean initialized = false;
    /**
     * Family names whose loaded family was finished after its file vanished. findFont rejects
     * every style of a family listed here.
     */
    private final Dictionary<String, FontDescriptor> failedFonts = new Dictionary<String, FontDescriptor>();
    /**
     * Maps each collected font file path to the descriptors parsed from it. loadCache replaces it
     * with the deserialized cache, and saveCache writes it out whole.
     */
    private HashMap<String, FontDescriptor[]> fontsByFile;
    /**
     * Keyed by PostScript name. After resolveAliases, a value can be the descriptor of a different
     * font in the same family.
     */
    private Dictionary<String, FontDescriptor> fontsByName;
    /**
     * Loader that holds the fonts copied into the temp directory. findFont and findFontByFamily
     * search only its families.
     */
    private FontLoader fontSources;
    /**
     * Maps a family name to the style values known to be available, filled by loadSystemFonts;
     * hasStyle reads it.
     */
    private Dictionary<String, List<Integer>> fontStyles;

    /**
     * Creates the loader, resets the temp directory and reads the cache file. Font files are not
     * scanned until loadFonts runs.
     */
    public FontCache() {
        initialize();
    }

    /**
     * Lazy singleton creation. Creation and the null check share the lock, so concurrent first
     * calls produce one instance.
     */
    public static FontCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new FontCache();
            }

            return instance;
        }
    }

    static {
        // Assigned outside the try block because a static blank final must be definitely assigned,
        // which a caught exception would prevent.
        tempFontDir = PathResolver.combine(PathResolver.getTempPath(), TEMP_DIR_NAME);

        // Any Throwable here is only traced, so a path field not yet reached stays null.
        try {
            String p;
            // The path lookup falls back to java.io.tmpdir when the folder lookup throws or
            // returns empty. Both cache paths can therefore end up as the same file.
            try {
                p = PathResolver.combine(SystemEnvironment.getFolderPath(0x0023), ("Aspose.ImagingFontsInfo." +
                        "Java.cache"));
            } catch (RuntimeException ex) {
                p = null;
            }

            if (p == null || p.isEmpty()) {
                p = PathResolver.combine(System.getProperty("java.io.tmpdir"), "Aspose.ImagingFontsInfo.Java.cache");
            }

            userCachePath = p;

            try {
                p = PathResolver.combine(SystemEnvironment.getFolderPath(0x001C), ("Aspose.ImagingFontsInfo." +
                        "Java.cache"));
            } catch (RuntimeException ex) {
                p = null;
            }

            if (p == null || p.isEmpty()) {
                p = PathResolver.combine(System.getProperty("java.io.tmpdir"), "Aspose.ImagingFontsInfo.Java.cache");
            }
            sharedCachePath = p;

            // If any of the three folder lookups throws, cacheDirs becomes an empty array rather
            // than a partial one.
            try {
                cacheDirs = new String[]
                        {
                                PathResolver.combine(SystemEnvironment.getFolderPath(0x0023), "fonts"),
                                PathResolver.combine(SystemEnvironment.getFolderPath(0x001C), "fonts"),
                                PathResolver.combine(SystemEnvironment.getFolderPath(0x0005), ".fonts")
                        };
            } catch (RuntimeException ex) {
                cacheDirs = new String[0];
            }
        } catch (Throwable th) {
            TraceWriter.writeException(th);
        }
    }

    /**
     * Holds the lock for the whole resolution, including the first-use font loading inside
     * resolveFont.
     */
    public static ImagingFont getFont(Font font) {
        synchronized (lock) {
            return getInstance().resolveFont(font);
        }
    }

    /**
     * Returns null when neither a descriptor nor an alias is indexed under that PostScript name.
     */
    public static FontDescriptor getFontInfo(String fontName) {
        synchronized (lock) {
            return getInstance().findByName(fontName);
        }
    }

    /**
     * Disposing the instance disposes its fontSources through releaseManagedResources. The temp
     * copies and cache files stay on disk.
     */
    public static void ReleaseInstance() {
        synchronized (lock) {
            if (instance != null) {
                instance.dispose();
                instance = null;
            }
        }
    }

    /**
     * Does nothing once initialized, whichever flag the earlier call used. Only releaseResources
     * clears the flag.
     */
    public final void loadFonts(boolean loadAllSystemFonts) {
        if (initialized) {
            // fonts already loaded, do nothing
            return;
        }

        // Computed only when not loading all system fonts, as the Fonts subdirectory of the folder
        // from the environment lookup. Otherwise it stays empty.
        String localFontDir = StringExtensions.EMPTY_STRING;
        if (!loadAllSystemFonts) {
            final String systemFontDir = SystemEnvironment.getFolderPath(0x0025);
            if (!StringExtensions.isNullOrEmpty(systemFontDir)) {
                final DirectoryInfo systemDirectory = DirectoryUtils.getDirectoryInfo(systemFontDir);
                if (systemDirectory != null) {
                    localFontDir = PathResolver.combine(systemDirectory.getFullName(), "Fonts");
                }
            }
        }

        synchronized (lock) {
            loadAllFonts = loadAllSystemFonts;

            List<String> fontDirs = new List<String>();
            // The default factory's getFontFiles entries are treated as directories. The filtered
            // branches skip entries that are empty or do not exist.
            final String[] allSysFontDirs = FontFactory.getDefault().getFontFiles();

            // This branch loads the filtered directories at once, then falls through to a second
            // loadFontFiles below. fontDirs is not cleared, so that second pass still lists them,
            // and files already in fontsByFile are not parsed again.
            if (loadAllSystemFonts) {
                for (final String dir : allSysFontDirs) {
                    if (!StringExtensions.isNullOrEmpty(dir)
                            && DirectoryUtils.exists(dir)) {
                        fontDirs.addItem(dir);
                    }
                }

                loadFontFiles(fontDirs.toArray(new String[0]));
            } else {
                if (DirectoryUtils.exists(localFontDir)) {
                    fontDirs.addItem(localFontDir);

                    for (final String dir : allSysFontDirs) {
                        if (!StringExtensions.isNullOrEmpty(dir)
                                && DirectoryUtils.exists(dir)) {
                            fontDirs.addItem(dir);
                        }
                    }

                    // failedFonts is emptied only when the local directory exists and the factory
                    // reports an empty font list.
                    if (FontFactory.getDefault().getFontList().size() == 0) {
                        failedFonts.clear();
                    }
                }
            }

            // If the local directory exists it is added again. Otherwise the macOS flags choose
            // the two fixed Library/Fonts folders. On other platforms the factory directories are
            // used, or cacheDirs plus whatever FontDirectories collects under them when the
            // factory gave none.
            if (DirectoryUtils.exists(localFontDir)) {
                fontDirs.addItem(localFontDir);
            } else {
                if (TextFeatures.isMacOs || TextFeatures.isMacOsAlt) {
                    fontDirs.addRange(new String[]{"/Library/Fonts", PathResolver.combine(TextFeatures.HomeDir,
                            "Library/Fonts")});
                } else {
                    List<String> systemFontDirectories = new List<String>();
                    systemFontDirectories.addRange((String[]) allSysFontDirs);
                    if (allSysFontDirs.length == 0) {
                        systemFontDirectories.addRange(cacheDirs);
                        FontDirectories.collectFontDirectories(cacheDirs,
                                systemFontDirectories);
                    }

                    fontDirs.addAll(systemFontDirectories);
                }
            }
            loadFontFiles(fontDirs.toArray(new String[0]));

            // With loadAllSystemFonts true the index is not rebuilt, so fontsByName and fontStyles
            // stay as they were and resolveFont depends on loadFont instead.
            if (!loadAllSystemFonts) {
                rebuildFontIndex();
            }

            // Set only after every step succeeds, so an exception thrown above leaves it false and
            // the next call starts the load again.
            initialized = true;
        }
    }

    /**
     * The loadFonts call is a no-op after any earlier load, so the lookup uses whatever index that
     * load built.
     */
    private FontDescriptor findByName(String fontName) {
        loadFonts(false);
        synchronized (lock) {
            if (fontsByName.containsKey(fontName)) {
                return fontsByName.get_Item(fontName);
            }

            return null;
        }
    }

    /**
     * Example with loadAllFonts false: a family whose requested style is registered in fontStyles
     * goes straight to FontConverter.toFontData. If it is not registered, a matching family in
     * fontSources is wrapped. Failing both, "Foo Condensed" is retried as "Foo Cond". Anything
     * left gets the fallback family with the requested size, style, unit and character set.
     */
    private ImagingFont resolveFont(Font f) {
        loadFonts(false);

        FontFamily2 ff;
        // In this order loadFont runs first. On platform id 1 that rebuilds the whole loader on
        // every resolution.
        if (loadAllFonts) {
            ff = loadFont(f.getName(), f.getStyle());
            if (ff != null) {
                return new ImagingFont(ff, f.getSize(), f.getStyle(), f.getUnit(), (byte) f.getCharacterSet());
            }
            if (hasStyle(f.getName(), f.getStyle())) {
                return FontConverter.toFontData(f);
            }
        } else {
            if (hasStyle(f.getName(), f.getStyle())) {
                return FontConverter.toFontData(f);
            }
            ff = findFont(f.getName(), f.getStyle());
            if (ff != null) {
                return new ImagingFont(ff, f.getSize(), f.getStyle(), f.getUnit(), (byte) f.getCharacterSet());
            }
        }

        // The retry goes through getFont and takes the lock again on this same thread, so it
        // restarts the full lookup with the shortened name.
        if (StringExtensions.contains(f.getName(), "Condensed")) {
            String fontName = StringExtensions.replace(f.getName(), "Condensed", "Cond");
            return getFont(new Font(fontName, f.getSize(), f.getStyle(), f.getUnit()));
        }

        ff = FontFallback.getInstance().getDefaultFamily();
        return new ImagingFont(ff, f.getSize(), f.getStyle(), f.getUnit(), (byte) f.getCharacterSet());
    }

    /**
     * Clearing the flag makes loadFonts rescan directories and rebuild the index against the
     * current fontsByFile and the existing loader.
     */
    public final void releaseResources() {
        initialized = false;
        loadFonts(false);
    }

    // clear the internal cache's info
    public void resetCache() {
        // Order matters: clearTempFonts deletes the cache files first, so loadCache inside
        // initialize finds none and starts with an empty fontsByFile. releaseResources then
        // reparses every file and saveCache writes a fresh cache.
        synchronized (lock) {
            clearTempFonts();
            initialize();
            releaseResources();
        }
    }

    /**
     * Deletes the serialized cache files, not the temp font directory. The shared-path deletion is
     * passed as the handler argument of the user-path deletion rather than run after it
     * unconditionally.
     */
    private static void clearTempFonts() {
        ExceptionGuard.runOrHandle(new ExceptionGuard.VoidAction() {
            @Override
            public void run() {
                if (FileUtils.fileExists(userCachePath)) {
                    FileUtils.delete(userCachePath);
                }
            }
        }, ExceptionGuard.allowedExceptions, new ExceptionGuard.VoidAction() {
            @Override
            public void run() {
                ExceptionGuard.runOrHandle(new ExceptionGuard.VoidAction() {
                    @Override
                    public void run() {
                        if (FileUtils.fileExists(sharedCachePath)) {
                            FileUtils.delete(sharedCachePath);
                        }
                    }
                }, ExceptionGuard.allowedExceptions, null);
            }
        });
    }

    /**
     * The temp directory is cleared before any font is copied into it. loadCache also resets
     * fontStyles and fontsByName, because only fontsByFile is restored from disk.
     */
    private void initialize() {
        fontSources = new FontLoader();

        prepareTempDirectory();

        loadCache();
    }

    /**
     * Collects candidate files from every directory, parses only paths not already in fontsByFile,
     * drops entries for files no longer found, and writes the cache only if something changed.
     */
    private void loadFontFiles(final String[] fontDirectories) {
        final List<String> filesToAnalyze = new List<String>();

        boolean cacheIsOutdated = false;

        for (final String fontFileOrDirectory : fontDirectories) {
            collectFontFiles(fontFileOrDirectory, filesToAnalyze);
        }

        List<FontDescriptor> fontsInFile = new List<FontDescriptor>();
        final FontParser fontParser = new FontParser();

        Iterator<String> fileIterator = filesToAnalyze.iterator();
        try {
            while (fileIterator.hasNext()) {
                final String fontFile = fileIterator.next();
                // Skipping known paths is how the cache saves parsing. A path read from the cache
                // is never reparsed, even if the file changed.
                if (fontsByFile.containsKey(fontFile)
                        || !FileUtils.fileExists(fontFile)) {
                    continue;
                }

                // A read failure of an allowed exception type yields null. The file is skipped
                // without being recorded, so it is tried again on the next load.
                final byte[] fileData = ExceptionGuard.callWithFallback(new ExceptionGuard.ResultProvider<byte[]>() {
                    @Override
                    public byte[] call() {
                        return FileUtils.readAllBytes(fontFile);
                    }
                }, ExceptionGuard.allowedExceptions, null, null);
                if (fileData == null || fileData.length == 0) {
                    continue;
                }

                try {
                    // Descriptors from every table that parse returns are gathered under this one
                    // file path. A name record is kept only when its full, subfamily and
                    // PostScript names are all non-empty.
                    FontTable[] tables = fontParser.parse(fileData);
                    for (FontTable table : tables) {
                        Iterator tagIterator = table.tags.iterator();
                        try {
                            while (tagIterator.hasNext()) {
                                FontTag tag = (FontTag) tagIterator.next();
                                if ("name".equals(tag.getTag())) {

                                    NameRecord record = ObjectExtensions.tryCast(tag, NameRecord.class);
                                    if (record != null
                                            && !StringExtensions.isNullOrEmpty(record.getFullName())
                                            && !StringExtensions.isNullOrEmpty(record.getSubfamilyName())
                                            && !StringExtensions.isNullOrEmpty(record.getPostScriptName())) {
                                        fontsInFile.addItem(new FontDescriptor(
                                                ObjectExtensions.tryCast(tag, NameRecord.class)));
                                    }
                                }
                            }
                        } finally {
                            if (ObjectExtensions.is(tagIterator, IDisposable.class)) {
                                ((IDisposable) tagIterator).dispose();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged. Descriptors gathered from tables read before
                    // the failure are still stored below.
                    Console.writeError("Error while load the font file: " + fontFile);
                }
                // fontsInFile is reused across files, so clearing it after storing keeps one
                // file's descriptors out of the next file's entry. Files with no usable
                // descriptors are never stored and are reparsed on every load.
                if (fontsInFile.size() > 0) {
                    fontsByFile.put(fontFile, fontsInFile.toArray(new FontDescriptor[0]));
                    fontsInFile.clear();
                    cacheIsOutdated = cacheIsOutdated || true;
                }
            }
        } finally {
            if (ObjectExtensions.is(fileIterator, IDisposable.class)) {
                ((IDisposable) fileIterator).dispose();
            }
        }

        // removeStaleFonts is the left operand so it always runs. Putting cacheIsOutdated first
        // would short-circuit it after any new file.
        cacheIsOutdated = removeStaleFonts(filesToAnalyze) || cacheIsOutdated;

        if (cacheIsOutdated) {
            saveCache();
        }
    }

    /**
     * Returns true when any cached path was absent from this pass's file list. Stale paths are
     * gathered first because removing from a HashMap while iterating its entrySet would throw
     * ConcurrentModificationException.
     */
    private boolean removeStaleFonts(List<String> files) {
        boolean cacheIsOutdated = false;

        java.util.List<String> staleFontFiles = new java.util.ArrayList<String>();

        // cached font files that were not found this time
        for (final Map.Entry<String, FontDescriptor[]> entry : fontsByFile.entrySet()) {
            String fileName = entry.getKey();
            if (!files.containsItem(fileName)) {
                cacheIsOutdated = true;
                staleFontFiles.add(fileName);
            }
        }

        for (String file : staleFontFiles) {
            FontDescriptor[] descriptors = fontsByFile.get(file);
            for (final FontDescriptor descriptor : descriptors) {
                final String family = descriptor.getFamilyName();
                final int style = descriptor.getFontStyle();

                // For a stale descriptor, a style registered in fontStyles is removed there.
                // Otherwise, if the family is loaded, it is marked failed and finished, and an
                // ObjectDisposedException from that is tolerated.
                if (hasStyle(family, style)) {
                    fontStyles.get_Item(family).removeItem(style);
                } else {
                    ExceptionGuard.runOrHandle(new ExceptionGuard.VoidAction() {
                        @Override
                        public void run() {
                            FontFamily2 ff = findFont(family, style);
                            if (ff != null) {
                                failedFonts.addItem(descriptor.getFamilyName(), descriptor);
                                ff.finish();
                            }
                        }
                    }, new Class<?>[]{ObjectDisposedException.class}, null);
                }
            }
            fontsByFile.remove(file);
        }

        return cacheIsOutdated;
    }

    /**
     * Copies from earlier runs are removed so the unique-named files do not pile up. Errors while
     * clearing are ignored, and create then makes sure the directory exists.
     */
    private static void prepareTempDirectory() {
        DirectoryInfo tempFontDirInfo = new DirectoryInfo(tempFontDir);
        if (tempFontDirInfo.exists()) {
            try {
                tempFontDirInfo.clear(true);
            } catch (RuntimeException ex) {
                // do nothing
            }
        }

        tempFontDirInfo.create();
    }

    /**
     * The shared path wins when both files exist, although saveCache prefers the user path when
     * writing.
     */
    private void loadCache() {
        fontStyles = new Dictionary<String, List<Integer>>();
        fontsByName = new Dictionary<String, FontDescriptor>();

        if (FileUtils.fileExists(sharedCachePath)) {
            fontsByFile = readCacheFile(sharedCachePath);
        } else if (FileUtils.fileExists(userCachePath)) {
            fontsByFile = readCacheFile(userCachePath);
        } else {
            fontsByFile = new HashMap<String, FontDescriptor[]>();
        }
    }

    /**
     * The allowed-exception list holds four cache-specific types followed by the general list. Any
     * of those failures runs the handler that deletes the cache file and returns the empty default
     * map, so a bad cache is discarded and rebuilt.
     */
    private static HashMap<String, FontDescriptor[]> readCacheFile(final String path) {
        final Class<?>[] cacheLoadAllowedExceptions = new Class<?>[ExceptionGuard
                .allowedExceptions.length + 4];

        cacheLoadAllowedExceptions[0] = (ArgumentException.class);
        cacheLoadAllowedExceptions[1] = (InvocationTargetException.class);
        cacheLoadAllowedExceptions[2] = (SerializationException.class);
        cacheLoadAllowedExceptions[3] = (ClassCastException.class);
        System.arraycopy(ExceptionGuard.allowedExceptions,
                0,
                cacheLoadAllowedExceptions,
                4,
                ExceptionGuard.allowedExceptions.length);

        final HashMap<String, FontDescriptor[]> defaultHashMap = new HashMap<String, FontDescriptor[]>();

        return ExceptionGuard.callWithFallback(new ExceptionGuard.ResultProvider<HashMap<String, FontDescriptor[]>>() {
                                                   @Override
                                                   public HashMap<String, FontDescriptor[]> call() {
                                                       if (FileUtils.fileExists(path)) {
                                                           final FileStream stream = new FileStream(path, 3);

                                                           try {
                                                               // resolveClass rejects any class that fails
                                                               // isCacheClass with InvalidClassException. That is
                                                               // an IOException, so it is rethrown below as
                                                               // SerializationException, the cache file is deleted,
                                                               // and loading starts empty.
                                                               ObjectInputStream in = new ObjectInputStream(
                                                                       stream.toInputStream()) {
                                                                   @Override
                                                                   protected Class<?> resolveClass(ObjectStreamClass desc)
                                                                           throws IOException, ClassNotFoundException {
                                                                       if (!isCacheClass(desc.getName())) {
                                                                           throw new InvalidClassException(desc.getName(),
                                                                                   "Unexpected class in font cache");
                                                                       }
                                                                       return super.resolveClass(desc);
                                                                   }
                                                               };
                                                               // The cast is unchecked. Only a different top-level
                                                               // class shows up here as ClassCastException, which
                                                               // is also in the allowed list.
                                                               return (HashMap<String, FontDescriptor[]>) in.readObject();
                                                           } catch (IOException ex) {
                                                               throw new SerializationException(ex.getMessage());
                                                           } catch (ClassNotFoundException cfex) {
                                                               throw new SerializationException(cfex.getMessage());
                                                           } finally {
                                                               // The stream is disposed on success and on each
                                                               // rethrown failure.
                                                               stream.dispose();
                                                           }
                                                       } else {
                                                           return defaultHashMap;
                                                       }
                                                   }
                                               },
                cacheLoadAllowedExceptions,
                new ExceptionGuard.VoidAction() {
                    @Override
                    public void run() {
                        deleteFile(path);
                    }
                },
                defaultHashMap);
    }

    /**
     * Strips array prefixes before matching. For example "[I" becomes "I", a one-letter primitive
     * code, and is accepted. "[Ljava.lang.String;" becomes "Ljava.lang.String;" and then
     * "java.lang.String". Any class whose name starts with FontCache's own package plus a dot is
     * allowed through the prefix check.
     */
    private static boolean isCacheClass(String name) {
        String n = name;
        while (n.startsWith("[")) {
            n = n.substring(1);
        }
        if (n.length() == 1) {
            return true;
        }
        if (n.startsWith("L") && n.endsWith(";")) {
            n = n.substring(1, n.length() - 1);
        }
        String ownName = FontCache.class.getName();
        String ownPackage = ownName.substring(0, ownName.lastIndexOf('.') + 1);
        return n.equals("java.util.HashMap")
                || n.equals("java.lang.String")
                || n.equals("java.lang.Number")
                || n.equals("java.lang.Integer")
                || n.equals("java.lang.Long")
                || n.equals("java.lang.Short")
                || n.equals("java.lang.Byte")
                || n.equals("java.lang.Boolean")
                || n.equals("java.lang.Character")
                || n.equals("java.lang.Float")
                || n.equals("java.lang.Double")
                || n.equals("java.lang.Enum")
                || n.startsWith(ownPackage);
    }

    /**
     * Missing files are skipped, and delete failures of the allowed types are swallowed.
     */
    private static void deleteFile(final String path) {
        ExceptionGuard.runOrHandle(new ExceptionGuard.VoidAction() {
            @Override
            public void run() {
                if (FileUtils.fileExists(path)) {
                    FileUtils.delete(path);
                }
            }
        }, ExceptionGuard.allowedExceptions, null);
    }

    /**
     * fontStyles must be refilled by loadSystemFonts before the loop, because hasStyle reads it. A
     * descriptor is indexed if its family and style are available from system fonts or
     * tryInstallFont loads them. Otherwise it is deferred to resolveAliases.
     */
    private void rebuildFontIndex() {
        fontStyles.clear();
        loadSystemFonts();

        fontsByName.clear();

        List<FontDescriptor> unresolved = new List<FontDescriptor>();

        for (final Map.Entry<String, FontDescriptor[]> entry : fontsByFile.entrySet()) {
            for (FontDescriptor ff : entry.getValue()) {
                // The first descriptor seen wins for a repeated PostScript name. HashMap iteration
                // order is unspecified, so which file wins is not fixed.
                if (!fontsByName.containsKey(ff.getPostScriptName())) {
                    if (hasStyle(ff.getFamilyName(), ff.getFontStyle())
                            || tryInstallFont(entry.getKey(), ff.getFamilyName(), ff.getFontStyle())) {
                        fontsByName.addItem(ff.getPostScriptName(), ff);
                    } else {
                        unresolved.addItem(ff);
                    }
                }
            }
        }

        // Map unresolved fonts to loaded fonts of the same family
        resolveAliases(unresolved);
    }

    /**
     * For each unresolved descriptor, collects indexed descriptors of the same family with a
     * different style, counting only indexed styles 0 or 1. Example: unresolved style 2 in family
     * F, with F indexed at styles 1 and 0, maps to the style-0 descriptor under the unresolved
     * PostScript name.
     */
    private void resolveAliases(List<FontDescriptor> unresolved) {
        Dictionary.ValueCollection<FontDescriptor> loadedFonts = fontsByName.getValues();

        Dictionary<FontDescriptor, List<FontDescriptor>> aliases
                = new Dictionary<FontDescriptor, List<FontDescriptor>>();
        Iterator<FontDescriptor> loadedIterator = loadedFonts.iterator();
        try {
            while (loadedIterator.hasNext()) {
                final FontDescriptor loaded = loadedIterator.next();
                Iterator<FontDescriptor> unresolvedIterator = unresolved.iterator();
                try {
                    while (unresolvedIterator.hasNext()) {
                        final FontDescriptor ff = unresolvedIterator.next();
                        if (!StringExtensions.areEqual(loaded.getFamilyName(), ff.getFamilyName())
                                || ff.getFontStyle() == loaded.getFontStyle()
                                || loaded.getFontStyle() != 1
                                && loaded.getFontStyle() != 0) {
                            continue;
                        }

                        if (!aliases.containsKey(ff)) {
                            aliases.addItem(ff, new List<FontDescriptor>());
                        }

                        aliases.get_Item(ff).addItem(loaded);
                    }
                } finally {
                    if (ObjectExtensions.is(unresolvedIterator, IDisposable.class)) {
                        ((IDisposable) unresolvedIterator).dispose();
                    }
                }
            }
        } finally {
            if (ObjectExtensions.is(loadedIterator, IDisposable.class)) {
                ((IDisposable) loadedIterator).dispose();
            }
        }

        // New entries go into fontsByName only here, after the loop over its values view has
        // ended, so that view is never changed while it is being iterated.
        Iterator<KeyValuePair<FontDescriptor, List<FontDescriptor>>> aliasIterator = aliases.iterator();
        try {
            while (aliasIterator.hasNext()) {
                KeyValuePair<FontDescriptor, List<FontDescriptor>> pair = aliasIterator.next();
                FontDescriptor alias = null;
                FontDescriptor key = pair.getKey();
                List<FontDescriptor> loaded = pair.getValue();

                Iterator<FontDescriptor> iterator = loaded.iterator();
                try {
                    while (iterator.hasNext()) {
                        FontDescriptor descr = iterator.next();
                        if (descr.getFontStyle() == 0) {
                            alias = descr;
                            break;
                        }
                    }
                } finally {
                    if (ObjectExtensions.is(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // If no collected candidate has style 0, the first one collected is used instead.
                if (alias == null && loaded.size() > 0) {
                    alias = loaded.get_Item(0);
                }

                if (alias != null) {
                    fontsByName.addItem(key.getPostScriptName(), alias);
                }
            }
        } finally {
            if (ObjectExtensions.is(aliasIterator, IDisposable.class)) {
                ((IDisposable) aliasIterator).dispose();
            }
        }
    }

    /**
     * Returns true without copying when the loader already has the family with that style.
     * Otherwise it copies the file to the temp directory, loads it and searches again. A
     * RuntimeException leaves the result as whether that search succeeded, and allowed exceptions
     * return false.
     */
    private boolean tryInstallFont(final String filePath, final String family, final int style) {
        final Class<?>[] tryInstallAllowedExceptions = new Class<?>[ExceptionGuard.allowedExceptions.length + 1];

        tryInstallAllowedExceptions[0] = FileNotFoundException.class;
        System.arraycopy(ExceptionGuard.allowedExceptions,
                0,
                tryInstallAllowedExceptions,
                1,
                ExceptionGuard.allowedExceptions.length);

        return ExceptionGuard.callWithFallback(new ExceptionGuard.ResultProvider<Boolean>() {
                                                   @Override
                                                   public Boolean call() {
                                                       FontFamily2 ff = findFont(family, style);

                                                       if (ff == null) {
                                                           try {
                                                               // The fresh Guid prefix makes each copy's name
                                                               // distinct, so the exists check normally fails and
                                                               // the file is copied. Platform id 1 forces the copy
                                                               // regardless.
                                                               String fileName = StringExtensions.concat(
                                                                       Guid.newGuid(),
                                                                       PathResolver.toFileName(filePath));
                                                               String tempName = PathResolver.combine(tempFontDir,
                                                                       fileName);

                                                               if (!FileUtils.fileExists(tempName)
                                                                       || ResourceHelper.getPlatformId() == 1) {
                                                                   TraceWriter.writeText(
                                                                           StringExtensions.concat(
                                                                                   "TryInstallFontFile: " +
                                                                                   "font file: ",
                                                                                   filePath));
                                                                   FileUtils.copyFile(filePath, tempName, true);
                                                               }

                                                               fontSources.loadFontFile(tempName);
                                                               ff = findFont(family, style);
                                                           } catch (RuntimeException ex) {
                                                               // do nothing
                                                           }
                                                       }

                                                       return ff != null;
                                                   }
                                               },
                tryInstallAllowedExceptions,
                new ExceptionGuard.VoidAction() {
                    @Override
                    public void run() {
                        /* do nothing */
                    }
                },
                false);
    }

    /**
     * Returns the first family, in loader order, whose name matches and that has the style. A
     * family listed in failedFonts is rejected for every style.
     */
    private FontFamily2 findFont(String family, int style) {
        FontFamily2 ff = null;
        FontFamily2[] families = (FontFamily2[]) fontSources.getFamilies();
        for (int classNamesCounter = 0; classNamesCounter < families.length; classNamesCounter++) {
            FontFamily2 fam = families[classNamesCounter];
            if (fam != null
                    && StringExtensions.areEqual(fam.getName3(), family)
                    && fam.hasGlyph(GeometryConverter.intValue(style))
                    && !failedFonts.containsKey(family)) {
                ff = fam;
                break;
            }

        }

        return ff;
    }

    /**
     * On platform id 1 the whole loader is disposed and replaced, so only what addPrivateFont
     * loads next is available. Elsewhere findFontByFamily ignores style, so a family already
     * present is returned without calling addPrivateFont, and the final name and style check
     * decides the result.
     */
    private FontFamily2 loadFont(String family, int style) {
        FontFamily2 ff;
        boolean isMacOs = ResourceHelper.getPlatformId() == 1;
        if (isMacOs) {
            fontSources.dispose();
            fontSources = new FontLoader();
            ff = null;
        } else {
            ff = findFontByFamily(family);
        }
        if (ff == null) {
            addPrivateFont(family, style);
            ff = findFontByFamily(family);
        }

        return ff != null && StringExtensions.areEqual(ff.getName3(), family) && ff.hasGlyph(style) ? ff : null;
    }

    /**
     * Matches on name only. The first matching family in loader order is returned, or null.
     */
    private FontFamily2 findFontByFamily(String family) {
        FontFamily2[] families = fontSources.getFamilies();
        FontFamily2 ff = null;
        for (int classNamesCounter = 0; classNamesCounter < families.length; classNamesCounter++) {
            FontFamily2 fam = families[classNamesCounter];
            if (fam != null && StringExtensions.areEqual(fam.getName3(), family)) {
                ff = fam;
                break;
            }

        }
        return ff;
    }

    /**
     * Every cached file with a descriptor in the family is copied to a new unique temp name.
     * Outside platform id 1 each copy is loaded at once, so a file with several matching
     * descriptors is copied and loaded once per descriptor.
     */
    private void addPrivateFont(String family, int style) {
        final boolean isMacOs = ResourceHelper.getPlatformId() == 1;
        final HashMap<String, FontDescriptor[]> localFontsByFile = fontsByFile;
        final Dictionary<String, Integer> fontsToLoad = new Dictionary<String, Integer>();
        for (Map.Entry<String, FontDescriptor[]> entry : localFontsByFile.entrySet()) {
            final FontDescriptor[] localFontDescriptors = entry.getValue();
            final String localFilePath = entry.getKey();
            for (FontDescriptor fontDescriptor : localFontDescriptors) {
                if (StringExtensions.areEqual(fontDescriptor.getFamilyName(), family)) {
                    final String fileName = StringExtensions.concat(
                            Guid.newGuid(),
                            PathResolver.toFileName(localFilePath));
                    final String tempName = PathResolver.combine(tempFontDir, fileName);
                    if (!FileUtils.fileExists(tempName) || ResourceHelper.getPlatformId() == 1) {
                        TraceWriter.writeText(StringExtensions.concat("AddPrivateFont: font file: ", localFilePath));
                        FileUtils.copyFile(localFilePath, tempName, true);
                    }

                    if (isMacOs) {
                        // Every collected file is paired with its own style, so the loop below
                        // can pick the file that matches the requested style.
                        fontsToLoad.addItem(tempName, fontDescriptor.getFontStyle());
                    } else {
                        fontSources.loadFontFile(tempName);
                    }
                }
            }
        }

        // Font file loading for MacOS: the first file with the requested style, else the last one collected
        if (isMacOs) {
            // fileName holds the last key visited. Example, in iteration order: A with style 0 and
            // B with style 2. A request for style 2 stops at B and loads it. A request for style 1
            // ends the loop on B, and the check below loads B.
            boolean loadedFont = false;
            String fileName = StringExtensions.EMPTY_STRING;
            Iterator<KeyValuePair<String, Integer>> iterator = fontsToLoad.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, Integer> key = iterator.next();
                    fileName = key.getKey();
                    Integer value = key.getValue();
                    // Comparing an int with an Integer unboxes the Integer, so this compares
                    // numbers, not references.
                    if (style == value) {
                        fontSources.loadFontFile(key.getKey());
                        loadedFont = true;
                        break;
                    }
                }
            } finally {
                if (ObjectExtensions.is(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            if (!loadedFont && FileUtils.fileExists(fileName)) {
                fontSources.loadFontFile(fileName);
            }
        }

    }

    /**
     * Registers each of the six style values a family has glyphs for. A RuntimeException stops the
     * scan and keeps the styles registered so far, and the holder is disposed in every case.
     */
    private void loadSystemFonts() {
        DefaultFontHolder fontHolder = new DefaultFontHolder();
        try {
            FontFamily2[] families = fontHolder.getFamilies();

            for (int familiesCounter = 0; familiesCounter < families.length; familiesCounter++) {
                FontFamily2 fontFamily2 = families[familiesCounter];
                if (fontFamily2.hasGlyph(0)) {
                    registerStyle(fontFamily2.getName3(), 0);
                }

                if (fontFamily2.hasGlyph(1)) {
                    registerStyle(fontFamily2.getName3(), 1);
                }

                if (fontFamily2.hasGlyph(2)) {
                    registerStyle(fontFamily2.getName3(), 2);
                }

                if (fontFamily2.hasGlyph(3)) {
                    registerStyle(fontFamily2.getName3(), 3);
                }

                if (fontFamily2.hasGlyph(8)) {
                    registerStyle(fontFamily2.getName3(), 8);
                }

                if (fontFamily2.hasGlyph(4)) {
                    registerStyle(fontFamily2.getName3(), 4);
                }

            }
        } catch (RuntimeException ex) {
            // do nothing
        } finally {
            fontHolder.dispose();
        }
    }

    /**
     * Calling it again with the same family and style adds no duplicate.
     */
    private void registerStyle(String family, int style) {
        if (!fontStyles.containsKey(family)) {
            fontStyles.addItem(family, new List<Integer>());
        }

        if (!fontStyles.get_Item(family).containsItem(style)) {
            fontStyles.get_Item(family).addItem(style);
        }
    }

    /**
     * Returns false for a family that was never registered, without creating an entry.
     */
    private boolean hasStyle(String family, int style) {
        return fontStyles.containsKey(family) && fontStyles.get_Item(family).containsItem(style);
    }

    /**
     * Writes the whole fontsByFile map. close flushes the object stream before dispose releases
     * the file. If neither path can be opened, nothing is written and the files are parsed again
     * on the next load.
     */
    private void saveCache() {
        FileStream fs = null;

        // First try to write to the user specific cache path
        // then if that folder could not be utilized, write to a shared location
        fs = ExceptionGuard.callWithFallback(new ExceptionGuard.ResultProvider<FileStream>() {
            @Override
            public FileStream call() {
                return new FileStream(userCachePath, 4, 3);
            }
        }, ExceptionGuard.allowedExceptions, null, null);

        if (fs == null) {
            fs = ExceptionGuard.callWithFallback(new ExceptionGuard.ResultProvider<FileStream>() {
                @Override
                public FileStream call() {
                    return new FileStream(sharedCachePath, 4, 3);
                }
            }, ExceptionGuard.allowedExceptions, null, null);
        }

        if (fs != null) {
            try {
                ObjectOutputStream out = new ObjectOutputStream(fs.toOutputStream());
                out.writeObject(fontsByFile);
                out.close();
            } catch (IOException e) {
                // The IOException is rethrown as the library's IOException, and the finally block
                // still disposes the stream.
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
            } finally {
                fs.dispose();
            }
        }


    }

    /**
     * Recurses into subdirectories. Extensions are lowercased before comparison, so ".TTF" matches
     * too. An allowed exception in one directory stops only that directory's scan, and files
     * already added stay in the list.
     */
    private static void collectFontFiles(final String dir, final List<String> fontFiles) {
        if (!DirectoryUtils.exists(dir)) {
            return;
        }

        ExceptionGuard.runOrHandle(new ExceptionGuard.VoidAction() {
            @Override
            public void run() {
                // Get all the files whose extension correspond to a font file 
                // then add to a list of strings (font files)
                final DirectoryInfo directoryInfo = new DirectoryInfo(dir);
                FileInfo[] files = directoryInfo.getFiles();

                for (FileInfo file : files) {
                    String ext = file.getExtension().toLowerCase();
                    if (ext.equals(".ttf") || ext.equals(".otf") || ext.equals(".ttc")) {
                        fontFiles.addItem(file.getFullName());
                    }
                }

                // Recursively search subdirectories for font files
                DirectoryInfo[] subDirectories = directoryInfo.getDirectories();
                for (DirectoryInfo subDirInfo : subDirectories) {
                    collectFontFiles(subDirInfo.getFullName(), fontFiles);
                }

            }
        }, ExceptionGuard.allowedExceptions, null);
    }

    /**
     * Disposes the loader after the base class cleanup. The temp copies and cache files on disk
     * are left in place.
     */
    @Override
    protected void releaseManagedResources() {
        super.releaseManagedResources();
        fontSources.dispose();
    }
}
