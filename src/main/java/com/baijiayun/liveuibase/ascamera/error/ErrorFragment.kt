/*
 * Shows an error panel whose content and handling mode come from an ErrorViewModel scoped to the
 * host activity, so whatever fills that model beforehand decides what appears. The layout is
 * data-bound to both the model and this fragment. The button methods then re-enter the room, close
 * the activity or dismiss the panel, mostly through the activity's AsCameraListener.
 */
package com.baijiayun.liveuibase.ascamera.error

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding

/**
 *
 * 错误提示信息 的 dialog
 *
 */
class ErrorFragment : Fragment() {
    /**
     * Assigned only in onViewCreated when an activity is attached, so calling onPositive before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var errorModel: ErrorViewModel
    /**
     * Resolved on first use by casting the host activity, so a host that does not implement
     * AsCameraListener fails with ClassCastException at that point.
     */
    private val listener by lazy { activity as AsCameraListener }

    enum class ErrorType {
        ERROR_HANDLE_RECONNECT,
        ERROR_HANDLE_REENTER,
        ERROR_HANDLE_NOTHING,
        ERROR_HANDLE_CONFILICT,
        ERROR_HANDLE_FINISH
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Scoped to the activity, so this is the same instance any other holder of that
            // activity's ViewModelProvider sees; the factory only runs when none exists yet.
            errorModel = ViewModelProvider(it, BaseViewModelFactory { ErrorViewModel() }).get(ErrorViewModel::class.java)
            // bind yields null if the view is not a data-binding layout, and the safe calls below
            // then skip all wiring.
            val binding = DataBindingUtil.bind<UibaseFragmentErrorBinding>(view)
            binding?.apply {
                // Lets the binding observe lifecycle-aware data for as long as this fragment's
                // lifecycle is active.
                lifecycleOwner = this@ErrorFragment
            }
            binding?.apply {
                errorModel = this@ErrorFragment.errorModel
            }
            binding?.apply {
                errorFragment = this@ErrorFragment
            }
            // Returning true consumes every touch on the root, so taps never reach views lying
            // underneath the panel.
            view.setOnTouchListener { _: View?, _: MotionEvent? -> true }

            // 设置背景颜色
            requireView().findViewById<ConstraintLayout>(R.id.base_error_main_container).background = ThemeDataUtil.getCommonWindowBg(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.uibase_fragment_error, container, false)
    }

    /**
     * Null or empty text hides the view entirely with GONE; any other text shows it.
     */
    fun checkVisibility(content: String): Int {
        return if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
    }

    fun onPositive() {
        // RECONNECT, REENTER and CONFILICT all re-enter the room, and FINISH closes the activity.
        // ERROR_HANDLE_NOTHING falls to the else branch and only dismisses the panel.
        when (errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_RECONNECT,
            ErrorType.ERROR_HANDLE_REENTER,
            ErrorType.ERROR_HANDLE_CONFILICT -> {
                // The second argument is the inverse of the listener's current isReconnect flag.
                listener.reEnterRoom(false, !listener.isReconnect)
            }
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            else -> {
                listener.dismissErrorDlg()
            }
        }
    }

    fun onNegative() {
        // The negative button closes the host activity whatever handlerWay is, and does nothing
        // when the fragment is detached.
        activity?.finish()
    }

}
