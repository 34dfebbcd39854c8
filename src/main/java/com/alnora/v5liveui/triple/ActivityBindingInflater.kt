/*
 * Supplies the activity's view-binding inflater as a function object; invoking it inflates
 * ActivityLiveStudentTripleBinding from the given LayoutInflater.
 */
package com.alnora.v5liveui.triple

import android.view.LayoutInflater

import com.alnora.v5liveui.triple.databinding.ActivityLiveStudentTripleBinding

internal object ActivityBindingInflater: (LayoutInflater) -> ActivityLiveStudentTripleBinding{
    override fun invoke(p1: LayoutInflater): ActivityLiveStudentTripleBinding = ActivityLiveStudentTripleBinding.inflate(p1)
}
