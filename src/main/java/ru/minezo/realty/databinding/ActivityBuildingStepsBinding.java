/*
 * Holds typed references to the views of the activity_building_steps layout, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, which finds each required
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * root also serves as mainView, so those two fields point at the same ConstraintLayout. Every view
 * field is final and is set once in the private constructor.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.minezo.realty.R;

public final class ActivityBuildingStepsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final MaterialButton btnCall;

    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView txtMainTitle;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ConstraintLayout viewBottomButtons;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout viewTitle;

    /**
     * Private, so the only way in is bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityBuildingStepsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout btnBack, @NonNull MaterialButton btnCall,
            @NonNull ConstraintLayout mainView, @NonNull TabLayout tabs,
            @NonNull TextView txtMainTitle, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
            @NonNull ConstraintLayout viewBottomButtons, @NonNull ViewPager viewPager,
            @NonNull LinearLayout viewTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.mainView = mainView;
        this.tabs = tabs;
        this.txtMainTitle = txtMainTitle;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.viewBottomButtons = viewBottomButtons;
        this.viewPager = viewPager;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuildingStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuildingStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's own root rather than the parent,
        // and bind needs that root. The parent only supplies layout params here; attaching is done
        // by hand below when asked.
        View root = inflater.inflate(R.layout.activity_building_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuildingStepsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The ids come from three R classes: this app's, ru.minezo.realty.map.R and
            // ru.minezo.realty.chats.R. A lookup matches only a descendant that carries that exact
            // id value.
            id = ru.minezo.realty.map.R.id.btnBack;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ru.minezo.realty.chats.R.id.btnCall;
            MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            // There is no lookup here. If the root is not a ConstraintLayout, this cast throws
            // ClassCastException before the remaining lookups run.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.txtMainTitle;
            TextView txtMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMainTitle == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.viewBottomButtons;
            ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomButtons == null) {
                break missingId;
            }

            id = ru.minezo.realty.map.R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view. The root is cast again for the
            // rootView field.
            return new ActivityBuildingStepsBinding((ConstraintLayout) rootView, btnBack, btnCall,
                    mainView, tabs, txtMainTitle, txtSubTitle, txtTitle, viewBottomButtons,
                    viewPager, viewTitle);
        }
        // id still holds the failed lookup's value. For example, if btnBack is found but btnCall
        // is not, the message ends with the resource name of the chats btnCall id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
