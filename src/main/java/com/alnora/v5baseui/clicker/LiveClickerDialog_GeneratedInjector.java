/*
 * Hilt entry point installed in the fragment component; its one method injects a
 * LiveClickerDialog, reached by casting the component in Hilt_LiveClickerDialog.injectOnce.
 */
package com.alnora.v5baseui.clicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LiveClickerDialog.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LiveClickerDialog_GeneratedInjector {
    void injectLiveClickerDialog(LiveClickerDialog dialog);
}
