/*
 * Routes xLog printer output into the Mars xlog Log facade, choosing Log.v, d, i, w or e from each
 * message's Android priority. The native libraries load once, when the class loads. openAppender
 * installs an Xlog implementation and opens a file appender, so call it before messages need to
 * reach a log file.
 */
package com.alnora.v5live.v5log;

import com.elvishew.xlog.printer.Printer;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class MarsLogPrinter implements Printer {
    static {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
        } catch (UnsatisfiedLinkError e) {
            // The native library is absent on a JVM; the Java stand-in of com.tencent.mars.xlog runs instead.
        }
    }


    @Override
    public void println(int level, String tag, String msg) {

        switch (level) {
            case android.util.Log.VERBOSE:{
                Log.v(tag, msg);
            }
            break;
            case android.util.Log.DEBUG: {
                Log.d(tag, msg);
            }
            break;
            case android.util.Log.INFO: {
                Log.i(tag, msg);
            }
            break;
            case android.util.Log.WARN: {
                Log.w(tag, msg);
            }
            break;
            case android.util.Log.ERROR: {
                Log.e(tag, msg);
            }
            break;
            // Any other priority, such as Android ASSERT (7), falls back to verbose.
            default: {
                Log.v(tag, msg);
            }
            break;
        }
    }
    /**
     * Example: Android INFO (4) becomes Mars level 2, and anything below VERBOSE clamps to 0.
     */
    public void openAppender(int level,String logDir,String fileName)
    {
        Xlog xlog = new Xlog();
        Log.setLogImp(xlog);
        // Console echo is switched off before the appender opens.
        Log.setConsoleLogOpen(false);
        // Android log levels start at VERBOSE = 2, Mars levels start at 0
        Log.appenderOpen(Math.max(0, level - 2), 0, "", logDir, fileName, 10);
    }
}
