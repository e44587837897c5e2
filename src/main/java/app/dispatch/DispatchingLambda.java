/*
 * Bundles callbacks that each need one captured object behind a single Function1. The selector
 * chooses the body, and the captured value is cast to whatever that body needs. Selector 0 is the
 * Koin start-up block: it loads a module declaring the Android context, built by running this
 * class again with selector 6. It then swaps in an Android logger and loads the app's module list,
 * logging how long that took. Selectors 1 to 5 turn a picked UTC date into local midnight, wire a
 * back button, retry paging, run an option's action and launch an intent sender.
 */
package app.dispatch;

import org.koin.core.Koin;

import org.koin.core.logger.Logger;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import app.di.ModuleList;
import app.timepicker.TimePickerLauncher;
import app.timepicker.TimeZoneConstants;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatImageView;

import earth.prakan.whale.core.base.application.WhaleApplication;
import earth.prakan.whale.core.base.fragment.BaseFragment;
import earth.prakan.whale.core.view.ActionBarView;
import earth.prakan.whale.ui.sign_in.SignInActivity;
import earth.prakan.whale.ui.transaction.TransactionFragment;

import kotlin.time.DurationKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;


import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.time.DurationUnit;

import org.koin.core.definition.Kind;
import org.koin.core.logger.Level;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.fragment.NavHostFragment;

import org.koin.core.KoinApplication;
import org.koin.core.module.Module;
import org.koin.android.logger.AndroidLogger;
import app.binding.CardViewHolder;
import app.binding.BindingViewHolder;
import earth.prakan.whale.ui.dialog.dialog_option.OptionItem;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import java.util.Set;

public final class DispatchingLambda implements Function1 {
    /**
     * Whatever the chosen branch needs from its creator. Each branch casts it, so pairing a
     * selector with the wrong kind of object throws ClassCastException on the first invoke.
     */
    public final Object captured;
    public final int selector;

    public DispatchingLambda(Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        Object bound = this.captured;
        int selector = this.selector;
        switch (selector) {
            case 0:
                {
                    KoinApplication koinApp = (KoinApplication)value;
                    WhaleApplication application = (WhaleApplication)bound;
                    Intrinsics.checkNotNullParameter(application, "this$0");
                    Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
                    Koin koin = koinApp.getKoin();
                    Logger logger = koin.getLogger();
                    Level level = Level.INFO;
                    // The context declaration is logged only when the current logger's level is
                    // INFO or lower.
                    if (logger.getLevel().compareTo(level) <= 0) {
                        Logger logger2 = koin.getLogger();
                        logger2.getClass();
                        logger2.display(level, "[init] declare Android Context");
                    }
                    // Selector 6 has no case of its own, so this runs the default branch, which
                    // registers the application as a Context singleton.
                    DispatchingLambda contextDeclaration = new DispatchingLambda(application, 6);
                    // false turns createdAtStart off for this module, so the default branch never
                    // queues the context singleton as eager.
                    Module module = new Module(false);
                    contextDeclaration.invoke(module);
                    // Loaded before ModuleList, with override allowed, so a definition with the
                    // same key in ModuleList replaces this one. The final false skips creating
                    // eager instances at this step.
                    koin.loadModules(CollectionsKt.listOf(module), true, false);
                    Level level1 = Level.DEBUG;
                    // Replaces the start-up logger with an Android logger at DEBUG. The level
                    // check below reads this new logger.
                    Logger newLogger = new AndroidLogger(level1);
                    newLogger.setLevel(level1);
                    koin.setupLogger(newLogger);
                    // The shared list of app modules, checked for null before it is handed to
                    // loadModules.
                    ArrayList modules = ModuleList.modules;
                    Intrinsics.checkNotNullParameter(modules, "modules");
                    int compareTo = koin.getLogger().getLevel().compareTo(level);
                    boolean allowOverride = true;
                    // Taken when the logger now in place is at INFO or lower. The else branch
                    // loads the same modules without timing or logging.
                    if (compareTo <= 0) {
                                                long startTime = System.nanoTime();
                        koin.loadModules(modules, allowOverride, false);
                        // Dividing the nanoTime difference by 1000 gives whole microseconds, and
                        // dividing again by 1000.0 gives fractional milliseconds. For example,
                        // 2,500,000 ns becomes 2500 µs and is logged as 2.5 ms.
                        long elapsed = (System.nanoTime() - startTime) / 1000;
                        // Counts the whole instance registry, so the context definition loaded
                        // earlier is included in the reported number.
                        int size = koin.getInstanceRegistry().size();
                        Logger logger3 = koin.getLogger();
                        StringBuilder builder = new StringBuilder("Started ").append(size).append(" definitions in ");
                        logger3.log(level, builder.append(elapsed / 1000.0).append(" ms").toString());
                    } else {
                        koin.loadModules(modules, allowOverride, false);
                    }
                    return unit;
                }
            case 1:
                {
                    Long millis = (Long)value;
                    TimePickerLauncher launcher = (TimePickerLauncher)bound;
                    // A null value fails this check before it is unboxed.
                    Intrinsics.checkNotNull(millis);
                    long longValue = millis;
                    // The picked date arrives in UTC; carry its day over to local midnight.
                    Calendar selected = Calendar.getInstance(TimeZoneConstants.utc);
                    selected.setTimeInMillis(longValue);
                    // Starts in the device's default time zone at the current moment. Every field
                    // below the day is then overwritten, so nothing of the current time is left.
                    Calendar midnight = Calendar.getInstance();
                    // Year, month and day are read in UTC, matching the picked value. Reading them
                    // in local time instead could land on the previous day in zones west of UTC.
                    midnight.set(Calendar.YEAR, selected.get(Calendar.YEAR));
                    midnight.set(Calendar.MONTH, selected.get(Calendar.MONTH));
                    midnight.set(Calendar.DAY_OF_MONTH, selected.get(Calendar.DAY_OF_MONTH));
                    midnight.set(Calendar.HOUR_OF_DAY, 0);
                    midnight.set(Calendar.MINUTE, 0);
                    midnight.set(Calendar.SECOND, 0);
                    midnight.set(Calendar.MILLISECOND, 0);
                    // The launcher receives epoch milliseconds for local midnight of the picked
                    // day.
                    launcher.invoke(midnight.getTimeInMillis());
                    return unit;
                }
            case 2:
                {
                    View view = (AppCompatImageView)value;
                    Intrinsics.checkNotNullParameter(view, "<this>");
                    BaseFragment fragment = (BaseFragment)bound;
                    // On each click the listener finds the NavController from the captured
                    // fragment and pops one destination.
                    view.setOnClickListener(v -> NavHostFragment.findNavController(fragment).navigateUp());
                    view.setVisibility(View.VISIBLE);
                    return unit;
                }
            case 3:
                {
                    View view = (View)value;
                    CardViewHolder holder = (CardViewHolder)bound;
                    Intrinsics.checkNotNullParameter(view, "it");
                    Object retryTarget = holder.retryListener;
                    // With no retry listener set, the click does nothing.
                    if (retryTarget != null) {
                        // The listener is cast to TransactionFragment, so any other listener type
                        // throws ClassCastException here.
                        earth.prakan.whale.ui.transaction.TransactionAdapter pager = ((TransactionFragment)retryTarget).getAdapter();
                        pager.getClass();
                        // The log line is written only when the Paging tag is loggable at DEBUG.
                        // retry runs either way.
                        if (Log.isLoggable("Paging", Log.DEBUG)) {
                            Log.d("Paging", "Retry signal received", null);
                        }
                        pager.retry();
                    }
                    return unit;
                }
            case 4:
                {
                    View view = (View)value;
                    // The holder's item must be an OptionItem, and its action runs once per click
                    // with no argument.
                    BindingViewHolder owner = (BindingViewHolder)bound;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(view, "it");
                    ((OptionItem)owner.item).getAction().invoke();
                    return unit;
                }
            case 5:
                {
                    PendingIntent intent = (PendingIntent)value;
                    ActivityResultLauncher resultLauncher = (ActivityResultLauncher)bound;
                    Intrinsics.checkNotNullParameter(resultLauncher, "$resultLauncher");
                    IntentSender intentSender = intent.getIntentSender();
                    Intrinsics.checkNotNullExpressionValue(intentSender, "getIntentSender(...)");
                    // The request has no fill-in intent and a zero flag mask and zero flag values,
                    // so the sender is launched exactly as given.
                    resultLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                    return unit;
                }
            default:
                {
                    Module module = (Module)value;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    Context context = (Context)bound;
                    // An Application gets two bindings and any other Context gets one. An
                    // Application is stored under Application with Context as a secondary type,
                    // and any other Context is stored only under Context.
                    boolean isApplication = context instanceof Application;
                    boolean createdAtStart = module.get_createdAtStart();
                    if (isApplication) {
                        // The factory ignores scope and parameters and always returns the captured
                        // context, so the singleton is that same object.
                        kotlin.jvm.functions.Function2 factory = (scope, parameters) -> context;
                        Kind kind = Kind.Singleton;
                        EmptyList emptyList = EmptyList.INSTANCE;
                        KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
                        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                        BeanDefinition definition = new BeanDefinition(rootQualifier, applicationClass, null, factory, kind, emptyList);
                        InstanceFactory factoryDefinition = new SingleInstanceFactory(definition);
                        module.indexPrimaryType(factoryDefinition);
                        if (createdAtStart) {
                            ((Set) module.getEagerInstances()).add(factoryDefinition);
                        }
                        // Also bind the application instance as a plain Context.
                        KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                        BeanDefinition boundDefinition = factoryDefinition.getBeanDefinition();
                        boundDefinition.setSecondaryTypes(CollectionsKt.plus((Collection)boundDefinition.getSecondaryTypes(), contextClass));
                        String key = KClassExtKt.getFullName(contextClass) + "::" + boundDefinition.getScopeQualifier();
                        Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
                        // Uses the name::scope key that Koin forms for an unqualified type, so a
                        // Context lookup reaches the Application singleton.
                        module.getMappings().put(key, factoryDefinition);
                    } else {
                        kotlin.jvm.functions.Function2 factory = (scope, parameters) -> context;
                        Kind kind = Kind.Singleton;
                        EmptyList emptyList = EmptyList.INSTANCE;
                        KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                        BeanDefinition definition = new BeanDefinition(rootQualifier, contextClass, null, factory, kind, emptyList);
                        SingleInstanceFactory factoryDefinition = new SingleInstanceFactory(definition);
                        module.indexPrimaryType(factoryDefinition);
                        // Eager only when the module was created with createdAtStart. Case 0
                        // builds it with false.
                        if (createdAtStart) {
                            ((Set) module.getEagerInstances()).add(factoryDefinition);
                        }
                    }
                    return unit;
                }
        }
    }
}
