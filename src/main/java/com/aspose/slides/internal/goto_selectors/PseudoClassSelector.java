/*
 * Base for pseudo-classes that inspect form markup, giving subclasses a tag check and an attribute
 * value test.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

abstract class PseudoClassSelector extends PseudoClassBase {
    protected PseudoClassSelector(String name)

    {
        super(name);
    }

    protected static boolean isFormControlElement(Element el) {
        return FormControlHelper.FormControlTags.isFormControl(el.getTagName());
    }

    /**
     * The attribute must exist. An empty or null expected value then matches only an empty or null
     * actual value; otherwise the two are compared under comparison mode 5.
     */
    protected static boolean matchesAttribute(Element el, String attr, String value) {
        if (!el.hasAttribute(attr))
            return false;

        String attrVal = el.getAttribute(attr);

        if (StringUtil.isNullOrEmpty(value))
            return StringUtil.isNullOrEmpty(attrVal);

        return StringUtil.equalsWithComparison(value, attrVal, (short) 5);
    }

    protected static class FormControlHelper {
        public static class FormControlTags {
            public static boolean isFormControl(String tag) {
                // The tag is lower-cased first, so "INPUT" and "input" are both recognised. Ten
                // tags count as form controls, including form, label and fieldset.
                tag = StringUtil.toLower(tag);

                return "form".equals(tag) || "input".equals(tag)
                        || "textarea".equals(tag) || "label".equals(tag)
                        || "fieldset".equals(tag) || "legend".equals(tag)
                        || "select".equals(tag) || "optgroup".equals(tag)
                        || "option".equals(tag) || "button".equals(tag);
            }
        }
    }
}
