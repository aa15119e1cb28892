/*
 * Pulls data out of small markup fragments. extractContent uses a regular expression to return the
 * text between an opening and a closing tag. parseElements closes the fragment with an end tag,
 * streams it through NodeStream, and turns each attribute of the first node that has attributes
 * into an XmlNode from the supplied factory.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.logging.DebugLog;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.xml.NodeFactory;
import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.internal.xml.XmlNode;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Tag utils class.
 */
public final class TagUtils {
    private TagUtils() {
    }



    /**
     * tagName is inserted into the pattern as regex text. Group 1 is the content group, and the
     * greedy .+ lets it run to the last closing tag, so "<b>x</b><b>y</b>" with "b" returns
     * "x</b><b>y".
     */
    public static String extractContent(String value, String tagName) {
        return new Regex(StringUtils.concat(new String[]{"<", tagName, "[^>]*>(?<content>.+)</", tagName, ">"}))
                .match(value).getGroups().get(1).getValue();
    }



    public static List<XmlNode> parseElements(String str, String tagName, NodeFactory nodeFactory) {
        List<XmlNode> elements = new List<XmlNode>();
        String expr = StringUtils.combine(str, StringUtils.concat(new String[]{"</", tagName, ">"}));
        // A fragment that is blank once its angle brackets are stripped has nothing to parse, so
        // the empty list is returned.
        if ("".equals(StringUtils.trim(StringUtils.replace(StringUtils.replace(expr, "<", "")
                , ">", "")))) {
            return elements;
        }

        NodeStream nodeStream = new NodeStream(new StringSourceReader(expr));
        try {
            // Skip nodes until one with attributes is reached
            do {
                // If the stream ends without a node that has attributes, the result is the empty
                // list.
                if (!nodeStream.read()) {
                    return elements;
                }
            }
            while (!nodeStream.hasAttributes());
            // Only this first node with attributes is used, and its attributes become nodes in
            // stream order.
            for (int i = 0; i < nodeStream.getAttributeCount(); i++) {
                nodeStream.moveToAttribute(i);
                XmlNode node = nodeFactory.createNode(StringUtils.normalizeName(nodeStream.getName()));
                node.setValue(nodeStream.getValue());
                elements.addItem(node);
            }
        }
        catch (RuntimeException e) {
            // A runtime error is logged and not rethrown, so the nodes built before it are still
            // returned.
            DebugLog.logException(e.getMessage(), e);
        }
        return elements;
    }
}
