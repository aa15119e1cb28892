/*
 * Item that stores a name, a SchemaInfo and an XmlAttribute array, set through the ItemBase assign
 * hooks or its own setters, and reports its name as the title.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.ms.System.Xml.XmlAttribute;

public class ColumnSchemaItem extends ItemBase {
    private String name;
    private SchemaInfo schema;
    /**
     * Has no public setter; only assignColumns sets it, and getColumns returns the stored array
     * reference.
     */
    private XmlAttribute[] columns;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final SchemaInfo getSchema() {
        return schema;
    }

    public final void setSchema(SchemaInfo value) {
        schema = value;
    }

    public final XmlAttribute[] getColumns() {
        return columns;
    }

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public void assignName(String value) {
        setName(value);
    }

    @Override
    public void assignColumns(XmlAttribute[] value) {
        columns = value;
    }

    @Override
    public void assignSchema(SchemaInfo value) {
        schema = value;
    }
}
