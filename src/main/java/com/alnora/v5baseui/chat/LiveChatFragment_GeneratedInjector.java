/*
 * Hilt entry point installed in the fragment component; its one method injects a LiveChatFragment
 * and is reached by casting the component in Hilt_LiveChatFragment.injectOnce.
 */
package com.alnora.v5baseui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LiveChatFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LiveChatFragment_GeneratedInjector {
    void injectLiveChatFragment(LiveChatFragment fragment);
}
