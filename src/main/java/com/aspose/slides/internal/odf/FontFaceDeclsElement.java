/*
 * Reads and writes a container of FontFaceElement children. readContent collects each child whose
 * local name is font-face, whatever its prefix, into the fontFaces list in document order, and
 * skips every other element along with its subtree. writeXml emits the collected children again
 * under the style prefix, inside the container element. The two delegates only report their ids.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FontFaceDeclsElement extends BaseElement
{

    /**
     * Filled by readContent or from outside, and written back in the same order. Created in
     * setDefaults, so after that has run it is empty rather than null when nothing was read.
     */
    private List < FontFaceElement > fontFaces;

    private FontFaceElement.AdderDelegate addFontFaceDelegate;

    private FontFaceElement.SetterDelegate setFontFaceDelegate;

    private static final NameIndex elementNames = new NameIndex("font-face");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Local name of the container, compared below to find its end tag; its prefix is not
        // checked.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing container has no children, so there is nothing more to read.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        boolean skip = false;
        // After xmlReader.skip() the reader is already on the next node; the skip flag keeps that
        // node from being passed over by an extra read().
        while (skip && !xmlReader.isEOF() || xmlReader.read())
        {
            // node type 15 is an end element, 1 a start element
            if ((xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), name)))
            {
                skip = false;
                if (xmlReader.getNodeType() == 1)
                {
                    // Matching uses the local name only, so font-face under any prefix is taken as
                    // a font face.
                    switch (elementNames.indexOf(xmlReader.getLocalName()))
                    {
                        case 0 : 
                        {
                            // The child is constructed on the reader positioned at its own start
                            // tag, and the loop continues from wherever that constructor leaves
                            // the reader.
                            FontFaceElement fontFace = new FontFaceElement(xmlReader);
                            fontFaces.addItem(fontFace);
                            break;
                        }

                        default : 
                            // Any other child element is dropped with its subtree and is not
                            // written back.
                            xmlReader.skip();
                            skip = true;
                            break;

                    }
                }
            }
            else
            {
                break;
            }

        }
    }

    private void readAttributes(XmlReader xmlReader)
    {
    }

    public FontFaceDeclsElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public FontFaceDeclsElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        fontFaces = new List < FontFaceElement > ();
    }

    @Override
    protected void initDelegates()
    {
        addFontFaceDelegate = new FontFaceElement.AdderDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FontFaceDeclsElementData.AddFontFaceInternal()";
            }

        };
        setFontFaceDelegate = new FontFaceElement.SetterDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FontFaceDeclsElementData.AppendFontFaceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FontFaceElementData)";
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
    {
        resolver.addRelationship(prefix, uri, null);
        Iterator iterator = fontFaces.iterator();
        try
        {
            // Every entry is written as style:font-face, whatever prefix it was read with.
            while (iterator.hasNext())
            {
                ((FontFaceElement)iterator.next()).writeXml("style", resolver, "font-face");
            }
        }
        finally
        {
            // Runs even if a write throws, so a disposable iterator is released either way.
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        // Closes the element opened by addRelationship at the start of this method.
        resolver.writeEndElement();
    }

    public abstract static class AppendFontFaceDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class AddFontFaceDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

}
