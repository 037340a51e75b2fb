/*
 * Defines the Dagger component tree for the app, with SingletonC as the root @Component and every
 * other component a subcomponent. Each subcomponent is attached through a small @Module whose
 * subcomponents attribute registers it with the component that installs the module, and whose
 * @Binds method exposes its Builder under the matching Hilt builder interface. The resulting tree
 * is: SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Components gain inject
 * methods by implementing the per-class injector interfaces. The ViewModel key modules sit in
 * ActivityRetainedC while the matching binds modules sit in ViewModelC.
 */
package ru.minezo.realty.application;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.minezo.realty.block.activity.BlockContainerActivity_GeneratedInjector;
import ru.minezo.realty.block.di.BlockModule;
import ru.minezo.realty.block.dialog.finishingInfo.FinishingInfoBottomSheetFragment_GeneratedInjector;
import ru.minezo.realty.block.dialog.finishingInfo.FinishingInfoViewModel_HiltModules;
import ru.minezo.realty.block.fragment.BlockFragment_GeneratedInjector;
import ru.minezo.realty.block.viewmodel.ActionsViewModel_HiltModules;
import ru.minezo.realty.block.viewmodel.BlockContainerViewModel_HiltModules;
import ru.minezo.realty.block.viewmodel.BlockViewModel_HiltModules;
import ru.minezo.realty.block.viewmodel.BuildingStepsViewModel_HiltModules;
import ru.minezo.realty.chats.ChatsActivity_GeneratedInjector;
import ru.minezo.realty.chats.chat.ChatFragment_GeneratedInjector;
import ru.minezo.realty.chats.chat.domain.ChatViewModel_HiltModules;
import ru.minezo.realty.chats.chat.domain.implementation.AddMemberViewModel_HiltModules;
import ru.minezo.realty.chats.chat.domain.implementation.BottomSheetViewModel_HiltModules;
import ru.minezo.realty.chats.chat.domain.implementation.EmojiKeyboardViewModel_HiltModules;
import ru.minezo.realty.chats.chat.domain.implementation.FilesViewModel_HiltModules;
import ru.minezo.realty.chats.chat.domain.implementation.PinMessagesViewModel_HiltModules;
import ru.minezo.realty.chats.domain.OnlineViewModel_HiltModules;
import ru.minezo.realty.core.di.BackendModule;
import ru.minezo.realty.core.di.RouterModule;
import ru.minezo.realty.filechooser.ui.filechooser.FileChooserDialogFragment_GeneratedInjector;
import ru.minezo.realty.filechooser.ui.filechooser.FileChooserViewModel_HiltModules;
import ru.minezo.realty.filechooser.ui.filechooser.files.FileChooserFilesViewModel_HiltModules;
import ru.minezo.realty.filechooser.ui.filechooser.gallery.FileChooserGalleryViewModel_HiltModules;
import ru.minezo.realty.map.ui.MapActivity_GeneratedInjector;
import ru.minezo.realty.map.ui.fragments.bottominfo.BottomInfoFragment_GeneratedInjector;
import ru.minezo.realty.map.ui.fragments.map.MapFragment_GeneratedInjector;
import ru.minezo.realty.map.ui.viewModels.MapViewModel_HiltModules;
import ru.minezo.realty.ui.activity.MainActivity_GeneratedInjector;
import ru.minezo.realty.ui.fragment.SearchFragment_GeneratedInjector;

public final class BaseApplication_HiltComponents {
  /**
   * The private constructor keeps this class from being instantiated from outside; it only groups
   * the nested component and module types.
   */
  private BaseApplication_HiltComponents() {
  }

  /**
   * The innermost component, created from FragmentC through ViewWithFragmentCBuilderModule. It
   * installs no modules of its own, so it can only supply bindings inherited from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * FragmentC hands this builder out through the ViewWithFragmentComponentBuilderEntryPoint it
     * implements; ViewWithFragmentCBuilderModule binds it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The fragment-level component, a child of ActivityC via FragmentCBuilderModule; installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child. Each of the seven fragment
   * injector interfaces adds one inject method for its fragment. The entry-point interfaces let
   * callers reach the default ViewModel factories and the ViewWithFragmentC builder from a
   * FragmentC instance.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, FinishingInfoBottomSheetFragment_GeneratedInjector, BlockFragment_GeneratedInjector, ChatFragment_GeneratedInjector, FileChooserDialogFragment_GeneratedInjector, BottomInfoFragment_GeneratedInjector, MapFragment_GeneratedInjector, SearchFragment_GeneratedInjector {
    /**
     * ActivityC exposes this builder through FragmentComponentBuilderEntryPoint, and
     * FragmentCBuilderModule binds it.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A view-level component built from ActivityC. Unlike ViewWithFragmentC, its parent is the
   * activity component, so it sees activity and higher bindings but no fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ActivityC exposes this builder through ViewComponentBuilderEntryPoint, and
     * ViewCBuilderModule binds it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component created per ViewModel. Each BindsModule listed here supplies one ViewModel's
   * binding, and HiltWrapper_HiltViewModelFactory_ViewModelModule adds the factory support. The
   * sixteen BindsModule entries pair one-to-one by name with the sixteen KeyModule entries in
   * ActivityRetainedC. Because its parent is ActivityRetainedC, ViewModels can use
   * activity-retained and singleton bindings but not activity or fragment ones.
   */
  @Subcomponent(
      modules = {
          ActionsViewModel_HiltModules.BindsModule.class,
          AddMemberViewModel_HiltModules.BindsModule.class,
          BlockContainerViewModel_HiltModules.BindsModule.class,
          BlockViewModel_HiltModules.BindsModule.class,
          BottomSheetViewModel_HiltModules.BindsModule.class,
          BuildingStepsViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          EmojiKeyboardViewModel_HiltModules.BindsModule.class,
          FileChooserFilesViewModel_HiltModules.BindsModule.class,
          FileChooserGalleryViewModel_HiltModules.BindsModule.class,
          FileChooserViewModel_HiltModules.BindsModule.class,
          FilesViewModel_HiltModules.BindsModule.class,
          FinishingInfoViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          OnlineViewModel_HiltModules.BindsModule.class,
          PinMessagesViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this builder, and ActivityRetainedC installs that module.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * The activity-level component, a child of ActivityRetainedC. Its modules make FragmentC and
   * ViewC its children and add activity-level and default ViewModel-factory bindings. The four
   * activity injector interfaces each add one inject method, and the entry points expose the
   * fragment and view builders plus the ViewModel factory support.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BlockContainerActivity_GeneratedInjector, ChatsActivity_GeneratedInjector, MapActivity_GeneratedInjector, MainActivity_GeneratedInjector {
    // ActivityRetainedC exposes this builder through ActivityComponentBuilderEntryPoint, and
    // ActivityCBuilderModule binds it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActionsViewModel_HiltModules.KeyModule.class,
          AddMemberViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BlockContainerViewModel_HiltModules.KeyModule.class,
          BlockViewModel_HiltModules.KeyModule.class,
          BottomSheetViewModel_HiltModules.KeyModule.class,
          BuildingStepsViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          EmojiKeyboardViewModel_HiltModules.KeyModule.class,
          FileChooserFilesViewModel_HiltModules.KeyModule.class,
          FileChooserGalleryViewModel_HiltModules.KeyModule.class,
          FileChooserViewModel_HiltModules.KeyModule.class,
          FilesViewModel_HiltModules.KeyModule.class,
          FinishingInfoViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          OnlineViewModel_HiltModules.KeyModule.class,
          PinMessagesViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule, installed in SingletonC, binds this builder; SingletonC
    // exposes it through the builder entry point it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The service-level component, a child of SingletonC via ServiceCBuilderModule. It has no
   * modules and no injector interfaces of its own, so it only offers bindings inherited from
   * SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * SingletonC exposes this builder through ServiceComponentBuilderEntryPoint, and
     * ServiceCBuilderModule binds it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          BackendModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          BlockModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RouterModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed by FragmentC, this module makes ViewWithFragmentC a child of FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Requests for ViewWithFragmentComponentBuilder receive ViewWithFragmentC.Builder, with no
     * hand-written provider method.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, this module makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps the Hilt FragmentComponentBuilder type to FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, this module attaches ViewC directly under the activity component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps the Hilt ViewComponentBuilder type to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC sits beside ActivityC and not under it.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps the Hilt ViewModelComponentBuilder type to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, this module makes ActivityC a child of the retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps the Hilt ActivityComponentBuilder type to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, this module places ActivityRetainedC directly under the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps the Hilt ActivityRetainedComponentBuilder type to ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, this module places ServiceC directly under the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps the Hilt ServiceComponentBuilder type to ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
