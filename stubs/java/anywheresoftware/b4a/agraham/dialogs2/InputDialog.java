// Stand-in for the B4A dialogs library's InputDialog (anywheresoftware.b4a.agraham.dialogs2.InputDialog): its
// asynchronous custom-layout and time dialogs. Each ShowAsync returns the dialog as the sender of its events:
// "dialog_ready"(PanelWrapper content) once a custom-layout dialog shows, and "dialog_result"(int) with the button
// (DialogResponse POSITIVE -1, CANCEL -3, negative -2; CANCEL when dismissed). An empty button text hides it.
package anywheresoftware.b4a.agraham.dialogs2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class InputDialog {
    /** Builds and shows a dialog with {@code content}; its buttons raise "dialog_result" on {@code ba}. */
    static AlertDialog show(final BA ba, Context context, View content, String title, String message, String positive,
                            String cancel, String negative, Bitmap icon, boolean cancelable,
                            DialogInterface.OnShowListener onShow) {
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(dialog[0], "dialog_result", which);
        AlertDialog.Builder b = new AlertDialog.Builder(context).setView(content).setCancelable(cancelable)
                .setOnCancelListener(d -> ba.raiseEvent(dialog[0], "dialog_result", DialogResponse.CANCEL));
        if (title.length() > 0) b.setTitle(title);
        if (message.length() > 0) b.setMessage(message);
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        if (icon != null) b.setIcon(new BitmapDrawable(context.getResources(), icon));
        dialog[0] = b.create();
        dialog[0].setOnShowListener(onShow);
        dialog[0].show();
        return dialog[0];
    }

    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Object ShowAsync(String message, String positive, String cancel, String negative, final BA ba,
                                Bitmap icon, boolean cancelable) {
            final PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, "");
            dialog = show(ba, ViewWrapper.context(ba), panel.getObject(), "", message, positive, cancel, negative, icon,
                    cancelable, d -> {
                        resize();
                        ba.raiseEvent(dialog, "dialog_ready", panel);
                    });
            return dialog;
        }

        /** The dialog's size in pixels. */
        public void SetSize(int width, int height) {
            this.width = width;
            this.height = height;
            resize();
        }

        private void resize() {
            if (dialog != null && dialog.isShowing()) dialog.getWindow().setLayout(width, height);
        }
    }

    public static class TimeDialog {
        private final Calendar time = Calendar.getInstance();
        private boolean is24Hours;

        /** The chosen time: the day of the ticks last set, at the chosen hour and minute. */
        public long getTimeTicks() {
            return time.getTimeInMillis();
        }

        public void setTimeTicks(long ticks) {
            time.setTimeInMillis(ticks);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
        }

        public void setIs24Hours(boolean is24Hours) {
            this.is24Hours = is24Hours;
        }

        public void SetTime(int hour, int minute, boolean is24Hours) {
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            this.is24Hours = is24Hours;
        }

        /** A time picker; the time picked becomes TimeTicks as it changes, whichever button ends the dialog. */
        public Object ShowAsync(String message, String title, String positive, String cancel, String negative,
                                final BA ba, Bitmap icon, boolean cancelable) {
            Context context = ViewWrapper.context(ba);
            final TimePicker picker = new TimePicker(context);
            picker.setIs24HourView(is24Hours);
            picker.setHour(time.get(Calendar.HOUR_OF_DAY));
            picker.setMinute(time.get(Calendar.MINUTE));
            picker.setOnTimeChangedListener((p, hour, minute) -> SetTime(hour, minute, is24Hours));
            return show(ba, context, picker, title, message, positive, cancel, negative, icon, cancelable, d -> { });
        }
    }
}
