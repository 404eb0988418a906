/*
 * Immutable snapshot of the tank level, published through BillingViewModel's LiveData.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

/**
 * The tank's level, from 0 (empty) to BillingViewModel.FULL_TANK.
 */
public final class GasState {
    private final int level;

    public GasState(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEmpty() {
        // Any level at or below zero counts as empty.
        return level <= 0;
    }
}
