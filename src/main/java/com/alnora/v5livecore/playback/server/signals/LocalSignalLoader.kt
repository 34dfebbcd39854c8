/*
 * Reads a text file whose joined lines form one JSON array, turns each object into a
 * LocalSignalModel, keeps the models in memory and hands each to a callback as it is built.
 * Offsets come from an explicit offset field or are derived from recordTime relative to the most
 * recent startClass entry. getSignalsInRange then selects stored models by a window given in
 * seconds, and destroy empties the list.
 */
package com.alnora.v5livecore.playback.server.signals

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.alnora.v5livecore.utils.JsonUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * 控制整理文件解析出控制模型
 */
class LocalSignalLoader : LoadSignals {
    /**
     * Holds the last startClass recordTime seen. It persists across loads and destroy does not
     * reset it, so derived offsets in a later file may be measured from an earlier file's start.
     */
    private var startClassTime : Long = 0
    /**
     * Every successful load appends here without clearing first, so loading twice keeps both sets
     * of models.
     */
    private val localSignalList = mutableListOf<LocalSignalModel>()

    override fun loadSignalFile(path: String?, callback: (LocalSignalModel) -> Unit): Boolean {
        return parseSignals(path, callback)
    }

    override fun getSignalsInRange(start: Int, end: Int): List<LocalSignalModel> {
        val result = mutableListOf<LocalSignalModel>()
        localSignalList.forEach {
            val startTime = start * 1000L
            val endTime = end * 1000L
            val offset = it.timestamp
            // The window excludes its start and includes its end: start 2 and end 5 select
            // timestamps 2001 to 5000 ms, so a model at exactly 2000 ms belongs to the previous
            // window.
            if(offset in (startTime+1)..endTime) {
                result.add(it)
            }
        }
        return result
    }

    override fun destroy() {
        localSignalList.clear()
    }

    private fun loadRoomMessages(roomMessagePath: String?) : Boolean{
       return if(roomMessagePath != null) {
           readLines(roomMessagePath) {
               parseModel(it)
           }
        }else {
            false
        }
    }

    private fun parseSignals(path: String?, callback: (LocalSignalModel) -> Unit): Boolean {
        if (path != null) {
            // Lines are joined with no separator, and the whole array is parsed as one string.
            val contentBuilder = StringBuilder()
            val result = readLines(path) {
                contentBuilder.append(it)
            }
            // If parsing fails part way through, models already added stay in the list and their
            // callbacks have already run, yet false is returned.
            if(result) {
                try {
                    val oldSchoolFormat = contentBuilder.toString()
                    val elements = JsonUtils.fromJson(oldSchoolFormat, JsonArray::class.java)
                    for(element in elements) {
                        val item = element.asJsonObject
                        val itemStr = item.toString()
                        val signalModel = parseModel(itemStr)
                        // Items that parseModel could not read come back as null and are skipped
                        // without notice.
                        if(signalModel != null) {
                            localSignalList.add(signalModel)
                            callback.invoke(signalModel)
                        }
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return result
        }else {
            return false
        }
    }


    private fun parseModel(itemStr: String): LocalSignalModel? {
        var result: LocalSignalModel? = null
        try {
           val jsonObj = JsonUtils.fromJson(itemStr, JsonObject::class.java)
            val recordTime = if(jsonObj.has("recordTime")) {
                jsonObj.get("recordTime").asLong
            }else {
                0L
            }
            var method = ""
            if(jsonObj.has("method")) {
                method = jsonObj.get("method").asString
                if(method == "startClass") {
                    startClassTime = recordTime
                }
            }
            // Because method is read before offset, a startClass item with no offset field gets 0.
            // For example, startClass at recordTime 1000 followed by an item at 4500 gives that
            // item offset 3500, and items before any startClass get -1.
            val offset = if(jsonObj.has("offset")) {
                jsonObj.get("offset").asLong
            }else {
                if(startClassTime <= 0) {
                    -1L
                }else {
                    recordTime - startClassTime
                }
            }
            if(jsonObj.has("method")) {
                method = jsonObj.get("method").asString
                if(method == "startClass") {
                    startClassTime = recordTime
                }
            }
            result = LocalSignalModel(
                offset,
                method,
                itemStr
            )
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns false if the file cannot be opened or read. The reader is closed in every case.
     */
    private fun readLines(path: String, callback: (String) -> Unit): Boolean{
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(File(path))))
            var tempString: String?
            while (reader.readLine().also { tempString = it } != null) {
                callback(tempString!!)
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }finally {
            try {
                reader?.close()
            }catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
        return true
    }
}
