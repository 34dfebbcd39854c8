/*
 * Defines one abstract class per Hilt component scope, from the application-wide
 * SingletonComponent down to activities, fragments, views, view models and services. Hilt's
 * component managers take a parent component, cast it to a builder entry point and build the child
 * through the nested builder interface, so each parent must list the entry point for every child
 * it creates. Injection works the same way: a class's Hilt base casts its component to that
 * class's injector interface, as Hilt_MainApplication does with MainApplicationInjector. A class
 * left out of its matching component fails that cast with a ClassCastException at run time.
 */
package com.dranevia;

import com.alnora.aimathui.AIMathActivity_GeneratedInjector;
import com.alnora.aimathui.chat.ChatFragment_GeneratedInjector;
import com.alnora.aimathui.fragment.AIMathLoadingFragment_GeneratedInjector;
import com.alnora.aimathui.fragment.AIWordsLoadingFragment_GeneratedInjector;
import com.alnora.aimathui.fragment.BaseLoadingFragment_GeneratedInjector;
import com.alnora.aimathui.kongzi.AIKZActivity_GeneratedInjector;
import com.alnora.aimathui.kongzi.AIKZLoadingFragment_GeneratedInjector;
import com.alnora.aimathui.widget.QuestionWebView_GeneratedInjector;
import com.alnora.v5baseui.LoadingFragment_GeneratedInjector;
import com.alnora.v5baseui.chat.LiveChatFragment_GeneratedInjector;
import com.alnora.v5baseui.clicker.ClickerFragment_GeneratedInjector;
import com.alnora.v5baseui.clicker.LiveClickerDialog_GeneratedInjector;
import com.alnora.v5baseui.more.LiveMoreDialog_GeneratedInjector;
import com.alnora.v5baseui.preregistration.LivePreRegistrationDialog_GeneratedInjector;
import com.alnora.v5baseui.preregistration.PreRegistrationFragment_GeneratedInjector;
import com.alnora.v5livecore.ppt.PPTLayout_GeneratedInjector;
import com.alnora.v5livecore.ppt.WebViewPPT_GeneratedInjector;
import com.alnora.v5livecore.ppt.WhiteboardView_GeneratedInjector;
import com.alnora.v5liveui.one2one.CocosWebView_GeneratedInjector;
import com.alnora.v5liveui.one2one.LiveOne2OneActivity_GeneratedInjector;
import com.alnora.v5liveui.one2one.One2OneLoadingFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveActiveVideoFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveDocMenuFloatView_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveInteractiveFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveMainAreaFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveMainVideoFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveStudentTripleActivity_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveTripleActivity_GeneratedInjector;
import com.alnora.v5liveui.triple.LiveWaitClassFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.PPTFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.active.LiveStudentActiveControlFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.active.LiveTeacherActiveControlFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.debug.DebugFloatView_GeneratedInjector;
import com.alnora.v5liveui.triple.docs.LiveDocListFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.docs.LiveDocPreviewListFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.docs.LiveWhiteboardListFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.registration.PreRegistrationDialog_GeneratedInjector;
import com.alnora.v5liveui.triple.userlist.LiveUserListFragment_GeneratedInjector;
import com.alnora.v5liveui.triple.video.BaseVideoPanel_GeneratedInjector;
import com.alnora.v5liveui.triple.video.LiveMicStatusView_GeneratedInjector;
import com.alnora.v5playbackui.PlaybackActivity_GeneratedInjector;
import com.alnora.v5playbackui.dialog.PlaybackVideoListDialog_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The abstract components (MainApplication_HiltComponents) that HiltComponents2 implements. Each
 * one implements the Hilt entry points the runtime casts it to, plus the X_GeneratedInjector of
 * every class injected there. No annotation processor runs, so no Dagger annotations are needed.
 */
public final class HiltComponents {
  /**
   * Only the nested types are used; the private constructor stops anyone from making an instance.
   */
  private HiltComponents() {
  }

  /**
   * Root of the tree, built once per application. FragmentGetContextFixEntryPoint lets fragments
   * read the getContext behaviour flag. The two builder entry points let the activity-retained and
   * service managers create their components from here. MainApplicationInjector is the interface
   * Hilt_MainApplication casts to when injecting.
   */
  public abstract static class SingletonComponent implements dagger.hilt.components.SingletonComponent,
      GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, MainApplicationInjector {
  }

  /**
   * Survives configuration changes of one activity and is the parent of its ActivityComponent.
   * ActivityComponentBuilderEntryPoint supplies that child's builder, and the lifecycle entry
   * point gives the retained lifecycle, which ends when the activity finishes for good.
   */
  public abstract static class ActivityRetainedComponent implements
      dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Obtained from SingletonComponent through its builder entry point; build() yields the
     * retained component for one activity.
     */
    public interface ActivityRetainedComponentBuilder
        extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance. Its entry points supply the default ViewModel factories and the
   * ViewModel component builder, plus builders for fragments and for views whose context is the
   * activity. Only the six activities whose injectors are listed can be injected here.
   */
  public abstract static class ActivityComponent implements
      dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, AIMathActivity_GeneratedInjector,
      AIKZActivity_GeneratedInjector, LiveOne2OneActivity_GeneratedInjector,
      PlaybackActivity_GeneratedInjector, LiveStudentTripleActivity_GeneratedInjector,
      LiveTripleActivity_GeneratedInjector {
    /**
     * Takes the activity instance before build(); reached through ActivityRetainedComponent's
     * entry point.
     */
    public interface ActivityComponentBuilder
        extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /**
   * One per fragment, a child of ActivityComponent. The fragment entry point supplies the default
   * ViewModel factories, and the other entry point builds components for views tied to a fragment.
   * Each GeneratedInjector after them marks a fragment or dialog injected here.
   */
  public abstract static class FragmentComponent implements
      dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      ChatFragment_GeneratedInjector, AIMathLoadingFragment_GeneratedInjector,
      AIWordsLoadingFragment_GeneratedInjector, BaseLoadingFragment_GeneratedInjector,
      AIKZLoadingFragment_GeneratedInjector, LoadingFragment_GeneratedInjector,
      LiveChatFragment_GeneratedInjector, ClickerFragment_GeneratedInjector,
      LiveClickerDialog_GeneratedInjector, LiveMoreDialog_GeneratedInjector,
      LivePreRegistrationDialog_GeneratedInjector, PreRegistrationFragment_GeneratedInjector,
      One2OneLoadingFragment_GeneratedInjector, LiveActiveVideoFragment_GeneratedInjector,
      LiveInteractiveFragment_GeneratedInjector, LiveMainAreaFragment_GeneratedInjector, PPTFragment_GeneratedInjector,
      LiveStudentActiveControlFragment_GeneratedInjector,
      LiveTeacherActiveControlFragment_GeneratedInjector, LiveDocListFragment_GeneratedInjector,
      LiveDocPreviewListFragment_GeneratedInjector, LiveWhiteboardListFragment_GeneratedInjector,
      PreRegistrationDialog_GeneratedInjector, LiveUserListFragment_GeneratedInjector,
      PlaybackVideoListDialog_GeneratedInjector, LiveMainVideoFragment_GeneratedInjector,
      LiveWaitClassFragment_GeneratedInjector {
    /**
     * Takes the fragment before build(); ActivityComponent's FragmentComponentBuilderEntryPoint
     * hands it out.
     */
    public interface FragmentComponentBuilder
        extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityComponent for the listed custom views, web views and panels. It carries no
   * builder entry point, so nothing is built beneath it.
   */
  public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent,
      GeneratedComponent, QuestionWebView_GeneratedInjector, PPTLayout_GeneratedInjector,
      WebViewPPT_GeneratedInjector, WhiteboardView_GeneratedInjector,
      CocosWebView_GeneratedInjector, LiveDocMenuFloatView_GeneratedInjector,
      DebugFloatView_GeneratedInjector, BaseVideoPanel_GeneratedInjector,
      LiveMicStatusView_GeneratedInjector {
    /**
     * Takes the view before build(); reached through ActivityComponent's
     * ViewComponentBuilderEntryPoint.
     */
    public interface ViewComponentBuilder
        extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /**
   * Built per Hilt ViewModel. ViewModelFactoriesEntryPoint gives HiltViewModelFactory the map of
   * view model providers, and the component exposes nothing else.
   */
  public abstract static class ViewModelComponent implements
      dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Takes the SavedStateHandle before build(); ActivityComponent's creator entry point returns
     * it.
     */
    public interface ViewModelComponentBuilder
        extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
  }

  /**
   * Child of FragmentComponent for views bound to a fragment. No injector is listed, so no view
   * here takes that path.
   */
  public abstract static class ViewWithFragmentComponent implements
      dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Takes the view before build(); handed out through FragmentComponent's view entry point.
     */
    public interface ViewWithFragmentComponentBuilder
        extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonComponent. No injector is listed, so no service is injected.
   */
  public abstract static class ServiceComponent implements
      dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    /**
     * Takes the service before build(); SingletonComponent's ServiceComponentBuilderEntryPoint
     * returns it.
     */
    public interface ServiceComponentBuilder
        extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }
}
