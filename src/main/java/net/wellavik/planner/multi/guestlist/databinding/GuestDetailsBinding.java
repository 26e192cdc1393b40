/*
 * Holds direct references to the views of a guest-details layout, so callers can reach them
 * without repeated lookups. The static bind walks the given root view and finds each required
 * child by its ID from ViewIds, in a fixed order. Only when every lookup returns non-null does it
 * call the constructor. The first missing child ends the walk with a NullPointerException naming
 * that ID. The constructor keeps the root, the inner layout, the title text and seven
 * StaticInputView fields; the two icons and the count and hint text views must exist for bind to
 * succeed, but they are not kept.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built from even if the screen later inflates a new tree.
 */
public final class GuestDetailsBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    public final StaticInputView dateInput;
    public final StaticInputView groupInput;
    public final StaticInputView typeInput;
    public final StaticInputView ageInput;
    public final TextView titleText;
    public final StaticInputView timeInput;
    public final StaticInputView placeInput;
    public final StaticInputView notesInput;

    /**
     * The parameter order follows the order bind passes its arguments, not the field order. Seven
     * parameters share the StaticInputView type, so swapping two of them would still compile and
     * would silently mix up the inputs. firstIcon, secondIcon, countText and hintsText are
     * accepted but not stored.
     */
    public GuestDetailsBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView firstIcon, ImageView secondIcon, StaticInputView typeInput, StaticInputView ageInput, StaticInputView groupInput, TextView titleText, StaticInputView dateInput, StaticInputView timeInput, StaticInputView placeInput, StaticInputView notesInput, TextView countText, TextView hintsText) {
        this.rootView = rootView;
        this.layout = layout;
        this.typeInput = typeInput;
        this.ageInput = ageInput;
        this.groupInput = groupInput;
        this.titleText = titleText;
        this.dateInput = dateInput;
        this.timeInput = timeInput;
        this.placeInput = placeInput;
        this.notesInput = notesInput;
    }

    /**
     * Returns the root given to the constructor; when the binding comes from bind, this is the
     * same view that was passed to bind, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups are nested, so each one runs only after the previous one succeeded. i is
     * reassigned before every lookup, so when the chain stops it holds the ID of the first view
     * that came back null. A found view of the wrong type throws ClassCastException at its cast
     * rather than falling through to the error message.
     */
    public static GuestDetailsBinding bind(View rootView) {
        int i = net.wellavik.planner.multi.guestlist.ViewIds.detailsLayout;
        ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(i);
        if (layout != null) {
            i = net.wellavik.planner.multi.guestlist.ViewIds.firstIcon;
            ImageView iconOne = (ImageView) rootView.findViewById(i);
            if (iconOne != null) {
                i = net.wellavik.planner.multi.guestlist.ViewIds.secondIcon;
                ImageView iconTwo = (ImageView) rootView.findViewById(i);
                if (iconTwo != null) {
                    i = net.wellavik.planner.multi.guestlist.ViewIds.typeInput;
                    StaticInputView staticInputView = (StaticInputView) rootView.findViewById(i);
                    if (staticInputView != null) {
                        i = net.wellavik.planner.multi.guestlist.ViewIds.ageInput;
                        StaticInputView staticInputView2 = (StaticInputView) rootView.findViewById(i);
                        if (staticInputView2 != null) {
                            i = net.wellavik.planner.multi.guestlist.ViewIds.groupInput;
                            StaticInputView staticInputView3 = (StaticInputView) rootView.findViewById(i);
                            if (staticInputView3 != null) {
                                i = net.wellavik.planner.multi.guestlist.ViewIds.titleText;
                                TextView titleText = (TextView) rootView.findViewById(i);
                                if (titleText != null) {
                                    i = net.wellavik.planner.multi.guestlist.ViewIds.dateInput;
                                    StaticInputView staticInputView4 = (StaticInputView) rootView.findViewById(i);
                                    if (staticInputView4 != null) {
                                        i = net.wellavik.planner.multi.guestlist.ViewIds.timeInput;
                                        StaticInputView staticInputView5 = (StaticInputView) rootView.findViewById(i);
                                        if (staticInputView5 != null) {
                                            i = net.wellavik.planner.multi.guestlist.ViewIds.placeInput;
                                            StaticInputView staticInputView6 = (StaticInputView) rootView.findViewById(i);
                                            if (staticInputView6 != null) {
                                                i = net.wellavik.planner.multi.guestlist.ViewIds.notesInput;
                                                StaticInputView staticInputView7 = (StaticInputView) rootView.findViewById(i);
                                                if (staticInputView7 != null) {
                                                    i = net.wellavik.planner.multi.guestlist.ViewIds.countText;
                                                    TextView countText = (TextView) rootView.findViewById(i);
                                                    if (countText != null) {
                                                        i = net.wellavik.planner.multi.guestlist.ViewIds.hintsText;
                                                        TextView hintsText = (TextView) rootView.findViewById(i);
                                                        if (hintsText != null) {
                                                            // Reached only when all thirteen child lookups
                                                            // succeeded. The root itself is cast to
                                                            // ConstraintLayout only here, so a root of another
                                                            // type fails with ClassCastException after every
                                                            // child was already found.
                                                            return new GuestDetailsBinding((ConstraintLayout) rootView, layout, iconOne, iconTwo, staticInputView, staticInputView2, staticInputView3, titleText, staticInputView4, staticInputView5, staticInputView6, staticInputView7, countText, hintsText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if detailsLayout and both icons are found but typeInput is null, i still holds
        // ViewIds.typeInput, and its resource name in Android's package:type/entry form goes into
        // the message. getResourceName throws Resources.NotFoundException instead if the ID is
        // unknown to the resources.
        String missingId = rootView.getResources().getResourceName(i);
        // A layout that lacks a required child is reported as a NullPointerException, so a caller
        // that wants to recover from a missing view has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
