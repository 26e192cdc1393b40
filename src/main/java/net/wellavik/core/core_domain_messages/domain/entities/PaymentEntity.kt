/*
 * Holds a payment's amount both as a Float and as separate amountLabel text.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class PaymentEntity(
    val type : String,
    val title : String,
    val amountLabel : String,
    val amount : Float,
    val paymentId : Int,
    val paid : Boolean
)
