/*
 * Shows a welcome and terms screen built from `AppConfig` history entries: a "background" image, a
 * "toppage" image and a vertical list of "cardmodule" banners, each of which opens its link in
 * `WebViewActivity`. The `checked` flag, flipped by the check icon, decides whether the Next frame
 * does anything. When it is set, Next calls `acceptTerms`. On status 1 that call marks the config
 * dirty and chains to `requestOmiseToken`, which decrypts the returned data and launches
 * `OmiseWebActivity` with the token. Each call retries itself after `refreshSession` when the
 * server answers error code 403. Tapping the terms text opens `TermActivity`, and an OK result
 * closes this screen.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import com.dormerex.core.DreamPlusConfig;
import com.dormerex.core.BannerAdapter;
import com.dormerex.core.Decryptor;
import com.bumptech.glide.Glide;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.Toggleable;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

public final class WelcomeDreamPlusActivity extends BaseActivity {

    /**
     * Starts false, so the first tap on the check icon sets it to true. Next calls `acceptTerms`
     * only while it is true.
     */
    public boolean checked = false;
    /**
     * Backing store for `findCachedView`, keyed by view id, holding only views that were found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_dream;
    }

    @Override
    public void setupViews() {

        List<DreamPlusConfig> banners = AppConfig.INSTANCE.getHistory();
        // Takes the first entry of type "background". If there is none, `orElseThrow` throws
        // `NoSuchElementException` and `setupViews` stops here, so the history must hold a
        // "background" entry and a "toppage" entry.
        DreamPlusConfig videoWelcome = banners.stream().filter(banner -> "background".equals(banner.getType())).findFirst()
                .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));
        DreamPlusConfig videoTop = AppConfig.INSTANCE.getHistory().stream().filter(banner -> "toppage".equals(banner.getType())).findFirst()
                .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));
        Glide.with(getActivity()).load(videoWelcome.getImageUrl()).into((ImageView) findCachedView(R.id.imageBG));
        Glide.with(getActivity()).load(videoTop.getImageUrl()).into((ImageView) findCachedView(R.id.imageTop));

        // Only "cardmodule" entries reach the adapter, kept in history order. If none match, the
        // list is empty rather than an error.
        BannerAdapter adapter = new BannerAdapter(getActivity(), AppConfig.INSTANCE.getHistory().stream().filter(x -> "cardmodule".equals(x.getType())).collect(Collectors.toCollection(ArrayList::new)));
        adapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, DreamPlusConfig obj) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The banner's link URL travels under the "url" extra.
                intent.putExtra("url", obj.getLinkUrl());
                startActivity(intent);
            }
        });

        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(adapter);


        ((ImageView) findCachedView(R.id.iconcheck)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the state before styling. The first tap gives true, a checked icon and a
                // blue Next. The second tap gives false, an unchecked icon and a gray Next.
                checked = !checked;
                if (checked) {
                    ((ImageView) findCachedView(R.id.iconcheck)).setImageResource(R.drawable.check_circle);
                    ((FrameLayout) findCachedView(R.id.flNext)).setBackgroundResource(R.drawable.shape_rect_blue);
                } else {
                    ((ImageView) findCachedView(R.id.iconcheck)).setImageResource(R.drawable.uncheck_circle);
                    ((FrameLayout) findCachedView(R.id.flNext)).setBackgroundResource(R.drawable.shape_rect_gray_9e);
                }
            }
        });

        SpannableString content = new SpannableString(((NormalTextView) findCachedView(R.id.textCondition)).getText());
        // Underlines from index 6 to the end. For example, a 20-character text gets characters 6
        // to 19 underlined and the first six left plain. The text needs at least 6 characters,
        // otherwise start exceeds end and `setSpan` throws.
        content.setSpan(new UnderlineSpan(), 6, content.length(), 0);
        ((NormalTextView) findCachedView(R.id.textCondition)).setText(content);

        ((NormalTextView) findCachedView(R.id.textCondition)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), TermActivity.class);
                intent.putExtra("isDreamPlus", true);
                // Request code 100 must match the check in `onActivityResult`.
                startActivityForResult(intent, 100);

            }
        });

        ((ImageView) findCachedView(R.id.iconClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ((FrameLayout) findCachedView(R.id.flNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When `blockIfPresentationDisplay` returns true, the tap is dropped even if the
                // box is checked.
                if (blockIfPresentationDisplay("ScreenProtect", "DREAMwallet", "Term")) {
                    return;
                }

                // An unchecked tap does nothing and shows no message.
                if (checked) {
                    acceptTerms();
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 with `RESULT_OK` closes the screen. A cancelled terms screen leaves it
        // open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish();
        }

    }

    // Looks up a view by id, caching it once found.
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A null result is not stored, so an id with no view is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    // Rethrows any throwable unchanged, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Sends the acceptance with the session values from `getSecondaryCart`. The server's status
     * field picks one of three paths: continue to registration, refresh and retry, or show a
     * dialog.
     */
    public final void acceptTerms() {

        showLoading();

        Call<ResponseBody> call = ApiService.DefaultImpls.acceptDreamPlusTerm(ApiClient2.Companion.getApiService(),
                AppConfig.INSTANCE.getSecondaryCart().getUserId(), AppConfig.INSTANCE.getSecondaryCart().getAccessToken(), AppConfig.INSTANCE.getSecondaryCart().getDeviceId(),
                AppConfig.INSTANCE.getSecondaryCart().getAppVersion(), 1, 1, null, 64, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Loading is dismissed before the body is read, so every branch below ends
                    // with the spinner hidden.
                    dismissLoading();
                    if (response.isSuccessful()) {
                        JsonWrapper body = new JsonWrapper(response.body().string());
                        // A missing "status" reads as 0 and falls into the error path.
                        if (body.getIntOrDefault("status", 0) == 1) {
                            // `requestOmiseToken` shows its own loading indicator, so the spinner
                            // reappears for the second request.
                            AppConfig.INSTANCE.setDirty(true);
                            requestOmiseToken();
                        } else {
                            int errorCode = body.getIntOrDefault("error_code", 0);
                            if (errorCode == 403) {
                                // The `hide` callback reruns `acceptTerms`, so the whole request
                                // repeats after the refresh, and it repeats again each time the
                                // server answers 403. `show` does nothing.
                                refreshSession(new Toggleable() {
                                    @Override
                                    public void show() {

                                    }

                                    @Override
                                    public void hide() {
                                        acceptTerms();
                                    }
                                });
                            } else {
                                // Shows the server's "friendly_msg_th" text, or an empty string if
                                // that field is absent.
                                showDialog(body.getStringOrDefault("friendly_msg_th", ""), true);
                            }
                        }
                    } else {
                        // Any non-2xx response gets the generic configured error message.
                        showDialog(String.valueOf(AppConfig.INSTANCE.getErrorMessage()), false);
                    }
                } catch (Throwable e) {
                    // Any throwable from reading or parsing the body, checked ones included,
                    // leaves the callback unwrapped.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure hides loading first, then any exception from the dialog is
                // only printed.
                dismissLoading();
                try {
                    showDialog(AppConfig.INSTANCE.getErrorMessage(), false);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers using the CSN and contract numbers from `getSessionHandler` plus the app name. On
     * status 1 it opens the web payment screen. Error handling matches `acceptTerms`.
     */
    public final void requestOmiseToken() {

        showLoading();

        Call<ResponseBody> call = ApiService.DefaultImpls.registerDreamPlus(ApiClient2.Companion.getApiService(), AppConfig.INSTANCE.getSessionHandler().getCsnNumber(), AppConfig.INSTANCE.getSessionHandler().getContractNumber(), AppConfig.INSTANCE.getAppNameValue(), null, 8, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    dismissLoading();
                    if (response.isSuccessful()) {
                        JsonWrapper body = new JsonWrapper(response.body().string());
                        if (body.getIntOrDefault("status", 0) == 1) {
                            // The "data" string is decrypted and the result parsed as JSON. A
                            // missing "token" becomes an empty extra.
                            String token = new Decryptor().decrypt(body.getString("data"));
                            JsonWrapper data = new JsonWrapper(token);
                            Intent intent = new Intent(getActivity(), OmiseWebActivity.class);
                            intent.putExtra("token", data.getStringOrDefault("token", ""));
                            startActivity(intent);
                            // Finishing after the launch keeps Back from returning to this screen.
                            finish();
                        } else {
                            int errorCode = body.getIntOrDefault("error_code", 0);
                            if (errorCode == 403) {
                                refreshSession(new Toggleable() {
                                    @Override
                                    public void show() {

                                    }

                                    @Override
                                    public void hide() {
                                        // After a 403 the session refresh reruns this same
                                        // registration request, not `acceptTerms`.
                                        requestOmiseToken();
                                    }
                                });
                            } else {
                                showDialog(body.getStringOrDefault("friendly_msg_th", ""), true);
                            }
                        }
                    } else {
                        showDialog(String.valueOf(AppConfig.INSTANCE.getErrorMessage()), false);
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showDialog(AppConfig.INSTANCE.getErrorMessage(), false);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }
}
