/*
 * Models a style element that can take two forms: a c14 variant held as a ChoiceElement, and a
 * plain variant held as a BooleanElementData2. Reading picks one form from the reader's current
 * attribute prefix and from whether the c14 chart namespace is registered. Writing puts the choice
 * inside an mc:AlternateContent block with the plain form as its Fallback, or writes the plain
 * form alone when no choice is set. The two factory delegates let callers create each part at most
 * once, through addFallback and addChoice. The setter delegates carry only an identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NamespaceRegistry;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AlternateContentStyle extends BaseElement {
    AlternateContentStyle(XmlReader reader) {
        readFrom(reader);
    }

    AlternateContentStyle() {
        initialize();
    }

    @Override
    protected void createChildren() {
    }

    private com.aspose.slides.internal.odf.BooleanElementData2 fallback;

    public final com.aspose.slides.internal.odf.BooleanElementData2 getFallback() {
        return this.fallback;
    }


    /**
     * Creates the fallback part only once; a second call throws, so this path cannot replace an
     * existing fallback.
     */
    private com.aspose.slides.internal.odf.BooleanElementData2 addFallback() {
        if (fallback != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
        fallback = new com.aspose.slides.internal.odf.BooleanElementData2();
        return fallback;
    }

    /**
     * Filled by initDelegates: fallbackFactory routes its element request to addFallback, while
     * fallbackSetter supplies only its identifier string.
     */
    public com.aspose.slides.internal.odf.BooleanElementData2.BooleanElementProvider fallbackFactory;
    public com.aspose.slides.internal.odf.BooleanElementData2.BooleanElementBase fallbackSetter;

    public static abstract class AlternateContentBase extends ConversionBase {
    }

    public static abstract class AlternateContentFactory extends ConversionBase {
        public abstract AlternateContentStyle create();
    }

    private com.aspose.slides.internal.odf.ChoiceElement choice;

    public final com.aspose.slides.internal.odf.ChoiceElement getChoice() {
        return this.choice;
    }


    /**
     * Applies the same once-only rule as addFallback, here to the c14 choice part.
     */
    private com.aspose.slides.internal.odf.ChoiceElement addChoice() {
        if (choice != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
        choice = new com.aspose.slides.internal.odf.ChoiceElement();
        return choice;
    }

    public ChoiceElement.ChoiceFactory choiceFactory;
    public ChoiceElement.ChoiceBase choiceSetter;

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each factory pairs an identifier string with a call back into this instance, so anything
        // it creates lands in this object's fallback or choice field.
        fallbackFactory = new com.aspose.slides.internal.odf.BooleanElementData2.BooleanElementProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_cht_CT_StyleElementData.AddFallbackInternal()";
            }

            @Override
            public com.aspose.slides.internal.odf.BooleanElementData2 getElement() {
                return addFallback();
            }
        };
        fallbackSetter = new com.aspose.slides.internal.odf.BooleanElementData2.BooleanElementBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_cht_CT_StyleElementData.SetFallbackInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StyleElementData)";
            }
        };
        choiceFactory = new ChoiceElement.ChoiceFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_cht_CT_StyleElementData.AddChoice_c14Internal()";
            }

            @Override
            public ChoiceElement create() {
                return addChoice();
            }
        };
        choiceSetter = new ChoiceElement.ChoiceBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_cht_CT_StyleElementData.SetChoice_c14Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht14_CT_StyleElementData)";
            }
        };
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Sets only one of the two fields per read. The choice is parsed when the chart namespace
        // is registered and the current attribute prefix is c14; otherwise the fallback is parsed
        // from the same reader.
        if (NamespaceRegistry.namespaces.isRegistered("http://schemas.microsoft.com/office/drawing/2007/8/2/chart") && "c14".equals(reader.getAttributePrefix()))
            choice = new com.aspose.slides.internal.odf.ChoiceElement(reader);
        else
            fallback = new com.aspose.slides.internal.odf.BooleanElementData2(reader);
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver writer, String parentQName) {
        // With a choice present, the output has the shape mc:AlternateContent > mc:Choice
        // Requires="c14" (declaring the c14 namespace) > choice, then an optional mc:Fallback >
        // fallback. Each addRelationship here is closed by a matching endElement below.
        if (choice != null) {
            writer.addRelationship("mc", "AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006");
            if (choice != null) {
                writer.addRelationship("mc", "Choice", null);
                writer.addMappedRelationship("xmlns", "c14", null, "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");
                writer.setAttributeValue("Requires", "c14");
                // The choice is always written with the cht14 prefix and the local name style,
                // whatever tag the caller passed; the fallback keeps the caller's tag.
                choice.writeXml("cht14", writer, "style");
                writer.endElement();
            }


            if (fallback != null) {
                writer.addRelationship("mc", "Fallback", null);
                fallback.writeXml(tag, writer, "style");
                writer.endElement();
            }

            // Closes mc:AlternateContent. It must come after the Fallback block so that the
            // fallback stays nested inside it.
            writer.endElement();
        } else if (fallback != null) {
            fallback.writeXml(tag, writer, "style");
        }
    }

}
