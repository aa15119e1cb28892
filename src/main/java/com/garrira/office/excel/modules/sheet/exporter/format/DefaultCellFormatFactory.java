/*
 * Builds format information for each cell by trying format handlers, and remembers which handler
 * worked for each format-and-precision pair. A cached handler is tried first. If it gives null,
 * every handler is tried in list order under a class-wide lock, and the first non-null result is
 * returned and cached. Cells with a blank format, or that no handler accepts, come back as built
 * from the cell.
 */
package com.garrira.office.excel.modules.sheet.exporter.format;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.sheet.exporter.format.handler.DateCellFormatHandler;
import com.garrira.office.excel.modules.sheet.exporter.format.handler.NumberCellFormatHandler;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultCellFormatFactory implements CellFormatFactory {

    private static int MAX_FORMAT_CACHE_SIZE = 10000;

    /**
     * Values are weak references, but the same handlers are held strongly by the list below, so
     * cached entries stay reachable while this factory lives.
     */
    private Cache<String, CellFormatHandler> formatInfoCacheMap =
            CacheBuilder.newBuilder().weakValues().maximumSize(MAX_FORMAT_CACHE_SIZE).build();

    /**
     * Order matters: the date handler gets the first chance, and the number handler only sees
     * cells it declined.
     */
    private List<CellFormatHandler> cellFormatHandlers = new ArrayList<CellFormatHandler>() {{
        add(new DateCellFormatHandler());
        add(new NumberCellFormatHandler());
    }};

    @Override
    public CellFormatInfo execute(ExcelCell cell) {
        CellFormatInfo formatInfo = new CellFormatInfo(cell);
        if (TextUtils.isBlank(cell.getFormat())) {
            return formatInfo;
        }
        // The key concatenates format and precision, e.g. "0.00" with precision 2 gives "0.002".
        String formatKey = formatInfo.getFormat() + formatInfo.getPrecision();
        CellFormatHandler formatHandler = formatInfoCacheMap.getIfPresent(formatKey);
        CellFormatInfo cellFormatInfo = null;
        if (formatHandler != null) {
            cellFormatInfo = formatHandler.formatValue(formatInfo);
        }
        if (cellFormatInfo == null) {
            synchronized (DefaultCellFormatFactory.class) {
                if (cellFormatInfo == null) {
                    // Handlers share the same formatInfo, so a handler tried after one that
                    // rewrote the format sees the rewritten format.
                    for (CellFormatHandler cellFormatHandler : cellFormatHandlers) {
                        cellFormatInfo = cellFormatHandler.formatValue(formatInfo);
                        if (cellFormatInfo != null) {
                            // Only the first handler to return a result is cached for this key.
                            formatInfoCacheMap.put(formatKey, cellFormatHandler);
                            break;
                        }
                    }
                }
            }
        }
        // If no handler applies, formatInfo is returned, possibly with a format already rewritten
        // by the handlers tried.
        if (cellFormatInfo == null) {
            return formatInfo;
        }
        return cellFormatInfo;
    }
}
