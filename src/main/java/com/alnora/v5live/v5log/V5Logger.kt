/*
 * Wraps XLog as the app's single logger, set up by init with a logcat printer and a Mars file
 * printer under the app's V5Log folder. Each debug, info, warn, error or verbose call writes
 * through XLog and also forwards the message to TLSLogReporter when reportLogLevel falls in that
 * level's range. init must run before logging or zipping, because logPath and the printers exist
 * only after it. close flushes and shuts the file appender and the reporter, and lets init run
 * again.
 */
package com.alnora.v5live.v5log

import android.content.Context
import android.os.Build
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.tencent.mars.xlog.Log
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.util.ZipUtils
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object V5Logger {

    const val LOG_TAG = "yaww"

    /**
     * Guards init so that a second call does nothing until close resets it.
     */
    private var isInit = false
    /**
     * Set only in init, and read by getZipLogPath as the folder to zip.
     */
    private lateinit var logPath:String

    /**
     * 0 means nothing goes to TLSLogReporter until setReportLogLevel gets a nonzero level.
     */
    // Public for callers that assign it directly (then stored as given, without the + 1 of setReportLogLevel).
    @get:JvmName("reportLevel") @set:JvmName("reportLevel")
    var reportLogLevel = 0
    /**
     * Stores level + 1, so a level of 3 becomes 4, which forwards info, warn and error but not
     * debug or verbose. Passing 0 leaves the current value unchanged, so this method cannot switch
     * reporting off.
     */
    fun setReportLogLevel(level: Int) {
        if (0 != level) {
            reportLogLevel = level + 1
        }
    }
    fun getReportLogLevel():Int = reportLogLevel
    //获取压缩文件的路径--------------------
     suspend fun getZipLogPath(userId: String = "", userName:String = ""): String {
        try {
            // Flushes first so that buffered lines are on disk before the folder is zipped.
            flush()
            return withContext(Dispatchers.IO) {
                val fileName = "$userId-$userName-${Build.MANUFACTURER}-${Build.MODEL}-${Build.VERSION.RELEASE}.zip"
                // Returns the zip's full path when ZipUtils.zipFile reports success, otherwise an
                // empty string.
                if (ZipUtils.zipFile(logPath,(Utils.getApp().getExternalFilesDir(null))?.path+"/"+fileName)) {
                    (Utils.getApp().getExternalFilesDir(null))?.path+"/"+fileName
                } else {""}
            }
            //---------------当前使用的是压缩整个Log日志-------------------------------------------------------
        }catch (throwable: Throwable){
            // Cancellation is rethrown so the calling coroutine still cancels. Any other failure,
            // including logPath not yet set by init, is printed and yields an empty string.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            return ""
        }
    }

    //---------------- 常规LOG   start---------------------------------------------------
    fun  init(context: Context,debugMode:Boolean){
       if(isInit)return

       val cfg = LogConfiguration.Builder()
           .logLevel(2)
           .tag(LOG_TAG)
       // Debug mode adds thread info, six stack frames formatted by MyStackTraceFormatter,
       // borders, and AnyClassObjectFormatter for any object.
       if(debugMode){
           cfg.enableThreadInfo().enableStackTrace(6)
               .enableBorder().stackTraceFormatter(MyStackTraceFormatter())
               .addObjectFormatter(Any::class.java,AnyClassObjectFormatter())
       }
        val logCfg = cfg.build()
        val androidPrinter = AndroidPrinter(false,1024)
        logPath = File(context.getExternalFilesDir(null),"V5Log").path
        val marlPrinter = MarsLogPrinter()
        // Opens the Mars file appender on logPath before XLog.init starts handing it entries.
        marlPrinter.openAppender(2, logPath, "v5log")
        // From here XLog sends each entry to both the logcat printer and the Mars printer.
        XLog.init(logCfg, androidPrinter, marlPrinter)
        // Set last, so an exception above leaves init able to run again.
        isInit = true
    }
    //--------------------- 正常日志输出 -----------

    fun json(json:String){
        // JSON output goes only to the XLog printers and is never forwarded to TLSLogReporter.
        XLog.json(json)
    }

    fun json(tag:String,json:String){
        XLog.tag(tag).json(json)
    }



    fun debug(message:String){
        XLog.d(message)
        // Each level forwards when reportLogLevel is between 1 and its bound: verbose 2, debug 3,
        // info 4, warn 5, error 6. So 0 forwards nothing, and neither does 7 or more.
        if (reportLogLevel in 1..3) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun debug(tag:String,message:String){
        XLog.tag(tag).d(message)
        if (reportLogLevel in 1..3) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun info(message:String){
        XLog.i(message)
        if (reportLogLevel in 1..4) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun info(tag:String,message:String){
        XLog.tag(tag).i(message)
        if (reportLogLevel in 1..4) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun warn(message:String){
        XLog.w(message)
        if (reportLogLevel in 1..5) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun warn(tag:String,message:String){
        XLog.tag(tag).w(message)
        if (reportLogLevel in 1..5) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun error(message:String){
        XLog.e(message)
        if (reportLogLevel in 1..6) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun error(tag:String,message:String){
        XLog.tag(tag).e(message)
        if (reportLogLevel in 1..6) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun verbose(message:String){
        XLog.v(message)
        if (reportLogLevel in 1..2) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun verbose(tag:String,message:String){
        XLog.tag(tag).v(message)
        if (reportLogLevel in 1..2) {
            TLSLogReporter.report(tag, message)
        }
    }



    // The names other callers use for the forms above.
    val instance get() = this
    val default get() = this
    /**
     * Every alias here calls one of the five level methods above, so they share the same report
     * thresholds.
     */
    fun logMessage(message: String) = debug(message)
    fun d(tag: String, message: String) = debug(tag, message)
    fun D(tag: String, message: String) = debug(tag, message)
    fun M(tag: String, message: String) = debug(tag, message)
    fun log(tag: String, message: String) = debug(tag, message)
    fun debugLog(tag: String, message: String) = debug(tag, message)
    fun debugTagged(tag: String, message: String) = debug(tag, message)
    fun logTagged(tag: String, message: String) = debug(tag, message)
    fun i(tag: String, message: String) = info(tag, message)
    fun infoTagged(tag: String, message: String) = info(tag, message)
    fun noticeTagged(tag: String, message: String) = info(tag, message)
    fun w(tag: String, message: String) = warn(tag, message)
    fun S(tag: String, message: String) = warn(tag, message)
    fun warnLog(tag: String, message: String) = warn(tag, message)
    fun warnTagged(tag: String, message: String) = warn(tag, message)
    fun e(tag: String, message: String) = error(tag, message)
    fun alertTagged(tag: String, message: String) = error(tag, message)
    fun logErrorWithTag(tag: String, message: String) = error(tag, message)
    fun verboseTagged(tag: String, message: String) = verbose(tag, message)

    /**
     * Object, throwable and array logging hands the value to XLog for formatting and is never
     * forwarded to TLSLogReporter.
     */
    fun logObject(obj:Any){
        XLog.d(obj)
    }
    fun logObject(tag:String,obj:Any){
        XLog.tag(tag).d(obj)
    }
    /**
     * The untagged form logs at warn, while the tagged form logs at error.
     */
    fun printObject(obj:Any){
        XLog.w(obj)
    }
    fun printObject(tag:String,obj:Any){
        XLog.tag(tag).e(obj)
    }
    fun warnObject(obj:Any){
        XLog.i(obj)
    }
    fun warnObject(tag:String,obj:Any){
        XLog.tag(tag).i(obj)
    }

    fun logThrowable(throwable: Throwable){
        XLog.d(throwable)
    }
    fun logThrowable(tag:String,throwable: Throwable){
        XLog.tag(tag).d(throwable)
    }
    fun printThrowable(tag:String,throwable: Throwable){
        XLog.tag(tag).e(throwable)
    }

    fun logArray(array:Array<out Any>){
        XLog.d(array)
    }
    fun logArray(tag:String,array:Array<out Any>){
        XLog.tag(tag).d(array)
    }
    fun printArray(array:Array<out Any>){
        XLog.w(array)
    }
    fun printArray(tag:String,array:Array<out Any>){
        XLog.tag(tag).e(array)
    }


    fun flush(){
        // Blocks until the Mars appender has flushed its buffer to the log files.
        Log.appenderFlushSync(true)
    }

    fun close(){
       // Flushing before closing keeps buffered lines from being lost, and resetting isInit lets a
       // later init reopen the appender.
       flush()
       Log.appenderClose()
        TLSLogReporter.close()
       isInit = false
    }


    //---------------- 常规LOG   end---------------------------------------------------


}
