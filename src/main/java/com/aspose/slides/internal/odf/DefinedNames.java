/*
 * Holds an ordered list of named definition children and reads or writes them as one container
 * element. readContent builds a DefinedName2 from the shared reader for each definedName child and
 * appends it, skipping every other child. writeXml writes the children back in list order, each
 * under the definedName local name, and getDefinedNames hands the list out as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DefinedNames extends ElementBase
{
    /**
     * Created empty by setDefaults; readContent appends to it, so it must exist before reading
     * starts.
     */
    private List<DefinedName2> definedNames;
    private DefinedName2.AddDefinedNameDelegate addDefinedNameDelegate;
    private DefinedName2.AppendDefinedNameDelegate appendDefinedNameDelegate;

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) return;

        // bFilter stays false after a child is built, so the loop calls read to move on from where
        // the DefinedName2 left the reader.
        boolean bFilter = false;
        // after a skipped element the reader already stands on the next node
        while ((bFilter && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), name)))
        {
            bFilter = false;

            if (xmlReader.getNodeType() == 1)
            {
                switch (DefinedNames.tagNames.getIndex(xmlReader.getLocalName()))
                {
                    case 0:
                        // The child constructor reads the child element from the same reader, so
                        // this loop continues from wherever that read stopped.
                        DefinedName2 child = new DefinedName2(xmlReader);
                        definedNames.addItem(child);
                        break;

                    default:
                        xmlReader.skip();
                        bFilter = true;
                        break; //filter element
                }
            }
        }
    }

    /**
     * No attributes are recognised, so nothing is read and the reader is not moved.
     */
    private void readAttributes(XmlReader xmlReader)
    {
    }

    public DefinedNames(XmlReader xmlReader)
    {
        super();
        this.readFrom(xmlReader);
    }

    public DefinedNames()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.definedNames = new List<DefinedName2>();
    }
    @Override
    protected void initDelegates()
    {
        // Each delegate is an anonymous subclass whose only behaviour is to return a fixed
        // identifier string from getDelegateId.
        this.addDefinedNameDelegate = new DefinedName2.AddDefinedNameDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DefinedNamesElementData.AddDefinedNameInternal()";
            }
        };
        this.appendDefinedNameDelegate = new DefinedName2.AppendDefinedNameDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DefinedNamesElementData.AppendDefinedNameInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DefinedNameElementData)";
            }
        };
    }
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String startElemNamespace, RelationshipUriResolver resolver, String startElemLocalName)
    {
        resolver.addRelationship(startElemNamespace, startElemLocalName, null);

        Iterator<DefinedName2> iterator = this.definedNames.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Every child is written with the ssml prefix string and the definedName local
                // name, in the order it was read or added.
                iterator.next().writeXml("ssml", resolver, "definedName");
            }
        }
        finally
        {
            // The iterator is disposed in the finally block when it implements IDisposable, even
            // if writing a child throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.endElement();
    }

    private static final NameIndex tagNames =
            new NameIndex("definedName");

    public static abstract class DefinedNamesVisitor extends ConversionBase
    {
        public abstract void visit(DefinedNames definedNames);
    }

    /**
     * Returns the children as an array in list order.
     */
    public final DefinedName2[] getDefinedNames()
    {
        return this.definedNames.toArray(new DefinedName2[0]);
    }

    public static abstract class DefinedNamesAction extends ConversionBase
    {
    }
}
