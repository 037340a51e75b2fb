/*
 * Dagger factory for GetInfrastructureUseCase that holds an IBackend provider. Each get() resolves
 * the backend and passes it to newInstance, which constructs a fresh use case. newInstance can
 * also be called directly with a backend already in hand.
 */
package ru.minezo.realty.map.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.minezo.realty.core.di.IBackend;

public final class GetInfrastructureUseCase_Factory implements Factory<GetInfrastructureUseCase> {
  private final Provider<IBackend> backendProvider;

  public GetInfrastructureUseCase_Factory(Provider<IBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public GetInfrastructureUseCase get() {
    return newInstance(backendProvider.get());
  }

  public static GetInfrastructureUseCase_Factory create(Provider<IBackend> backendProvider) {
    return new GetInfrastructureUseCase_Factory(backendProvider);
  }

  public static GetInfrastructureUseCase newInstance(IBackend backend) {
    return new GetInfrastructureUseCase(backend);
  }
}
