/*
 * Bundles many small factories behind one two-argument callback, with an integer kind picking
 * which body runs on each call. Kinds 0 to 5 and 7 to 19 take a Koin Scope and ParametersHolder
 * and build app objects: a preferences DataStore, Firebase Auth, Firestore and Storage clients,
 * sign-in objects, repositories, state holders and view models, each pulling its dependencies from
 * the same Scope by Kotlin class. Kind 6 loads a model into an ImageView through Glide, and kind
 * 25 maps a Currency to its order. The rest take an ItemListener and a parent ViewGroup, inflate a
 * list-item layout, check its required children and wrap it in a view holder.
 */
package app.di;

import org.koin.core.Koin;

import app.binding.ItemOptionBinding;

import firestore.remote.CrossFadeFactory;
import app.binding.SixViewBinding;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import app.binding.ItemPagingEmptyBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import app.dispatch.DispatchingLambda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import earth.prakan.whale.R;
import earth.prakan.whale.core.extensions.AppExtensionsKt;
import earth.prakan.whale.domain.setting.type.Currency;
import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.ui.transaction.TransactionViewModel;

import android.net.Uri;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CompletableJob;

import kotlin.Unit;

import org.koin.ext.KClassExtKt;

import app.binding.BindingViewHolder;
import app.binding.ListItemViewHolder;
import app.binding.CardViewHolder;
import app.binding.ItemFactory;
import app.binding.FooterFactory;
import app.binding.ContentBinding;
import app.binding.ItemOptionHeaderBinding;
import app.binding.ViewBindingHolder;
import app.binding.ItemListener;
import app.binding.HeaderFactory;
import earth.prakan.whale.data.local.LocalDataSource;
import earth.prakan.whale.domain.setting.SettingRepository;
import earth.prakan.whale.domain.transaction.TransactionRepository;
import earth.prakan.whale.ui.home.HomeViewModel;
import earth.prakan.whale.ui.setting.SettingViewModel;
import earth.prakan.whale.ui.transaction.ScrollToTopState;
import ui.transaction.editor.EditorState;
import viewmodel.TransactionEditorViewModel;
import earth.prakan.whale.ui.currency_selector.CurrencySelectorViewModel;
import earth.prakan.whale.ui.sign_in.SignInViewModel;
import earth.prakan.whale.ui.transaction_detail.TransactionDetailViewModel;
import earth.prakan.whale.data.setting.SettingRepositoryImpl;
import earth.prakan.whale.data.transaction.TransactionRepositoryImpl;
import earth.prakan.whale.data.user.UserRepository;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.datastore.core.DataStore;

import com.google.firebase.firestore.FirestoreMultiDbComponent;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;

import org.koin.core.error.ClosedScopeException;
import org.koin.core.error.NoBeanDefFoundException;

import java.io.UnsupportedEncodingException;

/**
 * One Function2 implementation stands in for many lambdas; each instance stays tied to a single
 * branch through its kind, so callers must build it with the kind whose argument types match what
 * they will pass.
 */
public final class DependencyDefinition implements Function2 {
    /**
     * Set once in the constructor and read on every invoke; cases 0 to 28 have their own bodies,
     * and any other value, including negatives, runs the default item-holder factory.
     */
    public final int kind;

    public DependencyDefinition(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments arrive as Object and each branch casts them to the types it expects, so
     * calling an instance with the wrong argument types fails with a ClassCastException, not a
     * null result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Builds a preferences DataStore with no corruption handler and an empty migration
            // list. The file location comes from the ScopedLambda callback created with kind 0,
            // which the factory calls when it needs the file.
            case 0: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                // These Kotlin intrinsic checks, repeated in each Scope-based branch, throw at
                // once if the Scope or parameters are null; the string is only the parameter name
                // used in the error.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                ScopedLambda produceFile = new ScopedLambda(scope, 0);
                EmptyList migrations = EmptyList.INSTANCE;
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                // A SupervisorJob on the IO dispatcher backs the store's coroutine scope, so a
                // failing child job does not cancel the scope or the store's other work.
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                return PreferenceDataStoreFactory.INSTANCE.create(null, migrations,
                        CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus(dispatcher, job)), produceFile);
            }
            // Returns the default FirebaseAuth instance; the not-null check throws if getInstance
            // ever yields null instead of handing null to Koin.
            case 1: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                FirebaseAuth instance = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                return instance;
            }
            // Gets the Firestore instance for the database named "(default)" from the default
            // FirebaseApp's multi-database component, creating it on first use and reusing it
            // afterwards.
            case 2: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                FirestoreMultiDbComponent component = (FirestoreMultiDbComponent) FirebaseApp.getInstance().get(FirestoreMultiDbComponent.class);
                // Throws with this message if the default app has no Firestore component
                // registered, before any lookup in its instance map.
                Preconditions.checkNotNull(component, "Firestore component is not present.");
                FirebaseFirestore firestore;
                // Lock the component so two threads resolving Firestore at once cannot both miss
                // the cache and each create and store a separate instance.
                synchronized (component) {
                    firestore = (FirebaseFirestore) component.instances.get("(default)");
                    if (firestore == null) {
                        // A miss builds a new client from the component's context, app and
                        // providers and caches it under the same key, so later calls return the
                        // cached one.
                        firestore = FirebaseFirestore.newInstance(component.context, component.app,
                                component.authProvider, component.appCheckProvider, component.metadataProvider);
                        component.instances.put("(default)", firestore);
                    }
                }
                return firestore;
            }
            // Builds a FirebaseStorage client for the default app, using the bucket from the app's
            // options when one is configured.
            case 3: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                FirebaseApp app = FirebaseApp.getInstance();
                Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
                Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
                // checkNotDeleted makes the call fail if the default app has already been deleted,
                // instead of building a client on a dead app.
                app.checkNotDeleted();
                FirebaseOptions options = app.options;
                String bucket = options.storageBucket;
                FirebaseStorage storage;
                // With no bucket in the options, the storage client is created with a null bucket
                // Uri.
                if (bucket == null) {
                    storage = FirebaseStorage.getInstanceImpl(app, null);
                } else {
                    try {
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        app.checkNotDeleted();
                        storage = FirebaseStorage.getInstanceImpl(app, Uri.parse("gs://" + options.storageBucket));
                    } catch (UnsupportedEncodingException e) {
                        Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), e);
                        throw new IllegalArgumentException("The storage Uri could not be parsed.");
                    }
                }
                return storage;
            }
            // Builds the request for a sign-in intent, taking the server client ID from the
            // web_client_ID string resource through the Context resolved from the Scope.
            case 4: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return GetSignInIntentRequest.builder()
                        .setServerClientId(((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getString(R.string.web_client_ID))
                        .build();
            }
            // Creates a sign-in client bound to the Context resolved from the Scope, so a Context
            // definition must exist or Koin fails here.
            case 5: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return Identity.getSignInClient((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            // Starts an asynchronous Glide load of the second argument, any model Glide's load
            // accepts, into the ImageView in the first argument with a cross-fade transition, then
            // returns Unit at once without waiting for the image.
            case 6: {
                ImageView view = (ImageView) obj;
                Intrinsics.checkNotNullParameter(view, "targetImageView");
                // Glide.with on the view's Context ties the request to that Context's lifecycle;
                // the view itself must be non-null or the check above throws first.
                RequestManager requestManager = Glide.with(view.getContext());
                RequestBuilder builder = requestManager.load(obj2);
                Intrinsics.checkNotNullExpressionValue(builder, "load(...)");
                // The transition comes from a CrossFadeFactory built with 500, wrapped so the
                // request builder can apply it to drawable results.
                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.with(new CrossFadeFactory(500));
                RequestBuilder withTransition = builder.transition(transitionOptions);
                Intrinsics.checkNotNullExpressionValue(withTransition, "transition(...)");
                // into(view) replaces any request already running for this view, so reusing the
                // ImageView for another model does not leave the old load writing into it.
                withTransition.into(view);
                return Unit.INSTANCE;
            }
            // Each view-model branch resolves its dependencies by class from the Scope with no
            // qualifier and ignores the passed parameters, so a missing definition throws from
            // Koin here.
            case 7: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                SettingRepository settingRepository = (SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null);
                return new CurrencySelectorViewModel(settingRepository);
            }
            case 8: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The SavedStateHandle is resolved from the Scope and passed unchanged to the view
                // model.
                SavedStateHandle savedStateHandle = (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null);
                return new HomeViewModel(savedStateHandle);
            }
            case 9: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                SettingRepository settingRepository = (SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null);
                TransactionRepository transactionRepository = (TransactionRepository) scope.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null);
                return new SettingViewModel(settingRepository, transactionRepository);
            }
            // Reads a Boolean definition from the Scope before the settings repository; the
            // Boolean is unboxed to a primitive, so a null there would throw NullPointerException.
            case 10: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                boolean booleanValue = (Boolean) scope.get(Reflection.getOrCreateKotlinClass(Boolean.class), null, null);
                SettingRepository settingRepository = (SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null);
                return new SignInViewModel(booleanValue, settingRepository);
            }
            // Creates a LocalDataSource from the Scope's Context each time this branch runs.
            case 11: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new LocalDataSource(context);
            }
            // Needs three definitions; ScrollToTopState is the object that case 18 builds,
            // resolved by class from the same Scope.
            case 12: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                SettingRepository settingRepository = (SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null);
                TransactionRepository transactionRepository = (TransactionRepository) scope.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null);
                ScrollToTopState scrollToTopState = (ScrollToTopState) scope.get(Reflection.getOrCreateKotlinClass(ScrollToTopState.class), null, null);
                return new TransactionViewModel(settingRepository, transactionRepository, scrollToTopState);
            }
            // Requires a TransactionModel from the Scope, unlike case 14, so opening this view
            // model with no transaction throws from Koin rather than passing null.
            case 13: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                SettingRepository settingRepository = (SettingRepository) scope.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null);
                TransactionModel transactionModel = (TransactionModel) scope.get(Reflection.getOrCreateKotlinClass(TransactionModel.class), null, null);
                TransactionRepository transactionRepository = (TransactionRepository) scope.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null);
                return new TransactionDetailViewModel(settingRepository, transactionModel, transactionRepository);
            }
            // Builds the editor view model; the transaction may be absent, while the repository
            // and EditorState must resolve or Koin throws.
            case 14: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                KClass kClass = Reflection.getOrCreateKotlinClass(TransactionModel.class);
                Koin koin = scope.getKoin();
                // The transaction is optional: a missing definition or a closed scope yields null
                Object instance;
                try {
                    if (false) {
                        throw (ClosedScopeException) null;
                    }
                    if (false) {
                        throw (NoBeanDefFoundException) null;
                    }
                    instance = scope.get(kClass, null, null);
                } catch (ClosedScopeException e) {
                    // Errors are reported through the Koin logger with the full class name and the
                    // scope, so a missing transaction shows up in logs without stopping the build.
                    koin.getLogger().error("* Scope closed - no instance found for " + KClassExtKt.getFullName(kClass) + " on scope " + scope);
                    instance = null;
                } catch (NoBeanDefFoundException e) {
                    koin.getLogger().error("* No instance found for type '" + KClassExtKt.getFullName(kClass) + "' on scope '" + scope + "'");
                    instance = null;
                }
                // At this point instance is either the resolved transaction or null, and the view
                // model receives it as is.
                TransactionModel transactionModel = (TransactionModel) instance;
                TransactionRepository transactionRepository = (TransactionRepository) scope.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null);
                // EditorState is the type case 19 builds, resolved from the Scope by class.
                EditorState editorState = (EditorState) scope.get(Reflection.getOrCreateKotlinClass(EditorState.class), null, null);
                return new TransactionEditorViewModel(transactionModel, transactionRepository, editorState);
            }
            // Builds the settings repository from the Context and an unqualified DataStore; case 0
            // is the branch here that produces a DataStore.
            case 15: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                DataStore preferenceStore = (DataStore) scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), null, null);
                return new SettingRepositoryImpl(context, preferenceStore);
            }
            // Wires the transaction repository to the Firestore and Storage clients built by cases
            // 2 and 3, looked up by class.
            case 16: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                FirebaseFirestore firestore = (FirebaseFirestore) scope.get(Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, null);
                FirebaseStorage storage = (FirebaseStorage) scope.get(Reflection.getOrCreateKotlinClass(FirebaseStorage.class), null, null);
                return new TransactionRepositoryImpl(firestore, storage);
            }
            // Needs four definitions, Auth, Firestore, Storage and the sign-in client, and fails
            // on the first one Koin cannot resolve.
            case 17: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                FirebaseAuth auth = (FirebaseAuth) scope.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
                FirebaseFirestore firestore = (FirebaseFirestore) scope.get(Reflection.getOrCreateKotlinClass(FirebaseFirestore.class), null, null);
                FirebaseStorage storage = (FirebaseStorage) scope.get(Reflection.getOrCreateKotlinClass(FirebaseStorage.class), null, null);
                SignInClient client = (SignInClient) scope.get(Reflection.getOrCreateKotlinClass(SignInClient.class), null, null);
                return new UserRepository(auth, firestore, storage, client);
            }
            // Takes nothing from the Scope; each call creates a new ScrollToTopState, so sharing
            // one depends on how the definition is registered.
            case 18: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return new ScrollToTopState();
            }
            // Same as case 18 but for EditorState; each call returns a new instance with no
            // dependencies.
            case 19: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return new EditorState();
            }
            // Inflates item_paging_empty without attaching it to the parent and checks that the
            // image, description and title children exist before wrapping the root in a
            // BindingViewHolder.
            case 20: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(R.layout.item_paging_empty, viewGroup, false);
                // missingId is updated before each lookup, so the exception names the first absent
                // child; for example, a found ivImage but no tvDescription gives a message naming
                // the tvDescription resource.
                int missingId = R.id.ivImage;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivImage)) != null) {
                    // The root is cast to SwipeRefreshLayout, so the layout's root must be that
                    // type or a ClassCastException is thrown.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                    missingId = R.id.tvDescription;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDescription)) != null) {
                        missingId = R.id.tvTitle;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
                            // The found children are only checked; the binding keeps the root,
                            // passed twice, along with the values 2 and false.
                            ItemPagingEmptyBinding binding = new ItemPagingEmptyBinding(2, swipeRefreshLayout, swipeRefreshLayout, false);
                            return new BindingViewHolder(binding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Like case 20 but for item_paging_error: it keeps the description text view in a
            // ViewBindingHolder and returns a ListItemViewHolder.
            case 21: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(R.layout.item_paging_error, viewGroup, false);
                int missingId = R.id.ivImage;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivImage)) != null) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                    missingId = R.id.tvDescription;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                    if (textView != null) {
                        missingId = R.id.tvTitle;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
                            ViewBindingHolder binding = new ViewBindingHolder(swipeRefreshLayout, swipeRefreshLayout, textView, 1);
                            return new ListItemViewHolder(binding);
                        }
                    }
                }
                // Reached only when one of the three lookups returned null; getResourceName turns
                // the saved ID into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Builds a header card holder: inflates the layout by its numeric ID, requires one
            // image child, and wires a click on that image.
            case 22: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(2131492922, viewGroup, false);
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296549);
                if (imageView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    CardViewHolder cardHolder = new CardViewHolder(new ContentBinding(constraintLayout, imageView), 0);
                    // The HeaderFactory is assigned before the click is wired, so the holder is
                    // complete when the listener is attached.
                    cardHolder.factory = new HeaderFactory();
                    DispatchingLambda action = new DispatchingLambda(cardHolder, 3);
                    // The click runs in the holder's click scope and dispatches action 3 on the
                    // holder.
                    AppExtensionsKt.onClick(imageView, cardHolder.clickScope, action);
                    return cardHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296549)));
            }
            // Builds a card holder with ItemFactory; no child views are looked up, and only a null
            // root from inflation leads to the exception.
            case 23: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(2131492923, viewGroup, false);
                if (inflate != null) {
                    // The root is cast to ConstraintLayout, so the inflated layout's root must be
                    // that type.
                    CardViewHolder cardHolder = new CardViewHolder(new ContentBinding((ConstraintLayout) inflate, 3), 1);
                    cardHolder.factory = new ItemFactory();
                    return cardHolder;
                }
                throw new NullPointerException("rootView");
            }
            // Same pattern as case 23 with other layout, binding and holder arguments and a
            // FooterFactory.
            case 24: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(2131492924, viewGroup, false);
                if (inflate != null) {
                    CardViewHolder cardHolder = new CardViewHolder(new ContentBinding((ConstraintLayout) inflate, 2), 2);
                    cardHolder.factory = new FooterFactory();
                    return cardHolder;
                }
                throw new NullPointerException("rootView");
            }
            // The result comes from the Currency alone: its order, returned as an Object; the
            // first argument is still unboxed, so a null Integer there throws
            // NullPointerException.
            case 25: {
                int intValue = ((Integer) obj).intValue();
                Currency currency = (Currency) obj2;
                Intrinsics.checkNotNullParameter(currency, "it");
                return currency.order;
            }
            // Inflates item_option and requires the icon, title and two line views, checked in
            // that order, before building an ItemOptionBinding around the ConstraintLayout root.
            case 26: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(R.layout.item_option, viewGroup, false);
                int missingId = R.id.ivIcon;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (imageView != null) {
                    missingId = R.id.tvTitle;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (textView != null) {
                        // The two line views are plain Views, so any view type with these IDs
                        // passes the check.
                        missingId = R.id.viewLineEnd;
                        View firstLine = ViewBindings.findChildViewById(view, R.id.viewLineEnd);
                        if (firstLine != null) {
                            missingId = R.id.viewLineBottom;
                            View secondLine = ViewBindings.findChildViewById(view, R.id.viewLineBottom);
                            if (secondLine != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                ItemOptionBinding binding = new ItemOptionBinding(constraintLayout, imageView, textView, firstLine, secondLine, 7);
                                return new BindingViewHolder(binding);
                            }
                        }
                    }
                }
                // Names whichever of the four IDs was being looked up when the chain stopped.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // The root of item_option_header is itself the text view, so no children are checked;
            // the cast fails if the root is another type.
            case 27: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(R.layout.item_option_header, viewGroup, false);
                if (inflate != null) {
                    ItemOptionHeaderBinding binding = new ItemOptionHeaderBinding((AppCompatTextView) inflate, 29);
                    return new BindingViewHolder(binding);
                }
                throw new NullPointerException("rootView");
            }
            // Inflates the layout by numeric ID and checks five children in order, two images, two
            // texts and a divider, saving the current ID before each lookup.
            case 28: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(2131492925, viewGroup, false);
                int missingId = 2131296536;
                AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296536);
                if (firstImage != null) {
                    missingId = 2131296540;
                    AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296540);
                    if (secondImage != null) {
                        missingId = 2131296841;
                        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296841);
                        if (firstText != null) {
                            missingId = 2131296852;
                            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296852);
                            if (secondText != null) {
                                missingId = 2131296861;
                                View divider = ViewBindings.findChildViewById(view, 2131296861);
                                if (divider != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    // SixViewBinding is filled field by field after all five
                                    // lookups succeed, so a holder is never built with a missing
                                    // child.
                                    SixViewBinding binding = new SixViewBinding();
                                    binding.root = constraintLayout;
                                    binding.firstImage = firstImage;
                                    binding.secondImage = secondImage;
                                    binding.firstText = firstText;
                                    binding.secondText = secondText;
                                    binding.divider = divider;
                                    return new BindingViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Handles every kind outside 0 to 28: inflates the layout by numeric ID, requires a
            // text view and a line view, and wraps them with the root in a ViewBindingHolder.
            default: {
                ItemListener viewHolderScope = (ItemListener) obj;
                ViewGroup viewGroup = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderScope, "<unused var>");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = AppExtensionsKt.getLayoutInflater(viewGroup).inflate(2131492926, viewGroup, false);
                int missingId = 2131296852;
                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296852);
                if (textView != null) {
                    missingId = 2131296866;
                    View line = ViewBindings.findChildViewById(view, 2131296866);
                    if (line != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        ViewBindingHolder binding = new ViewBindingHolder(constraintLayout, textView, line, 2);
                        return new BindingViewHolder(binding);
                    }
                }
                // missingId starts at the text view's ID and changes only after that view is
                // found, so the message names the first of the two that is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
