/*
 * Wraps a bound emit reference as a two-argument function taking a provider list and a
 * continuation, so each list is passed to the receiver's FlowCollector.emit without an
 * intermediate suspend lambda.
 */
package earth.prakan.whale.ui.setting

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

// Bound reference to the receiver's emit function, called with the list of providers
internal class ReauthenticateReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<List<*>, Continuation<Unit>, Any?> {
    /**
     * A non-FlowCollector receiver fails only here; the result is COROUTINE_SUSPENDED whenever
     * emit suspends.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        value: List<*>,
        continuation: Continuation<Unit>
    ): Any? = suspend { (receiver as FlowCollector<Any?>).emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}
