/*
 * Parses stylesheet-like text into ParsedRule objects with a StringCursor. parseRules walks the
 * text rule by rule: it reads the names before '{', steps over the brace, reads declarations up to
 * '}' and steps over that brace. parseSingleRule reads one block of declarations with no
 * selectors. Names are split on commas and declarations on semicolons, and each declaration is
 * split at its first colon.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringUtil;

class RuleParser {
    /**
     * For 'h1, h2 { color: red; margin: 0 }' this gives one rule with the names h1 and h2 and the
     * declarations color=red and margin=0.
     */
    public static ParsedRule[] parseRules(String content) {
        List<ParsedRule> rules = new List<ParsedRule>();

        StringCursor cursor = new StringCursor(content);
        // isEmpty tests the trimmed text, so whitespace-only content also yields an empty array.
        if (cursor.isEmpty()) {
            return rules.toArray(new ParsedRule[0]);
        }

        while (!cursor.isAtEnd()) {
            cursor.skipWhitespace();
            String[] names = parseNames(cursor);
            // Stops and keeps the rules parsed so far when no '{' remains or when every name
            // before it is blank after trimming.
            if (names.length == 0) {
                break;
            }

            // Steps over the '{' that parseNames stopped on.
            cursor.advance();
            StyleDeclaration[] decls = parseDeclarationsUntilEnd(cursor);
            // Steps over the closing '}'. If the block had none, the cursor is already at the end,
            // advance does nothing and the loop ends after adding this rule with no declarations.
            cursor.advance();

            rules.addItem(new ParsedRule(names, decls));
        }

        return rules.toArray(new ParsedRule[0]);
    }

    /**
     * Returns null for empty or whitespace-only text. Otherwise it reads declarations up to the
     * first '}' or the end of the text, so 'color: red; margin: 0' gives two declarations and null
     * selectors.
     */
    public static ParsedRule parseSingleRule(String content) {
        StringCursor cursor = new StringCursor(content);
        if (!cursor.isAtEnd()) {
            cursor.skipWhitespace();
            StyleDeclaration[] declarations = parseDeclarations(cursor, false);
            return new ParsedRule(null, declarations);
        }
        return null;
    }

    private static String[] parseNames(StringCursor cursor) {
        List<String> namesList = new List<String>();
        int startIndex = cursor.getPosition();
        // If '{' is the very next character, the range below is empty and StringCursor.substring
        // throws ArgumentException.
        cursor.skipTo('{');
        if (cursor.isAtEnd()) {
            return namesList.toArray(new String[0]);
        }

        // Leaves the cursor on the '{' itself; parseRules moves past it.
        String[] names = StringUtil.split(cursor.substring(startIndex, cursor.getPosition()), ',');

        for (String name : names) {
            name = unquote(StringUtil.trim(name));
            if (!StringUtil.isNullOrEmpty(name)) {
                namesList.addItem(name);
            }
        }

        return namesList.toArray(new String[0]);
    }

    private static StyleDeclaration[] parseDeclarationsUntilEnd(StringCursor cursor) {
        return parseDeclarations(cursor, true);
    }

    private static StyleDeclaration[] parseDeclarations(StringCursor cursor, boolean isStyle) {
        List<StyleDeclaration> declarations = new List<StyleDeclaration>();
        int startIndex = cursor.getPosition();
        cursor.skipTo('}');
        // In rule mode a block with no closing '}' yields no declarations; in single-rule mode the
        // text simply runs to its end.
        if (isStyle && cursor.isAtEnd()) {
            return declarations.toArray(new StyleDeclaration[0]);
        }

        // An empty block such as '{}' gives an empty range here, so substring throws
        // ArgumentException.
        String[] parts = StringUtil.split(cursor.substring(startIndex, cursor.getPosition()), ';');
        for (String part : parts) {
            String trimmedPart = StringUtil.trim(part);
            if (StringUtil.isNullOrEmpty(trimmedPart)) {
                continue;
            }

            // Without a colon the property is empty and the whole part is the value.
            int colonIndex = StringUtil.indexOf(trimmedPart, ':');
            // Only the first colon splits, so 'background: url(a:b)' gives the property background
            // and the value 'url(a:b)'.
            String property = unquote(StringUtil.trim(StringUtil.substring(trimmedPart, 0, colonIndex == -1 ? 0 : colonIndex)));
            String value = unquote(StringUtil.trim(StringUtil.substringFrom(trimmedPart, colonIndex  == -1 ? 0 : (colonIndex + 1))));
            declarations.addItem(new StyleDeclaration(property, value));
        }

        return declarations.toArray(new StyleDeclaration[0]);
    }

    private static String unquote(String value) {
        return StringUtil.replace(StringUtil.replace(value, '\''), '"');
    }
}
