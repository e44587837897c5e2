/*
 * Stores the chosen Currency in a Preferences DataStore as its integer order, and reads it back as
 * a Flow of the matching enum value.
 */
package earth.prakan.whale.data.setting

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import earth.prakan.whale.domain.setting.type.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import earth.prakan.whale.domain.setting.SettingRepository

class SettingRepositoryImpl(
    private val context: Context,
    private val dataStore: DataStore<Preferences>
) : SettingRepository {

    private val currencyKey = intPreferencesKey("Currency")

    suspend fun clearSettingData() {
        // Clears every key in this DataStore, not only the currency.
        dataStore.edit { it.clear() }
    }

    override fun getCurrency(): Flow<Currency?> {
        return dataStore.data
            .map { preferences -> preferences[currencyKey] }
            .map { order -> Currency.values().firstOrNull { it.order == order } }
    }

    override suspend fun setCurrency(currency: Currency) {
        dataStore.edit { preferences -> preferences[currencyKey] = currency.order }
    }

}
