/*
 * Shows the screen a user waits on before a live class starts: a rounded background image plus
 * either an early-arrival dialog whose only button closes the activity, or a minute/second
 * countdown to the planned start time. setWaitInfo stores the inputs and initView reads them once,
 * so setWaitInfo has to run before the view is created. The one countdown timer is replaced on
 * each start and cancelled when the view is destroyed.
 */
package com.alnora.v5liveui.triple

import android.os.CountDownTimer
import android.view.View
import coil3.load
import com.alnora.v5baseui.R as BaseUiR
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.v5live.baseui.BaseLiveFragment
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.setRoundRectOutline
import com.alnora.v5livecore.utils.DefaultImageLoadListener
import com.alnora.v5liveui.triple.databinding.FragmentWaitClassBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveWaitClassFragment : Hilt_LiveWaitClassFragment<FragmentWaitClassBinding>(
    FragmentWaitClassBinding::inflate
) {

    /**
     * Written only by setWaitInfo. Changing it after initView has run does not update the screen.
     */
    private var cameEarly = false
    private var planStartClassTime = 0L

    private var countDownTimer: CountDownTimer? = null

    private var imageUrl: String? = ""

    override fun initView() {
        viewBinding.waitBg.setRoundRectOutline(8.dp)
        viewBinding.waitBg.load(imageUrl) {
            listener(DefaultImageLoadListener())
        }
        if (cameEarly) {
            viewBinding.classTimerCl.visibility = View.GONE
            CommonDialog.Builder().title(getString(R.string.kind_tips))
                .message(getString(R.string.early_enter_room), 16.dp)
                .isCancel(false)
                .positiveButton(getString(BaseUiR.string.quit_room)) { dialog ->
                    dialog.dismiss()
                    requireActivity().finish()
                }
                .build()
                .show(childFragmentManager, "announcement_dialog")
        } else {
            viewBinding.classTimerCl.visibility = View.VISIBLE
            // planStartClassTime defaults to 0, so if no start time was passed the remaining time
            // is negative.
            startTimer(planStartClassTime - System.currentTimeMillis())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing to viewBinding once the view is gone.
        countDownTimer?.cancel()
    }

    private fun startTimer(timeout: Long) {
        // Cancels any earlier timer so only one countdown updates the labels.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeout, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // Minutes are not capped at 59. For example, 125000 ms gives m=2 and s=5, shown as
                // "02" and "05", while 3723000 ms shows "62" and "03".
                val m = millisUntilFinished / 1000L / 60
                val s = millisUntilFinished / 1000L % 60
                val mS = m.toString().padStart(2, '0')
                val sS = s.toString().padStart(2, '0')
                viewBinding.mTv.text = mS
                viewBinding.sTv.text = sS
            }

            override fun onFinish() {
                // When the countdown ends, the timer is swapped for the tips title and content
                // text.
                viewBinding.timerCl.visibility = View.GONE
                viewBinding.titleTv.text = getString(R.string.kind_tips)
                viewBinding.contentTv.visibility = View.VISIBLE
            }
        }
        countDownTimer!!.start()
    }

    fun setWaitInfo(cameEarly: Boolean, waitBg: String?, planStartClassTime: Long = 0) {
        this.cameEarly = cameEarly
        imageUrl = waitBg
        this.planStartClassTime = planStartClassTime
    }

}
