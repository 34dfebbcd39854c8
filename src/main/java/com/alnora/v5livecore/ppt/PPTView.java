package com.alnora.v5livecore.ppt;

import android.view.View;

import com.alnora.v5livecore.model.doc.DocModel;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
        d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0012\n\u0002\u0018\u0002\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001JF\u0010\f\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042%\b\u0002\u0010\u000b\u001a\u001f\u0012\u0013\u0012\u00110\u0004\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\t\u0012\u0004\u0012\u00020\n\u0018\u00010\u0006H&\u00a2\u0006\u0004\b\f\u0010\rJG\u0010\u0013\u001a\u00020\n26\u0010\u0012\u001a2\u0012\u0013\u0012\u00110\u000f\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\u0010\u0012\u0013\u0012\u00110\u000f\u00a2\u0006\f\b\u0007\u0012\b\b\b\u0012\u0004\b\b(\u0011\u0012\u0004\u0012\u00020\n0\u000eH&\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u000f\u0010\u0016\u001a\u00020\u0015H&\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u000f\u0010\u0018\u001a\u00020\nH&\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u000f\u0010\u001a\u001a\u00020\nH&\u00a2\u0006\u0004\b\u001a\u0010\u0019J\u000f\u0010\u001b\u001a\u00020\nH&\u00a2\u0006\u0004\b\u001b\u0010\u0019J\u000f\u0010\u001c\u001a\u00020\nH&\u00a2\u0006\u0004\b\u001c\u0010\u0019J!\u0010\u001d\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\u000f2\b\b\u0002\u0010\u0011\u001a\u00020\u000fH&\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u000f\u0010\u001f\u001a\u00020\u000fH&\u00a2\u0006\u0004\b\u001f\u0010 J\u000f\u0010!\u001a\u00020\u000fH&\u00a2\u0006\u0004\b!\u0010 J\u000f\u0010\"\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\"\u0010#J\u000f\u0010$\u001a\u00020\u0004H&\u00a2\u0006\u0004\b$\u0010#J\u0017\u0010&\u001a\u00020\n2\u0006\u0010%\u001a\u00020\u000fH&\u00a2\u0006\u0004\b&\u0010'J\u000f\u0010)\u001a\u00020(H&\u00a2\u0006\u0004\b)\u0010*J\u000f\u0010+\u001a\u00020\nH&\u00a2\u0006\u0004\b+\u0010\u0019J\u000f\u0010,\u001a\u00020\nH&\u00a2\u0006\u0004\b,\u0010\u0019J\u000f\u0010-\u001a\u00020\nH&\u00a2\u0006\u0004\b-\u0010\u0019\u00a8\u0006."},
        d2 = {"Lcom/alnora/v5livecore/ppt/PPTView;", "", "Lcom/alnora/v5livecore/model/doc/DocModel;", "docModel", "", "enableDraw", "Lkotlin/Function1;", "Lkotlin/q0;", "name", "result", "Lkotlin/k2;", "loadCallback", "init", "(Lcom/alnora/v5livecore/model/doc/DocModel;ZLkotlin/jvm/functions/Function1;)V", "Lkotlin/Function2;", "", "page", "step", "listener", "setPageChangeListener", "(Lkotlin/jvm/functions/Function2;)V", "", "getID", "()Ljava/lang/String;", "prePage", "()V", "nextPage", "preStep", "nextStep", "goToPage", "(II)V", "getCurrPage", "()I", "getCurrStep", "isCanRefresh", "()Z", "isScaling", "maxPage", "setChangeMaxPage", "(I)V", "Landroid/view/View;", "getLayout", "()Landroid/view/View;", "fresh", "release", "destroy", "v5livecore_release"}, k = 1, mv = {2, 0, 0})
public interface PPTView {

    int getCurrPage();

    int getCurrStep();

    @NotNull String getID();

    @NotNull View getLayout();

    boolean isCanRefresh();

    boolean isScaling();

    void setChangeMaxPage(int maxPage);

    void setPageChangeListener(@NotNull Function2<? super Integer, ? super Integer, Unit> listener);

    void init(@NotNull DocModel docModel, boolean enableDraw,
              @Nullable Function1<? super Boolean, Unit> loadCallback);

    void goToPage(int page, int step);

    void nextPage();

    void nextStep();

    void prePage();

    void preStep();

    void destroy();

    void release();

    void fresh();

    // Default-argument bridges: a set bit in mask means that parameter was omitted.
    @Metadata(k = 3, mv = {2, 0, 0}, xi = 48)
    final class DefaultImpls {
        public static void init(PPTView PPTView, DocModel docModel, boolean enableDraw,
                                Function1 loadCallback, int mask, Object o) {
            if (o != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
            PPTView.init(docModel, enableDraw, ((mask & 4) != 0) ? null : loadCallback);
        }
        public static void goToPage(PPTView PPTView, int page, int step, int mask, Object o) {
            if (o != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToPage");
            PPTView.goToPage(page, ((mask & 2) != 0) ? 0 : step);
        }
    }
}
