/*
 * Hosts the slide view with page and step buttons and a drawing toolbar, and shows the controls
 * only when the current user is a teacher or assistant. pptLayout observes the view lifecycle.
 * Each button acts on pptLayout.getPPTView() and does nothing while that returns null.
 */
package com.alnora.v5liveui.triple

import android.view.View
import com.alnora.v5live.v5utils.dp
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5liveui.triple.databinding.FragmentPptBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PPTFragment : Hilt_PPTFragment<FragmentPptBinding>(FragmentPptBinding::inflate) {

    @Inject
    lateinit var liveRoom: LiveRoom

    override fun initView() {
        viewBinding.apply {
            pptLayout.init(true, 8.dp)
            // pptLayout follows the view lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(pptLayout)
            // The action buttons and draw tools use the same role check, so both are shown or
            // hidden together.
            pptActionLayout.visibility =
                if (liveRoom.currentUser.isTeacherOrAssistant) View.VISIBLE else View.GONE
            drawToolsBar.visibility =
                if (liveRoom.currentUser.isTeacherOrAssistant) View.VISIBLE else View.GONE
            // Runs whatever the role is, even while the toolbar is hidden.
            drawToolsBar.collectFlow(liveRoom)
            prePageBtn.setOnClickListener {
                pptLayout.getPPTView()?.prePage()
            }
            nextPageBtn.setOnClickListener {
                pptLayout.getPPTView()?.nextPage()
            }
            preStepBtn.setOnClickListener {
                pptLayout.getPPTView()?.preStep()
            }
            nextStepBtn.setOnClickListener {
                pptLayout.getPPTView()?.nextStep()
            }
        }
    }
}
