/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package demo;

public abstract class PlaceholderD {
}
