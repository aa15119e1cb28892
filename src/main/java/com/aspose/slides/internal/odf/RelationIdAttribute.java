/*
 * Holds one relationship id string, read from the id attribute and written back as r:id. Before
 * writing the attribute, it makes sure the r prefix is bound to the relationships namespace,
 * declaring it on this element if the writer cannot resolve that namespace. Child elements are
 * skipped while reading, and an element with no id set is written empty.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelationIdAttribute extends ElementBase {
    public RelationIdAttribute( XmlReader reader ) {
        readFrom( reader );
    }

    public RelationIdAttribute( ) {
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
            // The local-name lookup is tried first; on a miss, the resolveAttributeName result is
            // looked up against the same list.
            switch( attributeNames.indexOf( reader.getAttributeLocalName( ) ) ) {
                case 0: relationship_id = reader.getAttributeValue( ); break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 0: relationship_id = reader.getAttributeValue( ); break;
            }
        }
        reader.moveToElement( );
    }

    @Override
    protected void setDefaults( ) {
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
        // Without an id, neither the r:id attribute nor the namespace declaration is written.
        if( relationship_id != null ) {
            // declare the "r" prefix when it is not yet mapped
            if( writer.resolveUri( "http://schemas.openxmlformats.org/officeDocument/2006/relationships" ) == null ) {
                // Declares the prefix through addMappedRelationship with xmlns and r before r:id
                // is set, so the prefix is bound by the time the attribute that uses it is
                // written.
                writer.addMappedRelationship( "xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships" );
            }
            writer.setAttributeValue( "r:id", relationship_id );
        }
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "r:id" );

    /**
     * Stays null until an attribute sets it; setDefaults assigns no default.
     */
    private String relationship_id;

}
