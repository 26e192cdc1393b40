/*
 * Shows a full-screen dialog fragment for editing profile details, data-bound to its own view
 * model, a shared screen view model and the home-screen view model handed in through newInstance.
 * onCreate gives that home-screen model to the edit view model and then subscribes to its events,
 * each of which opens a role chooser, date picker, time picker or discard confirmation. Choices
 * from those dialogs go back to the edit view model. Role observers keep the role text fields in
 * step with the home-screen state. Dismissal reports the editor as closed to that state.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import java.util.Calendar
import kotlin.math.roundToInt
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.base.mvvm.BindingDialogFragment
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.launcher.presentation.homescreen.widget.Countdown
import net.wellavik.launcher.presentation.utils.ImageCategory
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.planner.ui.extensions.dpToPx
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileDialog : BindingDialogFragment<EditProfileViewModel>(), EditProfileAccessibility {

	override val layoutResId: Int = LayoutIds.dialogEditProfile

	override val bindingVariables: Map<Int, ViewModel>
		get() = mapOf(
			BR.editProfileModel to viewModel,
			BR.baseViewModel to sharedViewModel,
			BR.homescreenModel to hscVM
		)

	/**
	 * Set only by newInstance. A fragment recreated by the system through its empty constructor
	 * lacks it, which is why onCreate checks isInitialized.
	 */
	lateinit var hscVM: HomeScreenViewModel2
	override val viewModel: EditProfileViewModel by viewModel()

	val sharedViewModel: ScreenViewModel by sharedViewModel()
	private var datePickerDialog: DatePickerDialog? = null
	private var alertDialog: AlertDialog? = null
	/**
	 * Read in onViewCreated to decide whether the cover layer is shown once the view is posted.
	 */
	private var showCover = false
	/**
	 * Lets onStart use the opening animation only the first time and the reopen animation on every
	 * later start.
	 */
	private var firstStart = true

	private fun observeViewModel() {
		// Every observer uses the fragment as lifecycle owner, so callbacks stop once the fragment
		// is destroyed.
		hscVM.state.dismissEditProfileEvent.observe(this) { event ->
			event?.consume {
				dismiss()
			}
		}
		viewModel.roleDialogEvent.observe(this) { event ->
			event?.consume {
				showRoleDialog(event.value)
			}
		}
		viewModel.datePickerEvent.observe(this) { event ->
			event?.consume {
				showDatePicker()
			}
		}
		viewModel.ceremonyTimePickerEvent.observe(this) { event ->
			event?.consume {
				showCeremonyTimePicker()
			}
		}
		viewModel.timePickerEvent.observe(this) { event ->
			event?.consume {
				showTimePicker()
			}
		}
		viewModel.discardDialogEvent.observe(this) { event ->
			event?.consume {
				showDiscardDialog()
			}
		}

		viewModel.homeScreenViewModel.state.role.observe(this) { role ->
			val roleText = getRoleLabel(role)
			val tv = view?.findViewById<EditText>(ViewIds.roleInput)
			// Rewrites the field only when its text differs from the label, so an unchanged role
			// leaves the field as it is.
			if (tv?.text.toString() != roleText) {
				tv?.setText(roleText)
			}
		}
		viewModel.homeScreenViewModel.state.secondRole.observe(this) { role: String? ->
			val roleText = role?.let { getRoleLabel(it) }
			val tv = view?.findViewById<EditText>(ViewIds.secondRoleInput)
			if (tv?.text.toString() != roleText) {
				tv?.setText(roleText)
			}
		}
	}

	/**
	 * Maps stored role keys to localized labels and returns null for any key not listed.
	 */
	private fun getRoleLabel(role: String): String? {
		return when (role) {
			"bride" -> getString(LauncherStrings.roleBride)
			"groom" -> getString(LauncherStrings.roleGroom)
			"couple" -> getString(LauncherStrings.roleCouple)
			"guest" -> getString(LauncherStrings.roleGuest)
			"other" -> getString(LauncherStrings.roleOther)
			else -> null
		}
	}

	/**
	 * The chooser lists couple and guest when the flag is on, and bride, groom and other when it
	 * is off. The which index is a position in that array, so with the flag on, index 1 means
	 * guest.
	 */
	private fun showRoleDialog(secondRole: Boolean) {
		val roles = if (FeatureFlags.useCoupleRoles()) {
			arrayOf(getString(LauncherStrings.roleCouple),
				getString(LauncherStrings.roleGuest))
		} else {
			arrayOf(getString(LauncherStrings.roleBride),
				getString(LauncherStrings.roleGroom),
				getString(LauncherStrings.roleOther))
		}
		val selected = viewModel.selectedRoleIndex(secondRole)
		// Skips opening a second chooser while one is still showing.
		if (alertDialog?.isShowing != true) {
			context?.let {
				val dialogBuilder = AlertDialog.Builder(it)
				dialogBuilder.setSingleChoiceItems(
					roles, selected
				)
				{ dialog, which ->
					viewModel.onRoleSelected(secondRole, which)
					dialog.dismiss()
				}
				alertDialog = dialogBuilder.create()
				alertDialog?.show()
			}
		}
	}

	private fun showDiscardDialog() {
		context?.let {
			val builder = AlertDialog.Builder(it)
			builder.setTitle(LauncherStrings.discardTitle)
			builder.setMessage(LauncherStrings.discardMessage)
			// Closes the confirmation before the view model drops the edits.
			builder.setPositiveButton(LauncherStrings.accept) { dialog, _ ->
				dialog.dismiss()
				viewModel.discardChanges()
			}
			builder.setNegativeButton(LauncherStrings.cancel, DismissClickListener)
			val dialog = builder.create()
			dialog.show()
		}
	}

	private fun showDatePicker() {
		// Applies the same guard against stacked pickers as the role chooser.
		if (datePickerDialog?.isShowing != true) {
			context?.let {
				// Each part falls back to today's value on its own when no date is set. A stored
				// monthValue of 3 gives m = 2.
				val y = viewModel.date.value?.year ?: Calendar.getInstance().get(Calendar.YEAR)
				// monthValue is 1-based, DatePickerDialog expects a 0-based month
				val m = (viewModel.date.value?.monthValue ?: (Calendar.getInstance()
					.get(Calendar.MONTH) + 1)) - 1
				val d = viewModel.date.value?.dayOfMonth ?: Calendar.getInstance()
					.get(Calendar.DAY_OF_MONTH)
				// The view model is passed as the date-set listener, so the picked date goes
				// straight to it.
				datePickerDialog = DatePickerDialog(it, viewModel, y, m, d).apply { show() }
			}
		}
	}

	private fun showTimePicker() {
		val currentCal = viewModel.time.value
		// With no stored time the picker starts at 00:00. Whether it uses the 24-hour format
		// follows the device setting.
		val hour = currentCal?.get(Calendar.HOUR_OF_DAY) ?: 0
		val minute = currentCal?.get(Calendar.MINUTE) ?: 0
		TimePickerDialog(
			context,
			{ _: TimePicker, hourOfDay: Int, minuteOfHour: Int ->
				viewModel.setTime(hourOfDay, minuteOfHour)
			},
			hour,
			minute,
			DateFormat.is24HourFormat(context)
		).show()
	}

	private fun showCeremonyTimePicker() {
		val currentCal = viewModel.ceremonyTime.value
		val hour = currentCal?.get(Calendar.HOUR_OF_DAY) ?: 0
		val minute = currentCal?.get(Calendar.MINUTE) ?: 0
		TimePickerDialog(
			context,
			{ _: TimePicker, hourOfDay: Int, minuteOfHour: Int ->
				viewModel.setCeremonyTime(hourOfDay, minuteOfHour)
			},
			hour,
			minute,
			DateFormat.is24HourFormat(context)
		).show()
	}

	companion object Factory {
		/**
		 * Use this to create the dialog, because hscVM and showCover are set only here.
		 */
		fun newInstance(hscVM: HomeScreenViewModel2, showCover: Boolean): EditProfileDialog {
			return EditProfileDialog().apply {
				this.hscVM = hscVM
				this.showCover = showCover
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Set in onCreate, before the dialog is built, so the full-screen style applies.
		setStyle(STYLE_NORMAL, LauncherStyles.fullScreenDialog)
		if (::hscVM.isInitialized) {
			viewModel.initialize(hscVM)
			observeViewModel()
		} else {
			dismiss()
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Reports the editor as closed, whatever caused the dismissal.
		hscVM.state.setEditProfileOpen(false)
	}

	override fun onStart() {
		super.onStart()
		val dialog = dialog
		// Done in onStart because the window exists only after the dialog is created. Match-parent
		// in both directions makes it fill the screen.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		if (firstStart) {
			firstStart = false
			dialog?.window?.setWindowAnimations(LauncherStyles.openAnimation)
		} else {
			dialog?.window?.setWindowAnimations(LauncherStyles.reopenAnimation)
		}
	}

	private fun scrollToView(view: View) {
		val extraSpace = 48.dpToPx()
		// Targets the view's bottom edge plus 48dp. A view at y=300px with height 200px on a 3x
		// screen (48dp = 144px) scrolls to 644.
		val y = view.y + view.height + extraSpace
		this.view?.findViewById<ScrollView>(ViewIds.scrollView)
			?.scrollTo(0, y.roundToInt())
	}

	private fun setupCountdownClick(countdown: Countdown) {
		countdown.setOnClickListener { view ->
			scrollToView(view)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		activity?.let { KeyboardUtils().attachTouchListener(it, view) }
		val countdown = view.findViewById<Countdown>(ViewIds.countdown)
		if (countdown != null) {
			setupCountdownClick(countdown)
		}

		// Deferred until the view has been attached, so the pending cover layer appears after the
		// dialog's content.
		view?.post {
			if (showCover) {
				hscVM.showPendingLayer(ImageCategory.COVER)
			}
		}
		// Accessibility setup runs in the lifecycle coroutine scope, so it is cancelled when the
		// fragment is destroyed.
		view.prepareAccessibility(lifecycle.coroutineScope)
	}
}
