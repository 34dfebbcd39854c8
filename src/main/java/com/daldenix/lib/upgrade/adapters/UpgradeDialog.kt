/*
 * Builds a non-cancelable upgrade dialog that shows the entry's version and HTML description, then
 * lets the caller pick a mode with setupActions. Upgrade mode forwards the button tap to the
 * update listener, while up-to-date mode swaps in the installed version and a fixed message and
 * makes the button dismiss. During a download, updateProgress rewrites the button text, and
 * setupTipText adds a clickable phrase that calls the cancel listener. Listeners are optional and
 * stay unset until their setters run.
 */
package com.daldenix.lib.upgrade.adapters

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.daldenix.lib.upgrade.R
import com.daldenix.lib.upgrade.UpgradeHelper

@SuppressLint("SetTextI18n")
internal class UpgradeDialog(context: Context, entry: NetSchoolEntry) :
    Dialog(context, R.style.Upgrade_Common_Dialog) {

    private val descriptionView: TextView
    private val versionView: TextView
    private val closeButton: ImageButton
    private val logoView: ImageView
    private val titleView: TextView
    private val updateButton: Button
    private val tipView: TextView
    /**
     * -1 means nothing is shown yet, so the first real value always differs and is drawn;
     * finishing resets it so a later download redraws from the start.
     */
    private var progress = -1
    private var updateListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.net_school_dialog_upgrade)

        setCanceledOnTouchOutside(false)
        // With both calls, back presses and outside taps leave the dialog open; only the close
        // button or the up-to-date button dismiss it.
        setCancelable(false)
        descriptionView = findViewById(R.id.upgrade_description)
        titleView = findViewById(R.id.upgrade_title)
        tipView = findViewById(R.id.tip_textView)
        closeButton = findViewById(R.id.close_dialog)
        updateButton = findViewById(R.id.upgrade_btn)
        logoView = findViewById(R.id.img_logo)
        versionView = findViewById(R.id.ver_new)


        descriptionView.text = toSpanned(entry.content ?: "")
        versionView.text = "V${entry.version}"

        setLogoImage()

        // Closing only dismisses; it does not call the cancel listener.
        closeButton.setOnClickListener(this::onCloseClick)
    }


    private fun onCloseClick(v: View) {
        dismiss()
    }

    fun toSpanned(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }

    fun setupTipText() {
        val tipText = "完成设置小贴士相关设置，可避免安装失败"
        val tipStart = tipText.indexOf("设置小贴士")
        val stringBuffer = SpannableString(tipText)
        stringBuffer.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                cancelListener?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF2020")
            }
        }, tipStart, tipStart + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight hides
        // the press color.
        tipView.movementMethod = LinkMovementMethod.getInstance()
        tipView.highlightColor = Color.TRANSPARENT
        tipView.text = stringBuffer
        tipView.visibility = View.VISIBLE
    }

    private fun setLogoImage() {
        val logoResId = if (UpgradeHelper.packageName == "com.example.upgradeapp")
            R.mipmap.upgrade_ming_shi_tian_tuan
        else
            R.mipmap.upgrade_cheng_jiu_fei_fan
        logoView.setImageResource(logoResId)
    }

    fun setupActions(needUpgrade: Boolean = true, isHideClose: Boolean = false) {
        if (needUpgrade) {
            updateButton.text = "立即更新"
            titleView.text = "发现新版本"
            updateButton.setOnClickListener(this::onUpdateClick)
        } else {
            updateButton.text = "我知道了"
            titleView.text = "当前版本"
            versionView.text = "V${UpgradeHelper.versionName}"
            descriptionView.text = toSpanned("<ul><li>&nbsp;&nbsp;您当前为最新版本，无需更新</li></ul>")
            // Adds 25 dp, converted to pixels for the screen density, to the existing top padding.
            descriptionView.setPadding(
                descriptionView.paddingLeft,
                descriptionView.paddingTop + SizeUtils.dp2px(25f),
                descriptionView.paddingRight,
                descriptionView.paddingBottom
            )
            updateButton.setOnClickListener(this::onCancelClick)
        }

        closeButton.visibility = if (isHideClose) View.GONE else View.VISIBLE
    }

    private fun onUpdateClick(v: View) {
        updateListener?.invoke()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    fun setUpdateListener(listener: () -> Unit) {
        updateListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun updateProgress(progress: Int, finished: Boolean) {
        // Repeated values are skipped so the text and log are not redone for every chunk.
        if (progress != this.progress) {
            this.progress = progress
            // Clamped to 0–100 for display only: -5 shows 0% and 130 shows 100%, while the stored
            // value and log stay unclamped.
            updateButton.text = "更新中...${minOf(100, progress.coerceAtLeast(0))}%"
            UpgradeHelper.logDebug("progress = $progress%")
        }
        // Runs after the progress branch, so a finishing call always ends with the install label.
        if (finished) {
            updateButton.text = "立即安装"
            this.progress = -1
            UpgradeHelper.logDebug("progress = 100%, done = true")
        }
    }
}
