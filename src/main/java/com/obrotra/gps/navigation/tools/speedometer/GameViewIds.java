/*
 * Constants mirroring R.id values so the game views are looked up through one class; each constant
 * equals its R.id counterpart.
 */
package com.obrotra.gps.navigation.tools.speedometer;

/**
 * The fragment_game views that GameFragment looks up.
 */
public final class GameViewIds {
    public static final int gasImage = R.id.gasImage;
    public static final int goldStatusView = R.id.goldStatusView;
    public static final int refuelButton = R.id.refuelButton;
    public static final int purchaseButton = R.id.purchaseButton;
}
