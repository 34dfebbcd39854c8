/*
 * Builds the student triple-screen activity's view binding from a LayoutInflater, so it can be
 * passed wherever a function of that shape is expected.
 */
package com.alnora.v5liveui.triple

import android.view.LayoutInflater

import com.alnora.v5liveui.triple.databinding.ActivityLiveStudentTripleBinding

private object ViewBindingInflater : (LayoutInflater) -> ActivityLiveStudentTripleBinding {
    override fun invoke(inflater: LayoutInflater): ActivityLiveStudentTripleBinding {
        return ActivityLiveStudentTripleBinding.inflate(inflater)
    }
}
