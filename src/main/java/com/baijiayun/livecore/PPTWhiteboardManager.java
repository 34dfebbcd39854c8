/*
 * Layers an animated PPT web view and a whiteboard view inside a PPTView and keeps them in step.
 * attachRoom builds and wires both views, registers the whiteboard with the shape dispatcher and
 * adds hidden page buttons; release tears them down so they can be rebuilt. Zoom, drag and fling
 * gestures on the whiteboard go through dispatchToWhiteboard, which applies them and then sends
 * the resulting zoom state to the animated view. The doc list, currentPage and the last
 * page-change-end model together decide which document and page erase requests target before they
 * are sent through ShapeVM. Most setters save their value in a field or skip work while the views
 * are not yet built.
 */
package com.baijiayun.livecore;

import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.widgets.view.photoview.OnScaleChangedListener;
import com.baijiayun.livebase.widgets.view.photoview.OnScaleEndListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewDragEndListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewDragListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewTapListener;
import com.baijiayun.livebase.widgets.view.photoview.PhotoViewAttacher;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.LPDocExtraModel;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPMotionEvent;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocUpdateModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer;
import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2;
import com.baijiayun.livecore.ppt.whiteboard.ShapeDispatcher;
import com.baijiayun.livecore.ppt.whiteboard.Whiteboard;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTReceivePresenter;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理ppt相关
 */
public class PPTWhiteboardManager implements WhiteboardView.OnBoardTouchListener {
    // ppt view
    public PPTView pptView;
    /**
     * Set only by attachRoom; eraseSelectedShapes and setPageChangeSync read it to check the user
     * role and partner config.
     */
    public LiveRoom liveRoom;
    // 动画ppt
    public LPAnimPPTView animPPTView;

    // 白板
    public WhiteboardView whiteboard;
    // 上一页/下一页按钮
    public ImageView previousButton;
    /**
     * Both buttons are created by addNavigationButtons with alpha 0; onBoardTouch fades one in and
     * onTouchEnd sets both back to 0.
     */
    public ImageView nextButton;
    // 文档每页信息
    public List<LPDocModel> docList = new ArrayList<>();
    // 控制白板能否翻页
    public boolean flipEnable = true;
    /**
     * Saved here so initViews can apply it to a whiteboard created later; setTouchAble also pushes
     * it to a whiteboard that already exists.
     */
    public boolean touchAble = true;
    // 是否预览课件
    public boolean previewDoc = false;
    // ppt shape 分发
    public ShapeDispatcher shapeDispatcher;
    // 当前页
    public int currentPage = 0;
    /**
     * Last page-change-end event, set by setPageChangeEnd; both erase methods do nothing while it
     * is null.
     */
    public LPAnimPPTPageChangeEndModel pageChangeEndModel;

    /**
     * Kept so the getter can return it even before a whiteboard exists.
     */
    public OnDoubleTapListener2 doubleTapListener;

    public int getCurrentPage() {
        return currentPage;
    }

    public OnDoubleTapListener2 getDoubleTapListener() {
        return doubleTapListener;
    }

    public OnViewTapListener getViewTapListener() {
        return viewTapListener;
    }

    public OnViewTapListener viewTapListener;

    /**
     * Must be set before attachRoom for initViews to link it to the new animated view; release
     * unlinks it but keeps this reference.
     */
    public LPAnimPPTReceivePresenter animPPTPresenter;


    public void setZoomable(boolean zoomable) {
        if (whiteboard != null) {
            whiteboard.setZoomable(zoomable);
        }
    }

    public void setNavButtonsVisible(boolean bool) {
        if (bool) {
            if (previousButton != null && nextButton != null) {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (previousButton != null && nextButton != null) {
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the host view; no child view exists until attachRoom runs.
     */
    public PPTWhiteboardManager(PPTView pptView) {
        this.pptView = pptView;
    }

    /**
     * 同步白板缩放拖动状态到动画ppt
     */
    public final void syncZoomAndScrollDoc(boolean previewWebView) {
        // Builds a doc_update message from the whiteboard's preview or normal extra model and
        // copies its docId, so a whiteboard and a non-null extra model are required here; the
        // message is dropped when there is no animated view.
        LPResRoomDocUpdateModel lpResRoomDocUpdateModel = new LPResRoomDocUpdateModel();
        lpResRoomDocUpdateModel.messageType = "doc_update";
        lpResRoomDocUpdateModel.docUpdateExtraModel = previewWebView ? whiteboard.getDocPreviewExtraModel() : whiteboard.getDocExtraModel();
        lpResRoomDocUpdateModel.docId = lpResRoomDocUpdateModel.docUpdateExtraModel.docId;
        if (animPPTView != null) {
            animPPTView.syncZoomAndScroll(lpResRoomDocUpdateModel);
        }
    }

    /**
     * Both buttons are centred vertically, 10dp in from the left and right edges, and start at
     * alpha 0, so they stay laid out but unseen. attachRoom adds them after attachViews, so they
     * are drawn above both page views.
     */
    public final void addNavigationButtons() {
        previousButton = new ImageView(pptView.getContext());
        previousButton.setImageResource(R.drawable.lp_ic_previous_action);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.leftMargin = UtilsKt.getDp(10);
        previousButton.setAlpha(0);
        previousButton.setLayoutParams(leftParams);

        nextButton = new ImageView(pptView.getContext());
        nextButton.setImageResource(R.drawable.lp_ic_next_action);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.rightMargin = UtilsKt.getDp(10);
        nextButton.setAlpha(0);
        nextButton.setLayoutParams(rightParams);
        pptView.addView(previousButton);
        pptView.addView(nextButton);
    }

    /**
     * 清除文本边界
     */
    public void invalidateTextBoundary() {
        if (whiteboard != null) {
            whiteboard.invalidateTextBoundary();
        }
    }

    /**
     * Copies the host view's current edit mode and shape type onto the whiteboard; it does nothing
     * before the views are built.
     */
    public void refreshEditMode() {
        if (whiteboard != null) {
            whiteboard.setPPTEditMode(pptView.getPPTEditMode());
            whiteboard.setCustomShapeType(pptView.getPPTShapeType());
        }
    }

    /**
     * Runs only while both views are null, that is, on first attach or after release, so calling
     * it again does not build a second pair. The two views are set as each other's router
     * listeners; saved flags, room config and the user role are copied onto the whiteboard.
     * bindPhotoViewListeners comes last because its setters skip a null whiteboard.
     */
    public final void initViews(LiveRoom liveRoom) {
        if (animPPTView == null && whiteboard == null) {
            animPPTView = new LPAnimPPTView(pptView.getContext(), liveRoom);
            animPPTView.setPreviewDoc(previewDoc);
            whiteboard = new WhiteboardView(pptView.getContext());
            whiteboard.setPreviewDoc(previewDoc);
            whiteboard.setH5WebViewConsumeEvent(false);
            animPPTView.setRouterListener(whiteboard);
            whiteboard.setAnimPPT(true);
            whiteboard.setLPAnimRouterListener(animPPTView);
            loadWhiteboardUrl(liveRoom);

            if (animPPTPresenter != null) {
                animPPTPresenter.setView(animPPTView);
            }

            animPPTView.setPPTPresenter(animPPTPresenter);
            whiteboard.setTouchAble(touchAble);
            whiteboard.setLpAnimPPTRequestListener(pptView);
            whiteboard.setLiveRoom(liveRoom);
            whiteboard.setOnBoardTouchListener(this);
            whiteboard.setShapeSendListener(pptView);
            whiteboard.setOnPageSelectedListener(pptView);
            whiteboard.setOnDocUpdateListener(pptView);
            whiteboard.setFlipEnable(flipEnable);
            whiteboard.setOnWindowSizeListener(pptView);
            whiteboard.setEnableStudentOperatePaint(liveRoom.getPartnerConfig().enableStudentOperatePaint);
            whiteboard.setEnableEraseTeacherPaint(liveRoom.getPartnerConfig().enableEraseTeacherPaint);
            whiteboard.setUserRole(liveRoom.getCurrentUser().getType());
            whiteboard.setBackgroundColor(ContextCompat.getColor(pptView.getContext(), R.color.lp_ppt_transparent));
            bindPhotoViewListeners();
        }
    }

    /**
     * Appends is_preview=1 or 0, then whiteboard_color with the URL-encoded blackboard color when
     * the room has custom colors, then has_whiteboard=0 when the host view has a PC doc id.
     * Example: base "u?a=1", previewDoc false, color "#fff" gives
     * "u?a=1&is_preview=0&whiteboard_color=%23fff". Any exception, including a room that is not a
     * LiveRoomImpl, is printed and no URL is loaded.
     */
    public void loadWhiteboardUrl(LiveRoom liveRoom) {
        try {
            String loadUrl = ((LiveRoomImpl) liveRoom).getAnimPPTUrl()
                    .concat("&is_preview=").concat(String.valueOf(previewDoc ? 1 : 0));
            String hasWhiteBoardPara = "&has_whiteboard=";
            String whiteboardColorPara = "&whiteboard_color=";
            if (liveRoom.getRoomInfo().customColor != null) {
                String color = liveRoom.getRoomInfo().customColor.blackboardColor;
                loadUrl = loadUrl.concat(whiteboardColorPara).concat(URLEncoder.encode(color, "UTF-8"));
            }
            if (!TextUtils.isEmpty(pptView.getPCDocId())) {
                loadUrl = loadUrl.concat(hasWhiteBoardPara).concat("0");
            }
            animPPTView.loadUrl(loadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teachers, assistants, and other users when enableEraseTeacherPaint is on erase the selected
     * shapes without filtering; everyone else erases with teacher and assistant shapes filtered
     * out. An empty or null shape id means nothing was erased, so no request is sent.
     */
    public void eraseSelectedShapes() {
        if (whiteboard != null && pageChangeEndModel != null) {
            String shapeId = null;
            if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Teacher) {
                shapeId = whiteboard.eraseShapes();
            } else if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Assistant) {
                shapeId = whiteboard.eraseShapes();
            } else if (liveRoom.getPartnerConfig().enableEraseTeacherPaint) {
                shapeId = whiteboard.eraseShapes();
            } else {
                shapeId = whiteboard.eraseFilterShapes(LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant);
            }
            if (TextUtils.isEmpty(shapeId)) {
                return;
            }

            LPResRoomShapeDelModel lpResRoomShapeDelModel = new LPResRoomShapeDelModel();
            lpResRoomShapeDelModel.docId = pageChangeEndModel.docId;
            lpResRoomShapeDelModel.shapeId = shapeId;

            // With relative paging the event's docId and page are used as they are; otherwise
            // docId and index come from docList at currentPage, and the request is dropped when
            // currentPage is past the end of the list.
            if (pageChangeEndModel.useRelativePage) {
                lpResRoomShapeDelModel.page = pageChangeEndModel.page;
            } else {
                if (currentPage < docList.size() && docList.get(currentPage) != null) {
                    lpResRoomShapeDelModel.docId = docList.get(currentPage).docId;
                    lpResRoomShapeDelModel.page = docList.get(currentPage).index;
                } else {
                    return;
                }
            }
            shapeVM.eraseShape(lpResRoomShapeDelModel);
        }
    }

    public void setPptAuth(boolean auth) {
        if (whiteboard != null) {
            whiteboard.setPPTAuth(auth);
        }
    }

    public void setPptCanState(boolean auth) {
        if (animPPTView != null) {
            animPPTView.setPPTCanState(auth);
        }
    }

    /**
     * Only assistants may change page sync; for other roles, or before attachRoom sets liveRoom,
     * the call is ignored.
     */
    public void setPageChangeSync(boolean sync) {
        if (liveRoom == null || !(liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Assistant)) {
            return;
        }
        if (animPPTView != null) {
            animPPTView.setPageChangeSync(sync);
        }
    }

    /**
     * Only stores the flag. initViews copies it into both views and the load URL, so it must be
     * set before attachRoom; dispatchToWhiteboard reads it on every gesture.
     */
    public void setPreviewDoc2(boolean preViewDoc) {
        this.previewDoc = preViewDoc;
    }

    public int getDocCount() {
        return docList == null ? 0 : docList.size();
    }

    public void touchEnd() {
        if (whiteboard != null) {
            whiteboard.touchEnd();
        }
    }

    /**
     * Needs a live whiteboard, so it may only be called between attachRoom and release;
     * gotoPrevPage has the same rule.
     */
    public void gotoNextPage() {
        whiteboard.gotoNextPage();
    }

    public void gotoPrevPage() {
        whiteboard.gotoPrevPage();
    }

    /**
     * Saved for a whiteboard created later and also applied to the current one if it exists.
     */
    public void setFlipEnable(boolean flipEnable) {
        this.flipEnable = flipEnable;
        if (whiteboard != null) {
            whiteboard.setFlipEnable(flipEnable);
        }
    }

    /**
     * Order matters: liveRoom and docListVM must be set before initViews reads the room; the
     * dispatcher's whiteboard list is cleared so only this whiteboard gets shapes; the page
     * buttons are added last so they sit on top of both views.
     */
    public void attachRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        docListVM = (LPDocListViewModel) liveRoom.getDocListVM();
        initViews(liveRoom);
        shapeDispatcher = pptView.getShapeDispatcher();
        attachViews();
        shapeDispatcher.clearWhiteboardList();
        shapeDispatcher.setAnimPPTEnabled(true);
        shapeDispatcher.addWhiteboard(whiteboard);
        shapeVM = pptView.getShapeVM();
        addNavigationButtons();
    }

    /**
     * 默认触发whiteboard的onBoardTouch onTouchEnd事件
     */
    @Override
    public void onBoardTouch(boolean isLeft, int alpha) {
        // The left side shows the previous button only past page 0, and the right side shows the
        // next button only below the host's max page. Example: currentPage 0 with a left touch
        // leaves the previous button hidden.
        if (isLeft) {
            if (currentPage > 0)
                previousButton.setAlpha(alpha);
        } else {
            if (currentPage < pptView.getMaxPage())
                nextButton.setAlpha(alpha);
        }
    }

    /**
     * Hides both buttons through alpha only; they stay laid out.
     */
    @Override
    public void onTouchEnd() {
        previousButton.setAlpha(0);
        nextButton.setAlpha(0);
    }

    /**
     * 滑动，缩放事件分发到白板
     */
    private void dispatchScaleChange(float scaleFactor, float focusX, float focusY) {
        // Each of these adapters wraps one gesture callback as a whiteboard operation, so
        // dispatchToWhiteboard can decide whether to apply it and then sync the zoom state.
        dispatchToWhiteboard(whiteboard -> whiteboard.onScaleChange(scaleFactor, focusX, focusY));
    }

    private void dispatchScaleEnd(float scaleFactor, float focusX, float focusY) {
        dispatchToWhiteboard(whiteboard -> whiteboard.onScaleEnd(scaleFactor, focusX, focusY));
    }

    private void dispatchFlingFinished(float velocityX, float velocityY) {
        dispatchToWhiteboard(whiteboard -> whiteboard.onFlingFinished(velocityX, velocityY));
    }

    private void dispatchDrag(float dx, float dy) {
        dispatchToWhiteboard(whiteboard -> whiteboard.onDrag(dx, dy));
    }

    private void dispatchDragEnd(float dx, float dy) {
        dispatchToWhiteboard(whiteboard -> whiteboard.onDragEnd(dx, dy));
    }

    /**
     * 执行白板操作并同步当前缩放状态
     */
    public final void dispatchToWhiteboard(Consumer<WhiteboardView> operationToWhiteboard) {
        // In preview mode the gesture is not applied to the whiteboard; only the preview extra
        // model is sent. Otherwise the gesture is applied first, so the normal model sent
        // afterwards already includes it, and nothing happens without a whiteboard or a valid
        // extra model.
        if (previewDoc) {   //预览ppt
            syncZoomAndScrollDoc(true);
        } else {
            if (whiteboard == null || !whiteboard.checkDocExtraModelValid()) {
                return;
            }
            operationToWhiteboard.accept(whiteboard);
            syncZoomAndScrollDoc(false);
        }
    }

    public void setPageIdentity(LPAnimPPTPageChangeEndModel changeEndModel) {
        // Only for docId "0" is the pageId looked up from the doc list by page index; other
        // documents, or a page with no match, use pageId 0.
        LPDocModel docModel = "0".equals(changeEndModel.docId) ? findDocModel("0", changeEndModel.page) : null;
        int pageId = docModel != null ? docModel.pageId : 0;
        whiteboard.setIdentity(changeEndModel.docId, changeEndModel.page, pageId);
    }

    public void setPaintTextSize(int textSize) {
        if (whiteboard != null) {
            whiteboard.setPaintTextSize(textSize);
        }
    }

    /**
     * Builds a clear-all request for the current page. With relative paging it uses the event's
     * docId and page. Otherwise it uses docList at currentPage, with pageId as the page for docId
     * "0" and index for other docs. It drops the request when currentPage is out of range.
     */
    public void eraseAllShapes() {

        if (pageChangeEndModel == null) {
            return;
        }

        // 删除所有ppt shape
        LPResRoomShapeDelModel lpResRoomShapeDelModel = new LPResRoomShapeDelModel();

        if (pageChangeEndModel.useRelativePage) {
            lpResRoomShapeDelModel.docId = pageChangeEndModel.docId;
            lpResRoomShapeDelModel.page = pageChangeEndModel.page;
        } else if (currentPage < docList.size() && docList.get(currentPage) != null) {
            lpResRoomShapeDelModel.docId = docList.get(currentPage).docId;
            if ("0".equals(docList.get(currentPage).docId)) {
                lpResRoomShapeDelModel.page = docList.get(currentPage).pageId;
            } else {
                lpResRoomShapeDelModel.page = docList.get(currentPage).index;
            }
        } else {
            return;
        }
        shapeVM.eraseAllShape(lpResRoomShapeDelModel);
    }

    public void setAnimPPTPresenter(LPAnimPPTReceivePresenter animPPTPresenter) {
        this.animPPTPresenter = animPPTPresenter;
    }

    public void setIsH5PPT(boolean isH5PPT) {
        if (animPPTView != null) {
            animPPTView.setIsH5PPT(isH5PPT);
        }
    }

    public void setOnShapeSelectedListener(Whiteboard.OnShapeSelectedListener onShapeSelectedListener) {
        if (whiteboard != null)
            whiteboard.setOnShapeSelectedListener(onShapeSelectedListener);
    }

    /**
     * Each view is first removed from any earlier parent, since adding a view that still has a
     * parent throws. The animated view is added before the whiteboard, so the whiteboard is drawn
     * on top; both fill the host.
     */
    public final void attachViews() {
        if (pptView == null || whiteboard == null || animPPTView == null) {
            return;
        }
        UtilsKt.removeViewFromParent(whiteboard);
        UtilsKt.removeViewFromParent(animPPTView);
        pptView.setBackground(pptView.getPPTBgDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pptView.addView(animPPTView, params);
        pptView.addView(whiteboard, params);
    }

    public void setPPTEditMode(LPConstants.PPTEditMode editMode) {
        if (whiteboard != null) {
            whiteboard.setPPTEditMode(editMode);
        }
    }

    public void sendTextConfirmed(String text, String shapeId) {
        if (whiteboard != null) {
            whiteboard.sendDrawTextConfirmed(text, shapeId);
        }
    }

    /**
     * Destroys and drops both views, the buttons, the dispatcher and shapeVM, and unlinks the
     * presenter's view. liveRoom, docList and docListVM are kept, and with both views null a later
     * attachRoom can build them again.
     */
    public void release() {
        if (animPPTView != null) {
            animPPTView.destroy();
        }
        animPPTView = null;

        if (whiteboard != null) {
            whiteboard.destroy();
        }

        whiteboard = null;
        nextButton = null;
        previousButton = null;


        if (shapeDispatcher != null) {
            shapeDispatcher.onDestroy();
        }
        shapeDispatcher = null;
        shapeVM = null;

        if (animPPTPresenter != null) {
            animPPTPresenter.setView(null);
        }
    }

    /**
     * Keeps its own copy, so later changes to the caller's list do not shift currentPage lookups;
     * the whiteboard gets the caller's list. A null list throws here.
     */
    public void setDocList(List<LPDocModel> docList) {
        this.docList = new ArrayList<>(docList);
        if (whiteboard != null) {
            whiteboard.setDocList(docList);
        }
    }


    /**
     * Changes only the index used by the erase and nav-button logic; the whiteboard identity is
     * not updated.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCustomStrokeWidth(float strokeWidth) {
        if (whiteboard != null) {
            whiteboard.setCustomShapeStrokeWidth(strokeWidth);
        }
    }

    public void setCustomShapeType(LPConstants.ShapeType shapeType) {
        if (whiteboard != null) {
            whiteboard.setCustomShapeType(shapeType);
        }
    }

    /**
     * Acts only for an in-range, non-null entry while a whiteboard exists, and skips a page equal
     * to currentPage unless piping. Piping also moves the animated view. Example: currentPage 2,
     * switchPage(false, 2) does nothing, while switchPage(true, 2) sets the identity again and
     * navigates.
     */
    public void switchPage(boolean piping, int page) {
        if (page < docList.size() && page >= 0
                && whiteboard != null && docList.get(page) != null
                && (piping || page != currentPage)) {
            LPDocModel lpDocModel = docList.get(page);
            whiteboard.setIdentity(lpDocModel.docId, lpDocModel.index, lpDocModel.pageId);
            currentPage = page;
            if (piping) {
                animPPTView.gotoPage(lpDocModel.docId, lpDocModel.index);
            }
        }
    }

    /**
     * Both are set in attachRoom; release clears shapeVM, so erase and shape requests need an
     * attached room.
     */
    public ShapeVM shapeVM;
    public LPDocListViewModel docListVM;

    public void setShapeStrokeWidth(float strokeWidth) {
        if (whiteboard != null) {
            whiteboard.setShapeStrokeWidth(strokeWidth);
        }
    }

    public void handleH5Record(LPJsonModel lpJsonModel) {
        whiteboard.onH5RecordChange(lpJsonModel);
    }

    public void setMaxPage(int maxPage) {
        if (whiteboard != null)
            whiteboard.setMaxPage(maxPage);
    }

    /**
     * Linear scan returning the first entry whose docId and index both match, or null when none
     * does; docId must not be null.
     */
    public LPDocModel findDocModel(String docId, int page) {
        for (LPDocModel docModel : docList) {
            if (docId.equals(docModel.docId) && page == docModel.index) {
                return docModel;
            }
        }
        return null;
    }

    /**
     * For docId "0" the shapes are requested by the pageId found in the doc list, and nothing is
     * requested when no entry matches; other documents are requested by page number.
     */
    public void requestPageShapes(LPAnimPPTPageChangeEndModel lpAnimPPTPageChangeEndModel) {
        if ("0".equals(lpAnimPPTPageChangeEndModel.docId)) {
            LPDocModel docModel = findDocModel(lpAnimPPTPageChangeEndModel.docId, lpAnimPPTPageChangeEndModel.page);
            if (docModel != null) {
                shapeVM.requestPageAllShape(lpAnimPPTPageChangeEndModel.docId, docModel.pageId);
            }
        } else {
            shapeVM.requestPageAllShape(lpAnimPPTPageChangeEndModel.docId, lpAnimPPTPageChangeEndModel.page);
        }
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
        if (whiteboard != null)
            whiteboard.setTouchAble(touchAble);
    }

    public void setDoubleTapScaleEnable(boolean enable) {
        if (whiteboard != null) {
            whiteboard.isDoubleTapScaleEnable(enable);
        }
    }

    /**
     * Needs docListVM from attachRoom. The page index it finds becomes currentPage, which the
     * erase methods use when the event does not use relative paging.
     */
    public void setPageChangeEnd(LPAnimPPTPageChangeEndModel pageChangeEndModel) {
        this.currentPage = docListVM.findDocPageIndex(pageChangeEndModel.docId, pageChangeEndModel.page);
        this.pageChangeEndModel = pageChangeEndModel;
    }

    /**
     * 设置单击事件监听
     */
    public void setViewTapListener(OnViewTapListener onViewTapListener) {
        // Saved so the getter works before a whiteboard exists; applied immediately when one does.
        this.viewTapListener = onViewTapListener;
        if (null != whiteboard) {
            whiteboard.setOnViewTapListener(onViewTapListener);
        }
    }

    public void setDoubleTapListener(OnDoubleTapListener2 doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
        if (whiteboard != null) {
            whiteboard.setOnDoubleTapListener(doubleTapListener);
        }
    }

    public void setH5PlayMode(LPConstants.H5PlayMode h5PlayMode) {
        if (whiteboard != null) {
            whiteboard.setH5PlayMode(h5PlayMode);
        }
    }

    public void fillLaserPosition(LaserShapeLayer.PositionInfo positionInfo) {
        if (whiteboard != null && positionInfo != null) {
            // Offsets are the translation entries of the whiteboard's image matrix, and sizes are
            // the current size times the scale entries, truncated to int. Example: width 800,
            // scale 1.5, transX -100 give offsetWidth -100 and width 1200.
            positionInfo.offsetWidth = (int) whiteboard.getValue(whiteboard.getImageMatrix(), Matrix.MTRANS_X);
            positionInfo.offsetHeight = (int) whiteboard.getValue(whiteboard.getImageMatrix(), Matrix.MTRANS_Y);

            positionInfo.width = (int) (whiteboard.getCurrentWidth() * whiteboard.getValue(whiteboard.getImageMatrix(), Matrix.MSCALE_X));
            positionInfo.height = (int) (whiteboard.getCurrentHeight() * whiteboard.getValue(whiteboard.getImageMatrix(), Matrix.MSCALE_Y));

        }
    }

    public void handleMotionEvent(LPMotionEvent lpJsonModel) {
        if (whiteboard != null) {
            whiteboard.onTouchEvent(lpJsonModel);
        }
    }

    /**
     * 同步ppt缩放和拖动
     */
    public void applyZoomAndScroll(LPDocExtraModel lpDocExtraModel) {
        if (whiteboard != null && lpDocExtraModel != null) {
            whiteboard.syncZoomAndScroll(lpDocExtraModel);
        }
    }

    /**
     * Routes all five gesture callbacks through the dispatch adapters; initViews calls this after
     * the whiteboard exists, since each setter skips a null whiteboard.
     */
    public final void bindPhotoViewListeners() {
        setScaleChangeListener(this::dispatchScaleChange);
        setScaleEndListener(this::dispatchScaleEnd);
        setViewDragListener(this::dispatchDrag);
        setViewDragEndListener(this::dispatchDragEnd);
        setFlingFinishListener(this::dispatchFlingFinished);
    }

    public void setViewDragListener(OnViewDragListener viewDragListener) {
        if (whiteboard != null) {
            whiteboard.setOnViewDragListener(viewDragListener);
        }
    }

    public void setViewDragEndListener(OnViewDragEndListener viewDragEndListener) {
        if (whiteboard != null) {
            whiteboard.setOnViewDragEndListener(viewDragEndListener);
        }
    }

    public void setScaleChangeListener(OnScaleChangedListener scaleChangedListener) {
        if (whiteboard != null) {
            whiteboard.setOnScaleChangeListener(scaleChangedListener);
        }
    }

    public void setScaleEndListener(OnScaleEndListener scaleEndListener) {
        if (whiteboard != null) {
            whiteboard.setOnScaleEndListener(scaleEndListener);
        }
    }

    public void setFlingFinishListener(PhotoViewAttacher.FlingFinishListener flingFinishListener) {
        if (whiteboard != null) {
            whiteboard.setFlingFinishListener(flingFinishListener);
        }
    }

    /**
     * Only sends the whiteboard's current non-preview zoom state to the animated view; it changes
     * nothing on the whiteboard itself.
     */
    public void resetZoomAndScroll() {
        syncZoomAndScrollDoc(false);
    }

    public void setShapeColor(int shapeColor) {
        if (whiteboard != null) {
            whiteboard.setShapeColor(shapeColor);
        }
    }
}
