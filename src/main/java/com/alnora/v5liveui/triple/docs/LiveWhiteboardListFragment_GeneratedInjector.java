/*
 * Hilt entry point installed in FragmentComponent. Hilt_LiveWhiteboardListFragment casts its
 * fragment component to this type and calls injectLiveWhiteboardListFragment to fill the
 * fragment's injected members once on attach.
 */
package com.alnora.v5liveui.triple.docs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveWhiteboardListFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LiveWhiteboardListFragment_GeneratedInjector {
    void injectLiveWhiteboardListFragment(LiveWhiteboardListFragment fragment);
}
