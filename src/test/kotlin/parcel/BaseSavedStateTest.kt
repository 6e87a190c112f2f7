/*
 * Checks a BaseSavedState subclass round trip through a Parcel. A state written out and read back
 * with the subclass's class loader restores its super state, and the shared EMPTY_STATE stands for
 * having no super state. written writes a state and rewinds the parcel so that reading starts at
 * the beginning.
 */
package parcel

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseSavedStateTest {
    private class State : BaseSavedState {
        constructor(superState: Parcelable) : super(superState)
        constructor(source: Parcel) : super(source, State::class.java.classLoader)
    }

    private fun written(state: Parcelable) = Parcel.obtain().apply { state.writeToParcel(this, 0); setDataPosition(0) }

    @Test
    fun superStateComesBackFromParcelAndEmptyStateStandsForNone() {
        val superState = Bundle().apply { putInt("k", 7) }
        assertEquals(7, (State(written(State(superState))).mSuperState as Bundle).getInt("k"))

        // Built on EMPTY_STATE, a state keeps a null mSuperState. Written and read back, it gets
        // EMPTY_STATE itself. CREATOR also reads a written EMPTY_STATE as that same instance.
        val none = State(BaseSavedState.EMPTY_STATE)
        assertNull(none.mSuperState)
        assertSame(BaseSavedState.EMPTY_STATE, State(written(none)).mSuperState)
        assertSame(BaseSavedState.EMPTY_STATE, BaseSavedState.CREATOR.createFromParcel(written(BaseSavedState.EMPTY_STATE)))
    }
}
