/*
 * Exposes the view binding's inflate call as a function value of type (LayoutInflater) ->
 * ActivityAimathBinding.
 */
package com.alnora.aimathui

import android.view.LayoutInflater

import com.alnora.aimathui.databinding.ActivityAimathBinding

internal object ActivityAimathInflater : (LayoutInflater) -> ActivityAimathBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAimathBinding {
        return ActivityAimathBinding.inflate(inflater)
    }
}
