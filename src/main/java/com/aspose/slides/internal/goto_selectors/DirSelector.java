/*
 * Implements :dir(). The constructor accepts only ltr, rtl or auto. Matching compares that value
 * with the element's effective direction, which is found by walking up through the dir attributes
 * of ancestors.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.internal.parser.SelectorSyntaxException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class DirSelector extends PseudoClassSelector {
    private String direction;

    /**
     * Any other argument, including a different case such as "LTR", throws SelectorSyntaxException
     * carrying the rejected text.
     */
    public DirSelector(String dir) {
        super("dir(");
        if ("ltr".equals(dir) || "rtl".equals(dir) || "auto".equals(dir)) {
            this.direction = dir;
        } else {
            throw new SelectorSyntaxException(dir);
        }
    }


    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        String dir = getDirection(element);
        if (StringUtil.equals(dir, direction)) {
            return true;
        }
        // A resolved "auto" also counts as ltr. As a result, :dir(ltr) matches an element with no
        // recognised dir anywhere above it, while :dir(rtl) does not.
        if (StringUtil.equals(dir, "auto") && StringUtil.equals(direction, "ltr")) {
            return true;
        }

        return false;
    }

    // A recognised "dir" attribute wins; otherwise the direction is inherited from the parent element.
    private static String getDirection(GeometryDefaults element) {
        if (element.hasAttribute("dir")) {
            String dir = element.getAttribute("dir");
            // These are case-sensitive checks, so dir="RTL" is ignored and the lookup continues
            // with the parent.
            if ("ltr".equals(dir) || "rtl".equals(dir) || "auto".equals(dir)) {
                return dir;
            }
        }

        // The recursion stops at a missing parent or at one whose node type is not 1, and in
        // either case the result is "auto".
        if (element.getParentNode() != null && element.getParentNode().getNodeType() == 1) {
            return getDirection(TypeChecks.cast(element.getParentNode(), GeometryDefaults.class));
        }

        return "auto";
    }

    @Override
    public String describe() {
        // For example, a direction of rtl prints as ":dir(rtl)".
        return StringUtil.format(":{0}{1})", "dir(", direction);
    }
}
