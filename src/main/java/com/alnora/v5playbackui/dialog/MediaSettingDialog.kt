/*
 * Builds right-side setting pickers for playback. The abstract dialog inflates a titled list and
 * fills it from items() when its view is created. On a tap, it passes the chosen model to the
 * constructor callback and dismisses itself. The three subclasses build their rows for play rate,
 * line and definition from the fragment arguments, so callers must set those arguments before the
 * dialog is shown.
 */
package com.alnora.v5playbackui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5baseui.widget.BaseRightDialogFragment
import com.alnora.v5livecore.playback.VideoDefinition
import com.alnora.v5playbackui.R
import com.alnora.v5playbackui.databinding.DialogMediaSettingBinding
import com.alnora.v5playbackui.utils.getDefinitionLabel

/** A right panel listing [items] under [titleRes]; picking another row reports it and closes the panel. */
abstract class MediaSettingDialog<T>(private val onItemSelect: (SettingModel<T>) -> Unit) : BaseRightDialogFragment() {
    abstract val titleRes: Int
    abstract fun items(): List<SettingModel<T>>

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMediaSettingBinding.inflate(inflater, container, false)
        binding.titleTv.setText(titleRes)
        binding.settingRv.layoutManager = LinearLayoutManager(inflater.context)
        binding.settingRv.adapter = SettingListAdapter<T> {
            onItemSelect(it)
            // Allowing state loss avoids the exception a plain dismiss throws once the activity's
            // state has been saved.
            dismissAllowingStateLoss()
        }.apply { setData(items()) }
        return binding.root
    }
}

/** Play rates 0.5x to 2x; the current one comes under "selected_speed". */
class PlayBackMediaPlayRateDialog(onItemSelect: (SettingModel<Float>) -> Unit) : MediaSettingDialog<Float>(onItemSelect) {
    override val titleRes get() = R.string.media_player_speed_dialog_title
    override fun items(): List<SettingModel<Float>> {
        val selected = arguments?.getFloat(PlaybackMediaPlayRateDialogKt.selectedPlayRate, 1f) ?: 1f
        // Labels use the Float's text, so 1f reads "1.0X" and 2f reads "2.0X". A row is marked
        // only on an exact match, and a missing argument marks 1.0X.
        return listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f).map { SettingModel("${it}X", it, it == selected) }
    }
}

/** Lines ("datasource_count" of them, line 1 when not given); the current index comes under "selected_datasource". */
class PlaybackSelectDatasourceDialog(onItemSelect: (SettingModel<Int>) -> Unit) : MediaSettingDialog<Int>(onItemSelect) {
    override val titleRes get() = R.string.media_player_line_dialog_title
    override fun items(): List<SettingModel<Int>> {
        val selected = arguments?.getInt("selected_datasource") ?: 0
        return List(arguments?.getInt("datasource_count", 1) ?: 1) {
            SettingModel(getString(R.string.play_video_line, it + 1), it, it == selected)
        }
    }
}

/** The definitions under "definitions" (values of VideoDefinition); the current one under "selected_definition". */
class PlaybackDefinitionDialog(onItemSelect: (SettingModel<VideoDefinition>) -> Unit) : MediaSettingDialog<VideoDefinition>(onItemSelect) {
    override val titleRes get() = R.string.media_player_clarity_dialog_title
    override fun items(): List<SettingModel<VideoDefinition>> {
        // Read without a default, the key gives 0 when absent, and with no arguments at all no row
        // is marked.
        val selected = arguments?.getInt(PlaybackDefinitionDialogKt.selectedVideoDefinition)
        return (arguments?.getIntArray("definitions") ?: IntArray(0)).map {
            val definition = VideoDefinition.fromValue(it)
            SettingModel(requireContext().getDefinitionLabel(definition), definition, it == selected)
        }
    }
}
