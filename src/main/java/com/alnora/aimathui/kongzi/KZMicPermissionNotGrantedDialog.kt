/*
 * Prompts when microphone permission is missing: confirm passes this dialog to confirmAction, then
 * opens the system app-details settings screen; cancel only calls quitAction.
 */
package com.alnora.aimathui.kongzi

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.alnora.aimathui.databinding.KzAiDialogMicNotGrantedBinding
import com.alnora.v5baseui.BaseFragment

/**
 * 麦克风权限未授予弹框，确认后跳转到应用详情设置页
 */
class KZMicPermissionNotGrantedDialog(val confirmAction: (KZMicPermissionNotGrantedDialog) -> Unit, val quitAction: () -> Unit) :
    BaseFragment<KzAiDialogMicNotGrantedBinding>(KzAiDialogMicNotGrantedBinding::inflate) {
    override fun initView() {
        with(viewBinding) {
            positiveBtn.setOnClickListener {
                confirmAction(this@KZMicPermissionNotGrantedDialog)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package-scheme URI with the host activity's package name opens this app's
                    // own settings page; requireActivity throws if the fragment is detached.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                startActivity(intent)
            }

            negativeBtn.setOnClickListener {
                quitAction()
            }
        }
    }

}
