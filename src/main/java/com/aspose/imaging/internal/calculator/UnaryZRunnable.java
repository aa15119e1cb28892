/*
 * Applies UnaryDoubleOperationZ to the top double of the controller's stack through applyUnary,
 * creating a new operation on each run.
 */
package com.aspose.imaging.internal.calculator;

class UnaryZRunnable implements Runnable {

    final CalculatorController controller;

    UnaryZRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new UnaryDoubleOperationZ(this));
    }

}
