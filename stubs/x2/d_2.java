/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): a nested group of ad options.
 */
package x2;

public interface d_2 {
    boolean e();

    boolean a();
}
