/*
 * A Hilt entry point installed in the fragment component; its single method writes the injected
 * members into a LiveMoreDialog, and Hilt_LiveMoreDialog calls it through the cast generated
 * component.
 */
package com.alnora.v5baseui.more;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveMoreDialog.class
)
@InstallIn(
    FragmentComponent.class
)
@GeneratedEntryPoint
public interface LiveMoreDialog_GeneratedInjector {
    void injectLiveMoreDialog(LiveMoreDialog liveMoreDialog);
}
