package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Holds an ordered list of guide elements; the element has no attributes of its own.
 */
public class GuideListParser extends ElementBase
{
    public abstract static class GuideListSetter extends ConversionBase{}
    public abstract static class GuideListAdder extends ConversionBase{}

    /**
     Returns the list of guides.
    
    */private List<GuideParser> guides;
    private GuideParser.GuideAdder guideAdder;
    private GuideParser.GuideSetter guideSetter;
    /** 
     The attribute array for the <c>GuideListParser</c> class.
    */
    private static final NameIndex attributeNames;

    /**
     Retrieves the content from the XML reader.
    
    */
    @Override
    protected void readContent(XmlReader xmlReader) {
        String rootName = xmlReader.getLocalName();
        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        } 
        boolean skip = false;
        // After a skipped element the reader already stands on the next node.
        while (skip && !xmlReader.isEof() || xmlReader.read()) {
            skip = false;
            switch (xmlReader.getNodeType()) {
                case 15: // EndElement
                    if (StringExtensions.areEqual(xmlReader.getLocalName(), rootName)) {
                        return;
                    } 

                    break;
                case 1: // Element
                    switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                        case 0: 
                            GuideParser guide = new GuideParser(xmlReader);
                            // Guides are appended in document order, and duplicates are kept.
                            guides.addItem(guide);
                            break;
                        default: 
                            // Any child other than guide is skipped together with its subtree.
                            xmlReader.skip();
                            skip = true;
                            break;

                    }

                    break;
            }
        }
    }

    /**
     Parses attributes of the argument; this element has none.
    
    @param xmlReader
    XML reader instance. 
    */
    private void parseAttributes(XmlReader xmlReader) {
    }

    /**
     Initializes an instance of the <c>GuideListParser</c> class.
    
    @param xmlReader
    XML reader instance. 
    */
    public GuideListParser(XmlReader xmlReader)  
    
    {
        super();
        readFrom(xmlReader);
    }

    /**
     Initializes an instance of the <c>GuideListParser</c> class with default values.
    
    */
    public GuideListParser() {
        super();
        initialize();
    }

    /**
     Sets default values for the members that are not initialized.
    */
    @Override
    protected void setDefaults() {
        // readContent and writeXml both use guides without a null check, so the list must exist
        // before either runs.
        this.guides = new List<GuideParser>();
    }

    /**
     Initializes the delegates.
    */
    @Override
    protected void initDelegates() {
        guideAdder = new GuideParser.GuideAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_GuideListElementData.AddGuideInternal()";
            }


        };
        guideSetter = new GuideParser.GuideSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_GuideListElementData.AppendGuideInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_GuideElementData)";
            }


        };
    }

    /**
     Creates child objects that are later parsed by a respective object.
    */
    @Override
    protected void createChildren() {
    }

    /**
     Converts the argument to XML.
    
    @param nameSpaceAlias
    Namespace alias.
    
    @param uriResolver
    Namespace URI resolver.
    
    @param elementName
    Element name to be written.
    */
    @Override
    public void writeXml(String nameSpaceAlias, RelationshipUriResolver uriResolver, String elementName) {
        uriResolver.addRelationship(nameSpaceAlias, elementName, null);
        {
            Iterator<GuideParser> guide = guides.iterator();
            try {
                while (guide.hasNext()) {
                    // Each guide is written under the p prefix in list order; an empty list yields
                    // an element with no children.
                    guide.next().writeXml("p", uriResolver, "guide");
                } 
            }
            finally {
                // The iterator is disposed only if it implements IDisposable; other iterators are
                // left as they are.
                if (TypeChecks.isInstance(guide, IDisposable.class)) {
                    ((IDisposable) guide).dispose();
                } 
            }
        }

        uriResolver.endElement();
    }

    static {
        // Index 0 is the only child name that is recognized.
        attributeNames = new NameIndex("guide");
    }
}
