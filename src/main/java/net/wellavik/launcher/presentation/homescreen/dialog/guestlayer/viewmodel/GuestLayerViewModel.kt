/*
 * Loads and saves guest layer details for a dialog and publishes each step as a ViewState through
 * LiveData. loadInfo fetches the details through the get use case and stores them in info. It then
 * emits Loaded content, or a LoadError when the fetch fails or countryId is missing. saveInfo
 * reads info back, turns the date into a yyyy-MM-dd string and sends it to the save use case,
 * emitting Saved or a SaveError. Both chains run on the IO scheduler, deliver on the main thread
 * and register in disposables, which onCleared disposes.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GetGuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCase
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerContent
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerError
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerInfo
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import java.util.Date
import java.util.concurrent.TimeUnit

class GuestLayerViewModel(
    private val getInfoUC: GetGuestLayerInfoUseCase,
    private val saveInfoUC: SaveGuestLayerInfoUseCase,
) : ViewModel(), GuestLayerViewModelContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Set by loadInfo on success and read by saveInfo, which returns without saving while it is
     * null.
     */
    override var info: GuestLayerInfo? = null
    /**
     * Treats the value as seconds since the epoch, so 1500 s becomes 1500000 ms before it is
     * formatted as yyyy-MM-dd.
     */
    fun formatDate(seconds: Long): String {
        return Date(TimeUnit.SECONDS.toMillis(seconds)).formatDatePattern("yyyy-MM-dd")
    }

    /**
     * Created on first access; the contract exposes it only as read-only LiveData.
     */
    override val viewState: MutableLiveData<ViewState<GuestLayerContent>> by lazy {
        MutableLiveData<ViewState<GuestLayerContent>>()
    }

    override fun onCleared() {
        // Disposing stops any running load or save, so none writes to viewState after the view
        // model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    override fun saveInfo() {
        viewState.value = ViewState.Loading

        val infoModel = info ?: return
        // A null weddingDate is sent as a null date instead of being formatted.
        val date = infoModel.weddingDate?.let { seconds -> formatDate(seconds) }
        // cityDesc is not part of the input; only the ids, the date and the phone are sent.
        val model = GuestLayerInfoInput(
            weddingCityId = infoModel.cityId,
            weddingCountryId = infoModel.countryId,
            weddingDate = date,
            phoneNumber = infoModel.phone
        )
        // onErrorResumeNext turns a thrown error into a Failure, so it reaches SaveResultMapper as
        // a result rather than the subscriber's error path.
        saveInfoUC(input = model)
            .onErrorResumeNext(SaveErrorMapper)
            .subscribeOn(getIoScheduler())
            .map(SaveResultMapper)
            .observeOn(mainThreadScheduler)
            .subscribe {
                // observeOn puts this assignment on the main thread, which LiveData's value setter
                // requires.
                viewState.value = it
            }
            .addTo(disposables)
    }

    override fun loadInfo() {
        viewState.value = ViewState.Loading
        getInfoUC(type = GuestLayerInfo::class)
            .onErrorResumeNext(LoadErrorMapper)
            .subscribeOn(getIoScheduler())
            .map<ViewState<GuestLayerContent>> {
                return@map when (it) {
                    is Failure -> {
                        ViewState.Error(GuestLayerError.LoadError())
                    }
                    is Success -> {
                        val model = it.value
                        // Stored before the countryId check, so info is kept even when the state
                        // becomes an error.
                        info = model
                        val customState = ViewState.Content(GuestLayerContent.Loaded(it.value))
                        // A missing countryId counts as a failed load: info with a cityId but a
                        // null countryId yields LoadError.
                        if (info?.countryId == null) {
                            ViewState.Error(GuestLayerError.LoadError())
                        } else {
                            customState
                        }
                    }
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    /**
     * Wraps the throwable as Unexpected inside a Failure, so the map step in loadInfo handles it
     * like any other failed result.
     */
    private object LoadErrorMapper : Function<Throwable, Single<Result<GuestLayerInfo, ErrorResponse>>> {
        override fun apply(throwable: Throwable): Single<Result<GuestLayerInfo, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(throwable)))
        }
    }

    private object SaveErrorMapper : Function<Throwable, Single<Result<Boolean, ErrorResponse>>> {
        override fun apply(throwable: Throwable): Single<Result<Boolean, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(throwable)))
        }
    }

    /**
     * Ignores the Boolean inside Success, so Success(false) still yields Saved; only a Failure
     * gives SaveError.
     */
    private object SaveResultMapper : Function<Result<Boolean, ErrorResponse>, ViewState<GuestLayerContent>> {
        override fun apply(result: Result<Boolean, ErrorResponse>): ViewState<GuestLayerContent> {
            return when (result) {
                is Failure -> {
                    ViewState.Error(GuestLayerError.SaveError())
                }

                is Success -> {
                    ViewState.Content(
                        GuestLayerContent.Saved
                    )
                }
            }
        }
    }
}
