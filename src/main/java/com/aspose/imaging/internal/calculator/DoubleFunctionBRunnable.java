/*
 * Runs DoubleFunctionB on the top stack double through the controller's applyUnary, building a new
 * operation object on each run.
 */
package com.aspose.imaging.internal.calculator;

class DoubleFunctionBRunnable implements Runnable {

    final CalculatorController controller;

    DoubleFunctionBRunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new DoubleFunctionB(this));
    }
}
