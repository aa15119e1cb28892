/*
 * Decodes backslash escapes in a scanner token's text and carries that token's scanner modifiers.
 * getUnescapedValue turns each hex escape into its character, drops any other backslash and caches
 * the result. The static helpers cast a parse node to a TokenNode holding an EscapedToken, take
 * that decoded text and cut characters off its ends. Any node not of that shape makes the casts
 * throw ClassCastException.
 */
package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.regex.MatchEvaluator;
import com.aspose.imaging.internal.regex.RegexMatch;
import com.aspose.imaging.internal.regex.RegexPattern;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.syntax.ParseNode;
import com.aspose.imaging.internal.syntax.TokenNode;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.tokenizing.Token;
import com.aspose.imaging.internal.tokenizing.TokenSource;

public class EscapedToken extends Token {

    // A backslash followed by one to six hex digits or line-break characters, plus trailing whitespace
    private static final RegexPattern escapePattern = new RegexPattern("\\\\([\\n\\r\\f0-9a-fA-F]{1,6})\\s*");
    /**
     * Used only for the quick indexOf checks that skip the decoding work when the text has no
     * backslash.
     */
    private static final char escapeChar = '\\';
    /**
     * String form of the same character, used to strip the backslashes left after regex decoding.
     */
    private static final String backslash = "\\";

    /**
     * Holds the decoded text once getUnescapedValue has run on non-null text. It stays null until
     * then.
     */
    private String cachedValue;
    private CssScanner.Modifiers modifiers;

    public EscapedToken(TokenSource str, int size, int e, int m, int n) {

        super(str, size, e, m, n);
    }

    public EscapedToken(int type, CssScanner.Modifiers mdf) {

        super(type);
        // Stores a new Modifiers instance built from mdf, whereas setModifiers keeps the object it
        // is given.
        modifiers = new CssScanner.Modifiers(mdf);
    }

    public EscapedToken(int type, CssScanner.Modifiers modifiers, int s,
            int e) {
        super(type);
        this.modifiers = new CssScanner.Modifiers(modifiers);
        this.startIndex = s;
        this.endIndex = e;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public EscapedToken setModifiers(CssScanner.Modifiers value) {
        this.modifiers = value;

        return this;
    }

    public CssScanner.Modifiers getModifiers() {
        return this.modifiers;
    }

    /**
     * Drops the first and last characters of the decoded text, for example a quoted "'abc'" gives
     * "abc".
     */
    public static String getStringValue(ParseNode token) {
        String result = ((EscapedToken) ((TokenNode) token).getToken())
                .getUnescapedValue();
        return StringUtils2.substring(result, 1, result.length() - 1);
    }

    /**
     * Skips the first four characters and the last one, then strips one more pair if the rest
     * starts with a quote. For example "url('a.png')" gives "'a.png'" and then "a.png". Only the
     * opening character is checked before the closing one is cut.
     */
    public static String unwrapUrl(String value) {
        String content = StringUtils2.substring(value, 4, value.length() - 1);
        if (content.length() > 0
                && (content.charAt(0) == '\'' || content.charAt(0) == '"')) {
            content = StringUtils2.substring(content, 1, content.length() - 1);
        }
        return content;
    }

    public static String getTrimmedValue(ParseNode token) {
        String result = ((EscapedToken) ((TokenNode) token).getToken())
                .getUnescapedValue();
        return StringUtils2.substring(result, 1, result.length() - 1);
    }

    /**
     * Drops only the first character of the decoded text, for example "#fff" gives "fff".
     */
    public static String getSuffix(ParseNode token) {
        return StringUtils2.substringFrom(((EscapedToken) ((TokenNode) token).getToken())
                .getUnescapedValue(), 1);
    }

    public static String getSuffixAlt(ParseNode token) {
        return StringUtils2.substringFrom(((EscapedToken) ((TokenNode) token).getToken())
                .getUnescapedValue(), 1);
    }

    public static String getRawValue(ParseNode token) {
        return ((EscapedToken) ((TokenNode) token).getToken()).getUnescapedValue();
    }

    /**
     * Returns null while the text is null. Later calls return the cached result even if the text
     * has changed since.
     */
    public String getUnescapedValue() {
        if (cachedValue == null && getText() != null) {
            String input = getText();

            if (StringUtils2.indexOf(input, escapeChar) != -1) {
                input = escapePattern.replace(input, new MatchEvaluator() {
                    @Override
                    public String evaluate(RegexMatch m) {
                        return EscapedToken.decodeEscape(m);
                    }
                });
            }

            // Backslashes not followed by a hex digit or line break survive the regex, so here
            // they are removed and the escaped character is kept. For example "a\.b" becomes
            // "a.b".
            if (StringUtils2.indexOf(input, escapeChar) != -1) {
                input = StringUtils2.replace(input, backslash, StringUtils2.EMPTY);
            }
            cachedValue = input;
        }

        return cachedValue;
    }

    /**
     * Each match includes the leading backslash and any trailing whitespace. Everything after the
     * backslash is parsed with number style 515 and the resolver culture. When parsing fails the
     * whole escape becomes an empty string.
     */
    private static String decodeEscape(RegexMatch m) {
        int[] decoded = { 0 };
        // Parse the digits after the backslash
        boolean parsed = IntFormatter.tryParse(StringUtils2.substringFrom(m.getValue(),
                1), 515, StyleResolver.culture,
                decoded);
        int code = decoded[0];
        // The cast keeps only the low 16 bits of the parsed code.
        if (parsed)
            return StringUtils2.repeat((char) code, 1);
        return StringUtils2.EMPTY;
    }

    @Override
    public String toString() {
        TextBuilder strb = new TextBuilder();
        // Produces "/" + modifiers + "/" + the base token's text.
        strb.append("/").append(modifiers).append("/").append(super.toString());
        return strb.toString();
    }
}
