/*
 * Adapts a CellElement that holds a cell's formula node to the CTCellFormula interface, reading
 * XML attributes on each call instead of keeping parsed copies. Four helpers turn raw attribute
 * strings into booleans, longs or strings with defaults, and each typed getter hands one attribute
 * name to one of them. Writes are supported only for t, ref, si and the text content; every other
 * setter, every xget and xset form, and every unset method throws NonsupportException. The formula
 * itself is the element's text, which stringValue and getStringValue both return.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.exception.NonsupportException;
import im.garrira.poi.xssf.xml.CellElement;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellRef;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STRef;

/**
 * 功能描述: CTCellFormula实现类
 */

public class WCTCellFormulaImpl extends RCTBase implements CTCellFormula {
    /**
     * The wrapped formula element. Every getter reads its attributes at call time and every
     * supported setter writes into it, so this wrapper keeps no state of its own beyond this
     * reference.
     */
    private CellElement element;


    /**
     * The element is not checked here; a null one only fails later, with a NullPointerException on
     * the first getter or setter call.
     */
    public WCTCellFormulaImpl(CellElement element){
        this.element = element;
    }

    /**
     * A missing attribute reads as "false". A value of "1", or "true" in any letter case, reads as
     * true; anything else reads as false.
     */
    public boolean getBoolValue(String key) {
        String value = element.attributeValue(key, "false");
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Used only for si. An absent attribute reads as 0, so si="0" and no si give the same result
     * and only isSetSi tells them apart. A value such as "2" gives 2L, while a non-numeric value
     * makes Long.parseLong throw NumberFormatException.
     */
    public long getLongValue(String key) {
        return Long.parseLong(element.attributeValue(key, "0"));
    }

    /**
     * The default is returned only when the element has no such attribute. getT relies on this to
     * turn a missing t into "normal".
     */
    public String getStrValue(String key, String defaultValue) {
        return element.attributeValue(key, defaultValue);

    }

    /**
     * getRef, getR1 and getR2 pass this result through unchanged, so whatever the element gives
     * for a missing attribute reaches the caller without a default.
     */
    public String getStrValue(String key) {
        return element.attributeValue(key);
    }

    /**
     * Only a null lookup counts as unset, so the presence of the attribute decides, not its value.
     * For example, aca="0" still makes isSetAca return true even though getAca returns false.
     */
    public boolean isSetAttr(String attr){
        if (element.attributeValue(attr) != null) return true;
        return false;
    }

    @Override
    public STCellFormulaType.Enum getT() {
        // With no t attribute the formula reads as the normal type. A value such as "shared" maps
        // to the matching enum constant through the schema's string table.
        return STCellFormulaType.Enum.forString(getStrValue("t", "normal"));
    }

    @Override
    public STCellFormulaType xgetT() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetT() {
        return isSetAttr("t");
    }

    @Override
    public void setT(STCellFormulaType.Enum newT) {
        // The enum's toString yields its schema string, so passing the shared constant writes
        // t="shared". A null argument throws NullPointerException before anything is written.
        element.addAttribute("t", newT.toString());
    }

    @Override
    public void xsetT(STCellFormulaType newT) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetT() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getAca() {
        // Like every flag getter below, an absent aca reads as false because getBoolValue defaults
        // to "false". getAca alone therefore cannot distinguish a missing attribute from aca="0".
        return getBoolValue("aca");
    }

    @Override
    public XmlBoolean xgetAca() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetAca() {
        return isSetAttr("aca");
    }

    @Override
    public void setAca(boolean aca) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetAca(XmlBoolean aca) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetAca() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String getRef() {
        // The reference range is returned as raw text and is not parsed or checked here.
        return getStrValue("ref");
    }

    @Override
    public STRef xgetRef() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetRef() {
        return isSetAttr("ref");
    }

    @Override
    public void setRef(String ref) {
        // The string is written as given, with no check that it is a valid range. It replaces any
        // earlier ref on the element.
        element.addAttribute("ref", ref);
    }

    @Override
    public void xsetRef(STRef ref) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetRef() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getDt2D() {
        return getBoolValue("dt2D");
    }

    @Override
    public XmlBoolean xgetDt2D() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetDt2D() {
        return isSetAttr("dt2D");
    }

    @Override
    public void setDt2D(boolean dt2D) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetDt2D(XmlBoolean dt2D) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetDt2D() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getDtr() {
        return getBoolValue("dtr");
    }

    @Override
    public XmlBoolean xgetDtr() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetDtr() {
        return isSetAttr("dtr");
    }

    @Override
    public void setDtr(boolean dtr) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetDtr(XmlBoolean dtr) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetDtr() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getDel1() {
        return getBoolValue("del1");
    }

    @Override
    public XmlBoolean xgetDel1() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetDel1() {
        return isSetAttr("del1");
    }

    @Override
    public void setDel1(boolean del1) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetDel1(XmlBoolean del1) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetDel1() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getDel2() {
        return getBoolValue("del2");
    }

    @Override
    public XmlBoolean xgetDel2() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetDel2() {
        return isSetAttr("del2");
    }

    @Override
    public void setDel2(boolean del2) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetDel2(XmlBoolean del2) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetDel2() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String getR1() {
        // r1 is returned as raw text without being parsed into a cell address; r2 below works the
        // same way.
        return getStrValue("r1");
    }

    @Override
    public STCellRef xgetR1() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetR1() {
        return isSetAttr("r1");
    }

    @Override
    public void setR1(String r1) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetR1(STCellRef r1) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetR1() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String getR2() {
        return getStrValue("r2");
    }

    @Override
    public STCellRef xgetR2() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetR2() {
        return isSetAttr("r2");
    }

    @Override
    public void setR2(String r2) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetR2(STCellRef r2) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetR2() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getCa() {
        return getBoolValue("ca");
    }

    @Override
    public XmlBoolean xgetCa() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetCa() {
        return isSetAttr("ca");
    }

    @Override
    public void setCa(boolean ca) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetCa(XmlBoolean ca) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetCa() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public long getSi() {
        // Delegates to getLongValue, so si="3" returns 3 and a missing si returns 0.
        return getLongValue("si");
    }

    @Override
    public XmlUnsignedInt xgetSi() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetSi() {
        return isSetAttr("si");
    }

    @Override
    public void setSi(long si) {
        // The number is stored in decimal form, so setSi(5) writes si="5", which getSi then parses
        // back to 5.
        element.addAttribute("si", String.valueOf(si));
    }

    @Override
    public void xsetSi(XmlUnsignedInt si) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetSi() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getBx() {
        return getBoolValue("bx");
    }

    @Override
    public XmlBoolean xgetBx() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetBx() {
        return isSetAttr("bx");
    }

    @Override
    public void setBx(boolean bx) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetBx(XmlBoolean bx) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetBx() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String stringValue() {
        // Delegates to getStringValue, so both accessors always return the same element text.
        return getStringValue();
    }

    @Override
    public void set(String v) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String getStringValue() {
        // The formula body is the text of the element, for example "SUM(A1:A3)" for
        // <f>SUM(A1:A3)</f>. Attributes play no part in it.
        return element.getText();
    }

    @Override
    public void setStringValue(String str) {
        // Replaces only the text. Attributes such as t, ref and si stay as they were.
        element.setText(str);
    }
}
