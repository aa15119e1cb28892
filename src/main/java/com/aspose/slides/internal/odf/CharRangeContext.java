/*
 * Holds a character range's length and hash, each an unsigned 32-bit number stored in a long.
 * Reading parses the len and hash attributes and skips any child elements. Writing emits len only
 * when it is nonzero and always emits hash. The nested AddContextHandler and SetContextHandler
 * types are the delegate shapes that CharRangeMoniker uses to create or set one of these contexts.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CharRangeContext extends ElementBase {
    public CharRangeContext( XmlReader reader ) {
        readFrom( reader );
    }

    public CharRangeContext( ) {
        initialize( );
    }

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
            switch( attributeNames.indexOf( reader.getAttributeLocalName( ) ) ) {
                // The mask keeps only the low 32 bits, so a parsed -1 is stored as 4294967295 and
                // 4294967296 is stored as 0.
                case 0: length = XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) & 4294967295L; break;
                case 1: hash = XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) & 4294967295L; break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 0: length = XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) & 4294967295L; break;
                case 1: hash = XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) & 4294967295L; break;
            }
        }
        // Moves the reader from the last attribute back to the element itself, which the
        // isEmptyElement check in readContent relies on.
        reader.moveToElement( );
    }

    /**
     * Only length gets a default, zero, which matches writeXml leaving len out, so an element read
     * without len writes back without it. hash is not set here and keeps the field's zero.
     */
    @Override
    protected void setDefaults( ) {
        length = 0L;
    }

    @Override
    protected void initDelegates( ) {
    }

    @Override
    protected void createChildren( ) {
    }

    @Override
    public void writeXml( String elementNamespace, RelationshipUriResolver writer, String elementName ) {
        writer.addRelationship( elementNamespace, elementName, null );
        // Tests only the low 32 bits, so a length of 4294967296 set through setLength counts as
        // zero and len is dropped.
        if( (length & 4294967295L) != 0L ) {
            writer.setAttributeValue( "len", XmlNumberConverter.formatUnsignedLong( length ) );
        }
        writer.setAttributeValue( "hash", XmlNumberConverter.formatUnsignedLong( hash ) );
        writer.endElement( );
    }

    /**
     * Has no members of its own; CharRangeMoniker builds one whose only override is getDelegateId.
     */
    public static abstract class SetContextHandler extends ConversionBase {
    }

    /**
     * CharRangeMoniker implements addContext so that it creates and attaches its single context.
     */
    public static abstract class AddContextHandler extends ConversionBase {
        public abstract CharRangeContext addContext( );
    }

    private static final NameIndex attributeNames = new NameIndex( "len", "hash" );

    private long length;

    private long hash;

    public final long getLength( ) {
        return length;
    }

    public final void setLength( long length ) {
        this.length = length;
    }

    public final long getHash( ) {
        return hash;
    }

    public final void setHash( long hash ) {
        this.hash = hash;
    }

}
