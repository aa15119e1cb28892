/*
 * Models an element whose single char attribute is kept as a string. readContent pulls the
 * attribute in through readAttributes, skips any child content up to the matching closing tag, and
 * writeXml emits the element again with that one attribute. The reader constructor goes through
 * readFrom and the no-argument one through initialize, both inherited from ElementBase.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CharAttribute extends ElementBase {
    public CharAttribute( XmlReader reader ) {
        readFrom( reader );
    }

    public CharAttribute( ) {
        initialize( );
    }

    /**
     * Takes the opening name before reading attributes so the loop can stop at the closing tag
     * with that name. Every child element falls into the default branch and is skipped whole, so
     * nested content never reaches value.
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
                default:
                    reader.skip( );
                    skip = true;
                    break;
            }
        }
    }

    /**
     * Matches each attribute by local name first and tries resolveAttributeName only on a miss, so
     * either lookup can set value. If char appears twice, the last one read wins.
     */
    private void readAttributes( XmlReader reader ) {
        while( reader.moveToNextAttribute( ) ) {
            if( "xmlns".equals( reader.getAttributeName( ) ) ) continue;
            boolean skip = true;
            switch( attributeNames.indexOf( reader.getAttributeLocalName( ) ) ) {
                case 0: value = reader.getAttributeValue( ); break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 0: value = reader.getAttributeValue( ); break;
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
        writer.setAttributeValue( "char", value );
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "char" );

    private String value;

    public final String getValue( ) {
        return value;
    }

    public final void setValue( String value ) {
        this.value = value;
    }

}
