/*
 * A context is stored as a chain that leans left: each node holds one element and a left part, and
 * in the chains built by plus and minusKey that left part is another node or a single element,
 * never empty. Lookups walk from the newest element toward the oldest. plus folds the added
 * elements in one at a time, replacing any element with the same key and keeping the
 * ContinuationInterceptor last. minusKey rebuilds only what it must. Equality ignores order.
 */
package coroutines

import coroutines.CoroutineContext.Element
import coroutines.CoroutineContext.Key
import java.io.Serializable

/**
 * A left-hand-side combined context, describing two context [left] and [element] combined together.
 */
class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    /**
     * Iterates instead of recursing, so long chains do not grow the stack; the leftmost part is
     * not a node and answers the lookup itself.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Visits elements oldest first: for ((a, b), c) the result is op(op(op(initial, a), b), c).
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If removing the key left nothing, the incoming element stands alone with no
                // wrapping node.
                if (removed === EmptyCoroutineContext) element else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    /**
     * A match in this node drops just this node by returning left unchanged.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Key absent: the same instance comes back, so callers can detect "no change" with
            // ===.
            newLeft === left -> this
            // Left collapsed to empty, so the element is returned alone rather than wrapped.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Starts at 2 for this node's element plus its left part, adding one per further node. For
     * ((a, b), c) this gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Looks the element up by its key, then compares what is found there with equals.
     */
    private fun contains(element: Element): Boolean = get(element.key) == element

    /**
     * Checks every element of the given chain against this one; the leftmost part is cast to
     * Element.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Applied recursively this sums every element's hash, so the hash does not depend on order,
     * which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Prints elements oldest first, for example "[a, b, c]".
     */
    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
