package com.garrira.office.excel.modules.slicer.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.google.gson.Gson;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.slicer.model.SlicerAttribute;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExportSlicerHandler implements ResolveListener {

  @Override
  public void beforeExcelResolve(ExportContext exportContext) {
  }

  /**
   * Runs after the whole workbook is built, so every sheet named in the slicer map should already
   * be in the sheet map.
   */
  @Override
  public void afterExcelResolve(ExportContext exportContext) {
    Gson gson = new Gson();
    // Keys of the slicer map are sheet names and also look up the target sheet in the sheet map.
    for (String slicerAttr : exportContext.getSlicerJsonMap().keySet()) {
      List<String> slicerAttrList = exportContext.getSlicerJsonMap().get(slicerAttr);
      for (String slicer : slicerAttrList) {
        try {
          SlicerAttribute slicerAttribute = gson.fromJson(slicer, SlicerAttribute.class);
          if (slicerAttribute != null) {
            // Assumes each sheet is a streaming sheet; any other type, or a missing sheet, throws
            // and is recorded as an export error.
            XSSFSheet xssfSheet = XSSFSheets.of(exportContext.getSheetMap().get(slicerAttr));
            processSlicer(xssfSheet, slicerAttribute, exportContext.getSheetMap());


            // Ensures the sheet has a drawing part, creating one if absent, so slicer shapes have
            // somewhere to attach.
            XSSFDrawing drawing = xssfSheet.getDrawingPatriarch();
            if (drawing == null) {
              drawing = xssfSheet.createDrawingPatriarch();
            }
            drawing.getCTDrawing();

          }
        } catch (Exception e) {
          exportContext
              .recordError(getClass(), "导出切片器异常", e);
        }
      }
    }
  }

  /**
   * Currently does nothing, so only the drawing creation above takes effect.
   */
  public void processSlicer(@NotNull XSSFSheet sheet, @NotNull SlicerAttribute slicerAttribute,
      @Nullable Map<String, ? extends Sheet> sheetMap) {

  }
}
