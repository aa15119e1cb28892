/*
 * Runs one Excel export. The constructor wires the limiter, environment, response and context.
 * doProcess then runs init, beforeResolve, doResolve and afterResolve in that order on a workbook
 * from the creator. The response status links the stages: each stage checks that it is still 0
 * before calling the export chain, and exceptions end up as a nonzero status rather than being
 * thrown. A test marker in the request config can force an early error or a formula-failed state
 * at the end.
 */
package com.garrira.office.excel.framework.exporter.chain.support;

import com.garrira.model.element.FormulaCellSink;
import com.garrira.model.element.ExcelElement;
import com.garrira.office.excel.common.constant.ExcelConstants;
import com.garrira.office.excel.common.exception.BizException;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.impl.ExcelContextImpl;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.common.BaseExcelProcessor;
import com.garrira.office.excel.framework.common.ExcelCreator;
import com.garrira.office.excel.framework.limit.AccessLimiter;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.model.impl.ExportEnvironment;
import com.garrira.office.excel.framework.exporter.model.impl.ExportResponseImpl;
import com.garrira.office.excel.framework.exporter.model.sheet.SheetDescriptor;
import com.garrira.office.excel.framework.exporter.chain.ExportChain;

import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 导出父类
 */
public abstract class AbstractExcelExporter extends BaseExcelProcessor<ExportContext> {

    /**
     * 上下文
     */
    private ExportContext excelContext;

    /**
     * 导出链
     */
    private ExportChain exportChain;

    /**
     * Supplies the workbook used by doProcess and creates each sheet in doResolveOperators.
     */
    private ExcelCreator excelCreator;

    /**
     * Enabled when the config's disabled flag is false; its limit is also passed into the
     * environment.
     */
    private final AccessLimiter accessLimiter;

    /**
     * The limiter must exist before the environment reads its limit, and the environment must
     * exist before the response is built from it.
     */
    public AbstractExcelExporter(ExportConfig exportConfig, ExportChain exportChain) {
        this.accessLimiter = new AccessLimiter(exportConfig.getAccessLimit(), !exportConfig.isAccessLimitDisabled(), ExcelConstants.DEFAULT_TIME_UNIT);
        this.excelContext = new ExportContext(new ExcelContextImpl());
        final ExportEnvironment environment = new ExportEnvironment(excelContext, exportConfig, accessLimiter.getLimit());
        ExportData response = createExportResponse(environment);
        this.excelContext.setEnvironment(environment);
        this.excelContext.setResponse(response);
        this.exportChain = exportChain;
        this.excelCreator = new WorkbookSheetCreator();
    }

    @Override
    public ExportContext getExcelContext() {
        return excelContext;
    }

    public ExportParams getRequest() {
        return excelContext.getParams();
    }

    protected ExportData getResponse() {
        return excelContext.getResponse();
    }

    protected ExcelCreator getExcelCreator() {
        return excelCreator;
    }

    protected ExportChain getExportChain() {
        return exportChain;
    }

    /**
     * Overridable, but called from the constructor, so an override runs before the subclass's own
     * fields are initialised.
     */
    protected ExportData createExportResponse(ExportParams request) {
        return new ExportResponseImpl(request);
    }

    /**
     * Does nothing without a non-empty test marker. The formula branch runs only when both the
     * argument and the marker equal the formula error string. It then clears errors and records a
     * formula failure with progress 0.5 instead of throwing.
     */
    private void simulateException(final String contentType) {
        String marker;
        if (TextUtils.isNotEmpty(marker = getExcelContext().getParams().getConfig().getTestMarker())) {
            if ("garrira_excel_export_formula_error".equals(contentType) && marker.equals(contentType)) {
                getResponse().clearErrors();
                getResponse().markFormulaFailed();
                getResponse().finishSheet();
                getResponse().setProgress(0.5);
                return;
            }
            // Prefix markers carry a numeric suffix that becomes the error code, e.g. marker
            // "garrira_excel_import_testing_205" throws code 205; a suffix of zero or below throws
            // nothing, and a non-numeric suffix throws NumberFormatException.
            if (TextUtils.isNotEmpty(marker) && marker.startsWith(contentType)) {
                int code = Integer.parseInt(marker.substring(contentType.length()));
                if (code > 0) {
                    throw new BizException(code);
                }
            }
        }
    }

    /**
     * The marker check runs first, so a matching marker aborts before the workbook is stored or
     * the response begins.
     */
    private void init(final Workbook workbook) {
        simulateException("garrira_excel_import_testing_");
        // Context 初始化
        final List<ExcelElement> elements;
        final int elementSize = (elements = getRequest().getElements()).size();
        excelContext.setWorkbook(workbook);
        // start
        exportChain.getListenerCount();
        exportChain.getSheetHandlerCount();
        getResponse().begin();
    }

    private void beforeResolve() {
        if (getResponse().getStatus() == 0) {
            exportChain.beforeExcelResolve(excelContext);
        }
    }

    private void doResolve() {
        if (getResponse().getStatus() == 0) {
            doResolveOperators();
        }
    }

    /**
     * Only FormulaCellSink elements become sheets, but every element advances the index used for
     * default titles. Each sheet is registered in the context's sheet map under its title.
     */
    protected void doResolveOperators() {
        // 判断生成表格
        List<ExcelElement> elements = getRequest().getElements();
        for (int i = 0; i < elements.size(); i++) {
            ExcelElement elem = elements.get(i);
            if (elem instanceof FormulaCellSink) {
                FormulaCellSink sheet = (FormulaCellSink) elem;
                // 先判断有无 name 属性，不存在的话即使用默认工作表命名的第n个
                String defaultName = "工作表" + i;
                String sheetTitle = sheet.getAttributes() == null ? defaultName : (String) sheet.getAttributes().getOrDefault("name", defaultName);
                Sheet excelSheet = excelCreator.createSheet(sheetTitle);
                SheetExportContext sheetContext = new SheetExportContext(excelContext);
                excelContext.getSheets().put(sheetTitle, excelSheet);
                sheetContext.setSheet(excelSheet);
                // The _index attribute must hold an Integer for this cast to succeed.
                SheetDescriptor descriptor = new SheetDescriptor((String) elem.getAttributes().get("id"));
                descriptor.setIndex((int) elem.getAttributes().get("_index"));
                sheetContext.setDescriptor(descriptor);
                // All three phases finish on this sheet before the next element is examined.
                exportChain.beforeSheetHandle(sheetContext);
                exportChain.postSheetHandle(sheetContext);
                exportChain.afterSheetHandle(sheetContext);
            }
        }
    }

    /**
     * finish runs even after a failure, and the formula marker check follows it.
     */
    private void afterResolve() {
        if (getResponse().getStatus() == 0) {
            exportChain.afterExcelResolve(excelContext);
        }
        excelContext.finish();
        simulateException("garrira_excel_export_formula_error");
    }

    @Override
    protected void doProcess() {
        // The workbook is closed whether the stages return or throw. A BizException's code becomes
        // the status. IllegalArgumentException gives 203, and so does a non-numeric marker suffix,
        // since NumberFormatException extends it. Anything else is logged and gives 100.
        try (Workbook workbook = excelCreator.getWorkbook()) {
            // 初始化
            init(workbook);
            // 1. 预处理
            beforeResolve();
            // 2. 解析数据并输出
            doResolve();
            // 3. 解析完成，结束
            afterResolve();
        } catch (final BizException exception) {
            // 客户端异常 导出错误
            getResponse().setStatus(exception.getCode());
        } catch (final IllegalArgumentException ex) {
            // 参数错误 导出错误
            getResponse().setStatus(203);
        } catch (final Exception exception) {
            // 服务端异常 记录日志并标记导出失败
            getExcelContext().logError(getClass(), "导出异常.", exception);
            getResponse().setStatus(100);
        }
    }

    @Override
    protected void onPreProcessFailed(int status) {
        // Records the status of a failed pre-process step on the response.
        getResponse().setStatus(status);
    }

    @Override
    protected void clearCache() {
        getRequest().clear();
    }

    @Override
    protected AccessLimiter getAccessLimiter() {
        return accessLimiter;
    }
}
