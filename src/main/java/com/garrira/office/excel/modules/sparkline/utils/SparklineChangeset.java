/*
 * Sparkline settings for one cell, built by ImportSparklineHandler.handle from a single-sparkline
 * SparklineGroupInfo and stored on the ExcelCell. It carries an id, the type, the source, six show
 * flags and eight colour strings. Each sits behind a plain getter and setter that keep no other
 * state.
 */
package com.garrira.office.excel.modules.sparkline.utils;

import java.util.List;

public class SparklineChangeset {

    /**
     * Set by the import handler to a random 16-character string, new on every call.
     */
    private String id;

    private String type;

    /**
     * Holds the f value of the group's only SparklineInfo, not its sqref location.
     */
    private String source;

    /**
     * The six show flags are boxed Booleans, so a null copied from the group stays distinct from
     * false.
     */
    private Boolean showMarkers;

    private Boolean showHigh;

    private Boolean showLow;

    private Boolean showFirst;

    private Boolean showLast;

    private Boolean showNegative;

    /**
     * The eight colour fields are plain strings copied unchanged from the group's matching
     * colours; no format is checked here.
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
     * The import handler never sets this list; it copies only the first sparkline's f into source,
     * so after import this stays null unless other code sets it.
     */
    private List<SparklineInfo> sparklineInfoList;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Boolean getShowMarkers() {
        return showMarkers;
    }

    public void setShowMarkers(Boolean showMarkers) {
        this.showMarkers = showMarkers;
    }

    public Boolean getShowHigh() {
        return showHigh;
    }

    public void setShowHigh(Boolean showHigh) {
        this.showHigh = showHigh;
    }

    public Boolean getShowLow() {
        return showLow;
    }

    public void setShowLow(Boolean showLow) {
        this.showLow = showLow;
    }

    public Boolean getShowFirst() {
        return showFirst;
    }

    public void setShowFirst(Boolean showFirst) {
        this.showFirst = showFirst;
    }

    public Boolean getShowLast() {
        return showLast;
    }

    public void setShowLast(Boolean showLast) {
        this.showLast = showLast;
    }

    public Boolean getShowNegative() {
        return showNegative;
    }

    public void setShowNegative(Boolean showNegative) {
        this.showNegative = showNegative;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this changeset.
     */
    public List<SparklineInfo> getSparklineInfoList() {
        return sparklineInfoList;
    }

    public void setSparklineInfoList(List<SparklineInfo> sparklineInfoList) {
        this.sparklineInfoList = sparklineInfoList;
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
}
