/*
 * Imports the charts of one sheet in two steps. preHandle walks the chart anchors found by
 * ChartSupport.InitChart, builds one JSON string per chart it can resolve, and parks the list in a
 * thread-local. postHandle then saves that list under the sheet's id and clears the thread-local.
 * Both must run on the same thread, preHandle first, and neither lets an exception escape:
 * failures are logged on the context.
 */
package com.garrira.office.excel.modules.chart.importer;

import com.google.common.collect.Lists;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.jetbrains.annotations.NotNull;

public class ImportChartHandler implements ImportHandler {

    private ChartSupport chartSupport = new ChartSupport();
    /**
     * Carries the chart list from preHandle to postHandle on the same thread, so one handler
     * instance can serve several threads.
     */
    private ThreadLocal<List<String>> chartListThreadLocal = new ThreadLocal<>();

    @Override
    public void preHandle(@NotNull ImportContext2 context) {
        List<String> chartJsonList = Lists.newArrayList();
        try {
            ChartSupport.InitChart initChart = new ChartSupport.InitChart(context).invoke();
            // Returning here still runs the finally block, so an empty list is stored.
            if (!initChart.isValid()) {
                return;
            }
            Map<String, String> relationPartMap = initChart.getRelationPartMap();
            Map<String, XSSFClientAnchor> anchorMap = initChart.getAnchorMap();
            Map<String, XSSFChart> chartMap = initChart.getChartMap();
            if (anchorMap.size() > 0) {
                for (Map.Entry<String, XSSFClientAnchor> entry : anchorMap.entrySet()) {
                    String rId = entry.getKey();
                    XSSFClientAnchor anchor = entry.getValue();
                    // The anchor's relation id leads to a chart part path and then to the chart;
                    // an anchor whose chart cannot be found this way is skipped.
                    String chartPath = relationPartMap.get(rId);
                    XSSFChart chart = chartMap.get(chartPath);
                    if (chart != null) {
                        String chartJson = chartSupport.buildChart(context.getSheet(), anchor, chart, context.getSheetAttribute());
                        // Blank JSON from buildChart is dropped rather than saved.
                        if (StringUtils.isNotBlank(chartJson)) {
                            chartJsonList.add(chartJson);
                        }
                    }
                }
            }
        } catch (Exception e) {
            context.logError(this.getClass(), "import chart failed > preHandle", e);
        } finally {
            chartListThreadLocal.set(chartJsonList);
        }
    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        try {
            FormatStore formatStore = context.getFormatStore();
            // Null if preHandle did not run on this thread first; the list is passed to saveCharts
            // as it is.
            List<String> chartLocalList = chartListThreadLocal.get();
            formatStore.getRepository().getChartStore()
                    .saveCharts(context.getSheetAttribute().getSheetId(),  chartLocalList);
        } catch (Exception e) {
            context.logError(this.getClass(), "import chart failed > postHandle", e);
        } finally {
            chartListThreadLocal.remove();
        }
    }
}
