package earth.prakan.whale.core.base.application

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class WhaleApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // Koin is started before anything else in the process, so components that look up
        // dependencies later find the container already running.
        startKoin {
            androidContext(this@WhaleApplication)
        }

        Timber.plant(Timber.DebugTree())
    }
}
