/*
 * Plain holder for one chart series: the orientation of its data source, its series type and
 * whether its data labels show, each with a getter and setter and no checks on the values.
 */
package com.garrira.office.excel.modules.chart.importer;

public class SerInfo {
    // 数据源方向（行、列）
    private int dataOrientation;
    // 图表系列类型
    private int type;
    // 是否显示数据标签
    private boolean dataLabels;

    public int getDataOrientation() {
        return dataOrientation;
    }

    public void setDataOrientation(int dataOrientation) {
        this.dataOrientation = dataOrientation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDataLabels() {
        return dataLabels;
    }

    public void setDataLabels(boolean dataLabels) {
        this.dataLabels = dataLabels;
    }
}
