package com.alnora.v5live.v5log

import android.content.Context
import android.os.Build
import com.elvishew.xlog.b
import com.elvishew.xlog.h
import com.elvishew.xlog.printer.AndroidPrinter
import com.tencent.mars.xlog.Log
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.util.ZipUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object V5Logger {

    const val LOG_TAG = "yaww"

    private var isInit = false
    private lateinit var logPath:String

    /**
     * 0 means nothing goes to TLSLogReporter until setReportLogLevel gets a nonzero level.
     */
    private var reportLogLevel = 0
    /**
     * Stored as level + 1, and 0 is ignored so the previous level stays. Level 1 stores 2 and
     * every call reports; level 5 stores 6 and only error reports; level 6 or more reports
     * nothing.
     */
    fun setReportLogLevel(level: Int) {
        if (0 != level) {
            reportLogLevel = level + 1
        }
    }
    fun getReportLogLevel():Int = reportLogLevel
    //获取压缩文件的路径--------------------
     suspend fun getZipLogPath(userId: String = "", userName:String = ""): String {
        // If called before init, logPath is unset and reading it throws. The catch then returns an
        // empty string, as it does when zipping fails.
        try {
            // Flush first so buffered entries reach the files before the directory is zipped.
            flush()
            return withContext(Dispatchers.IO) {
                val fileName = "$userId-$userName-${Build.MANUFACTURER}-${Build.MODEL}-${Build.VERSION.RELEASE}.zip"
                if (ZipUtils.zipFile(logPath,(Utils.getApp().getExternalFilesDir(null))?.path+"/"+fileName)) {
                    (Utils.getApp().getExternalFilesDir(null))?.path+"/"+fileName
                } else {""}
            }
            //---------------当前使用的是压缩整个Log日志-------------------------------------------------------
        }catch (throwable: Throwable){
            throwable.printStackTrace()
            return ""
        }
    }

    //---------------- 常规LOG   start---------------------------------------------------
    fun  init(context: Context,debugMode:Boolean){
       // Repeat calls are ignored until close clears the flag.
       if(isInit)return

       val cfg = b.a()
           .E(2)
           .N(LOG_TAG)
       if(debugMode){
           // The stack trace and object formatters are installed only in debug mode.
           cfg.A().y(6)
               .x().L(MyStackTraceFormatter())
               .q(Any::class.java,AnyClassObjectFormatter())
       }
        val logCfg = cfg.t()
        val androidPrinter = AndroidPrinter(false,1024)
        // This directory is what getZipLogPath archives.
        logPath = File(context.getExternalFilesDir(null),"V5Log").path
        val marlPrinter = MarsLogPrinter()
        marlPrinter.openAppender(2, logPath, "v5log")
        h.H(logCfg, androidPrinter, marlPrinter)
        isInit = true
    }
    //--------------------- 正常日志输出 -----------

    fun json(json:String){
        h.J(json)
    }

    fun json(tag:String,json:String){
        h.Z(tag).U(json)
    }



    fun debug(message:String){
        h.g(message)
        if (reportLogLevel in 1..3) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun debug(tag:String,message:String){
        h.Z(tag).z(message)
        if (reportLogLevel in 1..3) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun info(message:String){
        h.x(message)
        if (reportLogLevel in 1..4) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun info(tag:String,message:String){
        h.Z(tag).Q(message)
        if (reportLogLevel in 1..4) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun warn(message:String){
        h.i0(message)
        if (reportLogLevel in 1..5) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun warn(tag:String,message:String){
        h.Z(tag).t0(message)
        if (reportLogLevel in 1..5) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun error(message:String){
        h.o(message)
        if (reportLogLevel in 1..6) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun error(tag:String,message:String){
        h.Z(tag).H(message)
        if (reportLogLevel in 1..6) {
            TLSLogReporter.report(tag, message)
        }
    }
    fun verbose(message:String){
        h.d0(message)
        if (reportLogLevel in 1..2) {
            TLSLogReporter.report(LOG_TAG, message)
        }
    }
    fun verbose(tag:String,message:String){
        h.Z(tag).o0(message)
        if (reportLogLevel in 1..2) {
            TLSLogReporter.report(tag, message)
        }
    }



    fun logObject(obj:Any){
        h.f(obj)
    }
    fun logObject(tag:String,obj:Any){
        h.Z(tag).y(obj)
    }
    fun printObject(obj:Any){
        h.h0(obj)
    }
    fun printObject(tag:String,obj:Any){
        h.Z(tag).G(obj)
    }
    fun warnObject(obj:Any){
        h.w(obj)
    }
    fun warnObject(tag:String,obj:Any){
        h.Z(tag).P(obj)
    }

    fun logThrowable(throwable: Throwable){
        h.f(throwable)
    }
    fun logThrowable(tag:String,throwable: Throwable){
        h.Z(tag).y(throwable)
    }
    fun printThrowable(tag:String,throwable: Throwable){
        h.Z(tag).G(throwable)
    }

    fun logArray(array:Array<out Any>){
        h.j(array)
    }
    fun logArray(tag:String,array:Array<out Any>){
        h.Z(tag).C(array)
    }
    fun printArray(array:Array<out Any>){
        h.l0(array)
    }
    fun printArray(tag:String,array:Array<out Any>){
        h.Z(tag).K(array)
    }


    fun flush(){
        Log.appenderFlushSync(true)
    }

    fun close(){
       // Flush before closing the appender so buffered entries are not lost. isInit is then
       // cleared so init can run again.
       flush()
       Log.appenderClose()
        TLSLogReporter.close()
       isInit = false
    }


    //---------------- 常规LOG   end---------------------------------------------------


}
