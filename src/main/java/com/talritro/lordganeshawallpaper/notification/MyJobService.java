package com.talritro.lordganeshawallpaper.notification;

import c.c.a.s;
import c.c.a.w;

public class MyJobService  extends w {


    /**
     * Both overrides return false and do nothing else.
     */
    @Override
    public boolean a(s jobParameters) {
        return false;
    }

    @Override
    public boolean b(s jobParameters) {
        return false;
    }
}
