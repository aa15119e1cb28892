/*
 * Finds fonts by name. Folder settings and substitutions feed a lazily built FontManager whose
 * sources are the substitutions followed by every file found in the folders. Changing the folders
 * or adding a substitution drops the cached manager, so the next lookup rebuilds it. loadFont and
 * loadDefaultFont query the manager directly, while getDefaultFont switches to the system folders
 * for a fallback when the configured ones yield no font.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.graphics.FontEnvironment;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.ResourceHelper;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds fonts in configured folders plus substitutions, caching the lookup until the folder
 * settings or the substitutions change.
 */
public class FontFactory extends FontProvider
{
    /**
     * Supplies the system font folders and the primary family name that reset applies.
     */
    private final FontNameProvider nameProvider;
    private final List<FontSubstitution> substitutions = new ArrayList<FontSubstitution>();
    private String defaultFamily;
    /**
     * The no-argument constructor sets this to true, and the copy constructor copies it.
     * FontFactory(FontNameProvider) alone leaves it false.
     */
    private boolean fallbackEnabled;
    /**
     * Guards the folder list, the subfolder flag, the cached manager and the cached default font,
     * so a cache build reads a matching folder list and flag.
     */
    private final Object lock = new Object();
    private String[] fontsFolders;
    private boolean searchSubfolders;
    /**
     * The fallback found by getDefaultFont; setFontsFolders clears it.
     */
    private ViewSettings defaultFont;
    private FontManager fontCache;

    public FontFactory()
    {
        this(new FontDirectoryLocator());
        // This is set after the delegating call; reset inside that call does not read this flag.
        this.fallbackEnabled = true;
    }

    public FontFactory(FontNameProvider nameProvider)
    {
        this.nameProvider = nameProvider;

        try
        {
            // A failure from the name provider is swallowed, leaving whatever state reset reached
            // before it threw.
            this.reset();
        }
        catch (RuntimeException ex)
        {
        }
    }

    public FontFactory(FontFactory factory)
    {
        this(factory.nameProvider);

        // Folders are copied with subfolder search on, whatever the source factory's flag;
        // substitutions are not copied.
        setFontsFolders(factory.getFontsFolders(), true);
        defaultFamily = factory.defaultFamily;
        fallbackEnabled = factory.fallbackEnabled;
    }

    public String getDefaultFamily()
    {
        return defaultFamily;
    }

    public void setDefaultFamily(String value)
    {
        defaultFamily = value;
    }

    public final String[] getSystemFolders()
    {
        return nameProvider.getAliases();
    }

    public void setFontsFolder(String value)
    {
        this.setFontsFolders(new String[] {value}, false);
    }

    public void setFontsFolders(String[] fontsFolders, boolean searchSubfolders)
    {
        if (fontsFolders == null)
        {
            throw new ArgumentNullException("fontsFolders");
        }

        // The folders, the flag and both caches change together, so a concurrent buildFontCache
        // never sees a half-updated configuration.
        synchronized (lock)
        {
            this.fontsFolders = fontsFolders;
            this.searchSubfolders = searchSubfolders;
            fontCache = null;
            defaultFont = null;
        }
    }

    public String[] getFontsFolders()
    {
        // Returns a copy, so callers cannot change the array the cache is built from.
        return fontsFolders.clone();
    }

    public void reset()
    {
        // Restores the provider's system folders with subfolder search, which also drops the
        // cache, then removes every substitution and resets the default family.
        setFontsFolders(nameProvider.getAliases(), true);
        substitutions.clear();
        defaultFamily = nameProvider.getPrimaryName();
    }

    /**
     * Loads specified font.
     *
     * @param name 	   the font name
     * @param style	     the font style
     * @return A font found for the specified name. Null - if not found.
     */
    @Override
    public ViewSettings loadFont(String name, int style)
    {
        return getFontCache().getFont(name, style, fallbackEnabled);
    }

    /**
     * Add font substitution.
     *
     * @param name	Name of the font
     * @param substitute	Substitute font name
     */
    public void addSubstitution(String name, String substitute)
    {
        synchronized (lock)
        {
            // A name already present, compared after normalization, is ignored, so the first
            // substitute added for a name wins.
            if (findSubstitution(name) != null)
            {
                return;
            }

            FontSubstitution substitution = new FontSubstitution();
            substitution.setSubstitute(substitute);
            substitution.setKey(StringUtils2.normalize(name));
            substitutions.add(substitution);
            // Substitutions are sources of the cached manager, so it must be rebuilt.
            fontCache = null;
        }
    }

    /**
     * Finds the substitution for the given font.
     *
     * @param name	Font name
     * @return Substitution for the specified font
     */
    public FontSubstitution findSubstitution(String name)
    {
        // Keys were normalized when added, so the lookup name is normalized the same way; the
        // first match in insertion order is returned.
        String key = StringUtils2.normalize(name);
        for (FontSubstitution substitution : substitutions)
        {
            if (StringUtils2.areEqual(substitution.getKey(), key))
            {
                return substitution;
            }
        }

        return null;
    }

    @Override
    ViewSettings loadDefaultFont(int style)
    {
        return getFontCache().getFont(defaultFamily, style, fallbackEnabled);
    }

    @Override
    public ViewSettings getDefaultFont()
    {
        // The fallback below runs only when the current manager yields no font.
        ViewSettings font = getFontCache().getAnyFont();
        if (font == null)
        {
            // The fallback is kept in defaultFont so later calls skip the folder switch until
            // setFontsFolders clears it.
            if (defaultFont == null)
            {
                // Temporarily switch to the system folders to find a fallback, then restore the configured folders
                String[] fontsFolders = this.fontsFolders;
                boolean searchSubfolders = this.searchSubfolders;
                List<FontSubstitution> savedSubstitutions = new ArrayList<FontSubstitution>(substitutions);
                String savedDefaultFamily = this.defaultFamily;

                // reset points the factory at the system folders and the primary family, so
                // loadDefaultFont searches there; if that fails, the environment's default family
                // name is tried.
                this.reset();
                defaultFont = loadDefaultFont(0);

                if (defaultFont == null)
                {
                    defaultFont = getFontCache().getFont(FontEnvironment.getInstance().getDefaultFamily().getName(), 0, this.fallbackEnabled);
                }

                // Held here because setFontsFolders below sets defaultFont to null.
                ViewSettings result = defaultFont;

                substitutions.clear();
                substitutions.addAll(savedSubstitutions);
                this.defaultFamily = savedDefaultFamily;
                // Restores the configured folders, which also drops the cache built from the
                // system folders above.
                this.setFontsFolders(fontsFolders, searchSubfolders);

                defaultFont = result;
                font = defaultFont;
            }
            else
            {
                font = defaultFont;
            }
        }

        return font;
    }

    private FontManager getFontCache()
    {
        // Building under the lock keeps two threads from both building; the field is returned
        // after the lock is released.
        synchronized (lock)
        {
            if (fontCache == null)
            {
                fontCache = buildFontCache();
            }
        }

        return fontCache;
    }

    private FontManager buildFontCache()
    {
        String[] fontsFolders;
        boolean searchSubfolders;

        synchronized (lock)
        {
            // getFontsFolders returns a copy, so the loop below works on a snapshot.
            fontsFolders = this.getFontsFolders();
            searchSubfolders = this.searchSubfolders;
        }

        // Keyed by full file name, so a file reached through overlapping folders is added once.
        IGenericDictionary<String, String> dictionary = new Dictionary<String, String>();
        for (String value : fontsFolders)
        {
            if (StringHelper.hasText(value))
            {
                collectFontNames(value, searchSubfolders, dictionary);
                // On platform id 0, a folder equal to one of the provider's aliases also pulls in
                // ResourceHelper's system font list.
                if (ResourceHelper.getPlatformId() == 0)
                {
                    String[] aliases = this.nameProvider.getAliases();
                    for (String alias : aliases)
                    {
                        if (StringUtils2.areEqual(alias, value))
                        {
                            ResourceHelper.addSystemFonts(dictionary);
                            break;
                        }
                    }
                }
            }
        }

        final com.aspose.imaging.system.collections.Generic.List<FontSource2> sources = new com.aspose.imaging.system.collections.Generic.List<FontSource2>();
        // Substitutions come before the files in the source array handed to FontManager.
        for (FontSubstitution substitution : substitutions)
        {
            sources.addItem(substitution);
        }

        for (String fileName : dictionary.getKeys())
        {
            sources.addItem(new FileFontSource(fileName));
        }

        return new FontManager(sources.toArray(new FontSource2[0]));
    }

    /**
     * Adds every file in the folder to the set, and with searchSubfolders every file below it too.
     * A RuntimeException, such as from an unreadable folder, silently ends the walk of the folder
     * where it happens.
     */
    private static void collectFontNames(String path, boolean searchSubfolders, IGenericDictionary<String, String> set)
    {
        try
        {
            for (String fileName : DirectoryUtils.getFiles(path))
            {
                set.set_Item(fileName, fileName);
            }

            if (searchSubfolders)
            {
                for (String folder : DirectoryUtils.getDirectories(path))
                {
                    collectFontNames(folder, true, set);
                }
            }
        }
        catch (RuntimeException e)
        {
        }
    }

    /**
     * Created at class initialization by the no-argument constructor, so it starts with the
     * provider's system folders and has fallback enabled.
     */
    private static final FontFactory INSTANCE = new FontFactory();

    public static FontFactory getInstance()
    {
        return INSTANCE;
    }

    public final List<FontSubstitution> getSubstitutions()
    {
        // Returns the live list; changing it through this reference does not drop the cached
        // manager.
        return substitutions;
    }

    public final boolean isFallbackEnabled()
    {
        return fallbackEnabled;
    }

    public final void setFallbackEnabled(boolean fallbackEnabled)
    {
        this.fallbackEnabled = fallbackEnabled;
    }
}
