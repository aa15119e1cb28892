/*
 * Holds a scenarios element: the current and show indexes, the sqref text, and the list of
 * scenario children. readElement fills the three attributes through readAttributes, then walks the
 * content, building a ScenarioElement from the reader for each scenario child and skipping any
 * other element until the matching end tag. writeElement writes the attributes that differ from
 * their defaults, then writes each scenario under the ssml prefix. A single static NameIndex
 * serves both child and attribute names, with scenario at index 0 and the attributes at indexes 1
 * to 3.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ScenariosElement extends BaseElement {

    /**
     * An unsigned 32-bit value kept in a long; the 0xFFFFFFFF set by initFields marks it as
     * absent, and writeElement then omits the current attribute.
     */
    private long currentIndex;
    /**
     * Uses the same unsigned encoding and absence marker as currentIndex, for the show attribute.
     */
    private long show;
    private String sqref;
    /**
     * Created in initFields; readElement appends to it, so it must exist before any reading
     * starts.
     */
    private List<ScenarioElement> scenarios;

    private ScenarioElement.ScenarioAddDelegate addScenarioDelegate;
    private ScenarioElement.ScenarioAppendDelegate appendScenarioDelegate;

    private static final NameIndex scenarioAttributes;

    public abstract static class ScenariosDelegate extends ConversionBase {
    }

    public abstract static class ScenariosHandler extends ConversionBase {

        public abstract void handle(final ScenariosElement element);
    }

    @Override
    protected void readElement(final XmlReader reader) {
        final String name = reader.getLocalName();
        readAttributes(reader);
        boolean closed = reader.isEmptyElement();
        if (closed) {
            return;
        }
        // After a skipped child the reader already stands on the next node, so no read is needed.
        for (boolean readNext = false; ((readNext) && (!reader.isEof())) || reader.read(); ) {
            readNext = false;
            switch (reader.getNodeType()) {
                case 1:
                    switch (scenarioAttributes.indexOf(reader
                            .getLocalName())) {
                        // Index 0 is scenario: the ScenarioElement constructor parses the child
                        // from the current reader position, and the child is appended in document
                        // order; readNext stays false, so the loop reads the next node.
                        case 0:
                            ScenarioElement child = new ScenarioElement(reader);
                            scenarios.addItem(child);
                            break;
                        // Child elements named current, show or sqref, and any unknown name, land
                        // here and are skipped.
                        default:
                            reader.skip();
                            readNext = true;
                            break;
                    }
                    break;
                case 15:
                    if (StringUtil.areEqual(reader.getLocalName(), name)) {
                        return;
                    }
                    break;
            }
        }
    }

    private void readAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean processed = true;
                // An attribute named scenario maps to index 0, which has no case either here or in
                // the retry, so it is ignored.
                switch (scenarioAttributes.indexOf(reader.getName())) {
                    case 1:
                        // Masking keeps the low 32 bits as a non-negative long: if the converter
                        // returns the signed int -1 for "4294967295", the stored value becomes
                        // 4294967295.
                        currentIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 2:
                        show = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 3:
                        sqref = reader.getValue();
                        break;
                    default:
                        processed = false;
                        break;
                }
                // Retry with the resolved attribute name when the qualified name is not known.
                if (!processed) {
                    switch (scenarioAttributes.indexOf(resolveName(reader))) {
                        case 1:
                            currentIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                            break;
                        case 2:
                            show = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                            break;
                        case 3:
                            sqref = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Moving back to the element node makes the isEmptyElement check in readElement apply to
        // the element itself.
        reader.moveToElement();
    }

    public ScenariosElement(final XmlReader reader) {
        readFrom(reader);
    }

    public ScenariosElement() {
        initialize();
    }

    @Override
    protected void initFields() {
        // All ones is the absence marker, so a document that explicitly sets current or show to
        // 4294967295 is written back without that attribute.
        currentIndex = 0xFFFFFFFFL;
        show = 0xFFFFFFFFL;
        scenarios = new List<ScenarioElement>();
    }

    @Override
    protected void initDelegates() {
        addScenarioDelegate = new ScenarioElement.ScenarioAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ScenariosElementData.AddScenarioInternal()";
            }
        };
        appendScenarioDelegate = new ScenarioElement.ScenarioAppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ScenariosElementData.AppendScenarioInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ScenarioElementData)";
            }
        };
    }

    @Override
    protected void clearState() {
    }

    @Override
    public void writeElement(final String prefix, final RelationshipUriResolver resolver, final String shortName) {
        resolver.addRelationship(prefix, shortName, null);

        // Only the low 32 bits are compared; for example, a currentIndex of 2 writes current="2",
        // while the value left by initFields writes nothing.
        if ((currentIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolver.setAttributeValue("current", XmlNumberConverter.formatUInt32(currentIndex));
        if ((show & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            resolver.setAttributeValue("show", XmlNumberConverter.formatUInt32(show));
        if (sqref != null)
            resolver.setAttributeValue("sqref", sqref);

        // Children follow the attributes, each written with prefix ssml and short name scenario in
        // list order.
        Iterator iterator = scenarios.iterator();
        try {
            while (iterator.hasNext()) {
                ((ScenarioElement) iterator.next()).writeElement("ssml", resolver, "scenario");
            }
        } finally {
            // Disposal in finally runs even when a child write throws, and only for iterators that
            // implement IDisposable.
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    static {
        // The index order matters: readElement relies on 0 for scenario children, and
        // readAttributes relies on 1 to 3 for current, show and sqref.
        scenarioAttributes = new NameIndex("scenario", "current", "show", "sqref");
    }
}
