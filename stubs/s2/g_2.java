/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): the mediation extras of an ad request and their builder.
 */
package s2;

public class g_2 {
    public static class b_2 {
        public b_2 c(boolean flag) {
            return this;
        }

        public b_2 b(String key, Object value) {
            return this;
        }

        public g_2 a() {
            return new g_2();
        }
    }
}
