package com.alnora.v5baseui.preregistration

/** One option row: its index, text and description, and its icon when picked or not. */
data class PreRegistrationChoiceItemData(val index: Int, val text: String, val describe: String, val selectedIcon: Int, val normalIcon: Int)
