/*
 * Discovers font folders by running the fc-list tool found on PATH, asking it for file names only,
 * and reducing the listed .otf, .ttf and .ttc files to their readable parent folders. Parents are
 * gathered in a sorted map so duplicates collapse. A second pass then drops folders nested under
 * one already kept, and any folder starting with an excluded prefix, before appending the rest to
 * the caller's list. Nothing is thrown: a missing tool returns quietly and any failure is only
 * traced.
 */
package com.aspose.imaging.internal.fonts;

import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.collections.Generic.List;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The native font directory collector.
 */
public final class FontDirectories
{
    /**
     * Private, because the class only offers a static method.
     */
    private FontDirectories()
    {
    }

    /**
     * Collect a unique list of font folders.
     *
     * @param excludedPaths The list of excluded font paths.
     * @param directories   The unique list of font directories.
     */
    public static void collectFontDirectories(String[] excludedPaths, List<String> directories)
    {
        // Without fc-list on PATH there is nothing to parse, so the caller's list is left
        // unchanged.
        final String fcList = findFcList();

        if (fcList == null)
        {
            return;
        }

        try
        {
            final String homeExpanded = System.getProperty("user.home");
            // The arguments ':' and 'file' make fc-list match every font and print only its file
            // element, one font per line.
            final ProcessBuilder processBuilder = new ProcessBuilder(fcList, ":", "file");
            final Process process = processBuilder.start();
            final InputStream input = process.getInputStream();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(input));

            String temp = reader.readLine();
            // A TreeMap both removes duplicate parents and yields them in sorted order, which the
            // nesting check below depends on.
            final Map<String, String> uniqueDirs = new TreeMap<>();

            while (temp != null)
            {
                if (temp.contains(".otf") || temp.contains(".ttf") || temp.contains(".ttc"))
                {
                    // Expand the home folder first so the separator index matches the final string.
                    if (temp.startsWith("~"))
                    {
                        // String.replace substitutes every '~' in the line, not only the leading
                        // one.
                        temp = temp.replace("~", homeExpanded);
                    }

                    // The file name ends at the last colon. Without one, the last two characters
                    // are dropped, so a 14-character line keeps its first 12.
                    int fileNameEnd = temp.lastIndexOf(':');

                    if (fileNameEnd == -1)
                    {
                        fileNameEnd = temp.length() - 2;
                    }

                    final File file = new File(temp.substring(0, fileNameEnd));

                    if (file.exists() && file.isFile() && file.canRead())
                    {
                        final String parent = file.getParent();
                        uniqueDirs.put(parent, parent);
                    } else
                    {
                        TraceWriter.writeMessage("Does not exists or have no access to font: " + file.getPath());
                    }
                }
                temp = reader.readLine();
            }

            // Waiting only after reading to end of stream keeps fc-list from blocking on a full
            // output pipe.
            process.waitFor();

            String lastUniquePath = null;
            final Iterator<String> iterator = uniqueDirs.keySet().iterator();

            while (iterator.hasNext())
            {
                final String uniquePath = iterator.next();

                // Sorted order means a folder that lies under the previously kept folder is
                // treated as nested in it and skipped, e.g. "/a/fonts/x" after "/a/fonts".
                if (lastUniquePath != null && uniquePath.startsWith(lastUniquePath + File.separator))
                {
                    continue;
                }

                // The folder becomes the nesting reference even if it is excluded below, so its
                // subfolders are skipped as well.
                lastUniquePath = uniquePath;

                String path = uniquePath;

                if (path.startsWith("~"))
                {
                    path = path.replace("~", homeExpanded);
                }

                // Exclude paths from the list.
                for (final String notAllowedPath : excludedPaths)
                {
                    if (path.startsWith(notAllowedPath))
                    {
                        path = null;
                        break;
                    }
                }

                if (path != null)
                {
                    // Appended without checking what directories already held before this call.
                    directories.add(path);
                }
            }
        }
        catch (Exception exception)
        {
            TraceWriter.writeMessage("Error during the font directory collecting: " + exception.getMessage());
        }
    }

    private static String findFcList()
    {
        // Each PATH entry is probed in order and the first existing fc-list wins; only existence
        // is checked, not whether it can be run.
        for (final String val : System.getenv("PATH").split(File.pathSeparator))
        {
            final File file = new File(val + File.separator + "fc-list");

            if (file.exists())
            {
                return file.getAbsolutePath();
            }

        }
        return null;
    }
}
