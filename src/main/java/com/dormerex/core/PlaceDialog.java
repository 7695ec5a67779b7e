package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * The branch dialog of the map screen (LocationMapFragment2): shows the tapped branch's name; the
 * map button hands the branch to the listener (MarkerInfoListener opens Google Maps there), close
 * dismisses.
 */
public final class PlaceDialog extends Dialog {

    public interface Listener {
        void onPlaceSelected(Place place);

        void onDismiss();
    }

    private Listener listener;
    private Place place;
    private final TextView titleText;

    public PlaceDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_place);
        titleText = (TextView) findViewById(R.id.textTitle);
        ((FrameLayout) findViewById(R.id.flOpenMap)).setOnClickListener(v -> {
            dismiss();
            if (listener != null && place != null) listener.onPlaceSelected(place);
        });
        ((FrameLayout) findViewById(R.id.flClose)).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onDismiss();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPlace(Place place) {
        this.place = place;
        titleText.setText(place.getTitle());
    }
}
