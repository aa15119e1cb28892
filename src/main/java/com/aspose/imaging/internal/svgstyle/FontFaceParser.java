/*
 * Reads @font-face rules from stylesheet text and registers their fonts with a FontFactory.
 * splitFontFaces cuts the text into one string per rule. It prefers the CSS parser's rule
 * positions and falls back to a regular expression when parsing throws or finds no rules. For each
 * block, parseFontFaces pulls out the family and source: embedded base64 data becomes a
 * substitution for that family. A url path is instead resolved and, if it names an existing
 * directory, set as the fonts folder.
 */
package com.aspose.imaging.internal.svgstyle;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.css8.CssParser;
import com.aspose.imaging.internal.css8.CssRuleContext;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.enums.TypeUtils;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.parsing.CssTokenStream;
import com.aspose.imaging.internal.parsing.StringCharStream;
import com.aspose.imaging.internal.query2.CssRule;
import com.aspose.imaging.internal.query2.CssStylesheet;
import com.aspose.imaging.internal.regex.RegexMatch;
import com.aspose.imaging.internal.regex.RegexScanner;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.io.File;
import java.util.Iterator;

public final class FontFaceParser {
    private static final String FONT_FACE_PATTERN = "@font-face(.|\\n)*?}";
    /**
     * Fallback base that resolveUrl uses when the url or the supplied base directory is empty.
     */
    private static String BASE_DIRECTORY = SystemEnvironment.getVersionString();

    public static void parseFontFaces(String text, String baseDirectory, FontFactory fontFactory) {
        for (String fontface : splitFontFaces(text, FONT_FACE_PATTERN)) {
            // The family is the rest of the font-family line, narrowed to the text between double
            // quotes and trimmed. When no quote is present, extractBetween returns the whole
            // remainder.
            String fontFamily = StringUtils2.trim(extractBetween(extractBetween(fontface, "font-family:", "\n"), "\"", "\""));
            String fontSource = extractBetween(fontface, "src:", "\n");
            if (StringUtils2.indexOf(fontSource, "base64,") > -1) {
                String base64Data = extractBetween(fontSource, "base64,", "\"");
                fontFactory.addSubstitution(fontFamily, base64Data);
            } else {
                String fontPath = extractBetween(fontSource, "url(\"", "\"");
                String possibleRelativePath = PathResolver.normalizePath(fontPath);
                if (isRelativePath(fontPath)) {
                    possibleRelativePath = resolveUrl(fontPath, baseDirectory);
                }
                if (DirectoryUtils.directoryExists(possibleRelativePath)) {
                    fontFactory.setFontsFolder(possibleRelativePath);
                }
            }
        }
    }

    /**
     * Example: url ./fonts with base /data becomes /data, a separator and fonts, normalised;
     * without the ./ prefix the whole url is appended. If the url or the base is empty,
     * BASE_DIRECTORY replaces the base. If that is empty too, the normalised url is returned
     * alone.
     */
    private static String resolveUrl(String url, String baseDirectory) {
        String path = PathResolver.normalizePath(url);
        baseDirectory = (StringUtils2.isNullOrEmpty(path) || StringUtils2.isNullOrEmpty(baseDirectory)) ? BASE_DIRECTORY : PathResolver.normalizePath(baseDirectory);
        if (StringUtils2.isNullOrEmpty(baseDirectory)) {
            return path;
        }
        if (url.startsWith("./") || url.startsWith(".\\")) {
            path = PathResolver.normalizePath(baseDirectory + File.separator + url.substring(2));
        } else {
            path = PathResolver.normalizePath(baseDirectory + File.separator + url);
        }
        return path;
    }

    /**
     * A path counts as relative when it has no colon (so no drive letter or scheme) and starts
     * with neither a slash nor a backslash. Example: fonts/a.ttf is relative, while C:/f and /f
     * are not.
     */
    private static boolean isRelativePath(String url) {
        return (url.indexOf(':') < 0 && url.charAt(0) != '/' && !url.startsWith("\\"));
    }

    private static String[] splitFontFaces(String text, String pattern) {
        List<String> fontFaces = new List<String>();
        try {
            CssTokenStream tokenStream = new CssTokenStream(new CssRuleContext(new StringCharStream(text)));
            CssParser parser = new CssParser(tokenStream);
            CssStylesheet stylesheet = parser.parseStylesheet();
            stylesheet.getRule(0);
            int count = stylesheet.getRuleCount();
            if (count > 0) {
                int line;
                int offset;
                String[] lines = text.split("\n");
                for (int i = 0; i < count; i++) {
                    CssRule rule = stylesheet.getRule(i);
                    if (rule.getText().equals("@font-face")) {
                        if (count > i + 1) {
                            // Rule lines are treated as one-based, so subtracting 1 gives the
                            // index in lines of the next rule's start, and that rule's column is
                            // the cut point. The next rule can be of any kind.
                            line = stylesheet.getRule(i + 1).getLine() - 1;
                            offset = stylesheet.getRule(i + 1).getColumn();
                        } else {
                            line = lines.length - 1;
                            offset = lines[line - 1].length();
                        }
                        StringBuilder sb = new StringBuilder();
                        // The block starts at the rule's own column on its line. It then takes
                        // whole lines with indices rule.getLine() through line - 2, then the end
                        // line cut at offset, and finally a closing brace.
                        sb.append(lines[rule.getLine() - 1].substring(rule.getColumn()));
                        for (int k = rule.getLine(); k < line - 1; k++) {
                            sb.append('\n');
                            sb.append(lines[k]);
                        }
                        sb.append(lines[line], 0, offset);
                        sb.append("\n}\n");
                        fontFaces.add(sb.toString());
                    }
                }
                // Once the parser has found any rule, this result is final even if it holds no
                // font-face block; the regex pass runs only when parsing threw or found nothing.
                return fontFaces.toArray(new String[0]);
            }
        } catch (RuntimeException ex) {
            TraceWriter.writeMessage("Error parsing the font section in svg!");
            TraceWriter.writeException(ex);
        }
        try {
            // Fallback: each non-empty match of FONT_FACE_PATTERN, which runs from @font-face to
            // the first closing brace across newlines, becomes one block.
            Iterator iterator = RegexScanner.matches(text, pattern, 66).iterator();
            try {
                while (iterator.hasNext()) {
                    RegexMatch fontface = (RegexMatch) iterator.next();
                    if (!StringUtils2.isNullOrEmpty(fontface.getText())) {
                        fontFaces.addItem(fontface.getText());
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        } catch (StackOverflowError ex) {
            TraceWriter.writeException(ex);
        }
        return fontFaces.toArray(new String[0]);
    }

    /**
     * Returns the text after the first pre, up to the next post. A missing pre starts at 0 and a
     * missing post runs to the end. Example: in "a;b" with pre absent and post ";", start is 0 and
     * end is 1, giving "a".
     */
    private static String extractBetween(String text, String pre, String post) {
        int start = StringUtils2.indexOf(text, pre);
        start = start == -1 ? 0 : start + pre.length();
        int end = StringUtils2.indexOfFrom(text, post, start);
        end = end == -1 ? text.length() : end;
        return StringUtils2.substring(text, start, (end - start));
    }

    private FontFaceParser() {
    }
}
