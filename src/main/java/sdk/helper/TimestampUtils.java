/*
 * Moves the number after the first underscore forward by the milliseconds elapsed since startTime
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
     * @param startTime 起始时间（毫秒）
     * @return 前缀_调整后的时间戳
     */
    public static String adjustTimestamp(String userId, long startTime) {
        // 解析原始userId中的时间戳
        String[] parts = userId.split("_");
        String prefix = parts[0];
        // Input "u_" throws ArrayIndexOutOfBoundsException, because split drops trailing empty
        // strings. With the clock 500 ms past startTime, "u_1000_x" gives "u_1500", since anything
        // after a second underscore is dropped.
        long timestamp = Long.parseLong(parts[1]);
        // 加上自 startTime 起经过的毫秒数
        long newTimestamp = timestamp + (System.currentTimeMillis() - startTime);
        // 拼接结果
        return prefix + "_" + newTimestamp;
    }
}
