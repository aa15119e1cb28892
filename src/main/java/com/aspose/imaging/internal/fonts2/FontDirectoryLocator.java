/*
 * Supplies the directories to search for fonts, chosen by the platform id from ResourceHelper,
 * along with a fixed primary family name. For platform 1 the list comes from scanning a fixed set
 * of candidate directories once, and the result is kept in a static field shared by every
 * instance. Platforms 0 and 2 each get a single directory, and any other id throws.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.fonts.FontDirectories;
import com.aspose.imaging.internal.raster.ResourceHelper;
import com.aspose.imaging.system.collections.Generic.List;

class FontDirectoryLocator implements FontNameProvider
{
    /**
     * Stays null until the first platform-1 call to getAliases; after that, every such call
     * returns this same array.
     */
    private static String[] cachedDirectories;

    @Override
    public final String[] getAliases()
    {
        switch (ResourceHelper.getPlatformId())
        {
            case 0:
                return new String[] { ResourceHelper.getFontsDirectory() };
            case 1:
                if (cachedDirectories == null)
                {
                        scanFontDirectories();
                }

                return cachedDirectories;
            case 2:
                return new String[] { "/Library/Fonts" };
            default:
                throw new InvalidOperationException("Unknown operating system.");
        }
    }

    @Override
    public final String getPrimaryName()
    {
        return "Times New Roman";
    }

    private static void scanFontDirectories()
    {
        String[] rawFontDirectories = new String[]
                {
                        "/usr/share/fonts",
                        expandHomePath("~/.config/.fonts"),
                        expandHomePath("~/.fonts"),
                        "/usr/local/share/fonts",
                        "/usr/X11R6/lib/X11/fonts"
                };

        // 15 is only the starting capacity, and the list grows as directories are added.
        List<String> fontDirectories = new List<String>(15);

        for (String directory : rawFontDirectories)
        {
            if (DirectoryUtils.exists(directory))
            {
                fontDirectories.addItem(directory);
            }
        }

        // Candidates that exist are listed first, then the full candidate list and the found list
        // are handed to FontDirectories before the result is cached.
        FontDirectories.collectFontDirectories(rawFontDirectories, fontDirectories);
        cachedDirectories = fontDirectories.toArray(new String[0]);
    }

    /**
     * Replaces a leading ~ with the user.home property, or with the HOME variable when that
     * property is empty, and returns the path unchanged if neither is set; for example, home /h
     * turns ~/.fonts into /h/.fonts.
     */
    private static String expandHomePath(String path)
    {
        if (path.isEmpty())
        {
            return path;
        }

        if (path.charAt(0) != '~')
        {
            return path;
        }

        String home = System.getProperty("user.home");
        if (home == null || home.isEmpty())
        {
            home = System.getenv("HOME");
            if (home == null || home.isEmpty())
            {
                return path;
            }
        }

        return home + path.substring(1);
    }
}
