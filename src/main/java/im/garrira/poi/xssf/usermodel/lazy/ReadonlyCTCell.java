/*
 * Presents one parsed Cell record as a read-only CTCell, so code written against the XMLBeans cell
 * interface can read it without an XML tree behind it. Getters read the Cell's fields directly.
 * The formula and inline-string children are wrapped on first request and the wrapper is cached in
 * a field, so repeated calls return the same object. The isSet methods report presence by null
 * checks on the Cell fields, except those for s, cm and vm, which answer true whatever the Cell
 * holds.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellRef;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

public class ReadonlyCTCell extends XmlObjectAdaptor implements CTCell {

    /**
     * Cache for getF. It stays null until getF is called while cell.f is present, then holds one
     * ReadonlyCTFormula that every later call reuses.
     */
    private CTCellFormula formula;

    /**
     * Cache for getIs, filled from cell.is the same way.
     */
    private CTRst rst;

    static {
        // This static block runs before the BLANK declaration below, but that declaration has no
        // initializer, so the value assigned here is kept. The blank cell gets only its type set
        // to "n" here, so getT on BLANK yields the number type.
        Cell cell = new Cell();
        cell.t = "n";
        BLANK = new ReadonlyCTCell(cell);
    }

    /**
     * One shared instance for cells with no stored data. Because it wraps a single Cell, a change
     * made through setR on BLANK is seen by every holder of it.
     */
    public static ReadonlyCTCell BLANK;

    /**
     * The parsed record that every getter reads. The constructor stores it by reference, so setR
     * changes it for anyone else sharing the same Cell.
     */
    Cell cell;

    public ReadonlyCTCell(Cell cell) {
        this.cell = cell;
    }

    /**
     * Builds the formula wrapper lazily: the first call that finds cell.f present wraps it and
     * stores the wrapper, and later calls return that same object. When cell.f is null nothing is
     * cached and null is returned.
     */
    public CTCellFormula getF() {
        if (this.formula == null && cell.f != null) {
            this.formula = new ReadonlyCTFormula(cell.f);
        }
        return this.formula;
    }

    public boolean isSetF() {
        if (cell.f != null) {
            return true;
        }
        return false;
    }

    public void setF(CTCellFormula formula) {
        throw new RuntimeException("Not yet implemented");
    }

    public CTCellFormula addNewF() {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetF() {
        throw new RuntimeException("Not yet implemented");
    }

    public String getV() {
        return cell.v;
    }

    public STXstring xgetV() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetV() {
        if (cell.v != null) {
            return true;
        }
        return false;
    }

    public void setV(String v) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetV(STXstring v) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetV() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Same lazy pattern as getF, for the inline rich-text string; it returns null while cell.is is
     * null.
     */
    public CTRst getIs() {
        if (this.rst == null && cell.is != null) {
            this.rst = new ReadonlyCTRst(cell.is);
        }
        return this.rst;
    }

    public boolean isSetIs() {
        if (cell.is != null) {
            return true;
        }
        return false;
    }

    public void setIs(CTRst is) {
        throw new RuntimeException("Not yet implemented");
    }

    public CTRst addNewIs() {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetIs() {
        throw new RuntimeException("Not yet implemented");
    }

    public CTExtensionList getExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    public void setExtLst(CTExtensionList extLst) {
        throw new RuntimeException("Not yet implemented");
    }

    public CTExtensionList addNewExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    public String getR() {
        return cell.r;
    }

    public STCellRef xgetR() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetR() {
        if (cell.r != null) {
            return true;
        }
        return false;
    }

    /**
     * Writes straight through to the wrapped Cell, so getR and isSetR reflect the new reference at
     * once. Passing null makes isSetR return false.
     */
    public void setR(String r) {
        cell.r = r;
    }

    public void xsetR(STCellRef r) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetR() {
        throw new RuntimeException("Not yet implemented");
    }

    public long getS() {
        return cell.s;
    }

    public XmlUnsignedInt xgetS() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Answers true regardless of the Cell's content, so callers that test isSetS before calling
     * getS always go on to read cell.s; isSetCm and isSetVm below behave the same way.
     */
    public boolean isSetS() {
        return true;
    }

    public void setS(long s) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetS(XmlUnsignedInt s) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetS() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * A missing type falls back to "n", so a cell with no t value reads as the number type while
     * isSetT still returns false for it.
     */
    public STCellType.Enum getT() {
        return STCellType.Enum.forString(cell.t != null ? cell.t : "n");
    }

    public STCellType xgetT() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetT() {
        if (cell.t != null) {
            return true;
        }
        return false;
    }

    public void setT(STCellType.Enum t) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetT(STCellType t) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetT() {
        throw new RuntimeException("Not yet implemented");
    }

    public long getCm() {
        return cell.cm;
    }

    public XmlUnsignedInt xgetCm() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetCm() {
        return true;
    }

    public void setCm(long cm) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetCm(XmlUnsignedInt cm) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetCm() {
        throw new RuntimeException("Not yet implemented");
    }

    public long getVm() {
        return cell.vm;
    }

    public XmlUnsignedInt xgetVm() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetVm() {
        return true;
    }

    public void setVm(long vm) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetVm(XmlUnsignedInt vm) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetVm() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * The stored ph value is turned into a boolean by Helper.getBoolean rather than parsed here.
     */
    public boolean getPh() {
        return Helper.getBoolean(cell.ph);
    }

    public XmlBoolean xgetPh() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetPh() {
        throw new RuntimeException("Not yet implemented");
    }

    public void setPh(boolean ph) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetPh(XmlBoolean ph) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetPh() {
        throw new RuntimeException("Not yet implemented");
    }


}
