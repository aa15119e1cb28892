/*
 * Holds two attributes for a diagram animation: a build mode string ("bld") and a reversed flag
 * ("rev"). readAttributes parses them, first by raw name and then by namespace-resolved name, and
 * ignores xmlns declarations. readContent skips all child elements. setDefaults gives build
 * "allAtOnce" and reversed false, and writeXml leaves out any attribute that still equals its
 * default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>  
/// Animation Building Properties for a Diagram Shape  
/// </summary>  
public class DiagramBuildProperties extends BaseElement {
    /**
     * Stored as read, with no check against a fixed set of values. Any string other than
     * "allAtOnce" is written back unchanged.
     */
    private String build;
    private boolean reversed;

    /**
     * 0 is "bld" and 1 is "rev". readContent looks child names up here too, but skips them all.
     */
    private static final NameIndex attrKeys = new NameIndex(
            "bld", "rev");

    @Override
    protected void readContent(XmlReader reader) {
        String tag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // after skip() the reader already stands on the next node, so read() is not called
        boolean addNewItem = false;

        while (addNewItem && !reader.isEof()
                || reader.read()) {
            addNewItem = false;

            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), tag))
                break;

            if (reader.getNodeType() == 1) {
                String name = reader.getLocalName();

                // No case exists besides default, so every child element and its subtree is
                // skipped.
                switch (attrKeys.indexOf(name)) {
                    default:
                        reader.skip();
                        addNewItem = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean parsed = true;

            if ("xmlns".equals(reader.getPrefix()))
                continue;

            int code = attrKeys.indexOf(reader.getName());
            switch (code) {
                default:
                    parsed = false;
                    break;

                case 0:
                    // build
                    build = reader.getValue();
                    break;

                case 1:
                    // reversed
                    reversed = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
            }

            // retry with the name resolved through its namespace
            if (!parsed) {
                // The fallback for prefixed names: if the raw name matched neither key, the
                // namespace-resolved name is tried against the same table.
                switch (attrKeys.indexOf(resolveName(reader))) {
                    default:
                        break;

                    case 0:
                        // build
                        build = reader.getValue();
                        break;

                    case 1:
                        // reversed
                        reversed = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                }
            }

        }

        // Leaves the reader on the element again, as readContent's isEmptyElement check requires.
        reader.moveToElement();
    }

    public DiagramBuildProperties(XmlReader reader) {
        readFrom(reader);
    }

    public DiagramBuildProperties() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        build = "allAtOnce";
        reversed = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // For example, build "whole" is written as bld="whole", while "allAtOnce" writes nothing
        // and is restored by setDefaults when read back.
        if (!"allAtOnce".equals(build)) {
            resolver.setAttributeValue("bld", build);
        }

        // rev is emitted only when reversed is true, so the value written is always "1". False is
        // represented by omitting the attribute.
        if (reversed) {
            resolver.setAttributeValue("rev", reversed ? "1" : "0");
        }

        resolver.endElement();
    }
}
