/*
 * Builds the Koin module for the auth feature. The remote data source and repository are singles,
 * created once per container. Each use case is a factory, so every injection gets a fresh
 * instance. The API URL and network manager come from the caller when the module is built and are
 * not looked up in the container.
 */
package net.wellavik.core.core_domain_auth.di

import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSource
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSourceImpl
import net.wellavik.core.core_domain_auth.data.repositories.AuthRepositoryImpl
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailUseCaseImpl
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** The form MainApplication loads the module in. */
object AuthModule {
  /**
   * The name is fully qualified so the call reaches the top-level function below; an unqualified
   * name would resolve to this member itself and recurse without end.
   */
  fun createAuthModule(apiUrl: String, networkManager: Validatable): Module =
    net.wellavik.core.core_domain_auth.di.createAuthModule(apiUrl, networkManager)
}

fun createAuthModule(
  apiUrl: String,
  networkManager: Validatable,
): Module = module {

  // A single is built on first request and then reused. bind also registers it under
  // RemoteAuthDataSource, so a get() for that interface finds it.
  single {
    // The first argument is resolved from the container, so a module supplying it must be loaded
    // alongside this one; apiUrl and networkManager are captured from the enclosing call.
    RemoteAuthDataSourceImpl(get(), apiUrl, networkManager)
  }.bind(RemoteAuthDataSource::class)

  single {
    // The constructor takes RemoteAuthDataSource, which get() resolves to the single bound above.
    AuthRepositoryImpl(get())
  }.bind(AuthRepository::class)

  // A factory makes a new instance on every resolution. Each use case below follows this pattern,
  // taking its one constructor argument from the container.
  factory {
    RegisterUserUseCaseImpl(get())
  }.bind(RegisterUserUseCase::class)

  factory {
    ValidateUserRegistrationUseCaseImpl(get())
  }.bind(ValidateUserRegistrationUseCase::class)

  factory {
    AuthenticateUserUseCaseImpl(get())
  }.bind(AuthenticateUserUseCase::class)

  factory {
    ValidateEmailUseCaseImpl(get())
  }.bind(ValidateEmailUseCase::class)

  factory {
    RecoverPasswordUseCaseImpl(get())
  }.bind(RecoverPasswordUseCase::class)
}
