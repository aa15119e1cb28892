package com.garrira.office.shark.formula;

/**
 * Results of a formula conversion (see {@link FormulaConversion.WorkbookConverter}).
 */
public final class FormulaResult {

    private FormulaResult() {
    }

    /**
     * Outcome of converting one formula text: the converted text, or the error that stopped it.
     */
    public static final class ConvertOutcome {
        /** converted formula; the source text when the conversion failed */
        public final String formula;
        /** value to write (the converted formula without a leading "=") */
        public final String value;
        /** error message, null on success */
        public final String error;
        /** cause of the error, null on success */
        public final Exception exception;

        /**
         * formula and value always hold the same text. On failure this is the source as given,
         * which may be null.
         */
        private ConvertOutcome(String formula, String error, Exception exception) {
            this.formula = formula;
            this.value = formula;
            this.error = error;
            this.exception = exception;
        }

        static ConvertOutcome success(String formula) {
            return new ConvertOutcome(formula, null, null);
        }

        static ConvertOutcome failure(String source, Exception exception) {
            String message = exception.getMessage();
            // An exception without a message reports its class name instead, so error is never
            // null on failure and isSuccess is false.
            return new ConvertOutcome(source, message == null ? exception.getClass().getName() : message, exception);
        }

        public boolean isSuccess() {
            return error == null;
        }

        public boolean hasError() {
            return error != null;
        }
    }
}
