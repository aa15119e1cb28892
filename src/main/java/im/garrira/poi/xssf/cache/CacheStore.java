/*
 * Tracks per-workbook cache state: a random id, a running total of parsed sheet sizes, and an
 * optional SheetCache. getCache returns null until init is called and again after close.
 */
package im.garrira.poi.xssf.cache;

import im.garrira.poi.xssf.EPOIConfig;

import java.io.Closeable;
import java.io.IOException;
import java.util.UUID;

import org.apache.poi.xssf.usermodel.XSSFSheet;

@SuppressWarnings("unused")
public class CacheStore implements Closeable {

    /**
     * Fixed at class load as four times MAX_SHEET_SIZE, which is 1024 with the defaults.
     */
    private static final int MAX_TOTAL_SIZE = EPOIConfig.MAX_SHEET_SIZE << 2;

    private final String cacheId = UUID.randomUUID().toString();

    /**
     * total cache size
     */
    private int totalCacheSize;

    private SheetCache sheetCache;

    private XSSFSheet xssfSheet;

    public void init(){
        this.sheetCache = new SheetCache();
    }

    public String getCacheId() {
        return cacheId;
    }

    @Override
    public void close(){
        if(this.sheetCache != null){
            this.sheetCache.close();
            this.sheetCache = null;
        }
    }

    public SheetCache getCache(){
        return this.sheetCache;
    }

    /**
     * Sizes add up across every call on this store, so several 400 MB sheets would fail on the
     * third, when the total reaches 1200.
     */
    public void checkCacheSize(int sizeInMb) throws IOException {
        this.totalCacheSize += sizeInMb;
        if(MAX_TOTAL_SIZE < this.totalCacheSize){
            throw new IOException(" max memory limit exceeded");
        }
    }

    public static CacheStore newInstance(){
        return new CacheStore();
    }

    public XSSFSheet getXssfSheet() {
        return xssfSheet;
    }

    public void setXssfSheet(XSSFSheet xssfSheet) {
        this.xssfSheet = xssfSheet;
    }
}
