/*
 * Dialog that previews a live card's name, description and image and offers one action button. The
 * card is passed through fragment arguments by newInstance and read back in onCreate, before
 * onViewCreated binds it to the views. For type "0" the button saves the image to the gallery
 * through an Rx subscription kept in a field, disposed when it emits or when the view is
 * destroyed. Any other type dismisses the dialog and signals the activity-scoped RouterViewModel
 * to open the card web preview.
 */
package com.baijiayun.liveshow.ui.card

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowCardPicturePreviewDialogBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.disposables.Disposable

class LiveShowCardPicturePreviewDialog : BaseDialogFragment2<BjyShowCardPicturePreviewDialogBinding>() {
    private lateinit var cardModel: LPLiveCardModel
    private lateinit var routerViewModel: RouterViewModel
    /**
     * Reassigned on each tap of the save button, so only the latest save is disposed in
     * onDestroyView.
     */
    private var disposableOfSavePicture: Disposable? = null

    companion object {
        /**
         * Use this rather than the constructor, because onCreate casts the "cardModel" argument
         * and would throw if it were absent.
         */
        fun newInstance(cardModel:LPLiveCardModel):LiveShowCardPicturePreviewDialog {
            val dialog = LiveShowCardPicturePreviewDialog()
            dialog.arguments = Bundle().apply {
                putSerializable("cardModel", cardModel)
            }
            return dialog
        }
    }
    override fun generateWindowParams(): WindowManager.LayoutParams? {
        // Fixed 300x372 dp centered window with half dimming; stays null if the base class returns
        // null.
        return super.generateWindowParams()?.apply {
            dimAmount = 0.5f
            width = getDp(300)
            height = getDp(372)
            gravity = Gravity.CENTER
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity!!
        val factory: (() -> RouterViewModel)? = {
            RouterViewModel()
        }
        routerViewModel = if (factory == null) {
            // Scoped to the host activity, so other components of that activity share this
            // RouterViewModel instance.
            ViewModelProvider(activity).get(RouterViewModel::class.java)
        } else {
            ViewModelProvider(activity, BaseViewModelFactory(factory)).get(RouterViewModel::class.java)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BjyShowCardPicturePreviewDialogBinding {
        return BjyShowCardPicturePreviewDialogBinding.bind(inflater.inflate(R.layout.bjy_show_card_picture_preview_dialog, container))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardModel = (arguments?.getSerializable("cardModel")) as LPLiveCardModel
        // Only the close icon or the action button dismisses the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            cardNameTv.text = cardModel.name
            cardDescribeTv.text = cardModel.desc
            Glide.with(cardPreviewIv)
                    .load(cardModel.img)
                    .into(cardPreviewIv)
            cardCloseIv.setOnClickListener { dismiss() }
            if(cardModel.type.equals("0")){
                cardActionTv.text = getString(R.string.bjy_show_card_save_picture)
                cardActionTv.setOnClickListener {
                    // Only the next-item callback is given, and the subscription disposes itself
                    // on its first emission.
                    disposableOfSavePicture = LiveBaseUtils.savePictureToGallery(activity, cardModel.img).subscribe {
                        RxUtils.dispose(disposableOfSavePicture)
                    }
                }
            }else{
                cardActionTv.text = getString(R.string.bjy_show_card_open_url)
                cardActionTv.setOnClickListener {
                    // Dismisses first, so this dialog is closed when the web preview dialog opens.
                    dismiss()
                    routerViewModel.showCardWebViewPreviewDialog.r(true)
                }
            }
        }
    }


    override fun onDestroyView() {
        // Cancels a save that is still running when the view is torn down.
        RxUtils.dispose(disposableOfSavePicture)
        super.onDestroyView()
    }
}
