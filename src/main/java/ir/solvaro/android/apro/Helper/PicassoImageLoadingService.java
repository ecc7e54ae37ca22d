/*
 * Adapts the banner slider's image-loading hooks to Picasso, loading from a URL or a resource into
 * an ImageView.
 */
package ir.solvaro.android.apro.Helper;

import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService  implements ImageLoadingService {

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get()
                .load(resource)
                .into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        // Unlike the other two overloads, this one skips Picasso's memory cache and the HTTP
        // cache, so the image is fetched again each time. It is center-cropped without a fade,
        // with the placeholder shown while loading and errorDrawable on failure.
        Picasso.get()
                .load(url)
                .placeholder(placeHolder)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .noFade()
                .centerCrop()
                .error(errorDrawable)
                .into(imageView);
    }
}
