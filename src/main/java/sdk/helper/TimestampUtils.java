/*
 * Moves the number after the first underscore forward by the milliseconds elapsed since threeYear
 * and keeps the prefix as it is.
 */
package sdk.helper;

/**
 * 时间戳工具
 */
public abstract class TimestampUtils {

    /**
     * 调整时间戳
     *
     * @param userId    形如 前缀_时间戳 的字符串
     * @param threeYear 起始时间（毫秒）
     * @return 前缀_调整后的时间戳
     */
    public static String adjustTimestamp(String userId, long threeYear) {
        // 解析原始userId中的时间戳
        String[] parts = userId.split("_");
        String oldTime = parts[0];
        // Input "u_" throws ArrayIndexOutOfBoundsException, because split drops trailing empty
        // strings. With the clock 500 ms past threeYear, "u_1000_x" gives "u_1500", since anything
        // after a second underscore is dropped.
        long timestamp = Long.parseLong(parts[1]);
        // 加上自 threeYear 起经过的毫秒数
        long newTimestamp = timestamp + (System.currentTimeMillis() - threeYear);
        // 拼接结果
        return oldTime + "_" + newTimestamp;
    }
}
