/*
 * Floors the top double of the controller's operand stack by popping it, applying FloorOperation
 * and pushing the result.
 */
package com.aspose.imaging.internal.calculator;

class FloorRunnable implements Runnable {

    final CalculatorController controller;

    FloorRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new FloorOperation(this));
    }

}
