/*
 * Implements CTCellFormula on top of a dom4j Element, reading formula attributes and text straight
 * from that element. Reads go through four helpers that apply defaults for missing attributes:
 * boolean flags read as false, si as 0 and t as normal. Only t, ref, si and the text can be
 * written, each directly onto the same element, so anyone else holding that element sees the
 * changes. The other setters, the unset methods and the typed x-accessors throw
 * NonsupportException.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.exception.NonsupportException;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.dom4j.Element;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellRef;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STRef;

public class RCTCellFormulaImpl extends RCTBase implements CTCellFormula {

    /**
     * The element is shared rather than copied: the constructor keeps the caller's element, and
     * copy() is the only place a new one is made.
     */
    private Element element;

    public RCTCellFormulaImpl(Element element) {
        this.element = element;
    }

    /**
     * A missing attribute reads as "false". Both "true" and "1" count as true, as XML booleans
     * allow.
     */
    public boolean getBoolValue(String field) {
        String value = element.attributeValue(field, "false");
        // Example: aca="1" and aca="TRUE" both give true, because parseBoolean ignores case. "0"
        // or any other text gives false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public long getLongValue(String field) {
        // A missing attribute reads as 0. A present value that is not a decimal long throws
        // NumberFormatException.
        return Long.parseLong(element.attributeValue(field, "0"));
    }

    /**
     * Returns defValue only when the attribute is absent. A present value comes back exactly as
     * written.
     */
    public String getStrValue(String field, String defValue) {
        return element.attributeValue(field, defValue);
    }

    /**
     * Returns null for a missing attribute, which is how getRef, getR1 and getR2 report absence.
     */
    public String getStrValue(String field) {
        return element.attributeValue(field);
    }

    /**
     * Tests presence only, so an attribute holding any value, including false, counts as set.
     */
    public boolean isSetAttr(String key) {
        if (element.attribute(key) != null) {
            return true;
        } else {
            return false;
        }
    }

    public org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType.Enum getT() {
        // With no t attribute the type is normal. forString gives null for text that is not a
        // known formula type.
        return STCellFormulaType.Enum.forString(getStrValue("t", "normal"));
    }

    /**
     * Every xget and xset method in this class throws; use the plain getters and setters.
     */
    public STCellFormulaType xgetT() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetT() {
        return isSetAttr("t");
    }

    public void setT(org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType.Enum t) {
        // Writes the enum's string form. dom4j addAttribute replaces an existing t rather than
        // adding a second one, and a null t throws NullPointerException at toString.
        element.addAttribute("t", t.toString());
    }

    public void xsetT(STCellFormulaType t) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetT() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getAca() {
        // Each flag getter reads with the false default, so the matching isSet method is the only
        // way to tell an absent flag from an explicit false.
        return getBoolValue("aca");
    }

    public XmlBoolean xgetAca() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetAca() {
        return isSetAttr("aca");
    }

    public void setAca(boolean aca) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetAca(XmlBoolean aca) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetAca() {
        throw new NonsupportException("this method is not supported");
    }

    public String getRef() {
        return getStrValue("ref");
    }

    public STRef xgetRef() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetRef() {
        return isSetAttr("ref");
    }

    public void setRef(String ref) {
        // Stored as given, with no check that it is a valid range. getRef then returns the same
        // text.
        element.addAttribute("ref", ref);
    }

    public void xsetRef(STRef ref) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetRef() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getDt2D() {
        return getBoolValue("dt2D");
    }

    public XmlBoolean xgetDt2D() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetDt2D() {
        return isSetAttr("dt2D");
    }

    public void setDt2D(boolean dt2D) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetDt2D(XmlBoolean dt2D) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetDt2D() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getDtr() {
        return getBoolValue("dtr");
    }

    public XmlBoolean xgetDtr() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetDtr() {
        return isSetAttr("dtr");
    }

    public void setDtr(boolean dtr) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetDtr(XmlBoolean dtr) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetDtr() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getDel1() {
        return getBoolValue("del1");
    }

    public XmlBoolean xgetDel1() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetDel1() {
        return isSetAttr("del1");
    }

    public void setDel1(boolean del1) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetDel1(XmlBoolean del1) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetDel1() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getDel2() {
        return getBoolValue("del2");
    }

    public XmlBoolean xgetDel2() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetDel2() {
        return isSetAttr("del2");
    }

    public void setDel2(boolean del2) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetDel2(XmlBoolean del2) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetDel2() {
        throw new NonsupportException("this method is not supported");
    }

    public String getR1() {
        // Null when r1 is absent. The text is passed through without being parsed as a cell
        // reference.
        return getStrValue("r1");
    }

    public STCellRef xgetR1() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetR1() {
        return isSetAttr("r1");
    }

    public void setR1(String r1) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetR1(STCellRef r1) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetR1() {
        throw new NonsupportException("this method is not supported");
    }

    public String getR2() {
        return getStrValue("r2");
    }

    public STCellRef xgetR2() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetR2() {
        return isSetAttr("r2");
    }

    public void setR2(String r2) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetR2(STCellRef r2) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetR2() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getCa() {
        return getBoolValue("ca");
    }

    public XmlBoolean xgetCa() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetCa() {
        return isSetAttr("ca");
    }

    public void setCa(boolean ca) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetCa(XmlBoolean ca) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetCa() {
        throw new NonsupportException("this method is not supported");
    }

    public long getSi() {
        // A formula with no si reports 0, the same as an explicit si="0"; isSetSi tells the two
        // apart.
        return getLongValue("si");
    }

    public XmlUnsignedInt xgetSi() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetSi() {
        return isSetAttr("si");
    }

    public void setSi(long si) {
        // Written in decimal, which getLongValue reads back unchanged; for example, 12 is stored
        // as "12".
        element.addAttribute("si", String.valueOf(si));
    }

    public void xsetSi(XmlUnsignedInt si) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetSi() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getBx() {
        return getBoolValue("bx");
    }

    public XmlBoolean xgetBx() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetBx() {
        return isSetAttr("bx");
    }

    public void setBx(boolean bx) {
        throw new NonsupportException("this method is not supported");
    }

    public void xsetBx(XmlBoolean bx) {
        throw new NonsupportException("this method is not supported");
    }

    public void unsetBx() {
        throw new NonsupportException("this method is not supported");
    }

    public String stringValue() {
        return getStringValue();
    }

    public void set(String value) {
        // Unlike setStringValue, this throws, so formula text must be written through
        // setStringValue.
        throw new NonsupportException("this method is not supported");
    }

    public String getStringValue() {
        // dom4j getStringValue joins the text of this element and all of its descendants.
        return element.getStringValue();
    }

    public void setStringValue(String sValue) {
        // setText replaces only the element's text content; attributes such as t, ref and si stay.
        element.setText(sValue);
    }

    public CTCellFormula copy() {
        // A deep, detached copy of the element, so later writes to either object do not reach the
        // other. It overrides the throwing copy in RCTBase with a CTCellFormula return type.
        return new RCTCellFormulaImpl(element.createCopy());
    }
}
