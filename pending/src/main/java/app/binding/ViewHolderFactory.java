/*
 * Builds list view holders from a listener and a parent ViewGroup, choosing one of four layouts by
 * the kind fixed at construction. invoke inflates the chosen layout without attaching it to the
 * parent, then looks up its required child views in a fixed order. It records the ID of each
 * lookup in a local, so the first missing view ends the build with a NullPointerException naming
 * that resource. When every lookup succeeds, the kept views go into a binding object and the
 * listener is cast to the type that holder expects. An instance keeps no state beyond kind.
 */
package app.binding;

import adapter.SimpleViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import databinding.EditorBinding;
import databinding.ShimmerBinding;

import earth.prakan.whale.core.extensions.AppExtensionsKt;

import editor.EditorListener;

import ui.transaction.editor.TransactionEditorPresenter;

import functions.DefinitionFunction;

import intrinsics.Intrinsics;

import layout.SummaryBinding;

import listener.ItemListener;

import overview.OverviewListener;

import overviewui.OverviewViewHolder;

import placeholder.PlaceholderBinder;

import summary.SummaryListener;

import views.ViewFinder;

/**
 * invoke expects an ItemListener as its first argument and a ViewGroup as its second; any other
 * argument type fails at the first casts with a ClassCastException.
 */
public final class ViewHolderFactory implements DefinitionFunction {
    /**
     * Picks the branch of invoke: 0 builds a SummaryViewHolder, 1 a SimpleViewHolder with a
     * PlaceholderBinder, 2 an OverviewViewHolder, and any other value, negatives included, a
     * TransactionEditorPresenter. It is final and set only in the constructor, so one instance
     * always builds the same kind of holder.
     */
    public final int kind;

    public ViewHolderFactory(int kind) {
        this.kind = kind;
    }

    @Override // functions.DefinitionFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ItemListener viewHolderInitializer = (ItemListener) obj;
                ViewGroup parent = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderInitializer, "listener");
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = AppExtensionsKt.getLayoutInflater(parent);
                // Inflating with the parent and attachToRoot false gives the root layout params
                // from the parent without adding it to the parent. The lookups that follow must
                // match this layout's children, so a change to the layout has to be mirrored in
                // this chain.
                View view = inflater.inflate(2131492927, parent, false);
                // id always holds the ID of the lookup in progress and is set before each
                // findChildViewById call. When a check fails, the nested ifs fall through to the
                // throw with id still naming that view. Example: if 2131296538 is found but
                // 2131296540 is not, id is 2131296540 when the throw is reached.
                int id = 2131296538;
                // A null result counts as a missing view. This view and 2131296861 are only
                // required to exist; the binding gets the root plus the seven views held in
                // locals.
                if ((AppCompatImageView) ViewFinder.findChildViewById(view, 2131296538) != null) {
                    id = 2131296540;
                    AppCompatImageView ivCategory = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131296540);
                    if (ivCategory != null) {
                        id = 2131296541;
                        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131296541);
                        if (ivClose != null) {
                            id = 2131296546;
                            AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildViewById(view, 2131296546);
                            if (ivSearch != null) {
                                id = 2131296836;
                                AppCompatTextView tvFunctionTitle = (AppCompatTextView) ViewFinder.findChildViewById(view, 2131296836);
                                if (tvFunctionTitle != null) {
                                    id = 2131296840;
                                    AppCompatTextView tvHomeTitle = (AppCompatTextView) ViewFinder.findChildViewById(view, 2131296840);
                                    if (tvHomeTitle != null) {
                                        id = 2131296845;
                                        AppCompatTextView tvRangeValue = (AppCompatTextView) ViewFinder.findChildViewById(view, 2131296845);
                                        if (tvRangeValue != null) {
                                            id = 2131296847;
                                            AppCompatTextView tvRangeTitle = (AppCompatTextView) ViewFinder.findChildViewById(view, 2131296847);
                                            if (tvRangeTitle != null) {
                                                id = 2131296861;
                                                if (ViewFinder.findChildViewById(view, 2131296861) != null) {
                                                    // The root is cast only after all nine lookups pass.
                                                    // A layout whose root is not a ConstraintLayout
                                                    // would throw a ClassCastException here rather than
                                                    // the missing-view exception.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    SummaryBinding binding = new SummaryBinding(root, ivCategory, ivClose, ivSearch, tvFunctionTitle, tvHomeTitle, tvRangeValue, tvRangeTitle);
                                                    // The listener must implement SummaryListener; any
                                                    // other ItemListener fails this cast.
                                                    SummaryListener listener = (SummaryListener) viewHolderInitializer;
                                                    return new SummaryViewHolder(binding, listener);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only reached when some lookup returned null, because every fully successful path
                // returns inside the chain. getResourceName turns the numeric id into its resource
                // name for the message.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                // The holder built in this branch takes no listener, but the argument is still
                // null-checked like the others.
                ItemListener viewHolderInitializer2 = (ItemListener) obj;
                ViewGroup parent2 = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderInitializer2, "<unused var>");
                Intrinsics.checkNotNullParameter(parent2, "parent");
                View view2 = AppExtensionsKt.getLayoutInflater(parent2).inflate(2131492930, parent2, false);
                // All eight lookups here are presence checks only. No child view is kept, and the
                // binding receives just the root.
                int id2 = 2131296538;
                if (ViewFinder.findChildViewById(view2, 2131296538) != null) {
                    id2 = 2131296540;
                    if (ViewFinder.findChildViewById(view2, 2131296540) != null) {
                        id2 = 2131296546;
                        if (ViewFinder.findChildViewById(view2, 2131296546) != null) {
                            id2 = 2131296836;
                            if ((AppCompatTextView) ViewFinder.findChildViewById(view2, 2131296836) != null) {
                                id2 = 2131296840;
                                if ((AppCompatTextView) ViewFinder.findChildViewById(view2, 2131296840) != null) {
                                    id2 = 2131296845;
                                    if ((AppCompatTextView) ViewFinder.findChildViewById(view2, 2131296845) != null) {
                                        id2 = 2131296847;
                                        if ((AppCompatTextView) ViewFinder.findChildViewById(view2, 2131296847) != null) {
                                            id2 = 2131296861;
                                            if (ViewFinder.findChildViewById(view2, 2131296861) != null) {
                                                // This layout's root must be a ShimmerFrameLayout
                                                // for the cast to succeed.
                                                ShimmerFrameLayout root2 = (ShimmerFrameLayout) view2;
                                                ShimmerBinding binding3 = new ShimmerBinding(root2, 0);
                                                // ShimmerBinding and SimpleViewHolder receive the
                                                // fixed arguments 0 and 3. The binder field is
                                                // assigned after construction and before the holder
                                                // is returned.
                                                SimpleViewHolder holder2 = new SimpleViewHolder(binding3, 3);
                                                holder2.binder = new PlaceholderBinder();
                                                return holder2;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName2 = view2.getResources().getResourceName(id2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 2:
                ItemListener viewHolderInitializer3 = (ItemListener) obj;
                ViewGroup parent3 = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderInitializer3, "listener");
                Intrinsics.checkNotNullParameter(parent3, "parent");
                View view3 = AppExtensionsKt.getLayoutInflater(parent3).inflate(2131492928, parent3, false);
                // Twenty lookups run in this branch. Thirteen of the views are kept for
                // EditorBinding. The other seven (2131296419, 2131296538, 2131296544, 2131296842,
                // 2131296843, 2131296862, 2131296863) only have to exist.
                int id3 = 2131296419;
                // A view that exists under the expected ID but has a different class throws a
                // ClassCastException at its cast instead of reaching the missing-view exception.
                if ((CardView) ViewFinder.findChildViewById(view3, 2131296419) != null) {
                    id3 = 2131296501;
                    Group firstGroup = (Group) ViewFinder.findChildViewById(view3, 2131296501);
                    if (firstGroup != null) {
                        id3 = 2131296502;
                        Group secondGroup = (Group) ViewFinder.findChildViewById(view3, 2131296502);
                        if (secondGroup != null) {
                            id3 = 2131296538;
                            if ((AppCompatImageView) ViewFinder.findChildViewById(view3, 2131296538) != null) {
                                id3 = 2131296541;
                                AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildViewById(view3, 2131296541);
                                if (firstImage != null) {
                                    id3 = 2131296542;
                                    AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildViewById(view3, 2131296542);
                                    if (secondImage != null) {
                                        id3 = 2131296544;
                                        if ((AppCompatImageView) ViewFinder.findChildViewById(view3, 2131296544) != null) {
                                            id3 = 2131296546;
                                            AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findChildViewById(view3, 2131296546);
                                            if (thirdImage != null) {
                                                id3 = 2131296550;
                                                AppCompatImageView fourthImage = (AppCompatImageView) ViewFinder.findChildViewById(view3, 2131296550);
                                                if (fourthImage != null) {
                                                    id3 = 2131296836;
                                                    AppCompatTextView firstText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296836);
                                                    if (firstText != null) {
                                                        id3 = 2131296840;
                                                        AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296840);
                                                        if (secondText != null) {
                                                            id3 = 2131296842;
                                                            if ((AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296842) != null) {
                                                                id3 = 2131296843;
                                                                if ((AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296843) != null) {
                                                                    id3 = 2131296845;
                                                                    AppCompatTextView thirdText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296845);
                                                                    if (thirdText != null) {
                                                                        id3 = 2131296846;
                                                                        AppCompatTextView fourthText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296846);
                                                                        if (fourthText != null) {
                                                                            id3 = 2131296847;
                                                                            AppCompatTextView fifthText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296847);
                                                                            if (fifthText != null) {
                                                                                id3 = 2131296850;
                                                                                AppCompatTextView sixthText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296850);
                                                                                if (sixthText != null) {
                                                                                    id3 = 2131296851;
                                                                                    AppCompatTextView seventhText = (AppCompatTextView) ViewFinder.findChildViewById(view3, 2131296851);
                                                                                    if (seventhText != null) {
                                                                                        id3 = 2131296862;
                                                                                        if (ViewFinder.findChildViewById(view3, 2131296862) != null) {
                                                                                            id3 = 2131296863;
                                                                                            if (ViewFinder.findChildViewById(view3, 2131296863) != null) {
                                                                                                // Reached only when all twenty lookups returned a
                                                                                                // view.
                                                                                                ConstraintLayout root3 = (ConstraintLayout) view3;
                                                                                                // The binding takes its views by position: two
                                                                                                // Groups, four images, then seven texts, in lookup
                                                                                                // order. Swapping two arguments of the same type
                                                                                                // would still compile but bind the wrong views.
                                                                                                EditorBinding binding5 = new EditorBinding(root3, firstGroup, secondGroup, firstImage, secondImage, thirdImage, fourthImage, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText);
                                                                                                // The listener must implement OverviewListener; any
                                                                                                // other ItemListener throws a ClassCastException
                                                                                                // here.
                                                                                                OverviewListener listener2 = (OverviewListener) viewHolderInitializer3;
                                                                                                return new OverviewViewHolder(binding5, listener2);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName3 = view3.getResources().getResourceName(id3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            // Handles every kind other than 0, 1 and 2.
            default:
                ItemListener viewHolderInitializer4 = (ItemListener) obj;
                ViewGroup parent4 = (ViewGroup) obj2;
                Intrinsics.checkNotNullParameter(viewHolderInitializer4, "listener");
                Intrinsics.checkNotNullParameter(parent4, "parent");
                View view4 = AppExtensionsKt.getLayoutInflater(parent4).inflate(2131492929, parent4, false);
                // Twenty-three lookups run here. Thirteen views are kept, and ten (2131296389,
                // 2131296392, 2131296538, 2131296541, 2131296543, 2131296544, 2131296546,
                // 2131296550, 2131296551, 2131296853) are presence checks only.
                int id4 = 2131296388;
                ConstraintLayout firstSection = (ConstraintLayout) ViewFinder.findChildViewById(view4, 2131296388);
                if (firstSection != null) {
                    id4 = 2131296389;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view4, 2131296389) != null) {
                        id4 = 2131296390;
                        ConstraintLayout secondSection = (ConstraintLayout) ViewFinder.findChildViewById(view4, 2131296390);
                        if (secondSection != null) {
                            id4 = 2131296392;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(view4, 2131296392) != null) {
                                id4 = 2131296393;
                                ConstraintLayout thirdSection = (ConstraintLayout) ViewFinder.findChildViewById(view4, 2131296393);
                                if (thirdSection != null) {
                                    id4 = 2131296420;
                                    CardView card = (CardView) ViewFinder.findChildViewById(view4, 2131296420);
                                    if (card != null) {
                                        id4 = 2131296467;
                                        AppCompatEditText firstInput = (AppCompatEditText) ViewFinder.findChildViewById(view4, 2131296467);
                                        if (firstInput != null) {
                                            id4 = 2131296468;
                                            AppCompatEditText secondInput = (AppCompatEditText) ViewFinder.findChildViewById(view4, 2131296468);
                                            if (secondInput != null) {
                                                id4 = 2131296469;
                                                AppCompatEditText thirdInput = (AppCompatEditText) ViewFinder.findChildViewById(view4, 2131296469);
                                                if (thirdInput != null) {
                                                    id4 = 2131296538;
                                                    if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296538) != null) {
                                                        id4 = 2131296539;
                                                        AppCompatImageView leadingImage = (AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296539);
                                                        if (leadingImage != null) {
                                                            id4 = 2131296541;
                                                            if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296541) != null) {
                                                                id4 = 2131296543;
                                                                if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296543) != null) {
                                                                    id4 = 2131296544;
                                                                    if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296544) != null) {
                                                                        id4 = 2131296546;
                                                                        if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296546) != null) {
                                                                            id4 = 2131296547;
                                                                            AppCompatImageView trailingImage = (AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296547);
                                                                            if (trailingImage != null) {
                                                                                id4 = 2131296550;
                                                                                if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296550) != null) {
                                                                                    id4 = 2131296551;
                                                                                    if ((AppCompatImageView) ViewFinder.findChildViewById(view4, 2131296551) != null) {
                                                                                        id4 = 2131296840;
                                                                                        AppCompatTextView firstLabel = (AppCompatTextView) ViewFinder.findChildViewById(view4, 2131296840);
                                                                                        if (firstLabel != null) {
                                                                                            id4 = 2131296847;
                                                                                            AppCompatTextView secondLabel = (AppCompatTextView) ViewFinder.findChildViewById(view4, 2131296847);
                                                                                            if (secondLabel != null) {
                                                                                                id4 = 2131296849;
                                                                                                AppCompatTextView thirdLabel = (AppCompatTextView) ViewFinder.findChildViewById(view4, 2131296849);
                                                                                                if (thirdLabel != null) {
                                                                                                    id4 = 2131296850;
                                                                                                    AppCompatTextView fourthLabel = (AppCompatTextView) ViewFinder.findChildViewById(view4, 2131296850);
                                                                                                    if (fourthLabel != null) {
                                                                                                        id4 = 2131296853;
                                                                                                        if ((AppCompatTextView) ViewFinder.findChildViewById(view4, 2131296853) != null) {
                                                                                                            ConstraintLayout root4 = (ConstraintLayout) view4;
                                                                                                            // The thirteen children are passed by position:
                                                                                                            // three sections, the card, three inputs, the
                                                                                                            // leading and trailing images, then four labels.
                                                                                                            // Swapping two of the same type would compile but
                                                                                                            // bind the wrong views.
                                                                                                            EditorBinding binding7 = new EditorBinding(root4, firstSection, secondSection, thirdSection, card, firstInput, secondInput, thirdInput, leadingImage, trailingImage, firstLabel, secondLabel, thirdLabel, fourthLabel);
                                                                                                            // The listener must implement EditorListener; any
                                                                                                            // other ItemListener throws a ClassCastException
                                                                                                            // here.
                                                                                                            EditorListener listener3 = (EditorListener) viewHolderInitializer4;
                                                                                                            return new TransactionEditorPresenter(binding7, listener3);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in the other branches, id4 names the first missing view. For example, if
                // every view up to 2131296849 exists but 2131296850 does not, id4 is 2131296850
                // when this line runs.
                String resourceName4 = view4.getResources().getResourceName(id4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
    }
}
