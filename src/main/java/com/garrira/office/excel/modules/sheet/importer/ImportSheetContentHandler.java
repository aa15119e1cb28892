/*
 * Picks the sheet-content handler from the import option's document type. "sheet" goes to the
 * row-by-row rich-doc handler and "mosheet" to the column-by-column handler. Both are loaded once
 * in a static block into an unmodifiable map.
 */
package com.garrira.office.excel.modules.sheet.importer;

import com.garrira.office.excel.common.support.HandlerLoader;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ImportSheetContentHandler implements ImportHandler {

    /**
     * sheet 文件内容处理类
     */
    private static final Map<String, ImportHandler> sheetContentHandler;

    static {
        Map<String, ImportHandler> temp = new HashMap<>();
        temp.put("sheet", HandlerLoader.load(RichdocSheetContentHandler.class));
        temp.put("mosheet", HandlerLoader.load(ModocSheetContentHandler.class));
        sheetContentHandler = Collections.unmodifiableMap(temp);
    }

    /**
     * 根据sheet所属文档类型，使用该类型对应的sheet内容处理类处理
     */
    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        String docKey = context.getFormatStore().getImportOptions().getDocType();
        // Any other key, including null, falls back to the "mosheet" handler.
        ImportHandler importHandler = sheetContentHandler.getOrDefault(docKey, sheetContentHandler.get("mosheet"));
        importHandler.postHandle(context);
    }

}
