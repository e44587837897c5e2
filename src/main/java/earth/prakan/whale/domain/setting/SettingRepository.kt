/*
 * Exposes the chosen currency as a flow that may emit null, and saves a new one by suspending.
 */
package earth.prakan.whale.domain.setting

import earth.prakan.whale.domain.setting.type.Currency
import kotlinx.coroutines.flow.Flow

interface SettingRepository {
    fun getCurrency(): Flow<Currency?>

    suspend fun setCurrency(currency: Currency)
}
