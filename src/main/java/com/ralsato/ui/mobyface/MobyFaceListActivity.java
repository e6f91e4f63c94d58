/*
 * Hosts the watch-face list fragment for one device and gives the header white back controls on
 * the list background. The device id is read from the launching intent's "DeviceId" extra. The
 * fragment made in createFragment is kept so that back taps can ask it to save.
 */
package com.ralsato.ui.mobyface;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class MobyFaceListActivity extends GabbSingleFragmentActivity
{
    MobyFaceListFragment mFragment;

    @Override
    protected Fragment createFragment()
    {
        // The fragment is kept in mFragment because onBackClicked calls into it later.
        mFragment = MobyFaceListFragment.newInstance((Integer)getIntent().getSerializableExtra("DeviceId"));
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupHeader(BACK_POSITION.JUST_FINISH, R.string.back, null, null);
        setUpToolbar(0);

        setupHeaderWithAvatarIcon((Integer)getIntent().getSerializableExtra("DeviceId"));

        findViewById(R.id.activity_content).setBackgroundColor(ContextCompat.getColor(this, R.color.moby_fox_background));
        mBackText.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBackIcon.setImageTintList(AppCompatResources.getColorStateList(this, R.color.white));
    }

    @OnClick({ R.id.activity_back_text, R.id.activity_back_arrow})
    @Override
    public void onBackClicked(View view) {
        // Back taps only ask the fragment to save its watch faces. The inherited back handler is
        // not called here.
        mFragment.saveWatchFaces();
    }
}
