/*
 * Gives a small builder API on top of AppCompat's AlertDialog. The Builder collects resource ids
 * and a callback, and the dialog's constructor turns them into a content view and buttons. A
 * resource id of 0 means unset, so only buttons with text are added and only actions with a colour
 * are tinted. Button colours are stored by DialogAction ordinal, and BUTTONS maps that same
 * ordinal to AlertDialog's button constant, so BUTTONS must follow the order of DialogAction's
 * constants.
 */
package com.bribelia.nameonpics.nameartmakeronbackground.writenameonpic.exitdailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A dialog with a custom view and up to three coloured buttons, built on AppCompat's AlertDialog.
 * The buttons report to a ButtonCallback; the dialog closes after each press.
 */
public class MaterialDialog extends AlertDialog {

    /** AlertDialog's button for each DialogAction, in the enum's order. */
    private static final int[] BUTTONS = {BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};

    private final View customView;

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        // Inflated with no parent, then set as the dialog's view; a layout must have been given to
        // the Builder, since a zero id can't be inflated.
        customView = LayoutInflater.from(builder.context).inflate(builder.customView, null);
        setView(customView);
        if (builder.positiveText != 0) {
            // The click lambda passes this dialog rather than the DialogInterface, so the callback
            // can reach getCustomView.
            setButton(BUTTON_POSITIVE, builder.context.getText(builder.positiveText),
                    (d, which) -> builder.callback.onPositive(this));
        }
        if (builder.negativeText != 0) {
            setButton(BUTTON_NEGATIVE, builder.context.getText(builder.negativeText),
                    (d, which) -> builder.callback.onNegative(this));
        }
        // The buttons exist only once the dialog is shown.
        setOnShowListener(d -> {
            for (DialogAction action : DialogAction.values()) {
                int colorRes = builder.colorRes[action.ordinal()];
                // Zero means no colour was set for this action, so the button keeps the theme's
                // colour.
                if (colorRes != 0) {
                    getButton(BUTTONS[action.ordinal()]).setTextColor(ContextCompat.getColor(builder.context, colorRes));
                }
            }
        });
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        private final Context context;
        private int customView;
        private int positiveText;
        private int negativeText;
        /**
         * One zero-filled slot per DialogAction, indexed by ordinal, so unset colours read as 0.
         */
        private final int[] colorRes = new int[DialogAction.values().length];
        /**
         * A default whose methods do nothing, so a dialog built without a callback still closes on
         * a press.
         */
        private ButtonCallback callback = new ButtonCallback();

        public Builder(Context context) {
            this.context = context;
        }

        /** The layout is inflated as the dialog's content; wrapInScroll is not supported. */
        public Builder customView(int layoutRes, boolean wrapInScroll) {
            customView = layoutRes;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.colorRes[DialogAction.POSITIVE.ordinal()] = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            this.colorRes[DialogAction.NEUTRAL.ordinal()] = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.colorRes[DialogAction.NEGATIVE.ordinal()] = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    /** Told which button was pressed; override the ones you need. */
    public static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public static class NotImplementedException extends RuntimeException {
        public NotImplementedException(String message) {
            super(message);
        }
    }
}
