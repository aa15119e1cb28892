/*
 * Applies UnaryDoubleOperationC to the top double of the controller's stack through applyUnary,
 * creating a new operation on each run.
 */
package com.aspose.imaging.internal.calculator;

class UnaryCRunnable implements Runnable {

    final CalculatorController controller;

    UnaryCRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new UnaryDoubleOperationC(this));
    }
}
