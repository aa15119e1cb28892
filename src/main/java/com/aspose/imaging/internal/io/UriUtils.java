/*
 * Helpers for path and URI strings: resolving a relative reference against a base, splitting and
 * appending '#' fragments, detecting drive-letter, UNC and scheme-like rooted paths, and
 * percent-escaping or unescaping a fixed set of unsafe characters. Resolution returns a rooted
 * reference as it is and otherwise joins it to the base using the separator style the base already
 * uses. Escaping keeps existing %XX escapes, and escapeUriIfNeeded leaves Windows-rooted paths
 * untouched.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public final class UriUtils
{
    /**
     * Unlike UNSAFE_CHAR_ARRAY, this also lists '%'. escapeUri encodes a percent sign unless it
     * begins a valid escape.
     */
    private static final String UNSAFE_CHARS = " <>{}|^[]`\"%";
    /**
     * Used only by needsEscaping for its quick scan; '%' is handled there separately.
     */
    private static final char[] UNSAFE_CHAR_ARRAY = {' ', '<', '>', '{', '}', '|', '^', '[', ']', '`', '"'};

    /**
     * For example, base "a/b" and "c.png" give "a/b/c.png", while "data:x" has its colon at index
     * 4 and so comes back unchanged.
     */
    public static String resolveUri(String baseUri, String relativeUri)
    {
        return isRootedPath(relativeUri) ? relativeUri : combineWithSeparator(baseUri, relativeUri);
    }

    /**
     * The rooted test sees the decoded text, and the result stays unescaped whether or not it was
     * joined to the base.
     */
    public static String resolveUriUnescaped(String baseUri, String relativeUri)
    {
        String unescapedUri = unescapeUri(relativeUri);
        return isRootedPath(unescapedUri) ? unescapedUri : combineWithSeparator(baseUri, unescapedUri);
    }

    /**
     * Cuts at the first '#', so "a#b#c" gives "a".
     */
    public static String stripFragment(String filePath)
    {
        int idx = StringUtils2.indexOf(filePath, '#');
        if (idx < 0)
            return filePath;
        else
            return StringUtils2.substring(filePath, 0, idx);
    }

    /**
     * Takes everything after the first '#', so "a#b#c" gives "b#c"; without a '#' the result is
     * empty.
     */
    public static String getFragment(String filePath)
    {
        int idx = StringUtils2.indexOf(filePath, '#');
        if (idx < 0)
            return StringUtils2.EMPTY;
        else
            return StringUtils2.substringFrom(filePath,idx+1);
    }

    /**
     * A null path becomes empty; when the fragment is rejected by isNotNullOrEmpty, no '#' is
     * added.
     */
    public static String appendFragment(String filePath, String fragment)
    {
        if (filePath == null)
            filePath = StringUtils2.EMPTY;

        if (StringHelper.isNotNullOrEmpty(fragment))
        {
            return StringUtils2.concat(new String[] { filePath, "#", fragment });
        }

        return filePath;
    }

    public static boolean isRootedPath(String path)
    {
        return hasDriveColon(path) || isDriveRooted(path) || isUncPath(path);
    }

    /**
     * The colon must come after index 1, so a one-letter drive such as "C:" does not count here,
     * while "cid:" (colon at 3) does.
     */
    public static boolean hasDriveColon(String path)
    {
        return StringUtils2.indexOf(path, ':') > 1;
    }

    public static boolean isWindowsRooted(String path)
    {
        return isDriveRooted(path) || isUncPath(path);
    }

    /**
     * Needs a letter, a colon and a slash of either kind, so "C:/x" passes and a bare "C:" does
     * not.
     */
    public static boolean isDriveRooted(String path)
    {
        return (path.length() > 2
                && isAsciiLetter(path.charAt(0))
                && path.charAt(1) == ':'
                && (path.charAt(2) == '\\' || path.charAt(2) == '/'));
    }

    public static boolean isUncPath(String path)
    {
        return StringUtils2.startsWith(path, "\\\\");
    }

    public static boolean isCidUri(String uri)
    {
        return StringUtils2.startsWith(uri, "cid:");
    }

    private static boolean isAsciiLetter(char c)
    {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * The separator is a backslash if the base contains one anywhere, otherwise '/'; e.g.
     * "dir\\sub" and "f" give "dir\\sub\\f", and "dir/" and "f" give "dir/f" with no second slash.
     */
    public static String combineWithSeparator(String path, String relativePath)
    {
        if (!StringHelper.isNotNullOrEmpty(path))
            return relativePath;

        String ch = StringUtils2.contains(path, "\\") ? "\\" : "/";

        return StringUtils2.endsWith(path, ch)
                        ? StringUtils2.concat(new String[] { path, relativePath })
                        : StringUtils2.concat(new String[] { path, ch, relativePath });
    }

    /**
     * Puts one DIRECTORY_SEPARATOR between each pair of fragments.
     */
    public static String joinPaths(String... pathFragments)
    {
        return StringUtils2.join(StringUtils2.repeat(com.aspose.imaging.internal.filesystem.PathConstants.DIRECTORY_SEPARATOR, 1), pathFragments);
    }

    /**
     * Without a separator the result is "."; otherwise the text before the last slash is kept, at
     * least one character, so "a/b/c" gives "a/b" and "/file" gives "/".
     */
    public static String getDirectory(String filePath)
    {
        int separatorIndex = StringUtils2.lastIndexOfAny(filePath, SEPARATOR_CHARS);

        return (separatorIndex < 0) ? ".": StringUtils2.substring(filePath, 0, MathUtils.max(separatorIndex, 1));
    }

    public static boolean hasFileExtension(String filePath)
    {
        int dotIndex = StringUtils2.lastIndexOf(filePath, '.');
        int separatorIndex = StringUtils2.lastIndexOfAny(filePath, SEPARATOR_CHARS);
        int schemeIndex = StringUtils2.indexOfString(filePath, "://");

        return (dotIndex > separatorIndex) && ((schemeIndex < 0) || ((schemeIndex + 2) != separatorIndex));
    }

    /**
     * Only checks for a leading '#', that is, a reference made of a fragment alone.
     */
    public static boolean hasFragment(String s)
    {
        return StringUtils2.startsWith(s, "#");
    }

    public static String escapeUriIfNeeded(String uri)
    {
        return needsEscaping(uri) ? escapeUri(uri) : uri;
    }

    /**
     * A '%' followed by two hex digits is copied as it is; any other unsafe character, including a
     * lone '%', is replaced by '%' and the hex of its code, e.g. a space (32) becomes "%20". A
     * null argument throws on uri.length().
     */
    public static String escapeUri(String uri)
    {
        TextBuilder sb = new TextBuilder();

        for (int i = 0; i < uri.length(); i++)
        {
            char c = uri.charAt(i);
            if (isUnsafeChar(c) && !(c == '%' && (i + 2) < uri.length() && isEscapeSequence(StringUtils2.substring(uri, i, 3))))
            {
                appendEscaped(sb, c);
            }
            else
            {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Each valid %XX becomes one char of value 0 to 255, e.g. "%20" becomes a space; multi-byte
     * sequences are not combined, and malformed or truncated escapes are copied unchanged.
     */
    public static String unescapeUri(String uri)
    {
        if (!StringHelper.isNotNullOrEmpty(uri))
            return uri;

        TextBuilder sb = new TextBuilder();

        for (int i = 0; i < uri.length();)
        {
            char c = uri.charAt(i);
            if (c == '%' && (i + 2) < uri.length())
            {
                String hex = StringUtils2.substring(uri, i, 3);
                if (isEscapeSequence(hex))
                {
                    sb.append(decodeHexEscape(hex));
                    i += 3;
                    continue;
                }
            }

            sb.append(c);
            i++;
        }

        return sb.toString();
    }

    private static boolean isUnsafeChar(char c)
    {
        return StringUtils2.indexOf(UNSAFE_CHARS, c) >= 0;
    }

    /**
     * Returns false for null or empty input and for drive-rooted or UNC paths, true when any
     * unsafe character appears, or when a '%' that has two characters after it does not start a
     * valid escape.
     */
    private static boolean needsEscaping(String uri)
    {
        if (!StringHelper.isNotNullOrEmpty(uri))
            return false;

        if (isDriveRooted(uri) || isUncPath(uri))
            return false;

        if (StringUtils2.indexOfAny(uri, UNSAFE_CHAR_ARRAY) >= 0)
            return true;

        for (int i = 0; i < uri.length(); i++)
        {
            char c = uri.charAt(i);
            if (c == '%' && (i + 2) < uri.length() && !isEscapeSequence(StringUtils2.substring(uri, i, 3)))
                return true;
        }

        return false;
    }

    private static boolean isEscapeSequence(String s)
    {
        return (s.length() == 3
                && s.charAt(0) == '%'
                && StringHelper.isHexDigit(s.charAt(1))
                && StringHelper.isHexDigit(s.charAt(2)));
    }

    /**
     * Computes high digit times 16 plus low digit, e.g. "%7E" gives 7 * 16 + 14 = 126.
     */
    private static char decodeHexEscape(String s)
    {
        return (char)(StringHelper.hexDigitValue(s.charAt(1)) * 16 + StringHelper.hexDigitValue(s.charAt(2)));
    }

    /**
     * The byte cast keeps the low 8 bits, which loses nothing for the unsafe characters because
     * all of them are ASCII.
     */
    private static void appendEscaped(TextBuilder sb, char c)
    {
        sb.append('%');
        sb.appendText(StringHelper.toHex((byte)c));
    }

    /**
     * Both slash styles count as separators, so Windows and URI paths are split the same way.
     */
    private static final char[] SEPARATOR_CHARS = new char[] {'/', '\\'};

    private UriUtils()
    {
    }
}
