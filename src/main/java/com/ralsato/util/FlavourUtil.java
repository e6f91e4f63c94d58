package com.ralsato.util;

/**
 * The product flavour this build is made for (one code base, several branded apps).
 * This build is the Gabb app (application id com.gabbwireless.mygabb).
 */
public final class FlavourUtil {

    private static final String GABB = "gabb";
    private static final String COSMO = "cosmo";
    private static final String ACCUTIME = "accutime";
    private static final String UKID = "ukid";
    private static final String TCL = "tcl";

    public static final String FLAVOUR = GABB;

    private FlavourUtil() {
    }

    public static boolean isGabbApp() {
        return GABB.equals(FLAVOUR);
    }

    public static boolean isCosmoApp() {
        return COSMO.equals(FLAVOUR);
    }

    public static boolean isAccuTimeApp() {
        return ACCUTIME.equals(FLAVOUR);
    }

    public static boolean isUKidApp() {
        return UKID.equals(FLAVOUR);
    }

    public static boolean isTclApp() {
        return TCL.equals(FLAVOUR);
    }
}
