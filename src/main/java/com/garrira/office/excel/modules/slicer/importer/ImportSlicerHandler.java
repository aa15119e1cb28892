/*
 * Reads the slicers of an XLSX workbook and turns them into SlicerAttribute objects, which are
 * stored as JSON in the sheet attribute store. For each sheet, postHandle gathers the workbook's
 * slicer cache parts and the sheet's slicer parts. It matches every slicer to its drawing frame,
 * its cache and the pivot table or table behind it, then files the list in the import context's
 * slicer attribute map under the sheet index. After the workbook is resolved, afterResolve walks
 * the sheets in order, swaps the link keys of pivot-backed items for reference ids from the pivot
 * ref-id map, and writes each attribute as JSON. Because afterResolve reads only what postHandle
 * stored, postHandle must run for the sheets first. getPosition and getThemeMap serve buildSlicer
 * as well as the per-source builders buildPivotTable and buildTableStyle.
 */
package com.garrira.office.excel.modules.slicer.importer;

import com.alibaba.fastjson.JSON;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.slicer.model.SlicerAttribute;
import com.garrira.office.excel.modules.slicer.model.SlicerItems;
import com.garrira.office.excel.modules.slicer.model.drawing.Fragment;
import com.garrira.office.excel.modules.slicer.model.pivot.PivotCacheDefinitionExtLstExt;

import im.garrira.poi.xssf.model.slicercaches.CTDataTabular;
import im.garrira.poi.xssf.model.slicercaches.CTItemsI;
import im.garrira.poi.xssf.model.slicercaches.CTPivotTable;
import im.garrira.poi.xssf.model.slicercaches.CTSlicerCache;
import im.garrira.poi.xssf.model.slicercaches.CTSlicerCacheExtLstExt;
import im.garrira.poi.xssf.model.slicercaches.XSSFSlicerCaches;
import im.garrira.poi.xssf.model.slicers.CTSlicer;
import im.garrira.poi.xssf.model.slicers.XSSFSlicers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPivotCacheDefinition;
import org.apache.poi.xssf.usermodel.XSSFPivotCacheRecords;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTMarker;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilterColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilters;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTNumber;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheets;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorkbook;

/**
 * 切片器导入处理器
 */

public class ImportSlicerHandler implements ImportHandler, ResolveListener {
    /**
     * Relationship type that getXssfSlicersList matches against the sheet's relation parts to pick
     * out slicer parts.
     */
    private static final String SLICER_REL = "http://schemas.microsoft.com/office/2007/relationships/slicer";
    /**
     * Relationship type that getSlicerCachesList matches against the workbook's relation parts to
     * pick out slicer cache parts.
     */
    private static final String SLICER_CACHE_REL = "http://schemas.microsoft.com/office/2007/relationships/slicerCache";
    @Override
    public void afterResolve(@NotNull ImportContext importContext) {
        // Position of the current sheet in workbook iteration order. It is the key into the slicer
        // attribute map, whose entries postHandle stored under the sheet attribute's sheet index,
        // so both must count sheets the same way.
        Integer index = 0;
        Iterator<Sheet> sheetIterator = importContext.getWorkbook().iterator();

        while (sheetIterator.hasNext()) {
            Sheet sheet = sheetIterator.next();
            // Null when postHandle stored nothing for this sheet, which happens when the sheet has
            // no slicers or its slicer import failed and was logged.
            List<SlicerAttribute> slicerAttributes = importContext.getSlicerAttributeMap().get(index);
            List<SlicerItems> slicerItems;

            if (slicerAttributes != null && slicerAttributes.size() > 0) {
                for (int i = 0; i < slicerAttributes.size(); i++) {
                    SlicerAttribute slicerAttribute = slicerAttributes.get(i);
                    //将链接转换为引用id
                    slicerItems = slicerAttribute.getSlicerItems();
                    if (slicerItems != null && slicerItems.size() > 0) {
                        for (int j = 0; j < slicerItems.size(); j++) {
                            SlicerItems items = slicerItems.get(j);
                            // Type 1 marks pivot-backed items. Their links still hold the keys
                            // built in buildSlicer (tab id + pivot table name + pivot cache id),
                            // and here they are replaced by reference ids. Type 0 table items
                            // already carry a table reference id and are left alone.
                            if (items.getType() == 1) {
                                String[] strings = items.getLinks();
                                List<String> refIds = new ArrayList<>();
                                for (String link : strings) {
                                    // A key with no entry in the pivot ref-id map becomes a null
                                    // element, so the array keeps the same length and order as the
                                    // original links.
                                    refIds.add(importContext.getPivotRefIdMap().get(link));
                                }
                                items.setLinks(refIds.toArray(new String[refIds.size()]));
                            }
                        }

                        //linkId没找到，用一个存在的补上
                        if (StringUtils.isBlank(slicerAttribute.getRefId())) {
                            // Fills a missing refId from the first link of the first item, after
                            // that item's links have been translated above. For example, a pivot
                            // item whose links became ["pv-7"] gives the attribute refId "pv-7".
                            // This assumes the first item has at least one link, because an empty
                            // links array makes the [0] access throw.
                            slicerAttribute.setRefId(slicerItems.get(0).getLinks()[0]);
                        }
                    }
                }
            }

            // Serialising happens after the link translation, so the stored JSON carries reference
            // ids and not the raw keys.
            if (CollectionUtils.isNotEmpty(slicerAttributes)) {
                for (int i = 0; i < slicerAttributes.size(); i++) {
                    SlicerAttribute slicerAttribute = slicerAttributes.get(i);
                    String slicerJson = JSON.toJSONString(slicerAttribute);
                    // Stored under the sheet position and the attribute's generated id. Split-off
                    // duplicates from setSlicerAttribute get their own ids, so they become
                    // separate entries.
                    importContext.getFormatStore().getSheetStore().getSheetAttributes().setSlicer(index, slicerAttribute.getId(), slicerJson);
                }
            }

            // Advanced for every sheet, including sheets without slicers, so the key stays in step
            // with the workbook's sheet order.
            index = index + 1;
        }
    }

    /**
     * Nothing to do at completion, because slicer data is collected in postHandle and finished in
     * afterResolve.
     */
    @Override
    public void completionHandle(@NotNull ImportContext2 context) {

    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        // postHandle casts this sheet to XSSFSheet, since the relation and drawing reads below
        // need the XSSF API.
        Sheet sheet = context.getSheet();
        try {
            XSSFWorkbook xssfWorkbook = context.getImportContext().getWorkbook();
            // Slicer caches belong to the workbook, not the sheet, so the same list is read from
            // the workbook relations for each sheet.
            List<XSSFSlicerCaches> slicerCachesList = getSlicerCachesList(xssfWorkbook);
            List<SlicerAttribute> slicerAttributes =
                    parseSlicer(xssfWorkbook, context, (XSSFSheet) sheet, slicerCachesList);

            // Only a non-empty list is stored, so for sheets without slicers afterResolve finds no
            // entry.
            if (slicerAttributes != null && slicerAttributes.size() > 0) {
                context.getImportContext().getSlicerAttributeMap().put(context.getSheetAttribute().getSheetIndex(), slicerAttributes);
            }
        } catch (Exception ex) {
            // Any exception (I/O, a missing XML element, a failed cast) is logged and drops only
            // this sheet's slicers. The import of the sheet and of other sheets goes on.
            context.logError(this.getClass(), "import-slicer failed. ", ex);
        }
    }

    /**
     * The sheet's slicer parts (relationship type slicer), read through the sheet's relations.
     */
    public static List<XSSFSlicers> getXssfSlicersList(XSSFSheet sheet) throws IOException {
        // Keeps the sheet's relation order. A part that POI already created as XSSFSlicers is
        // reused. Otherwise its package part is wrapped in a new XSSFSlicers, which can throw
        // IOException while reading the part.
        List<XSSFSlicers> list = new ArrayList<>();
        for (POIXMLDocumentPart.RelationPart rp : sheet.getRelationParts()) {
            if (SLICER_REL.equals(rp.getRelationship().getRelationshipType())) {
                POIXMLDocumentPart part = rp.getDocumentPart();
                list.add(part instanceof XSSFSlicers ? (XSSFSlicers) part : new XSSFSlicers(part.getPackagePart()));
            }
        }
        return list;
    }

    /**
     * The workbook's slicer cache parts (relationship type slicerCache).
     */
    public static List<XSSFSlicerCaches> getSlicerCachesList(XSSFWorkbook workbook) throws IOException {
        // Same lookup as getXssfSlicersList, but over the workbook's relation parts and producing
        // XSSFSlicerCaches objects.
        List<XSSFSlicerCaches> list = new ArrayList<>();
        for (POIXMLDocumentPart.RelationPart rp : workbook.getRelationParts()) {
            if (SLICER_CACHE_REL.equals(rp.getRelationship().getRelationshipType())) {
                POIXMLDocumentPart part = rp.getDocumentPart();
                list.add(part instanceof XSSFSlicerCaches ? (XSSFSlicerCaches) part : new XSSFSlicerCaches(part.getPackagePart()));
            }
        }
        return list;
    }

    /**
     * 解析所有切片器
     */
    public List<SlicerAttribute> parseSlicer(XSSFWorkbook workbook,
                                             ImportContext2 sheetImportContext,
                                             XSSFSheet sheet,
                                             List<XSSFSlicerCaches> slicerCaches) throws IOException {
        List<SlicerAttribute> slicerAttributes = new ArrayList<>();
        // Pivot tables come from the whole workbook, because a slicer's cache can point at a pivot
        // table on another sheet.
        List<XSSFPivotTable> xssfPivotTables = workbook.getPivotTables();
        List<XSSFTable> xssfTables = sheet.getTables();
        // Tables are gathered from each sheet listed in the workbook, so a table slicer can find
        // its table wherever it lives.
        xssfTables = checkTables(workbook);
        // Null when the sheet has no drawing part. buildSlicer then returns an empty list, because
        // slicer positions come from drawing anchors.
        XSSFDrawing xssfDrawing = sheet.getDrawingPatriarch();
        // A sheet can have several slicer parts. buildSlicer produces one SlicerAttribute per part
        // that yields at least one item.
        List<XSSFSlicers> sheetSlicers = getXssfSlicersList(sheet);

        //判断数据源是数据透视表还是普通表，然后分开处理筛选数据
        if (sheetSlicers != null && sheetSlicers.size() > 0) {

            List<SlicerAttribute> sheetSlicerAttributes = buildSlicer(sheet, sheetImportContext, xssfTables, xssfPivotTables, sheetSlicers, slicerCaches, xssfDrawing);
            slicerAttributes.addAll(sheetSlicerAttributes);
        }

        return slicerAttributes;
    }

    /**
     * 判断切片器缓存的数据源类型，1为数据透视表，0为表
     */
    public int judgePivotOrTableStyle(CTSlicerCache slicerCache) {
        // A null cache is counted as a table source (0), so callers take the table branch and skip
        // it when no table extension is found.
        if (slicerCache == null) {
            return 0;
        }

        // Pivot-backed caches carry slicer cache data or a pivot table list, while table-backed
        // caches keep their table link inside the extension list instead. Either pivot element is
        // enough to return 1.
        if (slicerCache.ctSlicerCacheData != null || slicerCache.slicerCTPivotTables != null) {
            return 1;
        }

        return 0;
    }

    /**
     * Finds the pivot table whose cache definition declares the given pivot cache id. For example,
     * a slicer cache whose tabular data has pivotCacheId "3" matches the pivot table whose cache
     * definition extension also says "3". Returns null when no pivot table matches.
     */
    public XSSFPivotTable getSlicerToPivotTable(String pivotCacheId, List<XSSFPivotTable> pivotTables) {
        for (int i = 0; i < pivotTables.size(); i++) {
            XSSFPivotTable xssfPivotTable = pivotTables.get(i);
            // Makes sure the cache definition and records are linked to the pivot table before
            // getPivotCacheDefinition is read, since POI may not have set them.
            checkPivotCache(xssfPivotTable);

            if (xssfPivotTable.getPivotCacheDefinition() == null) {
                break;
            }

            CTPivotCacheDefinition pivotCacheDefinition = xssfPivotTable.getPivotCacheDefinition().getCTPivotCacheDefinition();
            // A cache definition without an extension list cannot carry a pivot cache id, so that
            // pivot table cannot match.
            if (pivotCacheDefinition.getExtLst() == null) {
                continue;
            }
            String extLstXml = pivotCacheDefinition.getExtLst().xmlText();
            // The extension list XML is parsed into a PivotCacheDefinitionExtLstExt to reach the
            // pivotCacheId attribute, which the CT classes used here do not expose directly.
            PivotCacheDefinitionExtLstExt pivotCacheDefinitionExtLstExt =
                    ExcelUtils.parseXml(extLstXml, PivotCacheDefinitionExtLstExt.class);
            if (pivotCacheDefinitionExtLstExt != null && pivotCacheDefinitionExtLstExt.pivotCacheDefinition != null) {
                if (StringUtils.equals(pivotCacheDefinitionExtLstExt.pivotCacheDefinition.pivotCacheId, pivotCacheId)) {
                    return xssfPivotTable;
                }
            }
        }

        return null;
    }

    /**
     * 生成筛选器数据
     */
    public List<SlicerAttribute> buildSlicer(XSSFSheet sheet, ImportContext2 context, List<XSSFTable> xssfTables, List<XSSFPivotTable> xssfPivotTables, List<XSSFSlicers> sheetSlicers, List<XSSFSlicerCaches> slicerCaches, XSSFDrawing xssfDrawing) {
        //查询切片器选中的条件值,生成切片器数据
        List<SlicerAttribute> slicerAttributes = new ArrayList<>();

        // Needs at least one pivot table or table in the workbook, at least one slicer part on the
        // sheet, and a drawing. Without them nothing can be linked or placed, and an empty list is
        // returned.
        if ((CollectionUtils.isEmpty(xssfPivotTables) && CollectionUtils.isEmpty(xssfTables)) || CollectionUtils.isEmpty(sheetSlicers) || xssfDrawing == null) {
            return slicerAttributes;
        }

        // Two-cell anchors come in drawing order. The index of each anchor becomes the item's
        // zIndex.
        List<CTTwoCellAnchor> cellAnchors = xssfDrawing.getCTDrawing().getTwoCellAnchorList();

        //遍历所有切片器，找到切片器位置
        List<Fragment> cellAnchorsList = new ArrayList<>();
        for (int j = 0; j < cellAnchors.size(); j++) {
            // Each anchor's XML is parsed into a Fragment so that the frame name can be matched
            // against the slicer name later.
            Fragment fragment = ExcelUtils.parseXml(cellAnchors.get(j).xmlText(), Fragment.class);
            // pictures, charts and shapes on the sheet hold no slicer frame
            if (fragment == null || fragment.alternateContent == null || fragment.alternateContent.contentMcChoice == null
                    || fragment.alternateContent.contentMcChoice.graphicFrame == null
                    || fragment.alternateContent.contentMcChoice.graphicFrame.graphicFramePr == null
                    || fragment.alternateContent.contentMcChoice.graphicFrame.graphicFramePr.cNvPr == null) {
                // Anchors without a named graphic frame inside the alternate content are dropped.
                // Because of this, the name lookup below never meets a null path.
                continue;
            }
            CTMarker ctMarkerFrom = cellAnchors.get(j).getFrom();
            CTMarker ctMarkerTo = cellAnchors.get(j).getTo();
            fragment.ctMarkerFrom = ctMarkerFrom;
            fragment.ctMarkerTo = ctMarkerTo;
            // zIndex counts all two-cell anchors, not just slicer frames. For example, a picture
            // at anchor 0 and a slicer at anchor 1 give the slicer zIndex 1.
            fragment.zIndex = j;
            cellAnchorsList.add(fragment);
        }

        for (int i = 0; i < sheetSlicers.size(); i++) {
            XSSFSlicers slicers = sheetSlicers.get(i);
            // Each slicers part becomes one SlicerAttribute, and its CTSlicer entries become the
            // attribute's SlicerItems.
            List<CTSlicer> ctSlicers = slicers.getSlicers().getSlicers();

            if (ctSlicers == null || ctSlicers.size() <= 0) {
                continue;
            }

            //生成属性
            SlicerAttribute slicerAttribute = new SlicerAttribute();
            List<SlicerItems> slicerItemsList = new ArrayList<>();
            // Id is "slicer-" followed by 16 random characters. originId takes the same value, so
            // duplicate items split off later can point back to this attribute.
            String id = String.format("%s%s", "slicer-", TextUtils.randomString(16));
            slicerAttribute.setId(id);
            slicerAttribute.setOriginId(id);

            for (int j = 0; j < ctSlicers.size(); j++) {
                SlicerItems slicerItems = new SlicerItems();
                CTSlicer ctSlicer = ctSlicers.get(j);
                Fragment fragment = new Fragment();

                // Links the slicer to its on-sheet frame by name. A slicer without a frame has no
                // position and is skipped.
                Optional<Fragment> fragmentOptional = cellAnchorsList.stream().filter(cellAnchor -> StringUtils.equals(ctSlicer.getName(), cellAnchor.alternateContent.contentMcChoice.graphicFrame.graphicFramePr.cNvPr.name)).findAny();
                if (!fragmentOptional.isPresent()) {
                    continue;
                }
                fragment = fragmentOptional.get();

                String slicerCacheName = ctSlicer.getCache();
                // Slicer caches are matched by the cache name that the slicer references. A slicer
                // whose cache is not among the workbook's caches is skipped.
                Optional<XSSFSlicerCaches> slicerCachesOptional = slicerCaches.stream().filter(x -> {
                    return StringUtils.equals(x.getSlicerCache().name, slicerCacheName);
                }).findFirst();
                if (!slicerCachesOptional.isPresent()) {
                    continue;
                }

                //先判断是数据源是透视表还是表
                CTSlicerCache slicerCache = slicerCachesOptional.get().getSlicerCache();
                //判断普通表和透视表
                int pivotOrTable = judgePivotOrTableStyle(slicerCache);
                // sourceName is the field or column name the slicer filters on. It is used below
                // to find the cache field index or the table column.
                String sourceName = slicerCache.sourceName;
                slicerItems.setZIndex(fragment.zIndex);
                slicerItems.setOriginName(sourceName);

                if (pivotOrTable == 1) {
                    // Read only in the pivot branch, where the cache's tabular data supplies both
                    // the pivot cache id and the sort and item state.
                    String pivotCacheId = slicerCache.ctSlicerCacheData.ctDataTabular.pivotCacheId;
                    CTDataTabular ctDataTabular = slicerCache.ctSlicerCacheData.ctDataTabular;
                    List<CTPivotTable> pivotTableList = slicerCache.slicerCTPivotTables;

                    // Items whose cache id matches no pivot table in the workbook are skipped and
                    // produce no item.
                    XSSFPivotTable pivotTable = getSlicerToPivotTable(pivotCacheId, xssfPivotTables);
                    if (pivotTable == null) {
                        continue;
                    }

                    // refId key is the sheet's sheetId, then the pivot table name, then the pivot
                    // cache id, joined as text. For example, sheetId 2, "PivotTable1" and "5" give
                    // "2PivotTable15". This is the same shape as the link keys built below, so
                    // afterResolve can translate both through the same map.
                    slicerAttribute.setRefId(context.getImportContext().getPivotRefIdMap().get(sheet.getWorkbook().getCTWorkbook().getSheets().getSheetArray(sheet.getWorkbook().getSheetIndex(sheet)).getSheetId() + pivotTable.getCTPivotTableDefinition().getName() + pivotCacheId));
                    CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
                    CTPivotCacheDefinition ctPivotCacheDefinition = pivotTable.getPivotCacheDefinition().getCTPivotCacheDefinition();
                    String name = ctPivotTableDefinition.getName();
                    CTCacheFields ctCacheFields = ctPivotCacheDefinition.getCacheFields();
                    // With no cache fields, the method returns the attributes finished so far. The
                    // current part's attribute and any later parts are not added.
                    if (ctCacheFields == null) {
                        return slicerAttributes;
                    }

                    List<CTCacheField> ctCacheFieldList = ctCacheFields.getCacheFieldList();
                    //切片器对应的数据key
                    CTCacheField ctCacheField = null;
                    // The slicer's index is the position of the cache field named sourceName. For
                    // example, fields [Region, Product, Sales] with sourceName "Product" give
                    // index 1. If no field matches, the index stays unset and ctCacheField holds
                    // the last field in the list.
                    for (int k = 0; k < ctCacheFieldList.size(); k++) {
                        ctCacheField = ctCacheFieldList.get(k);
                        String fieldName = ctCacheField.getName();
                        if (StringUtils.equals(fieldName, sourceName)) {
                            slicerItems.setIndex(k);
                            break;
                        }
                    }

                    //设置slicerIemes属性
                    setItemsProperties(ctSlicer, slicerItems);

                    // Sort is "0" when sortOrder is absent or "ascending" and "1" for any other
                    // value, such as "descending".
                    slicerItems.setSort(ctDataTabular.sortOrder == null || "ascending".equals(ctDataTabular.sortOrder) ? "0" : "1");
                    // customListSort absent or "1" turns custom list sorting on. Any other value
                    // turns it off.
                    slicerItems.setUseCustomList(ctDataTabular.customListSort == null || "1".equals(ctDataTabular.customListSort) ? true : false);

                    //设置选中的值
                    setPivotTableSelect(ctDataTabular, ctCacheField, slicerItems);

                    //设置位置
                    getPosition(slicerItems, fragment, context.getSheetAttribute());

                    //找到标结信息缓存id
                    List<String> strings = new ArrayList<>();
                    // One link key per pivot table attached to the cache, each made as tabId +
                    // name + pivotCacheId. afterResolve later replaces these keys with reference
                    // ids.
                    if (pivotTableList != null) {
                        for (int k = 0; k < pivotTableList.size(); k++) {
                            CTPivotTable ctPivotTable = pivotTableList.get(k);
                            strings.add(ctPivotTable.tabId + ctPivotTable.name + pivotCacheId);
                        }
                    }

                    slicerItems.setLinks(strings.toArray(new String[strings.size()]));
                    // Type 1 tells afterResolve that these links are still pivot keys that need
                    // translating.
                    slicerItems.setType(1);
                } else {
                    //样式表，生成slicerItems的属性
                    List<CTSlicerCacheExtLstExt> extLstExts = slicerCache.ctSlicerCacheExtLst == null
                            ? null : slicerCache.ctSlicerCacheExtLst.ctSlicerCacheExtLstExts;
                    Optional<CTSlicerCacheExtLstExt> extLstOptional = null;
                    // A table-backed cache keeps its table link in the extension list. Without
                    // one, the slicer cannot be tied to a table and is skipped.
                    if (slicerCache.ctSlicerCacheExtLst == null || CollectionUtils.isEmpty(extLstExts)) {
                        continue;
                    }
                    // Takes the first extension that has a table slicer cache. Other extension
                    // kinds are ignored.
                    extLstOptional = extLstExts.stream().filter(x -> {
                        if (x.ctTableSlicerCache != null) {
                            return true;
                        }

                        return false;
                    }).findFirst();

                    if (!extLstOptional.isPresent()) {
                        continue;
                    }

                    CTSlicerCacheExtLstExt extLstExt = extLstOptional.get();
                    long tableId = extLstExt.ctTableSlicerCache.tableId;
                    // linkId is looked up by table id in the import context's table ref-id map. It
                    // is null when that table was not registered there.
                    String linkId = context.getImportContext().getTableRefIdMap().get(tableId);

                    // Tables are matched by their numeric id across the workbook, not by name.
                    Optional<XSSFTable> xssfTableOptional = xssfTables.stream().filter(xssfTable -> {
                        if (xssfTable.getCTTable().getId() == tableId) {
                            return true;
                        }

                        return false;
                    }).findFirst();

                    if (!xssfTableOptional.isPresent()) {
                        continue;
                    }

                    //获取source
                    XSSFTable xssfTable = xssfTableOptional.get();
                    List<CTTableColumn> tableColumns = xssfTable.getCTTable().getTableColumns().getTableColumnList();
                    Optional<CTTableColumn> ctTableColumnOptional = tableColumns.stream().filter(column -> StringUtils.equals(column.getName(), sourceName)).findAny();
                    // get() throws NoSuchElementException when no column is named sourceName.
                    // postHandle catches the exception, so that sheet's slicers are dropped.
                    CTTableColumn ctTableColumn = ctTableColumnOptional.get();
                    if (ctTableColumn != null) {
                        // Column ids count from 1, and the index counts from 0. For example,
                        // column id 3 gives index 2, which is the value setStyleTableSelect
                        // compares against the auto-filter's colId.
                        slicerItems.setIndex((int) (ctTableColumn.getId() - 1));
                    }

                    //设置排序
                    slicerItems.setSort(extLstExt.ctTableSlicerCache.sortOrder);
                    slicerItems.setUseCustomList(extLstExt.ctTableSlicerCache.customListSort == null || "1".equals(extLstExt.ctTableSlicerCache.customListSort) ? true : false);

                    //设置slicerIemes属性
                    setItemsProperties(ctSlicer, slicerItems);

                    //设置选中的值
                    setStyleTableSelect(xssfTable, slicerItems);

                    //设置位置
                    getPosition(slicerItems, fragment, context.getSheetAttribute());
                    slicerItems.setLayout(0);
                    // A table item links straight to the table's reference id, and type 0 stops
                    // afterResolve from translating it again.
                    slicerItems.setLinks(new String[]{linkId});
                    slicerItems.setType(0);
                }

                // Adds the item to this part's list, or, when another item already uses the same
                // index, moves it into a separate attribute in slicerAttributes.
                setSlicerAttribute(slicerAttributes, slicerAttribute, slicerItemsList, slicerItems);
            }

            // Parts with no usable item produce no attribute. Any split-off duplicates were
            // already added to the result list before their parent at this point.
            if (slicerItemsList.size() > 0) {
                slicerAttribute.setSlicerItems(slicerItemsList);
                slicerAttributes.add(slicerAttribute);
            }
        }

        return slicerAttributes;
    }

    /**
     * SlicerItemes属性
     */
    public void setItemsProperties(CTSlicer ctSlicer, SlicerItems slicerItems) {
        // Copies name, cache name and caption from the slicer and sets fixed defaults for
        // empty-value handling and the select type.
        slicerItems.setSlicerName(ctSlicer.getName());
        slicerItems.setFormulaName(ctSlicer.getCache());
        slicerItems.setTitleName(ctSlicer.getCaption());
        // showCaption absent or 1 shows the title. Any other value hides it.
        slicerItems.setShowTitle(ctSlicer.getShowCaption() == null || ctSlicer.getShowCaption().intValue() == 1 ? true : false);
        slicerItems.setHideEmptyList(false);
        slicerItems.setShowEmptyValue(true);
        slicerItems.setEmptyValueAtLast(true);
        slicerItems.setSelectType(0);
        // columnCount defaults to 1 when the slicer does not set it.
        slicerItems.setColCount(ctSlicer.getColumnCount() == null ? 1 : ctSlicer.getColumnCount().intValue());
        // Row height is stored in EMU and turned into whole pixels by integer division by
        // EMU_PER_PIXEL (9525). For example, 241300 EMU gives 25. An absent or zero height falls
        // back to 24.
        slicerItems.setItemHeight(ctSlicer.getRowHeight() == null || ctSlicer.getRowHeight().intValue() == 0 ? 24 : ctSlicer.getRowHeight().intValue() / Units.EMU_PER_PIXEL);
        slicerItems.setTheme(getThemeMap(ctSlicer.getStyle()));
        slicerItems.setLayout(0);
    }

    /**
     * 设置pivotTable选中的值
     */
    public void setPivotTableSelect(CTDataTabular ctDataTabular, CTCacheField ctCacheField, SlicerItems slicerItems) {
        Map<String, Integer> selectedData = new HashMap<>();
        // The tabular items hold the state of each slicer entry. An item whose s is 1 is selected,
        // and x points into the cache field's shared numbers.
        List<CTItemsI> itemsIList = ctDataTabular.items.ctItemsI;
        List<CTString> ctStrings = ctCacheField.getSharedItems().getSList();
        List<CTNumber> ctNumbers = ctCacheField.getSharedItems().getNList();
        // Any selected item (s == 1) means the slicer filters something. Otherwise the slicer is
        // treated as having no selection and the map stays empty.
        Optional<CTItemsI> optional = itemsIList.stream().filter(v -> {
            if (v.s != null && v.s.intValue() == 1) {
                return true;
            }

            return false;
        }).findAny();

        //具有选中值
        boolean hasSelect = optional.isPresent();
        if (hasSelect && (ctStrings.size() > 0 || ctNumbers.size() > 0)) {
            if (ctStrings != null && ctStrings.size() > 0) {
                // Shared strings are paired with items by position, up to the shorter of the two
                // lists, and each value is mapped to that item's s. For example, items s = [1,
                // null, 1] with strings [A, B, C] give {A:1, B:null, C:1}.
                for (int k = 0; k < itemsIList.size() && k < ctStrings.size(); k++) {
                    //页面上的值，枚举值
                    selectedData.put(ctStrings.get(k).getV(), itemsIList.get(k).s);
                    slicerItems.setHasSelected(true);
                }
            }

            if (ctNumbers != null && ctNumbers.size() > 0) {
                // Numbers are paired through each item's x index. The item with x == k takes the
                // k-th number, and the key is that number cut to an int as text, so "12.7" becomes
                // "12".
                for (int k = 0; k < ctNumbers.size(); k++) {
                    CTNumber ctNumber = ctNumbers.get(k);
                    for (int l = 0; l < itemsIList.size(); l++) {
                        CTItemsI itemsI = itemsIList.get(l);
                        if (itemsI.x.intValue() == k) {
                            selectedData.put(new Double(ctNumber.getV()).intValue() + "", itemsI.s);
                            slicerItems.setHasSelected(true);
                        }
                    }
                }
            }
        } else {
            // With no selection, or no shared strings or numbers, hasSelected is false and the
            // selected map stays empty.
            slicerItems.setHasSelected(false);
        }

        // The map is set in every case, so consumers get an empty map, not null, when nothing is
        // selected.
        slicerItems.setSelectedData(selectedData);
    }

    /**
     * 设置先进的table选中的值
     */

    public void setStyleTableSelect(XSSFTable xssfTable, SlicerItems slicerItems) {
        Map<String, Integer> selectedData = new HashMap<>();
        //判断是否开启了筛选器
        if (xssfTable.getCTTable().getAutoFilter() == null ||
                xssfTable.getCTTable().getAutoFilter().getFilterColumnList() == null) {
            slicerItems.setHasSelected(false);
        } else {
            List<CTFilterColumn> ctFilterColumnList = xssfTable.getCTTable().getAutoFilter().getFilterColumnList();
            // Matches the filter column whose colId equals the slicer's zero-based column index,
            // as set from the table column id minus 1.
            Optional<CTFilterColumn> ctFilterColumnOptional = ctFilterColumnList.stream().filter(column -> slicerItems.getIndex() == column.getColId()).findAny();

            if (ctFilterColumnOptional.isPresent()) {
                CTFilterColumn ctFilterColumn = ctFilterColumnOptional.get();
                CTFilters ctFilters = ctFilterColumn.getFilters();

                //设置筛选数据
                if (ctFilters != null) {
                    List<CTFilter> filterList = ctFilters.getFilterList();
                    for (int k = 0; k < filterList.size(); k++) {
                        CTFilter ctFilter = filterList.get(k);
                        // Each filter value is marked with 1. For example, filters "East" and
                        // "West" give {East:1, West:1}.
                        selectedData.put(ctFilter.getVal(), 1);
                        slicerItems.setHasSelected(true);
                    }
                } else {
                    // A filter column without value filters (for example, a custom or top-ten
                    // filter) counts as no selection.
                    slicerItems.setHasSelected(false);
                }
            } else {
                slicerItems.setHasSelected(false);
            }
        }

        slicerItems.setSelectedData(selectedData);
    }

    /**
     * 重复数据判断
     */
    public void setSlicerAttribute(List<SlicerAttribute> slicerAttributes, SlicerAttribute slicerAttribute, List<SlicerItems> tempItems, SlicerItems slicerItems) {
        // The first item of a part always goes straight into the part's list.
        if (tempItems == null || tempItems.size() <= 0) {
            tempItems.add(slicerItems);
            return;
        }

        //排除重复数据
        Optional<SlicerItems> slicerItemsOptional = tempItems.stream().filter(x -> {
            if (Objects.equals(x.getIndex(), slicerItems.getIndex())) {
                return true;
            }

            return false;
        }).findAny();

        // A new index joins the part's own list.
        if (!slicerItemsOptional.isPresent()) {
            tempItems.add(slicerItems);
            return;
        }

        // A duplicate becomes its own attribute with a fresh id but the parent's originId and
        // refId, holding just this item. For example, two slicers on field index 2 in one part
        // give the parent one item and a new attribute with the other.
        SlicerAttribute slicerAttribute1 = new SlicerAttribute();
        slicerAttribute1.setId(String.format("%s%s", "slicer-", TextUtils.randomString(16)));
        slicerAttribute1.setOriginId(slicerAttribute.getOriginId());
        slicerAttribute1.setRefId(slicerAttribute.getRefId());
        List<SlicerItems> slicerItems1 = new ArrayList<>();
        slicerItems1.add(slicerItems);
        slicerAttribute1.setSlicerItems(slicerItems1);
        // The split-off attribute goes into the result list right away, ahead of the parent
        // attribute, which buildSlicer adds after its loop.
        slicerAttributes.add(slicerAttribute1);
    }

    /**
     * 构建数据透视表切片器数据
     */
    public List<SlicerAttribute> buildPivotTable(ImportContext2 sheetImportContext,
                                                 List<XSSFPivotTable> xssfPivotTables, List<XSSFSlicers> sheetSlicers, List<XSSFSlicerCaches> slicerCaches, XSSFDrawing xssfDrawing) {
        // Builds attributes per pivot table instead of per slicer part. Each pivot table collects
        // the slicers whose cache points at its pivot cache id.
        List<SlicerAttribute> slicerAttributes = new ArrayList<>();
        SlicerAttribute slicerAttribute;

        if (CollectionUtils.isEmpty(xssfPivotTables) || CollectionUtils.isEmpty(sheetSlicers) || xssfDrawing == null) {
            return slicerAttributes;
        }

        for (int i = 0; i < xssfPivotTables.size(); i++) {
            XSSFPivotTable xssfPivotTable = xssfPivotTables.get(i);
            CTPivotTableDefinition ctPivotTableDefinition = xssfPivotTable.getCTPivotTableDefinition();
            // Resolves the cache definition first, so the null check and cache-field read below
            // see it when POI left it unset.
            checkPivotCache(xssfPivotTable);

            if (xssfPivotTable.getPivotCacheDefinition() == null) {
                break;
            }

            CTPivotCacheDefinition ctPivotCacheDefinition = xssfPivotTable.getPivotCacheDefinition().getCTPivotCacheDefinition();
            String name = ctPivotTableDefinition.getName();
            List<CTTwoCellAnchor> cellAnchors = xssfDrawing.getCTDrawing().getTwoCellAnchorList();
            CTCacheFields ctCacheFields = ctPivotCacheDefinition.getCacheFields();
            // A pivot table without cache fields ends the method, returning the attributes built
            // so far.
            if (ctCacheFields == null) {
                return slicerAttributes;
            }

            List<CTCacheField> ctCacheFieldList = ctCacheFields.getCacheFieldList();

            //生成属性
            slicerAttribute = new SlicerAttribute();
            List<SlicerItems> slicerItemsList = new ArrayList<>();
            String id = String.format("%s%s", "slicer-", TextUtils.randomString(16));
            slicerAttribute.setId(id);
            slicerAttribute.setOriginId(id);
            // The pivot cache id lives in the cache definition's extension list, which is parsed
            // into PivotCacheDefinitionExtLstExt.
            String pivotCacheDefinitionXml = ctPivotCacheDefinition.getExtLst().xmlText();
            PivotCacheDefinitionExtLstExt pivotCacheDefinitionExtLstExt = ExcelUtils.parseXml(pivotCacheDefinitionXml, PivotCacheDefinitionExtLstExt.class);
            if (pivotCacheDefinitionExtLstExt == null || pivotCacheDefinitionExtLstExt.pivotCacheDefinition == null) {
                continue;
            }

            String pivotCacheId = pivotCacheDefinitionExtLstExt.pivotCacheDefinition.pivotCacheId;
            // Here refId is looked up by the pivot cache id alone, while buildSlicer uses the
            // sheetId + name + cache id key.
            slicerAttribute.setRefId(sheetImportContext.getImportContext().getPivotRefIdMap().get(pivotCacheId));
            //获取该pivot可使用的切片器
            List<XSSFSlicerCaches> xssfSlicerCaches = slicerCaches.stream().filter(x -> {
                if (x.getSlicerCache().ctSlicerCacheData == null) {
                    return false;
                }

                if (StringUtils.equals(x.getSlicerCache().ctSlicerCacheData.ctDataTabular.pivotCacheId, pivotCacheId)) {
                    return true;
                }

                return false;
            }).collect(Collectors.toList());

            for (int j = 0; j < xssfSlicerCaches.size(); j++) {
                XSSFSlicerCaches caches = xssfSlicerCaches.get(j);
                CTDataTabular dataTabular = caches.getSlicerCache().ctSlicerCacheData.ctDataTabular;
                String formulaName = caches.getSlicerCache().name;
                String sourceName = caches.getSlicerCache().sourceName;
                List<Fragment> cellAnchorsList = new ArrayList<>();
                // Anchors are parsed again for each cache, giving fragments whose zIndex is the
                // anchor's position in the drawing.
                for (int k = 0; k < cellAnchors.size(); k++) {
                    Fragment cellAnchor = ExcelUtils.parseXml(cellAnchors.get(k).xmlText(), Fragment.class);
                    CTMarker ctMarkerFrom = cellAnchors.get(k).getFrom();
                    CTMarker ctMarkerTo = cellAnchors.get(k).getTo();
                    cellAnchor.ctMarkerFrom = ctMarkerFrom;
                    cellAnchor.ctMarkerTo = ctMarkerTo;
                    cellAnchor.zIndex = k;
                    cellAnchorsList.add(cellAnchor);
                }

                for (int k = 0; k < sheetSlicers.size(); k++) {
                    XSSFSlicers slicers = sheetSlicers.get(k);
                    List<CTSlicer> ctSlicers = slicers.getSlicers().getSlicers();

                    //找到使用该数据源的所有切片器
                    List<CTSlicer> filterSlicers = ctSlicers.stream().filter(v -> StringUtils.equals(v.getCache(), formulaName)).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(filterSlicers)) {
                        for (int l = 0; l < filterSlicers.size(); l++) {
                            SlicerItems slicerItems = new SlicerItems();
                            CTSlicer ctSlicer = filterSlicers.get(l);
                            if (ctSlicer == null) {
                                continue;
                            }
                            CTSlicer slicer = ctSlicer;
                            Fragment fragment = new Fragment();
                            Optional<Fragment> fragmentOptional = cellAnchorsList.stream().filter(cellAnchor -> StringUtils.equals(slicer.getName(), cellAnchor.alternateContent.contentMcChoice.graphicFrame.graphicFramePr.cNvPr.name)).findAny();
                            if (!fragmentOptional.isPresent()) {
                                // A slicer without a drawing frame ends the scan of the rest of
                                // this part's matching slicers, not just this one.
                                break;
                            }

                            fragment = fragmentOptional.get();
                            CTDataTabular ctDataTabular = dataTabular;
                            CTCacheField ctCacheField = null;

                            //切片器对应的数据key
                            for (int m = 0; m < ctCacheFieldList.size(); m++) {
                                ctCacheField = ctCacheFieldList.get(m);
                                String fieldName = ctCacheField.getName();
                                if (StringUtils.equals(fieldName, sourceName)) {
                                    slicerItems.setIndex(m);
                                    break;
                                }
                            }

                            slicerItems.setSlicerName(slicer.getName());
                            slicerItems.setOriginName(sourceName);
                            slicerItems.setFormulaName(slicer.getCache());
                            slicerItems.setTitleName(slicer.getCaption());
                            slicerItems.setShowTitle(slicer.getShowCaption() == null || slicer.getShowCaption().intValue() == 1 ? true : false);
                            // Same sort rule as buildSlicer, written the other way round: "1" for
                            // a non-null sortOrder other than "ascending", otherwise "0".
                            slicerItems.setSort(ctDataTabular.sortOrder != null && !"ascending".equals(ctDataTabular.sortOrder) ? "1" : "0");
                            slicerItems.setUseCustomList(ctDataTabular.customListSort == null || "1".equals(ctDataTabular.customListSort) ? true : false);
                            slicerItems.setHideEmptyList(false);
                            slicerItems.setShowEmptyValue(true);
                            slicerItems.setEmptyValueAtLast(true);
                            slicerItems.setSelectType(0);

                            //设置选中的值
                            Map<String, Integer> selectedData = new HashMap<>();
                            List<CTItemsI> itemsIList = ctDataTabular.items.ctItemsI;
                            List<CTString> ctStrings = ctCacheField.getSharedItems().getSList();
                            Optional<CTItemsI> optional = itemsIList.stream().filter(v -> {
                                if (v.s != null && v.s.intValue() == 1) {
                                    return true;
                                }

                                return false;
                            }).findAny();

                            //具有选中值
                            boolean hasSelect = optional.isPresent();
                            if (hasSelect && ctStrings.size() > 0) {
                                // Pairs item m with shared string m for each item, mapping the
                                // value to the item's s, as the string branch of
                                // setPivotTableSelect does.
                                for (int m = 0; m < itemsIList.size(); m++) {
                                    //页面上的值，枚举值
                                    selectedData.put(ctStrings.get(m).getV(), itemsIList.get(m).s);
                                    slicerItems.setHasSelected(true);
                                }
                            } else {
                                slicerItems.setHasSelected(false);
                            }

                            //设置选中的值
                            slicerItems.setSelectedData(selectedData);

                            //设置位置
                            getPosition(slicerItems, fragment, sheetImportContext.getSheetAttribute());
                            slicerItems.setColCount(slicer.getColumnCount() == null ? 1 : slicer.getColumnCount().intValue());
                            slicerItems.setItemHeight(slicer.getRowHeight() == null || slicer.getRowHeight().intValue() == 0 ? 24 : slicer.getRowHeight().intValue() / Units.EMU_PER_PIXEL);
                            slicerItems.setZIndex(fragment.zIndex);
                            slicerItems.setTheme(getThemeMap(slicer.getStyle()));
                            slicerItems.setLayout(0);
                            List<String> linkId = new ArrayList<>();
                            //差标结信息缓存id
                            linkId.add(pivotCacheId);
                            slicerItems.setLinks(linkId.toArray(new String[linkId.size()]));
                            slicerItems.setType(1);

                            // Same duplicate rule as setSlicerAttribute, written inline: a new
                            // index joins this pivot table's list, and a repeated index becomes
                            // its own attribute.
                            if (slicerItemsList.size() > 0) {
                                //排除重复数据
                                Optional<SlicerItems> slicerItemsOptional = slicerItemsList.stream().filter(x -> {
                                    if (Objects.equals(x.getIndex(), slicerItems.getIndex())) {
                                        return true;
                                    }

                                    return false;
                                }).findAny();

                                if (!slicerItemsOptional.isPresent()) {
                                    slicerItemsList.add(slicerItems);
                                    continue;
                                }

                                SlicerAttribute slicerAttribute1 = new SlicerAttribute();
                                slicerAttribute1.setId(String.format("%s%s", "slicer-", TextUtils.randomString(16)));
                                slicerAttribute1.setOriginId(slicerAttribute.getOriginId());
                                slicerAttribute1.setRefId(slicerAttribute.getRefId());
                                List<SlicerItems> slicerItems1 = new ArrayList<>();
                                slicerItems1.add(slicerItems);
                                slicerAttribute1.setSlicerItems(slicerItems1);
                                slicerAttributes.add(slicerAttribute1);
                            } else {
                                slicerItemsList.add(slicerItems);
                            }
                        }
                    }
                }

            }

            if (slicerItemsList.size() > 0) {
                slicerAttribute.setSlicerItems(slicerItemsList);
                slicerAttributes.add(slicerAttribute);
            }

        }

        return slicerAttributes;
    }

    /**
     * 构建先进表切片器数据
     */
    public List<SlicerAttribute> buildTableStyle(ImportContext2 sheetImportContext,
                                                 List<XSSFTable> xssfTables, List<XSSFSlicers> sheetSlicers, List<XSSFSlicerCaches> slicerCaches, XSSFDrawing xssfDrawing) {
        // Builds attributes per table. Each table collects the slicers whose cache's table
        // extension names its table id.
        List<SlicerAttribute> slicerAttributes = new ArrayList<>();
        SlicerAttribute slicerAttribute;

        if (CollectionUtils.isEmpty(xssfTables) || CollectionUtils.isEmpty(sheetSlicers) || xssfDrawing == null) {
            return slicerAttributes;
        }

        for (int i = 0; i < xssfTables.size(); i++) {
            XSSFTable xssfTable = xssfTables.get(i);
            long tableId = xssfTable.getCTTable().getId();
            List<CTTwoCellAnchor> cellAnchors = xssfDrawing.getCTDrawing().getTwoCellAnchorList();
            List<CTTableColumn> tableColumns = xssfTable.getCTTable().getTableColumns().getTableColumnList();

            //生成属性
            slicerAttribute = new SlicerAttribute();
            List<SlicerItems> slicerItemsList = new ArrayList<>();
            String id = String.format("%s%s", "slicer-", TextUtils.randomString(16));
            slicerAttribute.setId(id);
            // refId comes from the table ref-id map keyed by the table's numeric id, and it
            // becomes the link of every item built for this table.
            slicerAttribute.setRefId(sheetImportContext.getImportContext().getTableRefIdMap().get(tableId));
            slicerAttribute.setOriginId(id);
            //获取该table可使用的切片器
            List<XSSFSlicerCaches> xssfSlicerCachesList = slicerCaches.stream().filter(x -> {
                if (x.getSlicerCache().ctSlicerCacheExtLst == null) {
                    return false;
                }

                if (x.getSlicerCache().ctSlicerCacheExtLst != null
                        && x.getSlicerCache().ctSlicerCacheExtLst.ctSlicerCacheExtLstExts != null
                        && x.getSlicerCache().ctSlicerCacheExtLst.ctSlicerCacheExtLstExts.stream().anyMatch(y -> {
                    if (y.ctTableSlicerCache == null) {
                        return false;
                    }

                    if (tableId == y.ctTableSlicerCache.tableId.longValue()) {
                        return true;
                    }

                    return false;
                })) {
                    return true;
                }

                return false;
            }).collect(Collectors.toList());

            for (int j = 0; j < xssfSlicerCachesList.size(); j++) {
                XSSFSlicerCaches caches = xssfSlicerCachesList.get(j);
                List<CTSlicerCacheExtLstExt> cacheExtLstExts = caches.getSlicerCache().ctSlicerCacheExtLst.ctSlicerCacheExtLstExts;
                Optional<CTSlicerCacheExtLstExt> optional = null;
                if (CollectionUtils.isNotEmpty(cacheExtLstExts)) {
                    // Takes the first table slicer extension of the cache. Its sortOrder and
                    // customListSort feed the items below.
                    optional = cacheExtLstExts.stream().filter(x -> {
                        if (x.ctTableSlicerCache != null) {
                            return true;
                        }

                        return false;
                    }).findFirst();
                }

                String formulaName = caches.getSlicerCache().name;
                String sourceName = caches.getSlicerCache().sourceName;
                List<Fragment> cellAnchorsList = new ArrayList<>();
                // Fragments are rebuilt for each cache, with zIndex taken from the anchor
                // position.
                for (int k = 0; k < cellAnchors.size(); k++) {
                    Fragment cellAnchor = ExcelUtils.parseXml(cellAnchors.get(k).xmlText(), Fragment.class);
                    CTMarker ctMarkerFrom = cellAnchors.get(k).getFrom();
                    CTMarker ctMarkerTo = cellAnchors.get(k).getTo();
                    cellAnchor.ctMarkerFrom = ctMarkerFrom;
                    cellAnchor.ctMarkerTo = ctMarkerTo;
                    cellAnchor.zIndex = k;
                    cellAnchorsList.add(cellAnchor);
                }

                for (int k = 0; k < sheetSlicers.size(); k++) {
                    XSSFSlicers slicers = sheetSlicers.get(k);
                    List<CTSlicer> ctSlicers = slicers.getSlicers().getSlicers();

                    //找到使用该数据源的所有切片器
                    List<CTSlicer> filterSlicers = ctSlicers.stream().filter(v -> StringUtils.equals(v.getCache(), formulaName)).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(filterSlicers)) {
                        for (int l = 0; l < filterSlicers.size(); l++) {
                            SlicerItems slicerItems = new SlicerItems();
                            CTSlicer ctSlicer = filterSlicers.get(l);
                            if (ctSlicer == null) {
                                continue;
                            }
                            CTSlicer slicer = ctSlicer;
                            Fragment fragment = new Fragment();
                            Optional<Fragment> fragmentOptional = cellAnchorsList.stream().filter(cellAnchor -> StringUtils.equals(slicer.getName(), cellAnchor.alternateContent.contentMcChoice.graphicFrame.graphicFramePr.cNvPr.name)).findAny();
                            if (!fragmentOptional.isPresent()) {
                                // A slicer without a frame ends the scan of the remaining matching
                                // slicers in this part.
                                break;
                            }

                            fragment = fragmentOptional.get();

                            //切片器对应的数据key
                            CTTableColumn ctTableColumn = tableColumns.stream().filter(column -> StringUtils.equals(column.getName(), sourceName)).findAny().get();
                            if (ctTableColumn != null) {
                                slicerItems.setIndex((int) (ctTableColumn.getId() - 1));
                            }

                            slicerItems.setSlicerName(slicer.getName());
                            slicerItems.setOriginName(sourceName);
                            slicerItems.setFormulaName(slicer.getCache());
                            slicerItems.setTitleName(slicer.getCaption());
                            slicerItems.setShowTitle(slicer.getShowCaption() == null || slicer.getShowCaption().intValue() == 1 ? true : false);
                            slicerItems.setSort(optional.get().ctTableSlicerCache.sortOrder);
                            slicerItems.setUseCustomList(optional.get().ctTableSlicerCache.customListSort == null || "1".equals(optional.get().ctTableSlicerCache.customListSort) ? true : false);
                            slicerItems.setHideEmptyList(false);
                            slicerItems.setShowEmptyValue(true);
                            slicerItems.setEmptyValueAtLast(true);
                            slicerItems.setSelectType(0);

                            //具有选中值的，表数据流选中的值筛选
                            Map<String, Integer> selectedData = new HashMap<>();

                            //判断是否开启了筛选器
                            if (xssfTable.getCTTable().getAutoFilter() == null ||
                                    xssfTable.getCTTable().getAutoFilter().getFilterColumnList() == null) {
                                slicerItems.setHasSelected(false);
                            } else {
                                List<CTFilterColumn> ctFilterColumnList = xssfTable.getCTTable().getAutoFilter().getFilterColumnList();
                                Optional<CTFilterColumn> ctFilterColumnOptional = ctFilterColumnList.stream().filter(column -> slicerItems.getIndex() == column.getColId()).findAny();

                                if (ctFilterColumnOptional.isPresent()) {
                                    CTFilterColumn ctFilterColumn = ctFilterColumnOptional.get();
                                    CTFilters ctFilters = ctFilterColumn.getFilters();

                                    //设置筛选数据
                                    if (ctFilters != null) {
                                        List<CTFilter> filterList = ctFilters.getFilterList();
                                        for (int m = 0; m < filterList.size(); m++) {
                                            CTFilter ctFilter = filterList.get(m);
                                            selectedData.put(ctFilter.getVal(), 1);
                                            slicerItems.setHasSelected(true);
                                        }
                                    } else {
                                        slicerItems.setHasSelected(false);
                                    }
                                }
                            }

                            //设置选中的值
                            slicerItems.setSelectedData(selectedData);

                            //设置位置
                            getPosition(slicerItems, fragment, sheetImportContext.getSheetAttribute());
                            slicerItems.setColCount(slicer.getColumnCount() == null ? 1 : slicer.getColumnCount().intValue());
                            slicerItems.setItemHeight(slicer.getRowHeight() == null || slicer.getRowHeight().intValue() == 0 ? 24 : slicer.getRowHeight().intValue() / Units.EMU_PER_PIXEL);
                            slicerItems.setZIndex(fragment.zIndex);
                            slicerItems.setTheme(getThemeMap(slicer.getStyle()));
                            slicerItems.setLayout(0);
                            // The link is the table's refId, and type 0 keeps afterResolve from
                            // translating it.
                            slicerItems.setLinks(new String[]{slicerAttribute.getRefId()});
                            slicerItems.setType(0);

                            // A repeated column index across slicers for this table becomes a
                            // separate single-item attribute that shares the table attribute's
                            // originId and refId.
                            if (slicerItemsList.size() > 0) {
                                //排除重复数据
                                Optional<SlicerItems> slicerItemsOptional = slicerItemsList.stream().filter(x -> {
                                    if (Objects.equals(x.getIndex(), slicerItems.getIndex())) {
                                        return true;
                                    }

                                    return false;
                                }).findAny();

                                if (!slicerItemsOptional.isPresent()) {
                                    slicerItemsList.add(slicerItems);
                                    continue;
                                }

                                SlicerAttribute slicerAttribute1 = new SlicerAttribute();
                                slicerAttribute1.setId(String.format("%s%s", "slicer-", TextUtils.randomString(16)));
                                slicerAttribute1.setOriginId(slicerAttribute.getOriginId());
                                slicerAttribute1.setRefId(slicerAttribute.getRefId());
                                List<SlicerItems> slicerItems1 = new ArrayList<>();
                                slicerItems1.add(slicerItems);
                                slicerAttribute1.setSlicerItems(slicerItems1);
                                slicerAttributes.add(slicerAttribute1);
                            } else {
                                slicerItemsList.add(slicerItems);
                            }

                        }
                    }
                }

            }

            if (slicerItemsList.size() > 0) {
                slicerAttribute.setSlicerItems(slicerItemsList);
                slicerAttributes.add(slicerAttribute);
            }

        }

        return slicerAttributes;
    }

    /**
     * 获取坐标
     */
    private SlicerItems getPosition(SlicerItems slicerItems, Fragment fragment, SheetAttribute sheetAttribute) {
        // Heights and widths come from the sheet attribute and are extended in place with default
        // sizes when the anchor reaches past their end.
        List<Integer> rowHeight = sheetAttribute.getRowHeights();
        List<Integer> columnWidth = sheetAttribute.getColumnWidths();
        List<Integer> hiddenRows = sheetAttribute.getHiddenRows();
        double cellLeft = 0;
        double cellTop = 0;
        Integer containerWidth = 0;
        Integer containerHeight = 0;

        CTMarker cellFrom = fragment.getCtMarkerFrom();
        // Anchor markers give zero-based cell positions plus an offset inside the cell in EMU.
        // left and top are the summed sizes of the cells before the start cell.
        int fromCol = cellFrom.getCol(); // 从第0列开始算起
        long fromColOff = cellFrom.getColOff(); // EMU 单位
        int fromRow = cellFrom.getRow(); // 从第0行开始算起
        long fromRowOff = cellFrom.getRowOff(); // EMU 单位

        CTMarker cellTo = fragment.getCtMarkerTo();
        int endCol = cellTo.getCol();
        long endColOff = cellTo.getColOff(); // EMU 单位
        int endRow = cellTo.getRow();
        long endRowOff = cellTo.getRowOff(); // EMU 单位

        if (fromCol != 0) {
            // Pads the width list to fromCol + 5 entries with default widths before summing, so
            // get(i) cannot run past the end.
            if (fromCol + 1 >= columnWidth.size()) {
                for (int i = columnWidth.size(); i < fromCol + 5; i++) {
                    columnWidth.add(sheetAttribute.getDefaultColWidth());
                }
            }

            // left is the sum of the widths of columns 0 to fromCol - 1. For example, widths [64,
            // 64, 80] with fromCol 2 give 128.
            for (int i = 0; i < fromCol; i++) {
                cellLeft = cellLeft + columnWidth.get(i);
            }
        }

        // 加上单元格内偏移.
        if (fromColOff != 0) {
            // The in-cell offset is converted from EMU to points (12700 EMU per point, so 127000
            // EMU is 10 points) and then to column-width units by the sheet attribute.
            cellLeft = cellLeft + sheetAttribute.pointsToColumnWidth((int) Units.toPoints(fromColOff));
        }

        if (fromRow != 0) {
            // When the row list is too short, fromRow + 1 default heights are appended. For
            // example, size 3 and fromRow 5 give size 9, enough to read rows 0 to 4.
            if (fromRow >= rowHeight.size()) {
                for (int i = 0; i < fromRow + 1; i++) {
                    rowHeight.add(sheetAttribute.getDefaultRowHeight());
                }
            }

            // top is the sum of the heights of rows 0 to fromRow - 1, plus the converted row
            // offset below.
            for (int i = 0; i < fromRow; i++) {
                cellTop = cellTop + rowHeight.get(i);
            }
        }

        if (fromRowOff != 0) {
            cellTop = cellTop + sheetAttribute.pointsToRowHeight((int) Units.toPoints(fromRowOff));
        }

        // 保留一位小数
        if (cellLeft != 0) {
            // Rounds to one decimal through text formatting, so 128.46 becomes 128.5.
            cellLeft = Double.parseDouble(String.format("%.1f", cellLeft));
        }
        if (cellTop != 0) {
            cellTop = Double.parseDouble(String.format("%.1f", cellTop));
        }

        // Before summing, the width list is padded to endCol + 3 entries, starting from fromCol
        // when the list ends before it.
        if ((endCol + 1) >= fromCol) {
            if (endCol + 1 >= columnWidth.size()) {
                int startIndex = columnWidth.size();
                if (fromCol > columnWidth.size()) {
                    startIndex = fromCol;
                }
                for (int i = startIndex; i < endCol + 3; i++) {
                    columnWidth.add(sheetAttribute.getDefaultColWidth());
                }
            }

            // Width is the sum of the columns from fromCol up to endCol, plus the end offset and
            // minus the start offset. For example, columns 2 to 4 at 80 each with no offsets give
            // 240.
            for (int i = fromCol; i < endCol; i++) {
                containerWidth += columnWidth.get(i);
            }
        }

        if (endColOff != 0) {
            containerWidth += sheetAttribute.pointsToColumnWidth((int) Units.toPoints(endColOff));
        }

        if (fromColOff != 0) {
            containerWidth -= sheetAttribute.pointsToColumnWidth((int) Units.toPoints(fromColOff));
        }

        // Height is summed only when the anchor spans more than one row. A frame inside a single
        // row gets its height from the offsets alone.
        if (endRow > fromRow) {
            if (endRow >= rowHeight.size()) {
                int startIndex = rowHeight.size();
                if (fromRow > rowHeight.size()) {
                    startIndex = fromRow;
                }

                // Pads the row list to endRow + 3 entries so that the rows from fromRow to endRow
                // can be read.
                for (int i = startIndex; i < endRow + 3; i++) {
                    rowHeight.add(sheetAttribute.getDefaultRowHeight());
                }
            }

            for (int i = fromRow; i < endRow; i++) {
                containerHeight += rowHeight.get(i);
            }
        }

        if (endRowOff != 0) {
            containerHeight += sheetAttribute.pointsToRowHeight((int) Units.toPoints(endRowOff));
        }

        if (fromRowOff != 0) {
            containerHeight -= sheetAttribute.pointsToRowHeight((int) Units.toPoints(fromRowOff));
        }

        if (containerWidth != 0) {
            containerWidth = Math.round(containerWidth);
        }
        if (containerHeight != 0) {
            containerHeight = Math.round(containerHeight);
        }

        // A hidden row at or above the start row moves the frame up by that row's height. A hidden
        // row inside the span, up to endRow, shrinks the height instead. For example, with fromRow
        // 4 and hidden row 1, top loses row 1's height.
        if (hiddenRows != null && hiddenRows.size() > 0) {
            for (Integer hiddenRow : hiddenRows) {
                if (fromRow >= hiddenRow) {
                    //隐藏行在切片器上面，需要减去切片器前面的隐藏行的高度
                    cellTop = cellTop - rowHeight.get(hiddenRow);
                } else if (hiddenRow <= endRow) {
                    containerHeight = containerHeight - rowHeight.get(hiddenRow);
                }
            }
        }

        // A top beyond 200 default row heights is pulled back so that the frame ends at that
        // limit. For example, with a default of 20, a top of 5000 and a height of 300 become 4000
        // - 300 = 3700.
        if (cellTop > 200 * sheetAttribute.getDefaultRowHeight()) {
            cellTop = 200 * sheetAttribute.getDefaultRowHeight() - containerHeight;
        }

        // Same clamp for the left edge, with a limit of 18 default column widths minus the frame
        // width.
        if (cellLeft > 18 * sheetAttribute.getDefaultColWidth()) {
            cellLeft = 18 * sheetAttribute.getDefaultColWidth() - containerWidth;
        }
        slicerItems.setContainWidth(containerWidth);
        slicerItems.setContainHeight(containerHeight);
        slicerItems.setTop(cellTop);
        slicerItems.setLeft(cellLeft);
        // Item width is the frame width less 19 units.
        slicerItems.setItemWidth(containerWidth - 19);
        return slicerItems;
    }

    /**
     * 获取颜色对应的style样式
     */
    public HashMap<String, String> getThemeMap(String style) {
        HashMap<String, String> map = new HashMap<>();
        // A blank style falls back to SlicerStyleLight3. Unknown style names hit the default case,
        // which uses the same two entries as SlicerStyleLight3.
        if (StringUtils.isBlank(style)) {
            style = "SlicerStyleLight3";
        }

        // Each known slicer style maps to a fixed "background" and "color" entry for the front
        // end.
        switch (style) {
            case "SlicerStyleLight1":
                map.put("background", "#AFDDE1");
                map.put("color", "#333");
                break;
            case "SlicerStyleLight2":
                map.put("background", "#F5AFAD");
                map.put("color", "#333");
                break;
            case "SlicerStyleLight3":
                map.put("background", "#BDBFC1");
                map.put("color", "#333");
                break;
            case "SlicerStyleLight4":
                map.put("background", "#F0D17A");
                map.put("color", "#333");
                break;
            case "SlicerStyleLight5":
                map.put("background", "#A8CCE7");
                map.put("color", "#333");
                break;
            case "SlicerStyleLight6":
                map.put("background", "#C1D9BD");
                map.put("color", "#333");
                break;
            case "SlicerStyleDark1":
                map.put("background", "#19439C");
                map.put("color", "#");
                break;
            case "SlicerStyleDark2":
                map.put("background", "#BE1A1D");
                map.put("color", "#fff");
                break;
            case "SlicerStyleDark4":
                map.put("background", "#F0D17A");
                map.put("color", "#333");
                break;
            case "SlicerStyleDark5":
                map.put("background", "#1C7892");
                map.put("color", "#fff");
                break;
            case "SlicerStyleDark6":
                map.put("background", "#1C7231");
                map.put("color", "#fff");
                break;
            default:
                map.put("background", "#BDBFC1");
                map.put("color", "#333");
                break;
        }

        return map;
    }

    /**
     * POI does not always link a pivot table to its cache definition and records. This fills them
     * in from the relations and stores them on the pivot table, so later getPivotCacheDefinition
     * calls return them.
     */
    private static void checkPivotCache(XSSFPivotTable xssfPivotTable) {
        XSSFPivotCacheDefinition cacheDef = xssfPivotTable.getPivotCacheDefinition();
        if (cacheDef == null) {
            // Takes the first cache definition among the pivot table's relations.
            for (POIXMLDocumentPart part : xssfPivotTable.getRelations()) {
                if (part instanceof XSSFPivotCacheDefinition) {
                    cacheDef = (XSSFPivotCacheDefinition) part;
                    xssfPivotTable.setPivotCacheDefinition(cacheDef);
                    break;
                }
            }
        }

        XSSFPivotCacheRecords cacheRecords = xssfPivotTable.getPivotCacheRecords();
        // Records hang off the cache definition, so they can be resolved only once a definition
        // was found.
        if (cacheRecords == null && cacheDef != null) {
            for (POIXMLDocumentPart part : cacheDef.getRelations()) {
                if (part instanceof XSSFPivotCacheRecords) {
                    cacheRecords = (XSSFPivotCacheRecords) part;
                    xssfPivotTable.setPivotCacheRecords(cacheRecords);
                    break;
                }
            }
        }
    }

    //获取表数据变量的方法
    private static List<XSSFTable> checkTables(XSSFWorkbook xssfWorkbook) {
        List<XSSFTable> xssfTables = new ArrayList<>();
        CTWorkbook wb = xssfWorkbook.getCTWorkbook();
        CTSheets ctSheets = wb.getSheets();
        // Sheet names from the workbook XML are put in a set, so tables are gathered in hash-set
        // order rather than sheet order. Lookups match tables by id, so the order does not affect
        // the result.
        Set<String> names = ctSheets.getSheetList().stream().map(CTSheet::getName).collect(Collectors.toSet());

        //获取所有表数据
        for (String sheetName : names) {
            // Collects the tables of each named sheet. buildSlicer and buildTableStyle then search
            // this combined list by table id.
            List<XSSFTable> xssfTableList = xssfWorkbook.getSheet(sheetName).getTables();
            xssfTables.addAll(xssfTableList);
        }

        return xssfTables;
    }
}
