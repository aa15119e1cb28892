/*
 * Pulls data out of markup text: extractTagContent captures a tag's inner text with a regular
 * expression, and parseTagItems turns the attributes of the first start element into MarkupElement
 * objects made by the supplied factory. The two helpers are independent and keep no state.
 */
package com.aspose.imaging.internal.base;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.logging.DebugLog;
import com.aspose.imaging.internal.markup.MarkupElement;
import com.aspose.imaging.internal.markup.MarkupElementFactory;
import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.collections.Generic.List;

final class MarkupHelper {
    private MarkupHelper() {
    }

    /**
     * Returns group 1 of the first match, which is the named content group, not the whole tag
     * text.
     */
    public static String extractTagContent(String s, String tagName) {
        // tagName is placed into the pattern as is, so it must not hold regular-expression
        // metacharacters; the greedy .+ makes the capture run from the first opening tag to the
        // last closing tag when the tag repeats.
        return new Regex(StringUtils2.concat(new String[]{"<", tagName, "[^>]*>(?<content>.+)</", tagName, ">"}))
                .match(s).getGroups().get(1).getValue();
    }

    public static List<MarkupElement> parseTagItems(String s, String tagName, MarkupElementFactory instance) {
        final List<MarkupElement> result = new List<MarkupElement>();

        // A closing tag is appended so that s, an opening tag with attributes, becomes a complete
        // element for the node reader.
        String content = StringUtils2.concat(s, StringUtils2.concat(new String[]{"</", tagName, ">"}));
        if (StringUtils2
                .isNullOrEmpty(StringUtils2.trim(StringUtils2.replace(StringUtils2.replace(content, "<", StringUtils2.EMPTY), ">", StringUtils2.EMPTY)))) {
            return result;
        }

        // Nodes are skipped until the first start element; if the stream ends first, the list
        // comes back empty.
        NodeStream nodeStream = new NodeStream(new StringSourceReader(content));
        try {
            while (true) {
                if (!nodeStream.read()) {
                    return result;
                }
                if (nodeStream.isStartElement()) {
                    break;
                }
            }
            // Only the attributes of that first element are read; each becomes one element, in
            // attribute order, named by the normalized attribute name and carrying its value.
            for (int i = 0; i < nodeStream.getAttributeCount(); i++) {
                nodeStream.moveToAttribute(i);
                MarkupElement tagItem = instance.createElement(StringUtils2.normalize(nodeStream.getName()));
                tagItem.setValue(nodeStream.getValue());
                result.addItem(tagItem);
            }
        } catch (RuntimeException exc) {
            DebugLog.logException(exc.getMessage(), exc);
        }
        return result;
    }
}
