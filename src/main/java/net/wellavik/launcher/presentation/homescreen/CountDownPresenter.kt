/*
 * Runs a once-per-second ticker that measures the gap between now and a target date and reports it
 * to a listener. start stores the target and the listener, then subscribes to an interval. On each
 * tick, calculate splits the gap into units, pushes a state through updateState and hands the
 * resulting CountDown to onTick. stop disposes the subscription, so ticks flow only between start
 * and stop.
 */
package net.wellavik.launcher.presentation.homescreen

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CountDownPresenter {
    private lateinit var dateTime: LocalDateTime
    private lateinit var countDownState: HomeScreenState

    private var listener: CountDownListener? = null

    /**
     * Starting with an empty disposable lets stop be called before start.
     */
    private var disposable: Disposable = Disposables.empty()

    fun start(date: LocalDateTime, onCountDownListener: CountDownListener) {

        //set Init State When Count Down Start
        countDownState = HomeScreenState.ErrorState

        this.dateTime = date
        this.listener = onCountDownListener

        // The first tick comes one second after subscribing. calculate and the listener callbacks
        // run on the io scheduler, and errors go to ErrorLogger.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(Consumer { listener?.onTick(calculate()) },
                    ErrorLogger)
    }

    fun stop() {
        disposable.dispose()
    }

    private fun calculate(): CountDown {
        val currentTime = LocalDateTime.now(Clock.systemDefaultZone())

        return if (currentTime.isBefore(dateTime)) {
            val days = ChronoUnit.DAYS.between(currentTime, dateTime)
            // The modulo removes whole days from the hour count. For a gap of 26 h 5 m, DAYS gives
            // 1 and HOURS gives 26 % 24 = 2.
            val hours = ChronoUnit.HOURS.between(currentTime, dateTime) % CountDownUnits.getHoursPerDay()
            val minutes = ChronoUnit.MINUTES.between(currentTime, dateTime) % CountDownUnits.getMinutesPerHour()
            val seconds = ChronoUnit.SECONDS.between(currentTime, dateTime) % CountDownUnits.getSecondsPerMinute()

            val countDownState = HomeScreenState.LoadingState // target date is still ahead
            updateState(countDownState)

            CountDown(days, hours, minutes, seconds, countDownState)

        } else {
            // Once the target is reached, the arguments swap, so the values count time elapsed
            // since the target and stay non-negative.
            val days = ChronoUnit.DAYS.between(dateTime, currentTime)
            val hours = ChronoUnit.HOURS.between(dateTime, currentTime) % CountDownUnits.getHoursPerDay()
            val minutes = ChronoUnit.MINUTES.between(dateTime, currentTime) % CountDownUnits.getMinutesPerHour()
            val seconds = ChronoUnit.SECONDS.between(dateTime, currentTime) % CountDownUnits.getSecondsPerMinute()

            // days is 0 during the first 24 hours after the target.
            val countDownState = if (days == 0L) HomeScreenState.ErrorState else HomeScreenState.EmptyState

            updateState(countDownState)

            CountDown(days, hours, minutes, seconds, countDownState)
        }
    }

    private fun updateState(state: HomeScreenState) {
        // With no listener set, the state field is not updated either.
        listener?.let {
            countDownState = state
            it.onStateChanged(countDownState)
        }
    }

    interface CountDownListener {
        fun onTick(countDown: CountDown)
        fun onStateChanged(state: HomeScreenState)
    }

    /**
     * Logs stream errors at debug level through Timber.
     */
    internal object ErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            Timber.d(throwable)
        }
    }
}
