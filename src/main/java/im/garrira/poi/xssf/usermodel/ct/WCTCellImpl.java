/*
 * Represents one spreadsheet cell as an in-memory "c" element and exposes it through CTCell, so a
 * cell can be built and read without an XmlBeans document. The attributes r, s and t sit directly
 * on the element, while the value and the formula live in "v" and "f" child elements that setV and
 * setStringFormula create on first write and reuse afterwards. getF caches a WCTCellFormulaImpl
 * over the "f" child, and setBlank clears both the element and that cache together. toString and
 * both xmlText overloads serialize the element with asXML. Inline strings, the extension list, cm,
 * and the vm and ph setters throw NonsupportException.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.exception.NonsupportException;
import im.garrira.poi.xssf.xml.CellElement;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellRef;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

/**
 * 功能描述: org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell实现类
 */

public class WCTCellImpl extends RCTBase implements CTCell {

    /**
     * Created once in the constructor and never reassigned. All accessors, getF's wrapper and
     * serialization operate on this same element.
     */
    private CellElement element;
    /**
     * A lazily created wrapper for the "f" child. It is filled only by getF and is cleared only
     * by setBlank.
     */
    private CTCellFormula ctCellFormula;

    public WCTCellImpl() {
        // Each new cell starts as an empty "c" element; r, s, t and any children must be added
        // through the setters.
        this.element = new CellElement("c");
    }

    @Override
    public CTCellFormula getF() {
        // While no "f" child exists, this returns null and caches nothing. A formula added later
        // is therefore still picked up on the next call. Once cached, the same wrapper is returned
        // until setBlank clears it.
        if (ctCellFormula == null && isSetF()) {
            ctCellFormula = new WCTCellFormulaImpl(element.element("f"));
        }
        return ctCellFormula;
    }

    /**
     * @Description 有f节点则确认为不为空；
     */
    @Override
    public boolean isSetF() {
        if (element.element("f") != null) return true;
        return false;
    }

    @Override
    public void setF(CTCellFormula f) {
        throw new NonsupportException("this method is not supported");
    }

    public void setStringFormula(String str) {

        // Reusing an existing "f" keeps the cell at a single formula child. Calling with "A1+1"
        // and then "A1+2" leaves one <f>A1+2</f>.
        CellElement f = element.element("f");
        if (f != null) {
            f.setText(str);
        } else {
            element.addElement("f").setText(str);
        }
    }

    @Override
    public CTCellFormula addNewF() {
        // This always appends a new "f" child and returns a fresh wrapper for it. The cached
        // wrapper used by getF is not touched.
        return new WCTCellFormulaImpl(element.addElement("f"));
    }

    @Override
    public void unsetF() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String getV() {
        // Returns null when there is no "v" child, and otherwise that child's text, for example
        // "42" for <v>42</v>.
        String v = null;
        CellElement vE = element.element("v");
        if (vE != null) {
            v = vE.getText();
        }
        return v;

    }

    @Override
    public STXstring xgetV() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetV() {
        if (element.element("v") != null) return true;
        return false;
    }

    @Override
    public void setV(String v) {
        // Creates the "v" child on first use and overwrites its text afterwards, so repeated calls
        // never add a second value element.
        CellElement vE = element.element("v");
        if (vE == null) {
            element.addElement("v").setText(v);
        }else {
            vE.setText(v);
        }
    }

    @Override
    public void xsetV(STXstring v) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetV() {
        // Removes the "v" child, after which getV returns null and isSetV returns false.
        element.remove("v");
    }

    @Override
    public CTRst getIs() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetIs() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void setIs(CTRst is) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public CTRst addNewIs() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetIs() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public CTExtensionList getExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void setExtLst(CTExtensionList extLst) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public CTExtensionList addNewExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetExtLst() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String getR() {
        return element.attributeValue("r");
    }

    @Override
    public STCellRef xgetR() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetR() {
        if (element.attributeValue("r") != null) return true;
        return false;
    }

    @Override
    public void setR(String r) {
        element.addAttribute("r", r);
    }

    @Override
    public void xsetR(STCellRef r) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetR() {
        element.addAttribute("r", null);
    }

    @Override
    public long getS() {
        // A missing s reads as style index 0. s="7" gives 7L, and a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        long s = 0;
        String value = element.attributeValue("s");
        if (value != null) {
            s = Long.parseLong(value);
        }
        return s;
    }

    @Override
    public XmlUnsignedInt xgetS() {
        return null;
    }

    @Override
    public boolean isSetS() {
        return true;
    }

    @Override
    public void setS(long s) {
        element.addAttribute("s", String.valueOf(s));
    }

    @Override
    public void xsetS(XmlUnsignedInt s) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetS() {
        element.addAttribute("s", null);
    }

    @Override
    public STCellType.Enum getT() {
        String t = element.attributeValue("t");
        // A missing t is read as "n", the numeric type. t="s" maps to the shared-string constant
        // through the schema's string table.
        return STCellType.Enum.forString(t != null ? t : "n");
    }

    @Override
    public STCellType xgetT() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetT() {
        return true;
    }

    @Override
    public void setT(STCellType.Enum t) {
        // The enum's toString gives its schema string, so the inline string constant writes
        // t="inlineStr". A null argument throws NullPointerException.
        element.addAttribute("t", t.toString());
    }

    @Override
    public void xsetT(STCellType t) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetT() {
        element.addAttribute("t", null);
    }

    @Override
    public long getCm() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public XmlUnsignedInt xgetCm() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean isSetCm() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void setCm(long cm) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetCm(XmlUnsignedInt cm) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetCm() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public long getVm() {
        return 0;
    }

    @Override
    public XmlUnsignedInt xgetVm() {
        return null;
    }

    @Override
    public boolean isSetVm() {
        return false;
    }

    @Override
    public void setVm(long vm) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetVm(XmlUnsignedInt vm) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetVm() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public boolean getPh() {
        return false;
    }

    @Override
    public XmlBoolean xgetPh() {
        return null;
    }

    @Override
    public boolean isSetPh() {
        return false;
    }

    @Override
    public void setPh(boolean ph) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void xsetPh(XmlBoolean ph) {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public void unsetPh() {
        throw new NonsupportException("this method is not supported");
    }

    @Override
    public String toString() {
        // The whole cell, including its attributes and its "v" and "f" children, is serialized
        // through asXML. Both xmlText overloads return this same string and ignore any XmlOptions.
        return element.asXML();
    }

    @Override
    public String xmlText() {
        return toString();
    }

    @Override
    public String xmlText(XmlOptions options) {
        return toString();
    }

    /**
     * Removes all content of the element through removeAll and drops the cached formula wrapper,
     * so a later getF wraps whatever "f" element is added afterwards.
     */
    public void setBlank() {
        element.removeAll();
        ctCellFormula = null;
    }
}
