/*
 * Singleton function object that inflates ActivityAimathBinding from a given LayoutInflater,
 * usable wherever a (LayoutInflater) -> binding function is expected.
 */
package com.alnora.aimathui

import android.view.LayoutInflater
import com.alnora.aimathui.databinding.ActivityAimathBinding

private object AIMathActivity1 : Function1<LayoutInflater, ActivityAimathBinding> {
    override fun invoke(p1: LayoutInflater): ActivityAimathBinding {
        return ActivityAimathBinding.inflate(p1)
    }
}
