package com.alnora.v5live.v5utils.util

import java.io.File
import java.security.MessageDigest

object FileUtils {

    /** Deletes a file or a directory with its contents; true when nothing is left. */
    fun delete(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()

    fun getFileExtension(file: File?): String = getFileExtension(file?.path)

    /** The text after the last dot of the last path segment, "" when there is none. */
    fun getFileExtension(filePath: String?): String {
        if (filePath.isNullOrBlank()) return ""
        val dot = filePath.lastIndexOf('.')
        return if (dot == -1 || filePath.lastIndexOf(File.separatorChar) > dot) "" else filePath.substring(dot + 1)
    }

    /** Length in bytes, -1 when the file does not exist. */
    fun getFileLength(filePath: String): Long = File(filePath).let { if (it.isFile) it.length() else -1L }

    /** SHA-256 of the file's bytes as lowercase hex. */
    fun getFileSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
