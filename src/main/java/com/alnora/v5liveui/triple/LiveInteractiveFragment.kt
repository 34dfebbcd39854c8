/*
 * Builds a tabbed panel whose tabs differ by role: teachers and assistants get a raise-hands tab
 * ahead of the active list, chat and user list. initView picks the tab string resources, maps each
 * to a fragment and gives the fragments to a ViewPager2 adapter. TabLayoutMediator then titles
 * each tab from the same list by position.
 */
package com.alnora.v5liveui.triple

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.alnora.v5baseui.chat.LiveChatFragment
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5liveui.triple.active.LiveTeacherActiveControlFragment
import com.alnora.v5liveui.triple.databinding.FragmentInteractiveBinding
import com.alnora.v5liveui.triple.userlist.LiveUserListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveInteractiveFragment :
    Hilt_LiveInteractiveFragment<FragmentInteractiveBinding>(FragmentInteractiveBinding::inflate) {

    override fun initView() {


        // This order sets both the page order and the tab titles: four tabs for teachers and
        // assistants, three for everyone else.
        val tabsList =
            (if (liveRoom.currentUser.isTeacherOrAssistant) listOf(
                R.string.raise_hands,
                R.string.active_list,
                R.string.chat,
                R.string.user_list
            ) else listOf(
                R.string.active_list,
                R.string.chat,
                R.string.user_list
            ))

        val fragments = tabsList.map {
            when (it) {
                R.string.user_list -> LiveUserListFragment()
                R.string.chat -> LiveChatFragment(liveRoom)
                R.string.teacher -> LiveChatFragment(liveRoom)
                R.string.active_list -> LiveActiveVideoFragment()
                R.string.raise_hands -> LiveTeacherActiveControlFragment()
                else -> {
                    // Any id added to tabsList without a matching branch throws here when the view
                    // is built.
                    throw IllegalArgumentException("Unknown tab string resource")
                }
            }
        }
        viewBinding.viewpager.adapter = FragmentAdapter(this, fragments)
        // The limit equals the tab count (4 or 3), so every page stays created while switching
        // tabs.
        viewBinding.viewpager.offscreenPageLimit = tabsList.size

        viewBinding.tabsTl.roundCorners(10)
        // pos indexes tabsList, which lines up with the adapter because fragments was mapped from
        // it in order.
        TabLayoutMediator(viewBinding.tabsTl, viewBinding.viewpager) { tab, pos ->
            tab.setText(tabsList[pos])

        }.attach()

    }

    /**
     * The adapter returns the prebuilt fragment instances by position rather than creating new
     * ones.
     */
    class FragmentAdapter(
        fragment: Fragment,
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

    }
}
