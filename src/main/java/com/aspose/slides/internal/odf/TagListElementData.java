/*
 * Reads and writes a PresentationML tag list. readContent turns each tag child into a
 * NameValueAttributes entry in document order and skips any other element. writeXml writes every
 * entry back as p:tag inside the list element, and no attributes are read. addTag, reached through
 * the delegate from getTagAdder, appends entries from code, so tags read from XML and tags added
 * later share one list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>Represents an element with name <c>tagLst</c></summary>
public class TagListElementData extends ElementBase
{
    /**
     * Created in setDefaults; readContent, addTag and writeXml all use it without a null check.
     */
    private List<NameValueAttributes> tags;
    
    private NameValueAttributes.NameValueFactory tagAdder;
    
    private NameValueAttributes.NameValueBase tagAppender;
    
    /**
     * Only tag is recognised; every other child name gets the default branch and is skipped.
     */
    private static final NameIndex elementNames = new NameIndex(new String[] {"tag" });
    
    @Override
    protected void readContent(XmlReader reader)
    {
        final String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean skipReadingNode = false;
        // After skipElement the flag makes the next pass examine the node the reader was left on
        // instead of calling readNext past it.
        while ((skipReadingNode && !reader.isEof()) || reader.readNext())
        {
            skipReadingNode = false;
            // Node type 15 (end element) with the root name ends the list; node type 1 below is a
            // start element.
            if ((reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), rootName)))
            {
                break;
            }
            switch (reader.getNodeType())
            {
                case 1:
                {
                    switch (elementNames.indexOf(reader.getName()))
                    {
                        case 0: // tag
                        {
                            NameValueAttributes tag = new NameValueAttributes(reader);
                            tags.addItem(tag);
                            break;
                        }
                        
                        default:
                        {
                            // Unknown element ignored
                            reader.skipElement();
                            skipReadingNode = true;
                            break;
                        }
                        
                    }
                    
                    break;
                }
                
                default:
                {
                    break;
                }
                
            }
            
        }
        
    }
    
    /**
     * No attributes are read, so any on the element are ignored.
     */
    private void readAttributes(XmlReader reader)
    {
    }
    
    public TagListElementData(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public TagListElementData()
    {
        initialize();
    }
    
    /// <summary>Sets default values (from schema or otherwise).</summary>
    @Override
    protected void setDefaults()
    {
        this.tags = new List<NameValueAttributes>();
    }
    
    /// <summary>Initializes delegates for adding children.</summary>
    @Override
    protected void initDelegates()
    {
        tagAdder = new NameValueAttributes.NameValueFactory(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TagListElementData.AddTagInternal()";
                            }
            @Override
            public NameValueAttributes create() {
                                return addTag();
                            }

        };
        // Only reports its identifier; it does not add a tag.
        tagAppender = new NameValueAttributes.NameValueBase(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.TagListElementData.AppendTagInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_StringTagElementData)";
                            }


        };
    }
    
    /// <summary>Creates children.</summary>
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name)
    {
        // The prefix argument is not used; the list and its tags always go out under p.
        writer.addRelationship("p", name, "http://schemas.openxmlformats.org/presentationml/2006/main");
        // The iterator is disposed in finally when it implements IDisposable, even if a tag write
        // throws.
        Iterator tagIterator = tags.iterator();
        try
        {
            while (tagIterator.hasNext())
            {
                ((NameValueAttributes) tagIterator.next()).writeXml("p", writer, "tag");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(tagIterator, IDisposable.class))
            {
                ((IDisposable) tagIterator).dispose();
            }
        }
        
        writer.endElement();
    }
    
    public final NameValueAttributes.NameValueFactory getTagAdder()
    {
        return tagAdder;
    }
    
    private NameValueAttributes addTag()
    {
        // Duplicates are allowed: two calls give two separate entries, written in call order.
        NameValueAttributes value = new NameValueAttributes();
        tags.addItem(value);
        return value;
    }
    
    public final NameValueAttributes[] getTags()
    {
        return tags.toArray(new NameValueAttributes[0]);
    }
}
