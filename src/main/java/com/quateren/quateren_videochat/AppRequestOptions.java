package com.quateren.quateren_videochat;

import i2.f_2;

import q1.c_2;

import s1.e_2;

/**
 * Each override casts the superclass result back to AppRequestOptions. The cast throws
 * ClassCastException if super returns any other type.
 */
public final class AppRequestOptions extends f_2 {

    public AppRequestOptions(){
    }

    @Override
    public i2.a_2 A(q1.f_2 transformation) {
        // Goes through B with true, not super.A.
        return (AppRequestOptions) B(transformation, true);
    }

    @Override
    public i2.a_2 C(boolean flag) {
        return (AppRequestOptions) super.C(flag);
    }

    @Override
    public i2.a_2 a(i2.a_2 o) {return (AppRequestOptions)super.a(o);}

    @Override
    public i2.a_2 c() {return (AppRequestOptions) super.c();}

    /**
     * clone uses d_4, not Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {return (AppRequestOptions)super.d_4();}

    @Override
    public i2.a_2 d_4() {return (AppRequestOptions)super.d_4();}

    /**
     * Typed alias of a(o).
     */
    public AppRequestOptions applyOptions(i2.a_2<?> o) {
        return (AppRequestOptions)super.a(o);
    }

    @Override
    public i2.a_2 g(Class type) {
        return (AppRequestOptions)super.g(type);
    }

    @Override
    public i2.a_2 h(e_2 strategy) {
        return (AppRequestOptions)super.h(strategy);
    }

    @Override
    public i2.a_2 i(com.bumptech.glide.load.resource.bitmap.b_2 strategy) {
        return (AppRequestOptions)super.i(strategy);
    }

    @Override
    public i2.a_2 l() {
        // Sets D and returns this without calling super.
        this.D = true;
        return this;
    }

    @Override
    public i2.a_2 m() {
        return (AppRequestOptions)super.m();
    }

    @Override
    public i2.a_2 p() {
        return (AppRequestOptions)super.p();
    }

    @Override
    public i2.a_2 q() {
        return (AppRequestOptions)super.q();
    }

    @Override
    public i2.a_2 s(int width, int height) {
        return (AppRequestOptions)super.s(width, height);
    }

    @Override
    public i2.a_2 t(com.bumptech.glide.b_2 priority) {
        return (AppRequestOptions)super.t(priority);
    }

    @Override
    public i2.a_2 v(c_2 option, Object value) {
        return (AppRequestOptions)super.v(option, value);
    }

    @Override
    public i2.a_2 w(q1.b_2 key) {
        return (AppRequestOptions)super.w(key);
    }

    @Override
    public i2.a_2 x(boolean skip) {
        return (AppRequestOptions)super.x(skip);
    }

}
