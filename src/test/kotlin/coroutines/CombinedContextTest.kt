/*
 * Checks the app's own CoroutineContext combination. Elements joined with plus keep their
 * insertion order. An element with a key already present replaces the old one and moves to the
 * end. minusKey shrinks the context down to a bare element. Equality ignores order. A
 * ContinuationInterceptor always stays last. Element prints its value, so toString shows the
 * order.
 */
package coroutines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private class Name(val name: String) : CoroutineContext.Key<Element>
    private class Element(override val key: Name, val value: String = key.name) : CoroutineContext.Element {
        override fun toString() = value
    }
    private object Interceptor : ContinuationInterceptor {
        override val key get() = ContinuationInterceptor
        override fun toString() = "i"
    }

    private val a = Element(Name("a"))
    private val b = Element(Name("b"))
    private val c = Element(Name("c"))

    @Test
    fun combinesLooksUpReplacesAndRemovesElements() {
        val abc = a + b + c
        assertEquals("[a, b, c]", abc.toString())
        assertSame(b, abc[b.key])
        assertNull(abc[Name("d")])
        assertEquals(listOf(a, b, c), abc.fold(listOf<Element>()) { acc, e -> acc + e as Element })

        // Adding b2 under b's key drops b and appends b2 after c.
        assertEquals("[a, c, b2]", (abc + Element(b.key, "b2")).toString())
        assertEquals("[a, c]", abc.minusKey(b.key).toString())
        // Removing all but one element yields that element itself, not a one-element wrapper.
        assertSame(c, abc.minusKey(a.key).minusKey(b.key))
        // Removing a key that is absent returns the very same instance.
        assertSame(abc, abc.minusKey(Name("d")))

        // Equal contexts need the same elements in any order, and their hashes agree.
        assertEquals(c + b + a, abc)
        assertEquals((c + b + a).hashCode(), abc.hashCode())
        assertNotEquals(a + b, abc)
    }

    @Test
    fun plusKeepsTheInterceptorLast() {
        // An interceptor added first still ends up last, and later elements are inserted before
        // it.
        assertEquals("[a, i]", (Interceptor + a).toString())
        assertEquals("[a, b, i]", (a + Interceptor + b).toString())
        assertEquals("[a, b, c, i]", (a + Interceptor + (b + c)).toString())
        assertSame(Interceptor, (Interceptor + a + b)[ContinuationInterceptor])
    }
}
