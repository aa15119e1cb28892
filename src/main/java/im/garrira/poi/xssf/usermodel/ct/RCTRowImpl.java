/*
 * Presents one row of a SheetStore as a CTRow. Row attributes are read from the RowInfo's
 * attribute map, and cells are built on demand from the store's cell text. getCArray() returns an
 * empty array, so cells are reached through getCArray(int). That method looks up the cell's XML
 * text, reuses or parses an RCTCellImpl through the store's cache manager, then stamps the
 * requested reference onto it. Attribute getters parse the map values on each call and fall back
 * to fixed defaults when a key is absent. Mutators, spans and extension-list methods throw
 * NonsupportException.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.exception.NonsupportException;
import im.garrira.poi.xssf.model.RowInfo;
import im.garrira.poi.xssf.util.DocumentUtils;
import im.garrira.poi.xssf.util.RangeHelper;

import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.dom4j.Document;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellSpans;

/**
 * Excel <row></row> 对应的对象模拟
 *
 */
public class RCTRowImpl extends RCTBase implements CTRow {

    /**
     * Source of cell text by row number and column, and of the cache manager buildCell uses to
     * reuse parsed cells.
     */
    private SheetStore sheetStore;

    /**
     * Returns the RowInfo this wrapper was built from, the same object that supplies the row
     * number and validity flag used below.
     */
    public RowInfo getSheetRow() {
		return sheetRow;
	}

	/**
	 * Supplies the row number, the invalid-row flag, the child count and the attribute map.
	 */
	private RowInfo sheetRow;

    /**
     * Attribute map of the row, taken once in the constructor; getR, getS, getHt, getOutlineLevel
     * and the boolean flag getters all read from it.
     */
    private Map<String, String> attribute;

    public RCTRowImpl(SheetStore sheetStore, RowInfo sheetRow) {
        this.sheetStore = sheetStore;
        this.sheetRow = sheetRow;
        // sheetRow must not be null: its attribute map is read here, so a null row fails with
        // NullPointerException at construction.
        this.attribute = sheetRow.getAttribute();
    }

    // Operate not supported
    public List<CTCell> getCList() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * No cells up front (stock XSSFRow's constructor reads this); cells come from getCArray(int).
     */
    public CTCell[] getCArray() {
        return new CTCell[0];
    }

    /**
     * 行无效或单元格内容为 null 时，单元格视为无效
     */
    public boolean isInvalidCell(int column) {
        boolean isInvalid = true;
        if (sheetRow.isInvalidRow()) {
            isInvalid = true;
        } else {
            String cValue = null;
            // Unlike buildCell, any non-null text counts as valid here, including an empty string,
            // for which buildCell returns null.
            if ((cValue = sheetStore.getCellText(sheetRow.getRownum(), column)) != null) {
                isInvalid = false;
            }
        }
        return isInvalid;
    }

	/**
	 * Builds the cell for one column of this row. It returns null when the row is invalid, when
	 * the store has null or empty text for that column, or when building fails before a cell is
	 * obtained.
	 */
	private CTCell buildCell(int column) {
        CTCell cell = null;
        try {
            if (!sheetRow.isInvalidRow()) {
                String cellText = null;
                if ((cellText = sheetStore.getCellText(sheetRow.getRownum(), column)) != null && !cellText.isEmpty()) {
					// Keeps the r="..." so that cells with the same content at different
					// positions get separate cache entries. For example, <c r="A1" s="2"> and <c r="B7"
					// s="2"> give different keys.
					final String cKey = cellText;
					// A cached instance is only reused for the same position.
					if ((cell = sheetStore.getSheetCacheManger().getCacheCTCell(cKey)) == null) {
                        // On a cache miss the cell's XML text is parsed, and its root element
                        // becomes the cell, which is then cached under that same text.
                        Document document = DocumentUtils.parseText(cellText);
                        cell = new RCTCellImpl(document);
                        sheetStore.getSheetCacheManger().putCacheCTCell(cKey, cell);
                    }
                }
				// This runs on hits as well as misses, so the reference always matches the
				// requested row and column.
				if (cell != null) {
					// The reference comes from RangeHelper for this row number and column, and
					// setR writes it into the cell's element in place.
					cell.setR(RangeHelper.getReference(sheetRow.getRownum(), column));
				}
            }
        } catch (Exception e) {
            // do nothing, no cell
        }
		// Any exception in lookup, parsing or stamping is caught above. cell is still null if the
		// failure happened before it was assigned, so the caller sees the column as empty.
		return cell;
    }

    /**
     * Runs the full lookup on every call. column is passed straight to the store with the row
     * number; it is not an index into a list of cells.
     */
    public CTCell getCArray(int column) {
        return buildCell(column);
    }

    /**
     * Reports the RowInfo's child count. This does not depend on getCArray(), which always returns
     * an empty array, or on how many columns buildCell can actually produce.
     */
    public int sizeOfCArray() {
        return sheetRow.getSizeOfChildren();
    }

    // Operate not supported
    public void setCArray(CTCell[] cArray) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void setCArray(int i, CTCell cell) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public CTCell insertNewC(int i) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public CTCell addNewC() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void removeC(int i) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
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
     * Parses the row's r attribute, so "12" gives 12. It returns -1 when r is absent and throws
     * NumberFormatException on non-numeric text.
     */
    public long getR() {
        String r = null;
        if ((r = attribute.get("r")) != null) {
            return Long.parseLong(r);
        } else {
            return -1;
        }
    }

    // Operate not supported
    public XmlUnsignedInt xgetR() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Always true, even though getR returns -1 when r is absent.
     */
    public boolean isSetR() {
        return true;
    }

    // Operate not supported
    public void setR(long r) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetR(XmlUnsignedInt r) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetR() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public List getSpans() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public STCellSpans xgetSpans() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetSpans() {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void setSpans(List spans) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetSpans(STCellSpans spans) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetSpans() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Style index from s, or -1 when s is absent. isSetS reports whether s exists, unlike the cell
     * wrapper, whose style falls back to 0 and always reads as set.
     */
    public long getS() {
        String s = null;
        if ((s = attribute.get("s")) != null) {
            return Long.parseLong(s);
        } else {
            return -1;
        }
    }

    // Operate not supported
    public XmlUnsignedInt xgetS() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetS() {
        return attribute.get("s") != null;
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

    public boolean getCustomFormat() {
        String customFormat = null;
        // Only the exact text "1" reads as true; absent, "0" or any other text, including "true",
        // gives false.
        if ((customFormat = attribute.get("customFormat")) != null && customFormat.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public XmlBoolean xgetCustomFormat() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * Always true whatever the map holds, so it cannot show whether customFormat was written
     * explicitly.
     */
    public boolean isSetCustomFormat() {
        return true;
    }

    // Operate not supported
    public void setCustomFormat(boolean customFormat) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetCustomFormat(XmlBoolean customFormat) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetCustomFormat() {
        throw new NonsupportException("this method is not supported");
    }

    public double getHt() {
        String ht = null;
        // Row height is parsed as a double, so "15.75" gives 15.75. An absent ht gives 0, which
        // callers can tell apart from a written height only through isSetHt.
        if ((ht = attribute.get("ht")) != null) {
            return Double.parseDouble(ht);
        } else {
            return 0;
        }
    }

    public XmlDouble xgetHt() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetHt() {
        return attribute.get("ht") != null;
    }

    // Operate not supported
    public void setHt(double ht) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetHt(XmlDouble ht) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetHt() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getHidden() {
        String hidden = null;
        if ((hidden = attribute.get("hidden")) != null && hidden.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public XmlBoolean xgetHidden() {
        // Returns null instead of throwing, as xgetOutlineLevel and xgetCollapsed also do.
        return null;
    }

    /**
     * Always true, like isSetCustomFormat and isSetCustomHeight.
     */
    public boolean isSetHidden() {
        return true;
    }

    // Operate not supported
    public void setHidden(boolean hidden) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetHidden(XmlBoolean hidden) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetHidden() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getCustomHeight() {
        String customHeight = null;
        // Same rule as getHidden: only the exact text "1" means true.
        if ((customHeight = attribute.get("customHeight")) != null && customHeight.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public XmlBoolean xgetCustomHeight() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean isSetCustomHeight() {
        return true;
    }

    // Operate not supported
    public void setCustomHeight(boolean customHeight) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetCustomHeight(XmlBoolean customHeight) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetCustomHeight() {
        throw new NonsupportException("this method is not supported");
    }

    public short getOutlineLevel() {
        String outlineLevel = null;
        if ((outlineLevel = attribute.get("outlineLevel")) != null) {
            // Short.parseShort throws NumberFormatException on non-numeric text; an absent
            // outlineLevel gives 0.
            return Short.parseShort(outlineLevel);
        } else {
            return (short) 0;
        }
    }

    public XmlUnsignedByte xgetOutlineLevel() {
        return null;
    }

    public boolean isSetOutlineLevel() {
        if (attribute.get("outlineLevel") != null) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public void setOutlineLevel(short outlineLevel) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetOutlineLevel(XmlUnsignedByte outlineLevel) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetOutlineLevel() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getCollapsed() {
        // Putting the literal first makes an absent key read as false instead of throwing.
        return "1".equals(attribute.get("collapsed"));
    }

    public XmlBoolean xgetCollapsed() {
        return null;
    }

    public boolean isSetCollapsed() {
        if (attribute.get("collapsed") != null) {
            return true;
        } else {
            return false;
        }
    }

    // Operate not supported
    public void setCollapsed(boolean collapsed) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetCollapsed(XmlBoolean collapsed) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetCollapsed() {
        throw new NonsupportException("this method is not supported");
    }

    /**
     * thickTop, thickBot and ph are not read from the map: their getters and isSet methods return
     * false, and their x-getters return null.
     */
    public boolean getThickTop() {
        return false;
    }

    public XmlBoolean xgetThickTop() {
        return null;
    }

    public boolean isSetThickTop() {
        return false;
    }

    // Operate not supported
    public void setThickTop(boolean thickTop) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetThickTop(XmlBoolean thickTop) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetThickTop() {
        throw new NonsupportException("this method is not supported");
    }

    public boolean getThickBot() {
        return false;
    }

    public XmlBoolean xgetThickBot() {
        return null;
    }

    public boolean isSetThickBot() {
        return false;
    }

    // Operate not supported
    public void setThickBot(boolean thickBot) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetThickBot(XmlBoolean thickBot) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetThickBot() {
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

    // Operate not supported
    public void setPh(boolean ph) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void xsetPh(XmlBoolean ph) {
        throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void unsetPh() {
        throw new NonsupportException("this method is not supported");
    }

}
