/*
 * Binds two buttons: confirm runs the caller's callback, then opens this app's system details
 * settings; quit only runs the quit callback.
 */
package com.alnora.aimathui.widget

import android.content.Intent
import android.net.Uri
import com.alnora.aimathui.databinding.AiMathDialogMicNotGrantedBinding
import com.alnora.v5baseui.BaseFragment

class MicPermissionNotGrantedDialog(
    val confirmAction: ((MicPermissionNotGrantedDialog) -> Unit),
    val quitAction: (() -> Unit),
) : BaseFragment<AiMathDialogMicNotGrantedBinding>(AiMathDialogMicNotGrantedBinding::inflate) {

    override fun initView() {
        viewBinding.confirmBtn.setOnClickListener {
            // Receives this dialog instance, and runs before the settings screen is launched.
            confirmAction(this@MicPermissionNotGrantedDialog)
            startActivity(
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    // The package URI selects this app's own settings entry.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
            )
        }
        viewBinding.quitBtn.setOnClickListener {
            quitAction()
        }
    }

}
