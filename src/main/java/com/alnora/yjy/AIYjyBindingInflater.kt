/*
 * Builds the loading page's view binding by inflating it from a LayoutInflater, as a plain
 * inflater-to-binding function.
 */
package com.alnora.yjy

import android.view.LayoutInflater
import com.alnora.aimathui.databinding.YjyActivityAiBinding

/**
 * 加载页面的视图绑定。
 */
internal object AIYjyBindingInflater : (LayoutInflater) -> YjyActivityAiBinding {
    override fun invoke(p1: LayoutInflater): YjyActivityAiBinding {
        return YjyActivityAiBinding.inflate(p1)
    }

}
