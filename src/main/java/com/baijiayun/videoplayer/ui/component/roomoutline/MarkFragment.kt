/*
 * Shows a list of playback key frames and reports taps to a listener set by the host. The list
 * travels as JSON in the fragment arguments and is parsed back into the adapter once the view
 * exists. A tap passes the formatted time offset to the listener and then highlights the row,
 * while the host can also move the highlight through updateSelectedItem.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.google.gson.reflect.TypeToken

class MarkFragment : Fragment() {
    companion object {
        fun newInstance(keyframeModeList: List<LPKeyFrameModel>): MarkFragment {
            val args = Bundle()
            // Stored as JSON so the list stays in the arguments Bundle when the fragment is
            // recreated.
            args.putString("mark_data", PBJsonUtils.toString(keyframeModeList))
            val fragment = MarkFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: MarkAdapter? = null
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private lateinit var binding: BjyPbFragmentPptPointBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        // Needs the arguments set by newInstance, otherwise this throws; an empty or missing
        // string leaves the adapter null, so later updates do nothing.
        val markData = arguments!!.getString("mark_data")
        if (!TextUtils.isEmpty(markData)) {
            val keyframeModes: List<LPKeyFrameModel> =
                PBJsonUtils.parseString<List<LPKeyFrameModel>>(
                    markData,
                    object : TypeToken<List<LPKeyFrameModel?>?>() {}.type
                )
            adapter = MarkAdapter(view.context, keyframeModes)
            adapter?.setOnItemClickListener { v, position ->
                val formatDuration =
                    VideoPlayerUtils.formatDuration(keyframeModes[position].timeOffset)
                // The listener field is read at tap time, so setOnItemClickListener may be called
                // before or after the view is created.
                itemClickListener?.invoke(v, formatDuration)
                // The row is highlighted 400 ms after the tap rather than at once.
                view.postDelayed({ adapter?.updateSelectedItem(position) }, 400)
            }
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun updateSelectedItem(position: Int) {
        // Negative positions are ignored, and before the view is created the adapter is null, so
        // the call has no effect.
        if (position < 0) return
        adapter?.updateSelectedItem(position)
    }
}
