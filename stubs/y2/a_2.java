/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): the price record of a shown ad.
 */
package y2;

public interface a_2 {
    String getEcpm();

    String getSdkName();

    String getSlotId();
}
