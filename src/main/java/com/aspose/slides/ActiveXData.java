/*
 * Holds an ActiveX control's binary record, program id, control name and property record on top of
 * ControlBase; each setter stores its value unchecked, and only the program id and control name
 * can be read back here.
 */
package com.aspose.slides;

class ActiveXData extends ControlBase {
    public final void setBinaryData(com.aspose.slides.internal.records5.DocumentInfoAtom value) {
        binaryData = value;
    }

    private com.aspose.slides.internal.records5.DocumentInfoAtom binaryData;

    public final String getProgId() {
        return progId;
    }

    public final void setProgId(String value) {
        progId = value;
    }

    private String progId;

    public final String getControlName() {
        return controlName;
    }

    public final void setControlName(String value) {
        controlName = value;
    }

    private String controlName;

    public final void setControlProperties(com.aspose.slides.internal.records5.DataRecord value) {
        controlProperties = value;
    }

    private com.aspose.slides.internal.records5.DataRecord controlProperties;
}
