/*
 * Reads and writes an autofit element that carries a font scale and an auto-adjust flag.
 * readContent captures the element name, readAttributes parses the two attributes through
 * attributeTable, and any child elements are skipped. The font scale is held as a percentage
 * whatever form it was read in. writeXml writes either a percent string or a thousandths integer,
 * depending on the resolver's strictMode.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NormalAutofit extends ElementBase {
    
    /**
     * Percentage value, e.g. 85.5 for 85.5 percent. It is NaN after setDefaults until a value is
     * parsed or assigned.
     */
    private float fontScale;
    private boolean autoAdjust;
    /**
       Accept element data from the specified stream.
    
       @param _reader The System.Xml.XmlReader.
    */
    @Override
    protected void readContent(XmlReader _reader) {
        String _endName;
        boolean _endAccess;
        _endAccess = false;
        _endName = _reader.getLocalName();
        readAttributes(_reader);
        if (_reader.isEmptyElement()) {
            return;
        }
        for (;;) {
            // skip() leaves the reader on the next node, so read() is not called again in that
            // case.
            if (!(_endAccess && !_reader.isEof() || _reader.read())) {
                break;
            }
            // Node type 15 is an end element.
            if (_reader.getNodeType() == 15) {
                if (StringUtil.areEqual(_reader.getLocalName(), _endName)) {
                    break;
                }
            }
            _endAccess = false;
            if (_reader.getNodeType() == 1) {
                // No case is listed, so each child element is skipped whole.
                switch (attributeTable.indexOf(_reader.getLocalName())) {
                    default:
                        _reader.skip();
                        _endAccess = true;
                        break;
                }

            }

        }
    }

    private void readAttributes(XmlReader _reader) {
        while (_reader.moveToNextAttribute()) {
            if ("xmlns".equals(_reader.getPrefix())) {
                continue;
            }

            boolean _att = true;
            switch (attributeTable.indexOf(_reader.getName())) {
                // Worked example: "85.5%" drops its last character and parses 85.5, while "85000"
                // parses as an integer and is divided by 1000, giving 85.0. An empty value fails
                // at charAt(-1) with StringIndexOutOfBoundsException before either branch runs.
                case 0:
                    // A trailing '%' means a plain percentage, otherwise the value is in thousandths.
                    this.fontScale = _reader.getValue().charAt(_reader.getValue().length()-(1)) == '%' ? (float)XmlNumberConverter.parseNumber(StringUtil.substring(_reader.getValue(), 0, _reader.getValue().length()-(1))) : XmlNumberConverter.parseUInt32(_reader.getValue())
                     / 1000F;
                    break;
                case 1:
                    this.autoAdjust = XmlNumberConverter.parseBoolean(_reader.getValue());
                    break;
                default:
                    _att = false;
                    break;
            }
            if (!_att) {
                switch (attributeTable.indexOf(resolveName(_reader))) {
                    case 0:
                        // Same parsing as above, for a name matched only through resolveName.
                        this.fontScale = _reader.getValue().charAt(_reader.getValue().length()-(1)) == '%' ? (float)XmlNumberConverter.parseNumber(StringUtil.substring(_reader.getValue(), 0, _reader.getValue().length()-(1))) : XmlNumberConverter.parseUInt32(_reader.getValue())
                         / 1000F;
                        break;
                    case 1:
                        this.autoAdjust = XmlNumberConverter.parseBoolean(_reader.getValue());
                        break;
                }

            }

        }
        // Puts the reader back on the element before readContent checks isEmptyElement.
        _reader.moveToElement();
    }

    /** A table mapping System.Xml.XmlReader names to attributes indices. */
    private final static NameIndex attributeTable;

    /**
       Initializes a new instance of the {@link NormalAutofit} class.
    
       @param _reader The System.Xml.XmlReader.
    */
    public NormalAutofit(XmlReader _reader) {
        readFrom(_reader);
    }

    /** Initializes a new instance of the {@link NormalAutofit} class. */
    public NormalAutofit() {
        initialize();
    }

    /** Sets the object properties to their default values. */
    @Override
    protected void setDefaults() {
        this.fontScale = Float.NaN
        ;
        // The default is true, so writeXml writes the attribute only when it is false.
        this.autoAdjust = true;
    }

    /** Initializes delegates if any. */
    @Override
    protected void initDelegates() {
    }

    /** Creates object children if any. */
    @Override
    protected void createChildren() {
    }

    /**
       Saves element data into the specified stream.
    
       @param _prefix The stream prefix.
       @param _resolver The stream URI resolver.
    */
    @Override
    public void writeXml(String _prefix, RelationshipUriResolver _resolver, String name) {
        _resolver.addRelationship(_prefix, name, null);
        // Strict output keeps the percentage with a trailing '%', e.g. 85.5 becomes "85.5%".
        // Otherwise the value is scaled back to thousandths and rounded: 85.5 gives 85500, and
        // 85.0004 gives 85000.
        if (_resolver.strictMode) {
            _resolver.setAttributeValue("sz", StringUtil.concat(XmlNumberConverter.formatSingle(fontScale), "%"))
            ;
        } else {
            _resolver.setAttributeValue("sz", XmlNumberConverter.formatNumber(TypeChecks.convert(MathHelper.round(fontScale * 1000.0F), 14)))

            ;
        }

        if (!autoAdjust) {
            // Inside this branch the flag is false, so the value written is always "0".
            _resolver.setAttributeValue("autoAdjust", autoAdjust ? "1" : "0")
            ;
        }

        _resolver.writeEndElement();
    }

    public final float getFontScale() {
        return fontScale;
    }

    public final void setFontScale(float value) {
        fontScale = value;
    }

    public final boolean getAutoAdjust() {
        return autoAdjust;
    }

    public final void setAutoAdjust(boolean value) {
        autoAdjust = value;
    }

    /** Initializes the attributeTable field. */
    static {
        // Index 0 is "sz", the font scale, and index 1 is "autoAdjust", matching the cases in
        // readAttributes.
        attributeTable = new NameIndex("sz", "autoAdjust");
    }

}
