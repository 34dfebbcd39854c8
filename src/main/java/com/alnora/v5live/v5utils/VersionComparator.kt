/*
 * Compares dotted version strings and returns a negative, zero or positive value, like compareTo.
 * Each dot-separated part is split again where digits meet non-digits. Numeric pieces compare as
 * integers and other pieces as text. Missing parts or pieces count as "0", so "1.0" equals "1".
 * The main method prints the result for one fixed pair.
 */
package com.alnora.v5live.v5utils

object VersionComparator {

    @JvmStatic
    fun main(args: Array<String>) {
        val version1 = "1.0.1-alpha"
        val version2 = "1.1.0-beta"
        // The second segment decides here, because 0 is less than 1.
        val result = compareVersion(version1, version2)
        if (result < 0) {
            println("$version1 is less than $version2")
        } else if (result > 0) {
            println("$version1 is greater than $version2")
        } else {
            println("$version1 is equal to $version2")
        }
    }

    fun compareVersion(version1: String, version2: String): Int {
        val v1Parts = version1.split(".")
        val v2Parts = version2.split(".")
        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            // With padding, trailing zero segments do not matter, so "1.2" against "1.2.0" returns
            // 0.
            val v1Part = if (i < v1Parts.size) v1Parts[i] else "0"
            val v2Part = if (i < v2Parts.size) v2Parts[i] else "0"
            val comparisonResult = compareVersionPart(v1Part, v2Part)
            if (comparisonResult != 0) {
                return comparisonResult
            }
        }
        return 0
    }

    private fun compareVersionPart(part1: String, part2: String): Int {
        // The lookarounds split without consuming characters, so "1-alpha" gives "1" and "-alpha".
        val v1Subparts = part1.split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)".toRegex())
        val v2Subparts = part2.split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)".toRegex())
        val maxLength = maxOf(v1Subparts.size, v2Subparts.size)
        for (i in 0 until maxLength) {
            val v1Subpart = if (i < v1Subparts.size) v1Subparts[i] else "0"
            val v2Subpart = if (i < v2Subparts.size) v2Subparts[i] else "0"
            if (isNumeric(v1Subpart) && isNumeric(v2Subpart)) {
                // A digit run beyond the Int range makes parseInt throw NumberFormatException.
                val v1Num = Integer.parseInt(v1Subpart)
                val v2Num = Integer.parseInt(v2Subpart)
                if (v1Num != v2Num) {
                    return v1Num.compareTo(v2Num)
                }
            } else {
                // Text pieces compare by character code, so "-alpha" sorts before "-beta", and "1"
                // sorts below "1a" because padding "0" is less than "a".
                val comparisonResult = v1Subpart.compareTo(v2Subpart)
                if (comparisonResult != 0) {
                    return comparisonResult
                }
            }
        }
        return 0
    }

    private fun isNumeric(str: String): Boolean {
        return str.matches("\\d+".toRegex())
    }
}
