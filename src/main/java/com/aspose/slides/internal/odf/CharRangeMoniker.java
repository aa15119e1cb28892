/*
 * Describes a character range by a cp code point, an optional len and at most one nested
 * CharRangeContext. readContent reads cp and len from attributes and builds the context from a
 * context child element, skipping every other child. writeXml writes cp, then len if it is
 * nonzero, then the context as a child before the element ends. initDelegates wires the add and
 * set context handlers, and the add handler goes through createContext, which allows only one
 * context per element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CharRangeMoniker extends ElementBase {
    public CharRangeMoniker( XmlReader reader ) {
        readFrom( reader );
    }

    public CharRangeMoniker( ) {
        initialize( );
    }

    /**
     * The context name sits at index 0 of attributeNames, so it is matched here as a child
     * element, while cp and len, at indexes 1 and 2, are matched in readAttributes. A second
     * context child replaces the first, whereas createContext refuses a second one.
     */
    @Override
    protected void readContent( XmlReader reader ) {
        final String end = reader.getName( );
        readAttributes( reader );
        if( reader.isEmptyElement( ) ) return;
        boolean skip = false;
        // a skipped element already leaves the reader on the following node
        while( skip || reader.read( ) ) {
            skip = false;
            // node type 15: closing tag, 1: element
            if( reader.getNodeType( ) == 15 && StringUtil.sameOrEqual( reader.getName( ), end ) ) break;
            if( reader.getNodeType( ) != 1 ) {
                continue;
            }
            switch( attributeNames.indexOf( reader.getName( ) ) ) {
                case 0: context = new CharRangeContext( reader ); break;
                default:
                    reader.skip( );
                    skip = true;
                    break;
            }
        }
    }

    private void readAttributes( XmlReader reader ) {
        while( reader.moveToNextAttribute( ) ) {
            if( "xmlns".equals( reader.getAttributeName( ) ) ) continue;
            boolean skip = true;
            // Index 0 has no case here, so an attribute named context falls to the default branch
            // and then to the resolveAttributeName lookup, where it is ignored as well.
            switch( attributeNames.indexOf( reader.getAttributeLocalName( ) ) ) {
                case 1: codePoint = XmlNumberConverter.parseInt( reader.getAttributeValue( ) ); break;
                case 2: length = XmlNumberConverter.parseInt( reader.getAttributeValue( ) ); break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 1: codePoint = XmlNumberConverter.parseInt( reader.getAttributeValue( ) ); break;
                case 2: length = XmlNumberConverter.parseInt( reader.getAttributeValue( ) ); break;
            }
        }
        reader.moveToElement( );
    }

    @Override
    protected void setDefaults( ) {
        length = 0;
    }

    /**
     * Both handlers are anonymous subclasses created for each instance, and each getDelegateId
     * returns a fixed string. Only the add handler carries behaviour.
     */
    @Override
    protected void initDelegates( ) {
        addContextHandler = new CharRangeContext.AddContextHandler( ) {
            @Override
            public String getDelegateId( ) {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ac_CT_TextCharRangeMonikerElementData.AddContextInternal()";
            }

            @Override
            public CharRangeContext addContext( ) {
                return createContext( );
            }
        };
        setContextHandler = new CharRangeContext.SetContextHandler( ) {
            @Override
            public String getDelegateId( ) {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ac_CT_TextCharRangeMonikerElementData.SetContextInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ac_CT_TextCharRangeContextElementData)";
            }
        };
    }

    @Override
    protected void createChildren( ) {
    }

    @Override
    public void writeXml( String elementNamespace, RelationshipUriResolver writer, String elementName ) {
        writer.addRelationship( elementNamespace, elementName, null );
        // cp is written even when it is zero, while len follows its setDefaults value and is left
        // out at zero.
        writer.setAttributeValue( "cp", XmlNumberConverter.formatInt( codePoint ) );
        if( length != 0 ) {
            writer.setAttributeValue( "len", XmlNumberConverter.formatInt( length ) );
        }
        if( context != null ) {
            // The child is written before endElement so that it nests inside this element, under
            // the ac prefix with the name context.
            context.writeXml( "ac", writer, "context" );
        }
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "context", "cp", "len" );

    private int codePoint;

    private int length;

    private CharRangeContext context;

    private CharRangeContext.AddContextHandler addContextHandler;

    private CharRangeContext.SetContextHandler setContextHandler;

    public final CharRangeContext.AddContextHandler getAddContextHandler( ) {
        return addContextHandler;
    }

    /**
     * Throws rather than replacing an existing context, so the add handler succeeds once per
     * element. The new context is built through the no-argument constructor.
     */
    private CharRangeContext createContext( ) {
        if( this.context != null ) {
            throw new com.aspose.slides.exceptions.Exception( "Only one <context> element can be added." );
        }
        return this.context = new CharRangeContext( );
    }

    public final int getCodePoint( ) {
        return codePoint;
    }

    public final void setCodePoint( int codePoint ) {
        this.codePoint = codePoint;
    }

    public final int getLength( ) {
        return length;
    }

    public final void setLength( int length ) {
        this.length = length;
    }

    public final CharRangeContext getContext( ) {
        return context;
    }

}
