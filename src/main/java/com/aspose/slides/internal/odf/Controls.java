/*
 * Reads and writes a container whose only recognised child is "control"; each one becomes a
 * ControlRef and is kept in a list in document order. setDefaults creates that list, and it must
 * do so before readContent runs, because readContent appends to the list without checking it.
 * Other children are skipped and the element has no attributes. writeXml opens the element, writes
 * each stored ControlRef as a "control" child in list order, and closes it with endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameLookup;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Controls extends ElementBase
{
    /**
     * The order matches the source document and is the order used when writing.
     */
    private List<ControlRef> controls;

    /**
     * Delegate for Add method
     */
    private ControlRef.ControlRefAdder addDelegate;

    /**
     * Delegate for Append method
     */
    private ControlRef.ControlRefAppender appendDelegate;

    @Override
    protected void readContent(XmlReader xmlReader2) {
        String localName =  xmlReader2.getLocalName();
        parseAttributes(xmlReader2);
        // A self-closing element leaves the list empty and returns before any read() call.
        if (xmlReader2.isEmptyElement()) return;

        // after a skip the reader already stands on the next node
        boolean readingFailed = false;

        // The loop ends on this element's own end tag, or when read() reports that no input is
        // left.
        while ((readingFailed && !xmlReader2.isEOF()) || xmlReader2.read()) {
            // node type 15 = end element
            if (
                    ((xmlReader2.getNodeType() == 15)
                            && StringUtil.areEqual(xmlReader2.getLocalName(), localName))
            ) {
                break;
            }

            readingFailed = false;
            // node type 1 = element
            if (xmlReader2.getNodeType() == 1) {
                switch (tagNames.indexOf(xmlReader2.getLocalName())) {
                    case 0:
                        // The ControlRef constructor reads the child's attributes and content;
                        // readingFailed stays false, so read() advances on the next pass.
                        ControlRef controlRef = new ControlRef(xmlReader2);
                        controls.addItem(controlRef);
                        break;
                    default:
                        xmlReader2.skip();
                        readingFailed = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes are recognised for this element, so this does nothing and does not move the
     * reader.
     */
    private void parseAttributes(XmlReader xmlReader2) {
    }

    /**
     * Initialize using XmlReader
     */
    public Controls(XmlReader xmlReader2) {
        readFrom(xmlReader2);
    }

    /**
     * Initialize as new
     */
    public Controls() {
        initialize();
    }

    public abstract static class ControlAdder extends ConversionBase
    {
    }

    public abstract static class ControlAppender extends ConversionBase
    {
        public abstract void append(Controls parent);
    }

    @Override
    protected void setDefaults() {
        controls = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Both delegates override only getDelegateId, returning fixed identifier strings.
        addDelegate = new ControlRef.ControlRefAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ControlsElementData.AddControlInternal()";
            }
        };
        appendDelegate = new ControlRef.ControlRefAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ControlsElementData.AppendControlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ControlElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    private static final NameLookup tagNames;
    static {
        tagNames = new NameLookup("control");
    }

    @Override
    public void writeXml(String prefix2, RelationshipUriResolver relUriResolver, String localName) {
        relUriResolver.addRelationship(prefix2, localName, null);
        Iterator<ControlRef> controlsEnum = controls.iterator();
        try
        {
            while (controlsEnum.hasNext())
            {
                ControlRef control = controlsEnum.next();
                // Each child is written with the fixed "ssml" prefix and the name "control",
                // whatever prefix the container was given.
                control.writeXml("ssml", relUriResolver, "control");
            }

        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable; the finally block also
            // runs when a child's writeXml throws.
            if (TypeChecks.isInstance(controlsEnum, IDisposable.class))
            {
                ((IDisposable)controlsEnum).dispose();
            }
        }
        relUriResolver.endElement();
    }
}
