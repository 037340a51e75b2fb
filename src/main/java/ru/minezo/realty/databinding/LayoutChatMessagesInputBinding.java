/*
 * Gives typed access to every child of the chat message input layout: image buttons, text views,
 * an EmojiEditText, two Barriers, and nested ConstraintLayouts and FrameLayouts. inflate creates
 * the layout_chat_messages_input tree and passes its root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind resolves the children in a fixed sequence and builds the binding
 * only when all are found, so no public field is ever null. A missing child aborts with a
 * NullPointerException that names its resource.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiEditText;

import ru.minezo.realty.R;

/**
 * Every ID that bind uses comes from the app's own R class, with none taken from module R classes.
 */
public final class LayoutChatMessagesInputBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnCancelEditMsg;
    public final ImageView btnEmojiSelector;
    public final ImageView btnSearchNext;
    public final ImageView btnSearchPrev;
    public final FrameLayout horizontalDelimiterBottom;
    public final ImageView imgAttach;
    public final ImageView imgCallClient;
    public final ImageView imgSendMessage;
    /**
     * Barriers are ConstraintLayout helper views that draw nothing themselves. Here they are bound
     * like any other child and must be present.
     */
    public final Barrier replyBarrier;
    public final Barrier replyBarrierBtm;
    public final ConstraintLayout searchView;
    public final TextView txtEditText;
    public final TextView txtEditTitle;
    /**
     * Typed as EmojiEditText from the vanniktech emoji library, so the layout must declare that
     * class, or a subclass, under this ID for the cast in bind to succeed.
     */
    public final EmojiEditText txtMessage;
    public final TextView txtSearchStatus;
    public final FrameLayout viewDelimiter;
    public final ConstraintLayout viewEnterMessagesView;
    public final FrameLayout viewReplyDelimiter;

    /**
     * Stores references without checks, since bind has already ensured none is null.
     */
    private LayoutChatMessagesInputBinding(ConstraintLayout rootView, ImageView btnCancelEditMsg, ImageView btnEmojiSelector, ImageView btnSearchNext, ImageView btnSearchPrev, FrameLayout horizontalDelimiterBottom, ImageView imgAttach, ImageView imgCallClient, ImageView imgSendMessage, Barrier replyBarrier, Barrier replyBarrierBtm, ConstraintLayout searchView, TextView txtEditText, TextView txtEditTitle, EmojiEditText txtMessage, TextView txtSearchStatus, FrameLayout viewDelimiter, ConstraintLayout viewEnterMessagesView, FrameLayout viewReplyDelimiter) {
        this.rootView = rootView;
        this.btnCancelEditMsg = btnCancelEditMsg;
        this.btnEmojiSelector = btnEmojiSelector;
        this.btnSearchNext = btnSearchNext;
        this.btnSearchPrev = btnSearchPrev;
        this.horizontalDelimiterBottom = horizontalDelimiterBottom;
        this.imgAttach = imgAttach;
        this.imgCallClient = imgCallClient;
        this.imgSendMessage = imgSendMessage;
        this.replyBarrier = replyBarrier;
        this.replyBarrierBtm = replyBarrierBtm;
        this.searchView = searchView;
        this.txtEditText = txtEditText;
        this.txtEditTitle = txtEditTitle;
        this.txtMessage = txtMessage;
        this.txtSearchStatus = txtSearchStatus;
        this.viewDelimiter = viewDelimiter;
        this.viewEnterMessagesView = viewEnterMessagesView;
        this.viewReplyDelimiter = viewReplyDelimiter;
    }

    /**
     * Returns the root given to bind, narrowed from View to ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, layout_ attributes on the inflated top element have no effect until the view
     * is added to a container.
     */
    public static LayoutChatMessagesInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the inflater a container to build layout params for. It must be non-null when
     * attachToParent is true, or addView throws NullPointerException.
     */
    public static LayoutChatMessagesInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left false so the inflater returns the layout's own root, not parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.layout_chat_messages_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i is overwritten with each ID just before its lookup. So when a lookup returns null, every
     * enclosing if falls through to the throw, and i still holds the ID that failed.
     */
    public static LayoutChatMessagesInputBinding bind(View rootView) {
        // For example, if btnCancelEditMsg through txtEditTitle are found but txtMessage is
        // absent, i was last set to R.id.txtMessage, and the exception names that resource.
        int i = R.id.btnCancelEditMsg;
        ImageView btnCancelEditMsg = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (btnCancelEditMsg != null) {
            i = R.id.btnEmojiSelector;
            ImageView btnEmojiSelector = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (btnEmojiSelector != null) {
                i = R.id.btnSearchNext;
                ImageView btnSearchNext = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (btnSearchNext != null) {
                    i = R.id.btnSearchPrev;
                    ImageView btnSearchPrev = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (btnSearchPrev != null) {
                        i = R.id.horizontalDelimiterBottom;
                        FrameLayout horizontalDelimiterBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                        if (horizontalDelimiterBottom != null) {
                            i = R.id.imgAttach;
                            ImageView imgAttach = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imgAttach != null) {
                                i = R.id.imgCallClient;
                                ImageView imgCallClient = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imgCallClient != null) {
                                    i = R.id.imgSendMessage;
                                    ImageView imgSendMessage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imgSendMessage != null) {
                                        i = R.id.replyBarrier;
                                        Barrier replyBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                                        if (replyBarrier != null) {
                                            i = R.id.replyBarrierBtm;
                                            Barrier replyBarrierBtm = (Barrier) ViewBindings.findChildViewById(rootView, i);
                                            if (replyBarrierBtm != null) {
                                                i = R.id.searchView;
                                                ConstraintLayout searchView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (searchView != null) {
                                                    i = R.id.txtEditText;
                                                    TextView txtEditText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (txtEditText != null) {
                                                        i = R.id.txtEditTitle;
                                                        TextView txtEditTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (txtEditTitle != null) {
                                                            i = R.id.txtMessage;
                                                            // If a view with this ID exists but is not an
                                                            // EmojiEditText, the cast throws ClassCastException
                                                            // rather than the missing-view error.
                                                            EmojiEditText txtMessage = (EmojiEditText) ViewBindings.findChildViewById(rootView, i);
                                                            if (txtMessage != null) {
                                                                i = R.id.txtSearchStatus;
                                                                TextView txtSearchStatus = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (txtSearchStatus != null) {
                                                                    i = R.id.viewDelimiter;
                                                                    FrameLayout viewDelimiter = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (viewDelimiter != null) {
                                                                        i = R.id.viewEnterMessagesView;
                                                                        ConstraintLayout viewEnterMessagesView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (viewEnterMessagesView != null) {
                                                                            i = R.id.viewReplyDelimiter;
                                                                            FrameLayout viewReplyDelimiter = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (viewReplyDelimiter != null) {
                                                                                // Runs only after all eighteen lookups succeeded.
                                                                                // rootView is cast here, so a top element other than
                                                                                // ConstraintLayout throws ClassCastException even
                                                                                // when every child exists.
                                                                                return new LayoutChatMessagesInputBinding((ConstraintLayout) rootView, btnCancelEditMsg, btnEmojiSelector, btnSearchNext, btnSearchPrev, horizontalDelimiterBottom, imgAttach, imgCallClient, imgSendMessage, replyBarrier, replyBarrierBtm, searchView, txtEditText, txtEditTitle, txtMessage, txtSearchStatus, viewDelimiter, viewEnterMessagesView, viewReplyDelimiter);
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
        // Resolves the numeric ID to its full resource name for the message. An ID unknown to
        // these resources would make getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing here ensures callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
