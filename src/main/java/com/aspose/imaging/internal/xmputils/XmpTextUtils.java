package com.aspose.imaging.internal.xmputils;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.text.TextNormalizer;

/**
 * Provides special functions for string manipulations.
 */
public final class XmpTextUtils
{
    /**
     * Normalize string.
     *
     * @param input The input string.
     * @param removeSpaces Not used.
     * @return Normalized string.
     */
    public static String normalizeText(String input, boolean removeSpaces)
    {
        // removeSpaces does not affect the result.
        return TextNormalizer.normalize(input);
    }

    /**
     * Gets namespace prefix from the name.
     *
     * @param name Name of element/attribute that may contains namespace prefix.
     * @return Namespace prefix.
     */
    public static String getNamespacePrefix(String name)
    {
        if (StringUtils2.startsWith(name, "xmlns:"))
        {
            // For "xmlns:a:b" the parts after the first are joined, giving "ab".
            String[] nameParts = StringUtils2.split(name, new char[]{':'});

            String prefix = StringUtils2.EMPTY;
            for (int i = 1; i < nameParts.length; i++)
                prefix = StringUtils2.concat(prefix, nameParts[i]);

            return prefix;
        }

        // Names without the xmlns: prefix, such as "dc:title", are returned whole.
        return name;
    }

    private static String escapeXml(String input)
    {
        if (StringUtils2.isNullOrEmpty(input)) return input;

        String result = input;
        // Ampersands are escaped first so the entities added below stay intact.
        result = StringUtils2.replace(result, "&", "&amp;");
        // The other characters may be replaced in any order, since none of them appear in an
        // entity.
        result = StringUtils2.replace(result, "'", "&apos;");
        result = StringUtils2.replace(result, "<", "&lt;");
        result = StringUtils2.replace(result, ">", "&gt;");
        result = StringUtils2.replace(result, "\"", "&quot;");

        return result;
    }

    private XmpTextUtils()
    {
    }
}
