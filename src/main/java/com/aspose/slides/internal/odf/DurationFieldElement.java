/*
 * Reads and writes a duration text field with three optional attributes (text:fixed,
 * style:data-style-name, text:duration) and free text content. The duration is parsed by
 * parseDuration and copied into this element's own TimeSpan. On output it is formatted with
 * formatDuration, but only when it differs from defaultDuration. Child elements are skipped whole
 * and text nodes are joined. Each other attribute is likewise written back only when it has left
 * its setDefaults value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DurationFieldElement extends ElementBase {
    /**
     * -1 means absent, 1 is written as "true", any other value as "false".
     */
    private byte fixedFlag;
    private String dataStyleName;
    /**
     * This element's own instance; values are only copied into it, so it never refers to
     * defaultDuration itself.
     */
    private TimeSpan duration = new TimeSpan();
    private String text;

    private static final NameIndex attributeLookup;

    static {
        attributeLookup = new NameIndex(
            "text:fixed",// 0
            "style:data-style-name", // 1
            "text:duration" // 2
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Remembered for spotting this element's end tag among later nodes.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Node types: 1 element, 3 text, 13 whitespace, 14 significant whitespace, 15 end element.
        // After a skip the reader already stands on the next node, so no read is done.
        boolean fetchContent = false;
        while ((fetchContent && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !StringUtil.areEqual(reader.getLocalName(), name))) {
            fetchContent = false;
            if (reader.getNodeType() == 1) {
                NameIndex lookup = attributeLookup;

                String localName = reader.getLocalName();

                int index = lookup.indexOf(localName);
                // No case is defined, so each child element is skipped with its whole subtree.
                switch (index) {
                default: {
                    reader.skip();
                    fetchContent = true;
                    break;
                }
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13
                    || reader.getNodeType() == 14) {
                // Content pieces are appended in reading order, so text broken up by skipped
                // children ends up in one string.
                this.text = StringUtil.append(this.text, reader.getValue());
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped before any lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            NameIndex lookup = attributeLookup;

            String attributeName = reader.getName();

            switch (lookup.indexOf(attributeName)) {
            case 0: {
                readFixed(reader);
                break;
            }
            case 1: {
                readDataStyleName(reader);
                break;
            }
            case 2: {
                readDuration(reader);
                break;
            }
            default: {
                // Retries the lookup under the resolveName form of the name; readResolvedAttribute
                // drops it if that also fails.
                readResolvedAttribute(reader);
                break;
            }
            }
        }

        // Puts the reader back on the element after the attribute walk, as readContent expects.
        reader.moveToElement();
    }

    private void readFixed(XmlReader reader) {
        this.fixedFlag = parseBoolean(reader.getValue());
    }

    private void readDataStyleName(XmlReader reader) {
        this.dataStyleName = reader.getValue();
    }

    private void readDuration(XmlReader reader) {
        // Copies the parsed span into the existing instance instead of replacing the reference.
        parseDuration(reader.getValue()).copySpanTo(this.duration);
    }

    private void readResolvedAttribute(XmlReader reader) {
        NameIndex lookup = attributeLookup;

        String resolvedName = resolveName(reader);

        int index = lookup.indexOf(resolvedName);
        switch (index) {
        case 0: {
            readFixed(reader);
            break;
        }
        case 1: {
            readDataStyleName(reader);
            break;
        }
        case 2: {
            readDuration(reader);
            break;
        }
        default: {
            break;
        }
        }
    }

    public DurationFieldElement(XmlReader reader) {
        readFrom(reader);
    }

    public DurationFieldElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.fixedFlag = (byte) -1;
        // Copying the default in makes spansDiffer in writeXml report no difference until a
        // duration is read.
        defaultDuration.copySpanTo(this.duration);
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(nsPrefix, elementName, null);
        if (this.fixedFlag != -1) {
            resolver.setAttributeValue("text:fixed", this.fixedFlag == 1 ? "true" : "false");
        }

        if (this.dataStyleName != null) {
            resolver.setAttributeValue("style:data-style-name", this.dataStyleName);
        }

        // A duration read from input that equals defaultDuration is left out on write, just as if
        // it had been absent.
        if (TimeSpan.spansDiffer(this.duration, defaultDuration)) {
            resolver.setAttributeValue("text:duration", formatDuration(this.duration.cloneSpan()));
        }

        if (this.text != null) {
            resolver.writeText(this.text);
        }

        resolver.endElement();
    }

    /**
     * Shared "unset" marker: setDefaults copies it in and writeXml compares against it.
     */
    public static final TimeSpan defaultDuration = TimeSpan.DEFAULT_SPAN.cloneSpan();
}
