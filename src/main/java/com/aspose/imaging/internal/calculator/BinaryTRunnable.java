/*
 * Applies BinaryDoubleOperationT to the top two stack doubles through the controller's
 * applyBinary, building a fresh operation on each run.
 */
package com.aspose.imaging.internal.calculator;

class BinaryTRunnable implements Runnable {

    final CalculatorController controller;

    BinaryTRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyBinary(new BinaryDoubleOperationT(this));
    }

}
