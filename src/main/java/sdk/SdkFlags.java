/*
 * Plain mutable switches owned by SdkBase, all off until an adapter sets them.
 */
package sdk;

public class SdkFlags {
    public boolean enableDebug = false;
    public boolean enablePrivacy = false;
    public boolean enableCopyRight = false;
}
