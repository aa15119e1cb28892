/*
 * Resolves style properties for the last element of a node path from its inline 'style' attribute.
 * resolve parses that attribute into a dictionary whose keys ignore case and wraps it in a
 * StyleLookup. StyleLookup answers property queries by searching its dictionaries in order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringComparer;
import com.aspose.slides.ms.System.StringUtil;

class StyleResolver2 {
    /**
     * One element of a path: its tag name and its attribute map, which resolve reads for 'style'.
     */
    static class StyleNode {
        String tagName;

        IGenericDictionary<String, String> attributes;

        public StyleNode(String tagName, IGenericDictionary<String, String> attributes) {
            this.tagName = tagName;
            this.attributes = attributes;
        }
    }

    /**
     * Read-only view over several property dictionaries searched in array order.
     */
    static class StyleLookup {
        private final IGenericDictionary<String, String>[] dictionaries;

        public StyleLookup(IGenericDictionary<String, String>[] dictionaries) {
            this.dictionaries = dictionaries;
        }

        /**
         * Returns the value from the first dictionary that holds the key, so earlier dictionaries
         * override later ones; returns null when none holds it or when there are no dictionaries.
         */
        public String lookup(String propName) {
            for (int i = 0; i < dictionaries.length; i++) {
                String[] result = {null};
                boolean found = dictionaries[i].tryGetValue(propName, result);
                String value = result[0];
                if (found) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Reports true if any dictionary holds the key, checked in the same order as lookup.
         */
        boolean containsKey(String key) {
            for (int i = 0; i < dictionaries.length; i++) {
                if (dictionaries[i].containsKey(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Shared zero-length array, so a node without a style attribute gets a StyleLookup whose
     * lookups all return null and whose containsKey returns false.
     */
    private static final Dictionary[] emptyDictionaries = new Dictionary[0];

    // Only the inline style attribute of the last node in the path is taken into account.
    public StyleLookup resolve(List<StyleNode> path, List<List<StyleNode>> siblings) {
        // path must not be empty, since index size() - 1 is read.
        StyleNode current = path.get_Item(path.size() - 1);
        String[] styleValue = {null};
        // styleValue starts as null, so a missing attribute leaves styleAttr null and leads to the
        // empty lookup.
        current.attributes.tryGetValue("style", styleValue);
        String styleAttr = styleValue[0];
        return styleAttr != null ? new StyleLookup(new Dictionary[] { parseStyle(styleAttr) }) : new StyleLookup(emptyDictionaries);
    }

    private static Dictionary<String, String> parseStyle(String styleAttr) {
        // Keys compare without regard to case under the current culture. Example: 'color: red;
        // ;Color:blue; bad' gives one property, and looking up 'color' returns 'blue'.
        Dictionary<String, String> dict = new Dictionary<String, String>(StringComparer.getCultureIgnoreCase());
        String[] parts = StringUtil.split(styleAttr, ';');
        for (String part : parts) {
            String trimmed = StringUtil.trim(part);
            if (StringUtil.isNullOrEmpty(trimmed)) {
                continue;
            }

            int colon = StringUtil.indexOf(trimmed, ':');
            // colon > 0 skips parts with no colon, such as 'bad', and parts starting with one,
            // such as ':red', which would have an empty property name.
            if (colon > 0) {
                String property = StringUtil.trim(StringUtil.substring(trimmed, 0, colon));
                String value = StringUtil.trim(StringUtil.substringFrom(trimmed, colon + 1));
                // A property that is already present is replaced, so the later value wins.
                dict.set_Item(property, value);
            }
        }
        return dict;
    }
}
