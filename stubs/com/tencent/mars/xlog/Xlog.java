// Stand-in for Tencent Mars xlog's Xlog appender (native, absent on a JVM): writes each line, time-stamped, to
// <logDir>/<prefix>_<yyyyMMdd>.xlog as plain text (no compression or encryption), buffered until flush or close.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Xlog {
    private Writer out;

    synchronized void open(String logDir, String prefix) {
        close();
        try {
            new File(logDir).mkdirs();
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            out = new FileWriter(new File(logDir, prefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized void write(String line) {
        if (out == null) return;
        try {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(new Date()) + line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized void flush() {
        try {
            if (out != null) out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized void close() {
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }
}
