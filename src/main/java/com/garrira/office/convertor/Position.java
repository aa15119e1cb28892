/*
 * Holds the location of one presentation shape, read from JSON by the shape converter. It records
 * which slide collection and which slide, and which shape, given either as a single index or as an
 * index path through nested groups. It also keeps an extra JSON string that carries the output
 * url. Getters and setters expose the fields, toString renders a JSON-like form for logging, and
 * getUrl parses extra each time it is called.
 */
package com.garrira.office.convertor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

public class Position {

    //    =============幻灯片类型位置信息===========
    private Integer slideIndex;
    private Integer shapeIndex;
    /**
     * Selects the slide collection; the converter accepts only slide, slideMaster or slideLayout.
     */
    private String slideType;
    private String shapeId;
    /**
     * Index path into nested group shapes, outermost first; when non-empty it is used instead of
     * shapeIndex.
     */
    private List<Integer> shapeIndexList;
    private String shapeType;
    private String extra;

    public Integer getSlideIndex() {
        return slideIndex;
    }

    public void setSlideIndex(Integer slideIndex) {
        this.slideIndex = slideIndex;
    }

    public Integer getShapeIndex() {
        return shapeIndex;
    }

    public void setShapeIndex(Integer shapeIndex) {
        this.shapeIndex = shapeIndex;
    }

    public String getSlideType() {
        return slideType;
    }

    public void setSlideType(String slideType) {
        this.slideType = slideType;
    }

    public String getShapeId() {
        return shapeId;
    }

    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }

    public List<Integer> getShapeIndexList() {
        return shapeIndexList;
    }

    public void setShapeIndexList(List<Integer> shapeIndexList) {
        this.shapeIndexList = shapeIndexList;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Integer fields are written as quoted strings, and a null field is written as bare null.
        return "{\"Position\":{"
                + "\"slideIndex\":" + (slideIndex == null ? "null" : "\"" + slideIndex + "\"")
                + ", \"shapeIndex\":" + (shapeIndex == null ? "null" : "\"" + shapeIndex + "\"")
                + ", \"slideType\":" + (slideType == null ? "null" : "\"" + slideType + "\"")
                + ", \"shapeId\":" + (shapeId == null ? "null" : "\"" + shapeId + "\"")
                + ", \"shapeIndexList\":" + (shapeIndexList == null ? "null" : Arrays.toString(shapeIndexList.toArray()))
                + ", \"shapeType\":" + (shapeType == null ? "null" : "\"" + shapeType + "\"")
                + ", \"extra\":" + (extra == null ? "null" : "\"" + extra + "\"")
                + "}}";
    }

    public String getShapeType() {
        return shapeType;
    }

    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
    }

    public String getUrl() {
        // Parsed again on every call; extra must hold a JSON object with a url key.
        JSONObject jsonObject = JSON.parseObject(extra);
        return jsonObject.getString("url");
    }
}
