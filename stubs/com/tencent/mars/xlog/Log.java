// Stand-in for Tencent Mars xlog's Log (the real one is a native library, absent on a JVM): level filter and
// console switch here; lines go to the Xlog set by setLogImp, which writes them as plain text files.
package com.tencent.mars.xlog;

public class Log {
    private static Xlog imp;
    private static int level;
    private static boolean console = true;

    public static void setLogImp(Xlog xlog) { imp = xlog; }

    public static void setConsoleLogOpen(boolean open) { console = open; }

    public static void appenderOpen(int lvl, int mode, String cacheDir, String logDir, String prefix, int cacheDays) {
        level = lvl;
        if (imp != null) imp.open(logDir, prefix);
    }

    public static void appenderFlushSync(boolean sync) { if (imp != null) imp.flush(); }

    public static void appenderClose() { if (imp != null) imp.close(); }

    public static void v(String tag, String msg) { write(0, "V", tag, msg); }
    public static void d(String tag, String msg) { write(1, "D", tag, msg); }
    public static void i(String tag, String msg) { write(2, "I", tag, msg); }
    public static void w(String tag, String msg) { write(3, "W", tag, msg); }
    public static void e(String tag, String msg) { write(4, "E", tag, msg); }

    private static void write(int lvl, String name, String tag, String msg) {
        if (lvl < level) return;
        String line = name + "/" + tag + ": " + msg;
        if (console) System.out.println(line);
        if (imp != null) imp.write(line);
    }
}
