/*
 * Feeds the banner slider from a list of image URLs: the slide count is the list's size, and slide
 * n binds the URL at index n.
 */
package ir.solvaro.android.apro.Helper;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Gives the banner slider one slide per URL.
 */
public class MainSliderAdapter extends SliderAdapter {

    private List<String> urls;

    public MainSliderAdapter(List<String> urls) {
        // The list is held, not copied, so it must not be null, since getItemCount calls size on
        // it.
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(urls.get(position));
    }
}
