package com.dormerex.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * Contact us (ContactUSActivity): the notice text, the phone number and the LINE id that the
 * config reply gave (ThemeManager, set by SplashFragment). The phone opens the dialer, the LINE id
 * the LINE page; a row without a value is hidden.
 */
public final class ContactUsFragment extends ScreenFragment {
    public static final Companion companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setScreenName("ติดต่อเรา");
        ((TextView) view.findViewById(R.id.textNotice)).setText(ThemeManager.contactText);
        bind(view, R.id.flPhone, R.id.textPhone, ThemeManager.contactPhone,
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ThemeManager.contactPhone.replace("-", "").replace(" ", ""))));
        bind(view, R.id.flLine, R.id.textLine, ThemeManager.contactLine,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/ti/p/" + Uri.encode(ThemeManager.contactLine))));
    }

    private void bind(View view, int rowId, int textId, String value, Intent intent) {
        View row = view.findViewById(rowId);
        if (value == null || value.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        ((TextView) view.findViewById(textId)).setText(value);
        row.setOnClickListener(v -> {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static final class Companion {
        public ContactUsFragment newInstance() {
            ContactUsFragment fragment = new ContactUsFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public String getTag() {
            return "cuf";
        }
    }
}
