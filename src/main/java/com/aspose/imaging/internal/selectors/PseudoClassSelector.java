/*
 * Common base for pseudo-class selectors: it stores the keyword, fixes specificity and priority at
 * 10, and prints the keyword after a colon. The constants hold the keyword texts, and those for
 * functional forms end in an opening parenthesis so that argument text can follow.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;

public abstract class PseudoClassSelector extends SelectorNode implements PseudoClass {
    public static final String LINK = "link";
    public static final String FIRST_CHILD = "first-child";
    public static final String LAST_CHILD = "last-child";
    public static final String ONLY_CHILD = "only-child";
    public static final String FIRST_OF_TYPE = "first-of-type";
    public static final String LAST_OF_TYPE = "last-of-type";
    public static final String ONLY_OF_TYPE = "only-of-type";
    public static final String ROOT = "root";
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String CHECKED = "checked";
    public static final String EMPTY = "empty";
    public static final String VALID = "valid";
    public static final String INVALID = "invalid";
    public static final String REQUIRED = "required";
    public static final String OPTIONAL = "optional";
    public static final String IN_RANGE = "in-range";
    public static final String OUT_OF_RANGE = "out-of-range";
    public static final String READ_ONLY = "read-only";
    public static final String READ_WRITE = "read-write";
    public static final String INDETERMINATE = "indeterminate";
    /**
     * These prefixes include their opening parenthesis; NotSelector, for one, adds only its
     * argument and the closing parenthesis.
     */
    public static final String DIR_PREFIX = "dir(";
    public static final String NOT_PREFIX = "not(";
    public static final String NTH_CHILD_PREFIX = "nth-child(";
    public static final String NTH_LAST_CHILD_PREFIX = "nth-last-child(";
    public static final String NTH_OF_TYPE_PREFIX = "nth-of-type(";
    public static final String NTH_LAST_OF_TYPE_PREFIX = "nth-last-of-type(";
    public static final String LANG_PREFIX = "lang(";
    /**
     * Keyword text as given to the constructor, possibly a functional prefix; getValue returns it
     * and toCss prints it.
     */
    private final String value;

    protected PseudoClassSelector(String value) {
        this.value = value;
    }

    @Override
    public int getSpecificity() {
        // A pseudo-class weighs ten times an element name (1) and one tenth of an id (100).
        return 10;
    }

    @Override
    public short getPriority() {
        // Priority 10, the highest among the values set in these files, against 9 for classes and
        // 5 for ids.
        return 10;
    }

    @Override
    public String toCss() {
        // Simple keywords print as, e.g., :checked; subclasses that take arguments override this.
        return StringUtils2.concatValues(Character.valueOf(':'), value);
    }

    @Override
    public String getValue() {
        return value;
    }
}
