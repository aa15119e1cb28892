/*
 * After an import resolves, delivers the converted content in one of two ways: it writes the
 * content to the file held in the store's options when writeContent is set, and otherwise puts it
 * into the result holder as ImportData.
 */
package com.garrira.office.excel.modules.result.importer;

import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.importer.model.ImportData;
import com.garrira.office.excel.framework.importer.model.ImportResultHolder;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ImportExcelResultHandler implements ResolveListener {

    @Override
    public void afterResolve(@NotNull ImportContext context) {
        FormatStore formatStore = context.getFormatStore();
        ImportResultHolder resultHolder = context.getResultHolder();
        String content = formatStore.getSource().getContent();
        if (context.getFormatStore().getOptions().isWriteContent()) {
            try {
                // A write failure is logged and not rethrown. The result holder then gets no data,
                // because the else branch is not taken.
                context.getFormatStore().getOptions().getGarriraFile().write(content);
            } catch (IOException e) {
                context.logError(this.getClass(), "the content write error", e);
            }
        } else {
            resultHolder.setData(new ImportData(content));
        }
    }
}
