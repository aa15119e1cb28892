/*
 * Declares predictor modes as plain int constants and registers their names with the shared Enum
 * registry once, when the class is initialized, so each value from 0 to 6 can be mapped to its
 * name.
 */
package com.aspose.imaging.internal.png4;

import com.aspose.imaging.system.Enum;

/**
 * Predictor mode constants.
 */
public final class PredictorMode extends Enum
{
    /** No predictor. */
    public static final int None = 0;

    /** Horizontal predictor. */
    public static final int Horizontal = 1;

    /** Vertical predictor. */
    public static final int Vertical = 2;

    /** Gradient predictor. */
    public static final int Gradient = 3;

    public static final int Last = 4;

    public static final int Best = 5;

    public static final int Fast = 6;

    static
    {
        // Runs once at class load; a constant that Definition does not add has no registered name.
        Enum.register(new Definition());
    }

    /**
     * Private, so the class only carries constants and is never instantiated.
     */
    private PredictorMode()
    {
    }

    private static final class Definition extends Enum.SimpleEnum
    {
        Definition()
        {
            super(PredictorMode.class, Integer.class);
            addConstant("None", None);
            addConstant("Horizontal", Horizontal);
            addConstant("Vertical", Vertical);
            addConstant("Gradient", Gradient);
            addConstant("Last", Last);
            addConstant("Best", Best);
            addConstant("Fast", Fast);
        }
    }
}
