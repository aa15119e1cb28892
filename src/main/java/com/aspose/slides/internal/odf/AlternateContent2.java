/*
 * Holds one alternate-content block: an ordered list of Choice elements, at most one Fallback
 * element, the Ignorable, MustUnderstand and ProcessContent attribute strings, and extra namespace
 * declarations. Parsing starts in readContent. It reads the attributes first, then builds a
 * ChoiceElement or FallbackElement from each matching child element and skips every other child.
 * Building in code uses the factory objects from getChoiceFactory and getFallbackFactory. Both
 * kinds of creation fill the same choices list and fallback field, which writeXml then emits under
 * the mc prefix after the attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AlternateContent2 extends ElementBase
{
    /**
     * Prefix-to-URI pairs, filled only through addNamespace, because readAttributes skips xmlns
     * attributes; writeXml turns each pair into an xmlns declaration.
     */
    private Dictionary<String, String> namespaces;

    /**
     * This and the next two strings stay null when the attribute is absent, and null makes
     * writeXml leave the attribute out.
     */
    private String ignorable;

    private String mustUnderstand;

    private String processContent;

    /**
     * Choices kept in the order they were parsed or created; writeXml emits them in this same
     * order.
     */
    private List<ChoiceElement> choices;

    /**
     * Null until a Fallback child is parsed or createFallback runs.
     */
    private FallbackElement fallback;

    /**
     * Set in initDelegates; the two factories are handed out through getChoiceFactory and
     * getFallbackFactory.
     */
    private ChoiceElement.ChoiceFactory choiceFactory;

    private ChoiceElement.ChoiceAppender choiceAppender;

    private FallbackElement.FallbackElementFactory fallbackFactory;

    private FallbackElement.FallbackElementBase fallbackSetter;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept before the attributes are read so the loop below can recognise this element's own
        // end tag.
        String elementName = reader.getName();
        // readAttributes ends with moveToElement, so isEmptyElement below is asked of the element
        // and not of its last attribute.
        readAttributes(reader);
        // A self-closing element has no children, and reading on would run into the nodes that
        // follow it.
        if (reader.isEmptyElement())
            return;

        // After reader.skip() the reader already sits on the node after the skipped subtree, so
        // the next pass must not call readNext, or that node would be lost; it only checks for end
        // of input.
        boolean skipRead = false;
        while ((skipRead && !reader.isEndOfInput()) || reader.readNext())
        {
            skipRead = false;
            // In .NET XmlNodeType numbering 15 is an end element; matching the name stops at this
            // block's closing tag.
            if ((reader.getNodeType() == 15) && StringUtil.isEqual(reader.getName(), elementName))
                break;

            // Only element starts (type 1) are acted on; text, whitespace and other nodes are
            // passed over.
            if (reader.getNodeType() == 1)
            {
                // Matching uses the local name, so the prefix on Choice or Fallback does not
                // matter.
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        // The ChoiceElement constructor reads the whole child element from the
                        // reader.
                        ChoiceElement choice = new ChoiceElement(reader);
                        this.choices.addItem(choice);
                        break;
                    }
                    case 1:
                    {
                        // A later Fallback child replaces one read earlier; here, unlike in
                        // createFallback, a second one raises no error.
                        this.fallback = new FallbackElement(reader);
                        break;
                    }
                    default:
                        reader.skip();
                        skipRead = true;
                        break;

                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean handled = true;
            // Attributes use indices 2 to 4 of the shared table; Choice and Fallback (0 and 1)
            // fall through to default.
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

                }
            }
        }
        // Returns the reader from the last attribute to the element itself, as readContent
        // expects.
        reader.moveToElement();
    }

    public AlternateContent2(XmlReader reader)
    {
        // Builds the block by parsing the element the reader is positioned on.
        readFrom(reader);
    }

    public AlternateContent2()
    {
        // Builds an empty block for filling in code.
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only the two containers are created; the attribute strings and fallback stay null.
        this.namespaces = new Dictionary<String, String>();
        this.choices = new List<ChoiceElement>();
    }

    @Override
    protected void initDelegates()
    {
        this.choiceFactory = new ChoiceElement.ChoiceFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_AlternateContentElementData.AddChoiceInternal()";
            }
            
            @Override
            public ChoiceElement create()
            {
                // Goes through createChoice, so a choice made by the factory is already in the
                // list when it is returned.
                return createChoice();
            }
        };
        this.choiceAppender = new ChoiceElement.ChoiceAppender()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_AlternateContentElementData.AppendChoiceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_ChoiceElementData)";
            }
            
        };
        this.fallbackFactory = new FallbackElement.FallbackElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_AlternateContentElementData.AddFallbackInternal()";
            }
            
            @Override
            public FallbackElement create()
            {
                return createFallback();
            }
        };
        this.fallbackSetter = new FallbackElement.FallbackElementBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_AlternateContentElementData.SetFallbackInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.mc_CT_FallbackElementData)";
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
        // Opens the element; the endElement call at the end of the method closes it, and
        // everything in between belongs to it.
        writer.addRelationship(prefix, elementName, null);
        Iterator iterator = this.namespaces.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                // A declaration is written only when the writer's resolveUri for this URI does not
                // already give this prefix, which avoids redeclaring a mapping.
                if (!StringUtil.isEqual(writer.resolveUri((String) entry.getValue()), (String) entry.getKey()))
                    writer.addMappedRelationship("xmlns", (String) entry.getKey(), null, (String) entry.getValue());
            }
        }
        finally
        {
            // Disposing in finally releases the iterator even when writing throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // Attributes go out before any child element is started.
        if (this.ignorable != null)
            writer.setAttributeValue("mc:Ignorable", this.ignorable);

        if (this.mustUnderstand != null)
            writer.setAttributeValue("mc:MustUnderstand", this.mustUnderstand);

        if (this.processContent != null)
            writer.setAttributeValue("mc:ProcessContent", this.processContent);

        Iterator choiceIterator = this.choices.iterator();
        try
        {
            while (choiceIterator.hasNext())
                ((ChoiceElement) choiceIterator.next()).writeXml("mc", writer, "Choice");
        }
        finally
        {
            if (TypeChecks.isInstanceOf(choiceIterator, IDisposable.class))
                ((IDisposable) choiceIterator).dispose();
        }

        if (this.fallback != null)
        {
            // The fallback is written after all choices.
            this.fallback.writeXml("mc", writer, "Fallback");
        }
        writer.endElement();
    }

    public final void addNamespace(String prefix, String uri)
    {
        this.namespaces.addItem(prefix, uri);
    }

    public final ChoiceElement.ChoiceFactory getChoiceFactory()
    {
        return this.choiceFactory;
    }

    /**
     * No limit on choices; each new one is appended and then returned for the caller to fill.
     */
    private ChoiceElement createChoice()
    {
        ChoiceElement newElement = new ChoiceElement();
        this.choices.addItem(newElement);
        return newElement;
    }

    public final FallbackElement.FallbackElementFactory getFallbackFactory()
    {
        return this.fallbackFactory;
    }

    private FallbackElement createFallback()
    {
        // Only one fallback is allowed: a second call throws, and the first fallback is kept.
        if (this.fallback != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <fallback> element can be added.");

        this.fallback = new FallbackElement();
        return this.fallback;
    }

    public final ChoiceElement[] getChoices()
    {
        return this.choices.toArray(new ChoiceElement[0]);
    }

    public final FallbackElement getFallback()
    {
        return this.fallback;
    }

    /**
     * Shared lookup table: indices 0–1 are child element names, 2–4 are attribute names, and both
     * switches depend on this order.
     */
    private static final NameIndex elementNames = new NameIndex("Choice", "Fallback", "Ignorable", "MustUnderstand", "ProcessContent");
}
