/*
 * Holds two public int constants; their values are consecutive integers.
 */
package c.f;

public final class z2 {
    /**
     * As compile-time constants, these values are copied into the code that uses them.
     */
    public static final int onesignal_fade_in = 2130771995;
    public static final int onesignal_fade_out = 2130771996;
}
