package stubs.billing;

import com.stripe.android.PaymentController;
import com.stripe.android.Stripe;
import com.stripe.android.StripeError;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Token;
import com.stripe.android.networking.StripeRepository;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for Stripe's payment service (api.stripe.com), a billing service that can't be reached
 * here. {@link #client} is the served SDK's own Stripe client, built over this stand-in instead of
 * the service: its card token requests are answered here, and every card is declined (unpaid)
 * unless a test's own call has set {@link #paid}. Nothing else of the service is answered.
 * (Java, because the client's constructor for another backend is internal to the Kotlin SDK.)
 */
public final class StripeStandIn {
    private StripeStandIn() {}

    /** Whether cards are accepted; false (declined) unless a test sets it. */
    public static volatile boolean paid = false;

    private static final AtomicInteger tokens = new AtomicInteger();

    private static final StripeRepository repository = (StripeRepository) Proxy.newProxyInstance(
            StripeRepository.class.getClassLoader(), new Class<?>[]{StripeRepository.class},
            (proxy, method, args) -> {
                if (!method.getName().equals("createToken")) {
                    throw new UnsupportedOperationException("Stripe stand-in: " + method.getName());
                }
                // The card's details are never read. Stripe accepts or declines each card on its
                // own, but here every token request is declined until paid is set.
                if (!paid) {
                    throw new CardException(new StripeError("card_error", "Your card was declined.",
                            "card_declined", null, "generic_decline", null, null), null);
                }
                return new Token("tok_standin_" + tokens.incrementAndGet(), Token.Type.Card, new Date(),
                        false, false, null, null);
            });

    private static final PaymentController paymentController = (PaymentController) Proxy.newProxyInstance(
            PaymentController.class.getClassLoader(), new Class<?>[]{PaymentController.class},
            (proxy, method, args) -> {
                throw new UnsupportedOperationException("Stripe stand-in: " + method.getName());
            });

    /** The app's Stripe client for this publishable key, answered by the stand-in. */
    public static Stripe client(String publishableKey) {
        return new Stripe(repository, paymentController, publishableKey, null);
    }
}
