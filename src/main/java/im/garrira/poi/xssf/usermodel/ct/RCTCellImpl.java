/*
 * Wraps one dom4j <c> element and answers the CTCell read accessors from it, so POI code written
 * against XMLBeans cells can read a cell held in dom4j. The formula child is wrapped once at
 * construction. Value, inline string, reference, style and type are read from the element on each
 * call. setR is the only mutator that changes anything; the other setters, adders and unsetters,
 * and several x-getters, throw NonsupportException. Some flags are fixed rather than read, so
 * isSetS and isSetT report true even when the attribute is absent, while vm and ph always read as
 * unset.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.exception.NonsupportException;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.dom4j.Document;
import org.dom4j.Element;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellRef;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

/**
 * Excel <c></c> 对应的对象模拟
 *
 */
public class RCTCellImpl extends RCTBase implements CTCell {

    /**
     * Wrapper for the first <f> child, or null when the cell has none; built once in the
     * constructor, so later changes to the element's children do not show here.
     */
    private CTCellFormula ctCellFormula;
                              
    /**
     * The <c> element every accessor reads; setR writes its r attribute in place, so the change is
     * visible to anything else holding this element.
     */
    private Element       element;
    
    public RCTCellImpl(Document document){
        // The parsed text must have <c> as its root element, since the root is taken as the cell
        // itself.
        this.element   = document.getRootElement();
        this.ctCellFormula = initFormula();
    }
    
    public RCTCellImpl(Element element){
        this.element   = element;
        this.ctCellFormula = initFormula();
    }
    
    /**
     * Looks up the first child named f and wraps it in RCTCellFormulaImpl; it must run after
     * element is assigned, which both constructors do.
     */
    private CTCellFormula initFormula() {
    	Element formulaElement = null;
        if ((formulaElement = element.element("f")) != null) {
            return new RCTCellFormulaImpl(formulaElement);
        }
        return null;
	}
    
    public CTCellFormula getF() {
        return ctCellFormula;
    }

    /**
     * Reflects only the formula wrapper captured at construction, not the element's current
     * children.
     */
    public boolean isSetF() {
        if (ctCellFormula != null) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public void setF(CTCellFormula f) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public CTCellFormula addNewF() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetF() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Returns the text of the first <v> child, or null when there is none, so a present but empty
     * <v> gives an empty string rather than null.
     */
    public String getV() {
        Element valueElement = null;
        if ((valueElement = element.element("v")) != null) {
            return valueElement.getText();
        } else {
            return null;
        }
    }

    public STXstring xgetV() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetV() {
        if (element.element("v") != null) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public void setV(String v) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetV(STXstring v) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetV() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Turns the <is> child into text with the inherited toCTString and parses that into a new
     * XMLBeans CTRst on every call, so edits to the result do not reach the element. A parse
     * failure returns null, the same as when no <is> child exists, so callers cannot tell the two
     * cases apart.
     */
    public CTRst getIs() {
        Element isElement = null;
        if ((isElement = element.element("is")) != null) {
            try {
                return CTRst.Factory.parse(toCTString(isElement));
            } catch (XmlException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean isSetIs() {
        if (element.element("is") != null) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public void setIs(CTRst is) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public CTRst addNewIs() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetIs() {
        throw new NonsupportException("this method is not supported");
    }

    public CTExtensionList getExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void setExtLst(CTExtensionList extLst) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public CTExtensionList addNewExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Returns the raw r attribute text, or null when the attribute is absent.
     */
    public String getR() {
        return element.attributeValue("r");
    }

    public STCellRef xgetR() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetR() {
        if (element.attributeValue("r") != null) {
            return true;
        } else {
            return false;
        }
    }

    // Operate supported
    public void setR(String r) {
        // Adds the r attribute or overwrites it on the wrapped element itself; toString and later
        // getR calls then show the new reference.
        element.addAttribute("r", r);
    }

    // Operate not supported
    public void xsetR(STCellRef r) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetR() {
        throw new NonsupportException("this method is not supported");
    }

    /**
	 * 返回 <c> 的 s 属性（样式下标），未设置时为 0
	 */
	@Override
    public long getS() {
        String s = null;
        if ((s = element.attributeValue("s")) != null) {
            // Throws NumberFormatException if s is not a decimal integer; for example s="3" gives
            // 3.
            return Long.parseLong(s);
        } else {
            // 目前使用本地默认样式0
            return 0;
        }
    }

    /**
     * Returns null rather than throwing, unlike xgetR and xgetT.
     */
    public XmlUnsignedInt xgetS() {
        return null;
    }

    /**
     * Reports true whether or not s is present, in line with getS falling back to style 0.
     */
    public boolean isSetS() {
        return true;
    }

    // Operate not supported
    public void setS(long s) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetS(XmlUnsignedInt s) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetS() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Maps the t attribute text through STCellType.Enum.forString. With no t it uses "n", the
     * spreadsheetml default for a number cell, so a <c> holding only a <v> reads as numeric.
     */
    public STCellType.Enum getT() {
        String str = null;
        if ((str = element.attributeValue("t")) != null) {
            return STCellType.Enum.forString(str);
        } else {
            return STCellType.Enum.forString("n");
        }
    }

    public STCellType xgetT() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Always true, because getT supplies the "n" default when t is absent.
     */
    public boolean isSetT() {
        return true;
    }

    public void setT(STCellType.Enum t) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetT(STCellType t) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetT() {
        throw new NonsupportException("this method is not supported");
    }

    public long getCm() {
        throw new NonsupportException("this method is not supported");
    }

    public XmlUnsignedInt xgetCm() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetCm() {
        throw new NonsupportException("this method is not supported");
    }

    public void setCm(long cm) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetCm(XmlUnsignedInt cm) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetCm() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * vm and ph are not read from the element: getVm gives 0, getPh false, their isSet methods
     * false and their x-getters null.
     */
    public long getVm() {
        return 0;
    }

    public XmlUnsignedInt xgetVm() {
        return null;
    }

    public boolean isSetVm() {
        return false;
    }

    public void setVm(long vm) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetVm(XmlUnsignedInt vm) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetVm() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getPh() {
        return false;
    }

    public XmlBoolean xgetPh() {
        return null;
    }

    public boolean isSetPh() {
        return false;
    }

    public void setPh(boolean ph) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetPh(XmlBoolean ph) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetPh() {
        throw new NonsupportException("this method is not supported");
    }

	@Override
    public String toString() {
    	// Serializes the element as it is now, including any reference written by setR.
    	return element.asXML();
    }

}
