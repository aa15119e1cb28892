/*
 * Copies one trace's attributes between an InkTrace and a TraceElement3, in both directions.
 * Reference strings move as they are: prior reference to units, context reference to metric, and
 * brush reference to mode. Duration and time offset travel as scaleX and scaleY, parsed and
 * formatted with DefaultFormat, and the element value becomes the comment. Trace type and
 * continuation go through switches whose rules differ between load and save.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.TraceElement3;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;

class TraceElementConverter {
    // load
    public static void load(Ink ink, InkTrace trace, TraceElement3 element) {
        // A null element leaves the trace unchanged.
        if (element == null) {
            return;
        }

        trace.setName(element.getXmlId());
        // Zero leaves the kind as it was; 2 and 3 carry over, and any other value is stored as 1.
        if (element.getTraceType() != 0) {
            switch (element.getTraceType()) {
                case 2:
                    trace.setKind(2);
                    break;
                case 3:
                    trace.setKind(3);
                    break;
                default:
                    trace.setKind(1);
                    break;
            }
        }

        if (element.getContinuation() != 0) {
            switch (element.getContinuation()) {
                case 1:
                    trace.setOrder(1);
                    break;
                case 2:
                    trace.setOrder(2);
                    break;
                case 3:
                    trace.setOrder(3);
                    break;
                default:
                    // Load rejects continuation values outside 1 to 3 with a
                    // NotImplementedException, while save skips such orders without writing
                    // anything.
                    throw new NotImplementedException("LoadTraceElementData: Continuation - unknown element.");
            }
        }

        trace.setUnits(element.getPriorRef());
        trace.setMetric(element.getContextRef());
        trace.setMode(element.getBrushRef());
        // An absent or empty duration leaves scaleX at its current value.
        if (!StringUtil.isNullOrEmpty(element.getDuration())) {
            trace.setScaleX(DoubleHelper.parse(element.getDuration(), DefaultFormat.getInstance()));
        }

        // The same rule applies here: without a time offset, scaleY is left as it was.
        if (!StringUtil.isNullOrEmpty(element.getTimeOffset())) {
            trace.setScaleY(DoubleHelper.parse(element.getTimeOffset(), DefaultFormat.getInstance()));

        }
        trace.setComment(element.getValue());
    }

    // save
    public static void save(InkTrace trace, TraceElement3 element) {
        element.setXmlId(trace.getName());
        element.setPriorRef(trace.getUnits());
        element.setContextRef(trace.getMetric());
        element.setBrushRef(trace.getMode());

        // A zero scale is not written, so after a round trip the element has no duration and load
        // keeps the trace's prior scaleX.
        if (trace.getScaleX() != 0) {
            element.setDuration(DoubleHelper.format(trace.getScaleX(), DefaultFormat.getInstance()));
        }

        if (trace.getScaleY() != 0) {
            element.setTimeOffset(DoubleHelper.format(trace.getScaleY(), DefaultFormat.getInstance()));
        }

        element.setValue(trace.getComment());

        // Kinds are folded the same way as in load: a kind of 5 is written as trace type 1 and
        // reads back as 1.
        if (trace.getKind() != 0) {
            switch (trace.getKind()) {
                case 2:
                    element.setTraceType(2);
                    break;
                case 3:
                    element.setTraceType(3);
                    break;
                default:
                    element.setTraceType(1);
                    break;
            }
        }

        if (trace.getOrder() != 0) {
            switch (trace.getOrder()) {
                case 1:
                    element.setContinuation(1);
                    break;
                case 2:
                    element.setContinuation(2);
                    break;
                case 3:
                    element.setContinuation(3);
                    break;
                // An order outside 1 to 3 leaves continuation unset on the element.
                default:
                    break;
            }
        }
    }
}
