/*
 * Picks how a worksheet's XML becomes a CTWorksheet, based on its size in whole megabytes. Small
 * sheets are parsed fully in memory by XmlBeans, while mid-size ones are loaded through SheetStore
 * into an RCTWorksheetImpl backed by the given CacheStore.
 */
package im.garrira.poi.xssf;

import im.garrira.poi.xssf.cache.CacheStore;
import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.usermodel.ct.RCTWorksheetImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.xmlbeans.XmlOptions;
import org.dom4j.DocumentException;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.WorksheetDocument;

/**
 * sheet解析过度渡
 */
public class RWorksheetFactory {

    public static CTWorksheet parse(InputStream stream, XmlOptions options, CacheStore cacheStore) throws IOException, DocumentException {
        byte[] bytes = IOUtils.toByteArray(stream);

        // Integer division rounds down, so a 3.5 MB sheet counts as 3 and a sheet under 1 MB
        // counts as 0.
        int size = (bytes.length / 1024 / 1024);

        // Runs before the branch, so even a sheet that is parsed in memory adds to the store's
        // running total.
        cacheStore.checkCacheSize(size);

        CTWorksheet worksheet;
        // With the defaults, sizes 0 to 2 are parsed in memory and 3 to 255 use the cache. A size
        // of 256 or more throws.
        if(EPOIConfig.MAX_MEMORY_SIZE >= size){
            worksheet = memoryParse(new ByteArrayInputStream(bytes), options);
        }else if(EPOIConfig.MAX_SHEET_SIZE > size){
            worksheet = cacheParse(new ByteArrayInputStream(bytes), options, cacheStore);
        }else{
            throw new IOException(" max memory limit exceeded");
        }

        return worksheet;
    }

    @SneakyThrows
    private static CTWorksheet memoryParse(InputStream stream, XmlOptions options) {
        return WorksheetDocument.Factory.parse(stream, options).getWorksheet();
    }

    private static CTWorksheet cacheParse(InputStream stream, XmlOptions options, CacheStore cacheStore) throws DocumentException {
        return new RCTWorksheetImpl(SheetStore.Factory.build(cacheStore, stream));
    }


}
