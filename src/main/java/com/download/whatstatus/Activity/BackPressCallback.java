package com.download.whatstatus.Activity;

import hb.g_2;

import pb.l_2;

import qb.h;

public final class BackPressCallback extends h implements l_2 {
    public static final BackPressCallback INSTANCE = new BackPressCallback();

    public BackPressCallback() {
        super(1);
    }

    /**
     * Returns the same constant for any argument and does nothing else.
     */
    @Override
    public final Object h(Object callback) {
        return g_2.a;
    }
}
