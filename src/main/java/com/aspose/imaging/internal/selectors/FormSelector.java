/*
 * Base for the form-related pseudo-classes. It gives subclasses a check for form tags, an
 * attribute comparison helper, and the tag and attribute name constants they share. Subclasses use
 * these to reject tags outside the form set and then inspect attributes such as type, value, min,
 * max or readonly.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

abstract class FormSelector extends PseudoClassSelector
{
    protected FormSelector(String name)
    {
        super(name);
    }

    protected static boolean isFormElement(DomElement2 element)
    {
        // isFormTag lower-cases the name, so INPUT and input both qualify.
        return FormElements.FormTagNames.isFormTag(element.getTagName());
    }

    /**
     * Returns false when the attribute is missing. An empty or null expected value matches only an
     * empty actual value; otherwise the two values are compared with
     * StringUtils2.equalsWithComparison. Example: type="number" with expected number matches,
     * while type="" does not.
     */
    protected static boolean matchesAttribute(DomElement2 element, String attributeName, String expectedValue)
    {
        if (!element.hasAttribute(attributeName))
        {
            return false;
        }
        String actualValue = element.getAttribute(attributeName);
        if (StringUtils2.isNullOrEmpty(expectedValue))
        {
            return StringUtils2.isNullOrEmpty(actualValue);
        }
        return StringUtils2.equalsWithComparison(expectedValue, actualValue, (short) 5);
    }

    protected static class FormElements
    {
        public static final class FormTagNames
        {
            private FormTagNames()
            {
            }

            public static final String FORM = "form";

            public static final String INPUT = "input";

            public static final String TEXTAREA = "textarea";

            public static final String LABEL = "label";

            public static final String FIELDSET = "fieldset";

            public static final String LEGEND = "legend";

            public static final String SELECT = "select";

            public static final String OPTGROUP = "optgroup";

            public static final String OPTION = "option";

            public static final String BUTTON = "button";

            /**
             * Lower-cases the name with the invariant culture and checks it against the ten form
             * tag names above; a name outside that set, such as div, yields false.
             */
            public static boolean isFormTag(String tagName)
            {
                tagName = StringUtils2.toLowerInvariant(tagName);
                return FORM.equals(tagName) || INPUT.equals(tagName) || TEXTAREA.equals(tagName)
                    || LABEL.equals(tagName) || FIELDSET.equals(tagName) || LEGEND.equals(tagName)
                    || SELECT.equals(tagName) || OPTGROUP.equals(tagName) || OPTION.equals(tagName)
                    || BUTTON.equals(tagName);
            }
        }
    }

    /**
     * Attribute names read by the form selectors; DISABLED and CHECKED also appear in InputTypes.
     */
    protected static final class AttributeNames
    {
        private AttributeNames()
        {
        }

        /**
         * Keyword values, such as input types, kept apart from the attribute names.
         */
        public static final class InputTypes
        {
            private InputTypes()
            {
            }

            public static final String DISABLED = "disabled";

            public static final String ENABLED = "enabled";

            public static final String CHECKED = "checked";

            public static final String CHECKBOX = "checkbox";

            public static final String RADIO = "radio";

            public static final String NUMBER = "number";
        }

        public static final String DISABLED = "disabled";

        public static final String CHECKED = "checked";

        public static final String TYPE = "type";

        public static final String PATTERN = "pattern";

        public static final String VALUE = "value";

        public static final String REQUIRED = "required";

        public static final String MIN = "min";

        public static final String MAX = "max";

        public static final String READONLY = "readonly";

        public static final String DIR = "dir";

        public static final String INDETERMINATE = "indeterminate";
    }
}
