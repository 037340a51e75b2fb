/*
 * Exposes the views of the fragment_enter_auth_code layout as typed final fields around a
 * ConstraintLayout root, with the included menu wrapped in LayoutAuthorizationMenuBinding. inflate
 * builds the tree without attaching, optionally adds it to the parent, and passes the root to
 * bind. bind resolves the eight children in a fixed order and creates the object only when every
 * lookup finds a view. Otherwise it throws with the first missing id.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.core.R;

/**
 * Binding для layout fragment_enter_auth_code.xml
 * Экран ввода SMS-кода аутентификации
 */
public final class FragmentEnterAuthCodeBinding implements ViewBinding {
    /**
     * Set from the view given to bind after a cast to ConstraintLayout, so any other root class
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
     * TextInputLayout - контейнер для ввода SMS-кода
     */
    @NonNull
    public final TextInputLayout smsInputLayout;

    /**
     * TextView - текст о правильности номера телефона
     */
    @NonNull
    public final TextView txtIsPhoneCorrect;

    /**
     * TextView - текст ввода номера телефона
     */
    @NonNull
    public final TextView txtPhoneEnter;

    /**
     * TextView - текст политики конфиденциальности
     */
    @NonNull
    public final TextView txtPolicyPrivacy;

    /**
     * TextView - сообщение о повторной отправке кода
     */
    @NonNull
    public final TextView txtResendMessage;

    /**
     * EditText - поле ввода SMS-кода
     */
    @NonNull
    public final EditText txtSmsCode;

    /**
     * Called only from bind once all eight lookups succeed. Four TextView parameters are adjacent,
     * so swapped arguments would compile and quietly bind the wrong text views.
     */
    private FragmentEnterAuthCodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout delimiter,
            @NonNull LayoutAuthorizationMenuBinding layoutMenu,
            @NonNull TextInputLayout smsInputLayout,
            @NonNull TextView txtIsPhoneCorrect,
            @NonNull TextView txtPhoneEnter,
            @NonNull TextView txtPolicyPrivacy,
            @NonNull TextView txtResendMessage,
            @NonNull EditText txtSmsCode) {
        this.rootView = rootView;
        this.delimiter = delimiter;
        this.layoutMenu = layoutMenu;
        this.smsInputLayout = smsInputLayout;
        this.txtIsPhoneCorrect = txtIsPhoneCorrect;
        this.txtPhoneEnter = txtPhoneEnter;
        this.txtPolicyPrivacy = txtPolicyPrivacy;
        this.txtResendMessage = txtResendMessage;
        this.txtSmsCode = txtSmsCode;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the interface's View return type.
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
    public static FragmentEnterAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and false, so the root is left
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Создание binding с опциональной привязкой к parent
     */
    @NonNull
    public static FragmentEnterAuthCodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root rather than the parent. A
        // given parent only lends its layout params here.
        View root = inflater.inflate(R.layout.fragment_enter_auth_code, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws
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
    public static FragmentEnterAuthCodeBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id holding the id it tried. For
        // example, delimiter found but layoutMenu absent leaves id at R.id.layoutMenu, and the
        // menu binding is never created.
        missingId:
        {
            id = R.id.delimiter;
            FrameLayout delimiter = ViewBindings.findChildViewById(rootView, id);
            if (delimiter == null) {
                break missingId;
            }

            // The include is found as a plain View and wrapped by
            // LayoutAuthorizationMenuBinding.bind. FragmentEnterNameBinding resolves the same
            // layoutMenu id the same way.
            id = R.id.layoutMenu;
            View layoutMenu = ViewBindings.findChildViewById(rootView, id);
            LayoutAuthorizationMenuBinding binding_layoutMenu;
            if (layoutMenu != null) {
                binding_layoutMenu = LayoutAuthorizationMenuBinding.bind(layoutMenu);
            } else {
                break missingId;
            }

            id = R.id.smsInputLayout;
            TextInputLayout smsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsInputLayout == null) {
                break missingId;
            }

            id = R.id.txtIsPhoneCorrect;
            TextView txtIsPhoneCorrect = ViewBindings.findChildViewById(rootView, id);
            if (txtIsPhoneCorrect == null) {
                break missingId;
            }

            id = R.id.txtPhoneEnter;
            TextView txtPhoneEnter = ViewBindings.findChildViewById(rootView, id);
            if (txtPhoneEnter == null) {
                break missingId;
            }

            id = R.id.txtPolicyPrivacy;
            TextView txtPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (txtPolicyPrivacy == null) {
                break missingId;
            }

            id = R.id.txtResendMessage;
            TextView txtResendMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtResendMessage == null) {
                break missingId;
            }

            id = R.id.txtSmsCode;
            // The generic lookup result is cast on assignment. A view with this id of a class that
            // is not an EditText throws ClassCastException instead of taking the missing-id path.
            EditText txtSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (txtSmsCode == null) {
                break missingId;
            }

            return new FragmentEnterAuthCodeBinding((ConstraintLayout) rootView, delimiter, binding_layoutMenu,
                    smsInputLayout, txtIsPhoneCorrect, txtPhoneEnter, txtPolicyPrivacy, txtResendMessage, txtSmsCode);
        }
        // Reached only by a break. The message carries the resource name of the first id that
        // found nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
