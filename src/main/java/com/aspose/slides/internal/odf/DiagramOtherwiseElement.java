/*
 * Keeps an optional name attribute and an ordered list of typed child elements, each stored with
 * the tag it came from. readContent reads the name, then builds one child for every recognised
 * child node, wraps it with its tag in a NamedElement2 and appends it, skipping all other nodes.
 * createChild, reached through childFactory, appends an empty child of the same kinds when the
 * element is built in code. writeXml writes the name and then every listed child, picking the cast
 * from the stored tag. A single table, childNames, serves both the nine child tags and the name
 * attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DiagramOtherwiseElement extends ElementBase {
    /**
     * Empty string by default; writeXml leaves the name attribute out while it is still empty.
     */
    private String name;
    /**
     * Entries keep the order they were added in, and duplicates are allowed, so two shape nodes
     * give two entries. The stored tag decides the cast in writeXml, so tag and element type must
     * agree.
     */
    private List<NamedElement2> children;
    private NamedElement2.ElementFactory childFactory;

    @Override protected void readContent(XmlReader xmlReader)
    {
        String nodeName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        // Set after skip(). The loop test then leaves out read() on the next pass and examines the
        // node skip() stopped on, unless the reader is at end of file.
        boolean moveToNext = false;
        do
        {
            // after a skip the reader already stands on the next node
            if (!(moveToNext && !xmlReader.isEof() || xmlReader.read()))
                break;
            moveToNext = false;
            // The loop ends on a type-15 node whose local name is the one captured on entry; a
            // type-15 node with another name is passed by.
            if (xmlReader.getNodeType() ==15 && StringUtil.areEqual(xmlReader.getLocalName(), nodeName))
                break;
            if (xmlReader.getNodeType() == 1)
            {
                String localName;
                // Case numbers are positions in childNames. Index 9 is the name attribute and has
                // no case here, so a child node called name is skipped like any unknown one.
                switch (childNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        // Each case hands the reader to the child's constructor and stores the
                        // result under the literal tag that matched, so for parsed children the
                        // tag and the element's class always agree.
                        localName = "alg";
                        AlgorithmElementData algorithmElement = new AlgorithmElementData(xmlReader);
                        children.addItem(new NamedElement2(localName, algorithmElement));
                        break;
                    case 1:
                        localName = "shape";
                        DiagramShapeElement diagramShapeElement = new DiagramShapeElement(xmlReader);
                        children.addItem(new NamedElement2(localName, diagramShapeElement));
                        break;
                    case 2:
                        localName = "presOf";
                        DiagramPresentationOfElement presentationOfElement = new DiagramPresentationOfElement(xmlReader);
                        children.addItem(new NamedElement2(localName, presentationOfElement));
                        break;
                    case 3:
                        localName = "constrLst";
                        ConstraintListElement constraintList = new ConstraintListElement(xmlReader);
                        children.addItem(new NamedElement2(localName, constraintList));
                        break;
                    case 4:
                        localName = "ruleLst";
                        DiagramRuleListElement ruleList = new DiagramRuleListElement(xmlReader);
                        children.addItem(new NamedElement2(localName, ruleList));
                        break;
                    case 5:
                        localName = "forEach";
                        ForEachElement forEach = new ForEachElement(xmlReader);
                        children.addItem(new NamedElement2(localName, forEach));
                        break;
                    case 6:
                        localName = "layoutNode";
                        LayoutNodeElement layoutNode = new LayoutNodeElement(xmlReader);
                        children.addItem(new NamedElement2(localName, layoutNode));
                        break;
                    case 7:
                        localName = "choose";
                        ChooseElementData choose = new ChooseElementData(xmlReader);
                        children.addItem(new NamedElement2(localName, choose));
                        break;
                    case 8:
                        localName = "extLst";
                        OfficeArtExtensionList extList = new OfficeArtExtensionList(xmlReader);
                        children.addItem(new NamedElement2(localName, extList));
                        break;
                    default:
                        // Unrecognised child nodes are skipped, not kept, so writeXml does not
                        // reproduce them.
                        xmlReader.skip();
                        moveToNext = true;
                        break;
                }
            }
        }
        while (true);
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations are passed over and never reach the switches.
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean result = true;
            // Only index 9 is an attribute. An attribute spelled like a child tag, such as shape,
            // gives 1 and falls to the default. It then misses again in the resolveName retry and
            // is dropped.
            switch (childNames.indexOf(xmlReader.getName()))

            {
                case 9:
                    name = xmlReader.getValue();
                    break;


                default:
                    result = false;
                    break;
            }

            if (result)
                continue;
            switch(childNames.indexOf(resolveName(xmlReader)))

            {
                case 9:
                    name = xmlReader.getValue();
                    break;
            }
        }

        // Returns the reader from its last attribute to the element, so readContent's
        // isEmptyElement check is made on the element.
        xmlReader.moveToElement();
    }

    public DiagramOtherwiseElement(XmlReader xmlReader){
        readFrom(xmlReader);
    }

    public DiagramOtherwiseElement(){
        initialize();
    }

    @Override protected void setDefaults()
    {
        name = "";
        // The list is created here, which leaves children non-null for the addItem and iterator
        // calls elsewhere in this class.
        children = new List<NamedElement2>();
    }

    @Override protected void initDelegates()
    {
        // create forwards to createChild, so a child made through this factory is also appended to
        // children; getDelegateId only returns a fixed identifier.
        childFactory = new NamedElement2.ElementFactory()
        {
            @Override public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_OtherwiseElementData.AddChildNodeInternal(System.String)"; }

            @Override public NamedElement2 create(String name) {
                return createChild(name);
            }        };
    }

    @Override protected void createChildren() {

    }

    @Override public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String nodeName)
    {
        xmlWriter.addRelationship(prefix, nodeName, null);
        if (!"".equals(name))
            xmlWriter.setAttributeValue("name", name);
        // Children are written in list order, so parsed children come out in the order they were
        // read.
        Iterator<NamedElement2> iterator = children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 e = iterator.next();
                // Each child is written with prefix dgm and its stored tag as node name; a tag
                // outside indices 0 to 8 matches no case and writes nothing.
                switch (childNames.indexOf(e.getName()))

                {
                    case 0:
                        // The cast throws ClassCastException if the stored element is not of the
                        // class its tag names.
                        final AlgorithmElementData elem = (AlgorithmElementData)e.getElement();
                        elem.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 1:
                        final DiagramShapeElement elem2 = (DiagramShapeElement)e.getElement();
                        elem2.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 2:
                        final DiagramPresentationOfElement elem3 = (DiagramPresentationOfElement)e.getElement();
                        elem3.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 3:
                        final ConstraintListElement elem4 = (ConstraintListElement)e.getElement();
                        elem4.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 4:
                        final DiagramRuleListElement elem5 = (DiagramRuleListElement)e.getElement();
                        elem5.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 5:
                        final ForEachElement elem6 = (ForEachElement)e.getElement();
                        elem6.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 6:
                        final LayoutNodeElement elem7 = (LayoutNodeElement)e.getElement();
                        elem7.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 7:
                        final ChooseElementData elem8 = (ChooseElementData)e.getElement();
                        elem8.writeXml("dgm", xmlWriter, e.getName());
                        break;
                    case 8:
                        final OfficeArtExtensionList elem9 = (OfficeArtExtensionList)e.getElement();
                        elem9.writeXml("dgm", xmlWriter, e.getName());
                        break;
                }
            }
        }
        finally
        {
            // Runs even when a child's writeXml throws, so dispose() is still called on a
            // disposable iterator.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        // Called once, after all children, pairing with the single addRelationship call at the
        // top.
        xmlWriter.endElement();
    }

    private NamedElement2 createChild(String nodeName)
    {
        NamedElement2 child = null;
        // For example, createChild("forEach") gives index 5 and a new ForEachElement stored as
        // forEach. createChild("name") gives 9, reaches the default and throws, as does any
        // unknown tag.
        switch (childNames.indexOf(nodeName))

        {
            case 0:
                child = new NamedElement2("alg", new AlgorithmElementData());
                break;
            case 1:
                child = new NamedElement2("shape", new DiagramShapeElement());
                break;
            case 2:
                child = new NamedElement2("presOf", new DiagramPresentationOfElement());
                break;
            case 3:
                child = new NamedElement2("constrLst", new ConstraintListElement());
                break;
            case 4:
                child = new NamedElement2("ruleLst", new DiagramRuleListElement());
                break;
            case 5:
                child = new NamedElement2("forEach", new ForEachElement());
                break;
            case 6:
                child = new NamedElement2("layoutNode", new LayoutNodeElement());
                break;
            case 7:
                child = new NamedElement2("choose", new ChooseElementData());
                break;
            case 8:
                child = new NamedElement2("extLst", new OfficeArtExtensionList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", nodeName));
        }

        // Appended before returning, so the caller fills the very entry that writeXml will emit.
        // Repeated calls for the same tag add further entries without any check.
        children.addItem(child);
        return child;
    }

    public final NamedElement2[] getChildren() {
        return children.toArray(new NamedElement2[0]);
    }

    public abstract static class OtherwiseChildBase extends ConversionBase {


    }

    public abstract static class OtherwiseChildFactory extends ConversionBase {


    }

    private static final NameIndex childNames;
    static
    {
        // Array order fixes the case numbers in every switch of this class; inserting a name ahead
        // of another shifts all later cases.
        String[] names = new String[]{"alg", "shape", "presOf", "constrLst", "ruleLst", "forEach", "layoutNode", "choose", "extLst", "name"};
        childNames = new NameIndex(names);
    }

}
