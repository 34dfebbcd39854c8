package com.daldenix.trtclive

import com.daldenix.v5live.V5AudioEffectPlayer
import com.daldenix.v5live.listener.V5AudioEffectPlayerEventHandler
import com.daldenix.v5live.model.V5AudioEffectConfig

class TRTCAudioEffectPlayer : V5AudioEffectPlayer  {

    override fun preload(effectID: Int, filePath: String): Int {
        TODO("Not yet implemented")
    }

    override fun unload(effectID: Int): Int {
        TODO("Not yet implemented")
    }

    override fun start(effectID: Int, filePath: String, config: V5AudioEffectConfig): Int {
        TODO("Not yet implemented")
    }

    override fun stop(effectID: Int): Int {
        TODO("Not yet implemented")
    }

    override fun pause(effectID: Int): Int {
        TODO("Not yet implemented")
    }

    override fun resume(effectID: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getDuration(effectID: Int): Int {
        TODO("Not yet implemented")
    }

    override fun setVolume(effectID: Int, volume: Int): Int {
        TODO("Not yet implemented")
    }

    override fun setEventHandler(handler: V5AudioEffectPlayerEventHandler): Int {
        TODO("Not yet implemented")
    }

}
