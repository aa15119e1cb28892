/*
 * Stores a percentage as a float, read from a val attribute given in hundredths and written back
 * the same way. A NaN value means unset: setDefaults starts there, and writeXml then omits val.
 * Child elements are skipped while reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PercentAttribute extends ElementBase {
    public PercentAttribute( XmlReader reader ) {
        readFrom( reader );
    }

    public PercentAttribute( ) {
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
                // Dividing by 100F gives a float, so val 5000 reads as 50.0 and val 12345 reads as
                // 123.45, within float precision.
                case 0: value = XmlNumberConverter.parseInt( reader.getAttributeValue( ) ) / 100F; break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 0: value = XmlNumberConverter.parseInt( reader.getAttributeValue( ) ) / 100F; break;
            }
        }
        // Puts the reader back on the element so the isEmptyElement test in readContent sees the
        // element and not the last attribute.
        reader.moveToElement( );
    }

    @Override
    protected void setDefaults( ) {
        // NaN rather than zero lets a real 0% be told apart from a missing val.
        value = Float.NaN;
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
        // Uses an isNaN test because NaN never equals itself, so a direct comparison could not
        // detect the unset state.
        if( !SingleHelper.isNaN( value ) ) {
            // Scales back to hundredths and rounds half to even before checkRange and formatting.
            // A value of 0.125 becomes 12.5 and is written as 12, and a value of 50 is written as
            // 5000.
            writer.setAttributeValue( "val", XmlNumberConverter.formatInt( TypeChecks.checkRange( MathHelper.roundToEven( value * 100F ), 14 ) ) );
        }
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "val" );

    private float value;

    public final float getValue( ) {
        return value;
    }

    public final void setValue( float value ) {
        this.value = value;
    }

}
