/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): an ad's mediation data.
 */
package y2;

public interface b_2 {
    a_2 getShowEcpm();
}
