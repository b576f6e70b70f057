/*
 * Priority levels passed to DefaultJob: HIGH, MID and LOW.
 */
package co.id.torvevia.chiss.core.job;

public class Priority {

    public static final int HIGH = 1000;
    public static final int MID  = 500;
    public static final int LOW = 0;

}
