/*
 * Binds the views of a payment bottom sheet, including a Stripe CardInputWidget and an
 * emoji-capable message field, to typed fields. inflate builds InboxLayouts.paymentForm, adds it
 * to the parent if asked, and then calls bind. bind requires ten child views in a fixed lookup
 * order: a button, four text views, the card widget, the message editor, two guidelines and a
 * separator view. The first view that cannot be found ends the chain with an exception naming its
 * resource. When all ten are present, the constructor maps them onto fields whose names differ
 * from the ids they were found under.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji.widget.EmojiEditText;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardInputWidget;

import net.wellavik.planner.features.inbox.InboxLayouts;
import net.wellavik.planner.features.inbox.ViewIds;

public final class BottomSheetUserPaymentBinding {
    /**
     * The Stripe card entry widget found under ViewIds.cardInput.
     */
    @NonNull
    public final CardInputWidget cardInput;

    /**
     * Holds the TextView found under ViewIds.title.
     */
    @NonNull
    public final TextView message;

    /**
     * Holds the EmojiEditText found under ViewIds.paymentMessage.
     */
    @NonNull
    public final EmojiEditText messageInput;

    /**
     * Holds the TextView found under ViewIds.subtitle.
     */
    @NonNull
    public final TextView cancel;

    /**
     * Holds the MaterialButton found under ViewIds.submitButton.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * Holds the TextView found under ViewIds.infoText.
     */
    @NonNull
    public final TextView amountView;

    /**
     * The root passed to bind, cast to LinearLayout, so the payment layout's root must be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public static BottomSheetUserPaymentBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so a null result can be reported by name after the
        // nested checks fall through.
        int id;
        id = ViewIds.submitButton;
        MaterialButton submitButton = rootView.findViewById(id);
        if (submitButton != null) {
            id = ViewIds.title;
            TextView messageInput = rootView.findViewById(id);
            if (messageInput != null) {
                id = ViewIds.cardInput;
                CardInputWidget cardNumberInput = rootView.findViewById(id);
                if (cardNumberInput != null) {
                    id = ViewIds.subtitle;
                    TextView subtitle = rootView.findViewById(id);
                    if (subtitle != null) {
                        // Both guidelines, ViewIds.leftGuideline here and ViewIds.rightGuideline
                        // below, must exist for bind to succeed.
                        id = ViewIds.leftGuideline;
                        Guideline leftGuideline = rootView.findViewById(id);
                        if (leftGuideline != null) {
                            id = ViewIds.infoText;
                            TextView warningTextView = rootView.findViewById(id);
                            if (warningTextView != null) {
                                id = ViewIds.paymentMessage;
                                EmojiEditText paymentMessageView = rootView.findViewById(id);
                                if (paymentMessageView != null) {
                                    id = ViewIds.rightGuideline;
                                    Guideline rightGuideline = rootView.findViewById(id);
                                    if (rightGuideline != null) {
                                        id = ViewIds.secondaryText;
                                        TextView hint = rootView.findViewById(id);
                                        if (hint != null) {
                                            id = ViewIds.separator;
                                            View subtitleView = rootView.findViewById(id);
                                            if (subtitleView != null) {
                                                // Reached only after all ten lookups returned
                                                // non-null, which is what lets every constructor
                                                // parameter carry @NonNull.
                                                return new BottomSheetUserPaymentBinding((LinearLayout) rootView,
                                                        submitButton, messageInput, cardNumberInput, subtitle, leftGuideline,
                                                        warningTextView, paymentMessageView, rightGuideline, hint,
                                                        subtitleView);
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
        // For example, if the button, title, card input and subtitle are found but
        // ViewIds.leftGuideline is not, id equals ViewIds.leftGuideline here and the exception
        // text ends with that guideline's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetUserPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while the
        // returned view stays the form's root, which bind casts.
        View root = inflater.inflate(InboxLayouts.paymentForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Maps the lookups to fields: submitButton becomes actionButton, messageInput becomes message,
     * subtitle becomes cancel, warningTextView becomes amountView, and paymentMessageView becomes
     * messageInput.
     */
    public BottomSheetUserPaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton submitButton,
                              @NonNull TextView messageInput, @NonNull CardInputWidget cardNumberInput,
                              @NonNull TextView subtitle, @NonNull Guideline leftGuideline,
                              @NonNull TextView warningTextView, @NonNull EmojiEditText paymentMessageView,
                              @NonNull Guideline rightGuideline, @NonNull TextView hint,
                              @NonNull View subtitleView) {
        this.rootView = rootView;
        this.actionButton = submitButton;
        this.message = messageInput;
        this.cardInput = cardNumberInput;
        this.cancel = subtitle;
        this.amountView = warningTextView;
        this.messageInput = paymentMessageView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
