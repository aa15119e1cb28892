package com.garrira.office.excel.modules.link.importer;

import com.google.common.collect.Maps;
import com.garrira.office.excel.common.config.UrlConfig;
import com.garrira.office.excel.common.utils.CellReferenceUtils;
import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.UrlUtils;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImportCellLinkHandler implements ImportHandler, CellImportHandler {

    @Override
    public void postHandle(@NotNull ImportContext2 sheetImportContext) {
        try {
            Map<String, XSSFHyperlink> hyperlinks = sheetImportContext.getHyperlinks();
            Sheet sheet = sheetImportContext.getSheet();
            // putAll merges into the context's existing map, so a reference that is already
            // present takes this sheet's hyperlink.
            hyperlinks.putAll(buildHyperlink(sheet));
        } catch (Exception e) {
            sheetImportContext.logError(this.getClass(), "导入链接post处理异常", e);
        }
    }


    /**
     * Returns true whether the cell is null, has no link, or link parsing fails; failures are only
     * logged.
     */
    @Override
    public boolean handle(@NotNull CellImportContext cellImportContext) {
        ExcelCell cell = cellImportContext.getExcelCell();
        if (cell != null) {
            try {
                buildCellLink(
                        cell,
                        cellImportContext.getSheetContext().getHyperlinks(),
                        cellImportContext.getWorkbookContext().getDefinedNames(),
                        cellImportContext.getWorkbookContext().getNewDefinedNames(),
                        cellImportContext.getSheetContext().getSheetAttribute().getSheetIndex()
                );
            } catch (Exception e) {
                cellImportContext.logError(this.getClass(), "导入链接解析异常", e);
            }
        }
        return true;
    }

    /**
     * Every cell inside a hyperlink's ref range gets its own entry. For example, ref A1:B2 yields
     * A1, A2, B1 and B2, all pointing to the same hyperlink.
     */
    public Map<String, XSSFHyperlink> buildHyperlink(Sheet sheet){
        Map<String, XSSFHyperlink> map = Maps.newHashMap();
        List<? extends Hyperlink> hyperlinkList = sheet.getHyperlinkList();
        for (Hyperlink hyperlinkItem : hyperlinkList) {
            XSSFHyperlink hyperlink = (XSSFHyperlink) hyperlinkItem;
            // The cast expects an XLSX sheet. A single-cell ref such as C4 becomes a one-cell
            // range, so its loops run once.
            String cellRangeString = hyperlink.getCTHyperlink().getRef();
            AreaReference ref = new AreaReference(cellRangeString, SpreadsheetVersion.EXCEL2007);
            int firstRow = ref.getFirstCell().getRow();
            short firstCol = ref.getFirstCell().getCol();
            int lastRow = ref.getLastCell().getRow();
            short lastCol = ref.getLastCell().getCol();
            for (int i = firstRow; i <= lastRow; i++) {
                for (int j = firstCol; j <= lastCol; j++) {
                    CellReference cellRef = new CellReference(i, j);
                    Row row = sheet.getRow(i);
                    Cell sheetCell = row == null ? null : row.getCell(j);
                    // Formula cells get no entry from this check, while cells that are missing or
                    // hold non-formula values do.
                    if(sheetCell == null || !sheetCell.getCellType().equals(CellType.FORMULA)){
                        map.put(cellRef.formatAsString(), hyperlink);
                    }
                    // A hyperlink whose display text starts with =DISPIMG( is mapped for every
                    // cell in its range, including formula cells.
                    if(hyperlink.getCTHyperlink() != null && hyperlink.getCTHyperlink().getDisplay() != null
                            && hyperlink.getCTHyperlink().getDisplay().startsWith("=DISPIMG(")) {
                        map.put(cellRef.formatAsString(), hyperlink);
                    }
                }
            }
        }
        return map;
    }
    /**
     * 链接解析
     *
     * @param cell      需要解析的单元格
     * @param hyperlinks 单元格引用到超链接的映射
     * @param definedNameValues 名称到引用值的映射
     * @param definedNames 工作簿中的名称定义
     * @param sheetIndex 当前sheet的索引
     */
    public void buildCellLink(@NotNull ExcelCell cell,
                                    @NotNull Map<String, XSSFHyperlink> hyperlinks,
                                    @Nullable Map<String, String> definedNameValues,
                                    @Nullable List<DefinedName> definedNames,
                                    int sheetIndex) {
        // 设置超链接
        String cellRef = CellReferenceUtils.formatCellReference(cell.getRow(), cell.getCol());
        // With no hyperlinks at all, or none for this reference, the cell's link is left
        // untouched.
        if(hyperlinks.isEmpty()){
            return ;
        }
        XSSFHyperlink hyperlink = hyperlinks.get(cellRef);
        if(hyperlink == null){
            return ;
        }
        String address = hyperlink.getAddress();
        if (StringUtils.isBlank(address)) {
            return;
        }
        HyperlinkType type = hyperlink.getType();
        // A link takes the web branch by its URL type or by an http/https prefix, whatever its
        // type. It is changed only when a base URL is configured and the address starts with it;
        // otherwise it passes through as it is.
        if(type==HyperlinkType.URL || address.startsWith("http://") || address.startsWith("https://")){
            //处理地址前缀
            if(TextUtils.isBlank(UrlConfig.baseUrl)
                    || !address.startsWith(UrlConfig.baseUrl)){
                //不需要加前缀 做保护不处理
            }else{
                //加上请求参数
                address = UrlUtils.appendParam(address, "fileGuid");
            }
        }else if(type==HyperlinkType.DOCUMENT){
            // An internal target is first resolved as a defined name. A matched name whose formula
            // is invalid yields null, and the cell's link is then set to null.
            address = getDefinedNameValue(address, definedNameValues, definedNames, sheetIndex);
            if (address != null) {
                //处理help!A1:D4形式引用
                int i = address.indexOf("!");
                String page = null;
                String area = null;
                if (i >= 0) {
                    page = address.substring(0, i);
                    if (page.startsWith("#")) {
                        page = page.substring(1);
                    }
                    area = address.substring(i + 1);
                    area = area.replace("$", "");
                    if (!area.contains(":")) {
                        area += ":" + area;
                    }
                } else {
                    page = address;
                }
                // A blank page part, as in !A1, leaves the resolved address unchanged.
                if (StringUtils.isNotBlank(page)) {
                    if (StringUtils.isNotBlank(area)) {
                        address = "#range=" + page + "!" + area;
                    } else {
                        address = "#sheet=" + page;
                    }
                }
            }
        }else if(type==HyperlinkType.FILE){
            //协议为file
            address = "file://"+address;
        }
        cell.setLink(address);
    }


    /**
     * Returns the input unchanged when no defined name matches. With a definedNames list, names
     * are compared case-insensitively. A name scoped to the current sheet wins and stops the
     * search; a workbook-scoped one (base index -1) is taken but can be replaced by a later match.
     * The map is used only when the list is null or empty, and its last matching key wins.
     */
    @Nullable
    private String getDefinedNameValue(@Nullable String formula,
                                       @Nullable Map<String, String> definedNameValues,
                                       @Nullable List<DefinedName> definedNames,
                                       int sheetIndex) {
        if (formula == null) {
            return null;
        }
        String value = formula;
        boolean found = false;
        if (definedNames != null && !definedNames.isEmpty()) {
            for (DefinedName definedName : definedNames) {
                if (formula.equalsIgnoreCase(definedName.getName())) {
                    found = true;
                    if (definedName.getBaseSheetIndex() == -1) {
                        value = definedName.getFormula();
                    } else if (definedName.getBaseSheetIndex() == sheetIndex) {
                        value = definedName.getFormula();
                        break;
                    }
                }
            }
        } else if (definedNameValues != null) {
            for (Map.Entry<String, String> entry : definedNameValues.entrySet()) {
                if (formula.equalsIgnoreCase(entry.getKey())) {
                    found = true;
                    value = entry.getValue();
                }
            }
        }
        // The validity check applies only after a name matched, so an unmatched address is
        // returned as it is even when it is not a valid formula.
        if (found && !FormulaHelper.isFormulaValid(value)) {
            return null;
        }
        return value;
    }

}
