/*
 * Gives subclasses an AppCompatActivity base that sets their content layout and wraps common
 * support-fragment transactions and toasts. Unless a subclass turns isDefaultOrientation off,
 * onCreate locks orientation before setContentView: portrait on phones, landscape on pads. Most
 * helpers commit with commitAllowingStateLoss, so they do not throw after state is saved, but
 * those changes may be lost on restore. switchFragment uses plain commit instead.
 */
package com.baijiayun.liveuibase.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.bjyutils.toast.ToastCompat

abstract class BaseScreenActivity : AppCompatActivity() {

    /**
     * Read in onCreate and passed to setContentView.
     */
    abstract val layoutId: Int

    open fun showFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        // A null fragment throws NullPointerException here; show only changes the visibility of a
        // fragment that is already added.
        transaction.show(fragment!!)
        transaction.commitAllowingStateLoss()
    }

    open fun hideFragment(fragment: Fragment) {
        // Fragments the manager does not hold are skipped instead of receiving a hide operation.
        if (!fragment.isAdded) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * @param fragmentTag 指定要添加 Fragment 的标记
     */
    @JvmOverloads
    open fun addFragment(layoutId: Int, fragment: Fragment?, addToBackStack: Boolean = false, fragmentTag: String? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        // A null tag adds the fragment untagged. When addToBackStack is true, the same tag, which
        // may be null, also names the back stack entry, so pressing back undoes the add.
        if (fragmentTag == null) {
            transaction.add(layoutId, fragment!!)
        } else {
            transaction.add(layoutId, fragment!!, fragmentTag)
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag)
        }
        transaction.commitAllowingStateLoss()
    }

    open fun addFragment(layoutId: Int, fragment: Fragment?, fragmentTag: String?) {
        addFragment(layoutId, fragment, false, fragmentTag)
    }

    open fun replaceFragment(layoutId: Int, fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        // Replace removes whatever currently sits in container layoutId before adding; the change
        // is not put on the back stack.
        transaction.replace(layoutId, fragment!!)
        transaction.commitAllowingStateLoss()
    }

    open fun findFragment(layoutId: Int): Fragment? {
        val fragmentManager = supportFragmentManager
        // Returns the fragment currently attached to that container id, or null if there is none.
        return fragmentManager.findFragmentById(layoutId)
    }

    open fun removeFragment(fragment: Fragment?) {
        if (fragment == null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }

    open fun removeAllFragment() {
        var fragment: Fragment? = null
        // Each non-null fragment gets its own remove transaction; these commits are scheduled and
        // run later, not inside the loop.
        for (f in supportFragmentManager.fragments) {
            if (f == null) continue
            fragment = f
            supportFragmentManager.beginTransaction().remove(fragment!!).commitAllowingStateLoss()
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses returning false skip the lock and keep the system's orientation handling.
        if (isDefaultOrientation) {
            initScreenOrientation()
        }
        setContentView(layoutId)
    }

    private fun initScreenOrientation() {
        // DisplayUtils.isPad decides: false gives portrait, true gives landscape.
        requestedOrientation = if (!DisplayUtils.isPad(this)) {
            // 如果在手机上则采用竖屏设置
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            // 如果在pad上采用横屏设置
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * 默认情况下只支持横屏或者竖屏，子类可以设置成 时候转屏
     */
    open val isDefaultOrientation: Boolean
        get() = true

    open fun switchFragment(from: Fragment, to: Fragment, layoutId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // The first switch adds the target into layoutId while hiding from. Later switches only
        // toggle visibility, so the target keeps its state. Plain commit throws
        // IllegalStateException after state is saved.
        if (!to.isAdded) {
            // 先判断是否被add过
            transaction.hide(from).add(layoutId, to).commit()
        } else {
            transaction.hide(from).show(to).commit()
        }
    }

    open fun showToastMessage(message: String?) {
        // Null or empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(message)) return
        runOnUiThread {
            // Rechecked at run time because the activity may finish or be destroyed before the
            // posted block runs; runOnUiThread lets background threads call this.
            if (!isFinishing && !isDestroyed) {
                ToastCompat.showToastCenter(this@BaseScreenActivity, message, 0)
            }
        }
    }

    open fun showToastMessage(@StringRes strRes: Int) {
        // The resource string is resolved on the calling thread, then passed to the String
        // overload.
        showToastMessage(resources.getString(strRes))
    }
}
