/*
 * Stand-in for the ViewModelFactoryModules of the early androidx.hilt:hilt-lifecycle-viewmodel
 * alphas, which no served artifact holds. MainApplication_HiltComponents lists its ActivityModule
 * in ActivityC and its FragmentModule in FragmentC. hilt-android itself now supplies the ViewModel
 * factories (DefaultViewModelFactories, HiltViewModelFactory), so both modules are empty.
 */
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  @dagger.Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  @dagger.Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
