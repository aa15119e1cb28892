/*
 * One shared instance keeps no state between calls; each call scans the message once with a regex
 * and rebuilds it, swapping each known placeholder for its parameter value.
 */
package com.garrira.office.excel.common.utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the {@code ${name}} placeholders of a message from a parameter map; placeholders without
 * a parameter stay as they are.
 */
public final class MessageFormatter {

    private static final MessageFormatter INSTANCE = new MessageFormatter();

    /**
     * The name runs up to the first closing brace, so "${a}b}" takes the name "a"; "${}" has no
     * name and does not match.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");

    private MessageFormatter() {
    }

    public static MessageFormatter getInstance() {
        return INSTANCE;
    }

    public String format(String message, Map<String, String> parameters) {
        // A null or empty map returns the message untouched, placeholders included.
        if (message == null || parameters == null || parameters.isEmpty()) {
            return message;
        }
        Matcher m = PLACEHOLDER.matcher(message);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = parameters.get(m.group(1));
            // quoteReplacement keeps any "$" or "\" in the value literal; an unknown name puts the
            // matched text back, so "Hi ${x}" without x stays "Hi ${x}".
            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
