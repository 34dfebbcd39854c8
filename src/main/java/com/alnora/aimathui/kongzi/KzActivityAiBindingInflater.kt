/*
 * A singleton function that inflates the activity's view binding from a given LayoutInflater, for
 * any place that expects a binding factory.
 */
package com.alnora.aimathui.kongzi

import android.view.LayoutInflater

import com.alnora.aimathui.databinding.KzActivityAiBinding

internal object KzActivityAiBindingInflater : (LayoutInflater) -> KzActivityAiBinding {
    override fun invoke(p1: LayoutInflater): KzActivityAiBinding = KzActivityAiBinding.inflate(p1)
}
