/*
 * Runs DoubleFunctionE on the top stack double through the controller's applyUnary, building a new
 * operation object on each run.
 */
package com.aspose.imaging.internal.calculator;

class DoubleFunctionERunnable implements Runnable {

    final CalculatorController controller;

    DoubleFunctionERunnable(CalculatorController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.applyUnary(new DoubleFunctionE(this));
    }

}
