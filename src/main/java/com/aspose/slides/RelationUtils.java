/*
 * Builds static tables that tie six presentation package extensions and their main-part content
 * types to values of alw, and resolves a content type to its alw value. The static block fills all
 * five dictionaries once, when the class loads, and lookupIndex reads only the content-type table.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class RelationUtils {
    private static Dictionary<String, Integer> contentTypeIndices = new Dictionary<String, Integer>();
    private static Dictionary<Integer, String> contentTypeByIndex = new Dictionary<Integer, String>();
    private static Dictionary<Integer, String> extensionByIndex = new Dictionary<Integer, String>();
    private static Dictionary<String, Integer> extensionIndices = new Dictionary<String, Integer>();
    private static Dictionary<String, String> extensionByContentType = new Dictionary<String, String>();

    /**
     * extensions and contentTypes are parallel arrays; entry i of each is paired with the i-th alw
     * value, so their order must match.
     */
    private static final String[] extensions = new String[]{".pptx", ".pptm", ".ppsx", ".ppsm", ".potx", ".potm"};
    private static final String[] contentTypes = new String[]{"application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml", "application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml", "application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml", "application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml", "application/vnd.openxmlformats-officedocument.presentationml.template.main+xml", "application/vnd.ms-powerpoint.template.macroEnabled.main+xml"};

    static {

        {
            List keys = new List<>();

            // The values of alw are taken in the order getValues returns them, and each one is
            // converted with int__3(..., 11) into the keys list.
            Iterator iterator = com.aspose.slides.ms.System.throws_.getValues(
                    com.aspose.slides.internal.od.for_.do__15(alw.class)).iterator();

            try {
                while (iterator.hasNext()) {
                    keys.addItem(com.aspose.slides.internal.od.for_.int__3(iterator.next(), 11));
                }
            } finally {
                if (com.aspose.slides.internal.od.for_.do__5(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }

            }

            // The bound is the length of contentTypes, so alw must supply at least six values for
            // keys.get_Item(i) to have an entry.
            for (int i = 0; i < com.aspose.slides.ms.System.int_.do__6(contentTypes).new__4(0); ++i) {
                ((Dictionary) contentTypeIndices).addItem(contentTypes[i], keys.get_Item(i));
                ((Dictionary) contentTypeByIndex).addItem(keys.get_Item(i), contentTypes[i]);
                ((Dictionary) extensionByIndex).addItem(keys.get_Item(i), extensions[i]);
                ((Dictionary) extensionIndices).addItem(extensions[i], keys.get_Item(i));
                extensionByContentType.addItem(contentTypes[i], extensions[i]);
            }

        }
    }

    /**
     * Returns the alw value for an exactly matching content type, otherwise unknownType; e.g. the
     * macro-enabled presentation type yields the second alw value.
     */
    public static int lookupIndex(String contentType, int unknownType) {
        Integer[] temp = new Integer[]{0};
        boolean success = RelationUtils.contentTypeIndices.tryGetValue(contentType, temp);
        int index = success ? temp[0].intValue() : unknownType;
        temp[0].intValue();
        return index;
    }
}
