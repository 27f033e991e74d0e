/*
 * Constant integer IDs for the six fragment open, close and fade enter/exit animations, kept as
 * static fields on an abstract holder class.
 */
package ui.anim;

public abstract class FragmentAnimRes {
    public static final int fragment_close_enter = 2130837504;
    public static final int fragment_close_exit = 2130837505;
    public static final int fragment_fade_enter = 2130837506;
    public static final int fragment_fade_exit = 2130837507;
    public static final int fragment_open_enter = 2130837508;
    public static final int fragment_open_exit = 2130837509;
}
