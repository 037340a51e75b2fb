/*
 * Gives typed access to the chat toolbar layout, which holds two nested ConstraintLayout panels,
 * one with title, subtitle, writers text and action icons, the other with a search EditText and a
 * cancel text. inflate creates the layout_chat_toolbar tree and passes its root to bind, which can
 * also be called on a root inflated elsewhere. bind checks the children one by one and builds the
 * binding only when all fourteen references can be filled. A missing child throws a
 * NullPointerException naming its resource.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

/**
 * IDs come from three R classes: btnCall from the chats package, txtTitle and txtSubTitle from the
 * map package, and the rest from the app's own R.
 */
public final class LayoutChatToolbarBinding implements ViewBinding {
    public final ImageView btnCall;
    public final ImageView btnMore;
    public final Barrier buttonsBarrier;
    public final ImageView imgClose;
    public final ImageView imgWrite;
    private final ConstraintLayout rootView;
    public final TextView txtCancelSearch;
    /**
     * The only EditText among the text fields. The cast in bind requires the layout to declare an
     * EditText, or a subclass, under this ID.
     */
    public final EditText txtSearch;
    public final TextView txtSubTitle;
    public final TextView txtTitle;
    public final TextView txtWriters;
    /**
     * bind requires both viewToolbarMain and viewToolbarSearch to exist in the tree, whatever
     * state the screen is in.
     */
    public final ConstraintLayout viewToolbarMain;
    public final ConstraintLayout viewToolbarSearch;
    public final LinearLayout viewWriters;

    private LayoutChatToolbarBinding(ConstraintLayout rootView, ImageView btnCall, ImageView btnMore, Barrier buttonsBarrier, ImageView imgClose, ImageView imgWrite, TextView txtCancelSearch, EditText txtSearch, TextView txtSubTitle, TextView txtTitle, TextView txtWriters, ConstraintLayout viewToolbarMain, ConstraintLayout viewToolbarSearch, LinearLayout viewWriters) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnMore = btnMore;
        this.buttonsBarrier = buttonsBarrier;
        this.imgClose = imgClose;
        this.imgWrite = imgWrite;
        this.txtCancelSearch = txtCancelSearch;
        this.txtSearch = txtSearch;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.txtWriters = txtWriters;
        this.viewToolbarMain = viewToolbarMain;
        this.viewToolbarSearch = viewToolbarSearch;
        this.viewWriters = viewWriters;
    }

    /**
     * Returns the root passed to bind, narrowed to ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, layout_ attributes on the inflated top element have no effect until the view
     * is added to a container.
     */
    public static LayoutChatToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static LayoutChatToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's own root for bind rather than
        // parent.
        View root = inflater.inflate(R.layout.layout_chat_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each ID is held in its own local so the else branch of the failed check can copy it into i.
     * A missing btnCall needs no such branch because i starts with that ID.
     */
    public static LayoutChatToolbarBinding bind(View rootView) {
        int i = ru.minezo.realty.chats.R.id.btnCall;
        ImageView btnCall = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (btnCall != null) {
            int btnMoreId = R.id.btnMore;
            ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, btnMoreId);
            if (btnMore != null) {
                int buttonsBarrierId = R.id.buttonsBarrier;
                Barrier buttonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, buttonsBarrierId);
                if (buttonsBarrier != null) {
                    int imgCloseId = R.id.imgClose;
                    ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, imgCloseId);
                    if (imgClose != null) {
                        int imgWriteId = R.id.imgWrite;
                        ImageView imgWrite = (ImageView) ViewBindings.findChildViewById(rootView, imgWriteId);
                        if (imgWrite != null) {
                            int txtCancelSearchId = R.id.txtCancelSearch;
                            TextView txtCancelSearch = (TextView) ViewBindings.findChildViewById(rootView, txtCancelSearchId);
                            if (txtCancelSearch != null) {
                                int txtSearchId = R.id.txtSearch;
                                EditText txtSearch = (EditText) ViewBindings.findChildViewById(rootView, txtSearchId);
                                if (txtSearch != null) {
                                    // txtSubTitle and txtTitle take their IDs from the map package
                                    // R class, unlike the views looked up around them.
                                    int txtSubTitleId = ru.minezo.realty.map.R.id.txtSubTitle;
                                    TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, txtSubTitleId);
                                    if (txtSubTitle != null) {
                                        int txtTitleId = ru.minezo.realty.map.R.id.txtTitle;
                                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, txtTitleId);
                                        if (txtTitle != null) {
                                            int txtWritersId = R.id.txtWriters;
                                            TextView txtWriters = (TextView) ViewBindings.findChildViewById(rootView, txtWritersId);
                                            if (txtWriters != null) {
                                                int viewToolbarMainId = R.id.viewToolbarMain;
                                                ConstraintLayout viewToolbarMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewToolbarMainId);
                                                if (viewToolbarMain != null) {
                                                    int viewToolbarSearchId = R.id.viewToolbarSearch;
                                                    ConstraintLayout viewToolbarSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewToolbarSearchId);
                                                    if (viewToolbarSearch != null) {
                                                        int viewWritersId = R.id.viewWriters;
                                                        LinearLayout viewWriters = (LinearLayout) ViewBindings.findChildViewById(rootView, viewWritersId);
                                                        if (viewWriters != null) {
                                                            // Reached only when every child was found. The cast
                                                            // requires the layout's top element to be a
                                                            // ConstraintLayout.
                                                            return new LayoutChatToolbarBinding((ConstraintLayout) rootView, btnCall, btnMore, buttonsBarrier, imgClose, imgWrite, txtCancelSearch, txtSearch, txtSubTitle, txtTitle, txtWriters, viewToolbarMain, viewToolbarSearch, viewWriters);
                                                        }
                                                        i = viewWritersId;
                                                    } else {
                                                        i = viewToolbarSearchId;
                                                    }
                                                } else {
                                                    i = viewToolbarMainId;
                                                }
                                            } else {
                                                i = txtWritersId;
                                            }
                                        } else {
                                            // For example, if txtTitle is missing after the eight
                                            // views before it were found, control comes here, and
                                            // the error names txtTitle's resource.
                                            i = txtTitleId;
                                        }
                                    } else {
                                        i = txtSubTitleId;
                                    }
                                } else {
                                    i = txtSearchId;
                                }
                            } else {
                                i = txtCancelSearchId;
                            }
                        } else {
                            i = imgWriteId;
                        }
                    } else {
                        i = imgCloseId;
                    }
                } else {
                    i = buttonsBarrierId;
                }
            } else {
                i = btnMoreId;
            }
        }
        // getResourceName gives the package:type/entry form of the failed ID, or throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing here ensures no caller receives a toolbar binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
