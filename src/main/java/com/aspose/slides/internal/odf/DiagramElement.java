/*
 * Reads and writes a diagram animation target with two attributes: "id", parsed into a Guid, and
 * "bldStep", converted to and from a byte by BuildStepCodec. The static defaults defaultTargetId
 * and defaultBuildStep are shared by setDefaults and writeXml. Attributes still equal to their
 * default are left out when writing. readAttributes ignores namespace declarations and falls back
 * to namespace-resolved names. readContent skips every child element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramElement extends BaseElement {
    /**
     * Given its own instance so that setDefaults can copy the default into it with copyTo instead
     * of sharing the static Guid.
     */
    private Guid targetId =
                new Guid();
    private byte buildStep;

    /**
     * A copy of Guid.EMPTY held as a shared constant. Callers that need a separate instance must
     * copy it rather than mutate it.
     */
    public static final Guid defaultTargetId =
            Guid.EMPTY.copy();
    /**
     * The default step comes from the codec's parse of "sp", so writeXml omits bldStep whenever
     * buildStep equals that parsed byte.
     */
    public static final byte defaultBuildStep = BuildStepCodec.parse("sp");

    private static final NameIndex attrKeys = new NameIndex(
            "id", "bldStep");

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

                // Only the default branch is present, so all child elements are skipped.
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
                    // targetId
                    targetId = new Guid(reader.getValue());
                    break;

                case 1:
                    // buildStep
                    buildStep = BuildStepCodec.parse(reader.getValue());
                    break;
            }

            // retry with the name resolved through its namespace
            if (!parsed) {
                switch (attrKeys.indexOf(resolveName(reader))) {
                    default:
                        break;

                    case 0:
                        // targetId
                        targetId = new Guid(reader.getValue());
                        break;

                    case 1:
                        // buildStep
                        buildStep = BuildStepCodec.parse(reader.getValue());
                        break;
                }
            }

        }

        reader.moveToElement();
    }

    public DiagramElement(XmlReader reader) {
        readFrom(reader);
    }

    public DiagramElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // copyTo writes into the existing targetId, leaving the static default untouched.
        com.aspose.slides.internal.odf.DiagramElement.defaultTargetId.copyTo(targetId);
        buildStep = com.aspose.slides.internal.odf.DiagramElement.defaultBuildStep;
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

        // The id is written only when it differs from the default. It is then formatted,
        // upper-cased and wrapped in braces, e.g. {1A2B…}.
        if (Guid.notEquals(targetId,
                com.aspose.slides.internal.odf.DiagramElement.defaultTargetId)) {
            resolver.setAttributeValue("id", StringUtil.concat("{",
                    StringUtil.toUpper(XmlNumberConverter.formatGuid(targetId.copy())), "}"));
        }

        // bldStep is written back through BuildStepCodec.format, so a value read by parse is
        // emitted in the codec's text form.
        if (buildStep != com.aspose.slides.internal.odf.DiagramElement.defaultBuildStep) {
            resolver.setAttributeValue("bldStep", BuildStepCodec.format(buildStep));
        }

        resolver.endElement();
    }
}
