/*
 * Holds an author string and a date value taken from the attributes of one XML element, and writes
 * them back as w:author and w:date. The reader constructor fills the object from the element the
 * reader is on. The no-argument constructor goes through the base class initialize path, and
 * setDefaults supplies the default date there. Child elements are never kept: readContent skips
 * each one until it reaches the element's own end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AuthorDateElement extends ElementBase
{
    private String author;

    /**
     * Parsed and default dates are copied into this single holder with assignTo, and writeXml
     * reads it back with getValue.
     */
    private DoubleHolder date = new DoubleHolder();


    @Override
    protected void readContent(XmlReader r)
    {
        // The name is captured before readAttributes moves the reader onto attributes, so the loop
        // below can recognise this element's end tag by name.
        String elName = r.getElementName();

        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean elementHandled = false;
        // skipElement already leaves the reader on the node after the skipped child, so
        // elementHandled suppresses one readNext; in <x><a/><b/></x>, skipping a lands on b, which
        // is then examined instead of being stepped over.
        while ((elementHandled || r.readNext()) && (r.getNodeType() != 15 || !StringUtil.nameEquals(r.getElementName(), elName)))
        {
            elementHandled = false;
            if (r.getNodeType() == 1)
            {
                // attributeKeys lists only attribute names, so no child element matches a case and
                // every child falls to the skip.
                switch (attributeKeys.indexOf(r.getElementName())) {

                    default:
                        r.skipElement();
                        elementHandled = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(r.getPrefix()))
                continue;
            boolean attributeHandled = true;
            switch (attributeKeys.indexOf(r.getLocalName()))
            {
                case 0:
                    author = r.getValue();
                    break;

                case 1:
                    // Parsed with the invariant format so the text is read the same under any
                    // locale; if the attribute repeats, the last occurrence wins.
                    DoubleHolder.parse(r.getValue(), DefaultFormat.getInvariant(), 16).assignTo(this.date);
                    break;

                default:
                    attributeHandled = false;
                    break;
            }
            // retry with the resolved attribute name
            if (!attributeHandled)
            {
                switch (attributeKeys.indexOf(resolveName(r))) {

                    case 0:
                        author = r.getValue();
                        break;

                    case 1:
                        DoubleHolder.parse(r.getValue(), DefaultFormat.getInvariant(), 16).assignTo(this.date);
                        break;

                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check applies to the element itself.
        r.moveToElement();
    }


    public AuthorDateElement(XmlReader r)
    {
        super();
        readFrom(r);
    }

    public AuthorDateElement()
    {
        super();
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        DoubleHolder.defaultValue.assignTo(this.date);
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }


    @Override
    public void writeXml(String prefix, RelationshipUriResolver r, String element)
    {
        r.addRelationship(prefix, element, null);
        // Only the author is asserted as required; the date has no such check and is always
        // written, the default value included.
        DebugLog.assertConditionWithMessage(author != null, "Required property \"W_Author\" is uninitialized.");
        r.setAttributeValue("w:author", author);
        // The pattern gives seven fractional-second digits followed by the K zone designator.
        r.setAttributeValue("w:date", XmlNumberConverter.formatDateTime(date.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        r.endElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("w_Author", "w_Date");
}
