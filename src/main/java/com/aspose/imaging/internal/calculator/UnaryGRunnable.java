/*
 * Applies UnaryDoubleOperationG to the top double of the controller's stack through applyUnary,
 * creating a new operation on each run.
 */
package com.aspose.imaging.internal.calculator;

class UnaryGRunnable implements Runnable {

    final CalculatorController controller;

    UnaryGRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new UnaryDoubleOperationG(this));
    }
}
