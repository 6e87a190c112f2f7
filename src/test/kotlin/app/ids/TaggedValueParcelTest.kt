/*
 * Round-trips a TaggedValueParcel through a Parcel, first reading its raw safe-parcel fields and
 * then letting CREATOR rebuild it.
 */
package app.ids

import android.app.Application
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaggedValueParcelTest {
    @Test
    fun writesSafeParcelFieldsThatCreatorReadsBack() {
        val parcel = Parcel.obtain()
        TaggedValueParcel("label", 7).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val end = SafeParcelReader.validateObjectHeader(parcel)
        // The header's end must equal the data size, so nothing trails the object.
        assertEquals(end, parcel.dataSize())
        // Field 1, the label, is skipped by its header's size, which leaves field 2 to hold 7.
        assertEquals(1, SafeParcelReader.getFieldId(SafeParcelReader.readHeader(parcel).also { SafeParcelReader.skipUnknownField(parcel, it) }))
        assertEquals(7, SafeParcelReader.readInt(parcel, SafeParcelReader.readHeader(parcel)))

        // Rewinds so that CREATOR reads from the object header again.
        parcel.setDataPosition(0)
        val read = TaggedValueParcel.CREATOR.createFromParcel(parcel)
        assertEquals("label" to 7, read.label to read.count)
    }
}
