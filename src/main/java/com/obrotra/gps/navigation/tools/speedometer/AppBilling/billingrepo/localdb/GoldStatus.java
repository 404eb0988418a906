package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

/**
 * Whether gold status has been bought.
 */
public final class GoldStatus {
    private final boolean gold;

    public GoldStatus(boolean gold) {
        this.gold = gold;
    }

    public boolean isGold() {
        return gold;
    }
}
