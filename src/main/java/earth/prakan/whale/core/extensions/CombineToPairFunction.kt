/*
 * Nests an existing pair with one more value into a new pair; the Continuation parameter gives it
 * the shape of a suspending two-argument function.
 */
package earth.prakan.whale.core.extensions

import kotlin.coroutines.Continuation

internal object CombineToPairFunction : Function3<Pair<*, *>, Any?, Continuation<Any>, Pair<Pair<*, *>, Any?>> {

  override fun invoke(p1: Pair<*, *>, p2: Any?, p3: Continuation<Any>) = p1 to p2
}
