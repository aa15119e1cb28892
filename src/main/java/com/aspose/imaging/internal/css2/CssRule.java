/*
 * Base class for CSS rules: it stores the owning style sheet, the parent rule and a numeric type
 * code shared with CssRuleFactory. Equality and hashing both use the type code and the text from
 * getCssText, so two rules with the same type and text are equal.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssStyleSheet;
import com.aspose.imaging.internal.enums.ValueConverter;

public abstract class CssRule implements ICssRule {

    private StyleSheet styleSheet;
    private ICssRule parentRule;
    private short ruleType;
    /**
     * These codes are the values CssRuleFactory switches on; codes 7 to 10 have no constant here.
     */
    public static final short TYPE_TEXT = 0;
    public static final short TYPE_STYLE = 1;
    public static final short TYPE_CHARSET = 2;
    public static final short TYPE_IMPORT = 3;
    public static final short TYPE_MEDIA = 4;
    public static final short TYPE_OTHER = 5;
    public static final short TYPE_PAGE = 6;
    public static final short TYPE_COUNTER_STYLE = 11;

    /**
     * Package-private, so only classes in this package can create rules.
     */
    CssRule(StyleSheet styleSheet, ICssRule parentRule, short ruleType) {
        this.styleSheet = styleSheet;
        this.parentRule = parentRule;
        this.ruleType = ruleType;
    }

    @Override
    public short getType() {
        return ruleType;
    }

    @Override
    public abstract String getCssText();

    @Override
    public abstract void setCssText(String value);

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    @Override
    public ICssStyleSheet getParentStyleSheet() {
        return styleSheet;
    }

    @Override
    public ICssRule getParentRule() {
        return parentRule;
    }

    @Override
    public int hashCode() {
        // A null text hashes as 0. The text hash times 397 is XORed with the type's hash, matching
        // the fields that equals compares.
        return (this.getCssText() != null
                ? this.getCssText().hashCode() : 0) * 397 ^ ShortFormatter.getHashCode(this.ruleType);
    }

    @Override
    public boolean equals(Object obj) {
        // A null result, for null or non-rule objects, makes equals return false.
        CssRule rule = ValueConverter.tryCast(obj, CssRule.class);
        if (ObjectUtils.referenceEquals(null, rule)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, rule)) {
            return true;
        }
        // A differing type ends the check before any CSS text is built.
        if (rule.ruleType != this.ruleType) {
            return false;
        }
        return this.matchesRule(rule);
    }

    /**
     * Subclasses can override this to compare more than the text; the default also repeats the
     * type check.
     */
    protected boolean matchesRule(CssRule rule) {
        return ObjectUtils.areEqual(this.getCssText(), rule.getCssText())
                && this.ruleType == rule.ruleType;
    }

    /**
     * Both helpers delegate to ObjectUtils.areEqual and thus to equals.
     */
    public static boolean areEqual(CssRule left, CssRule right) {
        return ObjectUtils.areEqual(left, right);
    }

    public static boolean areNotEqual(CssRule left, CssRule right) {
        return !ObjectUtils.areEqual(left, right);
    }
}
