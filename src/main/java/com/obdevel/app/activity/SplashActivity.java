/*
 * Chooses between a first-run guide and going straight on. A boolean stored under "is" in private
 * preferences, true when absent, marks the first run. On the first run it shows a full-screen
 * ViewPager of three image pages, and tapping the last page stores false and opens LeadActivity.
 * Later runs open LeadActivity at once and finish.
 */
package com.obdevel.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdevel.app.R;
import com.obdevel.app.adapter.SplashViewAdapter;
import com.obdevel.app.util.AppManager;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.activity_splash_viewpager)
    private ViewPager pager;

    private ArrayList<ImageView> pageViews;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.activities.add(this);
        sharedPreferences = getSharedPreferences("obdevel", MODE_PRIVATE);
        // The default of true means a fresh install, or one with cleared data, gets the guide.
        boolean isFirstLoadActivityFlag = sharedPreferences.getBoolean("is", true);
        if (isFirstLoadActivityFlag) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_spalsh);
            x.view().inject(this);
            pageViews = createPages();
            SplashViewAdapter pagerAdapter = new SplashViewAdapter(pageViews);
            pager.setAdapter(pagerAdapter);
            // This is called after pageViews is filled. Only the last page gets the click
            // listener, so the earlier pages can only be swiped.
            setupLastPageClick();
        } else {
            Intent intent = new Intent(SplashActivity.this, LeadActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so pressing back from LeadActivity does not return to
            // it.
            finish();
        }

    }

    private void setupLastPageClick() {
        ImageView lastPageView = pageViews.get(pageViews.size() - 1);
        lastPageView.setOnClickListener(this);
    }

    /**
     * Each page is a new ImageView stretched with FIT_XY to fill the pager. The order of the
     * drawable ids is the swipe order.
     */
    private ArrayList<ImageView> createPages() {
        int[] drawableIds = new int[]{R.mipmap.yin1, R.mipmap.yin2, R.mipmap.yin3};
        pageViews = new ArrayList<ImageView>();
        ImageView imageView;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < drawableIds.length; i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(drawableIds[i]);
            pageViews.add(imageView);
        }
        return pageViews;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is", false);
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // next launch skips the guide.
        editor.apply();
        Intent intent = new Intent(SplashActivity.this, LeadActivity.class);
        startActivity(intent);
        finish();
    }
}
