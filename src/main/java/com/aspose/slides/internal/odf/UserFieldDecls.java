/*
 * Reads and writes a container whose only recognised children are user-field-decl elements.
 * readContent builds a UserFieldDecl from each one and keeps them in userFieldDecls in document
 * order, skipping other children. writeXml writes every stored declaration under the "text" prefix
 * before closing the element. The list comes from setDefaults, and readContent relies on it being
 * present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class UserFieldDecls extends com.aspose.slides.internal.odf.ElementBase
{
    abstract public static class AppendUserFieldDeclsDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }
    
    abstract public static class AddUserFieldDeclsDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * Filled only by readContent and read only by writeXml, which emits the declarations in
     * insertion order.
     */
    private com.aspose.slides.Collections.Generic.List<UserFieldDecl> userFieldDecls;
    private UserFieldDecl.AddUserFieldDeclDelegate addDeclDelegate;
    private UserFieldDecl.AppendUserFieldDeclDelegate appendDeclDelegate;

    /**
     * Holds one key, so index 0 is the only case readContent can match.
     */
    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys
            = new com.aspose.slides.internal.helpers.NameIndex("user-field-decl");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean __skipEndElement = false;
        // after skip() the reader already stands on the next node
        while (__skipEndElement && !reader.isEOF() || reader.read())
        {
            __skipEndElement = false;

            if (reader.getNodeType() == 1) // element
            {
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        // The UserFieldDecl reader constructor receives the reader positioned on
                        // the child element. The flag is left false, so the loop's next read()
                        // fetches the following node.
                        UserFieldDecl decl = new UserFieldDecl(reader);
                        this.userFieldDecls.addItem(decl);
                        break;
                    }
                    default:
                        reader.skip();
                        __skipEndElement = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 15) // end element
            {
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
                    break;
            }
        }
    }

    /**
     * No attributes are read, so the reader never leaves the element node and no moveToElement
     * call is needed.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
    }

    public UserFieldDecls(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        readFrom(reader);
    }

    public UserFieldDecls()
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        // A new empty list, so a container with no children writes only its own element.
        this.userFieldDecls = new com.aspose.slides.Collections.Generic.List<UserFieldDecl>();
    }

    @Override
    protected void initDelegates()
    {
        this.addDeclDelegate = new UserFieldDecl.AddUserFieldDeclDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData.AddUserFieldDeclInternal()";
            }
        };
        this.appendDeclDelegate = new UserFieldDecl.AppendUserFieldDeclDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData.AppendUserFieldDeclInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) 
    {
        resolver.addRelationship(prefix, localName, null);

        // Declarations are written between addRelationship and endElement, each with the fixed
        // prefix "text" and local name "user-field-decl".
        Iterator iterator = this.userFieldDecls.iterator();
        try
        {
            while (iterator.hasNext())
                ((UserFieldDecl) iterator.next()).writeXml("text", resolver, "user-field-decl");
        }
        finally
        {
            // The dispose check sits in finally, so an IDisposable iterator is released even when
            // a declaration's writeXml throws.
            if (com.aspose.slides.internal.helpers.TypeCheck.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.endElement();
    }
}
