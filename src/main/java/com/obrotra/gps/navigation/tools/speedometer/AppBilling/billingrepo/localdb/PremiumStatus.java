package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

/**
 * Whether the premium car has been bought.
 */
public final class PremiumStatus {
    private final boolean premium;

    public PremiumStatus(boolean premium) {
        this.premium = premium;
    }

    public boolean isPremium() {
        return premium;
    }
}
