package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

/**
 * DTO remoto para el pago asociado a un mensaje.
 */
class RemotePaymentEntity {
    /**
     * Setters are private, so these values are filled only by reflection during deserialization
     * and stay read-only to other code.
     */
    var amount: Float? = null
        private set
    var amountLabel: String? = null
        private set
    var paid: Boolean? = null
        private set
    var paymentId: Int? = null
        private set
    var title: String? = null
        private set
    var type: String? = null
        private set
}
