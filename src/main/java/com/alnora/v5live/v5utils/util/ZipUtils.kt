package com.alnora.v5live.v5utils.util

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtils {

    /** Zips a file or a whole directory (entries named from it down). False when the source is missing or writing fails. */
    fun zipFile(srcFilePath: String, zipFilePath: String): Boolean {
        val src = File(srcFilePath)
        if (!src.exists()) return false
        return try {
            ZipOutputStream(File(zipFilePath).outputStream()).use { zos ->
                src.walkTopDown().filter { it.isFile }.forEach {
                    zos.putNextEntry(ZipEntry(if (it == src) src.name else src.name + "/" + it.relativeTo(src).path))
                    it.inputStream().use { input -> input.copyTo(zos) }
                    zos.closeEntry()
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Unzips into destDir and returns the files written; entries that would land outside destDir are refused. */
    fun unzipFile(zipFile: File, destDir: File): List<File> {
        val files = mutableListOf<File>()
        ZipFile(zipFile).use { zip ->
            for (entry in zip.entries()) {
                val out = File(destDir, entry.name)
                if (!out.canonicalFile.toPath().startsWith(destDir.canonicalFile.toPath())) throw IOException("bad zip entry ${entry.name}")
                if (entry.isDirectory) { out.mkdirs(); continue }
                out.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                files.add(out)
            }
        }
        return files
    }
}
