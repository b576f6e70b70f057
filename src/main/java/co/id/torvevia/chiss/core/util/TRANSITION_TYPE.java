package co.id.torvevia.chiss.core.util;

/**
 * How DefaultActivity.startActivity opens the next screen.
 */
public enum TRANSITION_TYPE {
    SCALE_UP
}
