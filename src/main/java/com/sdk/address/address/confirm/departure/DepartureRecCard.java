/*
 * Wraps one lazily created card view registered with the card manager under "departure_rec_type".
 * initView asks the manager for the card and attaches its view to a container, show and hide
 * toggle its visibility, and dismiss tears it all down. The CardCallback built in initView is how
 * the manager hides, closes or queries the card, and onClose is passed on as onHidden to the
 * listener given to setListener. show, hide, animateIn and attachTo do nothing until initView has
 * set view.
 */
package com.sdk.address.address.confirm.departure;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import cardview.CardCallback;

public class DepartureRecCard {
    public View view = null;
    public DepartureRecListener listener;
    /**
     * Cleared by dismiss, so the next getInstance builds a fresh card object, which needs initView
     * again.
     */
    public static DepartureRecCard instance = null;
    public ObjectAnimator slideAnimator;

    public interface DepartureRecListener {
        void onHidden();
    }

    public static DepartureRecCard getInstance() {
        if (instance == null) {
            instance = new DepartureRecCard();
        }
        return instance;
    }

    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }


    public void initView(ViewGroup parent) {
        if (view != null) {
            return;
        }

        CardCallback listener = new CardCallback() {
            @Override
            public void onHide() {
                if (view != null) {
                    view.setVisibility(View.GONE);

                    // Only this path reports invisibility to the card manager; onClose and hide
                    // change the view but leave the manager's flag as it was.
                    cardmanager.CardManager.getInstance()
                            .setCardVisible("departure_rec_type", false);
                }
            }

            @Override
            public void onClose() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (DepartureRecCard.this.listener != null) {
                    DepartureRecCard.this.listener.onHidden();
                }
            }

            @Override
            public boolean isShowing() {
                return view != null && view.getVisibility() == View.VISIBLE;
            }
        };

        cardview.CardConfig uiParams = new cardview.CardConfig(
                "departure_rec_type", listener);

        cardview.Card cardView = cardmanager.CardManager.getInstance()
                .createCard(uiParams);

        // If the manager returns no card, view stays null, so show, hide, animateIn and attachTo
        // keep returning early and isVisible stays false.
        if (cardView == null) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        view = cardView.getView();
        attachTo(parent);
    }

    public void hide() {
        if (view == null) {
            return;
        }

        view.setVisibility(View.GONE);
    }

    public final void animateIn() {
        if (view == null) {
            return;
        }
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        // Slides up from one full view height below its resting place. For example, height 240
        // animates translationY from 240 to 0 over 200 ms, while a view not yet laid out has
        // height 0 and does not move.
        slideAnimator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{view.getHeight(), 0});
        slideAnimator.setDuration((long) 200);
        slideAnimator.setInterpolator(animation.InterpolatorProvider.getInstance().getInterpolator());
        slideAnimator.start();
    }

    public final void attachTo(ViewGroup parent) {
        if (view == null || parent == null) {
            return;
        }

        // Clearing the container first leaves the card as its only child. Detaching the view from
        // any earlier parent is needed because addView throws when the child already has one.
        parent.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
    }

    public void dismiss() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // The static instance and view are dropped and the card is removed from the manager. After
        // this, the listener set on this object gets no further onHidden calls through this card.
        instance = null;
        view = null;
        cardmanager.CardManager.getInstance()
                .removeCard("departure_rec_type");
    }

    public void setListener(DepartureRecListener listener) {
        this.listener = listener;
    }


    public void show() {
        if (view == null) {
            return;
        }
        // The manager is told and the slide runs only on the change from hidden to visible, so
        // repeated show calls do not restart the animation.
        if (view.getVisibility() != View.VISIBLE) {
            cardmanager.CardManager.getInstance()
                    .setCardVisible("departure_rec_type", true);

            animateIn();
        }
        view.setVisibility(View.VISIBLE);
    }
}
