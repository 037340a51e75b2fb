/*
 * Builds MapViewModel objects for Dagger from nine providers. Each get() call pulls one value from
 * every provider and passes them, in a fixed order, to newInstance, which calls the MapViewModel
 * constructor. create wraps a set of providers in a new factory. newInstance can also be called
 * directly with objects already in hand. Whether a provider hands back a new object or a shared
 * one is decided by that provider, not here.
 */
package ru.minezo.realty.map.ui.viewModels;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IRouter;
import ru.minezo.realty.map.domain.mapService.MapBoxManager;
import ru.minezo.realty.map.domain.usecase.AddBlockToFavoriteUseCase;
import ru.minezo.realty.map.domain.usecase.GetInfrastructureUseCase;
import ru.minezo.realty.map.domain.usecase.HandleCameraChangedUseCase;
import ru.minezo.realty.map.domain.usecase.LoadBlockBuildingDetailUseCase;
import ru.minezo.realty.map.domain.usecase.LoadMapUseCase;
import ru.minezo.realty.map.domain.usecase.RemoveBlockFromFavoriteUseCase;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<IRouter> routerProvider;

  private final Provider<MapBoxManager> mapBoxManagerProvider;

  private final Provider<LoadMapUseCase> loadMapUseCaseProvider;

  private final Provider<LoadBlockBuildingDetailUseCase> loadBlockBuildingDetailUseCaseProvider;

  private final Provider<HandleCameraChangedUseCase> handleCameraChangedUseCaseProvider;

  private final Provider<GetInfrastructureUseCase> getInfrastructureUseCaseProvider;

  private final Provider<AddBlockToFavoriteUseCase> addBlockToFavoriteUseCaseProvider;

  private final Provider<RemoveBlockFromFavoriteUseCase> removeBlockFromFavoriteUseCaseProvider;

  /**
   * The SavedStateHandle is resolved like every other dependency, so each get() receives whatever
   * handle this provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MapViewModel_Factory(Provider<IRouter> routerProvider,
      Provider<MapBoxManager> mapBoxManagerProvider,
      Provider<LoadMapUseCase> loadMapUseCaseProvider,
      Provider<LoadBlockBuildingDetailUseCase> loadBlockBuildingDetailUseCaseProvider,
      Provider<HandleCameraChangedUseCase> handleCameraChangedUseCaseProvider,
      Provider<GetInfrastructureUseCase> getInfrastructureUseCaseProvider,
      Provider<AddBlockToFavoriteUseCase> addBlockToFavoriteUseCaseProvider,
      Provider<RemoveBlockFromFavoriteUseCase> removeBlockFromFavoriteUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The constructor only stores the providers and checks none of them, so a null provider fails
    // with a NullPointerException on the first get(), not here.
    this.routerProvider = routerProvider;
    this.mapBoxManagerProvider = mapBoxManagerProvider;
    this.loadMapUseCaseProvider = loadMapUseCaseProvider;
    this.loadBlockBuildingDetailUseCaseProvider = loadBlockBuildingDetailUseCaseProvider;
    this.handleCameraChangedUseCaseProvider = handleCameraChangedUseCaseProvider;
    this.getInfrastructureUseCaseProvider = getInfrastructureUseCaseProvider;
    this.addBlockToFavoriteUseCaseProvider = addBlockToFavoriteUseCaseProvider;
    this.removeBlockFromFavoriteUseCaseProvider = removeBlockFromFavoriteUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, router
    // first. Nothing is cached, so two get() calls build two separate MapViewModel objects.
    return newInstance(routerProvider.get(), mapBoxManagerProvider.get(), loadMapUseCaseProvider.get(), loadBlockBuildingDetailUseCaseProvider.get(), handleCameraChangedUseCaseProvider.get(), getInfrastructureUseCaseProvider.get(), addBlockToFavoriteUseCaseProvider.get(), removeBlockFromFavoriteUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Does the same as the constructor. Callers use it as the static entry point when wiring this
   * factory into a component.
   */
  public static MapViewModel_Factory create(Provider<IRouter> routerProvider,
      Provider<MapBoxManager> mapBoxManagerProvider,
      Provider<LoadMapUseCase> loadMapUseCaseProvider,
      Provider<LoadBlockBuildingDetailUseCase> loadBlockBuildingDetailUseCaseProvider,
      Provider<HandleCameraChangedUseCase> handleCameraChangedUseCaseProvider,
      Provider<GetInfrastructureUseCase> getInfrastructureUseCaseProvider,
      Provider<AddBlockToFavoriteUseCase> addBlockToFavoriteUseCaseProvider,
      Provider<RemoveBlockFromFavoriteUseCase> removeBlockFromFavoriteUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapViewModel_Factory(routerProvider, mapBoxManagerProvider, loadMapUseCaseProvider, loadBlockBuildingDetailUseCaseProvider, handleCameraChangedUseCaseProvider, getInfrastructureUseCaseProvider, addBlockToFavoriteUseCaseProvider, removeBlockFromFavoriteUseCaseProvider, savedStateHandleProvider);
  }

  public static MapViewModel newInstance(IRouter router, MapBoxManager mapBoxManager,
      LoadMapUseCase loadMapUseCase, LoadBlockBuildingDetailUseCase loadBlockBuildingDetailUseCase,
      HandleCameraChangedUseCase handleCameraChangedUseCase,
      GetInfrastructureUseCase getInfrastructureUseCase,
      AddBlockToFavoriteUseCase addBlockToFavoriteUseCase,
      RemoveBlockFromFavoriteUseCase removeBlockFromFavoriteUseCase,
      SavedStateHandle savedStateHandle) {
    // The argument order must match MapViewModel's constructor exactly. Adding a dependency there
    // needs a new provider field, a new constructor parameter, and a matching entry in create, get
    // and newInstance, all at the same position.
    return new MapViewModel(router, mapBoxManager, loadMapUseCase, loadBlockBuildingDetailUseCase, handleCameraChangedUseCase, getInfrastructureUseCase, addBlockToFavoriteUseCase, removeBlockFromFavoriteUseCase, savedStateHandle);
  }
}
