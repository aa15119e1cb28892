/*
 * Process-wide font configuration: one shared instance holds a list of font folders and a
 * subfolder flag, and lazily turns them into a FontRegistry by scanning every file beneath those
 * folders. Changing the folders drops both the registry and the cached last-resort font, so the
 * next lookup rebuilds from the new list. Registry creation uses double-checked locking on a
 * private lock. Lookups delegate to the registry, and findAny adds a separate scan of the default
 * system folders when the configured folders yield no font at all.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.common.DefaultFontFolders;
import com.aspose.imaging.internal.common.FontConfigMode;
import com.aspose.imaging.internal.common.MapFactory;
import com.aspose.imaging.internal.common.StringHelper;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.SystemFonts;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class FontConfigurationRoot extends FontResolver {

    /**
     * Guards folders, subfolders and registry replacement; setFolders, buildRegistry and
     * getRegistry all take it.
     */
    private final Object lock = new Object();

    private String[] folders;

    private boolean subfolders;

    private FontFace defaultFont;

    private FontRegistry registry;

    private static final FontConfigurationRoot instance = new FontConfigurationRoot();

    private FontConfigurationRoot() {
        // Any RuntimeException while reading the default folders is swallowed so creating the
        // singleton never fails; the fields then keep their initial values.
        try {
            resetToDefaults();
        } catch (RuntimeException unused) {
        }
    }

    public final void addFolder(String folder) {

        // Replaces the whole folder list with this single folder and turns subfolder scanning off;
        // it does not append to the existing list.
        setFolders(new String[] { folder }, false);
    }

    public final void setFolders(String[] value, boolean includeSubfolders){

        if (value == null)
            throw new ArgumentNullException("fontsFolders");

        // Clearing registry and defaultFont in the same locked block makes the next getRegistry or
        // findAny rebuild from the new folders instead of serving fonts from the old ones.
        synchronized (lock) {
            folders = value;
            subfolders = includeSubfolders;
            registry = null;
            defaultFont = null;
        }
    }

    public final String[] getFolders() {

        // Returns a copy so callers cannot alter the configured array.
        return folders.clone();
    }

    public final void resetToDefaults() {

        this.setFolders(DefaultFontFolders.getInstance().getFolders(), true);
    }

    @Override
    public FontFace findByName(String name, int size) {

        return this.getRegistry().findFont(name, size);
    }

    @Override
    public FontFaceInfo findFamily(String familyName) {

        return this.getRegistry().getFamily(familyName);
    }

    @Override
    public FontFace findBySize(int size) {

        return this.getRegistry().findDefaultFont(size);
    }

    @Override
    public FontFace findAny() {

        FontFace result = this.getRegistry().findAnyFont();
        // Reached only when the configured folders give no font; a fallback from the default
        // folders is then reused or computed.
        if (result == null) {
            //Last resort, some methods fail if *any* font is not found.
            //To do that, scan the default system dirs and get any font from there
            if (defaultFont == null) {
                // This registry is built only for this search and is not stored; only the font it
                // yields is kept.
                FontRegistry defaults = buildRegistry(DefaultFontFolders.getInstance().getFolders(), true);
                // Tries the DEFAULT_FAMILY family first, then the family of the platform's default
                // font.
                result = defaults.findDefaultFont(0);
                if (result == null) {
                    result = defaults
                            .findFont(SystemFonts.getDefaultFont().getFontFamily().getName(), 0);
                }
                // A null result is stored as null too, so the default-folder scan repeats on every
                // later call until it finds a font.
                this.defaultFont = result;
            } else {
                result = this.defaultFont;
            }
        }
        return result;
    }

    public FontRegistry getRegistry() {

        FontRegistry r = registry;
        // The unlocked read lets callers reuse a built registry without locking; the second check
        // under the lock ensures only one thread builds it.
        if (r == null) {
            synchronized (lock) {
                r = registry;
                if (r == null) {
                    r = buildRegistry();
                    registry = r;
                }
            }
        }

        return r;
    }

    private FontRegistry buildRegistry() {

        String[] dirs;
        boolean subfolders;
        // Folder list and flag are read together under the lock so a concurrent setFolders cannot
        // pair one call's folders with another call's flag.
        synchronized (lock) {
            dirs = this.getFolders();
            subfolders = this.subfolders;
        }

        return buildRegistry(dirs, subfolders);
    }

    private FontRegistry buildRegistry(String[] dirs, boolean subfolders) {

        // Keyed by file path, so a file reached through overlapping folders is registered only
        // once.
        IndexMap registeredFiles = MapFactory.newFileMap();
        for (String folder : dirs) {
            // Null or empty entries in the folder list are skipped.
            if (StringHelper.isNotNullOrEmpty(folder)) {
                scanFolder(folder, subfolders, registeredFiles);

                //If this is the default config then cache the results
                if (FontConfigMode.getMode() == 0) {
                    String[] defDirs = DefaultFontFolders.getInstance().getFolders();

                    for (String defDir : defDirs) {
                        // When the scanned folder equals one of the default folders, the whole map
                        // gathered so far is passed to cacheFiles, including files from earlier
                        // folders in the list; this happens only when FontConfigMode reports 0.
                        if (StringUtils2.areEqual(defDir, folder)) {
                            DefaultFontFolders.getInstance().cacheFiles(registeredFiles);
                            break;
                        }
                    }
                }
            }
        }

        // Every scanned file becomes a FontFileSource regardless of extension; FontRegistry later
        // decides which files hold readable fonts.
        List<FontFileSource> fonts = new List<>();
        Iterator iterator = registeredFiles.getKeys().iterator();

        try {
            while (iterator.hasNext()) {
                String file = (String) iterator.next();
                fonts.addItem(new FontFileSource(file));
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return new FontRegistry(fonts.toArray(new FontFileSource[0]));
    }

    private static void scanFolder(String folder, boolean subfolders, IndexMap files) {

        // A RuntimeException silently ends the scan of this folder; files already put stay in the
        // map, and the caller still scans sibling folders.
        try {
            for (String file : DirectoryUtils.getFiles(folder)) {
                files.put(file, file);
            }

            if (subfolders) {
                for (String subfolder : DirectoryUtils.getDirectories(folder)) {
                    // Passing true keeps the recursion going through every nested level.
                    scanFolder(subfolder, true, files);
                }
            }
        } catch (RuntimeException ex) {
        }
    }

    public static FontConfigurationRoot getInstance() {

        return instance;
    }
}
