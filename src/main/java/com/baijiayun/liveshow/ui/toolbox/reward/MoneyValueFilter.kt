package com.baijiayun.liveshow.ui.toolbox.reward

import android.text.Spanned
import android.text.method.DigitsKeyListener

class MoneyValueFilter : DigitsKeyListener(false, true) {
    private fun isIllegalInput(c: Char): Boolean {
        return c > '9' || (c < '0' && c != '.')
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val destStr = dest.toString()
        val inputStr = source.toString()
        //input delete etc
        if (inputStr.isEmpty()) {
            //position of '.' in origin string
            val dotIndex = destStr.indexOf(".")
            //deleting the only digit before '.' leaves a 0
            if (dotIndex != -1 && dotIndex == 1 && dend == 1) {
                return "0"
            }

            if (dotIndex != -1 && dend == dotIndex + 1) {
                val destSplit = destStr.split('.')
                //keep '.' when removing it would make the integer part too long
                if ((destSplit[0].length == 2 && destSplit[1].length == 2
                            ) || (destSplit[0].length == 3 && destSplit[1].isNotEmpty())) {
                    return "."
                }
            }
            return ""
        }
        //long string copy etc
        if (inputStr.length > 1) {
            return ""
        }
        //illegal string input
        if (isIllegalInput(inputStr[0])) {
            return ""
        }
        //has input '.' char
        if (destStr.indexOf('.') != -1 && inputStr == ".") {
            return ""
        }
        //'.' at the beginning becomes "0."
        if (inputStr == "." && dstart == 0) {
            return "0."
        }
        //edit input , not allow first input 0
        if (destStr.isNotEmpty() && destStr[0] == '0') {
            if (destStr.length == 1 && inputStr != ".") {
                return ""
            }
            if (destStr.length > 1 && dstart == 1) {
                return ""
            }
        }
        //no leading 0 in front of existing digits
        if (destStr.isNotEmpty() && dstart == 0 && destStr[0] != '.' && inputStr == "0") {
            return ""
        }
        //integer part at most 3 digits without '.'
        if (destStr.indexOf('.') == -1) {
            if (destStr.length == 3 && inputStr != ".") {
                return ""
            }
        } else {
            //decimal separation
            val destSplit = destStr.split('.')
            if (dstart <= destStr.indexOf('.')) {
                //left not allow 3 number over
                if (destSplit[0].length == 3) {
                    return ""
                }
            } else {
                //right not allow 2 number over
                if (destSplit[1].length == 2) {
                    return ""
                }
            }
        }
        //all above excepted , input ok
        return source
    }
}
