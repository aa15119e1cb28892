/*
 * Pops two doubles from the controller's operand stack and pushes their sum, using a new
 * AddOperation on each run.
 */
package com.aspose.imaging.internal.calculator;

class AddRunnable implements Runnable {

    final CalculatorController controller;

    AddRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyBinary(new AddOperation(this));
    }

}
