/*
 * Carries a 32-bit unsigned id and a GUID creationId. Reading parses both attributes and skips any
 * children. Writing always emits id, and emits creationId only when it differs from emptyGuid, as
 * uppercase hex inside braces. The creationId field starts as a fresh Guid so that setDefaults has
 * an instance to copy the empty value into.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CreationIdAttribute extends ElementBase {
    public CreationIdAttribute( XmlReader reader ) {
        readFrom( reader );
    }

    public CreationIdAttribute( ) {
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
            // The first lookup uses the attribute's full name rather than its local name; a miss
            // falls back to resolveAttributeName.
            switch( attributeNames.indexOf( reader.getAttributeName( ) ) ) {
                // Masking keeps the low 32 bits, so a parsed 4294967297 is stored as 1.
                case 0: id = XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) & 4294967295L; break;
                // Builds a new Guid from the text, replacing the instance that setDefaults filled.
                case 1: creationId = new Guid( reader.getAttributeValue( ) ); break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 0: id = XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) & 4294967295L; break;
                case 1: creationId = new Guid( reader.getAttributeValue( ) ); break;
            }
        }
        reader.moveToElement( );
    }

    /**
     * Fills the existing creationId from emptyGuid through copyTo. The field initializer has
     * already run at this point, so creationId is not null. id is not set here and keeps the
     * field's zero.
     */
    @Override
    protected void setDefaults( ) {
        emptyGuid.copyTo( creationId );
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
        writer.setAttributeValue( "id", XmlNumberConverter.formatUnsignedLong( id ) );
        // Skipped when creationId equals emptyGuid, so a default instance writes only id.
        // Otherwise the hex text is upper-cased and wrapped in braces.
        if( Guid.notEquals( creationId, emptyGuid ) ) {
            writer.setAttributeValue( "creationId", StringUtil.concatAll( "{", StringUtil.toUpperInvariant( XmlNumberConverter.toHexString( creationId.copy( ) ) ), "}" ) );
        }
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "id", "creationId" );

    private long id;

    private Guid creationId = new Guid();

    public static final Guid emptyGuid = Guid.EMPTY.copy( );

    public final long getId( ) {
        return id;
    }

    public final void setId( long id ) {
        this.id = id;
    }

}
