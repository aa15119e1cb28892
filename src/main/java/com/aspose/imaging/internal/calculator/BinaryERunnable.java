/*
 * Applies BinaryDoubleOperationE to the top two stack doubles through the controller's
 * applyBinary, building a fresh operation on each run.
 */
package com.aspose.imaging.internal.calculator;

class BinaryERunnable implements Runnable {

    final CalculatorController controller;

    BinaryERunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyBinary(new BinaryDoubleOperationE(this));
    }

}
