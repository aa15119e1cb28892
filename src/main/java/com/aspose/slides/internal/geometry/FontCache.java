package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fonts.FolderFontLoader;
import com.aspose.slides.internal.fonts.FontFace;
import com.aspose.slides.internal.font.FontLoader;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Represents a font cache. This class cannot be inherited.
 */
public final class FontCache {
    /**
     * Lazily created singleton; the field is read outside the lock, so every caller shares one
     * cache and its sources.
     */
    private static FontCache instance;
    private static final Object LOCK = new Object();

    public static FontCache getInstance() {
        // Double-checked creation: the second test inside the lock keeps two racing threads from
        // each building a cache.
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new FontCache();
                }
            }
        }

        return instance;
    }

    private List<FontSource> sources;
    private List<FontFace> fonts;

    private FontCache() {
        this.sources = new List<FontSource>();
        this.fonts = new List<FontFace>();
    }

    /// <summary>
    /// Adds source directory with fonts to the cache
    /// </summary>
    public final void addFolder(String folder) {
        // A missing folder is not an error for the caller: the exception is only handed to
        // ignoreException and nothing is added.
        if (!com.aspose.slides.internal.io.Directories.directoryExists(folder)) {
            CommonUtils.ignoreException(new ArgumentException(StringUtil.concat("Source directory must exist: ", folder)));
            return;
        }

        addSource(new FolderFontLoader(folder));
    }

    /// <summary>
    /// Adds new font loading source to the cache
    /// </summary>
    public final void addSource(FontLoader source) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        // Sources are searched in insertion order, so the first added source wins when several
        // hold the same name.
        this.sources.addItem(new FontSource(source));
    }

    /// <summary>
    /// Adds private font to the cache
    /// </summary>
    public final void addFont(FontFace font) {
        if (font == null) {
            throw new ArgumentNullException("font");
        }

        this.fonts.addItem(font);
    }

    /// <summary>
    /// Removes all fonts and sources list's from the cache
    /// </summary>
    public final void clear() {
        this.sources.clear();
        this.fonts.clear();
    }

    /// <summary>
    /// Returns true if the cache contains whatever source
    /// </summary>
    public final boolean hasSources() {
        return this.sources.size() > 0;
    }

    /// <summary>
    /// Returns true if the cache contains whatever font
    /// </summary>
    public final boolean hasFonts() {
        return this.fonts.size() > 0;
    }

    /**
     * Finds a font with specified family/bold/italic combination
     *
     * @param family
     * @param bold
     * @param italic
     *
     * @return Requested glyph font or null if failed
     */
    final FontFace findFont(String family, boolean bold, boolean italic) {
        // without any source, fall back to the system fonts folder
        if (this.sources.size() == 0) {
            // Only runs while the list is empty; if the system fonts folder does not exist,
            // nothing is added and this is tried again on every lookup.
            addFolder(com.aspose.slides.internal.io.Paths.combine(com.aspose.slides.internal.io.Directories.getFolder(Environment.getSpecialFolder(37)).getPath(), "Fonts"));
        }

        // Lookup name is the family plus optional " Bold" and " Italic" suffixes, e.g. "Arial",
        // true, false gives "Arial Bold".
        String name = StringUtil.format("{0}{1}{2}", family, bold ? " Bold" : StringUtil.EMPTY, italic ? " Italic" : StringUtil.EMPTY);

        FontFace font = null;

        Iterator sourceIterator = this.sources.iterator();
        try {
            while (sourceIterator.hasNext()) {
                font = ((FontSource) sourceIterator.next()).findFont(name);

                if (font != null) {
                    break;
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(sourceIterator, IDisposable.class)) {
                ((IDisposable) sourceIterator).dispose();
            }
        }

        // Fonts added with addFont are consulted only after every source fails, and matched on
        // family name ignoring case.
        if (font == null) {
            Iterator fontIterator = this.fonts.iterator();
            try {
                while (fontIterator.hasNext()) {
                    FontFace list = (FontFace) fontIterator.next();
                    if (StringUtil.equalsIgnoreCase(StringUtil.toLowerCase(list.getFamilyName()), StringUtil.toLowerCase(name))) {
                        return list;
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(fontIterator, IDisposable.class)) {
                    ((IDisposable) fontIterator).dispose();
                }
            }
        }

        // Last resort: any source's "Arial"; the result is still null when no source has it.
        if (font == null) {
            Iterator fallbackIterator = this.sources.iterator();
            try {
                while (fallbackIterator.hasNext()) {
                    font = ((FontSource) fallbackIterator.next()).findFont("Arial");

                    if (font != null) {
                        break;
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(fallbackIterator, IDisposable.class)) {
                    ((IDisposable) fallbackIterator).dispose();
                }
            }
        }

        return font;
    }
}
