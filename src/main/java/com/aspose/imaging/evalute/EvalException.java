package com.aspose.imaging.evalute;

import com.aspose.imaging.internal.conversion.StringUtils2;

// Exception class for Evaluator.
public class EvalException extends com.aspose.imaging.internal.Exceptions.Exception {
    // Obtains the column of expression, where the exception was occurred.
    private int column;

    /**
     * The column is stored zero-based.
     */
    public EvalException(String message, int column) {
        super(message);
        this.column = column;
    }

    public int getColumn() {
        return this.column;
    }

    public void setColumn(int value) {
        this.column = value;
    }

    @Override
    public String getMessage() {
        // The message shows the column one-based, so column 0 reads as "(column 1)" after the base
        // message.
        return StringUtils2.format("{0} (column {1})", super.getMessage(), this.column + 1);
    }
}
