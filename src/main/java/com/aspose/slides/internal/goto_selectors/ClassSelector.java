/*
 * Implements ".name" as an attribute selector on "class" that looks for the name as a
 * whitespace-separated token. Case handling follows the owning document's quirks mode, so an owner
 * rule with a container and document must be set before matching.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public class ClassSelector extends AttributeSelector {
    private boolean singleWord;

    public ClassSelector(String namespacePrefix, String name)

    {
        super(namespacePrefix, "class", name);

        // A name containing a space can never be a single token, so such a selector is marked
        // never to match.
        this.singleWord = StringUtil.indexOf(getAttributeValue(), " ") == -1;
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (!singleWord)
            return false;

        if (!hasMatchingAttribute(el))
            return false;

        // Comparison mode 4 is used in no-quirks documents, and mode 5 otherwise.
        int comp = getOwner().getContainer().getOwnerNode().getOwnerDocument().getQuirksMode().isNoQuirks()
                ? 4
                : 5;

        String completeValue = getElementValue(el);
        String value = getAttributeValue();
        int completeLength = completeValue.length();
        int valueLength = value.length();
        int pos = StringUtil.indexOfWithComparison(completeValue, value, (short) comp);

        // the class name must appear as a whitespace-separated token
        while (pos != -1) {
            // Example: class "foobar foo" with name "foo" first hits 0, which is rejected since
            // 'b' follows. Searching again from 3 finds 7, bounded by a space and the string end,
            // so it matches.
            if ((pos == 0 || CharUtil.isWhiteSpace(completeValue.charAt(pos - 1)))
                    && (pos + valueLength == completeLength
                    || CharUtil.isWhiteSpace(completeValue.charAt(pos + valueLength)))) {
                return true;
            }

            pos = StringUtil.indexOfFrom(completeValue, value, pos + valueLength, (short) comp);
        }

        return false;
    }

    @Override
    public String getText() {
        return StringUtil.concat(".", getAttributeValue());
    }
}
