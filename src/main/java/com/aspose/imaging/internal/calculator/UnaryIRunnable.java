/*
 * Applies UnaryDoubleOperationI to the top double of the controller's stack through applyUnary,
 * creating a new operation on each run.
 */
package com.aspose.imaging.internal.calculator;

class UnaryIRunnable implements Runnable {

    final CalculatorController controller;

    UnaryIRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new UnaryDoubleOperationI(this));
    }

}
