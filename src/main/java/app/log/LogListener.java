package app.log;

public interface LogListener {
    public static class LogType {
        public static final int LOG = 1;
        public static final int REPLACE = 2;
    }

    /**
     * No-op listener: onLog ignores its input and onReplace always returns null.
     */
    public static final LogListener NONE = new LogListener() {
        @Override
        public void onLog(int i, String s) {

        }

        @Override
        public String onReplace(int i, String s, byte[] bytes) {
            return null;
        }
    };

    /**
     * log写出时调用
     *
     * @param type 类型
     * @param s    写出内容
     */
    public void onLog(int type, String s);

    /**
     * log写出内容替换触发
     *
     * @param type     类型
     * @param s        原始写出内容
     * @param logBytes 写出字节
     */
    public String onReplace(int type, String s, byte[] logBytes);
}
