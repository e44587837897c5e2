package earth.prakan.whale.ui.setting

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

// Bound reference to the receiver's emit function, called with the Unit event once the user is deleted
internal class DeleteUserReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Unit, Continuation<Unit>, Any?> {
    /**
     * The receiver cast is unchecked. A receiver that is not a FlowCollector fails with ClassCastException
     * on invoke, not at construction. The result may be COROUTINE_SUSPENDED when the call
     * suspends.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        value: Unit,
        continuation: Continuation<Unit>
    ): Any? = suspend { (receiver as FlowCollector<Any?>).emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}
