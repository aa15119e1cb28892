/*
 * Stands in for an XmlBeans CTRow that holds only row attributes in boxed Java fields, where null
 * means unset, and carries no cells. Most attributes follow one pattern: get unboxes the field,
 * isSet tests it for null, set stores a value and unset writes null. Fields start with s and
 * outlineLevel at 0 and the flags false, so their isSet methods report true before any setter
 * runs, while r, spans and ht start unset. columnSize is an extra value outside CTRow, and BLANK
 * is one instance shared by everyone who uses it.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellSpans;

/**
 * Extending XmlObjectAdaptor makes this an XmlObject as well, so it can go where XmlBeans expects
 * a CTRow.
 */
public class SimpleCTRow extends XmlObjectAdaptor implements CTRow {

    /**
     * Zero-length, so one shared array serves every row and sizeOfCArray always reports 0.
     */
    private static final CTCell[] cArray = new CTCell[0];
    /**
     * Row number as given to setR or xsetR; null before that and after unsetR.
     */
    private Long r;
    /**
     * Kept as the XmlBeans list type; getSpans reads its list value out of it.
     */
    private STCellSpans spans;
    private Long s = 0L;
    /**
     * customFormat through ph are Boolean rather than boolean so that their unset methods can
     * store null.
     */
    private Boolean customFormat = false;
    private Double ht;
    private Boolean hidden = false;
    private Boolean customHeight = false;
    private Short outlineLevel = 0;
    private Boolean collapsed = false;
    private Boolean thickTop = false;
    private Boolean thickBot = false;
    private Boolean ph = false;

    /**
     * No CTRow method here reads this; only getColumnSize and setColumnSize touch it, and it
     * starts at 0.
     */
    private int columnSize;

    @Override
    public List<CTCell> getCList() {
        // Collections.emptyList is immutable, so an add or set on the returned list throws
        // UnsupportedOperationException instead of adding a cell.
        return Collections.emptyList();
    }

    @Override
    public CTCell[] getCArray() {
        return cArray;
    }

    @Override
    public CTCell getCArray(int i) {
        // Gives null for every index, including 0, rather than throwing for an index out of range.
        return null;
    }

    @Override
    public int sizeOfCArray() {
        return cArray.length;
    }

    @Override
    public void setCArray(CTCell[] c) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void setCArray(int i, CTCell c) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTCell insertNewC(int i) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTCell addNewC() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void removeC(int i) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTExtensionList getExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void setExtLst(CTExtensionList extLst) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public CTExtensionList addNewExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void unsetExtLst() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public long getR() {
        // Unboxing: when r is null, on a new row or after unsetR, this throws
        // NullPointerException, so check isSetR first.
        return r;
    }

    @Override
    public XmlUnsignedInt xgetR() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetR() {
        if (r != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setR(long r) {
        // Autoboxed into the Long field; the unsigned int range 0 to 4294967295 fits in a long.
        this.r = r;
    }

    @Override
    public void xsetR(XmlUnsignedInt r) {
        // Copies out the long value, so later changes to the passed XmlUnsignedInt do not reach
        // this row.
        this.r = r.getLongValue();
    }

    @Override
    public void unsetR() {
        this.r = null;
    }

    @Override
    public List getSpans() {
        if (spans != null) {
            // Null when unset, so callers must handle null as well as a list.
            return spans.getListValue();
        }
        return null;
    }

    @Override
    public STCellSpans xgetSpans() {
        // Returns the stored object itself, the same reference passed to xsetSpans or built by
        // setSpans.
        return spans;
    }

    @Override
    public boolean isSetSpans() {
        if (spans != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setSpans(List spans) {
        // A fresh STCellSpans on each call, so an object returned earlier by xgetSpans is not
        // changed by this.
        this.spans = STCellSpans.Factory.newInstance();
        this.spans.setListValue(spans);
    }

    @Override
    public void xsetSpans(STCellSpans spans) {
        // Keeps the caller's object by reference, so later edits to it show up through getSpans
        // and xgetSpans.
        this.spans = spans;
    }

    @Override
    public void unsetSpans() {
        this.spans = null;
    }

    @Override
    public long getS() {
        // Starts at 0, so this only throws NullPointerException from unboxing after unsetS has
        // stored null.
        return s;
    }

    @Override
    public XmlUnsignedInt xgetS() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetS() {
        if (s != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setS(long s) {
        this.s = s;
    }

    @Override
    public void xsetS(XmlUnsignedInt s) {
        this.s = s.getLongValue();
    }

    @Override
    public void unsetS() {
        this.s = null;

    }

    @Override
    public boolean getCustomFormat() {
        return customFormat;
    }

    @Override
    public XmlBoolean xgetCustomFormat() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetCustomFormat() {
        if (customFormat != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setCustomFormat(boolean customFormat) {
        this.customFormat = customFormat;
    }

    @Override
    public void xsetCustomFormat(XmlBoolean customFormat) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void unsetCustomFormat() {
        // After this, getCustomFormat unboxes null and throws until setCustomFormat stores a value
        // again; the other unset methods of boolean flags behave the same way.
        this.customFormat = null;
    }

    @Override
    public double getHt() {
        // ht has no starting value, so calling this before setHt throws NullPointerException from
        // unboxing.
        return ht;
    }

    @Override
    public XmlDouble xgetHt() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetHt() {
        if (ht != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setHt(double ht) {
        this.ht = ht;
    }

    @Override
    public void xsetHt(XmlDouble ht) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public void unsetHt() {
        this.ht = null;
    }

    @Override
    public boolean getHidden() {
        return hidden;
    }

    @Override
    public XmlBoolean xgetHidden() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetHidden() {
        if (hidden != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void xsetHidden(XmlBoolean hidden) {
        // Only the boolean is kept, not the XmlBoolean object.
        this.hidden = hidden.getBooleanValue();
    }

    @Override
    public void unsetHidden() {
        this.hidden = null;
    }

    @Override
    public boolean getCustomHeight() {
        return customHeight;
    }

    @Override
    public XmlBoolean xgetCustomHeight() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetCustomHeight() {
        if (customHeight != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setCustomHeight(boolean customHeight) {
        this.customHeight = customHeight;
    }

    @Override
    public void xsetCustomHeight(XmlBoolean customHeight) {
        this.customHeight = customHeight.getBooleanValue();
    }

    @Override
    public void unsetCustomHeight() {
        this.customHeight = null;
    }

    @Override
    public short getOutlineLevel() {
        return outlineLevel;
    }

    @Override
    public XmlUnsignedByte xgetOutlineLevel() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetOutlineLevel() {
        if (outlineLevel != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setOutlineLevel(short outlineLevel) {
        this.outlineLevel = outlineLevel;
    }

    @Override
    public void xsetOutlineLevel(XmlUnsignedByte outlineLevel) {
        // An unsigned byte spans 0 to 255, which fits in a short; e.g. 200 is stored as 200, not
        // as a negative byte.
        this.outlineLevel = outlineLevel.getShortValue();
    }

    @Override
    public void unsetOutlineLevel() {
        this.outlineLevel = null;
    }

    @Override
    public boolean getCollapsed() {
        return collapsed;
    }

    @Override
    public XmlBoolean xgetCollapsed() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetCollapsed() {
        if (collapsed != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    @Override
    public void xsetCollapsed(XmlBoolean collapsed) {
        this.collapsed = collapsed.getBooleanValue();
    }

    @Override
    public void unsetCollapsed() {
        this.collapsed = null;
    }

    @Override
    public boolean getThickTop() {
        return thickTop;
    }

    @Override
    public XmlBoolean xgetThickTop() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetThickTop() {
        if (thickTop != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setThickTop(boolean thickTop) {
        this.thickTop = thickTop;
    }

    @Override
    public void xsetThickTop(XmlBoolean thickTop) {
        // Like the other boolean xset methods, only the XmlBoolean's value is copied into the
        // field.
        this.thickTop = thickTop.booleanValue();
    }

    @Override
    public void unsetThickTop() {
        this.thickTop = null;
    }

    @Override
    public boolean getThickBot() {
        return thickBot;
    }

    @Override
    public XmlBoolean xgetThickBot() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetThickBot() {
        if (thickBot != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setThickBot(boolean thickBot) {
        this.thickBot = thickBot;
    }

    @Override
    public void xsetThickBot(XmlBoolean thickBot) {
        this.thickBot = thickBot.getBooleanValue();
    }

    @Override
    public void unsetThickBot() {
        this.thickBot = null;
    }

    @Override
    public boolean getPh() {
        return ph;
    }

    @Override
    public XmlBoolean xgetPh() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    public boolean isSetPh() {
        if (ph != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setPh(boolean ph) {
        this.ph = ph;
    }

    @Override
    public void xsetPh(XmlBoolean ph) {
        this.ph = ph.getBooleanValue();

    }

    @Override
    public void unsetPh() {
        this.ph = null;

    }

    public int getColumnSize() {
        return columnSize;
    }

    public void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    /**
     * Every use of BLANK sees the same object, so a setter called on it changes the row that all
     * other users see; it holds the starting values above.
     */
    public static final SimpleCTRow BLANK = new SimpleCTRow();

}
