/*
 * Provides static tests that classify an HtmlElement in one of two ways: by its tag name, or by
 * the type code of its visitor node kind. The kind tests cast the element to VisitorElement, so
 * they need elements that are also VisitorElement instances; anything else throws
 * ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.html.HtmlElement;
import com.aspose.slides.internal.visitor.VisitorElement;

class HtmlTagFilter {
    /**
     * Holds the six lowercase names h1 through h6. The list is filled once by the static block and
     * only read afterwards.
     */
    private static final List<String> headingTags = new List<>();

    static {
       headingTags.addItem("h1");
       headingTags.addItem("h2");
       headingTags.addItem("h3");
       headingTags.addItem("h4");
       headingTags.addItem("h5");
       headingTags.addItem("h6");
    }

    /**
     * Returns true for img, svg or canvas. Any other name, such as div, gives false.
     */
    public static boolean isMediaElement(final HtmlElement tag) {
        return com.aspose.slides.ms.System.StringHelper.equals(tag.getTagName(), "img", (short) 3) || com.aspose.slides.ms.System.StringHelper.equals(tag.getTagName(), "svg", (short) 3) || com.aspose.slides.ms.System.StringHelper.equals(tag.getTagName(), "canvas", (short) 3);
    }
    public static boolean isParagraphNode(final HtmlElement tag) {
        return ((VisitorElement)tag).getNodeInfo().getKind().getTypeCode() == 6;
    }
    /**
     * Tests for code 14. That code is also accepted by isInlineNode, so every break node also
     * counts as inline.
     */
    public static boolean isBreakNode(final HtmlElement tag) {
        return ((VisitorElement)tag).getNodeInfo().getKind().getTypeCode() == 14;
    }
    public static boolean isEmptyNode(final HtmlElement tag) {
        return ((VisitorElement)tag).getNodeInfo().getKind().getTypeCode() == 0;
    }

    public static boolean isInlineNode(final HtmlElement tag) {
        final int n = ((VisitorElement)tag).getNodeInfo().getKind().getTypeCode();
        return n == 1 || n == 14 || n == 2;
    }
    public static boolean isBodyTag(final HtmlElement tag) {
        return com.aspose.slides.ms.System.StringHelper.equals(tag.getTagName(), "body", (short) 3);
    }
    public static boolean isCenterTag(final HtmlElement tag) {
        return com.aspose.slides.ms.System.StringHelper.equals(tag.getTagName(), "center", (short) 3);
    }
    public static boolean isHeadingTag(final HtmlElement tag) {
        // The name is lowercased before the lookup, so both H2 and h2 match, while h7 does not.
        final String tagNameLower = com.aspose.slides.ms.System.StringHelper.toLower(tag.getTagName());
        return headingTags.containsItem(tagNameLower);
    }
    /**
     * Accepts codes 1 and 2, which is the set isInlineNode accepts without 14. As a result, a
     * break node is inline but not element-or-text.
     */
    public static boolean isElementOrText(HtmlElement tag) {
        final int n = ((VisitorElement)tag).getNodeInfo().getKind().getTypeCode();
        return n == 1 || n == 2;
    }
}
