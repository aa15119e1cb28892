/*
 * Presents a parsed Formula record as a read-only CTCellFormula. Getters read the record's fields
 * directly and the isSet methods test each field for null. The formula type is converted to its
 * enum on first use and cached. getAca parses its own text, while the other boolean flags go
 * through Helper.getBoolean. setRef writes into the record it shares with its creator.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellRef;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STRef;

public class ReadonlyCTFormula extends XmlObjectAdaptor implements CTCellFormula {

    /**
     * The parsed record this wrapper reads from. It is held by reference, so setRef changes it for
     * any other holder.
     */
    private Formula formula;

    /**
     * Cache for getT, filled by the first call that finds formula.t set.
     */
    private STCellFormulaType.Enum type;

    public ReadonlyCTFormula(Formula formula) {
        this.formula = formula;
    }

    /**
     * The element's string value comes from formula.content; attributes such as t and ref are read
     * by their own getters.
     */
    public String getStringValue() {
        return formula.content;
    }

    /**
     * Always true, so callers that consult XmlObject.isImmutable treat this object as not
     * editable.
     */
    public boolean isImmutable() {
        return true;
    }

    /**
     * Converts the t text with STCellFormulaType.Enum.forString on the first call and stores the
     * result. When formula.t is null nothing is cached and null is returned, so a later call
     * converts again if the field has since been filled.
     */
    public STCellFormulaType.Enum getT() {
        if (this.type == null && formula.t != null) {
            this.type = STCellFormulaType.Enum.forString(formula.t);
        }
        return this.type;
    }

    public STCellFormulaType xgetT() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Reports whether the raw t text is present, whether or not getT has cached an enum yet.
     */
    public boolean isSetT() {
        if (formula.t != null) {
            return true;
        }
        return false;
    }

    public void setT(STCellFormulaType.Enum type) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetT(STCellFormulaType type) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetT() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Parses aca here, accepting the two true spellings of XML Schema boolean: "true" and "1"
     * yield true, while "false", "0", null or any other text yield false.
     */
    public boolean getAca() {
        return "true".equals(formula.aca) || "1".equals(formula.aca);
    }

    public XmlBoolean xgetAca() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetAca() {
        if (formula.aca != null) {
            return true;
        }
        return false;
    }

    public void setAca(boolean aca) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetAca(XmlBoolean aca) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetAca() {
        throw new RuntimeException("Not yet implemented");
    }

    public String getRef() {
        return formula.ref;
    }

    public STRef xgetRef() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetRef() {
        if (formula.ref != null) {
            return true;
        }
        return false;
    }

    /**
     * Writes into the shared Formula record, so getRef and isSetRef report the new value
     * immediately; passing null makes isSetRef return false.
     */
    public void setRef(String ref) {
        formula.ref = ref;
    }

    public void xsetRef(STRef ref) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetRef() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * The stored value is turned into a boolean by Helper.getBoolean, as are dtr, del1, del2, ca
     * and bx below.
     */
    public boolean getDt2D() {
        return Helper.getBoolean(formula.dt2D);
    }

    public XmlBoolean xgetDt2D() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetDt2D() {
        if (formula.dt2D != null) {
            return true;
        }
        return false;
    }

    public void setDt2D(boolean dt2D) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetDt2D(XmlBoolean dt2D) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetDt2D() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean getDtr() {
        return Helper.getBoolean(formula.dtr);
    }

    public XmlBoolean xgetDtr() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetDtr() {
        if (formula.dtr != null) {
            return true;
        }
        return false;
    }

    public void setDtr(boolean dtr) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetDtr(XmlBoolean dtr) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetDtr() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean getDel1() {
        return Helper.getBoolean(formula.del1);
    }

    public XmlBoolean xgetDel1() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetDel1() {
        if (formula.del1 != null) {
            return true;
        }
        return false;
    }

    public void setDel1(boolean del1) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetDel1(XmlBoolean del1) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetDel1() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean getDel2() {
        return Helper.getBoolean(formula.del2);
    }

    public XmlBoolean xgetDel2() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetDel2() {
        if (formula.del2 != null) {
            return true;
        }
        return false;
    }

    public void setDel2(boolean del2) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetDel2(XmlBoolean del2) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetDel2() {
        throw new RuntimeException("Not yet implemented");
    }

    public String getR1() {
        return formula.r1;
    }

    public STCellRef xgetR1() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetR1() {
        if (formula.r1 != null) {
            return true;
        }
        return false;
    }

    public void setR1(String r1) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetR1(STCellRef r1) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetR1() {
        throw new RuntimeException("Not yet implemented");
    }

    public String getR2() {
        return formula.r2;
    }

    public STCellRef xgetR2() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetR2() {
        if (formula.r2 != null) {
            return true;
        }
        return false;
    }

    public void setR2(String r2) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetR2(STCellRef r2) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetR2() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean getCa() {
        return Helper.getBoolean(formula.ca);
    }

    public XmlBoolean xgetCa() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetCa() {
        if (formula.ca != null) {
            return true;
        }
        return false;
    }

    public void setCa(boolean ca) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetCa(XmlBoolean ca) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetCa() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * formula.si can be null, as isSetSi checks. Unboxing null to long throws
     * NullPointerException, so read si only when isSetSi is true.
     */
    public long getSi() {
        return formula.si;
    }

    public XmlUnsignedInt xgetSi() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetSi() {
        if (formula.si != null) {
            return true;
        }
        return false;
    }

    public void setSi(long si) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetSi(XmlUnsignedInt si) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetSi() {
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * getBx alone cannot show whether bx was present; isSetBx answers that with a null check on
     * the raw field.
     */
    public boolean getBx() {
        return Helper.getBoolean(formula.bx);
    }

    public XmlBoolean xgetBx() {
        throw new RuntimeException("Not yet implemented");
    }

    public boolean isSetBx() {
        if (formula.bx != null) {
            return true;
        }
        return false;
    }

    public void setBx(boolean bx) {
        throw new RuntimeException("Not yet implemented");
    }

    public void xsetBx(XmlBoolean bx) {
        throw new RuntimeException("Not yet implemented");
    }

    public void unsetBx() {
        throw new RuntimeException("Not yet implemented");
    }

}
