/*
 * Drives a guest form that loads form data, keeps a list of editable guests (one primary guest
 * plus its related guests) and saves, deletes or unlinks them through use cases. The init block
 * connects the model's subjects for add clicks, guest clicks, name search and event toggles to
 * private handlers that read and change editableGuests and model.data.currentEditableGuest,
 * matching entries by hashCode. Each use-case call sets the loading flag, turns thrown errors into
 * a Failure, runs on the io scheduler, handles the result on the main thread and adds its
 * subscription to the model's disposables, which onCleared clears. loadForm should run first,
 * because group names and events are read from the loaded response.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestError
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.GetNewGuestFormInfoError
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.GetNewGuestFormInfoProvider
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestError
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestInput
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestUseCase
import net.wellavik.core.domain.guest.usecases.searchguest.GuestSearchUseCase
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestError
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.addTo
import net.wellavik.libraries.base.extensions.isValidEmail
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestError
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestSuggestion
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty

/**
 * The three constructor ids are copied into mutable properties because a successful save can
 * replace them.
 */
open class ManageGuestViewModel(
  editGuestId: Int?,
  selectedGuestId: Int?,
  defaultGroupId: Int?,
  private val eventId: Int?,
  private val getGuestInfoFormUC: GetNewGuestFormInfoProvider,
  private val searchGuestUC: GuestSearchUseCase,
  private val unlinkGuestUC: UnlinkRelatedGuestUseCase,
  private val deleteGuestUC: DeleteGuestUseCase,
  private val saveGuestUC: SaveGuestUseCase,
  private val trackInWebUC: TrackInWebUseCase
) : ViewModel(),
  ManageGuestView,
  EntityConverter,
  ConnectionTypeProvider {

  final override val model: ManageGuestModel by lazy { ManageGuestModel() }
  /**
   * Guests without the related flag are inserted at the front and related guests are appended, so
   * list positions line up with the selector items that selectGuest receives as indices.
   */
  private val editableGuests: MutableList<FormInfoGuestEditable> by lazy { mutableListOf() }

  /**
   * When this starts null, it takes the id of the first saved non-related guest, and it is sent as
   * parentId when related guests are saved or unlinked.
   */
  private var editGuestId: Int? = editGuestId
  private var selectedGuestId: Int? = selectedGuestId
  private var defaultGroupId: Int? = defaultGroupId

  /**
   * Index of the last selected guest; validation runs only when the selection moves to a higher
   * index.
   */
  private var selectedPosition = 0
  /**
   * Stays null until loadForm succeeds; group lookups, tracking and event pre-filling all depend
   * on it.
   */
  override var response: FormInfo? = null
  override var hasChanges = false
  /**
   * Takes the id of the first guest saved in this session and is not overwritten afterwards.
   */
  override var selectedId: Int? = null

  init {
    with(model) {
      // An add click validates and saves the current guest, then appends a new related guest.
      disposableManager.subscribeObservable(guestSelector.clickAddGuest) {
        addOrUpdateGuest()
      }

      // Each click carries the guest's index in editableGuests.
      disposableManager.subscribeObservable(guestSelector.clickGuest) {
        selectGuest(it)
      }

      // The name stream is throttled to at most one search per second. The search runs only for a
      // non-empty term on a related guest; otherwise the suggestions are cleared.
      disposableManager.subscribeObservable(information.searchGuest.throttleLast(1, TimeUnit.SECONDS)) { term ->
        if (term.isNotEmpty() && data.currentEditableGuest.value?.isRelatedGuest == true)
          searchGuests(term)
        else
          information.clearSuggestionList.onNext(true)
      }

      // Each emission pairs an event with whether it is now checked for the current guest.
      disposableManager.subscribeObservable(inviteTo.eventFilterSubject) {
        updateGuestEvent(it)
      }
    }
  }

  /**
   * Saves with the progress flag, so a successful save also emits completed; validation errors are
   * published to state.error rather than thrown to the caller.
   */
  override fun saveCurrentGuest() {
    try {
      validateEditable()
      model.data.currentEditableGuest.value?.let {
        saveEditable(it, true)
      }
    } catch (e: ManageGuestError) {
      model.state.error.onNext(e)
    }
  }

  /**
   * True when the screen was opened with a selected guest, and also after the first non-related
   * save sets selectedGuestId.
   */
  override fun isEditingSelectedGuest() = selectedGuestId != null

  override fun trackClick(label: String) {
    trackInWebUC(
      "PlanningToolsAuthed",
      "a-click",
      label
    )
  }

  /**
   * Load errors are wrapped as NotFound and shown through mapError, and onRetry calls this method
   * again.
   */
  override fun loadForm() {
    model.state.loading.onNext(true)
    getGuestInfoFormUC
      .getNewGuestFormInfo(editGuestId, FormInfo::class)
      .onErrorResumeNext {
        Single.just(Failure(GetNewGuestFormInfoError.NotFound(it)))
      }
      .subscribeOn(model.disposableManager.getIoScheduler())
      .doOnSuccess {
        // Runs on the io thread before the subscriber stores the response, so tracking info is
        // sent only on the first successful load and not on later reloads.
        if (it is Success && !hasResponse) {
          trackInWebUC.trackInfo(it.value.trackingInfo)
        }
      }
      .observeOn(model.disposableManager.mainThreadScheduler)
      .subscribe { response ->
        model.state.loading.onNext(false)
        when (response) {
          is Failure -> model.state.error.onNext(mapError(response.error))
          is Success -> {
            this.response = response.value
            // With no guest info in the response, a fresh primary guest is created (isNew false,
            // so not related).
            response.value.guestInfo?.let(::applyLoadedGuest) ?: addNewGuest(false)
            this.response?.let(::applyFormInfoEvents)
          }
        }
      }.addTo(model.disposableManager.disposables)
  }

  override val shareUrl: String?
    get() = model.data.currentEditableGuest.value?.shareUrl

  /**
   * Does nothing unless the current guest is related, already has an id, and a parent id exists in
   * editGuestId.
   */
  override fun unlinkCurrentGuest() {
    model.data.currentEditableGuest.value?.takeIf { it.isRelatedGuest && it.id != null }?.id?.let { id ->
      editGuestId?.let { parentId -> unlinkGuest(id, parentId) }
    }
  }

  override fun onRetry() {
    loadForm()
  }

  /**
   * A saved guest is deleted on the server first; an unsaved guest is only removed locally.
   */
  override fun deleteCurrentGuest() {
    model.data.currentEditableGuest.value?.id?.let {
      deleteGuestById(it)
    } ?: removeCurrentGuest()
  }

  /**
   * For a primary guest the chosen group also becomes the default group for guests added later; a
   * related guest's choice affects only that guest.
   */
  override fun updateItem(id: Int, groupName: String) {
    model.data.currentEditableGuest.value?.apply {
      groupId = id
      this.groupName = groupName
      if (!isRelatedGuest)
        defaultGroupId = id
    }
    model.information.group.onNext(groupName)
  }

  /**
   * If two groups share a name, the first one in the list wins.
   */
  override fun findIdByName(groupName: String): Int? =
    response?.groupList?.firstOrNull { it.name == groupName }?.id

  private val hasResponse: Boolean
    get() = response != null

  /**
   * Returns true for an empty list.
   */
  private fun hasValidNames(): Boolean {
    return editableGuests.all { !it.name.isNullOrEmpty() }
  }

  /**
   * Known use-case errors are wrapped in the matching ManageGuestError; any other error is passed
   * through unchanged.
   */
  private fun mapError(error: ErrorResponse): ErrorResponse = when (error) {
    is GetNewGuestFormInfoError.NotFound -> ManageGuestError.GuestInfoError(error)
    is UnlinkRelatedGuestError.NotUnlinked -> ManageGuestError.UnlinkError(error)
    is DeleteGuestError.DeleteGuestCauseError -> ManageGuestError.DeleteError(error)
    is SaveGuestError.NotSaved -> ManageGuestError.SaveError(error)
    else -> error
  }

  /**
   * A null name passes this check (only an empty one fails); saveEditable reports NameError for
   * null names. An email is checked only when it is non-empty.
   */
  @Throws(ManageGuestError::class)
  private fun validateEditable() {
    model.data.currentEditableGuest.value?.let {
      if (it.name?.isEmpty() == true)
        throw ManageGuestError.NameError()
    }
    model.data.currentEditableGuest.value?.let {
      val email = it.email
      if (email != null && email.isNotEmpty() && !email.isValidEmail())
        throw ManageGuestError.EmailError()
    }
  }

  /**
   * When editing, each form event is merged with the guest's own selections for that event; for a
   * new guest the form events are used as they are.
   */
  private fun applyFormInfoEvents(response: FormInfo) {
    val events: MutableList<FormInfoGuestEvent> = mutableListOf()
    if (editGuestId != null) {
      response.eventList.forEach { event ->
        val guestInfo = response.guestInfo?.eventList?.firstOrNull { it.id == event.id }
        // Status is normalized: NONE, ATTENDING and DECLINED are kept, any other status becomes
        // PENDING, and an event the guest has no entry for gets NONE. Example: form events 5 and
        // 7, guest entry only for 5 with ATTENDING, gives 5 ATTENDING and 7 NONE.
        val status = guestInfo?.let {
          when (it.status) {
            Guest.Status.NONE,
            Guest.Status.ATTENDING,
            Guest.Status.DECLINED -> it.status
            else -> Guest.Status.PENDING
          } ?: Guest.Status.NONE
        } ?: Guest.Status.NONE
        events.add(
          FormInfoGuestEvent(
            event.id,
            guestInfo?.selectedList,
            guestInfo?.selectedMenu,
            guestInfo?.selectedTable,
            status,
            event.title,
            event.hasMenus,
            event.hasTables,
            event.hasLists
          )
        )
      }
    } else {
      events.addAll(response.eventList)
    }
    model.data.eventList.onNext(events)
  }

  /**
   * Guests that fail conversion are skipped. If neither the guest matching selectedGuestId nor the
   * primary guest is available, the current guest is left unchanged.
   */
  private fun applyLoadedGuest(guest: FormInfoGuest) {
    val primary = guest.toEditable()

    primary?.let { upsertEditable(it, editableGuests) }
    guest.relatedGuestList
      .mapNotNull { it.toEditable()?.apply { isRelatedGuest = true } }
      .forEach { upsertEditable(it, editableGuests) }

    val selected = editableGuests.firstOrNull { it.id == selectedGuestId }
    if (selected != null) {
      model.data.currentEditableGuest.onNext(selected)
    } else if (primary != null) {
      model.data.currentEditableGuest.onNext(primary)
    }

    // The selector list is rebuilt and the item whose hashCode equals the current guest's is
    // marked as selected.
    val hashCode = model.data.currentEditableGuest.value?.hashCode() ?: 0
    model.guestSelector.replaceItemList.onNext(editableGuests.map { guest ->
      guest.toListItem(guest.hashCode() == hashCode)
    })
  }

  /**
   * isNew also sets the related flag, so guests added with the add button are related guests while
   * the first guest of a new form is not.
   */
  private fun addNewGuest(isNew: Boolean) {
    // Uses the default group, or else the group of the first non-related guest in the list.
    val groupId = defaultGroupId ?: editableGuests.firstOrNull { !it.isRelatedGuest }?.groupId
    val editable = FormInfoGuestEditable(groupId = groupId, isNew = isNew, isRelatedGuest = isNew)
    editable.groupName = groupId?.let(::findGroupName)
    // A new guest outside the selected-guest mode is pre-filled with the event matching eventId,
    // or else the first event in the form.
    if (!isEditingSelectedGuest()) {
      val event = response?.eventList?.let { events ->
        eventId?.let { events.find { it.id == eventId } } ?: events.firstOrNull()
      }
      if (event != null)
        editable.eventList = mutableListOf(event.toFormEventInfo())
    }
    editableGuests.add(editable)
    model.guestSelector.addItem.onNext(GuestSelectorItem(selected = true))
    model.data.currentEditableGuest.onNext(editable)
  }

  /**
   * If any guest in the list has an empty or null name, nothing is saved or added and no error is
   * shown.
   */
  private fun addOrUpdateGuest() {
    try {
      validateEditable()

      if (hasValidNames()) {
        model.data.currentEditableGuest.value?.let {
          upsertEditable(it, editableGuests)
          saveEditable(it)
        }
        addNewGuest(true)
      }
    } catch (e: ManageGuestError) {
      model.state.error.onNext(e)
    }
  }

  /**
   * On success the unlinked guest is removed from the local list and hasChanges is set.
   */
  private fun unlinkGuest(id: Int, parentId: Int) {
    model.state.loading.onNext(true)
    unlinkGuestUC.unlinkRelatedGuests(id, parentId)
      .onErrorResumeNext {
        Single.just(Failure(UnlinkRelatedGuestError.NotUnlinked(it)))
      }
      .subscribeOn(model.disposableManager.getIoScheduler())
      .observeOn(model.disposableManager.mainThreadScheduler)
      .subscribe { response ->
        model.state.loading.onNext(false)
        when (response) {
          is Failure -> model.state.error.onNext(mapError(response.error))
          is Success -> {
            hasChanges = true
            removeCurrentGuest()
          }
        }
      }.addTo(model.disposableManager.disposables)
  }

  private fun deleteGuestById(id: Int) {
    model.state.loading.onNext(true)
    deleteGuestUC.delete(id).onErrorResumeNext {
      Single.just(Failure(DeleteGuestError.DeleteGuestCauseError(it)))
    }.subscribeOn(model.disposableManager.getIoScheduler())
      .observeOn(model.disposableManager.mainThreadScheduler)
      .subscribe { response ->
        model.state.loading.onNext(false)
        when (response) {
          is Failure -> model.state.error.onNext(mapError(response.error))
          is Success -> {
            hasChanges = true
            // Deleting the guest the screen was opened for closes the screen instead of switching
            // to another guest.
            if (id == selectedGuestId) {
              model.state.requestClose.onNext(true)
            } else {
              removeCurrentGuest()
            }
          }
        }
      }.addTo(model.disposableManager.disposables)
  }

  /**
   * Matches by hashCode: an existing match is replaced in place, otherwise related guests are
   * appended and other guests go to index 0.
   */
  private fun upsertEditable(
    editable: FormInfoGuestEditable,
    list: MutableList<FormInfoGuestEditable>
  ) {
    val index = list.indexOfFirst { it.hashCode() == editable.hashCode() }
    when {
      index >= 0 -> list[index] = editable
      editable.isRelatedGuest -> list.add(editable)
      else -> list.add(0, editable)
    }
  }

  /**
   * Drops suggestions whose id equals the id of any guest already in the form.
   */
  private fun filterNewSuggestions(list: List<FormInfoGuestSuggestion>): List<FormInfoGuestSuggestion> =
    list.filter { suggested ->
      editableGuests.none {
        it.id == suggested.id
      }
    }

  private fun findGroupName(id: Int): String? {
    return response?.groupList?.find { it.id == id }?.name
  }

  /**
   * Returns null when conversion throws. A guest without a group falls back to defaultGroupId, and
   * the group name is looked up in the loaded response.
   */
  private fun FormInfoGuest.toEditable(): FormInfoGuestEditable? {
    return try {
      this.convert(FormInfoGuestEditable::class).apply {
        groupId = this@toEditable.groupId ?: defaultGroupId
        groupName = groupId?.let(::findGroupName)
      }
    } catch (ex: Exception) {
      null
    }
  }

  /**
   * Menu, list and table are always wrapped in Selected, even when nothing is selected, in which
   * case both fields are null.
   */
  private fun FormInfoGuestEvent.toFormEventInfo(): FormInfoGuestEditable.FormEventInfo {
    return FormInfoGuestEditable.FormEventInfo(
      id = this.id,
      status = this.status?.value,
      selectedMenu = FormInfoGuestEditable.Selected(this.selectedMenu?.id, this.selectedMenu?.title),
      selectedList = FormInfoGuestEditable.Selected(this.selectedList?.id, this.selectedList?.title),
      selectedTable = FormInfoGuestEditable.Selected(this.selectedTable?.id, this.selectedTable?.name)
    )
  }

  /**
   * Failed searches are ignored, so the earlier suggestions stay visible.
   */
  open fun searchGuests(term: String) {
    searchGuestUC.searchGuests(term, FormInfoGuestSuggestion::class)
      .onErrorResumeNext {
        Single.just(Failure(ErrorResponse.Unexpected(it)))
      }
      .subscribeOn(model.disposableManager.getIoScheduler())
      .observeOn(model.disposableManager.mainThreadScheduler)
      .subscribe { response ->
        when (response) {
          is Failure -> Unit
          is Success -> model.information.receivedSuggestionList.onNext(
            filterNewSuggestions(
              response.value
            )
          )
        }
      }.addTo(model.disposableManager.disposables)
  }

  /**
   * A null name is reported as NameError without calling the use case. An id of zero or more
   * updates that guest; a null or negative id creates a new one.
   */
  private fun saveEditable(d: FormInfoGuestEditable, showProgress: Boolean = false) {
    if (d.name.isNullOrEmpty()) {
      model.state.error.onNext(ManageGuestError.NameError())
    } else {
      if (showProgress) model.state.loading.onNext(true)
      (d.id?.takeIf { it >= 0 }?.let {
        saveGuestUC.invoke(it, d.toSaveInput(), FormInfoGuest::class)
      } ?: saveGuestUC.invoke(d.toSaveInput(), FormInfoGuest::class))
        .onErrorResumeNext {
          Single.just(Failure(SaveGuestError.NotSaved(it)))
        }.subscribeOn(model.disposableManager.getIoScheduler())
        .observeOn(model.disposableManager.mainThreadScheduler)
        .subscribe({ response ->
          when (response) {
            is Failure -> model.state.error.onNext(mapError(response.error))
            is Success -> {
              // A first save sends trackNewGuest and stores the server id. The first non-related
              // guest saved in a new form becomes editGuestId and selectedGuestId, so related
              // guests saved later carry it as parentId.
              hasChanges = true
              if (d.id == null) model.state.trackNewGuest.onNext(true)
              d.id = response.value.id
              if (selectedId == null) selectedId = d.id
              if (editGuestId == null && !d.isRelatedGuest) {
                editGuestId = d.id
                selectedGuestId = d.id
              }
              // The list entry is found again by hashCode after the new id has been set on the
              // guest.
              val index = editableGuests.indexOfFirst { it.hashCode() == d.hashCode() }
              if (index >= 0) editableGuests[index] = d
              if (showProgress) model.state.completed.onNext(true)
            }
          }
        }, {
          // NO-OP
        }).addTo(model.disposableManager.disposables)
    }
  }

  /**
   * The form is disabled while switching and re-enabled in finally, even on error. Moving forward
   * validates the current guest first, and the current guest is always saved without progress. An
   * index outside the list updates selectedPosition but keeps the current guest.
   */
  private fun selectGuest(i: Int) {
    try {
      model.state.enabled = false
      if (i > selectedPosition) validateEditable()
      model.data.currentEditableGuest.value?.let(::saveEditable)
      selectedPosition = i
      if (i in 0 until editableGuests.size) {
        model.data.currentEditableGuest.onNext(editableGuests[i])
        model.guestSelector.selectItem.onNext(i)
      }
      model.state.error.onNext(ManageGuestError.UnknownError)
    } catch (e: ManageGuestError) {
      model.state.error.onNext(e)
    } finally {
      model.state.enabled = true
    }
  }

  /**
   * Removes any entry with the same event id first, so unchecking deletes it and checking replaces
   * it without creating a duplicate.
   */
  private fun updateGuestEvent(c: Pair<FormInfoGuestEvent, Boolean>) {
    model.data.currentEditableGuest.value?.eventList?.let { list ->
      val info = c.first
      list.removeAll { it.id == info.id }
      if (c.second) {
        c.first.toFormEventInfo().addTo(list)
      }
    }
  }

  private fun removeCurrentGuest() {
    val editable = model.data.currentEditableGuest.value
    // The index is taken before removal, and the guest just before it is selected afterwards.
    // Example: removing the guest at index 2 selects the guest at index 1; removing index 0, or a
    // guest not in the list, selects index 0.
    val position = editableGuests.indexOfFirst { it.hashCode() == editable?.hashCode() }
      .let { if (it > 0) it - 1 else 0 }

    // Removal is by identity, or by id when the current guest has been saved, so other unsaved
    // guests stay in the list.
    editableGuests.removeAll { it === editable || (editable?.id != null && it.id == editable.id) }

    // When no guests remain, the screen asks to close.
    if (editableGuests.isNotEmpty()) {
      val guest = editableGuests[position]
      model.data.currentEditableGuest.onNext(guest)
      val hashCode = guest.hashCode()
      model.guestSelector.replaceItemList.onNext(editableGuests.map { it.toListItem(it.hashCode() == hashCode) })
    } else {
      model.state.requestClose.onNext(true)
    }
  }

  /**
   * The label falls back to the last name when there is no name.
   */
  private fun FormInfoGuestEditable.toListItem(selected: Boolean) =
    GuestSelectorItem(name ?: lastName, selected, false)

  /**
   * Negative statuses are sent as 0, and menu, list or table ids of zero or less are sent as null.
   * Example: status -1 with table id 0 is sent as status 0 with no table.
   */
  private fun FormInfoGuestEditable.toSaveInput(): SaveGuestInput {
    val events = eventList.map {
      SaveGuestInput.Event(
        id = it.id,
        status = it.status?.takeIf { id -> id >= 0 } ?: 0,
        listId = it.selectedList?.id?.takeIf { id -> id > 0 },
        tableId = it.selectedTable?.id?.takeIf { id -> id > 0 },
        menuId = it.selectedMenu?.id?.takeIf { id -> id > 0 }
      )
    }
    // Only related guests carry a parent id, which is taken from editGuestId at the time of
    // saving.
    val relatedGuestId = if (this@toSaveInput.isRelatedGuest) {
      editGuestId
    } else null
    // A missing name or notes value is sent as empty text, and a missing age range is sent as the
    // adult age id.
    return SaveGuestInput(
      name = name ?: "", ageRange = ageRange ?: FormEventProperty.AGE_ADULT_ID, isHotelNeed = isHotelNeed, eventList = events,
      id = id, groupId = groupId, email = email, phone = phone, mobile = mobile,
      address = address, zipCode = zipCode, city = city, state = state,
      notes = notes ?: "", lastName = lastName, parentId = relatedGuestId
    )
  }

  override fun onCleared() {
    // Disposes pending use-case subscriptions so their results are not delivered after the view
    // model is cleared.
    model.disposableManager.clearDisposables()
    super.onCleared()
  }

}
