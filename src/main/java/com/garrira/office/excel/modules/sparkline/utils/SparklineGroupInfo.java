/*
 * One sparkline group as returned from a sheet's extension list. It holds the type, a
 * displayEmptyCellsAs string, six show flags, eight colour strings, the group's list of sparklines
 * and four bounding row and column ints. ImportSparklineHandler copies the type, flags, colours
 * and the first sparkline's f into a SparklineChangeset and keys the group by that sparkline's
 * sqref. The handler does not read the bounds or displayEmptyCellsAs.
 */
package com.garrira.office.excel.modules.sparkline.utils;

import java.util.List;

public class SparklineGroupInfo {

    /**
     * The bounds are primitive ints that start at 0, so an unset bound cannot be told apart from
     * row or column 0.
     */
    private int firstRow;

    private int firstCol;

    private int lastRow;

    private int lastCol;

    private String type;

    private String displayEmptyCellsAs;

    /**
     * The flag names differ from the changeset: markers feeds showMarkers, high feeds showHigh,
     * and so on; a null passes through as null.
     */
    private Boolean markers;

    private Boolean high;

    private Boolean low;

    private Boolean first;

    private Boolean last;

    private Boolean negative;

    /**
     * Each colour string maps one to one onto the changeset colour field of the same name.
     */
    private String colorSeries;

    private String colorNegative;

    private String colorAxis;

    private String colorMarkers;

    private String colorFirst;

    private String colorLast;

    private String colorHigh;

    private String colorLow;

    /**
     * May be null; postHandle skips such groups and any whose list does not hold exactly one
     * SparklineInfo.
     */
    private List<SparklineInfo> sparklineInfoList;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayEmptyCellsAs() {
        return displayEmptyCellsAs;
    }

    public void setDisplayEmptyCellsAs(String displayEmptyCellsAs) {
        this.displayEmptyCellsAs = displayEmptyCellsAs;
    }

    public Boolean getMarkers() {
        return markers;
    }

    public void setMarkers(Boolean markers) {
        this.markers = markers;
    }

    public Boolean getHigh() {
        return high;
    }

    public void setHigh(Boolean high) {
        this.high = high;
    }

    public Boolean getLow() {
        return low;
    }

    public void setLow(Boolean low) {
        this.low = low;
    }

    public Boolean getFirst() {
        return first;
    }

    public void setFirst(Boolean first) {
        this.first = first;
    }

    public Boolean getLast() {
        return last;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Boolean getNegative() {
        return negative;
    }

    public void setNegative(Boolean negative) {
        this.negative = negative;
    }

    public String getColorSeries() {
        return colorSeries;
    }

    public void setColorSeries(String colorSeries) {
        this.colorSeries = colorSeries;
    }

    public String getColorNegative() {
        return colorNegative;
    }

    public void setColorNegative(String colorNegative) {
        this.colorNegative = colorNegative;
    }

    public String getColorAxis() {
        return colorAxis;
    }

    public void setColorAxis(String colorAxis) {
        this.colorAxis = colorAxis;
    }

    public String getColorMarkers() {
        return colorMarkers;
    }

    public void setColorMarkers(String colorMarkers) {
        this.colorMarkers = colorMarkers;
    }

    public String getColorFirst() {
        return colorFirst;
    }

    public void setColorFirst(String colorFirst) {
        this.colorFirst = colorFirst;
    }

    public String getColorLast() {
        return colorLast;
    }

    public void setColorLast(String colorLast) {
        this.colorLast = colorLast;
    }

    public String getColorHigh() {
        return colorHigh;
    }

    public void setColorHigh(String colorHigh) {
        this.colorHigh = colorHigh;
    }

    public String getColorLow() {
        return colorLow;
    }

    public void setColorLow(String colorLow) {
        this.colorLow = colorLow;
    }

    public List<SparklineInfo> getSparklineInfoList() {
        return sparklineInfoList;
    }

    public void setSparklineInfoList(List<SparklineInfo> sparklineInfoList) {
        this.sparklineInfoList = sparklineInfoList;
    }

    /**
     * The bound accessors are plain pass-throughs, and nothing checks that a first bound is at
     * most the matching last bound.
     */
    public int getFirstRow() {
        return firstRow;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    public int getFirstCol() {
        return firstCol;
    }

    public void setFirstCol(int firstCol) {
        this.firstCol = firstCol;
    }

    public int getLastRow() {
        return lastRow;
    }

    public void setLastRow(int lastRow) {
        this.lastRow = lastRow;
    }

    public int getLastCol() {
        return lastCol;
    }

    public void setLastCol(int lastCol) {
        this.lastCol = lastCol;
    }

}
