/*
 * Pairs a parent id with a parent name as a mutable data class.
 */
package com.dranevia.download.bean

data class CourseItem(
    var parentId: String,
    var parentName: String
)
