/*
 * Extracts verification codes from SMS text and publishes them as LiveData.
 */
package messaging

import androidx.lifecycle.MutableLiveData

/**
 * The codes read from retrieved SMS, for the SMS screen to fill in.
 */
val smsCodes = MutableLiveData<String>()

/**
 * Takes the code, the first run of four or more digits, out of a retrieved SMS.
 */
fun handleSmsMessage(message: String) {
    // This works from any thread, and text without a run of four digits posts nothing.
    Regex("\\d{4,}").find(message)?.let { smsCodes.postValue(it.value) }
}
