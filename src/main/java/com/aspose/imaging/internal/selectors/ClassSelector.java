/*
 * Matches elements whose class attribute holds the selector's name as a whole word bounded by
 * whitespace, and prints as .name. The comparison mode comes from the stylesheet's compatibility
 * setting.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class ClassSelector extends AttributeSelector {
    private static final String CLASS_NAME = "class";
    private static final String SPACE = " ";
    private boolean hasValidName;

    public ClassSelector(String prefix, String value) {
        super(prefix, CLASS_NAME, value);
        // This is computed once: a name containing a space can never be a single class word, so
        // matches rejects it without reading the element.
        this.hasValidName = StringUtils2.indexOf(getAttributeValue(), SPACE) == -1;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!hasValidName) {
            return false;
        }

        if (!hasAttribute(element)) {
            return false;
        }
        // The mode is read through the context rule's stylesheet, so setContext must have run
        // before matching. Strict mode selects comparison mode 4, otherwise mode 5.
        int flag = getContext().getStyleSheet().getSettings().getCompatibility().getMode().isStrict() ? 4 : 5;
        final String text = readAttribute(element);
        final String className = getAttributeValue();

        final int textLength = text.length();
        final int classLength = className.length();

        // The class name must stand as a whole, whitespace-separated word
        for (int index = StringUtils2.indexOfWithComparison(text, className, (short) flag); index != -1; index = StringUtils2.indexOfWithComparisonFrom(text, className, index + classLength, (short) flag)) {
            // A hit counts only if string start or whitespace precedes it and string end or
            // whitespace follows it. For "big" in "bigger big", the hit at 0 fails because index 3
            // is 'g'. The search resumes at 3 and finds 7, which has a space before it and ends
            // the string at 10, so it matches.
            if ((index == 0 || CharUtils.isWhiteSpace(text.charAt((index - 1)))) &&
                    ((index + classLength) == textLength || CharUtils.isWhiteSpace(text.charAt((index + classLength))))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(".", getAttributeValue());
    }

    @Override
    public short getPriority() {
        // Priority 9, against 5 for ids and 10 for pseudo-classes.
        return 9;
    }
}
