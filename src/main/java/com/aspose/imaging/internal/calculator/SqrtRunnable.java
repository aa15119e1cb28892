/*
 * Replaces the top stack double with its square root by running SqrtOperation through applyUnary.
 */
package com.aspose.imaging.internal.calculator;

class SqrtRunnable implements Runnable {

    final CalculatorController controller;

    SqrtRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new SqrtOperation(this));
    }

}
