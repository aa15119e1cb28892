/*
 * Jackson XML target for a run's rPr element, with one public field per formatting child, each
 * read into a ValProp that carries the child's val attribute. The Nulls.AS_EMPTY setting makes
 * Jackson store an empty ValProp, whose val is null, when it reads a null value for that property,
 * instead of leaving the field null. A child element absent from the XML is never set, so its
 * field stays null. Callers therefore have to handle both a null field and a ValProp with a null
 * val.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JacksonXmlRootElement(localName = "rPr")
public class RichTextRunProperties {


    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp rFont;

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp charset;

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp family;

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp b;   //加粗

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp i; //斜体

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp strike; //删除线

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp outline;  //描边文字

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp shadow;    // 带阴影的文字

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp condense;   //压缩文字

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp extend;   //扩展文字

    /**
     * Unlike the ValProp fields this has no null-to-empty rule, so a null read here stays null.
     */
    @JacksonXmlProperty
    public Color color; //字体颜色

    /**
     * Same null handling as the other ValProp fields; the size text is kept as read, in val.
     */
    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp sz;


    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp u;  //下划线

    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp vertAlign;    //上下标


    @JacksonXmlProperty
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    public ValProp scheme; //字形 (主题字体)

}
