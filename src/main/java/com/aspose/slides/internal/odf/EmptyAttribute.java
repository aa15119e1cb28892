/*
 * Represents an element with no attributes and no kept content. readContent skips every child
 * element up to the matching closing tag, and writeXml emits the bare element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyAttribute extends ElementBase {
    public EmptyAttribute( XmlReader reader ) {
        readFrom( reader );
    }

    public EmptyAttribute( ) {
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
            // No case is defined, so any child, whatever its name, goes to reader.skip.
            switch( attributeNames.indexOf( reader.getName( ) ) ) {
                default:
                    reader.skip( );
                    skip = true;
                    break;
            }
        }
    }

    /**
     * Has nothing to read and never moves the reader onto an attribute, so no moveToElement call
     * is needed before readContent checks isEmptyElement.
     */
    private void readAttributes( XmlReader reader ) {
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
        // Begins and ends the element with nothing in between, so only its namespace and name
        // carry through.
        writer.addRelationship( elementNamespace, elementName, null );
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "" );

}
