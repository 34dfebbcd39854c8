/*
 * Entry point installed in the fragment component; Hilt_PlaybackVideoListDialog.inject casts the
 * component to this interface and calls its one method to fill the dialog's fields.
 */
package com.alnora.v5playbackui.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PlaybackVideoListDialog.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PlaybackVideoListDialog_GeneratedInjector {
    void injectPlaybackVideoListDialog(PlaybackVideoListDialog playbackVideoListDialog);
}
