/*
 * Declares the fragment-level component type. InjectingFragment.inject casts the generated
 * component to FragmentInjector and calls injectFragment. FragmentCallback and the other injector
 * interfaces add further injection methods on the same component. The last entry point serves a
 * fragment's default ViewModel factory.
 */
package app.callbacks;

import app.dialogs.ThirdTabFragmentInjector;
import app.favorites.CreatedFragmentInjector;
import app.favorites.FavoritesFragmentInjector;
import app.favorites.HistoryFragmentInjector;
import app.favorites.ScannedFragmentInjector;
import app.favorites.SettingsFragmentInjector;
import app.nativeads.NativeAdFragmentInjector;
import app.tabs.ComponentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements FragmentInjector, FragmentCallback, ComponentInjector,
    FavoritesFragmentInjector, HistoryFragmentInjector, CreatedFragmentInjector, ScannedFragmentInjector,
    SettingsFragmentInjector, ThirdTabFragmentInjector, NativeAdFragmentInjector, FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent
{
}
