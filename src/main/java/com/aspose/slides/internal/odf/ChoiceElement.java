/*
 * Holds one Choice branch of an alternate-content block: the Requires, Ignorable, MustUnderstand
 * and ProcessContent attributes plus an ordered list of child shapes. Each child is either an sp
 * built by ShapeParser or a graphicFrame built by GraphicFrame, wrapped in a NamedElement2
 * together with that element name. writeXml later uses the stored name to choose the cast and
 * write the child. Children enter the list while parsing or through the factory from
 * getChildFactory. Requires must be set, by parsing or by setRequires, before writeXml runs.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ChoiceElement extends ElementBase
{
    private String ignorable;

    private String mustUnderstand;

    private String processContent;

    /**
     * Must be non-null by the time writeXml runs, which checks it with an assertion.
     */
    private String requires;

    /**
     * Only sp and graphicFrame children are ever added, both here and in addChild.
     */
    private List<NamedElement2> children;

    private NamedElement2.ElementFactory childFactory;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop can stop at the matching end tag.
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // skipRead keeps the node that follows a skipped subtree from being passed over by an
        // extra readNext.
        boolean skipRead = false;
        while ((skipRead && !reader.isEndOfInput()) || reader.readNext())
        {
            skipRead = false;
            if ((reader.getNodeType() == 15) && StringUtil.isEqual(reader.getName(), elementName))
                break;

            if (reader.getNodeType() == 1)
            {
                // Matched by local name, so the prefix on sp or graphicFrame is ignored.
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        // The parser constructor reads the whole child element.
                        ShapeParser shape = new ShapeParser(reader);
                        // The child is stored under the fixed name sp, whatever prefix it had in
                        // the source.
                        this.children.addItem(new NamedElement2("sp", shape));
                        break;
                    }
                    case 1:
                    {
                        GraphicFrame graphic = new GraphicFrame(reader);
                        this.children.addItem(new NamedElement2("graphicFrame", graphic));
                        break;
                    }
                    default:
                        // Any other child is skipped whole and not stored.
                        reader.skip();
                        skipRead = true;
                        break;

                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        boolean handled;

        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            handled = true;
            // Attributes use indices 2 to 5 of the shared table; an attribute named sp or
            // graphicFrame matches no case and is ignored.
            switch (elementNames.indexOf(reader.getLocalName()))
            {
                case 2:
                    this.ignorable = reader.getValue();
                    break;

                case 3:
                    this.mustUnderstand = reader.getValue();
                    break;

                case 4:
                    this.processContent = reader.getValue();
                    break;

                case 5:
                    this.requires = reader.getValue();
                    break;

                default:
                    handled = false;
                    break;

            }
            if (!handled)
            {
                // retry with the resolved qualified name
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 2:
                        this.ignorable = reader.getValue();
                        break;

                    case 3:
                        this.mustUnderstand = reader.getValue();
                        break;

                    case 4:
                        this.processContent = reader.getValue();
                        break;

                    case 5:
                        this.requires = reader.getValue();
                        break;

                }
            }
        }
        // Leaves the reader on the element again for the emptiness check in readContent.
        reader.moveToElement();
    }

    public ChoiceElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public ChoiceElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only the child list is created; the attribute strings start as null.
        this.children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        this.childFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_ChoiceElementData.AddChoiceInternal(System.String)";
            }
            
            @Override
            public NamedElement2 create(String namespace)
            {
                // The factory passes its string to addChild, so the same name rules and errors
                // apply.
                return addChild(namespace);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        if (this.ignorable != null)
            writer.setAttributeValue("mc:Ignorable", this.ignorable);

        if (this.mustUnderstand != null)
            writer.setAttributeValue("mc:MustUnderstand", this.mustUnderstand);

        if (this.processContent != null)
            writer.setAttributeValue("mc:ProcessContent", this.processContent);

        // Requires is the one attribute with no null check; it is written after the assertion,
        // with no prefix.
        DebugLog.assertConditionWithMessage(this.requires != null, "Required property \"Requires\" is uninitialized.");
        writer.setAttributeValue("Requires", this.requires);
        Iterator iterator = this.children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 part = (NamedElement2) iterator.next();
                // The stored name chooses the cast, and since every stored name is sp or
                // graphicFrame, each child is written with prefix p.
                switch (elementNames.indexOf(part.getName()))
                {
                    case 0:
                        ((ShapeParser) part.getElement()).writeXml("p", writer, part.getName());
                        break;

                    case 1:
                        ((GraphicFrame) part.getElement()).writeXml("p", writer, part.getName());
                        break;

                }
            }
        }
        finally
        {
            // The iterator is disposed in finally, so it is released even if a child's writeXml
            // throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        writer.endElement();
    }

    public final NamedElement2.ElementFactory getChildFactory()
    {
        return this.childFactory;
    }

    /**
     * Example: addChild("sp") wraps a new ShapeParser as sp, appends it and returns it; any name
     * other than sp or graphicFrame throws before anything is added.
     */
    private NamedElement2 addChild(String namespace)
    {
        NamedElement2 newElement = null;
        switch (elementNames.indexOf(namespace))
        {
            case 0:
                newElement = new NamedElement2("sp", new ShapeParser());
                break;

            case 1:
                newElement = new NamedElement2("graphicFrame", new GraphicFrame());
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ",namespace));

        }
        this.children.addItem(newElement);
        return newElement;
    }

    public final void setRequires(String value)
    {
        this.requires = value;
    }

    public final NamedElement2[] getChildren()
    {
        // Returns the children in the order they were added.
        return this.children.toArray(new NamedElement2[0]);
    }

    /**
     * Indices 0 and 1 name child elements and 2 to 5 name attributes; readContent, readAttributes,
     * writeXml and addChild all rely on this order.
     */
    private static final NameIndex elementNames = new NameIndex("sp", "graphicFrame", "Ignorable", "MustUnderstand", "ProcessContent", "Requires");
    /**
     * Factory type whose create returns a new ChoiceElement; AlternateContent2 implements it so
     * the created choice is also added to its list.
     */
    public static abstract class ChoiceFactory extends ConversionBase
    {
        public abstract ChoiceElement create();
    }

    /**
     * Declares no members of its own beyond what ConversionBase gives.
     */
    public static abstract class ChoiceAppender extends ConversionBase
    {
    }

}
