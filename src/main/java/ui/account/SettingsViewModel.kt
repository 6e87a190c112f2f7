/*
 * Fetches notifications through the open API behind ErrorMapper.safeCall and maps each one to a
 * row, so the fragment only observes notifications.
 */
package ui.account

import androidx.lifecycle.MutableLiveData
import app.util.RequestViewModel
import app.util.launchRequest
import com.zalbeno.nelsetteapp.Notifications.NotificationsResponse
import network.errors.ErrorMapper

/**
 * The user's notifications as list rows.
 */
class SettingsViewModel(private val holder: OpenApiHolder) : RequestViewModel() {
    val notifications = MutableLiveData<List<NotificationItem>>()

    fun loadNotifications() =
        launchRequest(this, { ErrorMapper.safeCall { holder.openApi.getNotifications() } }, { response ->
            // A notification that was read has its read time.
            notifications.value = (response as NotificationsResponse).items.orEmpty().map {
                // Missing dates and links become empty strings and a null list becomes no rows;
                // read is true whenever readAt is set.
                NotificationItem(it.title, it.text, it.createdAt.orEmpty(), it.readAt != null, it.link.orEmpty())
            }
        }, 0)
}
