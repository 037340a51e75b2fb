/*
 * Exposes the views of the fragment_enter_name layout as typed final fields around a
 * ConstraintLayout root. It includes a ClearableEditText from the app's customview package and the
 * included authorization menu wrapped in LayoutAuthorizationMenuBinding. The inflate overloads
 * inflate unattached, optionally add the root to a parent, and pass it to bind. bind checks the
 * eight children in order and builds the object only if all are present, throwing with the first
 * missing id otherwise.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.core.R;
import ru.minezo.realty.customview.ClearableEditText;

/**
 * Binding для layout fragment_enter_name.xml
 * Экран ввода имени пользователя
 */
public final class FragmentEnterNameBinding implements ViewBinding {
    /**
     * Filled from the root given to bind, cast to ConstraintLayout; another root class throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * MaterialButton - кнопка входа
     */
    @NonNull
    public final MaterialButton btnEnter;

    /**
     * FrameLayout - разделитель
     */
    @NonNull
    public final FrameLayout delimiter;

    /**
     * LayoutAuthorizationMenuBinding - меню авторизации
     */
    @NonNull
    public final LayoutAuthorizationMenuBinding layoutMenu;

    /**
     * TextInputLayout - контейнер для поля ввода имени
     */
    @NonNull
    public final TextInputLayout nameInputLayout;

    /**
     * TextView - текст "последний шаг"
     */
    @NonNull
    public final TextView txtLastStep;

    /**
     * ClearableEditText - поле ввода имени с очисткой
     */
    @NonNull
    public final ClearableEditText txtName;

    /**
     * TextView - текст о вводе имени
     */
    @NonNull
    public final TextView txtNameEnter;

    /**
     * TextView - текст политики конфиденциальности
     */
    @NonNull
    public final TextView txtPolicyPrivacy;

    /**
     * Only bind calls this, after every lookup has returned a view. Several parameters share the
     * TextView type, so argument order at the call is the only thing keeping fields matched to
     * views.
     */
    private FragmentEnterNameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnEnter,
            @NonNull FrameLayout delimiter,
            @NonNull LayoutAuthorizationMenuBinding layoutMenu,
            @NonNull TextInputLayout nameInputLayout,
            @NonNull TextView txtLastStep,
            @NonNull ClearableEditText txtName,
            @NonNull TextView txtNameEnter,
            @NonNull TextView txtPolicyPrivacy) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.delimiter = delimiter;
        this.layoutMenu = layoutMenu;
        this.nameInputLayout = nameInputLayout;
        this.txtLastStep = txtLastStep;
        this.txtName = txtName;
        this.txtNameEnter = txtNameEnter;
        this.txtPolicyPrivacy = txtPolicyPrivacy;
    }

    /**
     * Typed as ConstraintLayout so callers can use layout-specific methods without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Создание binding без привязки к parent
     */
    @NonNull
    public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Создание binding с опциональной привязкой к parent
     */
    @NonNull
    public static FragmentEnterNameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the return value instead of the parent, while a
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_enter_name, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Создание binding из уже существующего view
     */
    @NonNull
    public static FragmentEnterNameBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here to the throw with id left on the failing id. For example,
        // btnEnter and delimiter found but nameInputLayout absent gives a message naming
        // nameInputLayout, and the menu binding already built is dropped.
        missingId:
        {
            id = R.id.btnEnter;
            MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
            if (btnEnter == null) {
                break missingId;
            }

            id = R.id.delimiter;
            FrameLayout delimiter = ViewBindings.findChildViewById(rootView, id);
            if (delimiter == null) {
                break missingId;
            }

            // Same include id and wrapping as in FragmentEnterAuthCodeBinding. The nested bind
            // runs before the remaining checks.
            id = R.id.layoutMenu;
            View layoutMenu = ViewBindings.findChildViewById(rootView, id);
            LayoutAuthorizationMenuBinding binding_layoutMenu;
            if (layoutMenu != null) {
                binding_layoutMenu = LayoutAuthorizationMenuBinding.bind(layoutMenu);
            } else {
                break missingId;
            }

            id = R.id.nameInputLayout;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.txtLastStep;
            TextView txtLastStep = ViewBindings.findChildViewById(rootView, id);
            if (txtLastStep == null) {
                break missingId;
            }

            id = R.id.txtName;
            // The lookup result is cast to ClearableEditText on assignment. A plain EditText with
            // this id throws ClassCastException rather than breaking to the missing-id message.
            ClearableEditText txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtNameEnter;
            TextView txtNameEnter = ViewBindings.findChildViewById(rootView, id);
            if (txtNameEnter == null) {
                break missingId;
            }

            id = R.id.txtPolicyPrivacy;
            TextView txtPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (txtPolicyPrivacy == null) {
                break missingId;
            }

            // Argument order mirrors the constructor. binding_layoutMenu is passed in place of the
            // raw included view.
            return new FragmentEnterNameBinding((ConstraintLayout) rootView, btnEnter, delimiter, binding_layoutMenu,
                    nameInputLayout, txtLastStep, txtName, txtNameEnter, txtPolicyPrivacy);
        }
        // Reached only through a break. The int id is turned back into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
