/*
 * Holds four edge amounts for a drawing's effect extent, read from the l, t, r and b attributes
 * and kept as doubles in points. Reading converts each EMU value by dividing by 12700, and writing
 * multiplies back and rounds. NaN marks a side that was never set. Child elements carry no data
 * here and are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EffectExtentElement extends BaseElement {
    private double left;
    private double top;
    private double right;
    private double bottom;
    /**
     * The same table is searched for attribute names and child names, but no child name has a
     * handling case.
     */
    private static final NameIndex sideNames = new NameIndex("l", "t", "r", "b");
    
    @Override
    protected void readContent(XmlReader reader) {
        
        // Taken before parseAttributes moves the reader onto attributes, so that the end tag can
        // be matched later.
        String endElementName = reader.getLocalName();
        
        this.parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        
        boolean skipSearch = false;
        // skipSearch is set after reader.skip(), which already leaves the reader on the next node,
        // so that node is checked without another read().
        while (skipSearch && !reader.isEof() || reader.read()) {
            skipSearch = false;
            
            if (reader.getNodeType() == 15) {
                if (StringUtil.sameOrEqual(reader.getLocalName(), endElementName)) {
                    return;
                }
            }
            

            switch (reader.getNodeType()) {
                
                case 1:
                    
                    // Every child element ends up in the default branch and is skipped together
                    // with its content.
                    switch (EffectExtentElement.sideNames.indexOf(reader.getLocalName())) {
                        
                        default: {
                            
                            reader.skip();
                            skipSearch = true;
                            break;
                        }
                    }
                    break;
            }
            
        }
    }
    
    private void parseAttributes(XmlReader reader) {
        
        while (reader.moveToNextAttribute()) {
            
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            boolean knownAttribute = true;
            // values are stored in EMU and kept here in points
            switch (EffectExtentElement.sideNames.indexOf(reader.getName())) {
                
                case 0:
                    // For example, l="25400" gives 25400 / 12700.0 = 2.0. Parsing as 64-bit keeps
                    // large EMU values exact before the division.
                    this.left = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                    break;
                
                case 1:
                    this.top = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                    break;
                
                case 2:
                    this.right = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                    break;
                
                case 3:
                    this.bottom = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                    break;
                
                default:
                    knownAttribute = false;
                    break;
            }
            
            // A name not matched directly is retried through resolveName, and names matched by
            // neither lookup are ignored.
            if (!knownAttribute) {
                
                switch (EffectExtentElement.sideNames.indexOf(this.resolveName(reader))) {
                    
                    case 0:
                        this.left = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                        break;
                    
                    case 1:
                        this.top = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                        break;
                    
                    case 2:
                        this.right = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                        break;
                    
                    case 3:
                        this.bottom = XmlNumberConverter.parseInt64(reader.getValue()) / 12700.0;
                        break;
                    
                    default: {
                        break;
                    }
                }
            }
        }
        // Puts the reader back on the element, so readContent's isEmptyElement check applies to
        // the element and not to the last attribute.
        reader.moveToElement();
    }
    
    public EffectExtentElement(XmlReader reader) {
        
        this.readFrom(reader);
    }
    
    public EffectExtentElement() {
        
        this.initialize();
    }
    
    @Override
    protected void setDefaults() {
        
        // NaN means the side has not been read or set. writeXml reports such a side through
        // DebugLog before writing it.
        this.left = Double.NaN;
        this.top = Double.NaN;
        this.right = Double.NaN;
        this.bottom = Double.NaN;
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver linkRegistrator, String name) {
        
        linkRegistrator.addRelationship(prefix, name, null);
        DebugLog.assertConditionWithMessage(!DoubleHelper.isNaN(this.left), "Required property \"L\" is uninitialized.");
        // Converts points back to EMU, so 2.0 * 12700 gives exactly 25400. A product halfway
        // between two integers rounds to the even one: 2.5 becomes 2 and 3.5 becomes 4. The result
        // then passes through TypeChecks.convertNumber before formatting.
        linkRegistrator.setAttributeValue("l", XmlNumberConverter.formatInt64(TypeChecks.convertNumber(MathHelper.roundToEven(this.left * (double)12700), 14)));
        DebugLog.assertConditionWithMessage(!DoubleHelper.isNaN(this.top), "Required property \"T\" is uninitialized.");
        linkRegistrator.setAttributeValue("t", XmlNumberConverter.formatInt64(TypeChecks.convertNumber(MathHelper.roundToEven(this.top * (double)12700), 14)));
        DebugLog.assertConditionWithMessage(!DoubleHelper.isNaN(this.right), "Required property \"R\" is uninitialized.");
        linkRegistrator.setAttributeValue("r", XmlNumberConverter.formatInt64(TypeChecks.convertNumber(MathHelper.roundToEven(this.right * (double)12700), 14)));
        DebugLog.assertConditionWithMessage(!DoubleHelper.isNaN(this.bottom), "Required property \"B\" is uninitialized.");
        linkRegistrator.setAttributeValue("b", XmlNumberConverter.formatInt64(TypeChecks.convertNumber(MathHelper.roundToEven(this.bottom * (double)12700), 14)));
        linkRegistrator.endElement();
    }
    /**
     * Empty abstract types that give AnchorData's effect-extent delegate fields their type; each
     * instance supplies only its id.
     */
    public abstract static class AddEffectExtentDelegate extends ConversionBase {}
    
    public abstract static class SetEffectExtentDelegate extends ConversionBase {}
}
