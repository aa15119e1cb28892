/*
 * Shared in-memory cache for cell text, keyed by sheet id, row and column, plus a bounded cache of
 * CTCell objects. Writes to the text map happen under a lock.
 */
package im.garrira.poi.xssf.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import im.garrira.poi.xssf.EPOIConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;

/**
 * sheet cache
 */
public class SheetCache {
    private Lock lock = new ReentrantLock();

    private long cellNumber;

    /**
     * Three map levels: sheet id, then row number, then column number, down to the cell text.
     */
    private Map<String, Map<Integer, Map<Integer, String>>> cellTextCache = new HashMap<>();

    /**
     * Holds at most 1000 entries with weak values, so an entry can disappear once nothing else
     * holds the CTCell; callers must handle a null from getCacheCTCell.
     */
    private Cache<String, CTCell> ctCellCache = CacheBuilder.newBuilder()
            .weakValues()
            .maximumSize(EPOIConfig.MAX_CELL_ENTITY_NUMBER).build();

    private volatile boolean full = false;

    public void putCell(String sheetRId, int rNumber, int cNumber, String cv){
        lock.lock();
        try{
            // Stores text while cellNumber is at most 2,009,999, which is about 2.01 million puts.
            // After that, puts are dropped and full is set. Overwriting an existing cell still
            // counts.
            if(cellNumber/10000 <= EPOIConfig.MAX_CELL_CACHE_NUMBER){
                Map<Integer, Map<Integer, String>> sheetMap = cellTextCache.computeIfAbsent(sheetRId, key -> new HashMap<>(200));
                Map<Integer, String> rowMap = sheetMap.computeIfAbsent(rNumber, key -> new HashMap<>(20));
                rowMap.put(cNumber, cv);
                cellNumber += 1;
            }else{
                full = true;
            }
        }finally {
            lock.unlock();
        }
    }

    public String getCell(String sheetRId, int rNumber, int cNumber){

        Map<Integer, Map<Integer, String>> sheetMap;
        Map<Integer, String> rowMap;
        if((sheetMap = cellTextCache.get(sheetRId)) != null && (rowMap = sheetMap.get(rNumber)) != null) {
            return rowMap.get(cNumber);
        }
        return null;
    }

    public CTCell getCacheCTCell(String key){
        return this.ctCellCache.getIfPresent(key);
    }

    public void putCacheCTCell(String key, CTCell cell){
        this.ctCellCache.put(key, cell);
    }

    public long getCellNumber() {
        return cellNumber;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * Empties both caches and resets the counter.
     */
    public void close(){
        this.cellNumber = 0;
        this.cellTextCache.clear();
        this.ctCellCache.invalidateAll();
        this.ctCellCache.cleanUp();
    }
}
