/*
 * Exposes the views of the fragment_chat layout as typed final fields around its ConstraintLayout
 * root, including three included sub-layouts wrapped in their own binding classes. The inflate
 * overloads inflate the layout without attaching, optionally add it to a parent, then hand the
 * root to bind. bind resolves the eleven children one at a time in a fixed order and builds the
 * object only after every lookup has returned a view. The first id that finds nothing ends the
 * lookup and is reported in a NullPointerException.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.minezo.realty.core.R;

/**
 * Binding для layout fragment_chat.xml
 * Экран чата
 */
public final class FragmentChatBinding implements ViewBinding {
    /**
     * Comes from the view passed to bind, cast to ConstraintLayout, so a root of another class
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Кнопка перехода к последнему сообщению
     */
    @NonNull
    public final FloatingActionButton btnGoToLastMessage;

    /**
     * Фон затемнения
     */
    @NonNull
    public final FrameLayout fadeBackground;

    /**
     * Нижний контейнер сообщений
     */
    @NonNull
    public final FrameLayout frameBottomMessages;

    /**
     * Контейнер для экрана "Требуется авторизация"
     */
    @NonNull
    public final FrameLayout frameNeedAuthorization;

    /**
     * Контейнер для toolbar
     */
    @NonNull
    public final FrameLayout frameToolbar;

    /**
     * Layout ввода сообщения
     */
    @NonNull
    public final LayoutChatMessagesInputBinding layoutInputMessage;

    /**
     * Layout для сообщения о необходимости авторизации
     */
    @NonNull
    public final LayoutNeedAuthorizationToChatBinding layoutNeedAuthorization;

    /**
     * Layout toolbar чата
     */
    @NonNull
    public final LayoutChatToolbarBinding layoutToolbar;

    /**
     * Индикатор загрузки
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * RecyclerView со списком сообщений
     */
    @NonNull
    public final RecyclerView recyclerChat;

    /**
     * Контейнер для содержимого чата
     */
    @NonNull
    public final ConstraintLayout viewChatContent;

    /**
     * Stores the views without any checks. It is private and is reached only from bind after all
     * lookups succeed. Four FrameLayout parameters sit side by side, so reordering arguments at
     * the call would still compile but would bind the wrong frames.
     */
    private FragmentChatBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton btnGoToLastMessage,
            @NonNull FrameLayout fadeBackground,
            @NonNull FrameLayout frameBottomMessages,
            @NonNull FrameLayout frameNeedAuthorization,
            @NonNull FrameLayout frameToolbar,
            @NonNull LayoutChatMessagesInputBinding layoutInputMessage,
            @NonNull LayoutNeedAuthorizationToChatBinding layoutNeedAuthorization,
            @NonNull LayoutChatToolbarBinding layoutToolbar,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerChat,
            @NonNull ConstraintLayout viewChatContent) {
        this.rootView = rootView;
        this.btnGoToLastMessage = btnGoToLastMessage;
        this.fadeBackground = fadeBackground;
        this.frameBottomMessages = frameBottomMessages;
        this.frameNeedAuthorization = frameNeedAuthorization;
        this.frameToolbar = frameToolbar;
        this.layoutInputMessage = layoutInputMessage;
        this.layoutNeedAuthorization = layoutNeedAuthorization;
        this.layoutToolbar = layoutToolbar;
        this.progressBar = progressBar;
        this.recyclerChat = recyclerChat;
        this.viewChatContent = viewChatContent;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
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
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and no parent supplies
        // layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Создание binding с опциональной привязкой к parent
     */
    @NonNull
    public static FragmentChatBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets attachToRoot false so it returns the layout root and not the parent. A
        // non-null parent still supplies layout params, and any attaching is done below instead.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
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
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the written order, which is alphabetical by field name. Each failure
        // breaks to the throw with id still set to the failing id. For example, the first five
        // views found and layoutInputMessage absent leaves id at R.id.layoutInputMessage, and no
        // nested binding is built.
        missingId:
        {
            id = R.id.btnGoToLastMessage;
            FloatingActionButton btnGoToLastMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToLastMessage == null) {
                break missingId;
            }

            id = R.id.fadeBackground;
            FrameLayout fadeBackground = ViewBindings.findChildViewById(rootView, id);
            if (fadeBackground == null) {
                break missingId;
            }

            id = R.id.frameBottomMessages;
            FrameLayout frameBottomMessages = ViewBindings.findChildViewById(rootView, id);
            if (frameBottomMessages == null) {
                break missingId;
            }

            id = R.id.frameNeedAuthorization;
            FrameLayout frameNeedAuthorization = ViewBindings.findChildViewById(rootView, id);
            if (frameNeedAuthorization == null) {
                break missingId;
            }

            id = R.id.frameToolbar;
            FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
            if (frameToolbar == null) {
                break missingId;
            }

            // Included layouts are found as plain Views and wrapped by their own binding's bind.
            // This runs before the later checks, so a view missing further down discards these
            // nested bindings along with everything else.
            id = R.id.layoutInputMessage;
            View layoutInputMessage = ViewBindings.findChildViewById(rootView, id);
            LayoutChatMessagesInputBinding binding_layoutInputMessage;
            if (layoutInputMessage != null) {
                binding_layoutInputMessage = LayoutChatMessagesInputBinding.bind(layoutInputMessage);
            } else {
                break missingId;
            }

            id = R.id.layoutNeedAuthorization;
            View layoutNeedAuthorization = ViewBindings.findChildViewById(rootView, id);
            LayoutNeedAuthorizationToChatBinding binding_layoutNeedAuthorization;
            if (layoutNeedAuthorization != null) {
                binding_layoutNeedAuthorization = LayoutNeedAuthorizationToChatBinding.bind(layoutNeedAuthorization);
            } else {
                break missingId;
            }

            id = R.id.layoutToolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            LayoutChatToolbarBinding binding_layoutToolbar;
            if (layoutToolbar != null) {
                binding_layoutToolbar = LayoutChatToolbarBinding.bind(layoutToolbar);
            } else {
                break missingId;
            }

            // The lookup is scoped to this rootView, so reusing the progressBar id from the dialog
            // layout does not make the two lookups clash.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerChat;
            RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChat == null) {
                break missingId;
            }

            id = R.id.viewChatContent;
            ConstraintLayout viewChatContent = ViewBindings.findChildViewById(rootView, id);
            if (viewChatContent == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The three nested
            // bindings go in, not the raw included views.
            return new FragmentChatBinding((ConstraintLayout) rootView, btnGoToLastMessage, fadeBackground,
                    frameBottomMessages, frameNeedAuthorization, frameToolbar, binding_layoutInputMessage,
                    binding_layoutNeedAuthorization, binding_layoutToolbar, progressBar, recyclerChat, viewChatContent);
        }
        // Reached only through a break. getResourceName turns the stored int id back into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
