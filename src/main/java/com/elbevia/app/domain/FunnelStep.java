/*
 * Orders five funnel steps, BLADE through REVIEW, each storing a number equal to its ordinal, 0 to
 * 4.
 */
package com.elbevia.app.domain;

public enum FunnelStep {
    BLADE(0),
    EXTRAS(1),
    SHIPPING(2),
    BILLING(3),
    REVIEW(4);
    
    private int step;

    FunnelStep(int step){
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
