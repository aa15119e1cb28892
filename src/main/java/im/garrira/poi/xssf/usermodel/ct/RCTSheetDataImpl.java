/*
 * Presents a SheetStore's row map as a read-only CTSheetData, wrapping each RowInfo in a new
 * RCTRowImpl on every request instead of keeping row objects. The row count comes from the map
 * size, and all mutators throw NonsupportException.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.exception.NonsupportException;
import im.garrira.poi.xssf.model.RowInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetData;

/**
 * Excel <sheetData></sheetData> 对应的对象模拟
 *
 */
public class RCTSheetDataImpl extends RCTBase implements CTSheetData {
	/**
	 * Row map obtained from the store once in the constructor; its integer keys are what
	 * getRowArray(int) looks up.
	 */
	private Map<Integer, RowInfo> sheetRowMap;
    private SheetStore sheetStore;
    
    public RCTSheetDataImpl(SheetStore sheetStore){  
        this.sheetStore = sheetStore;
        sheetRowMap    = this.sheetStore.getRowMap();
    }
    
    public SheetStore getSheetStore() {
    	return sheetStore;
    }
           
    public List<CTRow> getRowList() {
    	List<CTRow> rowList = new ArrayList<CTRow>();
    	// The returned rows follow the map's values() iteration order, and each is a new wrapper.
    	for (RowInfo rowInfo : sheetRowMap.values()) {
    		rowList.add(new RCTRowImpl(sheetStore, rowInfo));
		}
        return rowList;
    }
   
    public CTRow[] getRowArray() {
        return getRowList().toArray(new CTRow[0]);
    }

    public CTRow getRowArray(int index) {
    	// index is used as a map key, not a list position. A key with no entry passes null to
    	// RCTRowImpl, whose constructor then throws NullPointerException.
    	return new RCTRowImpl(sheetStore, sheetRowMap.get(index));
    }

    public int sizeOfRowArray() {
        return sheetRowMap.size();
    }

    // Operate not supported
    public void setRowArray(CTRow[] rows) {
    	throw new NonsupportException("this method is not supported");
        
    }

    // Operate not supported
    public void setRowArray(int index, CTRow row) {
    	throw new NonsupportException("this method is not supported");
        
    }

    // Operate not supported
    public CTRow insertNewRow(int index) {
    	throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public CTRow addNewRow() {
    	throw new NonsupportException("this method is not supported");
    }

    // Operate not supported
    public void removeRow(int index) {
    	throw new NonsupportException("this method is not supported");
        
    }
}
