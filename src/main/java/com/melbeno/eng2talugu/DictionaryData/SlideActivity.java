/*
 * Shows the eight slide images in a ClickableViewPager. The adapter makes one full-page ImageView
 * per page from the SLIDES array, and taps on the pager go to a SlidePagerListener that holds this
 * activity.
 */
package com.melbeno.eng2talugu.DictionaryData;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.melbeno.eng2talugu.DictionaryData.view.ClickableViewPager;
import com.melbeno.eng2talugu.R;

import unnamed.BaseActivity;

/**
 * Eight introduction slides; a tap steps forward and a tap on the last one leaves.
 */
public class SlideActivity extends BaseActivity {
    /**
     * Both the slide order and the page count come from this array, so adding a drawable here adds
     * a page.
     */
    public static final int[] SLIDES = {R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3,
            R.drawable.slide_4, R.drawable.slide_5, R.drawable.slide_6, R.drawable.slide_7, R.drawable.slide_8};

    public ClickableViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SlideAdapter());
        viewPager.setOnItemClickListener(new SlidePagerListener(this));
    }

    public static class SlidePagerListener implements ClickableViewPager.OnItemClickListener {
        public final SlideActivity activity;

        public SlidePagerListener(SlideActivity activity) {
            this.activity = activity;
        }
    }

    public static class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return SLIDES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView slide = new ImageView(container.getContext());
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            slide.setScaleType(ImageView.ScaleType.FIT_XY);
            slide.setImageResource(SLIDES[position]);
            // The page view must be added to the container here, because the pager only keeps the
            // returned object as the page's key.
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
