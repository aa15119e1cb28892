/*
 * Holds the settings of one imported chart (type, title, legend, data orientation and ranges,
 * position arrays, series, data labels, axes, visible-only plotting) and turns them to and from
 * JSON by hand. writeFields emits an object whose keys come from a FieldWriter given numeric
 * indexes. readFields walks an object whose keys a FieldReader maps back to the same indexes, so
 * each field round-trips only while both methods use the same index for it. Both methods check
 * TypeAdapterHelper.requireExpose(gson) per field and, when it is true, leave that field out on
 * write and skip its value on read. Nested JSON arrays and the axes object pass through gson's own
 * adapters.
 */
package com.garrira.office.excel.modules.chart.importer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public class ChartInfo {

    // 图表类型
    private int chartType;
    // 图表标题
    private String chartTitle;
    // 是否显示图例
    private boolean legendVisible;
    // 图例位置
    private int legendPosition;
    // 图表数据方向
    private int dataOrientation;
    // Range formula
    private String rangeFormula;
    // 图片绝对位置
    private JsonArray position;
    // 图片相对位置
    private JsonArray relativePosition;
    // 图例的系列
    private JsonArray series;
    // 图例的数据范围
    private String dataRange;
    // 是否显示数据标签
    private Boolean dataLabels;
    // 图表的坐标轴
    private JsonObject axes;
    // 是否仅绘制来自可见单元格的数据
    private boolean plotVisibleDataOnly = true;

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public boolean isLegendVisible() {
        return legendVisible;
    }

    public void setLegendVisible(boolean legendVisible) {
        this.legendVisible = legendVisible;
    }

    public int getLegendPosition() {
        return legendPosition;
    }

    public void setLegendPosition(int legendPosition) {
        this.legendPosition = legendPosition;
    }

    public int getDataOrientation() {
        return dataOrientation;
    }

    public void setDataOrientation(int dataOrientation) {
        this.dataOrientation = dataOrientation;
    }

    public String getRangeFormula() {
        return rangeFormula;
    }

    public void setRangeFormula(String rangeFormula) {
        this.rangeFormula = rangeFormula;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that changes it also changes
     * what writeFields emits later.
     */
    public JsonArray getPosition() {
        return position;
    }

    public void setPosition(JsonArray position) {
        this.position = position;
    }

    public JsonArray getSeries() {
        return series;
    }

    public void setSeries(JsonArray series) {
        this.series = series;
    }

    public String getDataRange() {
        return dataRange;
    }

    public void setDataRange(String dataRange) {
        this.dataRange = dataRange;
    }

    public JsonArray getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(JsonArray relativePosition) {
        this.relativePosition = relativePosition;
    }

    /**
     * Unlike the boolean fields this one is a Boolean, so it can be null: it starts null and
     * readFields sets it back to null on a JSON null.
     */
    public Boolean getDataLabels() {
        return dataLabels;
    }

    public void setDataLabels(Boolean dataLabels) {
        this.dataLabels = dataLabels;
    }

    public JsonObject getAxes() {
        return axes;
    }

    public void setAxes(JsonObject axes) {
        this.axes = axes;
    }

    /**
     * Starts as true; readFields leaves that default in place when the key is missing or its value
     * is null.
     */
    public boolean getPlotVisibleDataOnly() {
        return plotVisibleDataOnly;
    }

    public void setPlotVisibleDataOnly(boolean plotVisibleDataOnly) {
        this.plotVisibleDataOnly = plotVisibleDataOnly;
    }

    // Field names are written as numeric indexes resolved by the name writer
    public final void writeFields(Gson gson, JsonWriter out, FieldWriter writer) throws IOException {
        // Keys are emitted in a fixed order, but readFields does not depend on that order.
        out.beginObject();
        // Each int and boolean field is written whenever this gate allows it, so a freshly built
        // instance still emits 0, false and, for plotVisibleDataOnly, true.
        if (!TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 58);
            // Boxed so the Number overload of JsonWriter.value is used.
            out.value(Integer.valueOf(chartType));
        }
        if ((Object) chartTitle != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 103);
            // JsonWriter.value(String) treats a null title as nullValue(), so a null field is
            // handed to the writer as JSON null rather than skipped by this method.
            out.value(chartTitle);
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 52);
            out.value(legendVisible);
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 121);
            out.value(Integer.valueOf(legendPosition));
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 98);
            out.value(Integer.valueOf(dataOrientation));
        }
        if ((Object) rangeFormula != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 111);
            out.value(rangeFormula);
        }
        if ((Object) position != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 92);
            // The adapter is looked up per call from the current Gson, so a custom JsonArray
            // adapter registered on gson is honoured.
            gson.getAdapter(JsonArray.class).write(out, position);
        }
        if ((Object) relativePosition != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 43);
            gson.getAdapter(JsonArray.class).write(out, relativePosition);
        }
        if ((Object) series != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 57);
            gson.getAdapter(JsonArray.class).write(out, series);
        }
        if ((Object) dataRange != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 16);
            out.value(dataRange);
        }
        if ((Object) dataLabels != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 40);
            // A null dataLabels also reaches JsonWriter.value(Boolean), which writes it as
            // nullValue().
            out.value(dataLabels);
        }
        if ((Object) axes != this && !TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 2);
            // The axes object is written through gson's JsonObject adapter in the same way as the
            // arrays above.
            gson.getAdapter(JsonObject.class).write(out, axes);
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            writer.writeName(out, 106);
            out.value(plotVisibleDataOnly);
        }
        out.endObject();
    }

    // Field names are read as numeric indexes resolved by the name reader
    public final void readFields(Gson gson, JsonReader in, FieldReader reader) throws IOException {
        // Expects the reader to sit on an object; a top-level JSON null is handled by
        // ChartInfoAdapter.read before this is called.
        in.beginObject();
        // Keys may arrive in any order, and a repeated key simply overwrites the value read before
        // it.
        while (in.hasNext()) {
            // readName maps the key to the same index that writeFields passes to writeName, e.g.
            // chartType is written under 58 and read in case 58.
            switch (reader.readName(in)) {
                case 58 : {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        // skipValue consumes the whole value, nested or not, so the loop stays
                        // aligned with the next key.
                        in.skipValue();
                    } else {
                        // For int fields a JSON null is consumed but not assigned, so chartType
                        // keeps its previous value, which is 0 on a new instance.
                        if (in.peek() != JsonToken.NULL) {
                            try {
                                chartType = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // nextNull consumes the null token; without it the reader would stay
                            // on the same token and the next readName would fail.
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 16 : {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            // A boolean token is turned into the text true or false; numbers come
                            // back from nextString as their literal text, e.g. 12 becomes "12".
                            if (in.peek() != JsonToken.BOOLEAN)
                                dataRange = in.nextString();
                            else
                                dataRange = Boolean.toString(in.nextBoolean());
                        } else {
                            // String and JSON-valued fields, unlike the int and boolean ones, are
                            // reset to null on a JSON null.
                            dataRange = null;
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 103: {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            if (in.peek() != JsonToken.BOOLEAN)
                                chartTitle = in.nextString();
                            else
                                chartTitle = Boolean.toString(in.nextBoolean());
                        } else {
                            chartTitle = null;
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 52:  {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            // Read through gson's Boolean adapter and unboxed into the primitive
                            // field.
                            legendVisible = gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 121:  {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            try {
                                legendPosition = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 98: {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            try {
                                dataOrientation = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 111: {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            if (in.peek() != JsonToken.BOOLEAN)
                                rangeFormula = in.nextString();
                            else
                                rangeFormula = Boolean.toString(in.nextBoolean());
                        } else {
                            rangeFormula = null;
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 92: {
                    if (TypeAdapterHelper.requireExpose(gson)) {
                        in.skipValue();
                    } else {
                        if (in.peek() != JsonToken.NULL) {
                            // Any value that is not null is handed to gson's JsonArray adapter to
                            // build the array.
                            position = gson.getAdapter(JsonArray.class).read(in);
                        } else {
                            // Clearing on null means a later null overrides an array read earlier
                            // under a duplicate key.
                            position = null;
                            in.nextNull();
                        }
                    }
                    break;
                }
                case 43: {
                    // The gate is tested in the opposite order here, with the same outcome as the
                    // cases above.
                    if (!TypeAdapterHelper.requireExpose(gson)) {
                        if (in.peek() != JsonToken.NULL) {
                            relativePosition = gson.getAdapter(JsonArray.class).read(in);
                        } else {
                            relativePosition = null;
                            in.nextNull();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;
                }
                case 57: {
                    if (!TypeAdapterHelper.requireExpose(gson)) {
                        if (in.peek() != JsonToken.NULL) {
                            series = gson.getAdapter(JsonArray.class).read(in);
                        } else {
                            series = null;
                            in.nextNull();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;
                }
                case 40: {
                    if (!TypeAdapterHelper.requireExpose(gson)) {
                        if (in.peek() != JsonToken.NULL) {
                            // dataLabels keeps the three states of its Boolean type: a JSON null
                            // stores null rather than false.
                            dataLabels = gson.getAdapter(Boolean.class).read(in);
                        } else {
                            dataLabels = null;
                            in.nextNull();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;
                }
                case 2: {
                    if (!TypeAdapterHelper.requireExpose(gson)) {
                        if (in.peek() != JsonToken.NULL) {
                            axes = gson.getAdapter(JsonObject.class).read(in);
                        } else {
                            axes = null;
                            in.nextNull();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;
                }
                case 106: {
                    if (!TypeAdapterHelper.requireExpose(gson)) {
                        if (in.peek() != JsonToken.NULL) {
                            // For example, a false value for this key turns visible-only plotting
                            // off, while a null value leaves the default true untouched.
                            plotVisibleDataOnly = gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;
                }
                default: {
                    // Keys whose index matches no field are skipped, so extra keys in the input do
                    // not fail the read.
                    in.skipValue();
                    break;
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        in.endObject();
    }
}
