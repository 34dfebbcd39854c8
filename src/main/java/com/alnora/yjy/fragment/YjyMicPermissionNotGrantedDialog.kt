/*
 * Shows a dialog when microphone permission is missing; each button calls a callback supplied by
 * the caller, and the positive one also opens this app's system settings page.
 */
package com.alnora.yjy.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.alnora.aimathui.databinding.YjyAiDialogMicNotGrantedBinding
import com.alnora.v5baseui.BaseFragment

class YjyMicPermissionNotGrantedDialog
    (val confirmAction:(YjyMicPermissionNotGrantedDialog) -> Unit, val quitAction: () -> Unit) :
        BaseFragment<YjyAiDialogMicNotGrantedBinding>(YjyAiDialogMicNotGrantedBinding::inflate) {

    override fun initView() {
        viewBinding.apply {
            positiveBtn.setOnClickListener { onConfirmClicked(it) }
            negativeBtn.setOnClickListener { onQuitClicked(it) }
        }
    }

    // Opens the app's system settings page so the microphone permission can be granted.
    private fun onConfirmClicked(view: View){
        // The callback runs first and receives this dialog instance, before the settings activity
        // starts.
        confirmAction.invoke(this)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // requireActivity throws if the fragment is not attached.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun onQuitClicked(view: View){
        // Unlike confirmAction, this callback receives no reference to the dialog.
        quitAction.invoke()
    }

}
