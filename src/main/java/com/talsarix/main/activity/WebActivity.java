package com.talsarix.main.activity;

import com.talsarix.shareweb.MainActivity;

/**
 * The dashboard logo's web screen: the portal's own site, in the share module's web screen.
 */
public class WebActivity extends MainActivity {

    @Override
    protected String getLink() {
        return "http://alpha.example";
    }
}
