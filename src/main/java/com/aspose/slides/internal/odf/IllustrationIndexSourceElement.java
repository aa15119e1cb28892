/*
 * Reads and writes the settings of an illustration index source: scope, tab-stop and caption
 * options, and two optional child templates. readContent runs parseAttributes, which converts the
 * attribute strings through IndexScopeConverter, XmlNumberConverter and SequenceFormatConverter.
 * It then builds the title-template and entry-template children from the reader and skips all
 * other children. setDefaults supplies the values that writeXml treats as implied: writeXml leaves
 * out each attribute that still equals its default, and each child that is null. initDelegates
 * creates four handler objects, each of which only returns an identifier string from
 * getDelegateId.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IllustrationIndexSourceElement extends BaseElement {
    /**
     * An integer code produced by IndexScopeConverter. It defaults to documentType.
     */
    private int indexScope;
    /**
     * A plain boolean with no unset state. The default of true, set in setDefaults, stands in for
     * an absent attribute.
     */
    private boolean relativeTabStopPosition;
    private boolean useCaption;
    private String captionSequenceName;
    /**
     * A SequenceFormatConverter code. 0 is the default and is not written.
     */
    private int captionSequenceFormat;
    private TextStyleName indexTitleTemplate;
    private IllustrationIndexEntryTemplateElement entryTemplate;
    private TextStyleName.StyleNameWriter titleTemplateAddHandler;
    private TextStyleName.StyleNameReader titleTemplateSetHandler;
    private IllustrationIndexEntryTemplateElement.EntryAddHandler entryTemplateAddHandler;
    private IllustrationIndexEntryTemplateElement.EntrySetHandler entryTemplateSetHandler;
    /**
     * The scope code parsed from the word "document". It is the default scope, and writeXml
     * compares against it to decide whether to write text:index-scope.
     */
    public static final int documentType = IndexScopeConverter.parse("document");
    /**
     * Indexes 0 and 1 are child local names, read in readContent. Indexes 2 to 6 are qualified
     * attribute names, read in parseAttributes.
     */
    private static final NameIndex ATTRIBUTE_INDEX = new NameIndex(
            "index-title-template", "illustration-index-entry-template",
            "text:index-scope", "text:relative-tab-stop-position",
            "text:use-caption", "text:caption-sequence-name", "text:caption-sequence-format");
    
    @Override
    protected void readContent(XmlReader reader) {
        // Lets the loop find this element's closing tag.
        String elementName = reader.getLocalName();
        
        parseAttributes(reader);
        
        // A self-closing element keeps only its attributes. The templates stay null and are not
        // written.
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean needsRead = false;
        
        // needsRead is true only right after skip(), which has already moved the reader, so the
        // next node is examined without another read. After a template is built, read() advances
        // from the position its constructor left.
        while (needsRead && !reader.isEOF() || reader.read()) {
            needsRead = false;
            
            // node types: 1 element, 15 end element
            if (reader.getNodeType() == 15 && 
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() == 1) {
                // A repeated template element replaces the earlier one. All other children are
                // skipped with their contents.
                switch (ATTRIBUTE_INDEX.indexOf(reader.getLocalName())) {
                    case 0:
                        indexTitleTemplate = new TextStyleName(reader);
                        break;
                    case 1:
                        entryTemplate = new IllustrationIndexEntryTemplateElement(reader);
                        break;
                    default:
                        reader.skip();
                        needsRead = true;
                        break;
                }
            }
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        boolean processed;
        
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are ignored.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            processed = true;
            
            // Booleans go through XmlNumberConverter.toBoolean, unlike the byte flags of the
            // sibling classes, so there is no separate unset state. Each name is matched as
            // written first, then through resolveName, and is dropped if both lookups miss. A
            // later duplicate overwrites the earlier value.
            switch (ATTRIBUTE_INDEX.indexOf(reader.getName())) {
                case 2:
                    // The scope text is turned into a code by IndexScopeConverter, the same
                    // converter that gives documentType.
                    indexScope = IndexScopeConverter.parse(reader.getValue());
                    break;
                case 3:
                    relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    useCaption = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    captionSequenceName = reader.getValue();
                    break;
                case 6:
                    captionSequenceFormat = SequenceFormatConverter.parse(reader.getValue());
                    break;
                default:
                    processed = false;
                    break;
            }
            
            if (!processed) {
                switch (ATTRIBUTE_INDEX.indexOf(resolveName(reader))) {
                    case 2:
                        indexScope = IndexScopeConverter.parse(reader.getValue());
                        break;
                    case 3:
                        relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 4:
                        useCaption = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 5:
                        captionSequenceName = reader.getValue();
                        break;
                    case 6:
                        captionSequenceFormat = SequenceFormatConverter.parse(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        
        // Puts the reader back on the element so that readContent can check for emptiness and read
        // the content.
        reader.moveToElement();
    }
    
    public IllustrationIndexSourceElement(XmlReader reader) {
        readFrom(reader);
    }
    
    public IllustrationIndexSourceElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
        // These defaults are exactly the values that writeXml leaves out. Changing one here
        // changes what a round trip writes.
        indexScope = documentType;
        relativeTabStopPosition = true;
        useCaption = true;
        captionSequenceFormat = 0;
    }
    
    @Override
    protected void initDelegates() {
        // Each handler is an anonymous subclass whose only member returns a fixed identifier
        // string. This class does nothing else with them.
        titleTemplateAddHandler = new TextStyleName.StyleNameWriter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IllustrationIndexSourceElementData.AddIndexTitleTemplateInternal()";
            }
        };
        
        titleTemplateSetHandler = new TextStyleName.StyleNameReader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IllustrationIndexSourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)";
            }
        };
        
        entryTemplateAddHandler = new IllustrationIndexEntryTemplateElement.EntryAddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IllustrationIndexSourceElementData.AddIllustrationIndexEntryTemplateInternal()";
            }
        };
        
        entryTemplateSetHandler = new IllustrationIndexEntryTemplateElement.EntrySetHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IllustrationIndexSourceElementData.SetIllustrationIndexEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextIllustrationIndexEntryContentElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        
        // Writes the scope only when it differs from documentType. For example, a source read with
        // scope "document" is written without the attribute.
        if (indexScope != documentType) {
            resolver.setAttributeValue("text:index-scope", 
                    IndexScopeConverter.format(indexScope));
        }
        
        // The attribute is written only when the value is false, so the written value is always
        // "false". A true value falls back to the default.
        if (!relativeTabStopPosition) {
            resolver.setAttributeValue("text:relative-tab-stop-position", 
                    relativeTabStopPosition ? "true" : "false");
        }
        
        // As with the tab-stop option, only a false value is written.
        if (!useCaption) {
            resolver.setAttributeValue("text:use-caption", 
                    useCaption ? "true" : "false");
        }
        
        if (captionSequenceName != null) {
            resolver.setAttributeValue("text:caption-sequence-name", captionSequenceName);
        }
        
        // Writes the format only when the code is not the default 0, converting it back to text
        // with SequenceFormatConverter.
        if (captionSequenceFormat != 0) {
            resolver.setAttributeValue("text:caption-sequence-format", 
                    SequenceFormatConverter.format(captionSequenceFormat));
        }
        
        // Templates are written after all attributes, title first, and only when one was read.
        if (indexTitleTemplate != null) {
            indexTitleTemplate.writeXml("text", resolver, "index-title-template");
        }
        
        if (entryTemplate != null) {
            entryTemplate.writeXml("text", resolver, "illustration-index-entry-template");
        }
        
        resolver.writeEndElement();
    }
}
