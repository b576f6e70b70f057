package com.talsarix.payment.fragment;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectViews;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;
import com.talsarix.util.RoundImage;

import java.util.Calendar;
import java.util.List;

public class MainFragment extends DefaultFragment {

    @InjectViews({R.id.text_name_1, R.id.text_name_2, R.id.text_name_3, R.id.text_name_4, R.id.text_name_5})
    List<TextView> names;

    @InjectViews({R.id.image_profile_1, R.id.image_profile_2, R.id.image_profile_3, R.id.image_profile_4, R.id.image_profile_5})
    List<ImageView> profiles;

    @InjectViews({R.id.text_description_1, R.id.text_description_2, R.id.text_description_3, R.id.text_description_4, R.id.text_description_5})
    List<TextView> descriptions;

    @InjectViews({R.id.text_date_1, R.id.text_date_2, R.id.text_date_3, R.id.text_date_4, R.id.text_date_5})
    List<TextView> dates;

    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.payment_fragment_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Calendar calendar = Calendar.getInstance();

        for(int i = 0; i < 5; i++) {
            names.get(i).setText(preferences.getString("full_name", ""));
            dates.get(i).setText(calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" +calendar.get(Calendar.YEAR));
            profiles.get(i).setImageDrawable(new RoundImage(BitmapFactory.decodeResource(getResources(), R.drawable.no_image)));
        }

        descriptions.get(0).setText("Top up Rp 1,000,000");
        descriptions.get(1).setText("Pembelian barang di Funshop");
        descriptions.get(2).setText("Beli pulsa Indosat Rp 25,000");
        descriptions.get(3).setText("Bayar listrik bulan Agustus");
        descriptions.get(4).setText("Top up Rp 500,000");
    }
}
