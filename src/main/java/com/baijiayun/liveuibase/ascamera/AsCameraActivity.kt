/*
 * Runs the device as an extra camera in a live room: it reads the room url, builds the video and
 * menu layout, and starts the device check through LoadingWindow and EnterRoomCheckCallback. Once
 * enterRoomSuccess runs, the room's recorder is cached and subscribe wires room events into the
 * disposes container. Those events attach or detach local video, show errors, or close the
 * activity. release disposes those subscriptions and the auto-hide timer, so it must run before
 * re-entering, and enterRoom creates a fresh container afterwards. isBackstage and
 * attachVideoOnResume carry the wanted camera state across onStop and onResume.
 */
package com.baijiayun.liveuibase.ascamera

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.baijia.bjydialog.MaterialDialog
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.ILoginConflictModel
import com.baijiayun.livecore.models.imodels.IMediaControlModel
import com.baijiayun.livecore.wrapper.LPRecorder
import com.baijiayun.livecore.wrapper.impl.LPCameraView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel
import com.baijiayun.liveuibase.base.BaseScreenActivity
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.loading.LoadingWindow
import com.baijiayun.liveuibase.utils.getDefinitionString
import com.baijiayun.liveuibase.utils.getResolutionList

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit.SECONDS

import kotlin.random.Random

class AsCameraActivity : BaseScreenActivity(), AsCameraListener {
  /**
   * Request code that onRequestPermissionsResult matches to tell the camera request apart from
   * others.
   */
  private val REQUEST_CODE_PERMISSION_CAMERA = 1

  private var showTechSupport: Boolean = false

  /**
   * Holds every room subscription made in subscribe. enterRoom creates it and release disposes it;
   * while it is null, subscribe adds nothing.
   */
  internal var disposes: CompositeDisposable? = null
  /**
   * Kept outside disposes: a one-second tick that drives the auto-hide of the menu.
   */
  private var disposeOfAutoHide: Disposable? = null
  /**
   * Seconds since the last touch on the video container. The touch listener resets it and the tick
   * raises it, so with AUTO_HIDE_TIME of 30 the menu hides after 30 quiet ticks.
   */
  private var noTouchTime = 0
  private val AUTO_HIDE_TIME = 30L
  private var showMenu = true

  internal val loadingWindow by lazy { LoadingWindow(this) }
  internal val roomStatusListener = RoomStatusListener(this)
  private val errorFragment by lazy { ErrorFragment() }

  internal var url: String? = null
  internal var mobileNetworkDialogShown = false
  private var recorder: LPRecorder? = null
  internal var liveRoom: LiveRoom? = null

  /**
   * True from enterRoomSuccess until release. onResume and onStop report media state only while it
   * is set.
   */
  private var enterRoomSuccess = false

  /**
   * With isReEnter, it quits the room and enters from scratch with no room, clearing isReconnect.
   * Otherwise it keeps liveRoom without quitting and hands it to enterRoom as a reconnect. The
   * checkTeacherUnique flag is set first so the new entry uses it.
   */
  private fun doReEnterRoom(checkTeacherUnique: Boolean, isReEnter: Boolean = false) {
    LiveSDK.checkTeacherUnique = checkTeacherUnique
    if (isReEnter) {
      isReconnect = false
      release(true)
      enterRoom()
    } else {
      isReconnect = true
      release()
      enterRoom(liveRoom)
    }
  }

  private var menuDialog: Dialog? = null

  override fun isDefaultOrientation(): Boolean {
    return false
  }

  override fun getLayoutId(): Int {
    return R.layout.uibase_activity_ascamera
  }

  /**
   * The window feature and flags are set before super.onCreate, which is where the base activity
   * sets the content from getLayoutId. requestWindowFeature must come before the content view is
   * set. The theme is also set before super.onCreate so that it applies.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    initFullScreen()
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // 不恢复已保存的 Fragment
    savedInstanceState?.let {
      savedInstanceState.remove("android:support:fragments")
    }
    this.setTheme(R.style.BJYBaseLiveTheme)
    super.onCreate(savedInstanceState)
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    // The url must be read before enterRoom at the end of this method.
    initRoomData(savedInstanceState, intent)
    changeLayoutParams()
    hideSysUIComponent()
    initEvent()
    CallbackManager.getInstance().addDefaultLoginConflictCallback(this)
    enterRoom()
  }

  private fun hideSysUIComponent() {
    supportActionBar?.hide()
  }

  private fun initEvent() {
    // A touch shows the menu again and restarts the idle count. The listener returns
    // performClick's result as its consumed flag.
    findViewById<ConstraintLayout>(R.id.videoContainer).setOnTouchListener { v, event ->
      showMenu(true)
      noTouchTime = 0
      v.performClick()
    }
  }

  private fun initRoomData(savedInstanceState: Bundle?, intent: Intent) {
    // After recreation the saved url wins over the intent extra.
    url = if (savedInstanceState == null) intent.getStringExtra("url") else savedInstanceState.getString("url")
  }

  private fun changeLayoutParams() {
    val videoContainerParams = (findViewById<ConstraintLayout>(R.id.videoContainer).layoutParams as ConstraintLayout.LayoutParams)
    val menuContainerParams = findViewById<FrameLayout>(R.id.menuContainer).layoutParams
    // 宽高比
    if (DisplayUtils.isAspectRatioLarge(this)) {
      videoContainerParams.dimensionRatio = "W,16:9"
    } else {
      videoContainerParams.dimensionRatio = "H,16:9"
    }
    val menuContainer: View
    // On a pad the menu is a full-width horizontal bar of fixed height. On a phone it is a
    // fixed-width vertical bar of full height, each with its own layout.
    if (DisplayUtils.isPad(this)) {
      menuContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
      menuContainerParams.height = resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_icon_container_size)
      menuContainer = View.inflate(this, R.layout.uibase_layout_ascamera_menu_h, null)
    } else {
      menuContainerParams.width = resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_icon_container_size)
      menuContainerParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      menuContainer = View.inflate(this, R.layout.uibase_layout_ascamera_menu_v, null)
    }
    // The same params object that was just resized for the frame is also passed to the inflated
    // menu.
    findViewById<FrameLayout>(R.id.menuContainer).addView(menuContainer, menuContainerParams)
    menuContainer.findViewById<View>(R.id.ivSwitchCamera).setOnClickListener { recorder?.switchCamera() }
    menuContainer.findViewById<View>(R.id.ivClose).setOnClickListener { finish() }
    menuContainer.findViewById<View>(R.id.tvMenu).setOnClickListener { showDefinitionMenu() }
  }

  private fun initFullScreen() {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
  }

  private fun showDefinitionMenu() {
    liveRoom?.let { liveRoom ->
      val resolutionList = getResolutionList(liveRoom)
      // With zero or one resolution there is nothing to pick, so no dialog opens.
      if (resolutionList.isEmpty() || resolutionList.size == 1) {
        return
      }
      MaterialDialog.Builder(this)
          .itemsColorRes(R.color.base_theme_live_product)
          .items(resolutionList)
          .itemsCallback { dialog, _, position, _ ->
            val errorMsg = liveRoom.recorder.setCaptureVideoDefinition(liveRoom.getResolutionList()[position])
            if (errorMsg == null) {
              this@AsCameraActivity.setDefinitionText(recorder?.videoDefinition)
            }
            dialog.dismiss()
          }
          .build()
          .apply {
            // Kept so that onDestroy can dismiss a dialog that is still open.
            menuDialog = this
            this.show()
          }
    }
  }

  private fun setDefinitionText(type: LPConstants.LPResolutionType?) {
    if (type != null) {
      findViewById<TextView>(R.id.tvMenu).text = getDefinitionString(type)
    }
  }

  private fun enterRoom(room: LiveRoom? = null) {
    // A new container is needed because release disposed the old one, and a disposed
    // CompositeDisposable disposes anything added to it later.
    disposes = CompositeDisposable()
    showLoading()
    loadingWindow.checkDevice(EnterRoomCheckCallback(room, this))
  }

  private fun showLoading() {
    // The container is cleared first so the loading view is never added twice.
    findViewById<FrameLayout>(R.id.loadingContainer).removeAllViews()
    findViewById<FrameLayout>(R.id.loadingContainer).addView(loadingWindow.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  internal fun enterRoomSuccess() {
    liveRoom?.let { liveRoom ->
      if (!liveRoom.isClassStarted) {
        finish()
        return
      }

      // Cached for the menu, the permission callback and the lifecycle methods, which use it
      // without going through liveRoom.
      recorder = liveRoom.recorder
      setDefinitionText(liveRoom.recorder.videoDefinition)
      subscribe(liveRoom)
      enterRoomSuccess = true
    }
  }

  private fun subscribe(room: LiveRoom) {
    disposes?.run {
      add(room.onlineUserVM.observableOfKickOut
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            release()
            showError(it)
          }
      )

      // Random.nextInt(2) gives 0 or 1, so the close happens after 1 or 2 seconds.
      add(room.observableOfClassSwitch
          .delay(Random.nextInt(2) + 1L, SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { finish() })

      add(room.observableOfClassEnd
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            showToastMessage(R.string.base_live_class_end_le)
            finish()
          }
      )

      add(room.observableOfLoginConflict
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { model: ILoginConflictModel ->
            release()
            val listener = CallbackManager.getInstance().enterRoomConflictListener
            listener?.onConflict(this@AsCameraActivity, model.conflictEndType,
                ConflictCallback(this@AsCameraActivity))
          })

      add(room.speakQueueVM.observableOfStopAsCamera
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { finish() })

      // In the background, only the wanted state is stored, for onResume. In the foreground, video
      // is attached or detached only when the recorder's state differs from the request.
      add(room.speakQueueVM.observableOfMediaControl
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { mediaModel: IMediaControlModel ->
            if (isBackstage) {
              attachVideoOnResume = mediaModel.isVideoOn
            } else {
              if (mediaModel.isVideoOn) {
                if (!room.recorder.isVideoAttached) {
                  attachLocalVideo()
                }
              } else {
                if (room.recorder.isVideoAttached) {
                  detechLocalVideo()
                }
              }
            }
          })

      add(room.speakQueueVM.observableOfActiveUsers
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ActiveUsersCallback(room, this@AsCameraActivity)))

      add(room.onlineUserVM.observableOfUserOut
          .filter(UserOutFilter(room))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { finish() })

      add(room.speakQueueVM.observableOfPresenterChange
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { userId: String ->
            when {
              // An empty presenter id closes the activity. With a replaced user set, it closes
              // when the new presenter differs from that user and that user is no longer the
              // presenter.
              TextUtils.isEmpty(userId) -> showStopAsCamera()
              room.speakQueueVM.replacedUser != null -> {
                if (room.speakQueueVM.replacedUser.userId != userId
                    && !room.speakQueueVM.isPresenterUser(room.speakQueueVM.replacedUser)) {
                  finish()
                }
              }
            }
          })

      // 混合模式下主讲人变化
      add(room.speakQueueVM.observableOfMixModePresenterChange.
      observeOn(AndroidSchedulers.mainThread())
          .subscribe { finish() })

      // Events that pass WebrtcModeFilter reach WebrtcModeCallback one second later.
      add(room.speakQueueVM.observableOfWebrtcMode
          .filter(WebrtcModeFilter)
          .delay(1L, SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(WebrtcModeCallback(room)))

      add(room.recorder.observableOfCameraOn.observeOn(AndroidSchedulers.mainThread())
          .subscribe { setDefinitionText(recorder?.videoDefinition) })
    }

    // Once the menu is hidden, showMenu is false, so further ticks only keep counting until a
    // touch resets the count.
    disposeOfAutoHide = Observable.interval(1, SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          noTouchTime++
          if (showMenu && noTouchTime >= AUTO_HIDE_TIME) {
            showMenu(false)
          }
        }
  }

  private fun showMenu(show: Boolean) {
    showMenu = show
    findViewById<FrameLayout>(R.id.menuContainer).visibility = if (show) View.VISIBLE else View.GONE
  }

  /**
   * A null error is ignored. Code -1018 goes to the kick-out dialog. Any other code removes the
   * loading view and shows the error fragment, unless that fragment is already added.
   */
  override fun showError(e: LPError?) {
    e?.let {
      if (e.code == -1018) {
        showKickOutDlg(e)
      } else {
        loadingWindow.view.removeViewFromParent()
        if (errorFragment.isAdded) {
          return
        }
        showErrorDlg(e)
      }
    }
  }

  private var attachVideoOnResume = false
  private var isReconnect = false
  private var isBackstage = false

  /**
   * The flag picks the placeholder: true shows the screen-share text, false shows the media text,
   * and null shows the camera-mute icon with the text hidden again after showPlaceholder made it
   * visible.
   */
  private fun detechLocalVideo(showToast: Boolean? = null) {
    showPlaceholder(true)
    recorder?.stopPublishing()
    when (showToast) {
      true -> {
        findViewById<AppCompatImageView>(R.id.ivPlaceholder).setImageResource(R.drawable.base_ic_video_default_head)
        findViewById<TextView>(R.id.tvPlaceholder).text = getString(R.string.base_live_ascamera_screen_share)
      }
      false -> {
        findViewById<AppCompatImageView>(R.id.ivPlaceholder).setImageResource(R.drawable.base_ic_video_default_head)
        findViewById<TextView>(R.id.tvPlaceholder).text = getString(R.string.base_live_ascamera_media)
      }
      else -> {
        findViewById<AppCompatImageView>(R.id.ivPlaceholder).setImageResource(R.drawable.base_ic_video_camera_mute)
        findViewById<TextView>(R.id.tvPlaceholder).visibility = View.GONE
      }
    }
  }

  internal fun attachLocalVideo() {
    // Without permission this only starts the request; onRequestPermissionsResult calls it again
    // once the permission is granted. The preview is set before publish and attachVideo.
    if (checkCameraPermission()) {
      recorder?.let { recorder ->
        findViewById<LPCameraView>(R.id.cameraView).setAspectRatio(LPConstants.LPAspectRatio.Fill)
        recorder.setPreview(findViewById<LPCameraView>(R.id.cameraView))
        recorder.publish()
        recorder.attachVideo()
        showPlaceholder(false)
      }
    }
  }

  private fun showErrorDlg(e: LPError) {
    // The view model is scoped to this activity, so repeated errors get the same instance and init
    // overwrites its content. Code -1010 maps like -2002, and unknown codes map like -1001.
    val errorViewModel = ViewModelProvider(this, BaseViewModelFactory { ErrorViewModel() })[ErrorViewModel::class.java]
    when (e.code) {
      -1049, -1037 -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH, e.message, getString(R.string.base_live_i_know))
      -1033 -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, getString(R.string.base_live_host_unknow), getString(R.string.base_live_enter_room))
      -1031 -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT)
      -2002, -2003 -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_REENTER, getString(R.string.base_live_override_error), getString(R.string.base_live_enter_room))
      -1001 -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, getString(R.string.base_live_reconnect_tip), getString(R.string.base_live_retry))
      -1010 -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_REENTER, getString(R.string.base_live_override_error), getString(R.string.base_live_enter_room))
      else -> errorViewModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, getString(R.string.base_live_reconnect_tip), getString(R.string.base_live_retry))
    }
    replaceFragment(findViewById<FrameLayout>(R.id.errorContainer).id, errorFragment)
  }

  override fun dismissErrorDlg() {
    removeFragment(errorFragment)
  }

  private fun showKickOutDlg(e: LPError) {
    // Released first so no room event acts while the dialog is up. The dialog can't be cancelled,
    // so only confirming closes the activity.
    release()
    val dialog = AlertDialog.Builder(this)
        .setMessage(e.message)
        .setPositiveButton(R.string.base_live_confirm) { dialog, _ ->
          dialog.dismiss()
          finish()
        }
        .create()
    dialog.setCancelable(false)
    // The dialog is not shown when the activity is already finishing, since showing it on a
    // finishing window can fail.
    if (!isFinishing) {
      dialog.show()
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.base_theme_live_product))
    }
  }

  private fun showSystemSettingDialog() {
    MaterialDialog.Builder(this)
        .title(getString(R.string.base_live_sweet_hint))
        .content(getString(R.string.base_live_no_camera_permission))
        .positiveText(getString(R.string.base_live_confirm))
        .positiveColor(ContextCompat.getColor(this, R.color.base_theme_live_product))
        .onPositive { dialog, _ -> dialog.dismiss() }
        .canceledOnTouchOutside(true)
        .build()
        .show()
  }

  private fun showPlaceholder(show: Boolean) {
    findViewById<AppCompatImageView>(R.id.ivPlaceholder).visibility = if (show) View.VISIBLE else View.GONE
    findViewById<TextView>(R.id.tvPlaceholder).visibility = if (show) View.VISIBLE else View.GONE
    findViewById<LPCameraView>(R.id.cameraView).visibility = if (show) View.GONE else View.VISIBLE
  }

  /**
   * Quits the room only when quit is true. A reconnect keeps the room and only drops
   * subscriptions, the timer and fragments.
   */
  private fun release(quit: Boolean = false) {
    enterRoomSuccess = false
    RxUtils.dispose(disposes)
    RxUtils.dispose(disposeOfAutoHide)
    removeAllFragment()
    if (quit) liveRoom?.quitRoom()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("url", url)
  }

  internal fun showMessage(message: String) = showToastMessage(message)

  override fun onDestroy() {
    super.onDestroy()
    // Here the room is quit, unlike the kick-out and conflict paths, which release without
    // quitting.
    release(true)
    menuDialog?.dismiss()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
      // A grant attaches video and reports normal media state. A denial shows the hint dialog and
      // reports PermissionDeny. Empty results, as from a cancelled request, change nothing.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        attachLocalVideo()
        liveRoom?.onlineUserVM?.run { this.updateMediaState(LPConstants.MediaState.Normal, LPConstants.MediaState.Normal) }
      } else if (grantResults.isNotEmpty()) {
        showSystemSettingDialog()
        liveRoom?.onlineUserVM?.run { this.updateMediaState(LPConstants.MediaState.Normal, LPConstants.MediaState.PermissionDeny) }
      }
    }
  }

  private fun checkCameraPermission(): Boolean {
    return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      true
    } else {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_PERMISSION_CAMERA)
      false
    }
  }

  internal fun showStopAsCamera() {
    finish()
  }

  override fun getShowTechSupport(): Boolean = showTechSupport

  override fun setShowTechSupport(show: Boolean) {
    showTechSupport = show
  }

  /**
   * Null when there is no room or no partner config.
   */
  override fun getErrorSuggestion(): String? = liveRoom?.partnerConfig?.customerDefaultExceptionMessage

  override fun isReconnect(): Boolean = isReconnect

  override fun onResume() {
    super.onResume()
    isBackstage = false
    // Restores video that was attached at onStop, or that media control asked for while the
    // activity was in the background.
    if (attachVideoOnResume) attachLocalVideo()
    if (enterRoomSuccess) liveRoom?.onlineUserVM?.updateMediaState()
  }

  override fun onStop() {
    super.onStop()
    isBackstage = true
    // No media state is reported when the activity is finishing; onDestroy's release handles that
    // case.
    if (isFinishing) return
    if (enterRoomSuccess) liveRoom?.onlineUserVM?.updateMediaState()
    // Saved before stopPublishing so that onResume knows whether to reattach.
    attachVideoOnResume = recorder?.isVideoAttached ?: false
    recorder?.stopPublishing()
  }

  override fun reEnterRoom(checkUnique: Boolean, isReEnter: Boolean) {
    // Forwards to doReEnterRoom, which decides between a full re-entry and a reconnect.
    doReEnterRoom(checkUnique, isReEnter)
  }
}
