/*
 * Application entry point: on creation it starts Koin with a configuration block built from this
 * application instance, then plants Timber's debug tree for logging.
 */
package earth.prakan.whale.core.base.application

import android.app.Application
import app.dispatch.DispatchingLambda
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import timber.log.Timber

class WhaleApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        @Suppress("UNCHECKED_CAST")
        startKoin(DispatchingLambda(this, 0) as KoinApplication.() -> Unit)

        Timber.plant(Timber.DebugTree())
    }
}
