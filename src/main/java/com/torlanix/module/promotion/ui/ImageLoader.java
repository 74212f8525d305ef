package com.torlanix.module.promotion.ui;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.torlanix.module.base.provider.environment.AppEnvironment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the image at an address in an ImageView, fetched through the app's HTTP client; a view
 * bound again meanwhile keeps its newer image.
 */
public final class ImageLoader {

    public static void load(final ImageView view, final String url) {
        view.setTag(url);
        view.setImageDrawable(null);
        Single.fromCallable(() -> {
            try (Response response = AppEnvironment.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                return BitmapFactory.decodeStream(response.body().byteStream());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            if (url.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        }, error -> { });
    }
}
