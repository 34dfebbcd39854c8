/*
 * Hilt entry point installed in FragmentComponent. Hilt_LiveDocPreviewListFragment casts its
 * fragment component to this type and calls injectLiveDocPreviewListFragment to fill the
 * fragment's injected members once on attach.
 */
package com.alnora.v5liveui.triple.docs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveDocPreviewListFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LiveDocPreviewListFragment_GeneratedInjector {
    void injectLiveDocPreviewListFragment(LiveDocPreviewListFragment fragment);
}
