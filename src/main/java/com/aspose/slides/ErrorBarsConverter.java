/*
 * Converts chart error-bar settings in both directions between an ErrBarsData node and an
 * IErrorBarsFormat. readErrorBars maps the node's numeric bar-type and error-type codes onto the
 * format's type and value type, and copies the numeric value only where the type uses one. It then
 * hands shape formatting to ChartFormatConverter and loads extension data. writeErrorBars reverses
 * the same code mapping, writes the inverted end-cap flag and format, and saves extension data
 * back into the node.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ErrBarsData;
import com.aspose.slides.internal.runtime.TypeChecks;

class ErrorBarsConverter
{
    public static void readErrorBars(IErrorBarsFormat errorBarsFormat, ErrBarsData errBarsData, ResourceRegistry resourceRegistry)
    {
        // Reading error bars always marks them visible, even when no other attribute is present.
        errorBarsFormat.setVisible(true);

        // A null bar type leaves the format's current type untouched; any unlisted code, such as
        // 1, falls to type 0.
        if (errBarsData.getBarType() != null)
        {
            switch (errBarsData.getBarType().getValue())
            {
                case 2:
                    errorBarsFormat.setType(1);
                    break;
                case 3:
                    errorBarsFormat.setType(2);
                    break;
                default:
                    errorBarsFormat.setType(0);
                    break;
            }
        }

        // Only the default branch and codes 3 and 4 read getVal(); codes 1 and 5 never touch the
        // value. For example, code 2 gives value type 1 with its value, and writing value type 1
        // emits code 2 again.
        if (errBarsData.getErrBarType() != null)
        {
            switch (errBarsData.getErrBarType().getValue())
            {
                case 3:
                    errorBarsFormat.setValueType(2);
                    errorBarsFormat.setValue((float) errBarsData.getVal().getValue());
                    break;
                case 4:
                    errorBarsFormat.setValueType(3);
                    errorBarsFormat.setValue((float) errBarsData.getVal().getValue());
                    break;
                case 5:
                    errorBarsFormat.setValueType(4);
                    break;
                case 1:
                    errorBarsFormat.setValueType(0);
                    break;
                default:
                    errorBarsFormat.setValueType(1);
                    errorBarsFormat.setValue((float) errBarsData.getVal().getValue());
                    break;
            }
        }

        ChartFormatConverter.readFormat(errorBarsFormat.getFormat(), errBarsData.getSpPr(), resourceRegistry);

        // The node stores "no end cap", so the flag is inverted; when it is absent, the end-cap
        // setting is kept.
        if (errBarsData.getNoEndCap() != null)
        {
            errorBarsFormat.setEndCap(!(errBarsData.getNoEndCap().getValue()));
        }

        // The cast requires the concrete ErrorBarsFormat, since extension data is reached only
        // through that class.
        TypeChecks.castTo(errorBarsFormat, ErrorBarsFormat.class).getExtensionData().load(errBarsData.getExtLst());
    }

    public static void writeErrorBars(IErrorBarsFormat errorBarsFormat, ErrBarsData errBarsData, ConnectorWriteArgs writeArgs)
    {
        // Unlike reading, the bar type is written without a null check, and type 0 is written as
        // code 1.
        switch (errorBarsFormat.getType())
        {
            case 1:
                errBarsData.getBarType().setValue(2);
                break;
            case 2:
                errBarsData.getBarType().setValue(3);
                break;
            default:
                errBarsData.getBarType().setValue(1);
                break;
        }

        // A value is written only for value types 1, 2 and 3. Any other value type leaves the
        // error-bar type code as it was.
        switch (errorBarsFormat.getValueType())
        {
            case 0:
                errBarsData.getErrBarType().setValue(1);
                break;
            case 2:
                errBarsData.getErrBarType().setValue(3);
                errBarsData.getValGetter().getValueNode().setValue(errorBarsFormat.getValue());
                break;
            case 3:
                errBarsData.getErrBarType().setValue(4);
                errBarsData.getValGetter().getValueNode().setValue(errorBarsFormat.getValue());
                break;
            case 4:
                errBarsData.getErrBarType().setValue(5);
                break;
            case 1:
                errBarsData.getErrBarType().setValue(2);
                errBarsData.getValGetter().getValueNode().setValue(errorBarsFormat.getValue());
                break;
            default:
                break;
        }

        errBarsData.getNoEndCapGetter().getValueNode().setValue(!errorBarsFormat.hasEndCap());

        ChartFormatConverter.writeFormat(errorBarsFormat.getFormat(), errBarsData.getSpPr(), writeArgs, null, false);

        errBarsData.getCustomValue().setCustomValue(TypeChecks.castTo(errorBarsFormat, ErrorBarsFormat.class).getExtensionData().save());
    }
}
