/*
 * Declares three integer kerning mode constants and registers their names, Optical, MetricAuto and
 * MetricManual, with the Enum registry in a static initialiser; KerningCalculator switches on
 * these values.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.system.Enum;

public final class KerningMode extends Enum {
    /**
     * Optical
     */
    public static final int OPTICAL = 0;

    /**
     * Metric Auto
     */
    public static final int METRIC_AUTO = 1;

    /**
     * Metric Manual
     */
    public static final int METRIC_MANUAL = 2;

    private KerningMode() {
        // empty constructor
    }

    static {
        // Runs once, when the class is first initialised.
        Enum.register(new KerningModeRegistrar());
    }

    private static final class KerningModeRegistrar extends SimpleEnum {
        KerningModeRegistrar() {
            super(KerningMode.class, Integer.class);

            addConstant("Optical", OPTICAL);
            addConstant("MetricAuto", METRIC_AUTO);
            addConstant("MetricManual", METRIC_MANUAL);
        }
    }
}
