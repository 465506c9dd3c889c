/*
 * Declares the Dagger component tree for the app: SingletonC is the root, and every other class
 * here is a subcomponent reached through a builder module. Each builder module names one child in
 * its subcomponents attribute and binds that child's Builder to a Hilt builder type. The parent
 * then exposes that builder through the Hilt entry-point interface it implements. The chain runs
 * SingletonC to ServiceC and ActivityRetainedC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. View model key modules
 * live in ActivityRetainedC, while their binds modules live in ViewModelC.
 */
package com.telmevik.secure;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.telmevik.secure.core.di.AppModule;
import com.telmevik.secure.presentation.HomeActivity_GeneratedInjector;
import com.telmevik.secure.presentation.OnboardingActivity_GeneratedInjector;
import com.telmevik.secure.presentation.card.edit.CardViewModel_HiltModules;
import com.telmevik.secure.presentation.card.list.CardListViewModel_HiltModules;
import com.telmevik.secure.presentation.common.PasswordPeekViewModel_HiltModules;
import com.telmevik.secure.presentation.home.HomeViewModel_HiltModules;
import com.telmevik.secure.presentation.note.edit.NoteViewModel_HiltModules;
import com.telmevik.secure.presentation.note.list.NoteListViewModel_HiltModules;
import com.telmevik.secure.presentation.password.edit.PasswordViewModel_HiltModules;
import com.telmevik.secure.presentation.password.list.PasswordListViewModel_HiltModules;
import com.telmevik.secure.presentation.pinlock.PinLockViewModel_HiltModules;
import com.telmevik.secure.presentation.search.SearchViewModel_HiltModules;
import com.telmevik.secure.presentation.settings.SettingsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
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

public final class MainApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; it only groups the nested component types.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Installing this module (SingletonC does) makes ServiceC a child of that component, so ServiceC
   * sees all of its bindings.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Lets code that knows only Hilt's ServiceComponentBuilder type obtain the ServiceC builder
     * without referring to ServiceC itself.
     */
    @Binds
    ServiceComponentBuilder bind(MainApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Lists no modules, so everything it can supply comes from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root component.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  @Subcomponent(
      modules = {
          CardListViewModel_HiltModules.KeyModule.class,
          CardViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          MainApplication_HiltComponents.ActivityCBuilderModule.class,
          MainApplication_HiltComponents.ViewModelCBuilderModule.class,
          NoteListViewModel_HiltModules.KeyModule.class,
          NoteViewModel_HiltModules.KeyModule.class,
          PasswordListViewModel_HiltModules.KeyModule.class,
          PasswordPeekViewModel_HiltModules.KeyModule.class,
          PasswordViewModel_HiltModules.KeyModule.class,
          PinLockViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // The builder binding in ActivityRetainedCBuilderModule resolves to this interface, so the two
    // must stay in step.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, so each ViewModelC is created under an activity-retained
   * component.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installs the BindsModule for the same eleven view models whose KeyModules sit in
   * ActivityRetainedC. A new view model therefore needs an entry in both lists. Implementing
   * ViewModelFactoriesEntryPoint lets HiltViewModelFactory read the view model bindings from this
   * component.
   */
  @Subcomponent(
      modules = {
          CardListViewModel_HiltModules.BindsModule.class,
          CardViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          NoteListViewModel_HiltModules.BindsModule.class,
          NoteViewModel_HiltModules.BindsModule.class,
          PasswordListViewModel_HiltModules.BindsModule.class,
          PasswordPeekViewModel_HiltModules.BindsModule.class,
          PasswordViewModel_HiltModules.BindsModule.class,
          PinLockViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Resolved through ViewModelCBuilderModule's binding to ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, which places ActivityC below it and gives ActivityC access to
   * activity-retained bindings.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Implements the HomeActivity and OnboardingActivity injector interfaces, so both activities
   * receive their fields from this component. Its modules make FragmentC and ViewC its children
   * and supply the default view model factories for activities.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainApplication_HiltComponents.FragmentCBuilderModule.class,
          MainApplication_HiltComponents.ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Resolved through ActivityCBuilderModule's binding to ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, so a ViewC is created per activity and sees activity bindings, but not
   * fragment ones.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(MainApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Lists no modules, so every binding it offers comes from ActivityC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, making FragmentC a child that can reach activity, activity-retained
   * and singleton bindings.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installs the builder module for ViewWithFragmentC, so that component hangs below FragmentC
   * rather than ActivityC. Implementing ViewWithFragmentComponentBuilderEntryPoint exposes that
   * builder to view code.
   */
  @Subcomponent(
      modules = {
          MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed only by FragmentC, so a ViewWithFragmentC always has a fragment component as its
   * parent.
   */
  @dagger.Module(subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Lists no modules, so its bindings are those of FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MainApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MainApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
