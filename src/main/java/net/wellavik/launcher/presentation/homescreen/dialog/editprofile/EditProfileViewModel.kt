/*
 * Edits the wedding profile shown on the home screen. Construction starts a load through
 * GetProfileUseCase. Its result fills this model's date and time LiveData, with localized display
 * texts, and writes names, roles, colours, photos and venue into the shared state of the home
 * screen view model. Picker and text callbacks update those same fields. submitProfileUpdate reads
 * them back, converts them to strings and sends them through UpdateProfileUseCase, and a
 * successful save reloads the home screen data. hscVM is lateinit, so initialize must run before
 * the load result arrives or any method touches it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.app.Application
import android.app.DatePickerDialog
import android.graphics.Color
import android.widget.DatePicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.wellavik.domain.homescreen.profile.model.ProfileEntity
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData
import net.wellavik.launcher.presentation.base.mvvm.DisposableViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Implementing OnDateSetListener lets this model be handed straight to a DatePickerDialog, whose
 * result reaches onDateSet.
 */
class EditProfileViewModel(
    app: Application,
    private val getEditProfileUseCase: GetProfileUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase
) : DisposableViewModel(app), DatePickerDialog.OnDateSetListener {

    private val application: Application = app
    /**
     * Owner of the shared state that most profile fields are read from and written to; set only by
     * initialize.
     */
    lateinit var hscVM: HomeScreenViewModel2

    /**
     * Each value field holds what is sent on save, and each matching Text field holds its
     * localized display string; the setters below update both together.
     */
    val weddingDate: MutableLiveData<LocalDateTime> = MutableLiveData()
    val dateText: MutableLiveData<String> = MutableLiveData()
    val weddingStartTime: MutableLiveData<Calendar> = MutableLiveData()
    val startTimeText: MutableLiveData<String> = MutableLiveData()
    val weddingEndTime: MutableLiveData<Calendar> = MutableLiveData()
    val endTimeText: MutableLiveData<String> = MutableLiveData()
    val married: MutableLiveData<Boolean> = MutableLiveData()

    val saveResultEvent: NullSafeLiveData<ConsumableEvent<Boolean>> = NullSafeLiveData()
    val dismissEvent: NullSafeLiveData<ConsumableEvent<Boolean>> = NullSafeLiveData()
    val validationErrorEvent: NullSafeLiveData<ConsumableEvent<Boolean>> = NullSafeLiveData()
    val successEvent: NullSafeLiveData<ConsumableEvent<Boolean>> = NullSafeLiveData()
    /**
     * [ConsumableEvent] to show when an error to something on the view was received
     * if its value is true or false doesn't matter.
     */
    val errorEvent: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val ceremonyTimePickerEvent: NullSafeLiveData<ConsumableEvent<Boolean>> = NullSafeLiveData()

    /*
     * The dialog's names for what the layout asks for: the role lists (saveResultEvent, true for
     * the partner's), the date picker, the start and end time pickers and the discard question.
     */
    val roleDialogEvent get() = saveResultEvent
    /**
     * These are the same LiveData objects as dismissEvent, validationErrorEvent and successEvent,
     * so triggerDismiss, triggerValidationError and triggerSuccess are what fire the date picker,
     * time picker and discard dialog.
     */
    val datePickerEvent get() = dismissEvent
    val timePickerEvent get() = validationErrorEvent
    val discardDialogEvent get() = successEvent
    val homeScreenViewModel get() = hscVM
    /**
     * Same objects as weddingDate, weddingStartTime and weddingEndTime, not copies.
     */
    val date get() = weddingDate
    val time get() = weddingStartTime
    val ceremonyTime get() = weddingEndTime

    fun initialize(homeScreenViewModel: HomeScreenViewModel2) {
        hscVM = homeScreenViewModel
    }

    /**
     * true reads the partner role, false the owner role.
     */
    fun selectedRoleIndex(secondRole: Boolean) = getRoleIndex(secondRole)

    fun onRoleSelected(secondRole: Boolean, which: Int) = setProfileRole(secondRole, which)

    fun setTime(hourOfDay: Int, minute: Int) = setStartTime(hourOfDay, minute)

    fun setCeremonyTime(hourOfDay: Int, minute: Int) = setEndTime(hourOfDay, minute)

    /**
     * The end time picker has its own event, while the start time picker goes through
     * timePickerEvent.
     */
    fun openEndTimePicker() {
        ceremonyTimePickerEvent.value = ConsumableEvent(true)
    }

    /** Closes the editor without saving. */
    fun discardChanges() {
        // Dismissal is posted on the home screen state, not on any of this model's events.
        hscVM.state.dismissEditProfileEvent.value = ConsumableEvent(true)
    }

    /**
     * Shared by the load and update subscriptions: the error is logged and errorEvent fires.
     */
    val errorHandler: (Throwable) -> Unit = {
        Timber.e(it.toString())
        errorEvent.value = ConsumableEvent(true)
    }

    init {
        // The result is delivered on the main thread and goes to bindProfile, which needs hscVM.
        loadProfile()
    }

    private fun onGetProfileSuccess(editProfileUIModel: ProfileEntity) {
        bindProfile(editProfileUIModel)
    }

    private fun onUpdateProfileSuccess(isSuccessful: Boolean) {
        handleUpdateResult(isSuccessful)
    }

    fun showLoading() {
        hscVM.state.loadingEvent.value = ConsumableEvent(true)
    }

    fun getRoleIndex(isBride: Boolean): Int {
        when (isBride) {
            true -> {
                return getIndexRole(hscVM.state.partnerRole)
            }
            false -> {
                return getIndexRole(hscVM.state.ownerRole)
            }
        }
    }

    /**
     * Matching ignores case, so "Bride" gives 0 and "guest" gives 1. A null role or any other
     * string, such as "other", keeps the default: 0 with gender-neutral roles enabled, else 2.
     */
    private fun getIndexRole(role: LiveData<String>): Int {
        var indexRole = if (FeatureFlags.useGenderNeutralRoles()) 0 else 2
        with(role) {
            when {
                value.equals("couple", true) || value.equals("bride", true) -> indexRole = 0
                value.equals("groom", true) || value.equals("guest", true) -> indexRole = 1
            }
        }

        return indexRole
    }

    fun bindProfile(editProfileUIModel: ProfileEntity) {
        with(editProfileUIModel) {
            // BaseInfo
            this@EditProfileViewModel.weddingDate.value = weddingDate
            this@EditProfileViewModel.weddingDate.value?.let {
                // LocalDateTime months run 1 to 12 but setWeddingDate takes Calendar's zero-based
                // month, so March (3) is passed as 2. apply is false, so only dateText is rebuilt
                // and the value just set stays.
                setWeddingDate(it.year, it.monthValue - 1, it.dayOfMonth, false)
            }
            this@EditProfileViewModel.weddingStartTime.value = weddingStartTime
            this@EditProfileViewModel.weddingStartTime.value?.let {
                // Called only to refresh startTimeText; it re-sets the same Calendar.
                setWeddingStartTime(it)
            }
            this@EditProfileViewModel.weddingEndTime.value = weddingEndTime
            this@EditProfileViewModel.weddingEndTime.value?.let {
                setWeddingEndTime(it)
            }
            married.value = isMarried

            // CoupleInfo
            hscVM.state.backgroundPhoto.value = backgroundPhoto

            hscVM.state.ownerName.value = ownerName
            // Roles are kept lower case here and upper-cased again by submitProfileUpdate.
            hscVM.state.ownerRole.value = ownerRole?.lowercase()
            // The owner colour, like the partner colour below, is only set when a hex string is
            // present.
            if (avatarPhotoOwner?.colorHex != null) {
                hscVM.state.ownerColor.value = Color.parseColor(avatarPhotoOwner?.colorHex)
            }
            hscVM.state.ownerInitial.value = avatarPhotoOwner?.initial
            hscVM.state.ownerPhotoUrl.value = avatarPhotoOwner?.urlPhoto
            hscVM.state.partnerName.value = partnerName
            hscVM.state.partnerRole.value = partnerRole?.lowercase()
            if (avatarPhotoPartner?.colorHex != null) {
                hscVM.state.partnerColor.value = Color.parseColor(avatarPhotoPartner?.colorHex)
            }
            hscVM.state.partnerInitial.value = avatarPhotoPartner?.initial
            hscVM.state.partnerPhotoUrl.value = avatarPhotoPartner?.urlPhoto

            //Venue
            hscVM.state.venueName.value = venue?.name
            // venueItem is replaced even when venue is null. submitProfileUpdate takes the venue
            // id, name and listedVendor from this object, not from venue.
            hscVM.state.venueItem.value = VendorSearchItemEntity(venue?.id,
                    venue?.name,
                    "",
                    venue?.listed)
            hscVM.state.venueCategoryId.value = venue?.categoryId?.toString()
            hscVM.state.venueCategoryDescription.value = venue?.categoryDescription
            hscVM.state.venueCategoryIcon.value = venue?.categoryIcon
            hscVM.state.venueCategoryUrl.value = venue?.categoryUrl
        }
    }

    fun setPartnerName(partnerName: CharSequence) {
        hscVM.state.partnerName.value = partnerName.toString()
    }

    /**
     * With gender-neutral roles, index 0 gives "couple" and 1 "guest"; otherwise 0 gives "bride"
     * and 1 "groom". Any other index gives "other", which getIndexRole reads back as the default
     * index.
     */
    fun setProfileRole(isPartner: Boolean, role: Int) {
        val roleResult: String = when (FeatureFlags.useGenderNeutralRoles()) {
            true -> {
                when (role) {
                    0 -> "couple"
                    1 -> "guest"
                    else -> "other"
                }
            }
            false -> {
                when (role) {
                    0 -> "bride"
                    1 -> "groom"
                    else -> "other"
                }
            }
        }
        when (isPartner) {
            true -> {
                hscVM.state.partnerRole.value = roleResult
            }
            false -> {
                hscVM.state.ownerRole.value = roleResult
            }
        }
    }

    /**
     * The subscription is added to disposables. Only a successful result reaches
     * handleUpdateResult; errors go to errorHandler.
     */
    fun submitProfileUpdate() {
        disposables.add(
            updateProfileUseCase.updateProfile(
                ownerName = hscVM.state.ownerName.value,
                ownerRole = hscVM.state.ownerRole.value?.uppercase(),
                partnerName = hscVM.state.partnerName.value,
                partnerRole = hscVM.state.partnerRole.value?.uppercase(),
                weddingDate = weddingDate.value?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")),
                weddingStartTime = weddingStartTime.value?.let {
                    // Only hour and minute are sent, in 24-hour form: 9:05 gives "09:05" and 14:30
                    // gives "14:30". The Calendar's date part is ignored.
                    SimpleDateFormat("HH:mm").format(it.time)
                },
                weddingEndTime = weddingEndTime.value?.let {
                    SimpleDateFormat("HH:mm").format(it.time)
                },
                venueId = hscVM.state.venueItem.value?.id,
                venueName = hscVM.state.venueItem.value?.name,
                listedVendor = hscVM.state.venueItem.value?.listedVendor
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FunctionConsumer(::onUpdateProfileSuccess),
                        FunctionConsumer(errorHandler)
                    )
        )
    }

    /**
     * A false result does nothing and fires no event. A true one shows loading and reloads the
     * home screen, which refreshes the shared state.
     */
    fun handleUpdateResult(isSuccessful: Boolean) {
        if (isSuccessful) {
            showLoading()
            hscVM.loadData(true)
        }
    }

    /**
     * Set the value of the live data [ownerName].
     *
     * @param ownerName: [CharSequence] with the owner name that will be set on the live data .
     */
    fun setOwnerName(ownerName: CharSequence) {
        hscVM.state.ownerName.value = ownerName.toString()
    }

    /**
     * Load profile info using [getEditProfileUseCase].
     */
    fun loadProfile() {
        disposables.add(
            getEditProfileUseCase.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FunctionConsumer(::onGetProfileSuccess),
                        FunctionConsumer(errorHandler)
                    )
        )
    }

    fun setStartTime(hourOfDay: Int, minute: Int) {
        // getInstance starts from the current date and time; only hour, minute and second are
        // replaced, and the date is left as today.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        setWeddingStartTime(calendar)
    }

    fun setWeddingStartTime(calendar: Calendar) {
        weddingStartTime.value = calendar
        updateTimeText(startTimeText, calendar)
    }

    fun setEndTime(hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        setWeddingEndTime(calendar)
    }

    fun setWeddingEndTime(calendar: Calendar) {
        weddingEndTime.value = calendar
        updateTimeText(endTimeText, calendar)
    }

    /**
     * m is zero-based, as Calendar uses. apply true also stores the date; apply false, used by
     * bindProfile, only rebuilds dateText.
     */
    fun setWeddingDate(y: Int, m: Int, d: Int, apply: Boolean) {
        val calendar: Calendar = Calendar.getInstance()
        // This set keeps the current time of day, which does not matter because the long date
        // format shows no time.
        calendar.set(y, m, d)

        val netDate = calendar.time
        // The locale comes from language and country strings in resources, not from the device
        // default.
        val sdf: DateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale(application.resources.getString(LauncherStrings.localeLanguage), application.resources.getString(LauncherStrings.localeCountry)))
        val strDate: String = sdf.format(netDate).capitalize()

        dateText.value = strDate


        if (apply) {
            // The picked year, month and day are stored directly, so the time is dropped and the
            // stored day matches the picked day in any zone.
            val date = LocalDate.of(y, m + 1, d)
            // m + 1 converts back to the 1-based month LocalDate expects, so Calendar month 2
            // becomes March.
            this.weddingDate.value = date.atStartOfDay()
        }

    }

    private fun updateTimeText(property: MutableLiveData<String>, calendar: Calendar) {
        // The short style follows the device default locale, e.g. "2:30 PM" in one locale and
        // "14:30" in another.
        val sdfTime: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val strTime = sdfTime.format(calendar.time)
        property.value = strTime
    }

    fun triggerDismiss() {
        dismissEvent.value = ConsumableEvent(true)
    }

    fun triggerSuccess() {
        successEvent.value = ConsumableEvent(true)
    }

    fun triggerSaveResult(saved: Boolean) {
        saveResultEvent.value = ConsumableEvent(saved)
    }

    fun triggerValidationError() {
        validationErrorEvent.value = ConsumableEvent(true)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, which matches setWeddingDate's m.
        setWeddingDate(year, month, dayOfMonth, true)
    }

}
