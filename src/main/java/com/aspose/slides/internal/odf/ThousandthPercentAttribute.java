/*
 * Keeps a percentage as a float and accepts two text forms for its val attribute: a number
 * followed by a percent sign, or an integer in thousandths of a percent. Writing picks the form
 * from writer.mapUris. A NaN value, the default, leaves val out. Child elements are skipped while
 * reading.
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

public class ThousandthPercentAttribute extends ElementBase {
    public ThousandthPercentAttribute( XmlReader reader ) {
        readFrom( reader );
    }

    public ThousandthPercentAttribute( ) {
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
            // the value is either a percent string ending in '%' or thousandths of a percent
            switch( attributeNames.indexOf( reader.getAttributeLocalName( ) ) ) {
                // For example, 50% parses as 50.0 through parseDouble once the sign is cut off,
                // while 50000 parses as a long and divides to 50.0.
                case 0: value = reader.getAttributeValue( ).charAt( reader.getAttributeValue( ).length( ) - 1 ) == '%' ? (float)XmlNumberConverter.parseDouble( StringUtil.substring( reader.getAttributeValue( ), 0, reader.getAttributeValue( ).length( ) - 1 ) ) : XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) / 1000F; break;
                default:
                    skip = false;
                    break;
            }
            if( skip ) continue;
            switch( attributeNames.indexOf( resolveAttributeName( reader ) ) ) {
                case 0: value = reader.getAttributeValue( ).charAt( reader.getAttributeValue( ).length( ) - 1 ) == '%' ? (float)XmlNumberConverter.parseDouble( StringUtil.substring( reader.getAttributeValue( ), 0, reader.getAttributeValue( ).length( ) - 1 ) ) : XmlNumberConverter.parseLong( reader.getAttributeValue( ) ) / 1000F; break;
            }
        }
        // Puts the reader back on the element so the isEmptyElement test in readContent does not
        // see the last attribute.
        reader.moveToElement( );
    }

    @Override
    protected void setDefaults( ) {
        // NaN marks the value as unset, distinct from 0%.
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
        if( !SingleHelper.isNaN( value ) ) {
            // When mapUris is set, the value goes out in the percent form, so 12.5 becomes
            // formatFloat's text for 12.5 with a percent sign appended.
            if( writer.mapUris ) {
                writer.setAttributeValue( "val", StringUtil.concatAll( XmlNumberConverter.formatFloat( value ), "%" ) );
            } else {
                // Otherwise the value is scaled to thousandths and rounded half to even before
                // checkRange, so 12.5 is written as 12500; anything finer than a thousandth of a
                // percent is lost.
                writer.setAttributeValue( "val", XmlNumberConverter.formatInt( TypeChecks.checkRange( MathHelper.roundToEven( value * 1000F ), 14 ) ) );
            }
        }
        writer.endElement( );
    }

    private static final NameIndex attributeNames = new NameIndex( "val" );

    /**
     * Holds percent units whichever input form was read, so the thousandths form is divided by
     * 1000 on read and multiplied back on write.
     */
    private float value;

    public final float getValue( ) {
        return value;
    }

    public final void setValue( float value ) {
        this.value = value;
    }

}
