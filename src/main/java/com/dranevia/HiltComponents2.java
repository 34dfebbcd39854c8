/*
 * Builds a tree of dependency-injection components and uses it to hand room objects to the app's
 * activities, fragments, dialogs and views. Control starts at SingletonComponent, which hands out
 * builders for the retained and service tiers. The retained component builds activity components,
 * and each activity component builds fragment, view and view-model components, passing every
 * ancestor down through constructors. The only shared mutable state is in ActivityComponent: two
 * memoizing providers, one for LiveRoomImpl and one for PlaybackRoomImpl, which the activity and
 * every fragment and view under it read. Each builder needs its required inputs set before build()
 * can create a child.
 */
package com.dranevia;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.alnora.aimathui.AIMathActivity;
import com.alnora.aimathui.AIMathActivity_MembersInjector;
import com.alnora.aimathui.fragment.AIMathLoadingFragment;
import com.alnora.aimathui.fragment.AIWordsLoadingFragment;
import com.alnora.aimathui.fragment.BaseLoadingFragment;
import com.alnora.aimathui.fragment.BaseLoadingFragment_MembersInjector;
import com.alnora.aimathui.kongzi.AIKZActivity;
import com.alnora.aimathui.kongzi.AIKZActivity_MembersInjector;
import com.alnora.aimathui.kongzi.AIKZLoadingFragment;
import com.alnora.aimathui.kongzi.AIKZLoadingFragment_MembersInjector;
import com.alnora.aimathui.chat.ChatFragment;
import com.alnora.aimathui.chat.ChatFragment_MembersInjector;
import com.alnora.aimathui.widget.QuestionWebView;
import com.alnora.aimathui.widget.QuestionWebView_MembersInjector;
import com.alnora.v5baseui.LoadingFragment;
import com.alnora.v5baseui.chat.LiveChatFragment;
import com.alnora.v5baseui.clicker.ClickerFragment;
import com.alnora.v5baseui.clicker.LiveClickerDialog;
import com.alnora.v5baseui.more.LiveMoreDialog;
import com.alnora.v5baseui.preregistration.LivePreRegistrationDialog;
import com.alnora.v5baseui.preregistration.PreRegistrationFragment;
import com.alnora.v5live.baseui.BaseLiveActivity_MembersInjector;
import com.alnora.v5live.baseui.BaseLiveFragment_MembersInjector;
import com.alnora.v5livecore.LiveRoomImpl;
import com.alnora.v5livecore.playback.PlaybackRoomImpl;
import com.alnora.v5livecore.ppt.PPTLayout;
import com.alnora.v5livecore.ppt.PPTLayout_MembersInjector;
import com.alnora.v5livecore.ppt.WebViewPPT;
import com.alnora.v5livecore.ppt.WebViewPPT_MembersInjector;
import com.alnora.v5livecore.ppt.WhiteboardView;
import com.alnora.v5livecore.ppt.WhiteboardView_MembersInjector;
import com.alnora.v5liveui.one2one.CocosWebView;
import com.alnora.v5liveui.one2one.CocosWebView_MembersInjector;
import com.alnora.v5liveui.one2one.LiveOne2OneActivity;
import com.alnora.v5liveui.one2one.One2OneLoadingFragment;
import com.alnora.v5liveui.triple.LiveActiveVideoFragment;
import com.alnora.v5liveui.triple.LiveDocMenuFloatView;
import com.alnora.v5liveui.triple.LiveDocMenuFloatView_MembersInjector;
import com.alnora.v5liveui.triple.LiveInteractiveFragment;
import com.alnora.v5liveui.triple.LiveMainAreaFragment;
import com.alnora.v5liveui.triple.LiveMainVideoFragment;
import com.alnora.v5liveui.triple.LiveStudentTripleActivity;
import com.alnora.v5liveui.triple.LiveTripleActivity;
import com.alnora.v5liveui.triple.LiveWaitClassFragment;
import com.alnora.v5liveui.triple.PPTFragment;
import com.alnora.v5liveui.triple.PPTFragment_MembersInjector;
import com.alnora.v5liveui.triple.active.LiveStudentActiveControlFragment;
import com.alnora.v5liveui.triple.active.LiveTeacherActiveControlFragment;
import com.alnora.v5liveui.triple.debug.DebugFloatView;
import com.alnora.v5liveui.triple.debug.DebugFloatView_MembersInjector;
import com.alnora.v5liveui.triple.docs.LiveDocListFragment;
import com.alnora.v5liveui.triple.docs.LiveDocPreviewListFragment;
import com.alnora.v5liveui.triple.docs.LiveWhiteboardListFragment;
import com.alnora.v5liveui.triple.registration.PreRegistrationDialog;
import com.alnora.v5liveui.triple.registration.PreRegistrationDialog_MembersInjector;
import com.alnora.v5liveui.triple.userlist.LiveUserListFragment;
import com.alnora.v5liveui.triple.video.BaseVideoPanel;
import com.alnora.v5liveui.triple.video.BaseVideoPanel_MembersInjector;
import com.alnora.v5liveui.triple.video.LiveMicStatusView;
import com.alnora.v5liveui.triple.video.LiveMicStatusView_MembersInjector;
import com.alnora.v5playbackui.PlaybackActivity;
import com.alnora.v5playbackui.PlaybackActivity_MembersInjector;
import com.alnora.v5playbackui.dialog.PlaybackVideoListDialog;
import com.alnora.v5playbackui.dialog.PlaybackVideoListDialog_MembersInjector;

import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds no state of its own. The static factories below create the root, and every nested class is
 * public and static, so each one can be constructed directly as long as its parent components are
 * supplied.
 */
@dagger.internal.DaggerGenerated
public final class HiltComponents2 {
  /**
   * Shorthand for builder().build(). Both paths end in the no-argument SingletonComponent
   * constructor, so each call returns a separate root with no retained or activity components
   * attached yet.
   */
  public static HiltComponents.SingletonComponent create() {
    return new SingletonComponentBuilder().build();
  }

  /**
   * Returns a new builder on each call. build() reads nothing from the builder, so one builder can
   * be built several times, and each call gives an independent root.
   */
  public static SingletonComponentBuilder builder() {
    return new SingletonComponentBuilder();
  }

  public static final class SingletonComponentBuilder {
    public SingletonComponentBuilder() {
    }

    /**
     * The module is passed to checkNotNull but never stored. build() takes no arguments, so calling this
     * has no effect on the component that results.
     */
    @Deprecated
    public SingletonComponentBuilder applicationContextModule(
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call constructs a new SingletonComponent. Roots made this way share nothing, so two
     * roots hand out unrelated retained components and, further down, unrelated room instances.
     */
    public HiltComponents.SingletonComponent build() {
      return new SingletonComponent();
    }
  }

  /**
   * Builder for the component that outlives configuration changes. It is handed out by
   * SingletonComponent.retainedComponentBuilder(), so it always starts from the root that created it.
   */
  public static final class ActivityRetainedComponentBuilder implements HiltComponents.ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    /**
     * Set once in the constructor and passed into every retained component this builder makes.
     * This is the only link from the retained tier back to the root.
     */
    public final SingletonComponent singletonComponent;

    /**
     * Null until savedStateHandleHolder() is called. A second call replaces the earlier holder, so
     * build() uses whichever value was set last.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      // checkNotNull runs before the assignment. A null argument therefore throws a
      // NullPointerException and leaves any earlier holder in the field unchanged.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * savedStateHandleHolder() must run before build(). The stored holder is handed to checkBuilderRequirement and then to the new
     * component, which has no other way to receive it.
     */
    @Override
    public HiltComponents.ActivityRetainedComponent build() {
      // If no holder was set, this throws an IllegalStateException that names the
      // SavedStateHandleHolder class, and no component is created.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      // The builder is not reset afterwards. Calling build() a second time yields another retained
      // component with the same root and the same holder.
      return new ActivityRetainedComponent(singletonComponent, savedStateHandleHolder);
    }
  }

  /**
   * Created by SingletonComponent.serviceComponentBuilder(). The service must be supplied through service() before build().
   */
  public static final class ServiceComponentBuilder implements HiltComponents.ServiceComponent.ServiceComponentBuilder {
    public final SingletonComponent singletonComponent;

    /**
     * Null until service() is called. In that state build() rejects the builder.
     */
    public Service service;

    public ServiceComponentBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceComponent build() {
      // An unset service makes this check throw before any ServiceComponent exists, so a
      // half-built service component is never returned.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponent(singletonComponent, service);
    }
  }

  /**
   * Made by ActivityComponent.viewComponentBuilder(), which passes in its own parents and itself.
   * Views injected through the result therefore read the same room providers as the activity that
   * made the builder.
   */
  public static final class ViewComponentBuilder implements HiltComponents.ViewComponent.ViewComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    /**
     * Null until view() is set. Setting it again replaces the earlier view.
     */
    public View view;

    public ViewComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewComponent build() {
      // Fails with an IllegalStateException that names View if view() was never called. Otherwise
      // each build() returns a new ViewComponent tied to the same activity component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponent(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Both savedStateHandle() and viewModelLifecycle() must be called before build(). build() passes each stored value to checkBuilderRequirement before
   * constructing, one call per required input.
   */
  public static final class ViewModelComponentBuilder implements HiltComponents.ViewModelComponent.ViewModelComponentBuilder {
    /**
     * This builder holds no ActivityComponent. A view-model component built here can reach only
     * the root and retained tiers, never the activity's room providers.
     */
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Stays null until savedStateHandle() is called. build() rejects the builder while this field
     * is null.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Stays null until viewModelLifecycle() is called. Like the handle, build() requires it.
     */
    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltComponents.ViewModelComponent build() {
      // The two checks run in this order. If neither input was set, the exception names
      // SavedStateHandle, and the missing lifecycle is reported only after the handle has been
      // supplied.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Created by ActivityComponent.fragmentComponentBuilder() with that component as
   * activityComponent. Every fragment component built here therefore reads that one activity's
   * providers.
   */
  public static final class FragmentComponentBuilder implements HiltComponents.FragmentComponent.FragmentComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    /**
     * Null until fragment() is called. The last non-null fragment set is the one passed to the new
     * component.
     */
    public Fragment fragment;

    public FragmentComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment throws a NullPointerException here, before the field is overwritten.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentComponent build() {
      // Throws an IllegalStateException that names Fragment if fragment() was skipped. Otherwise
      // it builds a fragment component that shares all three parents with this builder.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Reached only from FragmentComponent.viewWithFragmentComponentBuilder(), which passes itself as fragmentComponent. The view
   * therefore keeps the whole chain from singleton to fragment.
   */
  public static final class ViewWithFragmentComponentBuilder implements HiltComponents.ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
    /**
     * This builder keeps the whole ancestor chain, so the view component it builds sits below a
     * fragment but still reaches the room providers through activityComponent.
     */
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public final FragmentComponent fragmentComponent;

    /**
     * Null until view() is set. build() refuses to continue while it is null.
     */
    public View view;

    public ViewWithFragmentComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        FragmentComponent fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewWithFragmentComponent build() {
      // A missing view stops the build with an IllegalStateException. A present one is passed on
      // together with all four parents.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Created by ActivityRetainedComponent.activityComponentBuilder(). Every activity component built from one retained
   * component shares that retained parent.
   */
  public static final class ActivityComponentBuilder implements HiltComponents.ActivityComponent.ActivityComponentBuilder {
    /**
     * This root reference and the retained parent below are fixed per builder, so every activity
     * component built from this builder shares both.
     */
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Null until activity() is called. A later call replaces the earlier activity.
     */
    public Activity activity;

    public ActivityComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityComponent build() {
      // Each successful build() constructs a new ActivityComponent, and its constructor creates
      // fresh room providers. Two activity components built from the same retained parent
      // therefore do not share a LiveRoomImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Keeps the ancestor chain handed in by ViewWithFragmentComponentBuilder. It adds no providers,
   * so anything it could supply comes from those ancestors.
   */
  public static final class ViewWithFragmentComponent extends HiltComponents.ViewWithFragmentComponent {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public final FragmentComponent fragmentComponent;

    /**
     * Field initializers run before the constructor body, so self is already set when it is passed
     * anywhere.
     */
    public final ViewWithFragmentComponent self = this;

    public ViewWithFragmentComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        FragmentComponent fragmentComponent, View view) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Injects fragments and dialogs by reading activityComponent's providers. As a result, every
   * fragment under one activity receives the same room object that the activity and its views
   * receive. This component owns no providers itself.
   */
  public static final class FragmentComponent extends HiltComponents.FragmentComponent {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    /**
     * Passed to viewWithFragmentComponentBuilder() as the fragment parent. Views built under a
     * fragment then keep this exact fragment component as their parent.
     */
    public final FragmentComponent self = this;

    public FragmentComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        Fragment fragment) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The interface override delegates to the matching method whose name ends in 2. That method
     * does the injection and returns the instance, and this override discards the return value.
     */
    @Override
    public void injectLiveInteractiveFragment(LiveInteractiveFragment liveInteractiveFragment) {
      injectLiveInteractiveFragment2(liveInteractiveFragment);
    }

    @Override
    public void injectLiveMainAreaFragment(LiveMainAreaFragment liveMainAreaFragment) {
      injectLiveMainAreaFragment2(liveMainAreaFragment);
    }

    @Override
    public void injectLiveMainVideoFragment(LiveMainVideoFragment liveMainVideoFragment) {
      injectLiveMainVideoFragment2(liveMainVideoFragment);
    }

    @Override
    public void injectLiveWaitClassFragment(LiveWaitClassFragment liveWaitClassFragment) {
      injectLiveWaitClassFragment2(liveWaitClassFragment);
    }

    @Override
    public void injectLiveActiveVideoFragment(LiveActiveVideoFragment liveActiveVideoFragment) {
      injectLiveActiveVideoFragment2(liveActiveVideoFragment);
    }

    @Override
    public void injectLiveWhiteboardListFragment(LiveWhiteboardListFragment liveWhiteboardListFragment) {
      injectLiveWhiteboardListFragment2(liveWhiteboardListFragment);
    }

    @Override
    public void injectLiveDocPreviewListFragment(LiveDocPreviewListFragment liveDocPreviewListFragment) {
      injectLiveDocPreviewListFragment2(liveDocPreviewListFragment);
    }

    @Override
    public void injectLiveDocListFragment(LiveDocListFragment liveDocListFragment) {
      injectLiveDocListFragment2(liveDocListFragment);
    }

    @Override
    public void injectPPTFragment(PPTFragment pPTFragment) {
      injectPPTFragment2(pPTFragment);
    }

    @Override
    public void injectLiveTeacherActiveControlFragment(LiveTeacherActiveControlFragment liveTeacherActiveControlFragment) {
      injectLiveTeacherActiveControlFragment2(liveTeacherActiveControlFragment);
    }

    @Override
    public void injectLiveStudentActiveControlFragment(LiveStudentActiveControlFragment liveStudentActiveControlFragment) {
      injectLiveStudentActiveControlFragment2(liveStudentActiveControlFragment);
    }

    @Override
    public void injectLiveUserListFragment(LiveUserListFragment liveUserListFragment) {
      injectLiveUserListFragment2(liveUserListFragment);
    }

    @Override
    public void injectPreRegistrationDialog(PreRegistrationDialog preRegistrationDialog) {
      injectPreRegistrationDialog2(preRegistrationDialog);
    }

    @Override
    public void injectChatFragment(ChatFragment chatFragment) {
      injectChatFragment2(chatFragment);
    }

    @Override
    public void injectLiveChatFragment(LiveChatFragment liveChatFragment) {
    }

    @Override
    public void injectLiveMoreDialog(LiveMoreDialog liveMoreDialog) {
    }

    @Override
    public void injectLiveClickerDialog(LiveClickerDialog liveClickerDialog) {
    }

    @Override
    public void injectClickerFragment(ClickerFragment clickerFragment) {
    }

    @Override
    public void injectLoadingFragment(LoadingFragment loadingFragment) {
    }

    @Override
    public void injectLivePreRegistrationDialog(LivePreRegistrationDialog dialog) {
    }

    @Override
    public void injectPreRegistrationFragment(PreRegistrationFragment fragment) {
    }

    /**
     * The AI-math loading fragments and PlaybackVideoListDialog: they read the activity's providers
     * like the fragments below.
     */
    @Override
    public void injectAIMathLoadingFragment(AIMathLoadingFragment instance) {
      // get() runs at injection time. If neither the activity nor an earlier fragment or view has
      // asked for the live room yet, this call constructs the LiveRoomImpl, and later callers
      // under the same activity reuse it.
      BaseLoadingFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
    }

    @Override
    public void injectAIWordsLoadingFragment(AIWordsLoadingFragment instance) {
      // The words loading fragment uses the same BaseLoadingFragment injector as the math one, so
      // both receive the activity's single LiveRoomImpl.
      BaseLoadingFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
    }

    @Override
    public void injectBaseLoadingFragment(BaseLoadingFragment instance) {
      BaseLoadingFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
    }

    @Override
    public void injectAIKZLoadingFragment(AIKZLoadingFragment instance) {
      // AIKZLoadingFragment goes through its own injector instead of BaseLoadingFragment's, but
      // the value it receives is still the activity-scoped live room.
      AIKZLoadingFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
    }

    @Override
    public void injectPlaybackVideoListDialog(PlaybackVideoListDialog instance) {
      // Reads playbackRoomProvider rather than liveRoomProvider. Under a PlaybackActivity that was
      // injected through injectPlaybackActivity, the dialog and the activity therefore hold the
      // same PlaybackRoomImpl.
      PlaybackVideoListDialog_MembersInjector.injectPlaybackRoom(instance, activityComponent.playbackRoomProvider.get());
    }

    @Override
    public void injectOne2OneLoadingFragment(One2OneLoadingFragment one2OneLoadingFragment) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes self as the fragment parent, so the view component built from this builder is tied
      // to this fragment component rather than to a new one.
      return new ViewWithFragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, self);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory path. The activity builds a new factory with a new
      // view-model builder on every call, so repeated calls return distinct objects with the same
      // empty contents.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @CanIgnoreReturnValue
    public final LiveInteractiveFragment injectLiveInteractiveFragment2(
        LiveInteractiveFragment instance) {
      // BaseLiveFragment_MembersInjector serves this fragment and most of the live fragments
      // below. The methods differ only in the fragment type they accept and return.
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveMainAreaFragment injectLiveMainAreaFragment2(
        LiveMainAreaFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveMainVideoFragment injectLiveMainVideoFragment2(
        LiveMainVideoFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveWaitClassFragment injectLiveWaitClassFragment2(
        LiveWaitClassFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveActiveVideoFragment injectLiveActiveVideoFragment2(
        LiveActiveVideoFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveWhiteboardListFragment injectLiveWhiteboardListFragment2(
        LiveWhiteboardListFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveDocPreviewListFragment injectLiveDocPreviewListFragment2(
        LiveDocPreviewListFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveDocListFragment injectLiveDocListFragment2(LiveDocListFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final PPTFragment injectPPTFragment2(PPTFragment instance) {
      // PPTFragment goes through its own PPTFragment_MembersInjector rather than the base-fragment
      // injector, but it receives the same activity-scoped live room.
      PPTFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveTeacherActiveControlFragment injectLiveTeacherActiveControlFragment2(
        LiveTeacherActiveControlFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveStudentActiveControlFragment injectLiveStudentActiveControlFragment2(
        LiveStudentActiveControlFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveUserListFragment injectLiveUserListFragment2(LiveUserListFragment instance) {
      BaseLiveFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final PreRegistrationDialog injectPreRegistrationDialog2(
        PreRegistrationDialog instance) {
      // The pre-registration dialog is injected through its own injector, yet it reads the
      // activity's liveRoomProvider like the fragments above.
      PreRegistrationDialog_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ChatFragment injectChatFragment2(ChatFragment instance) {
      // ChatFragment also has its own injector. A chat fragment and a live main video fragment
      // under one activity therefore end up holding the same LiveRoomImpl.
      ChatFragment_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }
  }

  /**
   * The saved-state handle and view-model lifecycle reach the constructor but are not kept in
   * fields. Nothing below depends on them.
   */
  public static final class ViewModelComponent extends HiltComponents.ViewModelComponent {
    /**
     * This root reference and the retained parent below are the only ancestors kept. No activity
     * component is reachable from a view-model component.
     */
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Set by a field initializer before the constructor body runs.
     */
    public final ViewModelComponent self = this;

    public ViewModelComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * No keys are passed to ImmutableMap.of(), so this component registers no view model classes. Adding one
     * means returning a populated map from both accessors.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Empty like the assisted map, so a Map.get on it returns null for every ViewModel class.
      return ImmutableMap.of();
    }
  }

  /**
   * Injects custom views that belong to an activity. Each inject method reads
   * activityComponent.liveRoomProvider, so views share the room object with the activity and its
   * fragments.
   */
  public static final class ViewComponent extends HiltComponents.ViewComponent {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    /**
     * Assigned by a field initializer, which runs before the constructor body.
     */
    public final ViewComponent self = this;

    public ViewComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Like the fragment tier, each interface override delegates to a method ending in 2 and
     * ignores the instance it returns.
     */
    @Override
    public void injectPPTLayout(PPTLayout pPTLayout) {
      injectPPTLayout2(pPTLayout);
    }

    @Override
    public void injectLiveDocMenuFloatView(LiveDocMenuFloatView liveDocMenuFloatView) {
      injectLiveDocMenuFloatView2(liveDocMenuFloatView);
    }

    @Override
    public void injectDebugFloatView(DebugFloatView debugFloatView) {
      injectDebugFloatView2(debugFloatView);
    }

    @Override
    public void injectWebViewPPT(WebViewPPT webViewPPT) {
      injectWebViewPPT2(webViewPPT);
    }

    @Override
    public void injectWhiteboardView(WhiteboardView whiteboardView) {
      injectWhiteboardView2(whiteboardView);
    }

    @Override
    public void injectBaseVideoPanel(BaseVideoPanel baseVideoPanel) {
      injectBaseVideoPanel2(baseVideoPanel);
    }

    @Override
    public void injectLiveMicStatusView(LiveMicStatusView liveMicStatusView) {
      injectLiveMicStatusView2(liveMicStatusView);
    }

    @Override
    public void injectQuestionWebView(QuestionWebView questionWebView) {
      injectQuestionWebView2(questionWebView);
    }

    @Override
    public void injectCocosWebView(CocosWebView cocosWebView) {
      injectCocosWebView2(cocosWebView);
    }

    @CanIgnoreReturnValue
    public final PPTLayout injectPPTLayout2(PPTLayout instance) {
      // For example, with a PPTLayout and a WhiteboardView under one activity, the first get()
      // creates the LiveRoomImpl and the second returns that same object, so both views work on
      // one room.
      PPTLayout_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveDocMenuFloatView injectLiveDocMenuFloatView2(LiveDocMenuFloatView instance) {
      LiveDocMenuFloatView_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final DebugFloatView injectDebugFloatView2(DebugFloatView instance) {
      DebugFloatView_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final WebViewPPT injectWebViewPPT2(WebViewPPT instance) {
      WebViewPPT_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final WhiteboardView injectWhiteboardView2(WhiteboardView instance) {
      WhiteboardView_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final BaseVideoPanel injectBaseVideoPanel2(BaseVideoPanel instance) {
      // The video panel and the mic status view below both receive the activity's live room, each
      // through its own injector.
      BaseVideoPanel_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveMicStatusView injectLiveMicStatusView2(LiveMicStatusView instance) {
      LiveMicStatusView_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final QuestionWebView injectQuestionWebView2(QuestionWebView instance) {
      // The question and Cocos web views are injected the same way as the other views, with the
      // activity's single LiveRoomImpl.
      QuestionWebView_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final CocosWebView injectCocosWebView2(CocosWebView instance) {
      CocosWebView_MembersInjector.injectLiveRoom(instance, activityComponent.liveRoomProvider.get());
      return instance;
    }
  }

  /**
   * Owns the per-activity room providers and is passed as the parent to fragment and view
   * builders. The activity's fragments and views read the two provider fields directly.
   */
  public static final class ActivityComponent extends HiltComponents.ActivityComponent {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Assigned before the constructor body runs, so initialize() can safely pass self to the
     * switching providers.
     */
    public final ActivityComponent self = this;

    /**
     * Assigned by initialize() during construction, so it is set by the time the constructor
     * returns. Children read the field directly instead of calling a method.
     */
    public dagger.internal.Provider<LiveRoomImpl> liveRoomProvider;

    /**
     * Assigned alongside liveRoomProvider in initialize(). Only the playback activity and the
     * playback dialog read it.
     */
    public dagger.internal.Provider<PlaybackRoomImpl> playbackRoomProvider;

    public ActivityComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      // Both parent fields must be assigned before initialize() runs, because initialize() passes
      // them into the switching providers. Moving the call above these lines would give the
      // providers null parents.
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(activityParam);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Activity activityParam) {
      // DoubleCheck wraps the switching provider, so the first get() builds a LiveRoomImpl and
      // later calls return that cached object, even across threads. Id 0 selects the live-room
      // branch in ActivitySwitchingProvider.get().
      this.liveRoomProvider = dagger.internal.DoubleCheck.provider(new ActivitySwitchingProvider<LiveRoomImpl>(singletonComponent, activityRetainedComponent, self, 0));
      // Id 1 selects PlaybackRoomImpl. The id and the type argument must agree: id 1 paired with
      // LiveRoomImpl would compile but fail with a ClassCastException wherever the result is used.
      this.playbackRoomProvider = dagger.internal.DoubleCheck.provider(new ActivitySwitchingProvider<PlaybackRoomImpl>(singletonComponent, activityRetainedComponent, self, 1));
    }

    /**
     * PlaybackActivity is the only activity given the playback room. The other activities
     * receive the live room (the triple and one-to-one ones through BaseLiveActivity_MembersInjector).
     */
    @Override
    public void injectPlaybackActivity(PlaybackActivity arg0) {
      injectPlaybackActivityMembers(arg0);
    }

    @Override
    public void injectAIMathActivity(AIMathActivity aiMathActivity) {
      // AIMathActivity uses its own injector and receives the same cached live room that its
      // fragments and views receive.
      injectAIMathActivity2(aiMathActivity);
    }

    @Override
    public void injectAIKZActivity(AIKZActivity instance) {
      // Injects directly rather than through a helper method; the outcome is the same memoized
      // live room.
      AIKZActivity_MembersInjector.injectLiveRoom(instance, liveRoomProvider.get());
    }

    @Override
    public void injectLiveOne2OneActivity(LiveOne2OneActivity liveOne2OneActivity) {
      // The one-to-one activity and both triple activities go through
      // BaseLiveActivity_MembersInjector.
      injectLiveOne2OneActivity2(liveOne2OneActivity);
    }

    @Override
    public void injectLiveStudentTripleActivity(LiveStudentTripleActivity liveStudentTripleActivity) {
      injectLiveStudentTripleActivity2(liveStudentTripleActivity);
    }

    @Override
    public void injectLiveTripleActivity(LiveTripleActivity liveTripleActivity) {
      injectLiveTripleActivity2(liveTripleActivity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes self, so every fragment built from this builder reads this activity's providers and
      // not those of another activity component.
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Only the root and retained parents are passed; this activity component is not. View models
      // built here cannot reach either room provider.
      return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * Built from ImmutableMap.of() with no entries and a new ViewModelComponentBuilder on each call. No
     * state carries over between calls.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.of(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    /**
     * No entries are passed to ImmutableMap.of().
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return ImmutableMap.of();
    }

    @CanIgnoreReturnValue
    public final PlaybackActivity injectPlaybackActivityMembers(PlaybackActivity instance) {
      // The only activity-tier method that reads playbackRoomProvider. All the other activity
      // inject methods read liveRoomProvider.
      PlaybackActivity_MembersInjector.injectPlaybackRoom(instance, playbackRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final AIMathActivity injectAIMathActivity2(AIMathActivity instance) {
      AIMathActivity_MembersInjector.injectLiveRoom(instance, liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveOne2OneActivity injectLiveOne2OneActivity2(LiveOne2OneActivity instance) {
      // Shares the base live-activity injector with both triple activities, each receiving the
      // activity-scoped LiveRoomImpl.
      BaseLiveActivity_MembersInjector.injectLiveRoom(instance, liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveStudentTripleActivity injectLiveStudentTripleActivity2(
        LiveStudentTripleActivity instance) {
      BaseLiveActivity_MembersInjector.injectLiveRoom(instance, liveRoomProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LiveTripleActivity injectLiveTripleActivity2(LiveTripleActivity instance) {
      BaseLiveActivity_MembersInjector.injectLiveRoom(instance, liveRoomProvider.get());
      return instance;
    }

    /**
     * Maps a numeric id to a constructor call. get() here builds a new object on every call; reuse
     * comes only from the DoubleCheck wrapper applied in initialize().
     */
    public static final class ActivitySwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ActivityComponent activityComponent;

      /**
       * Must be 0 or 1. Any other value reaches the default branch and throws an AssertionError
       * carrying the id, on the first get() rather than at construction.
       */
      public final int id;

      public ActivitySwitchingProvider(SingletonComponent singletonComponent,
          ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
          int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case casts unchecked to T. The cast cannot fail here, because T is erased, but a
        // mismatched type argument fails later at the caller.
        switch (id) {
          case 0: // com.alnora.v5livecore.LiveRoomImpl
          return (T) new LiveRoomImpl();

          case 1: // com.alnora.v5livecore.playback.PlaybackRoomImpl
          return (T) new PlaybackRoomImpl();

          // An unknown id is a wiring error, not a runtime condition, so it fails hard with the id
          // in the message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that survives activity recreation. Activities built from it through activityComponentBuilder() share this
   * instance and its retainedLifecycleProvider.
   */
  public static final class ActivityRetainedComponent extends HiltComponents.ActivityRetainedComponent {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent self = this;

    /**
     * Memoized by DoubleCheck in initialize(), so getActivityRetainedLifecycle() returns one
     * lifecycle object for the life of this component, and every activity built from it sees that
     * same object.
     */
    public dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent;

      // singletonComponent is assigned before this call because initialize() hands it to the
      // switching provider.
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedSwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonComponent, self, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Passes self, so each activity component built here sees this retained component as its
      // parent.
      return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return retainedLifecycleProvider.get();
    }

    /**
     * Uses the same id-switch scheme as ActivitySwitchingProvider, one tier up, with only id 0
     * defined. get() calls the lifecycle factory method each time it runs, and the DoubleCheck
     * wrapper limits that to once per component.
     */
    public static final class ActivityRetainedSwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final int id;

      public ActivityRetainedSwitchingProvider(SingletonComponent singletonComponent,
          ActivityRetainedComponent activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Id 0 is the only case. Any other id falls through to the default branch and throws an
          // AssertionError carrying that id.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Keeps only the root. It declares no providers or inject methods, so nothing here is scoped to
   * a service.
   */
  public static final class ServiceComponent extends HiltComponents.ServiceComponent {
    public final ServiceComponent self = this;

    public final SingletonComponent singletonComponent;

    public ServiceComponent(SingletonComponent singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;
    }
  }

  /**
   * Root of the tree. It stores no bindings and creates no room objects, so every room instance
   * lives at the activity tier.
   */
  public static final class SingletonComponent extends HiltComponents.SingletonComponent {
    public final SingletonComponent self = this;

    public SingletonComponent() {
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No elements are passed to ImmutableSet.of().
      return ImmutableSet.of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new builder bound to this root. The retained component still needs a
      // SavedStateHandleHolder before build() succeeds.
      return new ActivityRetainedComponentBuilder(self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Each call makes a new builder bound to this root; a service must be set on it before
      // build().
      return new ServiceComponentBuilder(self);
    }
  }
}
